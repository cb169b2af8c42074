/*
 * Stand-in for the app's server, which can't be had here: it serves the files beside it over HTTP
 * on 127.0.0.1:8765, where the feed addresses in src/main/res/values/strings.xml point. The news
 * feed is news.json, the videos feed videos.json, and their image links point at images/.
 * Edit those files to change what the app lists.
 * Run (from the project root): java stubs/server/FeedServer.java [folder to serve]
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {
    public static void main(String[] args) throws Exception {
        Path root = Paths.get(args.length > 0 ? args[0] : "stubs/server");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type",
                    file.toString().endsWith(".json") ? "application/json; charset=utf-8" : "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("FeedServer: serving " + root.toAbsolutePath() + " on http://127.0.0.1:8765/");
    }
}
