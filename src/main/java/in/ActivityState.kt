/*
 * Lets code in this package use app.analytics.ActivityState under its short name.
 */
package `in`

typealias ActivityState = app.analytics.ActivityState
