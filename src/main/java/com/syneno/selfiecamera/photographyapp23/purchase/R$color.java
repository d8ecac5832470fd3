package com.syneno.selfiecamera.photographyapp23.purchase;

/**
 * Colour ids held as non-final static ints, read at runtime.
 */
public final class R$color {

    public static int black = 2131099728;
    public static int subs_best_price_text_color = 2131100666;
    public static int subs_most_popular_text_color = 2131100667;
    public static int white = 2131100706;

    private R$color() {
    }
}
