// Stand-in for FirebaseApp (ze.f_2, obfuscated name kept as called), not served here: nothing to set up.
package ze;

import android.content.Context;

public class f_2 {
    private f_2() {
    }

    /** initializeApp */
    public static void q(Context context) {
    }
}
