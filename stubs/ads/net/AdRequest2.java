// Stand-in for the PrineRel SDK's HTTP request (ads.net.AdRequest2), not in the tree: POSTs a JSON
// body to PrineRel's server and answers with the JSON reply on the main looper. The server's base
// URL is the system property "prinerel.server" (a local stand-in server; see
// prinerelserver.PrineRelServerStandIn).
package ads.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import ads.callback.ResponseCallback;

public class AdRequest2<T> {
    public enum RequestType {
        INIT("init"), SEND_EVENT("event"), SEND_REV_SHARE_IMPRESSION("revenue"), SEND_ANOMALY_REPORT("anomaly");

        public final String path;

        RequestType(String path) { this.path = path; }
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final RequestType type;
    private final String api;
    private final ResponseCallback<T> callback;

    public AdRequest2(RequestType type, String api, ResponseCallback<T> callback) {
        this.type = type;
        this.api = api;
        this.callback = callback;
    }

    public static String baseUrl() {
        return System.getProperty("prinerel.server", "http://127.0.0.1:8797/");
    }

    @SuppressWarnings("unchecked")
    public void execute(String body) {
        EXECUTOR.execute(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                JSONObject reply = new JSONObject(post(baseUrl() + type.path + api, body));
                main.post(() -> callback.onResponse((T) reply));
            } catch (Exception e) {
                main.post(() -> callback.onError(String.valueOf(e.getMessage()), e));
            }
        });
    }

    static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() / 100 != 2) throw new Exception("HTTP " + c.getResponseCode());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
