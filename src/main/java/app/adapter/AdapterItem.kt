/*
 * Lets a list row create, bind, recycle and track its own view holder and id, and name an optional
 * parent adapter.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list row that makes, binds and tracks its own view holder. */
interface AdapterItem<VH : RecyclerView.ViewHolder> {
    fun onBindViewHolder(holder: VH, payloads: List<Any>)
    fun getItemId(): Long
    fun setItemId(identifier: Long)
    fun onFailedToRecycle(holder: VH): Boolean
    fun onViewRecycled(holder: VH)
    fun getParentAdapter(): ParentAdapter<VH>?
    fun isEnabled(): Boolean
    fun onViewDetached(holder: VH)
    fun onViewAttached(holder: VH)
    fun onCreateViewHolder(parent: ViewGroup): VH
}
