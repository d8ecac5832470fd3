// Stand-in for the PrineRel SDK's native view binder (prinerel.sdk.PrineRelViewBinder, obfuscated
// builder names kept as called), not in the tree: the layout and the ids of a native ad's parts.
package prinerel.sdk;

public class PrineRelViewBinder {
    public int layout, icon, headline, cta, body, attribution, image, privacyIcon;
    public boolean mediaEnabled;

    public static class b_2 {
        private final PrineRelViewBinder v = new PrineRelViewBinder();

        public b_2(int layout) { v.layout = layout; }
        public b_2 u(int id) { v.icon = id; return this; }
        public b_2 A(int id) { v.headline = id; return this; }
        public b_2 s(int id) { v.cta = id; return this; }
        public b_2 z(int id) { v.body = id; return this; }
        public b_2 q(int id) { v.attribution = id; return this; }
        public b_2 w(int id) { v.image = id; return this; }
        public b_2 v(boolean media) { v.mediaEnabled = media; return this; }
        public b_2 y(int id) { v.privacyIcon = id; return this; }
        public PrineRelViewBinder r() { return v; }
    }
}
