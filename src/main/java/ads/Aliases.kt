package ads

typealias AdsDisabledState = billing.AdsDisabledState
