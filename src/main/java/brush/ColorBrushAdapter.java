/*
 * Shows one swatch per COLORS entry and marks the row at selected. A tap stores that row's
 * position in selected, hands the entry's string to ToolAdapterListener.onColorSelected, and
 * rebinds every row, so only the new choice shows as marked.
 */
package brush;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import tracking.ClickUtilsKt;

/** The paint colours; a tap reports the colour as "#RRGGBB". */
public class ColorBrushAdapter extends RecyclerView.Adapter<ColorBrushAdapter.Holder> {
    /**
     * Color.parseColor reads each entry at bind time, so every entry must stay a parseable colour
     * string.
     */
    public static final String[] COLORS = {"#000000", "#FFFFFF", "#F44336", "#E91E63", "#9C27B0", "#3F51B5",
            "#2196F3", "#00BCD4", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800", "#795548", "#9E9E9E"};
    private final ToolAdapterListener listener;
    /**
     * Starts at 0, so the first swatch is marked until a tap or setSelectedPosition changes it.
     */
    private int selected;

    public ColorBrushAdapter(Context context, ToolAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the value; rows that are already bound change only after the adapter is
     * notified.
     */
    public void setSelectedPosition(int position) {
        selected = position;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pe_color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.color.setBackgroundColor(Color.parseColor(COLORS[position]));
        holder.itemView.setSelected(position == selected);
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public class Holder extends RecyclerView.ViewHolder {
        final View color;

        Holder(View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.colorView);
            ClickUtilsKt.setTrackedClickListener(itemView, "brush_color_item", null, v -> {
                selected = getBindingAdapterPosition();
                listener.onColorSelected(COLORS[selected]);
                // A full rebind is needed because the row that held the mark before is not
                // tracked.
                notifyDataSetChanged();
            });
        }
    }
}
