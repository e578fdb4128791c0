/*
 * Implements the screen-level view operations by handing each call, unchanged, to the
 * MainComposeViewModel that a subclass supplies. The forwarding methods are final, so a subclass
 * provides only mainViewModel and mainParam and cannot reroute a single operation on its own.
 */
package pt.sibs.android.mbway.presentation.shared.compose

import android.os.Bundle
import pt.sibs.android.mbway.core.shared.PinCallback
import pt.sibs.android.mbway.presentation.compose.MainComposeViewModel

abstract class BaseComposeView: BaseComposeViewContract {

    /**
     * Each forwarding method reads this property on every call, so it must be available before any
     * contract method is used.
     */
    abstract val mainViewModel: MainComposeViewModel

    /**
     * Callers that omit arguments get the defaults declared in the contract, because an overriding
     * method inherits them.
     */
    final override fun requestPin(silent: Boolean, savePin: Boolean, extras: Bundle?, closePin: Boolean, callback: PinCallback) {
        mainViewModel.requestPin(silent, savePin, extras, closePin, callback)
    }

    final override fun retryPin(newExtras: Bundle?) {
        mainViewModel.retryPin(newExtras)
    }

    final override fun onLockCodeSuccess() {
        mainViewModel.onLockCodeSuccess()
    }

    final override fun shouldShowLockCode(): Boolean {
        return mainViewModel.shouldShowLockCode()
    }

    final override fun unregisterNFCListener() {
        mainViewModel.unregisterNFCListener()
    }

    final override fun goBack() {
        mainViewModel.goBack()
    }

    final override fun startLoading(loadingMessage: Int?) {
        mainViewModel.startLoading(loadingMessage)
    }

    final override fun stopLoading() {
        mainViewModel.stopLoading()
    }

    final override fun setNFCListener() {
        mainViewModel.setNFCListener()
    }

    final override fun processNFCBundle(bundle: Bundle?): Boolean {
        return mainViewModel.processNFCBundle(bundle)
    }

    final override fun setWindowSecure(secure: Boolean) {
        mainViewModel.setWindowSecure(secure)
    }
}
