package app.ui.tile

import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Price

/**
 * Pairs a package type with its price. PriceInfo is inner, so each one holds a reference to this
 * option.
 */
class PackageOption(private val packageType: PackageType, private val mPrice: Price) {
    private val priceInfo: PriceInfo

    fun getPackageType(): PackageType {
        return packageType
    }

    fun getPriceInfo(): PriceInfo {
        return priceInfo
    }

    inner class PriceInfo internal constructor(private val mPrice: Price) {
        fun getPrice(): Price {
            return mPrice
        }

    }

    init {
        priceInfo = PriceInfo(mPrice)
    }
}
