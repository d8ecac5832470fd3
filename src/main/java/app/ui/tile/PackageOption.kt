/*
 * Pairs a package type with its price, wrapped once at construction in an inner PriceInfo.
 */
package app.ui.tile

import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.models.Price

class PackageOption(val packageType: PackageType, private val mPrice: Price) {
    val priceInfo: PriceInfo

    inner class PriceInfo internal constructor(val price: Price)

    init {
        priceInfo = PriceInfo(mPrice)
    }
}
