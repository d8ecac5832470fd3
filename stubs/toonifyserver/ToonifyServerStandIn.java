// Stand-in for the toonify server, run on this machine (loopback only). GET v1/pre-upload gives an
// upload slot, PUT upload/<id> takes the image, POST v1/run answers 200 and then renders a cartoon
// of the upload (smoothed colours quantised to a few levels, dark edges), zips it at
// download/<id>.zip and hands the push data message {result, download_url} for the run's
// registration token to the push sender. start() also sets the setting that points the app here.
package toonifyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class ToonifyServerStandIn {
    /** The push service's part: delivers a data message to the app that sent the run. */
    public interface PushSender {
        void send(String packageName, String token, Map<String, String> data);
    }

    private static HttpServer server;
    private static String baseUrl;
    private static PushSender pushSender;
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> results = new ConcurrentHashMap<>();

    /** Starts the server once on the loopback port given (0: any free port) and returns its base URL. */
    public static synchronized String start(int port, PushSender sender) throws IOException {
        pushSender = sender;
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", ToonifyServerStandIn::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty(zm.ApiClient.URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (method.equals("GET") && path.equals("/v1/pre-upload")) {
            String id = UUID.randomUUID().toString();
            reply(ex, 200, ("{\"url\":\"" + baseUrl + "upload/" + id + "\",\"input_id\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("PUT") && path.startsWith("/upload/")) {
            uploads.put(path.substring(8), body);
            reply(ex, 200, new byte[0]);
        } else if (method.equals("GET") && path.startsWith("/download/") && results.containsKey(path.substring(10))) {
            reply(ex, 200, results.get(path.substring(10)));
        } else if (method.equals("POST") && path.equals("/v1/run")) {
            String json = new String(body, StandardCharsets.UTF_8), id = field(json, "input_id");
            byte[] image = id == null ? null : uploads.get(id);
            if (image == null) {
                reply(ex, 404, new byte[0]);
                return;
            }
            reply(ex, 200, "{}".getBytes(StandardCharsets.UTF_8));
            Map<String, String> data = new TreeMap<>();
            try {
                results.put(id + ".zip", zip("cartoon.png", cartoon(image)));
                data.put("result", "success");
                data.put("download_url", baseUrl + "download/" + id + ".zip");
            } catch (IOException e) {
                data.put("result", "error");
            }
            pushSender.send(field(json, "notification_sender"), field(json, "registration_token"), data);
        } else {
            reply(ex, 404, new byte[0]);
        }
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Box-blurred colours quantised to four levels per channel, with dark Sobel edges; as PNG. */
    static byte[] cartoon(byte[] image) throws IOException {
        BufferedImage src = ImageIO.read(new ByteArrayInputStream(image));
        if (src == null) throw new IOException("Not an image");
        int w = src.getWidth(), h = src.getHeight();
        int[] px = src.getRGB(0, 0, w, h, null, 0, w), lum = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            lum[i] = (299 * (px[i] >> 16 & 255) + 587 * (px[i] >> 8 & 255) + 114 * (px[i] & 255)) / 1000;
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int gx = 0, gy = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int q = Math.min(h - 1, Math.max(0, y + dy)) * w + Math.min(w - 1, Math.max(0, x + dx));
                        int k = dx == 0 || dy == 0 ? 2 : 1;
                        gx += dx * k * lum[q];
                        gy += dy * k * lum[q];
                        r += px[q] >> 16 & 255;
                        g += px[q] >> 8 & 255;
                        b += px[q] & 255;
                        n++;
                    }
                }
                boolean edge = Math.abs(gx) + Math.abs(gy) > 240;
                out.setRGB(x, y, edge ? 0x1E1E1E : level(r / n) << 16 | level(g / n) << 8 | level(b / n));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "png", bytes);
        return bytes.toByteArray();
    }

    private static int level(int v) {
        return Math.min(255, v / 64 * 64 + 40);
    }

    private static byte[] zip(String name, byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(data);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
