/*
 * Shows a list of ImageItem rows in a RecyclerView and reports taps to an ItemClickListener. Each
 * row is inflated from the layout id given to the constructor, and that layout must contain
 * imageIcon and imageLoadProgressBar. Binding picks a row's look from iconRes alone. A non-zero
 * resource is set directly; otherwise the url is loaded through Glide, and the progress view stays
 * visible until Glide answers either way. The list is kept as the caller passed it, so later
 * changes to it need the usual notify calls.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syneno.selfiecamera.photographyapp23.image_cropper.R;

import java.util.List;

/** Rows of the background picker: an icon item, or a remote image with a spinner until it loads. */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.Holder> {

    public interface ItemClickListener {
        void onBackgroundItemSelected(ImageItem item);
    }

    /**
     * One row: either a local icon resource, or 0 with a url to fetch. The adapter itself decides
     * by iconRes and url; type is carried along for the listener.
     */
    public static class ImageItem {
        public final int iconRes;
        public final String url;
        public final ImageItemType type;

        public ImageItem(int iconRes, String url, ImageItemType type) {
            this.iconRes = iconRes;
            this.url = url;
            this.type = type;
        }

        public ImageItemType getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final View progress;

        Holder(View v) {
            super(v);
            icon = v.findViewById(R.id.imageIcon);
            progress = v.findViewById(R.id.imageLoadProgressBar);
        }
    }

    private final Context context;
    private final int layoutRes;
    private final List<ImageItem> items;
    private final ItemClickListener listener;

    public ImageListAdapter(Context context, int layoutRes, List<ImageItem> items, ItemClickListener listener) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageItem item = items.get(position);
        // The listener is set again on every bind, so a recycled holder reports the item it now
        // shows.
        holder.itemView.setOnClickListener(v -> listener.onBackgroundItemSelected(item));
        if (item.iconRes != 0) {
            holder.progress.setVisibility(View.GONE);
            // Cancels any Glide load still pending on this recycled view, so a remote image that
            // finishes later cannot replace the icon.
            Glide.with(context).clear(holder.icon);
            holder.icon.setImageResource(item.iconRes);
            return;
        }
        holder.progress.setVisibility(View.VISIBLE);
        // Both callbacks only hide the spinner. Returning false lets Glide go on to set the result
        // into the view itself.
        Glide.with(context).load(item.url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                holder.progress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                holder.progress.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
