/*
 * Creates a row's view holder from a layout resource: onCreateViewHolder inflates layoutRes
 * against the parent without attaching it, then passes that view to the subclass's
 * createViewHolder, and subclasses may override inflateView.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class LayoutItem<VH : RecyclerView.ViewHolder> :
    ListItem<VH>(), ParentAdapter<VH> {
    override fun onCreateViewHolder(parent: ViewGroup): VH {
        val context = parent.context
        return createViewHolder(inflateView(context, parent))
    }

    open fun inflateView(ctx: Context, group: ViewGroup): View {
        return LayoutInflater.from(ctx)
            .inflate(layoutRes, group, false)
    }


    abstract val layoutRes: Int

    abstract fun createViewHolder(inflate: View): VH
}
