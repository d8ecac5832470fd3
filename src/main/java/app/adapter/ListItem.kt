/*
 * Keeps the per-row state an adapter reads (parent adapter, selected, enabled, selectable, id) and
 * supplies empty recycle and attach callbacks. The base bind only copies isSelected() onto the row
 * view's selected state. Equality needs the same runtime class and equal ids, and hashCode uses
 * the id alone, so equal items always hash alike.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class ListItem<VH : RecyclerView.ViewHolder> : AdapterItem<VH> {
    @JvmField
    var parentAdapter: ParentAdapter<VH>? = null
    var selected: Boolean = false
    /**
     * -1 marks an item with no id yet; setItemId replaces it, and two unset items of the same
     * class compare equal.
     */
    var identifier: Long = -1L
    var enabled: Boolean = true
    var selectable: Boolean = true

    override fun onBindViewHolder(holder: VH, payloads: List<Any>) {
        holder.itemView.isSelected = isSelected()
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other != null &&
                javaClass == other.javaClass &&
                getItemId() == (other as? ListItem<*>)?.getItemId()
    }


    override fun getItemId(): Long {
        return identifier
    }

    override fun onFailedToRecycle(holder: VH): Boolean {
        return false
    }

    override fun onViewRecycled(holder: VH) {
    }

    override fun getParentAdapter(): ParentAdapter<VH>? {
        return parentAdapter
    }

    override fun setItemId(identifier: Long) {
        this.identifier = identifier
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    open fun isSelected(): Boolean {
        return selected
    }

    override fun hashCode(): Int {
        return getItemId().hashCode()
    }

    override fun onViewDetached(holder: VH) {
    }

    override fun onViewAttached(holder: VH) {
    }
}
