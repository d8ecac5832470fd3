/*
 * Two maps keyed by the same eight view ids. The first gives each menu button a six-slot array
 * that mixes string and drawable resources at fixed positions. The second gives the preference key
 * that records whether that tutorial was shown. textRes reads one slot and throws for an unknown
 * view; an index outside 0..5 throws ArrayIndexOutOfBoundsException from the array. keyFor answers
 * null instead of throwing. For example, textRes(R.id.collage, 5) returns the collage's step 2
 * image resource.
 */
package app.core

import com.syneno.selfiecamera.photographyapp23.R

/** The first-use tutorial of each feature menu: its two steps' texts and images, and its first_show key. */
object PaywallConfig {
    // index: 0 step 1 title, 1 step 1 text, 2 step 2 title, 3 step 2 text, 4 step 1 image, 5 step 2 image
    private val texts = mapOf(
        R.id.editFunction to intArrayOf(R.string.menu_tut_1_editor_text_1, R.string.menu_tut_1_editor_text_2, R.string.menu_tut_2_editor_text_1, R.string.menu_tut_2_editor_text_2, R.drawable.app_img_photo_editor_tut_1, R.drawable.app_img_photo_editor_tut_2),
        R.id.collage to intArrayOf(R.string.menu_tut_1_collage_text_1, R.string.menu_tut_1_collage_text_2, R.string.menu_tut_2_collage_text_1, R.string.menu_tut_2_collage_text_2, R.drawable.app_img_collages_tut_1, R.drawable.app_img_collages_tut_2),
        R.id.imageCropper to intArrayOf(R.string.menu_tut_1_remove_bg_text_1, R.string.menu_tut_1_remove_bg_text_2, R.string.menu_tut_2_remove_bg_text_1, R.string.menu_tut_2_remove_bg_text_2, R.drawable.app_img_remove_bg_tut_1, R.drawable.app_img_remove_bg_tut_2),
        R.id.bodyEditor to intArrayOf(R.string.menu_tut_1_body_text_1, R.string.menu_tut_1_body_text_2, R.string.menu_tut_2_body_text_1, R.string.menu_tut_2_body_text_2, R.drawable.app_img_body_editor_tut_1, R.drawable.app_img_body_editor_tut_2),
        R.id.makeup to intArrayOf(R.string.menu_tut_1_makeup_text_1, R.string.menu_tut_1_makeup_text_2, R.string.menu_tut_2_makeup_text_1, R.string.menu_tut_2_makeup_text_2, R.drawable.app_img_makeup_tut_1, R.drawable.app_img_makeup_tut_2),
        R.id.animeEyes to intArrayOf(R.string.menu_tut_1_anime_text_1, R.string.menu_tut_1_anime_text_2, R.string.menu_tut_2_anime_text_1, R.string.menu_tut_2_anime_text_2, R.drawable.app_img_anime_eyes_tut_1, R.drawable.app_img_anime_eyes_tut_2),
        R.id.cartoonify to intArrayOf(R.string.menu_tut_1_cartoonify_text_1, R.string.menu_tut_1_cartoonify_text_2, R.string.menu_tut_2_cartoonify_text_1, R.string.menu_tut_2_cartoonify_text_2, R.drawable.app_img_cartoonify_tut_1, R.drawable.app_img_cartoonify_tut_2),
        R.id.makemeold to intArrayOf(R.string.menu_tut_1_makemeold_text_1, R.string.menu_tut_1_makemeold_text_2, R.string.menu_tut_2_makemeold_text_1, R.string.menu_tut_2_makemeold_text_2, R.drawable.app_img_make_me_old_tut_1, R.drawable.app_img_make_me_old_tut_2),
    )

    /**
     * Holds the same ids as texts, so a view with tutorial content also has a stored key; any
     * other id gets null from keyFor.
     */
    private val keys = mapOf(
        R.id.editFunction to "first_show_photo_editor", R.id.collage to "first_show_collage",
        R.id.imageCropper to "first_show_remove_bg", R.id.bodyEditor to "first_show_body_editor",
        R.id.makeup to "first_show_makeup", R.id.animeEyes to "first_show_anime_eyes",
        R.id.cartoonify to "first_show_cartoonify", R.id.makemeold to "first_show_makemeold",
    )

    /** Throws for a view that has no tutorial. */
    @JvmStatic
    fun textRes(viewId: Int, index: Int): Int =
        texts[viewId]?.get(index) ?: throw IllegalArgumentException("no tutorial for view $viewId")

    /**
     * Null for a view without a tutorial, unlike textRes.
     */
    @JvmStatic
    fun keyFor(viewId: Int): String? = keys[viewId]
}
