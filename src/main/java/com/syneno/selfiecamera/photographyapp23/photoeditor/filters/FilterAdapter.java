/*
 * Lists one thumbnail per filter and reports the chosen filter's rule to a listener. The thumbnail
 * list sets the row count, while the names list supplies the rule on a tap, so both must hold the
 * same number of entries in the same order. The selected row is kept here, and rows are rebound so
 * its label shows as selected.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import java.util.List;

import brush.FilterListener;
import tracking.ClickUtilsKt;

/** Thumbnails of the filters; a tap selects the filter rule of that row. */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    private final List<Bitmap> thumbnails;
    private final FilterListener listener;
    private final Context context;
    private final List<String> names;
    /**
     * Starts at 0, so the first row shows as selected until a tap.
     */
    private int selected;

    public FilterAdapter(List<Bitmap> thumbnails, FilterListener listener, Context context, List<String> names) {
        this.thumbnails = thumbnails;
        this.listener = listener;
        this.context = context;
        this.names = names;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pe_row_filter_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.image.setImageBitmap(thumbnails.get(position));
        // Row 0 gets the original label. Every other row uses a string formatted with its
        // position, so row 3 is formatted with 3.
        holder.name.setText(position == 0 ? context.getString(R.string.pe_filter_original) : context.getString(R.string.pe_filter_name, position));
        holder.name.setSelected(position == selected);
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgFilterView);
            name = itemView.findViewById(R.id.txtFilterName);
            ClickUtilsKt.setTrackedClickListener(itemView.findViewById(R.id.wrapFilterItem), "filter_item", null, v -> {
                selected = getBindingAdapterPosition();
                listener.onFilterSelected(names.get(selected));
                // Rebinds every row so the old label loses its selected state and the new one
                // gains it.
                notifyDataSetChanged();
            });
        }
    }
}
