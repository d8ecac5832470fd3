package photo.editor

import com.syneno.selfiecamera.photographyapp23.photoeditor.R

/** Sticker categories; the content server names them in lower case (e.g. "six_pack"). */
enum class StickerCategory(private val title: Int, private val icon: Int) {
    ANIME_EYES(R.string.pe_sticker_category_anime_eyes, R.drawable.pe_sticker_ic_eye_contact_white),
    BEARD(R.string.pe_sticker_category_beard, R.drawable.pe_sticker_ic_beard_white),
    CAP(R.string.pe_sticker_category_cap, R.drawable.pe_sticker_ic_cap_white),
    CHEST(R.string.pe_sticker_category_chest, R.drawable.pe_sticker_ic_chest_white),
    CROWN(R.string.pe_sticker_category_crown, R.drawable.pe_sticker_ic_crown_white),
    EARRING(R.string.pe_sticker_category_earring, R.drawable.pe_sticker_ic_earring_white),
    EYE_CONTACT(R.string.pe_sticker_category_eye_contact, R.drawable.pe_sticker_ic_eye_contact_white),
    EYEBROW(R.string.pe_sticker_category_eyebrow, R.drawable.pe_sticker_ic_eyebrow_white),
    EYELASH(R.string.pe_sticker_category_eyelash, R.drawable.pe_sticker_ic_eyelash_white),
    EYESHADOW(R.string.pe_sticker_category_eyeshadow, R.drawable.pe_sticker_ic_eyeshadow_white),
    GLASS(R.string.pe_sticker_category_glass, R.drawable.pe_sticker_ic_glasses_white),
    HAIR_F(R.string.pe_sticker_category_hair_f, R.drawable.pe_sticker_ic_hair_white),
    HAIR_M(R.string.pe_sticker_category_hair_m, R.drawable.pe_sticker_ic_hair_white),
    HAT(R.string.pe_sticker_category_hat, R.drawable.pe_sticker_ic_hat_white),
    LIP(R.string.pe_sticker_category_lip, R.drawable.pe_sticker_ic_lip_white),
    MUSTACHE(R.string.pe_sticker_category_mustache, R.drawable.pe_sticker_ic_mustache_white),
    NECKLACE(R.string.pe_sticker_category_necklace, R.drawable.pe_sticker_ic_necklace_white),
    SIX_PACK(R.string.pe_sticker_category_six_pack, R.drawable.pe_sticker_ic_six_pack_white),
    TATTOO(R.string.pe_sticker_category_tattoo, R.drawable.pe_sticker_ic_tattoo_white);

    fun titleRes(): Int = title
    fun iconRes(): Int = icon
}
