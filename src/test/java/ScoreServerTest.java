/*
 * Checks the Hall Of Fame and time submission against the stub ScoreServer over HTTP on localhost.
 * Phone.withServer points the game at a port; for the failure tests nothing is started on a port
 * just found free, so connections there fail.
 */
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ScoreServerTest {
    static String get(int port, String path) throws Exception {
        InputStream in = new URL("http://localhost:" + port + "/wapsite/" + path).openStream();
        // The \A delimiter matches only at the start of input, so next() returns the whole body.
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return body;
    }

    static int startServer() throws Exception {
        // The port was free when checked, and the server binds it just after.
        int port = Phone.freePort();
        ScoreServer.main(new String[] {"" + port});
        return port;
    }

    @Test
    public void hallOfFameListsWhatTheServerHolds() throws Exception {
        int port = startServer();
        get(port, "SubmitScore.asp?game=FrankySinghInCairo&name=Bob&score=130&series=60");
        get(port, "SubmitScore.asp?game=FrankySinghInCairo&name=Ann&score=100&series=60");
        get(port, "SubmitScore.asp?game=Other&name=Cy&score=5&series=60");
        Phone phone = Phone.withServer(port);
        phone.open(5);
        phone.key(Phone.LEFT_SOFT);
        phone.waitFor(() -> Phone.text(phone.game.shwScr).startsWith("Top 10 scores"));
        // Lowest time first, each as minutes:seconds: Ann's 100 is 1:40, Bob's 130 is 2:10.
        assertEquals("Top 10 scores\n1. Ann - 1:40\n2. Bob - 2:10\n", Phone.text(phone.game.shwScr));
        phone.command(phone.game.shwScr, "cmBack");
        assertTrue(phone.current() == phone.game.intro);
    }

    @Test
    public void hallOfFameWithoutServerAlertsThenTheIntroComesBack() throws Exception {
        Phone phone = Phone.withServer(Phone.freePort());
        phone.open(5);
        phone.key('1');
        phone.waitFor(() -> phone.current() instanceof Alert);
        assertEquals("Couldn't retrieve data from the server.", ((Alert) phone.current()).getString());
        // After the alert, the intro must come back without any key.
        phone.waitFor(() -> phone.current() == phone.game.intro);
    }

    @Test
    public void submitSendsTheNameAndTimeThenTheMenuComesBack() throws Exception {
        int port = startServer();
        Phone phone = Phone.withServer(port);
        phone.toSubmitPrompt();
        phone.key(Phone.LEFT_SOFT);
        phone.game.name.setString("Zed");
        phone.command(phone.game.enterName, "cmOK");
        phone.command(phone.game.subPts, "cmOK");
        phone.waitFor(() -> phone.current() == phone.game.intro);
        // The server must hold exactly this one entry, name and score joined by ~~.
        assertEquals("Zed~~" + phone.game.score,
                     get(port, "ShowScore.asp?game=FrankySinghInCairo&series=60&top=10&order=asc"));
    }

    @Test
    public void submitWithoutServerFailsAndOffersTryAgain() throws Exception {
        Phone phone = Phone.withServer(Phone.freePort());
        phone.toSubmitPrompt();
        phone.key('1');
        phone.game.name.setString("Zed");
        phone.command(phone.game.enterName, "cmOK");
        phone.command(phone.game.subPts, "cmOK");
        phone.waitFor(() -> Phone.text(phone.game.subPts).equals("Connection Failed\n"));
        // The command list is read through Displayable's declared getCommands by reflection, to
        // check the last command added.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Vector shown = (Vector) commands.invoke(phone.game.subPts);
        assertTrue(((Command) shown.lastElement()).getLabel().equals("Try Again"));
    }
}
