/*
 * Supplies the sticker category tabs for RecyclerTabLayout. Each tab shows one icon, with the
 * marked tab at full opacity and the others faded. A tap turns the pager to that tab's page. The
 * page change then comes back through RecyclerTabLayout, which updates the marked position and
 * rebinds.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features.sticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import tracking.ClickUtilsKt;

/** One icon tab per sticker page, in the pages' order. */
public class StickerPagerAdapter extends RecyclerTabLayout.Adapter<StickerPagerAdapter.Holder> {
    /**
     * Both the tab count and the icon order come from this array, so it must hold one entry per
     * pager page, in the pages' order.
     */
    private static final int[] ICONS = {R.drawable.pe_cat, R.drawable.pe_cheek, R.drawable.pe_diadem, R.drawable.pe_eye,
            R.drawable.pe_giddy, R.drawable.pe_glasses, R.drawable.pe_tie, R.drawable.pe_heard, R.drawable.pe_emoij,
            R.drawable.pe_text, R.drawable.pe_other, R.drawable.pe_muscle, R.drawable.pe_tatoo};
    private final Context context;

    public StickerPagerAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.pe_top_tab_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position indexes ICONS directly, which holds because getItemCount is ICONS.length.
        holder.icon.setImageResource(ICONS[position]);
        holder.itemView.setSelected(position == getCurrentIndicatorPosition());
        holder.itemView.setAlpha(position == getCurrentIndicatorPosition() ? 1f : 0.5f);
    }

    @Override
    public int getItemCount() {
        return ICONS.length;
    }

    public class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image);
            // Inner rather than static so the click can reach getViewPager. The position is read
            // at click time, so it follows any shift since binding.
            ClickUtilsKt.setTrackedClickListener(itemView, "sticker_tab", null, v -> getViewPager().setCurrentItem(getBindingAdapterPosition()));
        }
    }
}
