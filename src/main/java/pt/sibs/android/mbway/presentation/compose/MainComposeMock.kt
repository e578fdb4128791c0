/*
 * Builds preview values for Compose: a parameter holding the current context and a remembered
 * navigation controller, and a view model whose view contract does nothing. Both are composable
 * because they read LocalContext and remember a controller, so they can only be called during
 * composition.
 */
package pt.sibs.android.mbway.presentation.compose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import pt.sibs.android.mbway.core.shared.PinCallback
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

@Composable
fun getMainComposeParamMock(): MainComposeParam {
    return MainComposeParam(LocalContext.current, rememberNavController())
}

/** The mocks above, read as properties from previews. */
val mainComposeParamMock: MainComposeParam
    /**
     * The JvmName keeps this getter from clashing with the function getMainComposeParamMock, which
     * has the same JVM name.
     */
    @JvmName("mainComposeParamMockProperty") @Composable get() = getMainComposeParamMock()

val mainComposeViewModelMock: MainComposeViewModel
    @JvmName("mainComposeViewModelMockProperty") @Composable get() = getMainComposeViewModelMock()

@Composable
fun getMainComposeViewModelMock(): MainComposeViewModel {
    // Every callback is inert: NFC bundles are never handled, the lock code is never shown, and
    // PIN requests never call back.
    return MainComposeViewModel(object : BaseComposeViewContract {
        override fun processNFCBundle(bundle: Bundle?): Boolean {
            return false
        }

        override fun startLoading(loadingMessage: Int?) {
            /* no-op */
        }

        override fun stopLoading() {
            /* no-op */
        }

        override fun setNFCListener() {
            /* no-op */
        }

        override fun unregisterNFCListener() {
            /* no-op */
        }

        override fun goBack() {
            /* no-op */
        }

        // Built once, when this object is created during composition.
        override val mainParam: MainComposeParam = getMainComposeParamMock()

        override fun requestPin(
            silent: Boolean,
            savePin: Boolean,
            extras: Bundle?,
            closePin: Boolean,
            callback: PinCallback
        ) { /* no-op */ }

        override fun retryPin(newExtras: Bundle?) { /* no-op */ }

        override fun onLockCodeSuccess() { /* no-op */ }

        override fun shouldShowLockCode(): Boolean = false

        override fun setWindowSecure(secure: Boolean) { /* no-op */ }

    })
}
