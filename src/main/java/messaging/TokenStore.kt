/*
 * Second name in messaging for dn.PushTokenStore, the same object.
 */
package messaging

typealias TokenStore = dn.PushTokenStore
