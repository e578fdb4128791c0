package pt.sibs.xplatform.sdk.modules.liveness.interfaces

/**
 * This interface is called by the SDK when it needs credentials
 * to initialize its liveness module.
 */
fun interface LivenessCredentialsProvider {
    /**
    Method to be called by the SDK, this will set this module credentials internally.
     **/
    fun setCredentials()
}
