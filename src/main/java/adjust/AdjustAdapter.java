/*
 * Lists four image adjustments by name and tracks which one is selected. Each adjustment maps its
 * 0..1 bar position onto its own value range for BrushDrawingController. Tapping a row selects it,
 * redraws the rows and hands the AdjustItem to AdjustListener; from then on the bar drives
 * applyIntensity on that item. getAdjustFilter turns all the current values into one filter rule
 * string.
 */
package adjust;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import java.util.Arrays;
import java.util.List;

import app.editor.core.BrushDrawingController;
import tracking.ClickUtilsKt;

/** The adjustments, one rule each in one filter; the bar sets the value of the selected one. */
public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.Holder> {

    public static class AdjustItem {
        public final int index, nameRes;
        public final String rule;
        public final float min, max;
        /** The bar position 0..1 of the current value. */
        public float value;

        AdjustItem(int index, int nameRes, String rule, float min, float neutral, float max) {
            this.index = index;
            this.nameRes = nameRes;
            this.rule = rule;
            this.min = min;
            this.max = max;
            // Starts at the neutral value's share of the range. For contrast that is (1 - 0.2) /
            // 1.6 = 0.5, and for sharpen it is (0 + 1) / 4 = 0.25.
            this.value = (neutral - min) / (max - min);
        }

        /**
         * Stores the bar position and sends the mapped value along with this item's index. For
         * example, sharpen at 0.75 gives -1 + 4 * 0.75 = 2.
         */
        public void applyIntensity(BrushDrawingController controller, float position, boolean shouldProcess) {
            value = position;
            controller.setFilterIntensity(min + (max - min) * position, index, shouldProcess);
        }
    }

    private final List<AdjustItem> items;
    private final AdjustListener listener;
    /**
     * Starts at 0, so brightness is the selected row before any tap.
     */
    private int selected;

    public AdjustAdapter(Context context, AdjustListener listener) {
        this.listener = listener;
        items = Arrays.asList(
                new AdjustItem(0, R.string.pe_brightness, "brightness", -0.5f, 0, 0.5f),
                new AdjustItem(1, R.string.pe_contrast, "contrast", 0.2f, 1, 1.8f),
                new AdjustItem(2, R.string.pe_saturation, "saturation", 0, 1, 2),
                new AdjustItem(3, R.string.pe_sharpen, "sharpen", -1, 0, 3));
    }

    /** One rule per adjustment at its neutral value, in index order. */
    public String getAdjustFilter() {
        StringBuilder rules = new StringBuilder();
        // Each rule uses the value mapped from the stored bar position, so the string reflects the
        // latest applyIntensity calls. trim drops the final space.
        for (AdjustItem item : items) rules.append("@adjust ").append(item.rule).append(' ').append(item.min + (item.max - item.min) * item.value).append(' ');
        return rules.toString().trim();
    }

    public AdjustItem getCurrentItem() {
        return items.get(selected);
    }

    public void setSelectedIndex(int index) {
        selected = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pe_row_adjust_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(items.get(position).nameRes);
        holder.name.setSelected(position == selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Not static, so its click handler can reach setSelectedIndex and the adapter's listener.
     */
    public class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text);
            ClickUtilsKt.setTrackedClickListener(itemView, "adjust_item", null, v -> {
                // Selecting first is what makes getCurrentItem return the tapped item for the
                // listener.
                setSelectedIndex(getBindingAdapterPosition());
                listener.onAdjustItemSelected(getCurrentItem());
            });
        }
    }
}
