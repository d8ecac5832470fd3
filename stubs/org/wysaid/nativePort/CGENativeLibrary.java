// Stand-in for gpuimage-plus (org.wysaid, not served; native GL): the filter rules the app passes
// are computed on the CPU in Java. Rules: "@adjust brightness|contrast|saturation|exposure|hue|
// sharpen|warmth v", "@curve RGB|R|G|B(x,y)(x,y)...", "@vignette start end",
// "@blend mix|ol|sr|mp|sl texture intensity" (texture through the load-image callback).
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CGENativeLibrary {
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object loadImageArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageArg = arg;
    }

    /** Applies the rules to a copy of the bitmap, mixed with the original by intensity (0..1). */
    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        return new Rules(config).apply(bitmap, intensity);
    }

    /** A parsed rule list; each rule has one value that setIntensity(index) may replace. */
    public static class Rules {
        final List<String[]> rules = new ArrayList<>();
        final List<Float> values = new ArrayList<>();

        public Rules(String config) {
            if (config == null) return;
            for (String part : config.split("@")) {
                String[] words = part.trim().split("\\s+");
                if (words.length < 2) continue;
                rules.add(words);
                float value = 0;
                try {
                    value = Float.parseFloat(words[words.length - 1]);
                } catch (NumberFormatException ignored) {
                }
                values.add(value);
            }
        }

        public boolean isEmpty() {
            return rules.isEmpty();
        }

        public void setValue(int index, float value) {
            if (index >= 0 && index < values.size()) values.set(index, value);
        }

        public Bitmap apply(Bitmap src, float intensity) {
            int w = src.getWidth(), h = src.getHeight();
            int[] orig = new int[w * h];
            src.getPixels(orig, 0, w, 0, 0, w, h);
            int[] px = orig.clone();
            for (int i = 0; i < rules.size(); i++) apply(rules.get(i), values.get(i), px, w, h);
            for (int i = 0; i < px.length; i++) px[i] = mix(orig[i], px[i], intensity);
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            out.setPixels(px, 0, w, 0, 0, w, h);
            return out;
        }

        private static void apply(String[] r, float v, int[] px, int w, int h) {
            // Rule kinds other than these four are skipped here without a trace, while
            // gpuimage-plus also parses others, such as @style and @beautify.
            switch (r[0].toLowerCase(Locale.ROOT)) {
                case "adjust":
                    adjust(r[1], v, px, w, h);
                    break;
                case "curve":
                    curve(String.join("", java.util.Arrays.copyOfRange(r, 1, r.length)), px);
                    break;
                case "vignette":
                    vignette(Float.parseFloat(r[1]), Float.parseFloat(r[2]), px, w, h);
                    break;
                case "blend":
                    blend(r[1], r[2], v / 100f, px, w, h);
                    break;
            }
        }

        private static void adjust(String what, float v, int[] px, int w, int h) {
            if (what.equals("sharpen")) {
                int[] src = px.clone();
                for (int y = 1; y < h - 1; y++) {
                    for (int x = 1; x < w - 1; x++) {
                        int i = y * w + x, c = src[i];
                        int[] out = new int[3];
                        for (int ch = 0; ch < 3; ch++) {
                            int s = 16 - 8 * ch;
                            int blur = ((src[i - 1] >> s & 255) + (src[i + 1] >> s & 255) + (src[i - w] >> s & 255) + (src[i + w] >> s & 255)) / 4;
                            int self = c >> s & 255;
                            out[ch] = clamp(self + v * (self - blur));
                        }
                        px[i] = c & 0xff000000 | out[0] << 16 | out[1] << 8 | out[2];
                    }
                }
                return;
            }
            double cos = Math.cos(Math.toRadians(v)), sin = Math.sin(Math.toRadians(v));
            for (int i = 0; i < px.length; i++) {
                int c = px[i];
                float r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
                float lum = 0.299f * r + 0.587f * g + 0.114f * b;
                // Adjust names other than these leave the pixel unchanged here, while
                // gpuimage-plus has further adjustments, such as whitebalance and shadowhighlight.
                switch (what) {
                    case "brightness": r += v * 255; g += v * 255; b += v * 255; break;
                    case "contrast": r = (r - 128) * v + 128; g = (g - 128) * v + 128; b = (b - 128) * v + 128; break;
                    case "saturation": r = lum + (r - lum) * v; g = lum + (g - lum) * v; b = lum + (b - lum) * v; break;
                    case "exposure": float e = (float) Math.pow(2, v); r *= e; g *= e; b *= e; break;
                    case "warmth": r += v * 40; b -= v * 40; break;
                    case "hue":
                        float i1 = 0.596f * r - 0.274f * g - 0.322f * b, q1 = 0.211f * r - 0.523f * g + 0.312f * b;
                        float i2 = (float) (i1 * cos - q1 * sin), q2 = (float) (i1 * sin + q1 * cos);
                        r = lum + 0.956f * i2 + 0.621f * q2; g = lum - 0.272f * i2 - 0.647f * q2; b = lum - 1.106f * i2 + 1.703f * q2;
                        break;
                }
                px[i] = c & 0xff000000 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
            }
        }

        /** "RGB(0,0)(128,150)(255,255)B(0,20)(255,230)": piecewise linear curves per channel. */
        private static void curve(String spec, int[] px) {
            int[][] maps = new int[3][];
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(RGB|R|G|B)((?:\\(\\d+,\\d+\\))+)").matcher(spec);
            while (m.find()) {
                List<int[]> pts = new ArrayList<>();
                java.util.regex.Matcher p = java.util.regex.Pattern.compile("\\((\\d+),(\\d+)\\)").matcher(m.group(2));
                while (p.find()) pts.add(new int[]{Integer.parseInt(p.group(1)), Integer.parseInt(p.group(2))});
                int[] map = new int[256];
                for (int x = 0; x < 256; x++) {
                    int k = 0;
                    while (k < pts.size() - 2 && x > pts.get(k + 1)[0]) k++;
                    int[] a = pts.get(k), b = pts.get(Math.min(k + 1, pts.size() - 1));
                    map[x] = b[0] == a[0] ? a[1] : clamp(a[1] + (b[1] - a[1]) * (x - a[0]) / (float) (b[0] - a[0]));
                }
                String ch = m.group(1);
                for (int c = 0; c < 3; c++) if (ch.equals("RGB") || ch.equals("RGB".substring(c, c + 1))) maps[c] = map;
            }
            for (int i = 0; i < px.length; i++) {
                int c = px[i], r = c >> 16 & 255, g = c >> 8 & 255, b = c & 255;
                if (maps[0] != null) r = maps[0][r];
                if (maps[1] != null) g = maps[1][g];
                if (maps[2] != null) b = maps[2][b];
                px[i] = c & 0xff000000 | r << 16 | g << 8 | b;
            }
        }

        private static void vignette(float start, float end, int[] px, int w, int h) {
            float cx = w / 2f, cy = h / 2f, max = (float) Math.hypot(cx, cy);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    float d = (float) Math.hypot(x - cx, y - cy) / max;
                    float k = d <= start ? 1 : d >= end ? 0 : 1 - (d - start) / (end - start);
                    int i = y * w + x;
                    px[i] = mix(px[i] & 0xff000000, px[i], k);
                }
            }
        }

        private static void blend(String mode, String texture, float intensity, int[] px, int w, int h) {
            Bitmap tex = loadImageCallback == null ? null : loadImageCallback.loadImage(texture, loadImageArg);
            if (tex == null) return;
            Bitmap scaled = Bitmap.createScaledBitmap(tex, w, h, true);
            int[] t = new int[w * h];
            scaled.getPixels(t, 0, w, 0, 0, w, h);
            loadImageCallback.loadImageOK(tex, loadImageArg);
            for (int i = 0; i < px.length; i++) {
                int d = px[i], s = t[i], out = 0;
                for (int sh = 16; sh >= 0; sh -= 8) {
                    float a = (d >> sh & 255) / 255f, b = (s >> sh & 255) / 255f, c;
                    switch (mode) {
                        case "ol": c = a < .5f ? 2 * a * b : 1 - 2 * (1 - a) * (1 - b); break;
                        case "sr": c = 1 - (1 - a) * (1 - b); break;
                        case "mp": c = a * b; break;
                        case "sl": c = (1 - 2 * b) * a * a + 2 * b * a; break;
                        // Mode names other than these fall back to plain mix here, while
                        // gpuimage-plus has many more blend modes, such as add, dif and hl, each
                        // with its own formula.
                        default: c = b;
                    }
                    out |= clamp(c * 255) << sh;
                }
                px[i] = mix(d, d & 0xff000000 | out, intensity * (s >>> 24) / 255f);
            }
        }

        static int clamp(float v) {
            return v < 0 ? 0 : v > 255 ? 255 : (int) v;
        }

        static int mix(int a, int b, float k) {
            if (k >= 1) return b;
            int out = a & 0xff000000;
            for (int sh = 16; sh >= 0; sh -= 8) out |= clamp((a >> sh & 255) * (1 - k) + (b >> sh & 255) * k) << sh;
            return out;
        }
    }
}
