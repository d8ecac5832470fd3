package rateresult

typealias RateResultListener = app.rating.listeners.RateResultListener
