package splash

/** Whether this process's splash has already run remote config and consent. */
object SplashState {
    private var initiated = false

    fun isInitiated(): Boolean = initiated

    fun setInitiated(value: Boolean) {
        initiated = value
    }
}
