// Stand-in for PrineRel's ad server, run on this machine (loopback only): POST init answers the
// app's config (settable; by default MAX is the revenue source), POST event/revenue/anomaly take a
// JSON body, keep it, and answer {"Success":true}; a body that is not JSON gets {"Error":...}.
// start() also sets the setting ("prinerel.server") that points the SDK here.
package prinerelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class PrineRelServerStandIn {
    /** The bodies received, as "path body". */
    public static final List<String> received = new CopyOnWriteArrayList<>();
    private static volatile String config = "{\"Meta\":{\"RevenueSource\":\"MAX\"},\"RemoteConfig\":{}}";
    private static HttpServer server;

    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", PrineRelServerStandIn::handle);
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("prinerel.server", url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void setConfig(String json) { config = json; }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        int code = 200;
        try {
            new JSONObject(body);
            received.add(path + " " + body);
            reply = path.equals("init") ? config : "{\"Success\":true}";
        } catch (Exception e) {
            code = 400;
            reply = JSONObject.quote(e.getMessage());
            reply = "{\"Error\":400,\"Message\":" + reply + "}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
