/*
 * Declares the three roles of the login screen. The view hosts a web view loaded with a token, the
 * presenter checks connectivity and validates the login, and the router handles cards, errors,
 * external links and sharing.
 */
package pt.sibs.android.mbway.presentation.mbchallenge.login

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.core.interactors.mbchallenge.login.MBChallengeLoginInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

class MBChallengeLoginContract {

    interface View : BaseViewContract {
        var presenter: Presenter

        fun initWebView(token: String)
        fun reloadWebView(token: String)
    }

    interface Presenter {

        var view: View
        var interactor: MBChallengeLoginInteractor
        var router: Router
        /**
         * Passed to the router's no-internet error so that screen can return a result; null is
         * allowed.
         */
        var noInternetResultLauncher: ActivityResultLauncher<Intent>?

        fun validateLoginMBChallenge(reloadWebView: Boolean)
        fun onInternetResult(resultCode: Int)
        fun openExternalUrl(url: String)
        fun onViewReturningToForeground()
        fun shareText(text: String)
        fun showError()
        fun validateInternetConnection(): Boolean
    }

    interface Router {
        fun goToCards()
        fun showErrorNoInternet(resultLauncher: ActivityResultLauncher<Intent>?)
        fun showError()
        fun openExternalUrl(url: String)
        fun shareText(text: String)
    }

}
