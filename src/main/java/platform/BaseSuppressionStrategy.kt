package platform

/** Adds a suppressed exception where the platform's Throwable has addSuppressed (looked up by reflection). */
open class BaseSuppressionStrategy {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        Throwable::class.java.methods.find { it.name == "addSuppressed" }?.invoke(cause, exception)
    }
}
