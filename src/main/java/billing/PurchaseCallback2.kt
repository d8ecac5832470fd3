/*
 * Another name for callback.BooleanCallback; values of either type are interchangeable.
 */
package billing

typealias PurchaseCallback2 = callback.BooleanCallback
