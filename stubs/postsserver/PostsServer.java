// Small working replacement for the app's posts backend: serves the files under
// stubs/postsserver/data/ (posts.json, apps.json, img/, files/) over HTTP on loopback.
package postsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

public class PostsServer {
    public static final int PORT = 8089;
    public static final String DIR = "stubs/postsserver/data";

    /** Starts serving DIR on PORT in daemon threads; returns quietly if the port is taken. */
    public static void start() {
        start(PORT, DIR);
    }

    public static void start(int port, String dir) {
        // The dispatcher thread inherits daemon status from the thread that starts the server.
        Thread t = new Thread(() -> {
            HttpServer server = create(port, dir);
            if (server == null) return;
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread w = new Thread(r, "postsserver");
                w.setDaemon(true);
                return w;
            }));
            server.start();
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Args: [port [folder]]; runs in the foreground. */
    public static void main(String[] args) {
        HttpServer server = create(args.length > 0 ? Integer.parseInt(args[0]) : PORT,
                args.length > 1 ? args[1] : DIR);
        if (server == null) throw new IllegalStateException("port in use");
        server.start();
        System.out.println("Serving on " + server.getAddress());
    }

    private static HttpServer create(int port, String dir) {
        Path root = Paths.get(dir).toAbsolutePath().normalize();
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            return null;
        }
        server.createContext("/", ex -> serve(ex, root));
        return server;
    }

    private static void serve(HttpExchange ex, Path root) throws IOException {
        // A test sets this JVM-wide property to have the server answer as if it were down.
        if (Boolean.getBoolean("postsserver.down")) {
            ex.sendResponseHeaders(503, -1);
            ex.close();
            return;
        }
        Path file = root.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String name = file.getFileName().toString();
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream");
        ex.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(file, out);
        }
    }
}
