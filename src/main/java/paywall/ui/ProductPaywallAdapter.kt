/*
 * Binds paywall product rows for a RecyclerView from one of two sources: RevenueCat Package
 * objects or PackageOption items. The packages list is used whenever it is non-empty. Each bind
 * reads the design configuration from the SubscriptionManager to style the period title and price.
 * It then picks a most-popular or best-price badge from the period description and paints the row
 * as selected or unselected by comparing it with the manager's current selection. A row click
 * stores the choice in the manager and rebinds every row, so the manager is the shared state that
 * drives highlighting.
 */
package paywall.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.syneno.selfiecamera.photographyapp23.purchase.R
import com.revenuecat.purchases.Package
import app.ui.tile.PackageOption
import app.ui.tile.ProductStyler
import app.ui.tile.SubscriptionManager
import tracking.setTrackedClickListener
import kotlin.math.max

/**
 * context is used to inflate rows and to resolve fonts, drawables and badge strings; helper
 * supplies the styling configuration and holds the selected package or option.
 */
class ProductPaywallAdapter(
    @JvmField val context: Context,
    @JvmField val helper: SubscriptionManager
) :
    RecyclerView.Adapter<ProductPaywallAdapter.ProductViewHolder>() {
    /**
     * Primary source: while this list is non-empty, every row binds from it and productItems is
     * ignored.
     */
    @JvmField
    var packages: List<Package?> = listOf()
    /**
     * Fallback source, read only when packages is empty.
     */
    @JvmField
    var productItems: List<PackageOption?> = listOf()


    /**
     * Replaces the list and redraws every row, since both the row count and the selection
     * highlight may change.
     */
    fun setPackages(packages: List<Package>) {
        this.packages = packages
        notifyDataSetChanged()
    }

    /**
     * Same as setPackages but for the fallback list; the full refresh also re-evaluates which
     * option is selected.
     */
    fun setProductItems(packages: List<PackageOption>) {
        this.productItems = packages
        notifyDataSetChanged()
    }

    /**
     * Loads a bundled drawable with no theme; used for the default row backgrounds when the
     * configuration gives none.
     */
    fun loadDrawable(resId: Int): Drawable? {
        return ResourcesCompat.getDrawable(context.resources, resId, null)
    }

    /**
     * Counts the longer list, so a screen fed by only one source still shows all its rows; for
     * example 0 packages and 3 options gives 3.
     */
    override fun getItemCount(): Int {
        return max(packages.size, productItems.size)
    }


    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
         * layout params.
         */
        val itemView = LayoutInflater.from(context).inflate(R.layout.subs_layout_subscription_product, parent, false)
        return ProductViewHolder(itemView)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val tv_period = holder.itemView.findViewById<TextView>(R.id.subs_dialog_period)
        val tv_period_description = holder.itemView.findViewById<TextView>(R.id.subs_dialog_period_description)
        val tv_period_layout = holder.itemView.findViewById<View>(R.id.subs_dialog_period_layout)
        val tv_price = holder.itemView.findViewById<TextView>(R.id.subs_dialog_price)
        val layout_product = holder.itemView.findViewById<View>(R.id.subs_dialog_product_layout)
        val image_product = holder.itemView.findViewById<ImageView>(R.id.subs_dialog_product_image)

        //region 设置UI风格
        val builder = helper.getDesignConfiguration()
        // 文字颜色
        builder?.getTextColorRes()?.let {
            tv_period?.setTextColor(it)
        }
        // 订阅描述文字大小
        builder?.getButtonTintRes()?.let {
            // Only a positive value is applied, in sp units per TextView.setTextSize(float); zero
            // or below keeps the layout's size.
            if (it > 0) {
                tv_period?.setTextSize(it.toFloat())
            }
        }
        builder?.getButtonSizePx()?.let {
            if (it > 0) {
                // A positive value is passed to ResourcesCompat.getFont as a font resource id;
                // zero leaves the current typeface.
                tv_period?.setTypeface(ResourcesCompat.getFont(context, it));
            }
        }
        // 价格文字颜色
        builder?.getHintTintRes()?.let {
            tv_price?.setTextColor(it)
        }
        builder?.getHintPaddingPx()?.let {
            if (it > 0) {
                tv_price?.setTextSize(it.toFloat())
            }
        }
        builder?.getTrailingPaddingPx()?.let {
            if (it > 0) {
                tv_price?.setTypeface(ResourcesCompat.getFont(context, it))
            }
        }
        //endregion

        if (packages.isNotEmpty()) {
            tv_period?.text = tv_period?.context?.let {
                // Title comes from ProductStyler keyed by package type; a null entry passes a null
                // type.
                ProductStyler.getPeriodTitle(it, packages[position]?.packageType)
            }
            //region 设置周期描述
            var period_description: String? = null
            tv_period?.context?.let {
                period_description = ProductStyler.getPeriodDescription(
                    it, packages[position]?.packageType
                )
            }
            // The badge is decided by text: the description must equal the localized
            // subs_most_popular string and isIconVisible must be true. A null builder makes the
            // elvis yield false, so no badge shows.
            var display_most_popular = false
            period_description?.let {
                display_most_popular = it == context.getString(R.string.subs_most_popular) && builder?.isIconVisible() ?: false
            }
            var display_save_offer = false
            period_description?.let {
                display_save_offer =
                    it == context.getString(R.string.subs_best_price) && builder?.isLabelVisible() ?: false
            }

            // With neither badge, the description and its container are hidden; otherwise both are
            // shown. Each styler result is applied only when it is non-null.
            if (!display_most_popular && !display_save_offer) {
                tv_period_layout?.setVisibility(View.GONE)
                tv_period_description?.setVisibility(View.GONE)
            } else {
                tv_period_description?.let {
                    tv_period_layout?.setVisibility(View.VISIBLE)
                    it.setVisibility(View.VISIBLE)
                    it.text = period_description
                    ProductStyler.getDescriptionTextColor(
                        it.context,
                        packages[position]?.packageType,
                        helper.getDesignConfiguration()
                    )?.let { tx -> it.setTextColor(tx) }
                    ProductStyler.getDescriptionTextSize(
                        it.context,
                        packages[position]?.packageType,
                        helper.getDesignConfiguration()
                    )?.let { txs -> it.textSize = txs.toFloat() }
                    ProductStyler.getDescriptionTypeface(
                        it.context,
                        packages[position]?.packageType,
                        helper.getDesignConfiguration()
                    )?.let { ty -> it.typeface = ty }
                }

                // Background is set after the text styling and only when ProductStyler returns a
                // drawable for this package type.
                ProductStyler.getDescriptionBackground(
                    context,
                    packages[position]?.packageType,
                    helper.getDesignConfiguration()
                )?.let { drawable -> tv_period_description?.background = drawable }
            }

            // Badge image: getLabelColorRes for most popular, getHintColorRes for best price.
            // Resource 0 clears the image so a recycled row drops an old badge.
            if (display_most_popular) {
                builder?.getLabelColorRes()?.let { image_product?.setImageResource(it) }
            } else if (display_save_offer) {
                builder?.getHintColorRes()?.let { image_product?.setImageResource(it) }
            } else {
                image_product?.setImageResource(0)
            }
            //endregion
            tv_price?.text = packages[position]?.product?.price?.formatted
             // Event name uses a 1-based index, so position 0 logs paywall_product_1_click. The
             // tapped package becomes the manager's selection and all rows rebind so the previous
             // one loses its highlight.
             holder.itemView.setTrackedClickListener("paywall_product_${position + 1}_click") {
                val pkg = packages[position]
                if (pkg != null) {
                    helper.setSelectedPackage(pkg)
                    this.notifyDataSetChanged()
                }
            }

            // Selection is matched by equality with the manager's stored package. The selected row
            // uses getBackgroundRes or the bundled selected drawable. These colours are applied
            // last, so they override the text colours set earlier in this bind.
            if (helper.getSelectedPackage() == packages[position]) {
                if (builder?.getBackgroundRes() != null) {
                    layout_product?.background = builder.getBackgroundRes()
                } else {
                    layout_product?.background = loadDrawable(R.drawable.subs_bg_product_item_selected)
                }
                builder?.getDividerTintRes()?.let {
                    tv_price?.setTextColor(it)
                    tv_period?.setTextColor(it)
                    tv_period_description?.setTextColor(it)
                }
            } else {
                // Unselected rows use getForegroundRes or the plain item drawable, and reset all
                // three texts to getTextColorRes so a row that was selected before recycling loses
                // its highlight colour.
                if (builder?.getForegroundRes() != null) {
                    layout_product?.background = builder.getForegroundRes()
                } else {
                    layout_product?.background = loadDrawable(R.drawable.subs_bg_product_item)
                }
                builder?.getTextColorRes()?.let {
                    tv_price?.setTextColor(it)
                    tv_period?.setTextColor(it)
                    tv_period_description?.setTextColor(it)
                }
            }
        } else if (productItems.isNotEmpty()) {
            // Same flow as the package branch, keyed by each PackageOption's packageType.
            tv_period?.text = tv_period?.context?.let {
                ProductStyler.getPeriodTitle(
                    it,
                    productItems[position]?.packageType
                )
            }
            //region 设置周期描述
            var period_description: String? = null
            tv_period?.context?.let {
                period_description = ProductStyler.getPeriodDescription(
                    it,
                    productItems[position]?.packageType
                )
            }
            var display_most_popular = false
            period_description?.let {
                // Same badge rule: the most-popular text plus isIconVisible, or below, the
                // best-price text plus isLabelVisible.
                display_most_popular = it == context.getString(R.string.subs_most_popular) && builder?.isIconVisible() ?: false
            }
            var display_save_offer = false
            period_description?.let {
                display_save_offer =
                    it == context.getString(R.string.subs_best_price) && builder?.isLabelVisible() ?: false
            }

            // Hidden or shown and styled exactly as for packages, so a recycled row never keeps a
            // stale description.
            if (!display_most_popular && !display_save_offer) {
                tv_period_layout?.setVisibility(View.GONE)
                tv_period_description?.setVisibility(View.GONE)
            } else {
                tv_period_description?.let {
                    tv_period_layout?.setVisibility(View.VISIBLE)
                    it.setVisibility(View.VISIBLE)
                    it.text = period_description
                    ProductStyler.getDescriptionTextColor(
                        it.context,
                        productItems[position]?.packageType,
                        helper.getDesignConfiguration()
                    )?.let { tx -> it.setTextColor(tx) }
                    ProductStyler.getDescriptionTextSize(
                        it.context,
                        productItems[position]?.packageType,
                        helper.getDesignConfiguration()
                    )?.let { txs -> it.textSize = txs.toFloat() }
                    ProductStyler.getDescriptionTypeface(
                        it.context,
                        productItems[position]?.packageType,
                        helper.getDesignConfiguration()
                    )?.let { ty -> it.typeface = ty }
                }

                ProductStyler.getDescriptionBackground(
                    context,
                    productItems[position]?.packageType,
                    helper.getDesignConfiguration()
                )?.let { drawable -> tv_period_description?.background = drawable }
            }

            // Badge choice mirrors the package branch, including clearing with resource 0.
            if (display_most_popular) {
                builder?.getLabelColorRes()?.let { image_product?.setImageResource(it) }
            } else if (display_save_offer) {
                builder?.getHintColorRes()?.let { image_product?.setImageResource(it) }
            } else {
                image_product?.setImageResource(0)
            }
            //endregion
            tv_price?.text = productItems[position]?.priceInfo?.price?.formatted
            // Stores the choice through setSelectedPackageOption, so the option selection is kept
            // apart from the package selection.
            holder.itemView.setTrackedClickListener("paywall_product_${position + 1}_click") {
                val pkg = productItems[position]
                if (pkg != null) {
                    helper.setSelectedPackageOption(pkg)
                    this.notifyDataSetChanged()
                }
            }

            // Compares against the selected option. As above, the selection colours and
            // backgrounds are applied last and win over the earlier styling.
            if (helper.getSelectedPackageOption() == productItems[position]) {
                if (builder?.getBackgroundRes() != null) {
                    layout_product?.background = builder.getBackgroundRes()
                } else {
                    layout_product?.background = loadDrawable(R.drawable.subs_bg_product_item_selected)
                }
                builder?.getDividerTintRes()?.let {
                    tv_price?.setTextColor(it)
                    tv_period?.setTextColor(it)
                    tv_period_description?.setTextColor(it)
                }
            } else {
                if (builder?.getForegroundRes() != null) {
                    layout_product?.background = builder.getForegroundRes()
                } else {
                    layout_product?.background = loadDrawable(R.drawable.subs_bg_product_item)
                }
                builder?.getTextColorRes()?.let {
                    tv_price?.setTextColor(it)
                    tv_period?.setTextColor(it)
                    tv_period_description?.setTextColor(it)
                }
            }
        }
    }

}
