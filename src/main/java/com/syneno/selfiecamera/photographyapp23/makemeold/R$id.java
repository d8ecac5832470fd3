package com.syneno.selfiecamera.photographyapp23.makemeold;

/**
 * Holds view and navigation ids as static ints. This class cannot be instantiated.
 */
public final class R$id {
    private R$id() {
    }

    /**
     * Every field here has a distinct value. Pointing code at a different field name therefore
     * targets a different element.
     */
    public static int action_aging_to_save_fragment = 2131361874;
    public static int applyCV = 2131362065;
    public static int applyTV = 2131362066;
    public static int beforeAfterCL = 2131362109;
    public static int beforeAfterIV = 2131362110;
    public static int bottomCV = 2131362130;
    public static int bottom_container = 2131362134;
    public static int cameraButton = 2131362179;
    public static int constraintLayout = 2131362270;
    public static int faceImage = 2131362432;
    public static int facebookLL = 2131362433;
    public static int fatlayout = 2131362437;
    public static int galleryButton = 2131362482;
    public static int galleryImage = 2131362483;
    public static int libhostFragment = 2131362660;
    public static int loadingLL = 2131362682;
    public static int mainCL = 2131362695;
    /**
     * The four mym_mmo_*Fragment ids are consecutive, from 2131362978 to 2131362981.
     */
    public static int mym_mmo_agingFragment = 2131362978;
    public static int mym_mmo_beforeAfterFragment = 2131362979;
    public static int mym_mmo_picturesFragment = 2131362980;
    public static int mym_mmo_saveFragment = 2131362981;
    public static int nav_adm_mmo_navigation = 2131362991;
    public static int nextIV = 2131363012;
    public static int otherLL = 2131363055;
    public static int resultImage = 2131363184;
    public static int saveTV = 2131363223;
    public static int textView5 = 2131363448;
    public static int toolbar = 2131363475;
    public static int topCV = 2131363487;
    public static int topTV = 2131363490;
    public static int top_container = 2131363491;
    public static int twitterLL = 2131363554;
    public static int warningTV = 2131363588;
    public static int whatsappLL = 2131363591;
}
