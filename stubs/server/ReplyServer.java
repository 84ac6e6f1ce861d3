// Stand-in for the app's server: answers every request on a port of this machine with one reply,
// and prints what it got. Run: java stubs/server/ReplyServer.java PORT REPLY_FILE
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ReplyServer {
    private ReplyServer() {}

    /** Starts answering on 127.0.0.1:port (0: any free port) with status and reply. */
    public static HttpServer start(int port, int status, String reply) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String got = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + got);
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), 200, Files.readString(Paths.get(args[1])));
        System.out.println("answering on port " + server.getAddress().getPort());
    }
}
