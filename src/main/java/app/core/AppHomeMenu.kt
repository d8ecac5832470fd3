/*
 * Each constant pairs a feature label with parallel arrays of page titles and page images.
 * buildDialog walks the title indices, fetches each string from the activity and wraps the
 * resulting HomeDialogPage items in a Dialog holder. The title array sets the page count, and
 * every page repeats the feature label. Only the last page's button text differs. menuList returns
 * the fixed subset offered on first launches, in that order.
 */
package app.core

import android.app.Activity
import com.syneno.selfiecamera.photographyapp23.R
import com.syneno.selfiecamera.photographyapp23.home_dialog.HomeDialogPage

/** The features the home suggestion dialog can present: three pages each, then the feature opens. */
enum class AppHomeMenu(
    private val labelRes: Int,
    private val titleRes: IntArray,
    private val imageRes: IntArray,
) {
    /**
     * Titles and images are read at the same index, so both arrays must keep the same length; a
     * shorter image array throws ArrayIndexOutOfBoundsException in buildDialog. With three titles,
     * pages 0 and 1 get the next text and page 2 (size − 1) gets the continue text.
     */
    PHOTO_EDITOR(R.string.photo_editor,
        intArrayOf(R.string.home_dialog_photo_editor_title_1, R.string.home_dialog_photo_editor_title_2, R.string.home_dialog_photo_editor_title_3),
        intArrayOf(R.drawable.suggestion_modal_photoeditor_1, R.drawable.suggestion_modal_photoeditor_2, R.drawable.suggestion_modal_photoeditor_3)),
    COLLAGE_MAKER(R.string.collage_maker,
        intArrayOf(R.string.home_dialog_collage_maker_title_1, R.string.home_dialog_collage_maker_title_2, R.string.home_dialog_collage_maker_title_3),
        intArrayOf(R.drawable.suggestion_modal_collage_maker_1, R.drawable.suggestion_modal_collage_maker_2, R.drawable.suggestion_modal_collage_maker_3)),
    BACKGROUND_CHANGER(R.string.change_bg,
        intArrayOf(R.string.home_dialog_background_changer_title_1, R.string.home_dialog_background_changer_title_2, R.string.home_dialog_background_changer_title_3),
        intArrayOf(R.drawable.suggestion_modal_bgchanger_1, R.drawable.suggestion_modal_bgchanger_2, R.drawable.suggestion_modal_bgchanger_3)),
    BODY_EDITOR(R.string.menu_body_editor,
        intArrayOf(R.string.home_dialog_body_editor_title_1, R.string.home_dialog_body_editor_title_2, R.string.home_dialog_body_editor_title_3),
        intArrayOf(R.drawable.suggestion_modal_bodyeditor_1, R.drawable.suggestion_modal_bodyeditor_2, R.drawable.suggestion_modal_bodyeditor_3)),
    MAKEUP(R.string.menu_makeup,
        intArrayOf(R.string.home_dialog_makeup_title_1, R.string.home_dialog_makeup_title_2, R.string.home_dialog_makeup_title_3),
        intArrayOf(R.drawable.suggestion_modal_makeup_1, R.drawable.suggestion_modal_makeup_2, R.drawable.suggestion_modal_makeup_3)),
    CARTOONIFY(R.string.menu_cartoonify,
        intArrayOf(R.string.home_dialog_cartoonify_title_1, R.string.home_dialog_cartoonify_title_2, R.string.home_dialog_cartoonify_title_3),
        intArrayOf(R.drawable.suggestion_modal_cartoonify_1, R.drawable.suggestion_modal_cartoonify_2, R.drawable.suggestion_modal_cartoonify_3)),
    MAKE_ME_OLD(R.string.menu_makemeold,
        intArrayOf(R.string.home_dialog_make_me_old_title_1, R.string.home_dialog_make_me_old_title_2, R.string.home_dialog_make_me_old_title_3),
        intArrayOf(R.drawable.suggestion_modal_makemeold_1, R.drawable.suggestion_modal_makemeold_2, R.drawable.suggestion_modal_makemeold_3)),
    ANIME_EYES(R.string.menu_anime_eyes,
        intArrayOf(R.string.home_dialog_anime_eyes_title_1, R.string.home_dialog_anime_eyes_title_2, R.string.home_dialog_anime_eyes_title_3),
        intArrayOf(R.drawable.suggestion_modal_anineeyes_1, R.drawable.suggestion_modal_anineeyes_2, R.drawable.suggestion_modal_anineeyes_3)),
    PHOTO_ENHANCER(R.string.photo_enhancer,
        intArrayOf(R.string.home_dialog_photo_enhancer_title_1, R.string.home_dialog_photo_enhancer_title_2, R.string.home_dialog_photo_enhancer_title_3),
        intArrayOf(R.drawable.suggestion_modal_photoenhancer_1, R.drawable.suggestion_modal_photoenhancer_2, R.drawable.suggestion_modal_photoenhancer_3));

    /** The pages of this feature's suggestion: its titles and images; the last button opens it. */
    fun buildDialog(activity: Activity) = Dialog(titleRes.indices.map { i ->
        HomeDialogPage(
            activity.getString(titleRes[i]),
            activity.getString(labelRes),
            imageRes[i],
            activity.getString(if (i == titleRes.size - 1) R.string.subs_continue else R.string.mym_tutorial_next)
        )
    })

    /**
     * A plain holder for the pages built by buildDialog; the list is fixed when it is constructed.
     */
    class Dialog(private val pages: List<HomeDialogPage>) {
        // The return type is nullable, but this always returns the list given to the constructor.
        fun getPages(): List<HomeDialogPage>? = pages
    }

    /**
     * menuList builds a new list on each call; the other six constants are never included.
     */
    companion object {
        /** The features suggested on the first launches, one per launch. */
        @JvmStatic
        fun menuList(): List<AppHomeMenu> = listOf(PHOTO_EDITOR, COLLAGE_MAKER, BACKGROUND_CHANGER)
    }
}
