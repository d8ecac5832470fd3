package com.syneno.selfiecamera.photographyapp23.launchernotification;

/**
 * View ids for the notification layout: six slots, each with an item container, an image and a
 * title. Slot n uses itemN, imageN and titleN.
 */
public final class R$id {
    private R$id() {}

    public static int mym_ln_image1 = 2131362960;

    public static int mym_ln_image2 = 2131362961;

    public static int mym_ln_image3 = 2131362962;

    public static int mym_ln_image4 = 2131362963;

    public static int mym_ln_image5 = 2131362964;

    public static int mym_ln_image6 = 2131362965;

    public static int mym_ln_item1 = 2131362966;

    public static int mym_ln_item2 = 2131362967;

    public static int mym_ln_item3 = 2131362968;

    public static int mym_ln_item4 = 2131362969;

    public static int mym_ln_item5 = 2131362970;

    public static int mym_ln_item6 = 2131362971;

    public static int mym_ln_title1 = 2131362972;

    public static int mym_ln_title2 = 2131362973;

    public static int mym_ln_title3 = 2131362974;

    public static int mym_ln_title4 = 2131362975;

    public static int mym_ln_title5 = 2131362976;

    public static int mym_ln_title6 = 2131362977;
}
