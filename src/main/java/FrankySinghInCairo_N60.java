/*
 * Runs a three-race camel-racing game for Nokia full-screen canvases. A 100 ms Timer task
 * dispatches on the shared state field to the menu canvas, the race canvas, the game-over canvas
 * or the two online score forms, each of which then repaints. Nearly all game state lives in
 * fields of the MIDlet, which every nested class reads and writes through its outer reference.
 * Each race-canvas repaint first calls Act to step the simulation once and then painting to draw
 * the result. Key handlers mostly just set flags such as fire, dir, jump and duck, which the
 * timer-driven code later consumes. Race times t1..t3 add up to score, which is placed into a
 * six-slot name/score table kept sorted ascending, saved through SaveGame as a delimited string,
 * and can also be posted to or fetched from an HTTP score server.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The fields here are shared without locking between the Timer thread, which calls scroll, Act and
 * the HTTP methods, and the UI event thread, which calls the key and command handlers.
 */
public class FrankySinghInCairo_N60 extends MIDlet{
    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    Gameover gameover;
	SubmitPoints subPts;
	ShowScore shwScr;
    FieldMover mover = new FieldMover(this);
    Timer timer;
    Random ran;
    /**
     * Offset that ranno returned last. ranno compares against it so that the same offset is not
     * handed out twice in a row, and every caller shares this one value.
     */
    int lastRandom = 0;
    int rValue   = 0;
    Graphics cachedGraphics;
    /**
     * Counts the race frames painted, capped at 2. GameCanvas.scroll only auto-pauses once this
     * reaches 2, and going back to the menu resets it to 0, so a freshly shown race canvas is
     * never paused before it has drawn.
     */
    public int gamePaint;
    /**
     * While true, GameCanvas.paint skips Act and draws only the PAUSED bar, so the race freezes.
     * The -7 key toggles it, and scroll sets it when the race canvas is hidden.
     */
    public boolean checkPause;
    /**
     * Records whether the player chose to submit online. Entername reads it after saving locally
     * to decide between opening SubmitPoints and returning to the menu.
     */
    public boolean yes;
    String store;
    String server;
	String temp1;
	String name1;
	/**
	 * Parallel name and time tables for the local high scores. Slot 5 is the scratch slot a new
	 * score is written into before Sorting, and the 9999 placeholders sort after any real time
	 * because lower is better.
	 */
	String[] str={"Allen","Weaver","Sachs","Rickman ","Enrico","Fern"};
    int[] scr={9999,9999,9999,9999,9999,9999};
    public int temp;
    public int xch;

    public Entername enterName = new Entername(this);
    public TextField name;
    /**
     * Players and streams are indexed 0 intro, 1 ditch fall, 2 bird hit, 3 game over, matching
     * sndnm and the playsnd calls in Intro, Act and Gameover.
     */
    private static Player[] snd=new Player[4];
    public java.io.InputStream[] istream = new InputStream[4];
    String[] sndnm = {"/intro.mid", "/fall.mid","/bird.mid", "/over.mid"};

    public Image bullet;
    public Image imgmenu;
    public Image loading;
    public Image m2w;
    public Image imggameover2;
    public Image imggameover;
    public Image imgintro;
    public Image imgbg;
    public Image canvas;
    public Image puddle;

    /**
     * Selects the active screen. 0 is the loading bar, 2 the menu, 3 the story, 4 how to play, 5
     * top scores, 6 the Hall of Fame prompt, 7 exit, 8 about, 10 switch to the race, 11 the submit
     * prompt, 12 code entry, 13 submitting, 14 online scores and 15 game over. FieldMover routes
     * each timer tick by this value.
     */
    int state;
    /**
     * Counts loading-screen paints. The loading bar grows 5 px per paint, and after the 21st paint
     * the menu is shown.
     */
    int count;
    int introReady;
    int selectx;
    int selecty;
    int selectno;
    int up;
    int down;
    int right;
    int left;
    int fire;
    /**
     * 0 means sound on and 1 means off. playsnd plays nothing unless this is 0.
     */
    int sound = 0;
    int canvasWidth;
    int canvasHeight;
    int introcnt;
    /**
     * Becomes 1 once a race frame has painted and is cleared by Gameover. startApp reloads the
     * saved score table only while it is 0, and the first menu item reads Continue2play while it
     * is 1.
     */
    int game;
    /**
     * Selected menu item, 1 to 8. LEFT and RIGHT wrap it in the menu, and scroll1 maps it to the
     * screen that FIRE opens.
     */
    int no;
    int xy;
    /**
     * Set to 1 when a game ends. It makes the first menu item read Play Again and makes state 10
     * call PlayAgain before the race canvas is shown.
     */
    int gameend;
    /**
     * Total race ticks t1+t2+t3, computed on the first game-over paint. It is stored as a time in
     * which a lower value ranks higher.
     */
    int score;
    /**
     * Free-running menu tick from 0 to 100, advanced by scroll1. It drives the blinking of the
     * menu arrows.
     */
    int mt;

    public Image fsfall;
    public Image fsfall1;
    public Image bg1;
    public Image bg2;
    public Image bg3;
    public Image c1;
    public Image c2;
    public Image c3;
    public Image c4;
    public Image m1a;
    public Image m1b;
    public Image m1c;
    public Image m2a;
    public Image m2b;
    public Image m2c;
    public Image m3a;
    public Image m3b;
    public Image m3c;

    public Image bird1;
    public Image bird2;
    public Image bird3;

    public Image tri1;
    public Image tri2;

    public Image fs1;
    public Image fs2;
    public Image fs3;
    public Image fsbend;
    public Image fshit1;
    public Image fshit2;

    int fsmfr;

    /**
     * Camel x positions are world coordinates, and each draw adds scrollX to get the screen x.
     * c1..c3 are the computer camels and c4 is the player, and Reset parks an eliminated camel at
     * -5000 so it never shows or wins.
     */
    int c1x;
    int c2x;
    int c3x;
    int c4x;

    int c1y;
    int c2y;
    int c3y;
    int c4y;

    /**
     * Scroll offsets of the three background layers. Each wraps to 0 at -176, the width of one
     * tile, because painting draws every layer twice, 176 px apart.
     */
    int bgx;
    int bgx1;
    int bgx2;

    int gt; // game timer
    /**
     * Negative of the player's travel. Act and the 0-key handler always change c4x and scrollX by
     * equal and opposite amounts, so the player's screen x c4x+scrollX stays at the 25 set by
     * PlayAgain and Reset.
     */
    int scrollX;

    /**
     * Race phase: 0 waits for FIRE behind the banner, 1 is racing (the only phase in which Act
     * moves anything), and 3 shows the finishing-place summary.
     */
    int start;
    int key;

    /**
     * Finish-line world x for each race. race 0..2 indexes entries 0..2, which PlayAgain and Reset
     * set to 2000, 2500 and 3000.
     */
    int[] length = {1000, 2000, 3000, 4000};
    /**
     * Per-camel speed level, with index 3 for the player. A camel moves speed+2 px per tick and
     * advances its animation every 5-speed ticks, so the value must stay between 1 and 4 to keep
     * that divisor positive.
     */
    int[] speed= {1, 1, 1, 1};
    /**
     * Animation frame per camel, 1 to 4 while running. For the player during a fall it runs 1 to
     * 8, and 8 is the lying pose that waits for the 0 key.
     */
    int[] cmfr= {1, 1, 1, 1};
    int fst;
    /**
     * Stride alternation: 1 means the next LEFT counts and 2 means the next RIGHT (or FIRE)
     * counts. Repeating the same key therefore adds no speed.
     */
    int dir;
    int wrong;

    /**
     * Bird animation frame from 1 to 3 and the bird's world position. The bird is drawn and can
     * hit only in race index 2.
     */
    int bmfr;
    int bx;
    int by;

    /**
     * 0 is on the ground. A jump sets 1, and Act counts it up each tick and lands it after 15.
     */
    int[] jump= {0, 0, 0, 0};
    /**
     * 0 is upright. DOWN sets 1, and Act counts it up and releases the duck after 10 ticks.
     */
    int duck;

    /**
     * Ditch world x positions per lane, from the top lane (pud1, camel 1) to the player's lane
     * (pud4). Ditches are drawn and checked only when race is 1 or more.
     */
    int[] pud1 = {200, 645, 1400, 1815};
    int[] pud2 = {260, 700, 1250, 1710};
    int[] pud3 = {300, 750, 850, 1605};
    int[] pud4 = {400, 800, 1400, 1900};
    int race;

    /**
     * 1 while the player has fallen. It stops the player and background movement, runs the fall
     * frames, and is cleared by the 0 key, Reset or PlayAgain.
     */
    int fall;

    int gmt; // game over img timer
    int mfrr; // game over img frame

    /**
     * Elimination flags for camels 0..2. Act sets one for the trailing computer camel after each
     * race, and Reset then parks that camel off the track.
     */
    int[] ele = {0, 0, 0, 0};

    int code1 = 1231;
    int code2 = 1221;
    /**
     * Set to 1 only when the player finishes first in the third race. Gameover uses it to choose
     * between the win and the loss screen.
     */
    int win = 0;

    /**
     * Tick counts for races 0, 1 and 2, advanced by Act while racing. Their sum becomes score.
     */
    int t1;
    int t2;
    int t3;

    /**
     * Next digit slot of the code being entered. It counts down from 3, so the first key press
     * fills aa[3], which state 12 displays leftmost.
     */
    int aai;
    int[] aa = {0, 0, 0, 0};
	
	String[] sum = {"Franky Singh\u2019s next stop is at ",
                    "Cairo. Fascinated by the camels",
                    "all around, he decides to take",
                    "part in a camel race. But there",
                    "are high stakes in these camel",
                    "races. Lose the race and you ",
                    "lose your camel! Help Franky ",
                    "fight the odds and come out on ",
                    "top in this action packed camel ",
                    "race. And remember to watch out ",
                    "for those ditches and menacing ",
                    "birds."};

    String[] howToPlay= {"Quickly alternate between LEFT",
                   "& RIGHT to make your camel run.",
                   "The faster you alternate ",
                   "between the keys, the faster  ",
                   "your camel runs.",
                   "Press UP to jump over ditches",
                   "Press DOWN to duck and avoid ",
                   "birds."};
    

    /**
     * Record store name used by HighScore and HighScoreDisplayDB.
     */
    static final String  DBNAME ="Test";
    /**
     * While true, the next Gameover paint computes score and plays the game-over sound once, then
     * clears it. PlayAgain and the GameCanvas constructor re-arm it.
     */
    public boolean highscorecheck = true;
    public boolean highscoretext = false;

    /**
     * Building GameCanvas here lets its constructor copy the screen size into canvasWidth and
     * canvasHeight before any screen paints.
     */
    public FrankySinghInCairo_N60() {
        intro = new Intro(this);
        gameCanvas = new GameCanvas(this);
        display = Display.getDisplay(this);
    }

    /**
     * The argument is ignored. Each of the four MIDI resources is opened and prefetched into snd,
     * and a failure on one is swallowed, leaving that slot unset while the loop goes on to the
     * rest.
     */
    public void intsnd(int a_isnd) {
        for (int loop = 0; loop < istream.length; loop++) {
            try {
                istream[loop] = this.getClass().getResourceAsStream(sndnm[loop]);
                snd[loop] = Manager.createPlayer(istream[loop], "audio/midi");
                snd[loop].prefetch();
            } catch (Exception exc) {
            }
        }
    }
    /**
     * Does nothing when sound is off. Otherwise it stops players 0 to 2 and starts the requested
     * one, so a new clip cuts off the intro, fall or bird sound. Player 3 is not part of that stop
     * loop.
     */
    public void playsnd(int a_snd) {
        try {
            if (sound == 0) {
                for (int loop = 0; loop <= 2; loop++) {
                    snd[loop].stop();
                }
                snd[a_snd].start();
                return;
            }
        } catch (MediaException ex) {
        }
    }
    /**
     * Full reset for a brand-new three-race game: positions, race index 0, all elimination flags,
     * all three timers, code entry and the score flags.
     */
    public void PlayAgain() {
        bgx1 = 0; // bg1 x location
        bgx = 0;
        bgx2 = 0; // bg3 x location

        gt = 0;

        // Camels start staggered 5 px apart with the player last at 25, and the lanes are 30 px
        // apart vertically.
        c1x = 40; // camel 1 x location
        c2x = 35; // camel 2 x location
        c3x = 30; // camel 3 x location
        c4x = 25; // player
        c1y = 85; // camel 1 y location
        c2y = 115; // camel 2 y location
        c3y = 145; // camel 3 y location       
        c4y = 175; // player  

        scrollX = 0;

        fst = 0;
        wrong = 0;

        bmfr = 1;
        bx = 200;
        by = 155;

        jump [0] = 0;
        jump [1] = 0;
        jump [2] = 0;
        jump [3] = 0;
        duck = 0;
        
        for (int i = 0; i < 4; i++)
        {
            speed [i] = 1;
            cmfr[i] = 1;
        }

        key = 5;

        start = 0;
        race = 0;

        // Only the three entries that race can index are reset here, and length[3] keeps its
        // initial value.
        length [0] = 2000;
        length [1] = 2500;
        length [2] = 3000;

        fsmfr = 1;
        dir = 1;

        fall = 0;
        ele[0] = 0;
        ele[1] = 0;
        ele[2] = 0;
        ele[3] = 0;

        win = 0;
        t1 = 0;
        t2 = 0;
        t3 = 0;
        // Restarts code entry at the leftmost digit, aa[3].
        aai = 3;
        aa[0] = 0;
        aa[1] = 0;
        aa[2] = 0;
        aa[3] = 0;

        highscorecheck = true;
        highscoretext = false;
    }


    /**
     * Prepares the next race after FIRE on the summary screen. The first step moves computer
     * camels back to the start unless they are eliminated, in which case they are parked at -5000.
     */
    public void Reset() {
        bgx1 = 0; // bg1 x location
        bgx = 0;
        bgx2 = 0; // bg3 x location

        gt = 0;

        if (ele[0] == 0) {
            c1x = 40; // camel 1 x location
        } else {
            c1x = -5000;
        }

        if (ele[1] == 0) {
            c2x = 35; // camel 2 x location
        } else {
            c2x = -5000; // camel 2 x location
        }

        if (ele[2] == 0) {
            c3x = 30; // camel 3 x location
        } else {
            c3x = -5000;
        }
        c4x = 25; // player
        c1y = 85; // camel 1 y location
        c2y = 115; // camel 2 y location
        c3y = 145; // camel 3 y location
        c4y = 175; // player

        scrollX = 0;
        fst = 0;
        wrong = 0;

        bmfr = 1;
        bx = 200;
        by = 155;
        jump [3] = 0;

        duck = 0;

        fall = 0;

        // Because fall was cleared just above, this test reduces to cmfr[3] < 5, which holds
        // whenever the player was not on fall frames 5 to 8. In that case race advances and the
        // method returns early, skipping the speed, frame, length and timer resets below, and a
        // race index above 2 ends the game through End. Example: the player's frame is 3 at the
        // summary, so race goes from 0 to 1 and the method returns.
        if (fall == 0 && cmfr[3] < 5) {
            race++;
            if (race > 2) {
                End();
            }
            return;
        }

        for (int i = 0; i < 4; i++) {
            speed [i] = 1;
            cmfr[i] = 1;
        }

        key = 5;

        start = 0;

        length [0] = 2000;
        length [1] = 2500;
        length [2] = 3000;
        fsmfr = 1;
        dir = 1;

        win = 0;

        // This point is reached only when race was not advanced, so it zeroes the timer of the
        // race index that is being run again.
        if (race == 0) {
            t1 = 0;
        }
        if (race == 1) {
            t2 = 0;
        }
        if (race == 2) {
            t3 = 0;
        }

        aai = 3;
        aa[0] = 0;
        aa[1] = 0;
        aa[2] = 0;
        aa[3] = 0;
    }

    /**
     * Returns a value from mini to maxi using the shared ran, which startApp creates. nextInt() %
     * (diff+1) lies between -diff and diff, and abs folds it into 0..diff. An offset equal to the
     * previous one is shifted by diff/3, or by diff/2 when it ends up at 0 or below. Example with
     * ranno(1,3): diff=2, and a repeated offset 0 becomes 0+0, then 0+1, so the call returns 2.
     */
    public int ranno(int mini, int maxi) {
        int loop;
        int diff = maxi - mini;
        if (diff == 0) {
            return maxi;
        }
        loop = ran.nextInt() % (diff + 1);
        loop = Math.abs(loop);
        if (loop == lastRandom) {
            loop += diff / 3;
            if (loop <= 0) {
                loop += diff / 2;
            } else if (loop >= maxi) {
                loop -= diff / 2;
            }
        }
        lastRandom = loop;
        return mini + Math.abs(loop);
    }

    /**
     * Draws one race frame in back-to-front order: the three scrolling background layers, the
     * ditches, the start and finish lines, computer camels, the bird, the player, then the banner
     * and text. Later items overlap earlier ones.
     */
    public void painting(Graphics g, DirectGraphics g1) {
        g.drawImage(bg1, bgx1, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bg1, bgx1 + 176, 0, Graphics.TOP | Graphics.LEFT);
        // bg3 sits 3 px over the bottom of bg1, and bg2 sits below both with a 5 px overlap, so
        // the strips meet without gaps.
        g.drawImage(bg2, bgx, bg1.getHeight() + bg3.getHeight() - 5, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bg2, bgx + 176, bg1.getHeight() + bg3.getHeight() - 5, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bg3, bgx2, bg1.getHeight() - 3, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bg3, bgx2 + 176, bg1.getHeight() - 3, Graphics.TOP | Graphics.LEFT);

        // Ditches appear only in races 1 and 2, the same condition Act uses for its jump and fall
        // checks.
        if (race == 1 || race == 2) {
            for (int loop = 0; loop < 4; loop++) {
                g.drawImage(puddle, pud4[loop] + scrollX, 180, Graphics.TOP | Graphics.LEFT);
                g.drawImage(puddle, pud3[loop] + scrollX, 150, Graphics.TOP | Graphics.LEFT);
                g.drawImage(puddle, pud2[loop] + scrollX, 120, Graphics.TOP | Graphics.LEFT);
                g.drawImage(puddle, pud1[loop] + scrollX, 90, Graphics.TOP | Graphics.LEFT);
            }
        }
        // Start and finish lines are slanted from y 98 down to 208. The finish line is drawn at
        // length[race]+34 in world x.
        g.drawLine(scrollX + 80, 98, scrollX + 56, 208);
        g.drawLine(scrollX + length [race] + 34, 98, scrollX + 34 + length [race], 208);

        // painting also sets each camel's y each frame (raised 15 px while jumping) and forces
        // frame 1 in the air, so the y values set by PlayAgain and Reset are overridden on the
        // first draw.
        if (jump [0] != 0) {
            c1y = 65;
            cmfr[0] = 1;
        } else {
            c1y = 80;
        }
        if (ele[0] == 0) {
            switch (cmfr[0]) {
            case 1:
                g.drawImage(c1, c1x + scrollX, c1y, Graphics.TOP | Graphics.LEFT);
                // The rider sprite is drawn 8 px above the camel, shifted 12 px right on frame 2
                // and 8 px on the other frames to follow the camel's stride.
                g.drawImage(m1b, c1x + scrollX + 8, c1y - 8, Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                g.drawImage(c2, c1x + scrollX, c1y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(m1a, c1x + scrollX + 12, c1y - 8, Graphics.TOP | Graphics.LEFT);
                break;
            case 3:
                g.drawImage(c3, c1x + scrollX, c1y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(m1b, c1x + scrollX + 8, c1y - 8, Graphics.TOP | Graphics.LEFT);
                break;
            case 4:
                g.drawImage(c4, c1x + scrollX, c1y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(m1c, c1x + scrollX + 8, c1y - 8, Graphics.TOP | Graphics.LEFT);
                break;
            }
        }

        if (jump [1] != 0) {
            c2y = 95;
            cmfr[1] = 1;
        } else {
            c2y = 110;
        }
        if (ele[1] == 0) {
            switch (cmfr[1]) {
            case 1:
                g.drawImage(c1, c2x + scrollX, c2y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(m2b, c2x + scrollX + 8, c2y - 8, Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                g.drawImage(c2, c2x + scrollX, c2y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(m2a, c2x + scrollX + 12, c2y - 8, Graphics.TOP | Graphics.LEFT);
                break;
            case 3:
                g.drawImage(c3, c2x + scrollX, c2y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(m2b, c2x + scrollX + 8, c2y - 8, Graphics.TOP | Graphics.LEFT);
                break;
            case 4:
                g.drawImage(c4, c2x + scrollX, c2y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(m2c, c2x + scrollX + 8, c2y - 8, Graphics.TOP | Graphics.LEFT);
                break;
            }
        }

        if (jump [2] != 0) {
            c3y = 125;
            cmfr[2] = 1;
        } else {
            c3y = 140;
        }
        if (ele[2] == 0) {
            switch (cmfr[2]) {
            case 1:
                g.drawImage(c1, c3x + scrollX, c3y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(m3b, c3x + scrollX + 8, c3y - 8, Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                g.drawImage(c2, c3x + scrollX, c3y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(m3a, c3x + scrollX + 12, c3y - 8, Graphics.TOP | Graphics.LEFT);
                break;
            case 3:
                g.drawImage(c3, c3x + scrollX, c3y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(m3b, c3x + scrollX + 8, c3y - 8, Graphics.TOP | Graphics.LEFT);
                break;
            case 4:
                g.drawImage(c4, c3x + scrollX, c3y, Graphics.TOP | Graphics.LEFT);
                g.drawImage(m3c, c3x + scrollX + 8, c3y - 8, Graphics.TOP | Graphics.LEFT);
                break;
            }
        }

        if (race == 2) {
            switch (bmfr) {
            case 1:
                g.drawImage(bird1, bx + scrollX, by, Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                g.drawImage(bird2, bx + scrollX, by + 6, Graphics.TOP | Graphics.LEFT);
                break;
            case 3:
                g.drawImage(bird3, bx + scrollX, by + 6, Graphics.TOP | Graphics.LEFT);
                break;
            }
        }

        // The player is raised 15 px while jumping and shown on stride frame 2.
        if (jump [3] != 0) {
            c4y = 155;
            cmfr[3] = 2;
        } else {
            c4y = 170;
        }
        // The upright rider changes with the stride frame. While duck is nonzero the bent sprite
        // is drawn lower, at +2 instead of -10, which is what lets the bird pass over in Act's hit
        // test.
        if (fall == 0) {
            switch (cmfr[3]) {
            case 1:
                g.drawImage(c1, c4x + scrollX, c4y, Graphics.TOP | Graphics.LEFT);
                if (duck == 0) {
                    g.drawImage(fs2, c4x + scrollX + 10, c4y - 10, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(fsbend, c4x + scrollX + 8, c4y + 2, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 2:
                g.drawImage(c2, c4x + scrollX, c4y, Graphics.TOP | Graphics.LEFT);
                if (duck == 0) {
                    g.drawImage(fs1, c4x + scrollX + 10, c4y - 10, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(fsbend, c4x + scrollX + 8, c4y + 2, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 3:
                g.drawImage(c3, c4x + scrollX, c4y, Graphics.TOP | Graphics.LEFT);
                if (duck == 0) {
                    g.drawImage(fs2, c4x + scrollX + 10, c4y - 10, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(fsbend, c4x + scrollX + 8, c4y + 2, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 4:
                g.drawImage(c4, c4x + scrollX, c4y, Graphics.TOP | Graphics.LEFT);
                if (duck == 0) {
                    g.drawImage(fs3, c4x + scrollX + 10, c4y - 10, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(fsbend, c4x + scrollX + 8, c4y + 2, Graphics.TOP | Graphics.LEFT);
                }
                break;
            }
        }

        // Fall frames 1 to 8 rotate the falling sprite through DirectGraphics by 0, 90, 180 and
        // 270 degrees while sliding it down and left. Frame 8 switches to the lying sprite, which
        // Act holds because cmfr[3] is capped at 8.
        if (fall == 1) { // Franki fall img
            g.drawImage(c1, c4x + scrollX, c4y, Graphics.TOP | Graphics.LEFT);
            switch (cmfr[3]) {
            case 1:
                g1.drawImage(fsfall, c4x + scrollX + 5, c4y - 2, Graphics.TOP | Graphics.LEFT, 0);
                break;
            case 2:
                g1.drawImage(fsfall, c4x + scrollX + 2, c4y - 3, Graphics.TOP | Graphics.LEFT,90);
                break;
            case 3:
                g1.drawImage(fsfall, c4x + scrollX, c4y + 2, Graphics.TOP | Graphics.LEFT,180);
                break;
            case 4:
                g1.drawImage(fsfall, c4x + scrollX - 4, c4y + 5, Graphics.TOP | Graphics.LEFT,270);
                break;
            case 5:
                g1.drawImage(fsfall, c4x + scrollX - 8, c4y + 10, Graphics.TOP | Graphics.LEFT,0);
                break;
            case 6:
                g1.drawImage(fsfall, c4x + scrollX - 12, c4y + 12, Graphics.TOP | Graphics.LEFT,90);
                break;
            case 7:
                g1.drawImage(fsfall,c4x+scrollX-15,c4y+17,Graphics.TOP|Graphics.LEFT,90);
                break;
            case 8:
                g1.drawImage(fsfall1, c4x + scrollX - 19, c4y + 19, Graphics.TOP | Graphics.LEFT, 0);
                break;
            }
        }

        // A partly transparent black bar is laid over the top 60 px before the white text for the
        // waiting banner, the summary, and the lying-player hint.
        if (start == 0 || start == 3 || cmfr[3] == 8) {
            g1.setARGBColor(0x80000000);
            g.fillRect(0, 0, 176, 60);
            g.setColor(255, 255, 255);
        }
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        if (start == 0) {
            g.drawString("Race " + (race + 1), canvasWidth / 2, 10, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Camel Readyy! Get Settt! ", canvasWidth / 2, 25, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Press fire to GO!!", canvasWidth / 2, 45, Graphics.HCENTER | Graphics.TOP);
        } else {
            if (start == 3) {
                // Eight bands 26 px tall make a red gradient, with red going from 0 up to 217 in
                // steps of 31.
                for (int i = 0; i < 8; i++) {
                    g.setColor(i * 31, 0, 0);
                    g.fillRect(0, i * 26, 208, 26);
                }
                if (mfrr == 0) {
                    g.drawImage(imggameover, canvasWidth / 2, 0, Graphics.HCENTER | Graphics.TOP);
                } else if (mfrr == 1) {
                    g.drawImage(imggameover2, canvasWidth / 2, 0, Graphics.HCENTER | Graphics.TOP);
                } else if (mfrr == 2) {
                    g.drawImage(imggameover, canvasWidth / 2, 0, Graphics.HCENTER | Graphics.TOP);
                } else if (mfrr == 3) {
                    g1.drawImage(imggameover2, canvasWidth / 2, 0, Graphics.HCENTER | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
                }
                g1.setARGBColor(0x99000000);
                g.fillRect(0, 178, 176, 50);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.setColor(255, 255, 255);
                // Places are judged by world x. Passing all three camels is 1st, passing any two
                // is 2nd, and anything else is 3rd. An eliminated camel at -5000 counts as passed,
                // and only a 1st in race index 2 sets win.
                if (c4x > c1x && c4x > c2x && c4x > c3x) {
                    g.drawString("Balle! Balle! I came 1st", canvasWidth / 2, 180, Graphics.HCENTER | Graphics.TOP);
                    if (race == 2) {
                        win = 1;
                    }
                } else if (c4x > c1x && c4x > c2x || c4x > c2x && c4x > c3x || c4x > c1x && c4x > c3x) {
                    g.drawString("Balle! Balle! I came 2nd", canvasWidth / 2, 180, Graphics.HCENTER | Graphics.TOP);
                } else {
                    g.drawString("Balle! Balle! I came 3rd", canvasWidth / 2, 180, Graphics.HCENTER | Graphics.TOP);
                }
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                if (race < 2) {
                    g.drawString("Next Race Press FIRE", canvasWidth / 2, canvasHeight-12, Graphics.HCENTER | Graphics.TOP);
                } else {
                    g.drawString("Press FIRE", canvasWidth / 2, canvasHeight-12, Graphics.HCENTER | Graphics.TOP);
                }
            } else if (cmfr[3] == 8) {
                g.drawString("Press 0 to reset.", canvasWidth / 2, 25, Graphics.HCENTER | Graphics.TOP);
            }
        }
    }

    /**
     * One simulation step, called from GameCanvas.paint. The game-over sprite frame mfrr advances
     * every second tick and cycles from 0 to 3 even when the race is not running.
     */
    public void Act() {
        gmt++;
        if (gmt % 2 == 0) {
            mfrr++;
        }
        if (mfrr > 3) {
            mfrr = 0;
        }
        if (start == 1) {
            if (race == 0) {
                t1++;
            }
            if (race == 1) {
                t2++;
            }
            if (race == 2) {
                t3++;
            }
            // The finish check fires once the player is 15 px past the finish line. If every camel
            // still in the race is ahead, the player came last and End shows game over; otherwise
            // start=3 shows the summary. Example: with length 2000, the check first fires at c4x
            // 2016.
            if (c4x > length [race] + 15) {
                if ((c4x < c3x || ele[2] == 1) && (c4x < c2x || ele[1] == 1) && (c4x < c1x || ele[0] == 1)) {
                    End();
                } else {
                    start = 3;
                }
                // The last camel still in the race is eliminated.
                if ((c1x >= c2x && c2x != -5000) || (c1x >= c3x && c3x != -5000)) {
                } else {
                    // Camel 1 survives if it is level with or ahead of at least one other camel
                    // still present. Example: with c1x=2050, c2x=2055 and c3x=2040, camels 1 and 2
                    // survive, and camel 3, behind both, gets ele[2]=1.
                    ele[0] = 1;
                }
                if ((c2x >= c1x && c1x != -5000) || (c2x >= c3x && c3x != -5000)) {
                } else {
                    ele[1] = 1;
                }
                if ((c3x >= c1x && c1x != -5000) || (c3x >= c2x && c2x != -5000)) {
                } else {
                    ele[2] = 1;
                }
            }

            // gt is the shared tick clock for every periodic action below, which test it with %.
            // It wraps after 100 to stay small.
            if (++gt > 100) {
                gt = 0;
            }

            if (++fst > 100) {
                fst = 100;
            }

            // Without fresh strides the player's speed decays by one level every 4 ticks, down to
            // 1.
            if (gt % 4 == 0 && speed[3] > 1) {
                speed[3]--;
            }

            // The animation interval is 5-speed ticks, so speed 4 steps every tick and speed 1
            // every 4th. A falling player instead steps one fall frame per tick up to the held
            // frame 8.
            for (int i = 0; i < 4; i++) {
                if (i == 3 && fall != 0) {
                    if (++cmfr[i] > 8) {
                        cmfr[i] = 8;
                    }
                } else if (gt % (5 - speed[i]) == 0) {
                    if (++cmfr[i] > 4) {
                        cmfr[i] = 1;
                    }
                }
            }

            // Computer camels that cross the finish are held 60, 55 and 50 px past it on frame 1,
            // so they stop in a staggered row.
            if (c1x > length [race] + 30 + 30) {
                c1x = length [race] + 30 + 30;
                cmfr[0] = 1;
            }
            if (c2x > length [race] + 25 + 30) {
                c2x = length [race] + 25 + 30;
                cmfr[1] = 1;
            }
            if (c3x > length [race] + 20 + 30) {
                c3x = length [race] + 20 + 30;
                cmfr[2] = 1;
            }

            for (int i = 0; i < 4; i++) {
                if (jump [i] >= 1) {
                    if (++jump [i] > 15) {
                        jump [i] = 0;
                    }
                }
            }

            if (duck >= 1) {
                if (++duck > 10) {
                    duck = 0;
                }
            }

            // Parallax: bg2 moves with the player at speed+2, bg3 at speed+1 and the sky bg1 at 1
            // px per tick. All three freeze while the player is down.
            if (fall == 0) {
                bgx = bgx - (speed[3] + 2);
                if (bgx <= -176) {
                    bgx = 0;
                }

                bgx2 = bgx2 - (speed[3] + 1);
                if (bgx2 <= -176) {
                    bgx2 = 0;
                }

                if (--bgx1 <= -176) {
                    bgx1 = 0;
                }
            }


            // Computer speeds are re-rolled every 30 ticks in race 0 and every 20 ticks in the
            // later races. A camel that trails the player by more than its margin (10, 30 or 15
            // px) gets a fixed catch-up speed; otherwise it gets a random one from ranno.
            if (gt % 30 == 0 && race == 0) {
                if (c1x < c4x - 10) {
                    speed[0] = 4;
                } else {
                    speed[0] = ranno(1, 3);
                }
                if (c2x < c4x - 30) {
                    speed[1] = 4;
                } else {
                    speed[1] = ranno(1, 3);
                }
                if (c3x < c4x - 15) {
                    speed[2] = 4;
                } else {
                    speed[2] = ranno(1, 4);
                }
            } else if (gt % 20 == 0 && race == 1) {
                if (c1x < c4x - 10) {
                    speed[0] = 3;
                } else {
                    speed[0] = ranno(1, 3);
                }
                if (c2x < c4x - 30) {
                    speed[1] = 4;
                } else {
                    speed[1] = ranno(1, 3);
                }
                if (c3x < c4x - 15) {
                    speed[2] = 3;
                } else {
                    speed[2] = ranno(1, 4);
                }
            } else if (gt % 20 == 0 && race == 2) {
                if (c1x < c4x - 10) {
                    speed[0] = 3;
                } else {
                    speed[0] = ranno(1, 3);
                }
                if (c2x < c4x - 30) {
                    speed[1] = 4;
                } else {
                    speed[1] = ranno(1, 3);
                }
                if (c3x < c4x - 15) {
                    speed[2] = 3;
                } else {
                    speed[2] = ranno(1, 3);
                }
            }
            // Eliminated camels stay parked at -5000 because they are not advanced.
            if (ele[0] == 0) {
                c1x = c1x + speed[0] + 2;
            }
            if (ele[1] == 0) {
                c2x = c2x + speed[1] + 2;
            }
            if (ele[2] == 0) {
                c3x = c3x + speed[2] + 2;
            }
            // The player gains 1 extra px per tick while airborne. scrollX moves by the same
            // amount in the opposite direction, which keeps the player fixed on screen while the
            // world slides.
            if (fall == 0) {
                if (jump [3] != 0) {
                    c4x = c4x + speed[3] + 3;
                    scrollX = scrollX - (speed[3] + 3);
                } else {
                    c4x = c4x + speed[3] + 2;
                    scrollX = scrollX - (speed[3] + 2);
                }
            }

            if (gt % 2 == 0) {
                if (++bmfr > 3) {
                    bmfr = 1;
                }
            }

            // The bird flies 3 px per tick to the left in world coordinates.
            bx = bx - 3;

            // When one of the player's ditches is between -20 and 0 on screen, the bird is
            // respawned 10 px beyond the right screen edge, so it comes back just after each ditch
            // goes by.
            for (int i = 0; i < 4; i++) {
                if (pud4[i] + scrollX < 0 && pud4[i] + scrollX > -20) {
                    bx = canvasWidth + 10 - scrollX;
                }
            }
            if (fall == 0) {
                // The bird hits when its world x lies within the 10 px just ahead of c4x while the
                // player is upright in the third race. The hit starts the fall animation at frame
                // 1 with the bird sound.
                if (bx < c4x + 10 && bx > c4x && duck == 0 && race == 2) {
                    fall = 1;
                    cmfr[3] = 1;
                    playsnd(2);
                }
            }

            if (fall == 0) {
                for (int i = 0; i < 4; i++) {
                    // Computer camels jump automatically when a ditch in their lane is within 20
                    // px ahead of them in world coordinates. They never fall.
                    if (pud1[i] < c1x + 20 && pud1[i] > c1x && race >= 1 && jump [0] == 0) {
                        jump [0] = 1;
                        cmfr[0] = 1;
                    }

                    if (pud2[i] < c2x + 20 && pud2[i] > c2x && race >= 1 && jump [1] == 0) {
                        jump [1] = 1;
                        cmfr[1] = 1;
                    }

                    if (pud3[i] < c3x + 20 && pud3[i] > c3x && race >= 1 && jump [2] == 0) {
                        jump [2] = 1;
                        cmfr[2] = 1;
                    }

                    // The player's ditch test uses screen x: a ditch between 5 and 20 px on
                    // screen, just ahead of the rider fixed at 25, knocks the player down unless
                    // already jumping. Example: with pud4[0]=400 and scrollX=-390, the ditch is at
                    // screen x 10, so a grounded player falls.
                    if (pud4[i] + scrollX < 20 && pud4[i] + scrollX > 5 && race >= 1 && jump [3] == 0) {
                        fall = 1;
                        cmfr[3] = 1;
                        playsnd(1);
                    }

                }
            }

        }
    }

    /**
     * A fresh Gameover is built each time. Its constructor sets state 15, so the timer starts
     * driving scrollgo.
     */
    public void End() {
        gameover = new Gameover(this);
        display.setCurrent(gameover);
    }
    /**
     * Parses the saved table of the form
     * name@score/name*score~name^score(name)score!name#score%name&score. Each field is found by
     * the first occurrence of its delimiter, so the parse depends on those delimiter characters
     * appearing once and in this order. Any exception, such as a missing delimiter or a
     * non-numeric score, is printed; fields parsed before it keep their new values and the rest
     * keep their defaults.
     */
    void restartGame(String temp) {
        try {
			str[0] = temp.substring(0, temp.indexOf('@'));
			scr[0] =  Integer.parseInt(temp.substring( temp.indexOf('@') + 1, temp.indexOf('/')));
			str[1] = temp.substring( temp.indexOf('/') + 1, temp.indexOf('*'));
			scr[1] =  Integer.parseInt(temp.substring( temp.indexOf('*') +1 , temp.indexOf('~')));
			str[2] = temp.substring( temp.indexOf('~') + 1, temp.indexOf('^'));
			scr[2] =  Integer.parseInt(temp.substring(temp.indexOf('^') +1, temp.indexOf('(')));
			str[3] = temp.substring( temp.indexOf('(') + 1, temp.indexOf(')'));
			scr[3] =  Integer.parseInt(temp.substring( temp.indexOf(')') +1, temp.indexOf('!')));
			str[4] = temp.substring( temp.indexOf('!') + 1, temp.indexOf('#'));
			scr[4] =  Integer.parseInt(temp.substring( temp.indexOf('#') +1, temp.indexOf('%')));
			str[5] = temp.substring( temp.indexOf('%') + 1, temp.indexOf('&'));
			scr[5] =  Integer.parseInt(temp.substring(temp.indexOf('&') +1, temp.length()));
		}catch(Exception ex) {
			System.out.println("Here is an exception in reading Game settings" + ex);
		}
    }
    /**
     * Bubble sort ascending by time that swaps names alongside scores, using the instance fields
     * temp, temp1 and xch as scratch. It stops as soon as a pass swaps nothing. Example: a new
     * 1200 in slot 5 among five 9999s moves one slot left per pass and reaches slot 0 after five
     * passes.
     */
    public void Sorting() {
		
		for(int j=0;j<scr.length;j++)
		{
			xch=0;
			for(int i=0;i<scr.length-j-1;i++)
			{
				if(scr[i]>scr[i+1])
				{	
					temp=scr[i];
					temp1=str[i];
					scr[i]=scr[i+1];
					str[i]=str[i+1];
					scr[i+1]=temp;
					str[i+1]=temp1;
					xch++;
				}
			}
			if(xch==0)
				break;
		}
	}
	/**
	 * Converts each pair of hex characters to one byte after uppercasing. Example: "1f" becomes
	 * "1F", which gives 1*16+15 = 31. An odd trailing character is dropped by the length/2, and
	 * non-hex characters are not rejected.
	 */
	public static byte[] hexToBytes(String s) {
		s = s.toUpperCase();
		byte[] b= new byte[s.length()/2];
		for(int i=0,j=0,length=s.length()/2;length>0;length--){
			int b1=(s.charAt(j)>='0'&&s.charAt(j)<='9')?(s.charAt(j)-'0'):(s.charAt(j)-'A'+10);
			int b2=(s.charAt(j+1)>='0'&&s.charAt(j+1)<='9')?(s.charAt(j+1)-'0'):(s.charAt(j+1)-'A'+10);
			b[i]=(byte)((16*b1)+b2);
			j+=2;
			i++;
		}
		return b;
	}

	/**
	 * Reads record 1, whose value is discarded, then deletes and recreates the store so that it
	 * holds exactly one record. Only the low 8 bits of the value are kept, so 300 is stored as 44.
	 * It returns true even when a RecordStoreException was swallowed.
	 */
	public boolean HighScore( int HighScore ) {
		RecordStore  rs=null;
		byte b[] = new byte[1];
		
		try {
			rs = RecordStore.openRecordStore( DBNAME,true);
			try {
				b = rs.getRecord(1);
			} catch(InvalidRecordIDException er){ b[0] = 0; }
			rs.closeRecordStore();
			rs=null;
			RecordStore.deleteRecordStore(DBNAME);
			rs = RecordStore.openRecordStore(DBNAME,true);
			byte[] b2 = new byte[1]; b2[0] = (byte)HighScore;
			rs.addRecord(b2,0,b2.length);
			rs.closeRecordStore();
		}catch(RecordStoreException er){}
		return true;
	}

	/**
	 * Returns the first byte of record 1, or 0 when that record or the store cannot be read. The
	 * byte is signed, so a stored 200 comes back as -56.
	 */
	public byte HighScoreDisplayDB()  {
		RecordStore  rs=null;
		byte b[] = new byte[1];
		try  {
			rs = RecordStore.openRecordStore (DBNAME,true);
			try {
				b = rs.getRecord(1);// read
				rs.closeRecordStore();
				rs = null;
				return b[0];
			}catch(InvalidRecordIDException er) {
				b[0] = 0; rs.closeRecordStore();
				rs = null; return 0;
			}
		} catch(RecordStoreException er){return 0;}
	}

    /**
     * All images load inside one try, so the first failure leaves that image and every later one
     * unloaded. After loading, it resets game and menu state, starts the 100 ms timer, picks the
     * score server and shows the menu canvas.
     */
    public void startApp() {
        try {
            loading = Image.createImage("/loading.gif");
            imgintro = Image.createImage("/intro.gif");
            tri1 = Image.createImage("/arrow.gif");
            tri2 = Image.createImage("/arrow5.gif");

            bg1 = Image.createImage("/bg1.gif");
            bg2 = Image.createImage("/bg2.gif");
            bg3 = Image.createImage("/bg3.gif");

            c1 = Image.createImage("/camel1.gif");
            c2 = Image.createImage("/camel2.gif");
            c3 = Image.createImage("/camel3.gif");
            c4 = Image.createImage("/camel4.gif");

            m1a = Image.createImage("/m1a.gif");
            m1b = Image.createImage("/m1b.gif");
            m1c = Image.createImage("/m1c.gif");

            m2a = Image.createImage("/m2a.gif");
            m2b = Image.createImage("/m2b.gif");
            m2c = Image.createImage("/m2c.gif");

            m3a = Image.createImage("/m3a.gif");
            m3b = Image.createImage("/m3b.gif");
            m3c = Image.createImage("/m3c.gif");

            fs1 = Image.createImage("/fs1.gif");
            fs2 = Image.createImage("/fs2.gif");
            fs3 = Image.createImage("/fs3.gif");
            fsbend = Image.createImage("/fsbend.gif");
            fsfall = Image.createImage("/fsfall.gif");
            fsfall1 = Image.createImage("/fsfall1.gif");

            bird1 = Image.createImage("/bird1.gif");
            bird2 = Image.createImage("/bird2.gif");
            bird3 = Image.createImage("/bird3.gif");

            puddle = Image.createImage("/puddle.gif");

            imggameover = Image.createImage("/gameover.gif");
            imggameover2 = Image.createImage("/gameover2.gif");
        } catch(Exception e) {
        e.printStackTrace();
    }

    PlayAgain();
    state = 0;
    count = 0;
    up = 0;
    down = 0;
    fire = 0;
    sound=0;
    selectx = 0;
    selecty = 30;
    selectno = 1;
    no = 1;
    
    FieldMover mover = new FieldMover(this);
    // A cancelled java.util.Timer cannot take new tasks, so because pauseApp cancels the old one,
    // a new Timer is created on every start or resume.
    timer = new Timer();
    timer.schedule(mover, 0, 100);
    
    // The Score-Server application property overrides the built-in default server used by
    // SubmitPoints and ShowScore.
    server = getAppProperty("Score-Server");
    if (server == null) {
      server = "http://203.0.113.10";
    }
    display.setCurrent(intro);
    // ran must exist before ranno runs. ranno is only called from Act during a race, which the
    // player can reach only after the menu.
    ran = new Random();
    // The saved table is loaded only while no game is in progress, so scores already held in
    // memory mid-game are not overwritten on resume.
    if (game == 0) {
      store = SaveGame.getGameData();
      restartGame(store);
    }
  }

  /**
   * Stops all timer-driven updates. Because startApp runs again on resume, it reloads images and
   * calls PlayAgain at that point.
   */
  public void pauseApp() {
    timer.cancel();
  }
  public void destroyApp(boolean flag) {
    timer.cancel();
  }

  /**
   * Race screen. Its constructor copies the canvas size into the MIDlet and re-arms the score
   * flags.
   */
  public static class GameCanvas extends FullCanvas {
    private final FrankySinghInCairo_N60 outer;

    public GameCanvas(FrankySinghInCairo_N60 m) {
      outer = m;
      m.highscorecheck = true;
      m.highscoretext = false;
      m.canvasWidth = getWidth();
      m.canvasHeight = getHeight();
    }

    /**
     * Each repaint advances exactly one Act tick before drawing, so the race runs at the rate the
     * timer's scroll calls ask for a repaint, one per 100 ms.
     */
    public void paint(Graphics g) {
      if (!outer.checkPause) {
        outer.Act();

        // Game play started.
        outer.game = 1;

        DirectGraphics g1= DirectUtils.getDirectGraphics(g);
        outer.painting(g,g1);
        outer.gamePaint ++;
        if (outer.gamePaint >= 2) {
          outer.gamePaint = 2;
        }
      } else {
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
        g.setColor(0,0,0);
        g.fillRect(0,outer.canvasHeight/2-10,outer.canvasWidth,20);
        g.setColor(255,255,255);
        g.drawString("PAUSED",outer.canvasWidth/2,(outer.canvasHeight/2)-5,Graphics.HCENTER|Graphics.TOP);
      }
    }

    /**
     * Speed comes from alternating strides: LEFT counts only when dir is 1 and RIGHT only when dir
     * is 2, each counted stride adding one level up to 3, while Act decays it. Example: LEFT,
     * RIGHT, LEFT from speed 1 gives 2, 3, 3.
     */
    public void keyPressed(int keyCode) {
      switch (getGameAction(keyCode)) {
      case DOWN:
        if (!outer.checkPause) {
          if (outer.duck == 0) {
            outer.duck = 1;
          }
        }
        break;
      case LEFT:
        if (!outer.checkPause) {
          if (outer.dir == 1) {
            outer.dir = 2;
            outer.speed[3]++;
            if (outer.speed[3] > 3) {
              outer.speed[3] = 3;
            }
          }
        }
        break;
      case RIGHT:
        if (!outer.checkPause) {
          if (outer.dir == 2) {
            outer.dir = 1;
            outer.speed[3]++;
            if (outer.speed[3] > 3) {
              outer.speed[3] = 3;
            }
          }
        }
        break;
      case UP:
        if (!outer.checkPause) {
          if (outer.jump [3] == 0) {
            outer.jump [3] = 1;
          }
        }
        break;
      case FIRE: // OK key.
         if (!outer.checkPause) {
           // Because start==0 is handled before start==3, one press cannot both start a race and
           // advance from the summary.
           if (outer.start == 0) {
             outer.start = 1;
           }
           if (outer.start == 3) {
             // After the third race's summary, FIRE goes to the game-over screen; otherwise it
             // resets for the next race.
             if (outer.race >= 2) {
               outer.End();
               return;
             } else {
               outer.start = 0;
               outer.Reset();
             }
           }
        }
        // FIRE also counts as a RIGHT stride.
        if (!outer.checkPause) {
          if (outer.dir == 2) {
            outer.dir = 1;
            outer.speed[3]++;
            if (outer.speed[3] > 3) {
              outer.speed[3] = 3;
            }
          }
        }
        break;
      default:
        // -6 goes back to the menu without ending the race, so the first menu item then resumes
        // it, while -7 toggles pause. Neither key goes through getGameAction, so they reach this
        // default branch.
        if (keyCode == -6) {
          if (!outer.checkPause) {
            outer.gamePaint = 0;
            outer.state = 2;
            outer.display.setCurrent(outer.intro);
          }
        }

        // Pause the game play screen.
        if (keyCode == -7) {
          outer.checkPause = !outer.checkPause;
          repaint();
        }

        // Stands a lying player back up. The player is moved 70 px back in the world with scrollX
        // shifted by the same 70, so the on-screen position is unchanged, and the bird is moved to
        // world x 300.
        if (keyCode == KEY_NUM0) {
          if(outer.cmfr[3]==8) {
            outer.cmfr[3] = 1;
            outer.fall=0;
            outer.c4x -= 70;
            outer.scrollX += 70;
            outer.bx=300;
          }
        }
        break;
      }
    }

    /**
     * Only DOWN has an effect here, resetting fsmfr. Ducking ends by its timer in Act, not on key
     * release.
     */
    public void keyReleased(int keyCode) {
      switch (getGameAction(keyCode)) {
      case DOWN:
          if (!outer.checkPause) {
            outer.fsmfr = 1;
          }
        break;
      case UP:
          if (!outer.checkPause) {
          }
        break;
      case RIGHT:
          if (!outer.checkPause) {
          }
        break;
      case LEFT:
          if (!outer.checkPause) {
          }
        break;
      }
    }
    /**
     * Called on each timer tick in state 10. Once the race has painted twice, a hidden canvas
     * pauses the game instead of repainting, which stops Act from running in the background.
     */
    public void scroll() {
        // Do not update when it is not displayed and the
        // game is running.
        if (!outer.gameCanvas.isShown() && outer.gamePaint == 2) {
          outer.checkPause = true;
        } else {
          repaint();
        }
    }
  }


  /**
   * Game-over screen. Its constructor switches the timer to state 15 and marks the game ended, so
   * the next Play Again runs PlayAgain.
   */
  public static class Gameover extends FullCanvas {
    private final FrankySinghInCairo_N60 outer;

    public Gameover(FrankySinghInCairo_N60 m){
      outer = m;
      m.state = 15;
      m.gamePaint = 0;
      m.gameend = 1;
      m.game = 0;
    }

    /**
     * Same sprite animation as at the start of Act: mfrr steps every second tick through 0 to 3.
     */
    public void scrollgo(){
      outer.gmt++; // game over img timer
      if(outer.gmt % 2 == 0)
      outer.mfrr ++; // game over img frame
    
      if(outer.mfrr > 3)
      outer.mfrr = 0;
      repaint();
    }

    public void paint(Graphics g){
      DirectGraphics g1 = DirectUtils.getDirectGraphics(g);

      // The score is computed and the game-over sound played only on the first paint, even after a
      // loss.
      if(outer.highscorecheck){
        outer.score = outer.t1+outer.t2+outer.t3;
        outer.highscorecheck = false;
        outer.playsnd(3);
      }
		
      for(int i=0 ;i < 8; i++){
        g.setColor(i * 31, 0, 0);
        g.fillRect(0, i * 26, outer.canvasWidth, 26);
      }

      // On a loss mfrr is held at 0 so no animated sprite shows. On a win the sprite cycles, with
      // frame 3 drawn mirrored through DirectGraphics.
      if(outer.win == 0)
      outer.mfrr = 0;
      if(outer.win == 1){
        if(outer.mfrr == 0)
        g.drawImage(outer.imggameover, outer.canvasWidth/2, 0, Graphics.HCENTER|Graphics.TOP);
        else if(outer.mfrr == 1)
        g.drawImage(outer.imggameover2, outer.canvasWidth/2, 0, Graphics.HCENTER|Graphics.TOP);
        else if(outer.mfrr == 2)
        g.drawImage(outer.imggameover, outer.canvasWidth/2, 0, Graphics.HCENTER|Graphics.TOP);
        else if(outer.mfrr == 3)
        g1.drawImage(outer.imggameover2, outer.canvasWidth/2, 0, Graphics.HCENTER|Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
      }

      g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE));	

      if(outer.win == 0){
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	
        g.setColor(255,255,255);
        g.drawString("Boo hoo! I lost my camel",outer.canvasWidth/2+1,outer.canvasHeight/2,Graphics.HCENTER|Graphics.TOP);
      }else if(outer.win == 1){
        g.setColor(255,255,255);
        g.drawString("You  Won ",outer.canvasWidth/2+1,171,Graphics.HCENTER|Graphics.TOP);
        g.setColor(255,0,0);
        g.drawString("You  Won ",outer.canvasWidth/2,170,Graphics.HCENTER|Graphics.TOP);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
        g.setColor(255,255,255);
        g.drawString("Total Time ="+(outer.t1+outer.t2+outer.t3),outer.canvasWidth/2,2,Graphics.HCENTER|Graphics.TOP);	//total time
      }
    }

    public void keyPressed(int keyCode){
      switch (getGameAction(keyCode))
      {
      case FIRE: // OK key.
        // Once the third race has been reached, FIRE or -6 leads to the submit prompt (state 11);
        // otherwise it leads to the menu. The menu canvas picks the new state up on the next tick.
        if(outer.race>=2)
        outer.state = 11;
        else
        outer.state = 2;
        outer.display.setCurrent(outer.intro);
        break;
      default:
        if (keyCode == -6) {
          if (outer.race >= 2) {
            outer.state = 11;
          } else {
            outer.state = 2;
          }
          outer.display.setCurrent(outer.intro);
        }
        break;
      }
    }
  }


  /**
   * Name-entry form with a 7-character field. OK with a non-empty name stores the score locally
   * and then goes to online submission or to the menu; OK with an empty name does nothing; Cancel
   * returns to the menu without saving.
   */
  static class Entername extends Form implements CommandListener {
    private Command cmCancel, cmOK;
    private final FrankySinghInCairo_N60 outer;
    Entername(FrankySinghInCairo_N60 m) {
        super("Enter Your Name");
        outer = m;
        cmOK = new Command("OK", Command.SCREEN, 1);
        cmCancel = new Command("Cancel", Command.CANCEL, 1);
        m.name = new TextField("Your name:", "", 7, TextField.ANY);
        addCommand(cmOK);
        addCommand(cmCancel);
        append(m.name);
        setCommandListener(this);
    }
    public void commandAction(Command c, Displayable d) {
      if (c == cmOK) {
        if(outer.name.getString().length()!=0){
          outer.name1 = outer.name.getString();
          // The new score replaces whatever sits in slot 5, the worst time after the last sort, so
          // the table stays at six entries before re-sorting.
          outer.scr[5]=outer.score;
          outer.str[5]=outer.name1;
          outer.Sorting();
          // Serialised with the same delimiter order that restartGame parses, so the saved string
          // round-trips on the next start.
          outer.store = outer.str[0]+"@"+outer.scr[0]+"/"+outer.str[1]+"*"+outer.scr[1]+"~"+outer.str[2]+"^"+outer.scr[2]+"("+outer.str[3]+")"+outer.scr[3]+"!"+outer.str[4]+"#"+outer.scr[4]+"%"+outer.str[5]+"&"+outer.scr[5];
          SaveGame.saveGame(outer.store);
          System.out.println("store "+outer.store);
          outer.gamePaint = 0;
          outer.fire = 0;
          outer.gameend = 1;
          if(outer.yes){
              outer.state = 13;
              outer.subPts = new SubmitPoints(outer);
              outer.subPts.setData(outer.score,outer.name1);
              outer.display.setCurrent(outer.subPts);
          }
          else{
              outer.state = 2;
              outer.display.setCurrent(outer.intro);
          }
        }
      }else if(c == cmCancel) {
         outer.state = 2;
         outer.display.setCurrent(outer.intro);
      }
    }
  }

  /**
   * Timer task run every 100 ms. It forwards the tick to whichever screen state names, and states
   * 13 and 14 need subPts or shwScr to have been assigned.
   */
  static class FieldMover extends TimerTask {
    private final FrankySinghInCairo_N60 outer;
    FieldMover(FrankySinghInCairo_N60 m) {
      outer = m;
    }
    public void run() {
      if (outer.state == 10) {
        outer.gameCanvas.scroll();
      } else if(outer.state == 15) {
        outer.gameover.scrollgo();
      } else if(outer.state == 13) {
        outer.subPts.scroll();
      } else if(outer.state == 14) {
        outer.shwScr.scroll();
      } else if(outer.state >= 0 && outer.state < 10 || outer.state == 12 || outer.state == 11) {
        outer.intro.scroll1();
      }
    }
  }

  /**
   * Canvas for every non-race screen. paint draws the screen selected by state, scroll1 applies
   * menu transitions from the fire flag each tick, and keyPressed sets fire, no and the code
   * digits.
   */
  public static class Intro extends FullCanvas {
    private final FrankySinghInCairo_N60 outer;

    public Intro(FrankySinghInCairo_N60 m){
      outer = m;
    }

    public void paint(Graphics g) {
      DirectUtils.getDirectGraphics(g);

      // count drives the loading bar width, count*5 px, inside a 105 px frame. Example: the 10th
      // paint draws 50 px.
      outer.count ++;
      if (outer.state == 0) {
        g.setColor(255,0,0);
        g.fillRect(0,0, outer.canvasWidth, outer.canvasHeight);
        g.drawImage(outer.loading,0,0, Graphics.TOP|Graphics.LEFT);
        g.setColor(0,0,0);
        g.fillRect(38,195,outer.count*5,8);
        g.setColor(255,180,0);
        g.drawRect(38,195,105,8);
        g.setColor(0xffffff);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_SMALL));

          // Leaving the loading screen is also where the sounds are loaded and the intro music
          // starts.
          if (outer.count > 20) {
          outer.state = 2;
          outer.count=0;
          outer.introReady=0;
          outer.intsnd(3);
          outer.playsnd(0);
        }
      } else if(outer.state == 1) {
        outer.introcnt++;
        g.drawImage(outer.imgintro,0,0, Graphics.TOP|Graphics.LEFT);
        g.setColor(255,255,255);

        if(outer.introcnt % 5 != 0) {

        }

        if(outer.introcnt>10) {
          outer.introcnt=0;
        }
        outer.introReady=5;
      } else if (outer.state == 2) {	//mainmenu canvas paint
        outer.xy=0;
        g.drawImage(outer.imgintro,0,0, Graphics.TOP|Graphics.LEFT);
        g.setColor(255,255,255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
        int textY=190;
        // The arrows blink off every sixth tick.
        if(outer.mt % 6 != 0) {
          g.drawImage(outer.tri2,30,textY+2,Graphics.TOP|Graphics.LEFT);
          g.drawImage(outer.tri1,outer.canvasWidth-40,textY+2,Graphics.TOP|Graphics.LEFT);
        }
        // The first item's label reflects the game: Play Again after a game over, Continue2play
        // mid-game, Start2play otherwise.
        if(outer.no==1) {
          if(outer.gameend == 1)
          g.drawString("Play Again",outer.canvasWidth/2,textY,Graphics.HCENTER|Graphics.TOP);
          else if(outer.game == 1)
          g.drawString("Continue2play",outer.canvasWidth/2,textY,Graphics.HCENTER|Graphics.TOP);
          else
          g.drawString("Start2play",outer.canvasWidth/2,textY,Graphics.HCENTER|Graphics.TOP);
        } else if(outer.no==2) {
          g.drawString("Game2play",outer.canvasWidth/2,textY,Graphics.HCENTER|Graphics.TOP);
        } else if(outer.no==3) {
          g.drawString("How2play",outer.canvasWidth/2,textY,Graphics.HCENTER|Graphics.TOP);
        } else if(outer.no==4) {
          g.drawString("Top Score",outer.canvasWidth/2,textY,Graphics.HCENTER|Graphics.TOP);
        } else if(outer.no==5) {
          g.drawString("Hall Of Fame",outer.canvasWidth/2,textY,Graphics.HCENTER|Graphics.TOP);
        } else if(outer.no==6) {
          if(outer.sound==0) {
            g.drawString("Sound(on)",outer.canvasWidth/2,textY,Graphics.HCENTER|Graphics.TOP);
          } else {
            g.drawString("Sound(off)",outer.canvasWidth/2,textY,Graphics.HCENTER|Graphics.TOP);
          }
        } else if(outer.no==7) {
          g.drawString("About",outer.canvasWidth/2,textY,Graphics.HCENTER|Graphics.TOP);
        } else if(outer.no==8) {
          g.drawString("Exit",outer.canvasWidth/2,textY,Graphics.HCENTER|Graphics.TOP);
        }
      } else if (outer.state == 3) {//Game2play
        g.setColor(0,0,0);
        g.fillRect(0, 0, outer.canvasWidth, outer.canvasHeight);
        g.drawImage(outer.bg1,0,0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(outer.bg2,0,outer.bg1.getHeight()+23, Graphics.TOP|Graphics.LEFT);
        g.drawImage(outer.bg3,0,outer.bg1.getHeight(), Graphics.TOP|Graphics.LEFT);
        g.setColor(0xffcc00);
        g.setColor(0,0,0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_LARGE));
        g.drawString("Game2play ", getWidth()/2,5,Graphics.HCENTER|Graphics.TOP);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL));
        if(outer.xy==0)
        for(int i=0;i<12;i++) {
        g.drawString(outer.sum[i],5,25+(i*15),Graphics.TOP|Graphics.LEFT);
        }
                   
      } else if (outer.state == 4) {	 //How2play
        g.drawImage(outer.bg1,0,0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(outer.bg2,0,outer.bg1.getHeight()+23, Graphics.TOP|Graphics.LEFT);
        g.drawImage(outer.bg3,0,outer.bg1.getHeight(), Graphics.TOP|Graphics.LEFT);
        g.setColor(0,0,0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE));
        g.drawString("How2play ",getWidth()/2,5,Graphics.HCENTER|Graphics.TOP);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL));
        if(outer.xy==0)
          for(int i=0;i<8;i++)
          g.drawString(outer.howToPlay[i],5, 25+(i*15),Graphics.TOP|Graphics.LEFT);
        return;
      } else if (outer.state == 5) {//TOP scores
        g.drawImage(outer.bg1,0,0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(outer.bg2,0,outer.bg1.getHeight()+23, Graphics.TOP|Graphics.LEFT);
        g.drawImage(outer.bg3,0,outer.bg1.getHeight(), Graphics.TOP|Graphics.LEFT);
        g.drawString("Top Score",getWidth()/2,5,Graphics.HCENTER|Graphics.TOP);

        g.setColor(0xff00);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
        g.drawString("",10,25,Graphics.TOP|Graphics.LEFT);
        g.drawString("",80,25,Graphics.TOP|Graphics.LEFT);
        g.setColor(0);
        g.drawString("\u00a9Examplesoft",outer.canvasWidth/2,outer.canvasHeight-12,Graphics.HCENTER|Graphics.TOP);
        g.drawString("1",5,40,Graphics.TOP|Graphics.LEFT);
        g.drawString("2",5,60,Graphics.TOP|Graphics.LEFT);
        g.drawString("3",5,80,Graphics.TOP|Graphics.LEFT);
        g.drawString("4",5,100,Graphics.TOP|Graphics.LEFT);
        g.drawString("5",5,120,Graphics.TOP|Graphics.LEFT);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
        // Shows the five best entries; slot 5 is not listed. Times are shown as score/60 and
        // score%60 with no zero padding, so 605 appears as 10:5.
        for(int i=0;i<outer.scr.length-1;i++) {
          g.drawString(""+outer.str[i], 22, ((i)*20)+40,Graphics.TOP | Graphics.LEFT );
          g.drawString(""+(outer.scr[i])/60+":"+(outer.scr[i])%60,120, ((i)*20)+40,Graphics.TOP | Graphics.LEFT );
        }
      } else if (outer.state ==8) {//About
        g.drawImage(outer.bg1,0,0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(outer.bg2,0,outer.bg1.getHeight()+23, Graphics.TOP|Graphics.LEFT);
        g.drawImage(outer.bg3,0,outer.bg1.getHeight(), Graphics.TOP|Graphics.LEFT);
        g.setColor(0,0,0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE));
        g.drawString("About ",getWidth()/2,5,Graphics.HCENTER|Graphics.TOP);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
        g.drawString("Copyright \u00a9"+ " Examplesoft ",outer.canvasWidth/2,40,Graphics.HCENTER|Graphics.TOP);
        g.drawString("Ltd. For any enquiries, ",outer.canvasWidth/2,55,Graphics.HCENTER|Graphics.TOP);
        g.drawString("send an email to ",outer.canvasWidth/2,70,Graphics.HCENTER|Graphics.TOP);
        g.drawString("support@examplesoft.example",outer.canvasWidth/2,85,Graphics.HCENTER|Graphics.TOP);
        g.drawString("Visit us at",outer.canvasWidth/2,100,Graphics.HCENTER|Graphics.TOP);
        g.drawString("www.examplesoft.example",outer.canvasWidth/2,115,Graphics.HCENTER|Graphics.TOP);
      } else if(outer.state == 7) {
        // Painting this state ends the application.
        outer.destroyApp(false);
        outer.notifyDestroyed();
      } else if (outer.state == 6) {//Top Ten
          g.drawImage(outer.bg1,0,0, Graphics.TOP|Graphics.LEFT);
          g.drawImage(outer.bg2,0,outer.bg1.getHeight()+23, Graphics.TOP|Graphics.LEFT);
          g.drawImage(outer.bg3,0,outer.bg1.getHeight(), Graphics.TOP|Graphics.LEFT);
          g.drawString("Hall of Fame",getWidth()/2,28,Graphics.HCENTER|Graphics.TOP);

          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));

          g.drawString("Top 10 Scores",outer.canvasWidth/2,60,Graphics.HCENTER|Graphics.TOP);
          g.drawString("Downloading data may",outer.canvasWidth/2,75,Graphics.HCENTER|Graphics.TOP);
          g.drawString("take some time.",outer.canvasWidth/2,90,Graphics.HCENTER|Graphics.TOP);
          g.drawString("This functionality is",outer.canvasWidth/2,105,Graphics.HCENTER|Graphics.TOP);
          g.drawString("available  only with",outer.canvasWidth/2,120,Graphics.HCENTER|Graphics.TOP);
          g.drawString("compatible handsets &",outer.canvasWidth/2,135,Graphics.HCENTER|Graphics.TOP);
          g.drawString("operator networks.",outer.canvasWidth/2,150,Graphics.HCENTER|Graphics.TOP);

          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
          g.drawString("Back",getWidth()-2,getHeight()-12,Graphics.RIGHT | Graphics.TOP);
          g.drawString("Continue",2,getHeight()-12,Graphics.TOP | Graphics.LEFT);
      } else if (outer.state == 12) {
        g.drawImage(outer.bg1,0,0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(outer.bg2,0,outer.bg1.getHeight()+23, Graphics.TOP|Graphics.LEFT);
        g.drawImage(outer.bg3,0,outer.bg1.getHeight(), Graphics.TOP|Graphics.LEFT);
        g.setColor(0,0,0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE));
        g.drawString("Enter code",getWidth()/2,5,Graphics.HCENTER|Graphics.TOP);
        // Digits are shown from aa[3] to aa[0], the same order in which they are entered.
        g.drawString(""+ (outer.aa[3]) + (outer.aa[2]) + (outer.aa[1]) + (outer.aa[0]),getWidth()/2,25,Graphics.HCENTER|Graphics.TOP);

        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));	

        g.drawString(" Use number keys  1 2 3",outer.canvasWidth/2, 55, Graphics.HCENTER|Graphics.TOP);
        g.drawString(" to enter code",outer.canvasWidth/2, 70, Graphics.HCENTER|Graphics.TOP);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_SMALL));
      } else if (outer.state == 11) {			
        g.drawImage(outer.bg1,0,0, Graphics.TOP|Graphics.LEFT);
        g.drawImage(outer.bg2,0,outer.bg1.getHeight()+23, Graphics.TOP|Graphics.LEFT);
        g.drawImage(outer.bg3,0,outer.bg1.getHeight(), Graphics.TOP|Graphics.LEFT);
        g.setColor(0,0,0);

        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL));

        g.drawString("Wanna compete with ",outer.canvasWidth/2,60,Graphics.HCENTER|Graphics.TOP);
        g.drawString("other gamers? Submit ",outer.canvasWidth/2,75,Graphics.HCENTER|Graphics.TOP);
        g.drawString("your score now...",outer.canvasWidth/2,90,Graphics.HCENTER|Graphics.TOP);
        g.drawString("This functionality is",outer.canvasWidth/2,105,Graphics.HCENTER|Graphics.TOP);
        g.drawString("available  only with",outer.canvasWidth/2,120,Graphics.HCENTER|Graphics.TOP);
        g.drawString("compatible handsets &",outer.canvasWidth/2,135,Graphics.HCENTER|Graphics.TOP);
        g.drawString("operator networks.",outer.canvasWidth/2,150,Graphics.HCENTER|Graphics.TOP);
        
        g.drawString("Yes",5,outer.canvasHeight-12,Graphics.TOP|Graphics.LEFT);
        g.drawString("No",outer.canvasWidth-15,outer.canvasHeight-12,Graphics.TOP|Graphics.LEFT);

      } else if(outer.state == 10) {
        outer.gamePaint = 0;
        if (outer.gameend == 1) {
          outer.PlayAgain();
          outer.gameend = 0;
        }
        outer.display.setCurrent(outer.gameCanvas);
      }
    }
    
    /**
     * Runs once per timer tick. The first branch that matches the fire flag, state and selected
     * item wins: from the menu, FIRE opens the selected screen, and on that screen FIRE with the
     * same item returns to the menu. Most branches clear fire; the Exit branch leaves it set.
     */
    public void scroll1(){
    	
        outer.mt++;
        if(outer.mt > 100)
            outer.mt = 0;
        
        // introReady is 5 only after the intro screen has painted, so this branch returns from the
        // intro to the menu.
        if(outer.fire==1&&outer.introReady==5){
            outer.state = 2;
            outer.introReady=0;
            outer.fire=0;
        }
      else if(outer.fire==1&&outer.state==2 && outer.no==1){
            outer.state = 10;
            outer.fire=0;
        }else if(outer.fire==1&&outer.state==2&&outer.no==2){
            outer.state = 3;
            outer.fire=0;
        }else if(outer.fire==1&&outer.state==3&&outer.no==2){
            outer.state = 2;
            outer.fire=0;
        }else if(outer.fire==1&&outer.state==2 && outer.no==3){
            outer.state  = 4;
            outer.fire=0;
        }else if(outer.fire==1&&outer.state==4&& outer.no==3){
            outer.state = 2;
            outer.fire=0;
        }else if(outer.fire==1&&outer.state==2 && outer.no==4){
            outer.state = 5;
            outer.fire=0;
        }else if(outer.fire==1&&outer.state==5&& outer.no==4){
            outer.state = 2;
            outer.fire=0;
		}
      else if(outer.fire==1&&outer.state==2 && outer.no==5){
		    outer.state  = 6;
		    outer.fire = 0;
		}
	    else if(outer.fire==1&&outer.state==6 && outer.no==5) {
          outer.state = 2;
          outer.fire=0;
      }
      else if(outer.fire==1&&outer.state==2 && outer.no==6&&outer.sound==0){
            outer.sound = 1;
            outer.fire=0;
        }else if(outer.fire==1&&outer.state==2 && outer.no==6&&outer.sound==1){
            outer.sound = 0;
            outer.fire=0;
        }else if(outer.fire==1&&outer.state==2 && outer.no==7){
            outer.state = 8;
            outer.fire=0;
        }else if(outer.fire==1&&outer.state==8 && outer.no==7){
            outer.state = 2;
            outer.fire=0;
        }else if(outer.fire==1&&outer.state==2&&outer.no==8 ){
            outer.state = 7;
        }
        repaint();
    }

  /**
   * LEFT and RIGHT cycle the menu item with wraparound between 1 and 8, UP enters digit 2 during
   * code entry, and FIRE only raises the fire flag for scroll1.
   */
  public void keyPressed(int keyCode) {
    switch (getGameAction(keyCode)) {
      case DOWN:
        break;
      case RIGHT:
              if(outer.state==2){
                  outer.no++;
                  if(outer.no > 8)
                  {
                      outer.fire=0;
                      outer.no = 1;
                  }
              }
        break;
      case LEFT:
              if(outer.state==2){
                  outer.no--;
                  if(outer.no < 1)
                  {
                      outer.fire=0;
                      outer.no = 8;
                  }
              }
        break;
      case UP:
        if (outer.state == 12) {
          if (outer.aai >= 0) {
            outer.aa[outer.aai] = 2;
            outer.aai--;
          }
        }
        break;
      case FIRE: // OK key.
                if(outer.fire==0)
                    outer.fire = 1;
        break;
      default:
        // On the Hall of Fame prompt this opens the online list and switches to state 14.
        // Execution then falls into the following if/else, which sets fire as well; ShowScore's
        // Back clears it. On the submit prompt it opens name entry with online submission chosen.
        if (keyCode == -6) {
          if (outer.state == 6) {

            // Display the Hall of fame Top 10 players.
            outer.shwScr = new ShowScore(outer);
            outer.shwScr.cnt = 1;

            outer.display.setCurrent(outer.shwScr);
            outer.state = 14;
          }
          if (outer.state == 11) {
            outer.enterName = new Entername(outer);
            outer.display.setCurrent(outer.enterName);
            outer.yes = true;

          } else {
            if (outer.fire == 0 ) {
              outer.fire = 1;
            }
          }
        } else if (keyCode == -7) {
          // Declining submission writes the score into slot 5 and goes to name entry only if the
          // score beats at least one of the top five. Example: a score of 10000 against five 9999
          // placeholders goes straight to the menu.
          if (outer.state == 6) {
            outer.state = 2;
            outer.fire=0;
          } else if (outer.state == 11) {
            outer.yes = false;
            outer.scr[5]=outer.score;
            if(outer.score >= outer.scr[0] && outer.score >= outer.scr[1] && outer.score >= outer.scr[2] && outer.score >= outer.scr[3] && outer.score >= outer.scr[4]) {
              outer.state = 2;
              outer.display.setCurrent(outer.intro);
            } else {
              outer.enterName = new Entername(outer);
              outer.display.setCurrent(outer.enterName);
            }
          }
        } else if (keyCode == KEY_NUM1) {
          if (outer.state == 11) {
            outer.enterName = new Entername(outer);
            outer.display.setCurrent(outer.enterName);
            outer.yes = true;
          } else if (outer.state == 12 && outer.aai >= 0) {
            outer.aa[outer.aai] = 1;
            outer.aai--;
          } else if (outer.state == 6) {
            outer.shwScr = new ShowScore(outer);
            outer.shwScr.cnt = 1;

            outer.display.setCurrent(outer.shwScr);
            outer.state = 14;
          } else {
            if (outer.fire == 0) {
              outer.fire = 1;
            }
          }
        } else if (keyCode == KEY_NUM3) {
          if (outer.state == 11) {
            outer.yes = false;
            outer.scr[5]=outer.score;
                       
            if(outer.score >= outer.scr[0] && outer.score >= outer.scr[1] && outer.score >= outer.scr[2] && outer.score >= outer.scr[3] && outer.score >= outer.scr[4]) {
              outer.state = 2;
              outer.display.setCurrent(outer.intro);
            } else {
              outer.enterName = new Entername(outer);
              outer.display.setCurrent(outer.enterName);
            }
          } else if (outer.state == 12) {
            if (outer.aai >= 0) {
              outer.aa[outer.aai] = 3;
              outer.aai--;
            }
          } else if (outer.state == 6) {
            outer.state = 2;
            outer.fire = 0;
          }
        }
        break;
      }
	}
  }

  /**
   * Online submission form. setData shows the name and score and adds OK; OK or Try Again starts a
   * countdown that the timer advances, and the HTTP request then runs on the timer thread.
   */
  static class SubmitPoints extends Form
      implements CommandListener
  {
    private Command cmCancel, cmOK,cmTry;
    private TextField txtName;
    private String strName;
    private int points;
    private int checkSub;
    public int cnt;
    private final FrankySinghInCairo_N60 outer;

    SubmitPoints(FrankySinghInCairo_N60 m) {
        super("Submit Points");
        outer = m;
        cmOK = new Command("OK", Command.SCREEN, 1);
        cmTry = new Command("Try Again", Command.SCREEN, 1);
        cmCancel = new Command("Cancel", Command.CANCEL, 1);
        addCommand(cmCancel);
        setCommandListener(this);
    }

    /**
     * cnt starts at 1 and reaches 10 nine ticks later. It keeps climbing past 10, so each OK
     * triggers exactly one subPoints call.
     */
    public void scroll() {
      if (cnt > 0) {
        cnt = cnt + 1;
      }
      if (cnt == 10) {
        subPoints();
      }
    }

    /**
     * Sends the name (spaces turned into underscores) and score as a GET request; reading the
     * response code makes the request complete. Success clears the form and returns to the menu.
     * Any exception shows Connection Failed with a Try Again command and clears checkSub so the
     * next press counts.
     */
    public void subPoints() {
      try {
        if (strName.length() != 0) {
          HttpConnection hc = (HttpConnection) Connector.open(outer.server + "/wapsite/SubmitScore.asp?game=FrankySinghInCairo&name="+strName.replace(' ', '_')+"&score="+points+"&series=60"); 
          try {
            hc.getResponseCode();
          } finally {
            hc.close();
          }
        }

        while (size() > 0) {
          delete(size() - 1);
        }
        removeCommand(cmOK);
        removeCommand(cmTry);
        outer.state = 2;
        outer.display.setCurrent(outer.intro);
      } catch (Exception ex) {
        ex.printStackTrace();
        removeCommand(cmOK);
        addCommand(cmTry);
        while (size() >= 1) {
          delete(size() - 1);
        }
        checkSub = 0;
        append("Connection Failed\n");
      }
	}

    /**
     * checkSub makes only the first OK or Try Again press after each setData or failure start a
     * submission, so repeated presses do not queue more requests.
     */
    public void commandAction(Command c, Displayable d) {
      if(c == cmCancel) {
        while (size() > 0) {
          delete(size() - 1);
        }
        removeCommand(cmOK);
        removeCommand(cmTry);
        outer.state = 2;
        outer.display.setCurrent(outer.intro);
        checkSub = 0;
      } else {
        if (c == cmOK) {
          checkSub++;
          if (checkSub == 1) {
            cnt = 1;
            append("Submiting your score please wait...");
          }
        } else if (c == cmTry) {
          checkSub++;
          if (checkSub == 1) {
            cnt = 1;
            // Keeps the first item and drops the rest before showing the wait message.
            while (size() > 1) {
              delete(size() - 1);
            }
            append("Submiting your score please wait...");
          }
        }
      }
    }

    /**
     * Resets both counters so that the next OK starts a new countdown.
     */
    public void setData(int pts, String name) {
      points = pts;
      cnt = 0;
      checkSub = 0;
      strName = new String(name);
      append("Name " + name + "\n" +
          "Score " + pts + "\n");
      addCommand(cmOK);
    }
    public int getData() {
        return points;
    }
  }

  /**
   * Online Hall of Fame form. The creator sets cnt to 1; the timer's scroll shows a wait message,
   * fetches on the tenth count, and formatScore lists the rows and adds Back.
   */
  static class ShowScore extends Form
    implements CommandListener
  {
    public static final int TOP = 10;
    public static final int ROW = 10;
    public static final int COL = 2;
    private String[][] score;
    private Command cmBack;
    private String str;
    int cnt;
    private final FrankySinghInCairo_N60 outer;
    private Alert altErr;

    ShowScore(FrankySinghInCairo_N60 m) {
        super("Hall of fame");
        outer = m;
        cmBack = new Command("Back", Command.BACK, 1);
        altErr = new Alert("Connection Error");

        altErr.setString("Couldn't retrieve data from the server.");
        altErr.setType(AlertType.ERROR);
        altErr.setTimeout(3000);
        setCommandListener(this);
    }

    /**
     * The order of the checks matters: the fetch is tested before the increment, so the wait
     * message appears on the first tick and the fetch happens nine ticks later. formatScore sets
     * cnt to 0 afterwards to stop further fetches.
     */
    public void scroll() {
        if (cnt == 10) {
            getScore();
        }
        if (cnt == 1) {
            append("Please wait while retrieving online scores...");
        }
        if (cnt > 0) {
          cnt++;
        }
    }

    /**
     * Fetches the top-ten list into str. Each byte is cast straight to a char, so only single-byte
     * text reads correctly. Any failure returns to the menu behind an error alert, and finally
     * closes the stream and connection in both cases.
     */
    public void getScore() {
		HttpConnection hc = null;
		InputStream stream = null;
		try {
            score = null;
            score = new String[TOP + 1][COL];
            str = "";

				hc = (HttpConnection) Connector.open(outer.server + "/wapsite/ShowScore.asp?game=FrankySinghInCairo&series=60&top=10&order=asc");
				stream = hc.openInputStream();
				hc.getType();
				int len = (int) hc.getLength();
				hc.getResponseCode();

	            // When the server gives a Content-Length, exactly that many bytes are read in
	            // 256-byte chunks; otherwise the stream is read to its end.
	            if (len > 0) {
	                byte raw[] = new byte[256];
	                int remaining = len;
	                int n;
	                while (remaining > 0 && (n = stream.read(raw, 0, Math.min(raw.length, remaining))) != -1) {
	                    for (int i = 0; i < n; i++) {
	                        str += (char) raw[i];
	                    }
	                    remaining -= n;
	                }
	            } else {
	                int ch;
	                while ((ch = stream.read()) != -1) {
	                    str += (char) ch;
	                }
	            }
			formatScore();
		}
		catch (Exception ex) {
			outer.state = 2;
			outer.display.setCurrent(altErr, outer.intro);
			while (size() > 0) {
				delete(size() - 1);
			}
			ex.printStackTrace();
		}
		finally {
			try {
				if (stream != null) {
					stream.close();
				}
				if (hc != null) {
					hc.close();
				}
			} catch (Exception ex) {
			}
		}
    }

    /**
     * Splits str on "~~" into alternating name and score cells, moving to the next row after each
     * score. Example: "Ann~~600~~Bob~~725" gives rows [Ann,600] and [Bob,725]. An exception while
     * splitting is swallowed, and the list and Back are then not added.
     */
    private void formatScore() {

		try
        {
			delete(0);
			// Entries are separated by "~~": name, score, name, score, ...
			int row = 0, col = 0;
			score[row][col] = "";
			for (int i = 0; i < str.length(); i++) {
				if ((str.charAt(i) == '~') && (str.charAt(i + 1) == '~')) {
					if (col == 1) {
						col = 0;
						row++;
					} else {
						col++;
					}
					score[row][col] = "";
					i++;
				} else {
					score[row][col] += str.charAt(i);
				}
			}
			try {

                while (this.size() > 0) {
                    this.delete(this.size() - 1);
                }

                append("Top " + TOP + " scores\n");

                for (int i = 0; i < TOP; i++) {
				    // Rows that were never filled (null cells) are skipped, as are rows with an
				    // empty name and a score of "null". Each time is shown as minutes:seconds from
				    // the tick count. A non-numeric score ends the listing early, but Back is
				    // still added.
				    if (score[i][0] != null && score[i][1] != null && (score[i][0].length() != 0 || !score[i][1].equals("null"))) {
						append(""+
								(i + 1)+ ". " +
							   score[i][0] + " - " +
							   Integer.parseInt(score[i][1])/60+":"+Integer.parseInt(score[i][1])%60 + "\n");
				    }
                }
			} catch (Exception ex) {
                    ex.printStackTrace();
            }
            addCommand(cmBack);
            cnt = 0;
		}
		catch (Exception e){
		}

    }

    /**
     * Back returns to the menu, clears fire, empties the form and drops the parsed rows, leaving
     * this form ready for the next fetch.
     */
    public void commandAction(Command c, Displayable d) {
      if (c == cmBack) {
        outer.state = 2;
        outer.fire = 0;
        outer.display.setCurrent(outer.intro);

            while (size() > 0) {
                delete(size() - 1);
            }
            removeCommand(cmBack);
            score = null;
      }
    }
  }
}
