// Replacement for the admin server that the app registers with (json-register-user.php), run on
// this machine: java stubs/server/admin/AdminServer.java PORT DATA_DIR
// DATA_DIR holds one file a known application, <accountCode>-<applicationCode>.json, with its
// settings and lists; "{base}" in it stands for this server's own address. The server records
// each registering deviceId and serves the other files of DATA_DIR, such as the images that
// imgpath names.
package admin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminServer {
    private final HttpServer server;
    private final Path dataDir;
    /** accountCode-applicationCode and deviceId of each registration, in order. */
    public final List<String> registrations = new ArrayList<>();

    public AdminServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/json-register-user.php", this::register);
        server.createContext("/", this::serveFile);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void register(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        String app = params.get("accountCode") + "-" + params.get("applicationCode");
        Path settings = dataDir.resolve(app + ".json");
        String answer;
        if (Files.isRegularFile(settings)) {
            synchronized (registrations) {
                registrations.add(app + " " + params.get("deviceId"));
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            answer = "{\"success\":true," + Files.readString(settings).trim().substring(1).replace("{base}", base);
        } else {
            answer = "{\"success\":false,\"applist\":[],\"mainsliderlist\":[],\"specialapplist\":[]}";
        }
        send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Path file = dataDir.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (file.startsWith(dataDir) && Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file), Files.probeContentType(file));
        } else {
            send(exchange, 404, new byte[0], "text/plain");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        new AdminServer(Integer.parseInt(args[0]), Paths.get(args[1]).toAbsolutePath().normalize());
        System.out.println("admin server on http://127.0.0.1:" + args[0] + "/ with " + args[1]);
    }
}
