// Stand-in for ML Kit's internal usage metrics (obfuscated name kept as called), not served here:
// nothing is reported.
package com.google.android.gms.internal.mlkit_vision_common;

public class zzli {
    public static void zza(zzlg logger, int format, int source, long startMs, int height, int width, int size, int rotation) {
    }
}
