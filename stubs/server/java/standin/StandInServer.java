// Stand-in for the app's two servers (the ad-switch API and the picture server), which cannot be
// had here: a small HTTP server on this machine's loopback that serves the files of one folder by
// path, so GET /adswitch answers the ad-switch query and
// GET /wp-content/uploads/PrincessColoring/<folder>/0.txt the picture count of a folder.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StandInServer implements AutoCloseable {
    /** The folder this repository ships for the server. */
    public static final File FILES = new File("stubs/server/files");

    private final HttpServer server;

    public StandInServer(final File root, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean inside = file.getPath().startsWith(root.getCanonicalPath() + File.separator);
            if (!inside || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base URL to put in the app's "coloring.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        File root = args.length > 0 ? new File(args[0]) : FILES;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        StandInServer s = new StandInServer(root, port);
        System.out.println("serving " + root + " at " + s.url());
    }
}
