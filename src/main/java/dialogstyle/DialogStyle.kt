/*
 * Second name in this package for app.dialog.config.DialogConfig; both denote one type.
 */
package dialogstyle

typealias DialogStyle = app.dialog.config.DialogConfig
