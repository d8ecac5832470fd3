/*
 * Lets code in app.dialog use the name DialogBuilder for DialogConfig.
 */
package app.dialog

typealias DialogBuilder = app.dialog.config.DialogConfig
