/*
 * Plays races through Phone and checks the start, the speed rising with alternating keys, placings
 * and the next race with one index marked in ele, losing, ditches, ducking and pause. Fields set
 * mid-race are set inside Phone.paused.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RaceTest {
    @Test
    public void fireStartsAndAlternatingKeysRaiseTheSpeedUpToThree() throws Exception {
        Phone phone = Phone.atMenu();
        phone.startGame();
        assertTrue(phone.screen().contains("Press fire to GO!!"));
        phone.action(Canvas.FIRE);
        assertEquals(1, phone.game.start);
        int fastest = 0;
        int[] keys = {Canvas.LEFT, Canvas.RIGHT, Canvas.LEFT, Canvas.FIRE, Canvas.LEFT, Canvas.RIGHT};
        for (int i = 0; i < keys.length; i++) {
            phone.action(keys[i]);
            // LEFT at even indexes must give dir 2; RIGHT, and FIRE at index 3, give 1.
            assertEquals(i % 2 == 0 ? 2 : 1, phone.game.dir);
            fastest = Math.max(fastest, phone.game.speed[3]);
        }
        // The highest speed[3] seen after any of the six presses must be 3.
        assertEquals(3, fastest);
    }

    @Test
    public void placesThenTheNextRaceWithoutTheLastCamel() throws Exception {
        final Phone phone = Phone.atMenu();
        phone.startGame();
        phone.winRace();
        FrankySinghInCairo_N60 g = phone.game;
        // Index of the smallest of c1x, c2x and c3x, a tie going to the lower index: 50, 40, 40
        // gives 1.
        int last = g.c1x <= Math.min(g.c2x, g.c3x) ? 0 : g.c2x <= g.c3x ? 1 : 2;
        phone.action(Canvas.FIRE);
        assertEquals(1, g.race);
        assertEquals(1, g.ele[last]);
        // Exactly one entry of ele, the one at last, must be 1.
        assertEquals(1, g.ele[0] + g.ele[1] + g.ele[2]);
        assertTrue(phone.screen().contains("Race 2"));
        phone.action(Canvas.FIRE);
        final int end = phone.game.length[1];
        phone.paused(() -> {
            // Only one index is marked, so index 0, or else index 1, is still racing; putting its
            // x past the finish and ahead of the target Phone.moveRider gets must give 2nd.
            if (phone.game.ele[0] == 0) {
                phone.game.c1x = end + 30;
            } else {
                phone.game.c2x = end + 30;
            }
        });
        phone.moveRider(end + 10);
        phone.waitFor(() -> phone.game.start == 3);
        assertTrue(phone.screen().contains("I came 2nd"));
    }

    @Test
    public void finishingLastEndsTheGameThenTheMenuOffersPlayAgain() throws Exception {
        final Phone phone = Phone.atMenu();
        phone.startGame();
        phone.action(Canvas.FIRE);
        final int end = phone.game.length[0];
        phone.paused(() -> {
            // All three are put 30 beyond the target Phone.moveRider gets, so the placing is last.
            phone.game.c1x = phone.game.c2x = phone.game.c3x = end + 40;
        });
        phone.moveRider(end + 10);
        phone.waitFor(() -> phone.current() == phone.game.gameover);
        assertTrue(phone.screen().contains("Boo hoo! I lost my camel"));
        phone.action(Canvas.FIRE);
        assertTrue(phone.screen().contains("Play Again"));
    }

    @Test
    public void ditchesAreJumpedWithUpElseZeroPutsTheRiderBack() throws Exception {
        Phone phone = Phone.atMenu();
        phone.startGame();
        phone.winRace();
        // This FIRE leaves the placing screen and the next one starts race 2, whose pud4 values
        // are read.
        phone.action(Canvas.FIRE);
        phone.action(Canvas.FIRE);
        int ditch = phone.game.pud4[0];
        phone.moveRider(ditch - 20);
        phone.waitFor(() -> phone.game.cmfr[3] == 8);
        assertTrue(phone.screen().contains("Press 0 to reset."));
        phone.key('0');
        // Key '0' must clear fall and put c4x back before the point moved to.
        assertEquals(0, phone.game.fall);
        assertTrue(phone.game.c4x < ditch - 20);
        phone.action(Canvas.UP);
        phone.moveRider(phone.game.pud4[1] - 20);
        phone.waitFor(() -> phone.game.c4x > phone.game.pud4[1] + 20);
        // With UP pressed first, passing 20 beyond the next pud4 value must leave fall at 0.
        assertEquals(0, phone.game.fall);
    }

    @Test
    public void downDucksTheBirdInRaceThree() throws Exception {
        final Phone phone = Phone.atMenu();
        phone.startGame();
        for (int race = 0; race < 2; race++) {
            phone.winRace();
            phone.action(Canvas.FIRE);
        }
        phone.action(Canvas.FIRE);
        phone.action(Canvas.DOWN);
        phone.paused(() -> phone.game.bx = phone.game.c4x + 30);
        phone.waitFor(() -> phone.game.bx < phone.game.c4x);
        assertEquals(0, phone.game.fall);
        // Placed again without DOWN, the test expects fall to become 1.
        phone.paused(() -> phone.game.bx = phone.game.c4x + 30);
        phone.waitFor(() -> phone.game.fall == 1);
    }

    @Test
    public void softKeysPauseAndLeaveTheRace() throws Exception {
        Phone phone = Phone.atMenu();
        phone.startGame();
        phone.action(Canvas.FIRE);
        phone.key(Phone.RIGHT_SOFT);
        int x = phone.game.c4x;
        assertTrue(phone.screen().contains("PAUSED"));
        Phone.pause(300);
        assertEquals(x, phone.game.c4x);
        phone.key(Phone.RIGHT_SOFT);
        phone.waitFor(() -> phone.game.c4x > x);
        phone.key(Phone.LEFT_SOFT);
        assertTrue(phone.screen().contains("Continue2play"));
        phone.action(Canvas.FIRE);
        phone.waitFor(() -> phone.current() == phone.game.gameCanvas);
        // Continue2play must resume the race, keeping c4x past where it was paused.
        assertTrue(phone.game.c4x > x);
    }
}
