// Stand-in for the app's content server, run on this machine (loopback only): sticker asset info
// (GET v1/configs/one, header projectId), the zipped sticker images it names, the body-editor
// sticker categories (GET v1/stickers, header projectId) with their images by URL, and the background
// list (GET v1/backgrounds) with its images. The images are placeholder PNGs made at start-up:
// one solid shape each, distinct colours. start() also sets the setting that points the app here.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ContentServerStandIn {
    /** The labels app.content.StickerCatalog groups by. */
    public static final String[] CATEGORIES = {"cat", "cheek", "diadem", "eye", "giddy", "glasses",
            "tatoo", "muscle", "tie", "heard", "emoji", "other", "text"};
    /** The body-editor categories: photo.editor.StickerCategory names in lower case. */
    public static final String[] BODY_CATEGORIES = {"anime_eyes", "beard", "cap", "chest", "crown", "earring",
            "eye_contact", "eyebrow", "eyelash", "eyeshadow", "glass", "hair_f", "hair_m", "hat", "lip", "mustache",
            "necklace", "six_pack", "tattoo"};
    public static final int STICKERS_PER_CATEGORY = 3, BACKGROUNDS = 4;

    private static HttpServer server;
    private static String baseUrl;
    private static final Map<String, byte[]> files = new HashMap<>();
    private static byte[] stickerZip;

    /** Starts the server once on the loopback port given (0: any free port) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", ContentServerStandIn::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            makeContent();
        }
        System.setProperty(config.ServerConfig.URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Other-apps list of a group (GET v1/apps?group=NAME): this app first, then APPS - 1 others, with icons. */
    public static final int APPS = 4;
    public static final String OWN_PACKAGE = "com.syneno.selfiecamera.photographyapp23";

    private static void makeContent() throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (int c = 0; c < CATEGORIES.length; c++) {
                for (int i = 0; i < STICKERS_PER_CATEGORY; i++) {
                    out.putNextEntry(new ZipEntry("assets/" + stickerPath(c, i)));
                    out.write(png(96, 96, hue(c * STICKERS_PER_CATEGORY + i, CATEGORIES.length * STICKERS_PER_CATEGORY), i));
                    out.closeEntry();
                }
            }
        }
        stickerZip = zip.toByteArray();
        for (int c = 0; c < BODY_CATEGORIES.length; c++) {
            for (int i = 0; i < STICKERS_PER_CATEGORY; i++) {
                files.put("/" + bodyStickerPath(c, i), png(96, 96, hue(c * STICKERS_PER_CATEGORY + i, BODY_CATEGORIES.length * STICKERS_PER_CATEGORY), i));
            }
        }
        for (int i = 0; i < BACKGROUNDS; i++) files.put("/v1/backgrounds/bg_" + (i + 1) + ".png", png(240, 320, hue(i, BACKGROUNDS), 1));
    }

    private static String stickerPath(int category, int index) {
        return CATEGORIES[category] + "/" + CATEGORIES[category] + "_" + (index + 1) + ".png";
    }

    private static String bodyStickerPath(int category, int index) {
        return "v1/stickers/" + BODY_CATEGORIES[category] + "_" + (index + 1) + ".png";
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = null;
        String type = "image/png";
        if (path.equals("/v1/configs/one") && ex.getRequestHeaders().getFirst("projectId") != null) {
            StringBuilder json = new StringBuilder("{\"stickerCategories\":[");
            for (int c = 0; c < CATEGORIES.length; c++) {
                json.append(c > 0 ? "," : "").append("{\"categoryName\":\"").append(CATEGORIES[c]).append("\",\"stickers\":[");
                for (int i = 0; i < STICKERS_PER_CATEGORY; i++) json.append(i > 0 ? "," : "").append('"').append(stickerPath(c, i)).append('"');
                json.append("]}");
            }
            body = json.append("],\"zippedContentUrl\":\"").append(baseUrl).append("v1/content/stickers.zip\"}").toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (path.equals("/v1/stickers") && ex.getRequestHeaders().getFirst("projectId") != null) {
            StringBuilder json = new StringBuilder("{\"stickerCategories\":[");
            for (int c = 0; c < BODY_CATEGORIES.length; c++) {
                json.append(c > 0 ? "," : "").append("{\"categoryName\":\"").append(BODY_CATEGORIES[c]).append("\",\"stickers\":[");
                for (int i = 0; i < STICKERS_PER_CATEGORY; i++) json.append(i > 0 ? "," : "").append('"').append(baseUrl).append(bodyStickerPath(c, i)).append('"');
                json.append("]}");
            }
            body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (path.equals("/v1/backgrounds") && ex.getRequestHeaders().getFirst("projectId") != null) {
            StringBuilder json = new StringBuilder("[");
            for (int i = 1; i <= BACKGROUNDS; i++) json.append(i > 1 ? "," : "").append("{\"url\":\"").append(baseUrl).append("v1/backgrounds/bg_").append(i).append(".png\"}");
            body = json.append(']').toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (path.equals("/v1/apps") && String.valueOf(ex.getRequestURI().getQuery()).matches("group=\\w+(&.*)?")) {
            String group = ex.getRequestURI().getQuery().split("[=&]")[1].toLowerCase();
            StringBuilder json = new StringBuilder("[");
            for (int i = 0; i < APPS; i++) {
                String pkg = i == 0 ? OWN_PACKAGE : "standin." + group + ".app" + i;
                json.append(i > 0 ? "," : "").append("{\"name\":\"").append(group).append(" app ").append(i).append("\",\"packageName\":\"").append(pkg)
                        .append("\",\"link\":\"market://details?id=").append(pkg).append("\",\"url\":\"market://details?id=").append(pkg)
                        .append("\",\"iconUrl\":\"").append(baseUrl).append("v1/apps/icon_").append(i).append(".png\"}");
            }
            body = json.append(']').toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (path.matches("/v1/apps/icon_\\d+\\.png")) {
            body = png(96, 96, hue(Integer.parseInt(path.replaceAll("\\D", "")), APPS), 2);
        } else if (path.equals("/v1/content/stickers.zip")) {
            body = stickerZip;
            type = "application/zip";
        } else {
            body = files.get(path);
        }
        if (body == null) {
            ex.sendResponseHeaders(path.startsWith("/v1/configs") || path.equals("/v1/backgrounds") || path.equals("/v1/stickers") ? 400 : 404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** A colour of distinct hue, 0xRRGGBB. */
    private static int hue(int i, int n) {
        float h = 6f * i / n, f = h - (int) h;
        int hi = 230, lo = 46, up = (int) (lo + (hi - lo) * f), down = (int) (hi - (hi - lo) * f);
        int[][] rgb = {{hi, up, lo}, {down, hi, lo}, {lo, hi, up}, {lo, down, hi}, {up, lo, hi}, {hi, lo, down}};
        int[] c = rgb[(int) h % 6];
        return c[0] << 16 | c[1] << 8 | c[2];
    }

    /** An RGBA PNG: one solid shape (0 circle, 1 rectangle, 2 rounded rectangle) on transparency. */
    static byte[] png(int w, int h, int rgb, int shape) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        float r = Math.min(w, h) / 2f, corner = r / 2.5f;
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                float dx = Math.abs(x - w / 2f + .5f), dy = Math.abs(y - h / 2f + .5f);
                float ax = Math.max(dx - (w / 2f - corner), 0), ay = Math.max(dy - (h / 2f - corner), 0);
                boolean in = shape == 0 ? dx * dx + dy * dy <= (r - 1) * (r - 1) : shape == 1 || ax * ax + ay * ay <= corner * corner;
                raw.write(rgb >> 16); raw.write(rgb >> 8 & 255); raw.write(rgb & 255); raw.write(in ? 255 : 0);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 6, 0, 0, 0}).array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
