// Stand-in for ML Kit's internal logger handle (obfuscated name kept as called), not served here.
package com.google.android.gms.internal.mlkit_vision_common;

public class zzlg {
    public static zzlg zzb(String name) {
        return new zzlg();
    }
}
