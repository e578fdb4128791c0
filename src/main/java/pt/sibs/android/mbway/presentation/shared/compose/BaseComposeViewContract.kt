/*
 * Describes what a Compose screen exposes to its logic: navigation, context, and host services
 * such as PIN entry, loading, NFC and window security. Both the navigation controller and the
 * context come from mainParam, so an implementer supplies mainParam and the operations.
 * toBaseActivity wraps the screen as a BaseViewContract and relays its loading and PIN calls back
 * here.
 */
package pt.sibs.android.mbway.presentation.shared.compose

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavHostController
import pt.sibs.android.mbway.core.shared.PinCallback
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.presentation.compose.MainComposeParam

interface BaseComposeViewContract {
    /**
     * This is read from mainParam on each access rather than stored.
     */
    val navHostController: NavHostController
        get() = mainParam.navHostController
    val mainParam: MainComposeParam

    fun requestPin(
        silent: Boolean = true,
        savePin: Boolean = true,
        extras: Bundle? = null,
        closePin: Boolean = true,
        callback: PinCallback
    )
    fun retryPin(newExtras: Bundle? = null)
    fun onLockCodeSuccess()
    fun shouldShowLockCode(): Boolean
    fun unregisterNFCListener()
    fun goBack()
    fun startLoading(loadingMessage: Int? = null)
    fun stopLoading()
    fun setNFCListener()
    fun setWindowSecure(secure: Boolean)
    fun processNFCBundle(bundle: Bundle? = null): Boolean

    val context: Context
        get() = mainParam.context

    /**
     * Each call builds a new adapter that holds this contract, and its appContext follows context.
     */
    fun toBaseActivity() = object: BaseViewContract {
        override val appContext: Context
            get() = context

        override fun startLoading(loadingMessage: Int?) {
            this@BaseComposeViewContract.startLoading(loadingMessage)
        }

        override fun stopLoading() {
            this@BaseComposeViewContract.stopLoading()
        }

        override fun requestPin(
            silent: Boolean,
            savePin: Boolean,
            extras: Bundle?,
            closePin: Boolean,
            callback: PinCallback
        ) {
            // The explicit label is needed because the adapter's own members share these names,
            // and a bare call would recurse into itself.
            this@BaseComposeViewContract.requestPin(silent,savePin, extras,closePin, callback)
        }

        override fun retryPin(newExtras: Bundle?) {
            this@BaseComposeViewContract.retryPin(newExtras)
        }

    }
}
