/*
 * Base holder for list rows; BaseRecyclerAdapter calls bind with the host activity, the item, and
 * its index in the items list rather than its row position.
 */
package app.listadapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {

	public ItemViewHolder(@NonNull View itemView) {
		super(itemView);
	}

	public abstract void bind(Activity activity, T data, int position);
}
