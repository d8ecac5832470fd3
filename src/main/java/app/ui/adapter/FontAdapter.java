/*
 * Shows a RecyclerView list of font samples and tracks which one is selected. Each row renders its
 * sample with FontCatalog.applyFont using the integer at that position, and the selected row gets
 * a different border drawable. A click stores the row's adapter position in selectedPosition,
 * notifies OnFontClickListener, then rebinds every row so the borders follow the selection.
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

import java.util.List;

import app.content.FontCatalog;

import tracking.ClickUtilsKt;

import androidx.core.content.ContextCompat;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    public List<Integer> fonts;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Row 0 starts selected; setSelectedPosition changes it without notifying, so the caller must
     * refresh the list to redraw the borders.
     */
    public int selectedPosition = 0;
    public OnFontClickListener listener;

    public FontAdapter(Context context, List<Integer> fonts) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.fonts = fonts;
    }

    public interface OnFontClickListener {
        void onFontSelected(View view, int position);
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        FontCatalog.applyFont(context, holder.fontNameView, fonts.get(position));

        // The selected row uses pe_border_view and every other row uses pe_border_black_view.
        holder.wrapperView.setBackground(ContextCompat.getDrawable(context,
                selectedPosition != position
                        ? R.drawable.pe_border_black_view
                        : R.drawable.pe_border_view));
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only recycles a holder within the
        // same position; onCreateViewHolder ignores the type.
        return position;
    }

    @NonNull
    @Override
    public FontAdapter.FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.pe_font_adapter, parent, false);
        return new FontViewHolder(itemView);
    }

    public void setOnFontClickListener(OnFontClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontNameView;
        public ConstraintLayout wrapperView;

        public FontViewHolder(View itemView) {
            super(itemView);
            fontNameView = itemView.findViewById(R.id.font_item);
            wrapperView = itemView.findViewById(R.id.wrapper_font_item);
            ClickUtilsKt.setTrackedAnimatedListener(itemView, "font_adapter_item", null, child -> onItemClicked(itemView, child));
        }

        public final void onItemClicked(final View itemView, View child) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is being
            // removed or a layout pass is pending; that value is stored and passed on as is.
            selectedPosition = getAdapterPosition();
            if (listener != null) {
                listener.onFontSelected(itemView, selectedPosition);
            }
            notifyDataSetChanged();
        }
    }
}
