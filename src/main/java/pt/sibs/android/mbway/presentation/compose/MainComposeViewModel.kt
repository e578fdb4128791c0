/*
 * Holds the Compose screens' shared state and passes screen actions on to the current view
 * contract. Most methods are one-line relays to view, which updateView can swap, so calls reach
 * the latest view. Dark mode is the only state: setDarkMode stores the choice, logs it, updates
 * the flow and applies it to the whole app, while getDarkMode rebuilds the flag from the stored
 * setting.
 */
package pt.sibs.android.mbway.presentation.compose

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.PinCallback
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel
import pt.sibs.android.mbway.core.shared.Util.isDarkMode

/**
 * The base router is built from the first view and is not changed by updateView.
 */
class MainComposeViewModel(private var view: BaseComposeViewContract) : BaseComposeViewModel(BaseComposeRouter(view)) {

    var onClickBack: (() -> Unit)? = null

    private val _state = MutableStateFlow(MainComposeState())
    val state: StateFlow<MainComposeState> = _state.asStateFlow()

    fun requestPin(
        silent: Boolean,
        savePin: Boolean,
        extras: Bundle?,
        closePin: Boolean,
        callback: PinCallback,
    ) {
        view.requestPin(silent, savePin, extras, closePin, callback)
    }

    fun retryPin(newExtras: Bundle?) {
        view.retryPin(newExtras)
    }

    fun onLockCodeSuccess() {
        view.onLockCodeSuccess()
    }

    fun shouldShowLockCode(): Boolean = view.shouldShowLockCode()

    fun unregisterNFCListener() {
        view.unregisterNFCListener()
    }

    fun goBack() {
        view.goBack()
    }

    fun startLoading(loadingMessage: Int?) {
        view.startLoading(loadingMessage)
    }

    fun stopLoading() {
        view.stopLoading()
    }

    fun setNFCListener() {
        view.setNFCListener()
    }

    fun processNFCBundle(bundle: Bundle?): Boolean {
        return view.processNFCBundle(bundle)
    }

    fun updateView(view: BaseComposeViewContract) {
        this.view = view
    }

    fun setWindowSecure(secure: Boolean) {
        view.setWindowSecure(secure)
    }

    fun setDarkMode(darkModeOn: Boolean) {
        // Saving the setting and logging the analytics event both happen inside the update block,
        // before the new state is published.
        _state.update {
            SDKUtils.saveInt(
                EnumSDKParameters.DARK_MODE,if (darkModeOn) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            )
            darkModeLog(darkModeOn)
            it.setDarkMode(darkModeOn)
        }
        // Applied after the state update; AppCompat may recreate running activities to switch the
        // theme.
        AppCompatDelegate.setDefaultNightMode(if (darkModeOn) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * Despite its name this returns nothing: it refreshes the state from storage without
     * reapplying the night mode.
     */
    fun getDarkMode() {
        _state.update {
            val darkMode = SDKUtils.getInt(
                EnumSDKParameters.DARK_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )
            // With nothing stored, the setting defaults to following the system, so the flag
            // copies the context's dark mode; a stored MODE_NIGHT_NO gives false whatever the
            // system uses.
            it.setDarkMode(darkModeOn =
                darkMode == AppCompatDelegate.MODE_NIGHT_YES
                        || darkMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM && view.context.isDarkMode
            )
        }
    }

    private fun darkModeLog(darkMode: Boolean) {
        MBWayAnalyticsControl.logEvent(
            type = MBWayAnalyticsControl.Type.ALL,
            event = MBWayAnalyticsEvent.MORE_SETTINGS_FLOW,
            action = if (darkMode) MBWayAnalyticsAction.DARK_MODE_ON else MBWayAnalyticsAction.DARK_MODE_OFF
        )
    }
}
