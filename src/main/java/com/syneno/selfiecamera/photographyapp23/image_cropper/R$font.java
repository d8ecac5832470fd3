package com.syneno.selfiecamera.photographyapp23.image_cropper;

/**
 * Font resource ids. Each typeface has a *_regular entry and a sample_font_* entry. The two have
 * different ids, so one cannot stand in for the other in a lookup.
 */
public final class R$font {
    public static int borel_regular = 2131296266;
    public static int bricolagegrotesque_regular = 2131296267;
    public static int courgette_regular = 2131296268;
    public static int dekko_regular = 2131296269;
    public static int deliusunicase_regular = 2131296270;
    public static int englebert_regular = 2131296271;
    public static int handlee_regular = 2131296272;
    public static int michroma_regular = 2131296280;
    public static int nerkoone_regular = 2131296281;
    public static int patrickhand_regular = 2131296282;
    public static int sample_font_borel = 2131296284;
    public static int sample_font_bricolage = 2131296285;
    public static int sample_font_courgette = 2131296286;
    public static int sample_font_dekko = 2131296287;
    public static int sample_font_delius = 2131296288;
    public static int sample_font_englebert = 2131296289;
    public static int sample_font_handlee = 2131296290;
    public static int sample_font_michroma = 2131296291;
    public static int sample_font_nerkoone = 2131296292;
    public static int sample_font_patrickhand = 2131296293;

    private R$font() {
    }
}
