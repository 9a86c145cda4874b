// Stand-in for the game's high-score server: keeps the scores it is sent in memory, on a port of this machine.
// POST {base}post (name, score, t, code) keeps a score; GET {base}request?rank=R&limit=N lists N scores from
// rank R (ranks start at 1), highest first. Run: java -cp target/classes scoreserver.ScoreServer PORT
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
    private final List<String> names = new ArrayList<String>();
    private final List<Integer> scores = new ArrayList<Integer>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        final ScoreServer scoreServer = new ScoreServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", scoreServer::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String json;
        if (path.endsWith("/post")) {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            int score = Integer.parseInt(form.get("score"));
            int i = 0;
            while (i < scores.size() && scores.get(i) >= score)
                i++;
            names.add(i, form.get("name"));
            scores.add(i, score);
            json = "{\"result\":\"ok\"," + page(i + 1, 5);
        } else if (path.endsWith("/request")) {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            json = "{" + page(Integer.parseInt(query.get("rank")), Integer.parseInt(query.get("limit")));
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The rank, the total and up to limit scores from that rank, without the opening brace. */
    private String page(int rank, int limit) {
        StringBuilder sb = new StringBuilder("\"rank\":" + rank + ",\"total\":" + scores.size() + ",\"scores\":[");
        for (int i = rank - 1; i < scores.size() && i < rank - 1 + limit; i++) {
            if (i > rank - 1)
                sb.append(',');
            String name = names.get(i).replace("\\", "\\\\").replace("\"", "\\\"");
            sb.append("{\"name\":\"").append(name).append("\",\"score\":").append(scores.get(i)).append('}');
        }
        return sb.append("]}").toString();
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
