/*
 * Walks the main menu through Phone and checks its items, wrapping, the screens FIRE opens and
 * closes, the sound toggle, exit and two helpers of the game.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MenuTest {
    /**
     * Listed in walk order; the item at index i here is menu number i + 1, the number Phone.open
     * takes.
     */
    static final String[] ITEMS = {"Start2play", "Game2play", "How2play", "Top Score",
                                   "Hall Of Fame", "Sound(on)", "About", "Exit"};

    @Test
    public void rightAndLeftWalkTheEightItemsAndWrap() throws Exception {
        Phone phone = Phone.atMenu();
        for (int i = 0; i < 8; i++) {
            assertTrue(phone.screen().contains(ITEMS[i]));
            phone.action(Canvas.RIGHT);
        }
        // Eight RIGHT presses from item 1 wrap back to 1, so LEFT from 1 must wrap to item 8,
        // Exit.
        assertEquals(1, phone.game.no);
        phone.action(Canvas.LEFT);
        assertTrue(phone.screen().contains("Exit"));
    }

    @Test
    public void fireOpensAndClosesTheStoryHowToPlayAndAbout() throws Exception {
        Phone phone = Phone.atMenu();
        int[] items = {2, 3, 7};
        String[] titles = {"Game2play ", "How2play ", "About "};
        for (int i = 0; i < items.length; i++) {
            phone.open(items[i]);
            assertTrue(phone.screen().startsWith(titles[i]));
            phone.action(Canvas.FIRE);
            assertEquals(2, phone.game.state);
        }
    }

    @Test
    public void fireTogglesTheSound() throws Exception {
        Phone phone = Phone.atMenu();
        // The FIRE inside Phone.open already toggled the sound once from the Sound(on) in ITEMS,
        // so the item reads off and the next FIRE turns it back on.
        phone.open(6);
        assertTrue(phone.screen().contains("Sound(off)"));
        phone.action(Canvas.FIRE);
        assertTrue(phone.screen().contains("Sound(on)"));
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        Phone phone = Phone.atMenu();
        phone.open(8);
        phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != phone.game);
    }

    @Test
    public void highScoreByteAndHexToBytes() throws Exception {
        Phone phone = Phone.atMenu();
        assertEquals(0, phone.game.HighScoreDisplayDB());
        phone.game.HighScore(42);
        // The stored value is replaced, not kept as a maximum: 7 written after 42 reads back 7.
        assertEquals(42, phone.game.HighScoreDisplayDB());
        phone.game.HighScore(7);
        assertEquals(7, phone.game.HighScoreDisplayDB());
        // Hex digit pairs of either case become bytes: "FF" gives (byte) 0xff, which is -1.
        assertArrayEquals(new byte[] {0x0a, (byte) 0xff, 0x10}, FrankySinghInCairo_N60.hexToBytes("0aFF10"));
    }
}
