/*
 * Flattens a list of items into RecyclerView rows, each a list item, a native ad slot, a
 * full-screen loading indicator or a trailing loading-page indicator. The constructor picks a
 * config (the subclass's getConfig, else createDefaultConfig), calls initialize, derives
 * nativeAdInterval and builds rows once. getItemCount, getItemViewType and onBindViewHolder all
 * read that row list, so changes to items or the loading flags show only after rows is rebuilt
 * with buildRows.
 */
package app.listadapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Default adapter for any recyclerView
 * used for loading more in infinitive pages
 */
public abstract class BaseRecyclerAdapter<T, VH extends ItemViewHolder<T>, CONF extends AdapterConfig<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items;

    public final Activity activity;

    /**
     * show loading bar
     */
    public boolean showLoading = false;

    /**
     * show loading bar after the last row
     */
    public boolean showLoadingPage = false;

    /**
     * List rows hold an index into items; the other row kinds carry -999999.
     */
    public List<Item> rows;

    public int layoutResId;

    /**
     * adapterConfig for recyclerView
     */
    public CONF config;

    /**
     * whether native ad rows are inserted
     */
    public boolean nativeAdsEnabled;

    /**
     * An ad row is placed before every nth item; 0 turns ads off.
     */
    public int nativeAdInterval;

    /**
     * Constructor
     *
     * @param activity host activity
     * @param id       layout resource of a list row
     * @param items    items
     */
    public BaseRecyclerAdapter(Activity activity, int id, List<T> items) {
        this(activity, id, items, false);
    }

    /**
     * Constructor
     *
     * @param activity    host activity
     * @param id          layout resource of a list row
     * @param items       items
     * @param wrapContent not used
     */
    public BaseRecyclerAdapter(Activity activity, int id, List<T> items, boolean wrapContent) {
        this.activity = activity;
        this.items = items == null ? new ArrayList<>() : items;

        this.layoutResId = id;

        // getConfig is called from the base constructor before the subclass's field initializers
        // run, so an override cannot rely on its own fields.
        this.config = this.getConfig();
        if(this.config == null) {
            this.config = createDefaultConfig();
        }

        // Runs after config is set but before nativeAdInterval and rows are computed, so a
        // subclass can set nativeAdsEnabled or showLoading here and buildRows will pick them up.
        initialize();

		// Without grid mode, multiple columns multiply the interval, for example 2 columns with
		// effective interval 3 put an ad every 6 items, at a row boundary. One column or grid mode
		// uses the raw adInterval; a column count below 1 gives 0.
		if(config.getColumnCount() > 1 && !config.isGridEnabled()) {
			nativeAdInterval = config.getColumnCount() * config.getEffectiveInterval();
		}
		else if (config.getColumnCount() == 1 || config.isGridEnabled()) {
			nativeAdInterval = config.getAdInterval();
		}
		else {
			nativeAdInterval = 0;
		}

        //creates list-rows
        rows = buildRows();
    }

    public abstract CONF createDefaultConfig();

    public abstract void initialize();

    public CONF getConfig(){
        return null;
    }

    /**
     * showLoading wins over everything and yields a single LOADING row; an empty or null item list
     * yields at most a LOADING_PAGE row.
     */
    public final List<Item> buildRows() {
        List<Item> rowList = new ArrayList<>();
        rowList.clear();
        //fill loading indicator
        if (showLoading) {
            rowList.add(new Item(Item.ItemType.LOADING));
            return rowList;
        }

        //if rows are null, return empty
        if (null == this.items || this.items.size() == 0) {
            if (showLoadingPage) {
                rowList.add(new Item(Item.ItemType.LOADING_PAGE));
            }
            return rowList;
        }

        //fill other rows and ads
        for (int i = 0; i < this.items.size(); i++) {

            //fill native ads
            if (nativeAdInterval > 0 && nativeAdsEnabled && i > 0 && i % nativeAdInterval == 0) {
                rowList.add(new Item(Item.ItemType.NATIVE_AD));
            }

            rowList.add(new Item(i));
        }

        //add loading page indicator if required
        if (showLoadingPage) {
            rowList.add(new Item(Item.ItemType.LOADING_PAGE));
        }

        return rowList;
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type is the ItemType ordinal, the same value onCreateViewHolder compares
        // against.
        return rows.get(position).type.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only LIST rows are bound, using the item index stored in the row rather than the adapter
        // position.
        if (rows.get(position).type.ordinal() == Item.ItemType.LIST.ordinal()) {
            int index = rows.get(position).position;
            if (holder instanceof ItemViewHolder<?>) {
                ((ItemViewHolder<T>) holder).bind(activity, items.get(index), index);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        Context context = parent.getContext();
        // LOADING fills the display size, while LOADING_PAGE matches the parent width and wraps
        // its height; both center an 80×80 px progress bar. NATIVE_AD and any other type return
        // null here, leaving them to a subclass override.
        if (viewType == Item.ItemType.LOADING.ordinal() || viewType == Item.ItemType.LOADING_PAGE.ordinal()) {
            //create a centered progress bar
            LinearLayout.LayoutParams lp;
            ProgressBar pb = new ProgressBar(context);
            lp = new LinearLayout.LayoutParams(80, 80);
            pb.setLayoutParams(lp);

            RelativeLayout relativeLayout = new RelativeLayout(context);

            RelativeLayout.LayoutParams containerLp;
            if (viewType == Item.ItemType.LOADING.ordinal()) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                containerLp = new RelativeLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels);
            } else {
                containerLp = new RelativeLayout.LayoutParams(-1, -2);
            }
            relativeLayout.setLayoutParams(containerLp);

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(-2, -2);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(pb, rlp);
            return new ProgressViewHolder(relativeLayout);
        } else if (viewType == Item.ItemType.LIST.ordinal()) {

            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            return createViewHolder(parent, viewType, view);
        }
        return null;
    }

    public abstract VH createViewHolder(ViewGroup parent, int viewType, View view);

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    /**
     * A row entry: its type, plus, for list rows, the index of the item it shows.
     */
    public static class Item {
        public final ItemType type;
        public final int position;

        public Item(int position) {
            this(position, ItemType.LIST);
        }

        public Item(ItemType type) {
            this(-999999, type);
        }

        public Item(int position, ItemType type) {
            this.type = type;
            this.position = position;
        }

        public enum ItemType {
            LOADING, LOADING_PAGE, LIST, NATIVE_AD;

            public static ItemType[] allTypes() {
                return new ItemType[]{LOADING, LOADING_PAGE, LIST, NATIVE_AD};
            }
        }
    }
}
