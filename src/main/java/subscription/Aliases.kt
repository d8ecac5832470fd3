package subscription

typealias AdsDisabledState = billing.AdsDisabledState
typealias PremiumState = premium.PremiumState
typealias PurchaseCallback2 = billing.PurchaseCallback2
typealias BaseSubscription = billing.BaseSubscription
typealias Comment = comments.Comment
typealias PaywallConfig = app.subscription.PaywallConfig
