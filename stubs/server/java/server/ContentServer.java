// Stands in for the app's content server, which can't be had here. A request with a hall
// parameter gets the JSON array of the rows (id, hall, type, user, file) of that hall from
// DATA/rows.json; any other request gets the file under DATA that the end of its path names, as
// the image of a row is asked for at <image url>/<hall>/<file>. Binds to 127.0.0.1.
// Run: java -cp <test class path> server.ContentServer DATA [PORT]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {
    private static final Pattern HALL = Pattern.compile("(?:^|&)hall=(\\d+)(?:&|$)");
    private final File data;
    private final HttpServer http;

    /** Starts serving DATA on 127.0.0.1 at port, or at a free port for 0. */
    public ContentServer(File data, int port) throws IOException {
        this.data = data.getCanonicalFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The server's root URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getRawQuery();
            Matcher hall = HALL.matcher(query == null ? "" : query);
            if (hall.find()) {
                send(exchange, 200, "application/json", rows(Integer.parseInt(hall.group(1))));
                return;
            }
            File file = find(exchange.getRequestURI().getPath());
            if (file == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] rows(int hall) throws Exception {
        JSONArray all = new JSONArray(new String(Files.readAllBytes(new File(data, "rows.json").toPath()), StandardCharsets.UTF_8));
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.getInt("hall") == hall) {
                rows.put(row);
            }
        }
        return rows.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The file under data that the longest end of path names, or null. */
    private File find(String path) throws IOException {
        String[] parts = path.split("/");
        for (int start = 1; start < parts.length; start++) {
            File file = new File(data, String.join("/", Arrays.copyOfRange(parts, start, parts.length))).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(data.getPath() + File.separator)) {
                return file;
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Serving " + args[0] + " at " + server.url());
    }
}
