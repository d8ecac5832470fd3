/*
 * Lists the brushes from getBrushes and draws a sample of each one when its row binds. A tap works
 * like the colour list: the row's position becomes selected, the listener gets that MagicBrush
 * through onBrushSelected, and every row is rebound to move the mark.
 */
package brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;
import com.syneno.selfiecamera.photographyapp23.photoeditor.others.MagicBrush;

import java.util.Arrays;
import java.util.List;

import tracking.ClickUtilsKt;

/** The magic brushes, each shown by a stamp sample. */
public class MagicBrushAdapter extends RecyclerView.Adapter<MagicBrushAdapter.Holder> {
    private final List<MagicBrush> brushes;
    private final ToolAdapterListener listener;
    /**
     * Starts at 0, so the first brush is marked until something changes it.
     */
    private int selected;

    public MagicBrushAdapter(Context context, ToolAdapterListener listener) {
        this.listener = listener;
        brushes = getBrushes(context);
    }

    /**
     * Static, so the same list can be had without an adapter. Each call builds new MagicBrush
     * objects and returns them in a fixed-size list.
     */
    public static List<MagicBrush> getBrushes(Context context) {
        return Arrays.asList(
                new MagicBrush(true, Color.RED, Color.YELLOW, Color.BLUE),
                new MagicBrush(false, Color.MAGENTA, Color.CYAN),
                new MagicBrush(true, Color.WHITE, Color.LTGRAY),
                new MagicBrush(false, Color.GREEN, Color.rgb(255, 152, 0), Color.rgb(156, 39, 176)));
    }

    public void setSelectedPosition(int position) {
        selected = position;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pe_magic_brush_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A new 96 by 32 bitmap is made on every bind, which is wide enough for three 32-pixel
        // slots.
        Bitmap sample = Bitmap.createBitmap(96, 32, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sample);
        // stamp runs for i = 0, 1 and 2 at x = 16, 48 and 80 (16 + 32 * i), the middle of each
        // slot, with y = 16 and a fresh Paint each time.
        for (int i = 0; i < 3; i++) brushes.get(position).stamp(canvas, new Paint(Paint.ANTI_ALIAS_FLAG), i, 16 + 32 * i, 16, 24);
        holder.image.setImageBitmap(sample);
        holder.itemView.setSelected(position == selected);
    }

    @Override
    public int getItemCount() {
        return brushes.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.magicBrush);
            ClickUtilsKt.setTrackedClickListener(itemView, "magic_brush_item", null, v -> {
                selected = getBindingAdapterPosition();
                listener.onBrushSelected(brushes.get(selected));
                notifyDataSetChanged();
            });
        }
    }
}
