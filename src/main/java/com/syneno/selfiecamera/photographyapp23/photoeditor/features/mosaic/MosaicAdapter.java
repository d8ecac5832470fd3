/*
 * Builds a horizontal picker of mosaic styles from a fixed list of six MosaicItem entries, one
 * thumbnail per row. Tapping a row stores its position in selectedPosition, passes that item to
 * the OnItemClickListener, and rebinds every row so that only the selected row shows an accent
 * border. Selection starts at position 0, the int default, so the blur item is highlighted before
 * any tap.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features.mosaic;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import app.content.ImageUtils;

import tracking.ClickUtilsKt;

import androidx.core.content.ContextCompat;

public class MosaicAdapter extends RecyclerView.Adapter<MosaicAdapter.ItemViewHolder> {

    public interface OnItemClickListener {
        void onItemClicked(MosaicItem item);
    }
    /**
     * Filled once in the constructor and not changed here. The order sets each item's position, so
     * index 0 is the blur style.
     */
    public List<MosaicItem> items = new ArrayList<>();
    public int selectedPosition;
    public Context context;
    public OnItemClickListener listener;
    public int borderWidth;

    public enum MosaicType {
        BLUR, MOSAIC, SHADER;

        public static MosaicType[] getAllTypes() {
            return new MosaicType[]{BLUR, MOSAIC, SHADER};
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;

        /**
         * Runs through the tracked click listener set in the constructor. The bound check keeps
         * positions past the list from reaching the listener. notifyDataSetChanged rebinds all
         * rows, which removes the border from the previously selected row.
         */
        private void onItemTapped(View view) {
            selectedPosition = getAdapterPosition();
            if (selectedPosition < items.size()) {
                listener.onItemClicked(items.get(selectedPosition));
            }
            notifyDataSetChanged();
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.splash);
            ClickUtilsKt.setOnTrackedClickListener(itemView, "mosaic_item", null, v -> onItemTapped(v));
        }
    }

    public MosaicAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Converts 5 dp to pixels once here and reuses the value for every row.
        borderWidth = ImageUtils.dpToPx(context, 5);

        items.add(new MosaicItem(R.drawable.pe_mosaic_blue, 0, MosaicType.BLUR));
        items.add(new MosaicItem(R.drawable.pe_mosaic_2, 0, MosaicType.MOSAIC));
        items.add(new MosaicItem(R.drawable.pe_mosaic_3, R.drawable.pe_mosaic_33, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.pe_mosaic_4, R.drawable.pe_mosaic_44, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.pe_mosaic_5, R.drawable.pe_mosaic_55, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.pe_mosaic_6, R.drawable.pe_mosaic_66, MosaicType.SHADER));
    }

    /**
     * overlayRes is 0 for the blur and mosaic items, and each shader item names a second drawable.
     * For the first two types the dialog builds its own effect bitmap from the source.
     */
    public static class MosaicItem {
        public int thumbnailRes;
        public int overlayRes;
        public MosaicType type;

        public MosaicItem(int thumbnail, int image, MosaicType type) {
            this.thumbnailRes = thumbnail;
            this.type = type;
            this.overlayRes = image;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Glide.with(context).load(items.get(position).thumbnailRes).into(holder.imageView);
        // Both branches set the same width and only the colour differs. An unselected row keeps a
        // transparent border, so its thumbnail stays the same size as the selected one. Setting
        // both values in each branch also resets holders that are recycled from another position.
        if (selectedPosition == position) {
            holder.imageView.setBorderColor(ContextCompat.getColor(context, R.color.pe_colorAccent));
            holder.imageView.setBorderWidth(borderWidth);
        } else {
            holder.imageView.setBorderColor(Color.TRANSPARENT);
            holder.imageView.setBorderWidth(borderWidth);
        }
    }

    @NonNull
    @Override
    public MosaicAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows reuse the pe_splash_view layout, and ItemViewHolder looks up its splash image view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pe_splash_view, parent, false);
        return new MosaicAdapter.ItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
