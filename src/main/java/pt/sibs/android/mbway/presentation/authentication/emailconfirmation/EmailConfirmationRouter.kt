/*
 * Turns the email confirmation presenter's navigation requests into calls on the activity that the
 * scene assigns to this router. goToMainScreen restarts SplashActivity with EMAIL_REGISTRATION as
 * its origin through startActivityAndClearTop. A confirmed email opens the success screen and then
 * leaves this one through goBackWithResult, so the caller gets RESULT_OK in both exit paths.
 */
package pt.sibs.android.mbway.presentation.authentication.emailconfirmation

import android.app.Activity
import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.authentication.emailconfirmation.EmailConfirmationSuccessActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

/**
 * Class that refers to [EmailConfirmationContract.Router]
 *
 * Is used to navigate from the Email Confirmation Feature
 */
class EmailConfirmationRouter: BaseRouter(), EmailConfirmationContract.Router {

    /**
     * Check [EmailConfirmationContract.Router.goToMainScreen]
     */
    override fun goToMainScreen() {
        Intent(activity, SplashActivity::class.java).also { intent ->
            intent.putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.EMAIL_REGISTRATION)
            activity.startActivityAndClearTop(intent)
        }
    }

    /**
     * Check [EmailConfirmationContract.Router.goToConfirmationSuccess]
     */
    override fun goToConfirmationSuccess(response: BaseSDKResponse, comingFrom: EnumFeatures?) {
        val intent = Intent(activity, EmailConfirmationSuccessActivity::class.java)
        // The response goes into the intent in the form returned by convertChildToBaseSDKResponse.
        // comingFrom may be null and is put in as is.
        intent.putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, response.convertChildToBaseSDKResponse())
        intent.putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
        activity.startActivity(intent)
        // Finishing right after startActivity closes this screen as the success screen opens, so
        // it is not left on the back stack.
        goBackWithResult()
    }

    /**
     * Check [EmailConfirmationContract.Router.goBackWithResult]
     */
    override fun goBackWithResult() {
        // setResult is called before finish so the result is delivered to the calling activity.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
