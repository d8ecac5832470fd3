package com.syneno.selfiecamera.photographyapp23;

public final class R$xml {
    private R$xml() {}

    /**
     * Id of the xml resource file_paths; it must match the packaged resource.
     */
    public static int file_paths = 2132213763;
}
