/*
 * Lists the four conversion styles, each pairing a string resource for its label, a drawable
 * thumbnail and the path segment that CartoonUtils.toonify inserts into the request URL.
 */
package com.syneno.selfiecamera.photographyapp23.toonify.remote

import com.syneno.selfiecamera.photographyapp23.toonify.R

enum class ToonType(var toonName: Int, var thumbnail: Int, var toonType: String) {
    TOON(
        R.string.mym_toonify_cp_toon,
        R.drawable.mym_toonify_ic_toonify_default,
        "toonify"
    ),
    EMOJI(
        R.string.mym_toonify_cp_emoji,
        R.drawable.mym_toonify_ic_toonify_emoji,
        "emojify"
    ),
    ZOMBIE(
        R.string.mym_toonify_cp_zombie,
        R.drawable.mym_toonify_ic_toonify_zombi,
        "zombify"
    ),
    HALLOWEEN(
        R.string.mym_toonify_cp_halloween,
        R.drawable.mym_toonify_ic_toonify_hallowen,
        "halloweenify"
    )
}
