package stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import app.content.StickerCatalog;
import tracking.ClickUtilsKt;

/** The downloaded stickers of one category; a tap hands the sticker's bitmap to the listener. */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    public interface StickerListener {
        void onStickerImageAdded(Bitmap bitmap);
    }

    private final Context context;
    private final List<String> paths;
    private final StickerListener listener;

    public StickerAdapter(Context context, List<String> paths, StickerListener listener) {
        this.context = context;
        this.paths = paths == null ? new ArrayList<>() : paths;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pe_sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.image.setImageBitmap(StickerCatalog.loadAssetBitmap(context, paths.get(position)));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            ClickUtilsKt.setTrackedClickListener(itemView, "sticker_item", null, v -> {
                Bitmap bitmap = StickerCatalog.loadAssetBitmap(context, paths.get(getBindingAdapterPosition()));
                if (bitmap != null) listener.onStickerImageAdded(bitmap);
            });
        }
    }
}
