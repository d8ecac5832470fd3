package app.adapter

import androidx.recyclerview.widget.RecyclerView

/** An item that holds other items. */
interface ParentAdapter<VH : RecyclerView.ViewHolder>
