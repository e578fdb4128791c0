/*
 * Validates the challenge login and feeds the resulting token into the view's web view. Each call
 * first checks that the fragment view still has an activity and that the device is online, then
 * shows loading on the activity. On the interactor's reply it either clears web view data if asked
 * and loads or reloads the web view, or logs an analytics event and routes to a generic error that
 * closes to main. Connectivity is remembered, so returning to the foreground or an OK result from
 * the no-internet screen retries the login.
 */
package pt.sibs.android.mbway.presentation.mbchallenge.login

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.mbchallenge.login.MBChallengeLoginInteractor
import pt.sibs.android.mbway.core.presentermodels.mbchallenge.login.MBChallengeLoginResponsePresenterModel
import pt.sibs.android.mbway.core.shared.ConnectionDetector
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class MBChallengeLoginPresenter : BasePresenter(), MBChallengeLoginContract.Presenter {

    override lateinit var interactor: MBChallengeLoginInteractor
    override lateinit var router: MBChallengeLoginContract.Router
    override lateinit var view: MBChallengeLoginContract.View
    override var noInternetResultLauncher : ActivityResultLauncher<Intent>? = null

    /**
     * Starts true, so returning to the foreground before any check does not retry;
     * validateInternetConnection updates it on each call.
     */
    private var isConnectedToInternet = true

    override fun validateLoginMBChallenge(reloadWebView: Boolean) {
        // The view is cast to a Fragment; a detached fragment has no activity, so nothing is done.
        if ((view as Fragment).activity != null) {
            if (validateInternetConnection()) {
                ((view as Fragment).activity as BaseActivity).startLoading()
                interactor.validateLoginMBChallenge(reloadWebView) { response, clearCache ->
                    handleMBChallengeLoginResponse(reloadWebView, response, clearCache)
                }
            }
        }
    }

    private fun handleMBChallengeLoginResponse(reloadWebView: Boolean, response: MBChallengeLoginResponsePresenterModel, clearCache: Boolean) {
        // Loading is not stopped here on success; only other statuses stop it.
        if (response.statusCode != StatusCode.SUCCESS) {
            view.stopLoading()
        }
        if (!processGenericStatusCode(response, view = view)) {
            when (response.statusCode) {
                StatusCode.SUCCESS -> {
                    if (clearCache) {
                        // Clears web view data when the interactor asks for it, before the web
                        // view is initialised or reloaded.
                        super.clearAllWebViewData(view)
                    }
                    if (reloadWebView) {
                        view.reloadWebView(response.token)
                    } else {
                        view.initWebView(response.token)
                    }
                }
                // These three statuses get a fixed generic error built from string resources, not
                // from the response's own text.
                StatusCode.CHALLENGE_INVALID_PASSWORD,
                StatusCode.CHALLENGE_LOGIN_USER_NOT_FOUND,
                StatusCode.CHALLENGE_LOGIN_GO_TO_ENROLMENT -> {
                    MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.CHALLENGE_CONTROL, MBWayAnalyticsAction.CHALLENGE_ERROR_LOGIN_USER_PROBLEMS)
                    baseRouter.goToGenericError(iconId = EnumIcons.SAD_FACE.iconID,
                        errorTitle = R.string.sdkGenericErrorTitle,
                        errorMessage = R.string.sdkGenericErrorMessage,
                        buttonText = R.string.sdkGenericErrorButtonText,
                        action = EnumCloseAction.GO_TO_MAIN,
                        true)
                }
                else -> {
                    MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.CHALLENGE_CONTROL, MBWayAnalyticsAction.CHALLENGE_ERROR_LOGIN_DEFAULT)
                    // Any other status shows the response's own error and, like the case above,
                    // closes back to main.
                    baseRouter.goToGenericError(response,
                        action = EnumCloseAction.GO_TO_MAIN,
                        goBackUsingCloseAction = true)
                }
            }
        }
    }

    override fun onInternetResult(resultCode: Int) {
        // RESULT_OK retries without reloading; any other result, such as a cancel, sends the user
        // to cards.
        if (resultCode == Activity.RESULT_OK) {
            validateLoginMBChallenge(false)
        } else {
            router.goToCards()
        }
    }

    override fun onViewReturningToForeground() {
        if (!isConnectedToInternet) {
            validateLoginMBChallenge(false)
        }
    }

    override fun openExternalUrl(url: String) {
        ((view as Fragment).activity as BaseActivity).stopLoading()
        router.openExternalUrl(url)
    }

    override fun shareText(text: String) {
        router.shareText(text)
    }

    override fun validateInternetConnection() : Boolean {
        // The non-null assertion throws if the view has no application context.
        isConnectedToInternet = ConnectionDetector.isConnectedToInternet(view.appContext!!)
        if (!isConnectedToInternet) {
            router.showErrorNoInternet(noInternetResultLauncher)
            view.stopLoading()
        }
        return isConnectedToInternet
    }

    override fun showError() {
        router.showError()
        view.stopLoading()
    }
}
