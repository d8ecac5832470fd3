// Stand-in for the PrineRel SDK's ad callback types (ads.callback), not in the tree.
package ads.callback

import ads.BaseAdAdapter

interface AdLoadListener
interface AdCallback : AdLoadListener
interface AdEventListener
interface AdData

fun interface AdCloseCallback {
    fun onResult(result: String)
}

interface AdListener {
    fun onAdClosed(adapter: BaseAdAdapter)
    fun onAdFailed(adapter: BaseAdAdapter)
}
