/*
 * Keeps a horizontal tab strip in step with a ViewPager. The adapter stores the marked tab
 * position: this layout writes it from pager callbacks, and the subclass reads it while binding. A
 * rebind after each change therefore draws the new mark.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features.sticker.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/** A strip of tabs for a ViewPager: tapping a tab turns the pager, turning the pager marks the tab. */
public class RecyclerTabLayout extends RecyclerView {

    /**
     * Subclasses bind each tab from getCurrentIndicatorPosition, which starts at 0 and is written
     * only through select.
     */
    public abstract static class Adapter<T extends ViewHolder> extends RecyclerView.Adapter<T> {
        protected final ViewPager viewPager;
        private int currentIndicatorPosition;

        protected Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return viewPager;
        }

        public int getCurrentIndicatorPosition() {
            return currentIndicatorPosition;
        }

        public void setCurrentIndicatorPosition(int position) {
            currentIndicatorPosition = position;
        }
    }

    private float positionThreshold = 0.6f;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** How far (0..1) the pager must be dragged before the next tab is marked. */
    public void setPositionThreshold(float threshold) {
        positionThreshold = threshold;
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        setAdapter(adapter);
        adapter.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Marks the next tab once the drag passes the threshold. With 0.6, position 2 at
                // offset 0.7 marks tab 3, and at offset 0.5 it marks tab 2.
                select(adapter, offset > positionThreshold ? position + 1 : position);
            }

            @Override
            public void onPageSelected(int position) {
                select(adapter, position);
            }
        });
        // Marks the pager's current page at once. When that is page 0, select returns early
        // because the stored position is already 0.
        select(adapter, adapter.getViewPager().getCurrentItem());
    }

    private void select(@NonNull Adapter<?> adapter, int position) {
        // Scroll callbacks arrive on every frame, so an unchanged position leaves the strip
        // untouched instead of rebinding every tab.
        if (adapter.getCurrentIndicatorPosition() == position) return;
        adapter.setCurrentIndicatorPosition(position);
        adapter.notifyDataSetChanged();
        scrollToPosition(position);
    }
}
