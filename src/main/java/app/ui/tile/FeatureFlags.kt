package app.ui.tile

/**
 * One process-wide switch; isEnabled only reads enabled, which starts false.
 */
internal object FeatureFlags { var enabled = false; val isEnabled: Boolean get() = enabled }
