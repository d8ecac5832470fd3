/*
 * Variant of the base adapter with an empty initialize and a default config whose ad interval is
 * 0. With the default single column, nativeAdInterval becomes 0 and no ad rows are built.
 */
package app.listadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DefaultRecyclerAdapter<T, VH extends ItemViewHolder<T>> extends BaseRecyclerAdapter<T, VH, AdapterConfig<?>> {

	public DefaultRecyclerAdapter(Activity activity, int layoutId, List<T> items) {
		super(activity, layoutId, items);
	}

	@Override
	public final void initialize() {

	}

	@Override
	public final AdapterConfig<?> createDefaultConfig() {
		return new AdapterConfig<>().setAdInterval(0);
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Loading types come from the base; any other type, NATIVE_AD included, is inflated from
		// the row layout via createViewHolder, and onBindViewHolder leaves that holder unbound.
		final RecyclerView.ViewHolder result = super.onCreateViewHolder(parent, viewType);
		if (result != null) {
			return result;
		}

		final View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
		return createViewHolder(parent, viewType, view);
	}
}
