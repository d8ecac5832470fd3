/*
 * Shows a RecyclerView list of text shadow presets and tracks which one is selected. Each row's
 * TextView gets the preset's radius, offset and color through setShadowLayer, and the selected row
 * gets a different border drawable. A click notifies OnShadowClickListener first, then records the
 * position and rebinds every row.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.addtext.TextStyle;

import java.util.List;

import tracking.ClickUtilsKt;

import androidx.core.content.ContextCompat;

public class ShadowAdapter extends RecyclerView.Adapter<ShadowAdapter.ShadowViewHolder> {
    public List<TextStyle.ShadowPreset> shadows;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Row 0 starts selected; setSelectedPosition does not notify, so the borders update only on
     * the next rebind.
     */
    public int selectedPosition = 0;
    public OnShadowClickListener listener;

    public ShadowAdapter(Context context, List<TextStyle.ShadowPreset> shadows) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.shadows = shadows;
    }

    public interface OnShadowClickListener {
        void onShadowSelected(View view, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull ShadowViewHolder holder, int position) {
        TextStyle.ShadowPreset shadow = shadows.get(position);
        // setShadowLayer takes radius, dx, dy and color in that order; a radius of 0 removes the
        // shadow layer.
        holder.shadowPreviewView.setShadowLayer(
                shadow.getRadius(),
                shadow.getDx(),
                shadow.getDy(),
                shadow.getColor()
        );
        holder.wrapperView.setBackground(
                ContextCompat.getDrawable(context,
                        selectedPosition != position
                                ? R.drawable.pe_border_black_view
                                : R.drawable.pe_border_view));
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps holders from being recycled across positions.
        return position;
    }

    @NonNull
    @Override
    public ShadowAdapter.ShadowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.pe_shadow_adapter, parent, false);
        return new ShadowViewHolder(itemView);
    }

    public void setOnShadowClickListener(OnShadowClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return shadows.size();
    }

    public class ShadowViewHolder extends RecyclerView.ViewHolder {
        public TextView shadowPreviewView;
        public ConstraintLayout wrapperView;

        public ShadowViewHolder(View itemView) {
            super(itemView);
            // Looks up font_item and wrapper_font_item inside the inflated pe_shadow_adapter
            // layout.
            shadowPreviewView = itemView.findViewById(R.id.font_item);
            wrapperView = itemView.findViewById(R.id.wrapper_font_item);
            // The click is routed through the tracking helper under the tag shadow_adapter_item.
            ClickUtilsKt.setTrackedAnimatedListener(itemView, "shadow_adapter_item", null, child -> onItemClicked(itemView, child));
        }

        private void onItemClicked(final View itemView, View child) {
            if (listener != null) {
                // The listener runs before selectedPosition changes, so during the callback
                // selectedPosition still holds the previous selection, e.g. 0 when the user first
                // taps row 3.
                listener.onShadowSelected(itemView, getAdapterPosition());
            }
            selectedPosition = getAdapterPosition();
            // Rebinding every row moves the selected border from the old row to the new one.
            notifyDataSetChanged();
        }
    }
}
