/*
 * Gets either an int error code through onInitFailed or a plain onInitCompleted.
 */
package callbacks

/** Result of an SDK start-up. */
interface InitListener {
    fun onInitFailed(error: Int)
    fun onInitCompleted()
}
