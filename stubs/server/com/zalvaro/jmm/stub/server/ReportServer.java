// Stand-in for the ad engine's report host (https://www.youlianghz.com:7000/), which no test may
// contact. A small server on 127.0.0.1 that records each request it receives (path and body) and
// answers 200 with code "0" and an engine configuration that holds nothing: {"data": Base64("{\"code\":\"0\"}")}.
package com.zalvaro.jmm.stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class ReportServer {

    /** One received request. */
    public record Received(String path, String body) {}

    private final HttpServer http;
    private final List<Received> received = new ArrayList<>();

    private ReportServer(HttpServer http) {
        this.http = http;
    }

    public static ReportServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            ReportServer server = new ReportServer(http);
            http.createContext("/", exchange -> {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                synchronized (server.received) {
                    server.received.add(new Received(exchange.getRequestURI().getPath(), body));
                }
                String config = Base64.getEncoder().encodeToString("{\"code\":\"0\"}".getBytes(StandardCharsets.UTF_8));
                byte[] answer = ("{\"data\":\"" + config + "\"}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            });
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL with a trailing slash, for the system property jmm.ad.host. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** What has been received so far, oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() {
        http.stop(0);
    }
}
