/*
 * Lets code in this package use the billing and ads2 types by short names.
 */
package ads

typealias AdsDisabledState = billing.AdsDisabledState
typealias InterstitialAdapter = ads2.InterstitialAdapter
