package premium

typealias AdsDisabledState = billing.AdsDisabledState
typealias PurchaseCallback2 = billing.PurchaseCallback2
