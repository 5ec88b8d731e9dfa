/*
 * Checks start-up, state 0 on the intro before the menu, and that a Top Score table saved in file
 * storage shows after the next start.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest {
    @Test
    public void loadingScreenThenMainMenu() throws Exception {
        Phone phone = new Phone();
        phone.waitFor(() -> phone.current() == phone.game.intro);
        assertEquals(0, phone.game.state);
        phone.waitFor(() -> phone.game.state == 2);
        assertTrue(phone.screen().contains("Start2play"));
    }

    @Test
    public void topScoreTableIsKeptAcrossStarts() throws Exception {
        new Phone("--rms", "file");
        SaveGame.saveGame("Ann@100/Bob*110~Cy^120(Di)130!Ed#140%Fo&150");
        Phone phone = Phone.atMenu("--rms", "file");
        phone.open(4);
        String table = phone.screen();
        // Six pairs are saved but only five show, each time as minutes:seconds unpadded, 120 as
        // 2:0.
        assertTrue(table, table.contains("Ann\n1:40\nBob\n1:50\nCy\n2:0\nDi\n2:10\nEd\n2:20\n"));
        assertFalse(table.contains("Fo"));
    }
}
