/*
 * Bound service that creates one Authenticator when the service is created and hands that
 * authenticator's binder to any client that binds.
 */
package pt.sibs.android.mbway.core.shared.systemContactsActions

import android.app.Service
import android.content.Intent
import android.os.IBinder
import pt.sibs.android.mbway.mobileui.shared.Logger

/**
 * Service to handle Account authentication. It instantiates the authenticator
 * and returns its IBinder.
 */
class AuthenticationService : Service() {

    companion object {
        const val TAG = "AuthenticationService"
    }

    private var mAuthenticator: Authenticator? = null

    override fun onCreate() {
        Logger.e(TAG, "SampleSyncAdapter Authentication Service started.")
        mAuthenticator = Authenticator(this)
    }

    override fun onDestroy() {
        Logger.e(TAG, "SampleSyncAdapter Authentication Service stopped.")
    }

    override fun onBind(intent: Intent): IBinder? {
        Logger.e(
            TAG,
                "getBinder()...  returning the AccountAuthenticator binder for intent $intent"
        )
        // Android always calls onCreate before onBind, so mAuthenticator is already set when this
        // runs.
        return mAuthenticator!!.iBinder
    }
}
