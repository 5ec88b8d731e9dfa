import java.awt.Graphics2D;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import static org.junit.Assert.assertTrue;

/** Drives the game in MicroEmulator's Headless as the phone does: keys and commands go through its display. */
class Phone {
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    final FrankySinghInCairo_N60 game;

    Phone(String... options) {
        // Four fixed arguments, the options, then the MIDlet class name in the last slot.
        String[] args = new String[options.length + 5];
        // Memory record stores start empty for each phone unless a test passes its own "--rms"
        // option.
        System.arraycopy(new String[] {"--appclassloader", "system", "--rms", "memory"}, 0, args, 0, 4);
        System.arraycopy(options, 0, args, 4, options.length);
        args[args.length - 1] = "FrankySinghInCairo_N60";
        Headless.main(args);
        // The cast fails unless Headless has made the game the current MIDlet by now.
        game = (FrankySinghInCairo_N60) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the game and waits for the main menu. */
    static Phone atMenu(String... options) {
        Phone phone = new Phone(options);
        phone.waitFor(() -> phone.game.state == 2);
        return phone;
    }

    /** Starts the game with its score server at localhost:port, as the descriptor sets it. */
    static Phone withServer(int port) throws Exception {
        // Only the Score-Server property is set, pointing the game at localhost.
        File jad = File.createTempFile("game", ".jad");
        jad.deleteOnExit();
        FileWriter out = new FileWriter(jad);
        out.write("Score-Server: http://localhost:" + port + "\n");
        out.close();
        return atMenu("--propertiesjad", jad.getPath());
    }

    /**
     * The socket is closed again, so nothing listens on the port until a test starts a server
     * there; the no-server tests rely on that.
     */
    static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return socket.getLocalPort();
    }

    DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
    }

    void key(int keyCode) {
        // Each key is pressed and released, then given 150 ms for the game to react before the
        // next check.
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        pause(150);
    }

    void action(int gameAction) {
        // Game actions become this device's key codes through the intro canvas's mapping.
        key(game.intro.getKeyCode(gameAction));
    }

    /** Walks the main menu to item no and opens it with FIRE. */
    void open(int no) {
        // This loops forever if no is never reached, e.g. for a number outside 1 to 8.
        while (game.no != no) {
            action(Canvas.RIGHT);
        }
        action(Canvas.FIRE);
    }

    /** Does what the test says while the race is paused, so the game's timer doesn't write over it. */
    void paused(Runnable change) {
        // The right soft key pauses and, pressed again, resumes.
        key(RIGHT_SOFT);
        change.run();
        key(RIGHT_SOFT);
    }

    /** Moves the rider along the track, keeping him where he stands on the screen. */
    void moveRider(final int x) {
        paused(() -> {
            // The track scrolls back by the same distance the rider moves; from c4x 50 to x 300,
            // scrollX drops by 250.
            game.scrollX -= x - game.c4x;
            game.c4x = x;
        });
    }

    /** Starts the race and takes the rider past its finish line, ahead of the camels. */
    void winRace() throws Exception {
        action(Canvas.FIRE);
        // Ten past the race length is beyond the finish line.
        moveRider(game.length[game.race] + 10);
        waitFor(() -> game.start == 3);
        assertTrue(screen().contains("I came 1st"));
    }

    /** Wins the three races: the game-over screen then shows. */
    void winGame() throws Exception {
        startGame();
        for (int race = 0; race < 3; race++) {
            winRace();
            // FIRE after a win moves on to the next race, or to game over after the third.
            action(Canvas.FIRE);
        }
        waitFor(() -> current() == game.gameover);
    }

    /** Opens the race from the menu's first item. */
    void startGame() {
        open(1);
        waitFor(() -> current() == game.gameCanvas);
    }

    /** Wins the game and goes on with FIRE to the prompt to submit the time. */
    void toSubmitPrompt() throws Exception {
        winGame();
        action(Canvas.FIRE);
        waitFor(() -> game.state == 11 && current() == game.intro);
    }

    void command(Displayable screen, String name) throws Exception {
        // The field must be declared on the screen's own class; inherited fields are not found.
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        display().commandAction((Command) f.get(screen), screen);
        pause(150);
    }

    Displayable current() {
        return game.display.getCurrent();
    }

    /** What the screen shows now, one drawn string a line, painted on the display's own thread. */
    String screen() throws Exception {
        final StringBuffer out = new StringBuffer();
        // Only the strings are kept; pixels go to this scratch image.
        J2SEMutableImage image = new J2SEMutableImage(176, 220);
        Graphics2D awt = (Graphics2D) image.getImage().getGraphics();
        awt.setClip(0, 0, 176, 220);
        final Graphics g = new J2SEDisplayGraphics(awt, image) {
            // Strings are collected in paint order, whatever their position.
            public void drawString(String s, int x, int y, int anchor) {
                out.append(s).append('\n');
            }
        };
        // The lock is held before queuing, so the paint's notify cannot come before the wait.
        synchronized (out) {
            game.display.callSerially(new Runnable() {
                public void run() {
                    synchronized (out) {
                        display().paint(g);
                        out.notify();
                    }
                }
            });
            // After 5 s this returns whatever was collected, possibly nothing.
            out.wait(5000);
        }
        return out.toString();
    }

    static String text(Form form) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < form.size(); i++) {
            // The cast fails if the form holds anything but a StringItem.
            out.append(((StringItem) form.get(i)).getText());
        }
        return out.toString();
    }

    void waitFor(BooleanSupplier condition) {
        // Up to 150 tries of 100 ms, about 15 s, then one last check that fails the test.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            pause(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Interruption is rethrown unchecked so the test fails instead of going on.
            throw new RuntimeException(e);
        }
    }
}
