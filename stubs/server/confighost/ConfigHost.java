// Stand-in for the remote config host (the maker's server, which can't be had here): a small HTTP server on
// loopback that answers GET /<config path> with config.json beside this file. The start and the tests run it
// in-process, at the port of the app's config_base_url.
package confighost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;

public final class ConfigHost {
    private static HttpServer server;

    private ConfigHost() {
    }

    /** Starts the host once for this process; later calls find it running. */
    public static synchronized void start(String baseUrl, String configPath) throws IOException {
        if (server != null)
            return;
        byte[] config;
        try (InputStream in = ConfigHost.class.getResourceAsStream("config.json")) {
            config = in.readAllBytes();
        }
        String expected = URI.create(baseUrl).resolve(configPath).getPath();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(baseUrl).getPort()), 0);
        server.createContext("/", exchange -> {
            boolean found = "GET".equals(exchange.getRequestMethod())
                    && expected.equals(exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? config.length : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(config);
                }
            }
            exchange.close();
        });
        server.start();
    }
}
