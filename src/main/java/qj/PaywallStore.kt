package qj

typealias PaywallStore = app.paywall.PaywallStore
