package com.syneno.selfiecamera.photographyapp23;

public final class R$raw {
    private R$raw() {}

    /**
     * Raw resource id, opened with Resources.openRawResource rather than a file path.
     */
    public static int artboard = 2131951619;
}
