/*
 * A ViewPager used as a horizontal picker, with an adapter and two item types for icon or color
 * swatches. It sizes itself to its tallest page and sets a negative page margin so that each page
 * starts only item_width dp after the previous one, which brings neighbouring pages into view.
 * CarouselAdapter inflates one view per PickerItem, showing either its drawable in the icon view
 * or its parsed color in the color view. setAdapter raises the offscreen limit to the item count
 * so every page stays created.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.content.ImageUtils;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import java.util.List;

public class CarouselPicker extends ViewPager {
    public Context context;
    /**
     * Item spacing in dp, read from the item_width attribute; it defaults to 15 when the attribute
     * is absent.
     */
    public int itemWidth;

    public static final int[] styleAttrs = {
            R.attr.item_width
    };

    public CarouselPicker(Context context) {
        this(context, null);
        this.context = context;
    }

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        // Turning off child clipping lets overlapping neighbour pages draw outside their own
        // bounds.
        setClipChildren(false);
        setFadingEdgeLength(0);

        TypedArray array = context.obtainStyledAttributes(attrs, styleAttrs, 0, 0);
        itemWidth = array.getInt(0, 15);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Each child is measured with an unspecified height and the tallest wins, which is then
        // forced as the exact pager height. For example, pages of 80 and 96 px give 96 px, and no
        // children give 0.
        for ( int i=0; i < getChildCount(); i++ ){
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if ( h > height ) height = h;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With a measured width of 1080 px and itemWidth converting to 45 px, the margin is -1035,
        // so each page starts 45 px after the one before it.
        setPageMargin(-getMeasuredWidth() + ImageUtils.dpToPx(context, itemWidth));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);

        // All pages are kept alive at once. The adapter must be non-null, because its count is
        // read here.
        setOffscreenPageLimit(adapter.getCount());
    }

    /**
     * The color string is later passed to Color.parseColor, so it must be a form that method
     * accepts, such as "#FF0000".
     */
    public static class ColorItem implements PickerItem {
        public String color;

        public ColorItem(String color) {
            this.color = color;
        }

        @Override
        public boolean isDrawable() {
            return false;
        }

        @Override
        public Drawable getDrawable() {
            return null;
        }

        @Override
        public Bitmap getBitmap2() {
            return null;
        }

        @Override
        public String getColor() {
            return this.color;
        }
    }

    public static class DrawableItem implements PickerItem {
        public Drawable drawable;
        public Bitmap bitmap;

        /**
         * The drawable must be a BitmapDrawable, because the constructor casts it to read its
         * bitmap.
         */
        public DrawableItem(Drawable drawable) {
            this.drawable = drawable;
            this.bitmap = ((BitmapDrawable)drawable).getBitmap();
        }

        @Override
        public boolean isDrawable() {
            return true;
        }

        @Override
        public Drawable getDrawable() {
            return this.drawable;
        }

        @Override
        public Bitmap getBitmap2() {
            return this.bitmap;
        }

        @Override
        public String getColor() {
            return null;
        }
    }

    public static class CarouselAdapter extends PagerAdapter {
        public List<PickerItem> items;
        public Context context;
        public int layoutResId;
        public int selectedIndex = 0;

        public CarouselAdapter(Context context, List<PickerItem> items, int layoutId) {
            this.context = context;
            this.layoutResId = layoutId;
            this.items = items;

            // A layout id of 0 selects the default carousel item layout.
            if (this.layoutResId == 0) {
                this.layoutResId = R.layout.pe_carousel_picker;
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The inflated layout must contain views with the icon and color ids, since both are
            // used without null checks.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            ImageView iconView = view.findViewById(R.id.icon);
            View colorView = view.findViewById(R.id.color);

            PickerItem item = items.get(position);
            iconView.setVisibility(View.VISIBLE);
            if (item.isDrawable()) {
                iconView.setVisibility(View.VISIBLE);
                colorView.setVisibility(View.GONE);
                iconView.setImageDrawable(item.getDrawable());
            } else {
                // A non-drawable item with a null color leaves the icon visible and the color view
                // as it was inflated.
                if (item.getColor() != null) {
                    iconView.setVisibility(View.GONE);
                    colorView.setVisibility(View.VISIBLE);
                    // Color.parseColor throws IllegalArgumentException for an unrecognised string.
                    colorView.setBackgroundColor(Color.parseColor(item.getColor()));
                }
            }
            // The position is stored as the view's tag so the page can be matched back to its item
            // index.
            view.setTag(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Identity is enough here, because instantiateItem returns the page view itself as the
            // key.
            return view == o;
        }
    }

    /**
     * isDrawable decides which branch instantiateItem takes: drawable items use getDrawable, and
     * all others use getColor.
     */
    public interface PickerItem {
        boolean isDrawable();
        Drawable getDrawable();
        Bitmap getBitmap2();
        String getColor();
    }
}
