/*
 * Lists fixed aspect-ratio choices in a RecyclerView and tracks which one is selected. Each row
 * shows the item's normal icon, or its selected icon when its position equals selectedPosition. A
 * tap on a different row stores the new item and index, tells the listener, then rebinds every row
 * so that only one row shows the selected icon. selectedRatio and selectedPosition start at the
 * first item and index 0, and must keep pointing at the same entry.
 */
package app.ratio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import java.util.Arrays;
import java.util.List;

import tracking.ClickUtilsKt;

public class AspectRatioAdapter extends RecyclerView.Adapter<AspectRatioAdapter.AspectRatioViewHolder> {

    /**
     * Fixed-size list from Arrays.asList; entries can be replaced, but adding or removing throws
     * UnsupportedOperationException.
     */
    public List<AspectRatioItem> ratios;

    public AspectRatioItem selectedRatio;
    public OnRatioSelectedListener listener;

    public int selectedPosition = 0;

    public AspectRatioAdapter() {
        // Index 0 is a 10 by 10 entry drawn with the free-crop icons; its getRatio is 1.0, the
        // same as the 1:1 entry after it.
        ratios = Arrays.asList(
                new AspectRatioItem(10, 10, R.drawable.pe_crop_free, R.drawable.pe_ratio_crop_free_click),
                new AspectRatioItem(1, 1, R.drawable.pe_ratio_1_1, R.drawable.pe_ratio_1_1_click),
                new AspectRatioItem(4, 3, R.drawable.pe_ratio_4_3, R.drawable.pe_ratio_4_3_click),
                new AspectRatioItem(3, 4, R.drawable.pe_ratio_3_4, R.drawable.pe_ratio_3_4_click),
                new AspectRatioItem(5, 4, R.drawable.pe_ratio_5_4, R.drawable.pe_ratio_5_4_click),
                new AspectRatioItem(4, 5, R.drawable.pe_ratio_4_5, R.drawable.pe_ratio_4_5_click),
                new AspectRatioItem(3, 2, R.drawable.pe_ratio_3_2, R.drawable.pe_ratio_3_2_click),
                new AspectRatioItem(2, 3, R.drawable.pe_ratio_2_3, R.drawable.pe_ratio_2_3_click),
                new AspectRatioItem(9, 16, R.drawable.pe_ratio_9_16, R.drawable.pe_ratio_9_16_click),
                new AspectRatioItem(16, 9, R.drawable.pe_ratio_16_9, R.drawable.pe_ratio_16_9_click)
        );
        selectedRatio = ratios.get(0);
    }

    public AspectRatioAdapter(boolean showFree) {
        // Same choices without the free-crop entry, so index 0 here is 1:1 and every later index
        // is one lower than in the no-argument list.
        ratios = Arrays.asList(
                new AspectRatioItem(1, 1, R.drawable.pe_ratio_1_1, R.drawable.pe_ratio_1_1_click),
                new AspectRatioItem(4, 3, R.drawable.pe_ratio_4_3, R.drawable.pe_ratio_4_3_click),
                new AspectRatioItem(3, 4, R.drawable.pe_ratio_3_4, R.drawable.pe_ratio_3_4_click),
                new AspectRatioItem(5, 4, R.drawable.pe_ratio_5_4, R.drawable.pe_ratio_5_4_click),
                new AspectRatioItem(4, 5, R.drawable.pe_ratio_4_5, R.drawable.pe_ratio_4_5_click),
                new AspectRatioItem(3, 2, R.drawable.pe_ratio_3_2, R.drawable.pe_ratio_3_2_click),
                new AspectRatioItem(2, 3, R.drawable.pe_ratio_2_3, R.drawable.pe_ratio_2_3_click),
                new AspectRatioItem(9, 16, R.drawable.pe_ratio_9_16, R.drawable.pe_ratio_9_16_click),
                new AspectRatioItem(16, 9, R.drawable.pe_ratio_16_9, R.drawable.pe_ratio_16_9_click)
        );
        selectedRatio = ratios.get(0);
    }

    @Override
    public AspectRatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AspectRatioViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.pe_item_aspect_ratio, parent, false
        ));
    }

    @Override
    public void onBindViewHolder(@NonNull AspectRatioViewHolder holder, int position) {
        AspectRatioItem ratio = ratios.get(position);
        if (position == selectedPosition) {
            holder.previewView.setImageResource(ratio.getSelectedIcon());
        } else {
            holder.previewView.setImageResource(ratio.getIcon());
        }
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    public class AspectRatioViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {

        public ImageView previewView;

        public AspectRatioViewHolder(View itemView) {
            super(itemView);
            previewView = itemView.findViewById(R.id.aspect_ratio_preview);
            ClickUtilsKt.setTrackedClickListener(previewView, "photo_editor_ratio_view_click", null, this);
        }

        @Override
        public void onClick(View v) {
            // Tapping the row that is already selected does nothing, so the listener is not called
            // twice for the same ratio.
            if (selectedPosition != getBindingAdapterPosition()) {
                selectedRatio = ratios.get(getBindingAdapterPosition());
                selectedPosition = getBindingAdapterPosition();

                // The listener is optional; the selection state is updated even when none is set.
                if (listener != null)
                    listener.onRatioSelected(selectedRatio);

                // Rebinds all rows so the previously selected row falls back to its plain icon.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Changes only the highlighted index: selectedRatio is not updated and no redraw is requested,
     * so callers must keep the two in step and refresh the list themselves.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setListener(OnRatioSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnRatioSelectedListener {
        /**
         * Receives the chosen AspectRatioItem, typed as its AspectRatio base.
         */
        void onRatioSelected(AspectRatio ratio);
    }
}
