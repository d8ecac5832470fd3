/*
 * Binds an array of comments to pages inflated from the comment layout, one page per entry in
 * array order. Each bind writes the name, date and text. It then shows the first c.stars of the
 * five star views and hides the rest, tinting them with colors when colors is non-null.
 */
package com.syneno.selfiecamera.photographyapp23.purchase.comment_page

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.syneno.selfiecamera.photographyapp23.purchase.R
import comments.Comment

/** One page per comment: name, date, text and its stars (tinted with colors when given). */
class CommentPagerAdapter(
    private val activity: FragmentActivity,
    private val comments: Array<Comment>,
    private val colors: ColorStateList?
) : RecyclerView.Adapter<CommentPagerAdapter.Page>() {

    class Page(view: View) : RecyclerView.ViewHolder(view)

    private val stars = intArrayOf(R.id.subs_comment_star1, R.id.subs_comment_star2, R.id.subs_comment_star3,
        R.id.subs_comment_star4, R.id.subs_comment_star5)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Page(activity.layoutInflater.inflate(R.layout.subs_layout_comment_page, parent, false))

    override fun getItemCount() = comments.size

    override fun onBindViewHolder(holder: Page, position: Int) {
        val v = holder.itemView
        val c = comments[position]
        v.findViewById<TextView>(R.id.subs_comment_name)?.text = c.name
        v.findViewById<TextView>(R.id.subs_comment_date)?.text = c.date
        v.findViewById<TextView>(R.id.subs_comment_comment)?.text = c.comment
        stars.forEachIndexed { i, id ->
            v.findViewById<ImageView>(id)?.apply {
                // INVISIBLE keeps each hidden star's space, so the row does not shift. Example:
                // stars = 3 shows the first three stars and hides the last two; 0 or less hides
                // all five.
                visibility = if (i < c.stars) View.VISIBLE else View.INVISIBLE
                // The tint is set but never cleared, so when colors is null the layout's own tint
                // stays.
                if (colors != null) imageTintList = colors
            }
        }
    }
}
