package com.syneno.selfiecamera.photographyapp23.makemeold;

public final class R$navigation {
    private R$navigation() {
    }

    /**
     * The only navigation graph id. It is not final, so it cannot be a switch case label.
     */
    public static int nav_graph_make_me_old = 2131820546;
}
