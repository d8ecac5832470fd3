package com.syneno.selfiecamera.photographyapp23.makemeold;

/**
 * Holds six layout ids with consecutive values, from 2131558723 to 2131558728. This class cannot
 * be instantiated.
 */
public final class R$layout {
    private R$layout() {
    }

    public static int mym_mmo_activity_make_me_old = 2131558723;
    public static int mym_mmo_fragment_aging = 2131558724;
    public static int mym_mmo_fragment_before_after = 2131558725;
    public static int mym_mmo_fragment_pictures = 2131558726;
    public static int mym_mmo_fragment_save = 2131558727;
    public static int mym_mmo_item_gallery_image = 2131558728;
}
