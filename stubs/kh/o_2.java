// Stand-in for a Firebase Remote Config value (kh.o_2 = FirebaseRemoteConfigValue, obfuscated
// names kept as called): a string and its source (0 static, 1 default, 2 remote).
package kh;

public class o_2 {
    public static final int SOURCE_STATIC = 0;
    public static final int SOURCE_DEFAULT = 1;

    private final String value;
    private final int source;

    o_2(String value, int source) {
        this.value = value;
        this.source = source;
    }

    /** getSource */
    public int a() {
        return source;
    }

    /** getSource, as ads2/InterstitialHelper.kt reads it */
    public int getSource() {
        return source;
    }

    /** asString */
    public String b() {
        return value;
    }
}
