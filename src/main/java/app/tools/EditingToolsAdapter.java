/*
 * Builds the list of editing tools shown as icon-and-title rows in a RecyclerView and forwards
 * taps as a ToolType. The list is fixed in the constructor: one set for single-photo editing,
 * another when the two-argument constructor is used. Binding copies each ToolItem's title and icon
 * resources into the row. A tap on the row's container looks up the item at the tapped position
 * and hands its tool to the listener.
 */
package app.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import tracking.ClickUtilsKt;

public class EditingToolsAdapter extends RecyclerView.Adapter<EditingToolsAdapter.EditingToolViewHolder> {
    /**
     * Row order is the order of the add calls in the chosen constructor; positions passed back on
     * tap index into this list.
     */
    public List<ToolItem> items = new ArrayList<>();
    public OnToolSelectedListener listener;

    /**
     * Thirteen tools, beginning with crop and ending with adjust; the listener is stored unchecked
     * and is called on every tap, so it must not be null.
     */
    public EditingToolsAdapter(OnToolSelectedListener listener) {
        this.listener = listener;
        items.add(new ToolItem(R.string.pe_tool_crop, R.drawable.pe_ic_crop_two, ToolType.CROP));
        items.add(new ToolItem(R.string.pe_tool_beauty, R.drawable.pe_beauty, ToolType.BEAUTY));
        items.add(new ToolItem(R.string.pe_tool_body_warper, R.drawable.pe_ic_warper_white, ToolType.BODY_WARPER));
        items.add(new ToolItem(R.string.pe_tool_filter, R.drawable.pe_ic_filter_two, ToolType.FILTER));
        items.add(new ToolItem(R.string.pe_tool_overlay, R.drawable.pe_ic_overlay_two, ToolType.OVERLAY));
        items.add(new ToolItem(R.string.pe_label_text, R.drawable.pe_ic_text_two, ToolType.TEXT));
        items.add(new ToolItem(R.string.pe_tool_brush, R.drawable.pe_ic_paint_two, ToolType.BRUSH));
        items.add(new ToolItem(R.string.pe_tool_blur, R.drawable.pe_ic_blur_two, ToolType.BLUR));
        items.add(new ToolItem(R.string.pe_tool_fit, R.drawable.pe_ic_insta_two, ToolType.INSTA));
        items.add(new ToolItem(R.string.pe_tool_splash, R.drawable.pe_ic_splash_two, ToolType.SPLASH));
        items.add(new ToolItem(R.string.pe_tool_mosaic, R.drawable.pe_mosaic, ToolType.MOSAIC));
        items.add(new ToolItem(R.string.pe_tool_sticker, R.drawable.pe_ic_sticker_two, ToolType.STICKER));
        items.add(new ToolItem(R.string.pe_tool_adjust, R.drawable.pe_ic_adjust_two, ToolType.ADJUST));
    }

    /**
     * Seven tools for the collage screen, starting with layout, border and ratio; filter, sticker
     * and text reuse the same title and icon resources as the single-photo list.
     */
    public EditingToolsAdapter(OnToolSelectedListener listener, boolean collage) {
        this.listener = listener;
        items.add(new ToolItem(R.string.pe_tool_layout, R.drawable.pe_ic_collage, ToolType.LAYOUT));
        items.add(new ToolItem(R.string.pe_tool_border, R.drawable.pe_ic_border, ToolType.BORDER));
        items.add(new ToolItem(R.string.pe_tool_ratio, R.drawable.pe_ic_ratio, ToolType.RATIO));
        items.add(new ToolItem(R.string.pe_tool_filter, R.drawable.pe_ic_filter_two, ToolType.FILTER));
        items.add(new ToolItem(R.string.pe_tool_sticker, R.drawable.pe_ic_sticker_two, ToolType.STICKER));
        items.add(new ToolItem(R.string.pe_label_text, R.drawable.pe_ic_text_two, ToolType.TEXT));
        items.add(new ToolItem(R.string.pe_tool_bg, R.drawable.pe_background_icon, ToolType.BACKGROUND));
    }

    @Override
    public void onBindViewHolder(@NonNull EditingToolViewHolder holder, int position) {
        ToolItem item = items.get(position);
        holder.title.setText(item.titleRes);
        holder.icon.setImageResource(item.iconRes);
    }

    @NonNull
    @Override
    public EditingToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditingToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.pe_row_editing_tools, parent, false
        ));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner class, so each instance holds a reference to its adapter; it pairs string and drawable
     * resource ids with the tool reported on tap.
     */
    public class ToolItem {
        public int titleRes;
        public int iconRes;
        public ToolType tool;

        public ToolItem(int titleRes, int iconRes, ToolType tool) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.tool = tool;
        }
    }

    public class EditingToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public ConstraintLayout container;

        public EditingToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgToolIcon);
            title = itemView.findViewById(R.id.txtTool);
            // The click handler is attached to this container view, found by id, rather than to
            // itemView.
            container = itemView.findViewById(R.id.wrapTool);
            ClickUtilsKt.setTrackedAnimatedListener(container, "editing_tools_item", null, this::onItemClick);
        }

        private void onItemClick(View v) {
            // Uses the layout position at tap time, so the reported tool matches the row as it is
            // currently drawn.
            listener.onToolSelected(items.get(getLayoutPosition()).tool);
        }
    }

    public interface OnToolSelectedListener {
        void onToolSelected(ToolType type);
    }
}
