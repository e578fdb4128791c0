package pt.sibs.xplatform.sdk.modules.liveness.interfaces

/**
 * Invoked with the initialisation result.
 */
fun interface LivenessInitCallback {

    /**
     * called with the result of the initialisation
     */
    fun onInitialised(succeeded: Boolean)
}
