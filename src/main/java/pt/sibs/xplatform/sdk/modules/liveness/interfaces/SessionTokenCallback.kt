package pt.sibs.xplatform.sdk.modules.liveness.interfaces

/**
 * This callback is called by the SDK when it requests
 * a new session from the server.
 */
fun interface SessionTokenCallback {
    /**
    Method that you should call to return the Session Token you get from the server.
     **/
    fun onSessionTokenReceived(token: String)
}
