/*
 * Plays a full win through Phone and checks the total time shown, the prompt to compete, name
 * entry and the Top Score row it adds, and two ways back to the menu without a name.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GameOverTest {
    @Test
    public void winningShowsTheTotalTimeThenNoAndANameGoIntoTopScore() throws Exception {
        Phone phone = Phone.atMenu();
        phone.winGame();
        FrankySinghInCairo_N60 g = phone.game;
        // The screen must show this same sum after "Total Time =", unpadded.
        int time = g.t1 + g.t2 + g.t3;
        String screen = phone.screen();
        assertTrue(screen.contains("You  Won "));
        assertTrue(screen.contains("Total Time =" + time));
        phone.action(Canvas.FIRE);
        phone.waitFor(() -> phone.game.state == 11);
        assertTrue(phone.screen().contains("Wanna compete with "));
        phone.key(Phone.RIGHT_SOFT);
        assertTrue(phone.current() == g.enterName);
        // OK with no name typed yet must keep name entry on screen.
        phone.command(g.enterName, "cmOK");
        assertTrue(phone.current() == g.enterName);
        g.name.setString("Zed");
        phone.command(g.enterName, "cmOK");
        assertEquals(2, g.state);
        phone.open(4);
        // Name, then minutes and seconds unpadded, each on its own drawn line: a time of 130 reads
        // 2:10.
        assertTrue(phone.screen().contains("Zed\n" + time / 60 + ":" + time % 60 + "\n"));
    }

    @Test
    public void keyThreeWithANewBestTimeOpensNameEntryAndCancelReturnsToTheMenu() throws Exception {
        Phone phone = Phone.atMenu();
        phone.toSubmitPrompt();
        phone.key('3');
        assertTrue(phone.current() == phone.game.enterName);
        phone.command(phone.game.enterName, "cmCancel");
        assertTrue(phone.current() == phone.game.intro);
        assertEquals(2, phone.game.state);
    }

    @Test
    public void noWithATimeOutsideTheTopFiveReturnsToTheMenu() throws Exception {
        Phone phone = Phone.atMenu();
        phone.toSubmitPrompt();
        for (int i = 0; i < 5; i++) {
            // Small values the test expects any real total to exceed, so the right soft key goes
            // back to the menu instead of to name entry.
            phone.game.scr[i] = i + 1;
        }
        phone.key(Phone.RIGHT_SOFT);
        assertTrue(phone.current() == phone.game.intro);
        assertEquals(2, phone.game.state);
    }
}
