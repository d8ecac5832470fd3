/*
 * Shows six tools that act on a single piece (replace, crop, filter, rotate, horizontal flip and
 * vertical flip) as rows in a RecyclerView and reports the tapped tool as a ToolType. Items are
 * fixed in the constructor and bound by copying their title and icon resources. A tap on the whole
 * row looks up the item at its position and passes its tool to the listener.
 */
package app.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import tracking.ClickUtilsKt;

public class PieceToolsAdapter extends RecyclerView.Adapter<PieceToolsAdapter.PieceToolViewHolder> {

    public List<PieceToolItem> items = new ArrayList<>();

    public OnPieceToolListener listener;

    /**
     * The listener is stored unchecked and called on every tap without a null test, so callers
     * must pass a non-null one.
     */
    public PieceToolsAdapter(OnPieceToolListener listener) {
        this.listener = listener;
        items.add(new PieceToolItem(R.string.pe_tool_change, R.drawable.pe_bg_icon_white, ToolType.REPLACE));
        items.add(new PieceToolItem(R.string.pe_tool_crop, R.drawable.pe_ic_crop_two_white, ToolType.CROP));
        items.add(new PieceToolItem(R.string.pe_tool_filter, R.drawable.pe_ic_filter_two_white, ToolType.FILTER));
        items.add(new PieceToolItem(R.string.pe_tool_rotate, R.drawable.pe_rotate_white, ToolType.ROTATE));
        items.add(new PieceToolItem(R.string.pe_tool_h_flip, R.drawable.pe_h_flip_white, ToolType.H_FLIP));
        items.add(new PieceToolItem(R.string.pe_tool_v_flip, R.drawable.pe_v_flip_white, ToolType.V_FLIP));
    }

    @Override
    public void onBindViewHolder(@NonNull PieceToolViewHolder holder, int position) {
        PieceToolItem item = items.get(position);
        holder.title.setText(item.titleRes);
        holder.icon.setImageResource(item.iconRes);
    }

    @NonNull
    @Override
    public PieceToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PieceToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.pe_row_piece_tools, parent, false
        ));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static nested class, unlike the editing tools item, so it holds no reference to the adapter.
     */
    public static class PieceToolItem {
        public int titleRes;
        public int iconRes;
        public ToolType tool;

        public PieceToolItem(int titleRes, int iconRes, ToolType tool) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.tool = tool;
        }
    }

    public class PieceToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public PieceToolViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgToolIcon);
            title = itemView.findViewById(R.id.txtTool);
            // The whole row view, not just the icon, carries the click handler.
            ClickUtilsKt.setTrackedAnimatedListener(itemView, "piece_tools_item", null, this::onItemClick);
        }

        private void onItemClick(View v) {
            // getLayoutPosition gives the row's position as currently drawn, which indexes items
            // directly as long as the list is not changed without notifying the adapter.
            ToolType type = items.get(getLayoutPosition()).tool;
            listener.onPieceToolSelected(type);
        }
    }

    public interface OnPieceToolListener {
        void onPieceToolSelected(ToolType type);
    }
}
