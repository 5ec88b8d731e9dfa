/*
 * Stand-in for the operator's score server, which can't be had here: a plain
 * HTTP server on localhost, port from its argument. SubmitScore.asp records a
 * name and score for the game named; ShowScore.asp answers up to `top` of that
 * game's entries, lowest score first, as name~~score~~name~~score.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
    private final List<String[]> scores = new ArrayList<String[]>(); // game, name, score

    public static void main(String[] args) throws IOException {
        final ScoreServer store = new ScoreServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/wapsite/SubmitScore.asp", store::submit);
        server.createContext("/wapsite/ShowScore.asp", store::show);
        server.start();
        System.out.println("Score server on http://localhost:" + server.getAddress().getPort());
    }

    private synchronized void submit(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        Integer.parseInt(q.get("score"));
        scores.add(new String[] {q.get("game"), q.get("name"), q.get("score")});
        answer(ex, "OK");
    }

    private synchronized void show(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        List<String[]> game = new ArrayList<String[]>();
        for (String[] s : scores) {
            if (s[0].equals(q.get("game"))) {
                game.add(s);
            }
        }
        game.sort((a, b) -> Integer.parseInt(a[2]) - Integer.parseInt(b[2]));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < game.size() && i < Integer.parseInt(q.get("top")); i++) {
            out.append(i == 0 ? "" : "~~").append(game.get(i)[1]).append("~~").append(game.get(i)[2]);
        }
        answer(ex, out.toString());
    }

    private static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static void answer(HttpExchange ex, String body) throws IOException {
        byte[] b = body.getBytes("UTF-8");
        ex.sendResponseHeaders(200, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }
}
