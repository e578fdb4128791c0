/*
 * Declares the roles for a multi-step wizard that collects customer data for a static QR code. The
 * presenter builds the step list from data indicators and moves through fragments that the router
 * shows. It then sends the collected data to the review screen or the billing name screen.
 */
package pt.sibs.android.mbway.presentation.staticqrcodewizard

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import java.io.Serializable
import pt.sibs.android.mbway.core.entities.CustomerDataIndicators
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.QRCodeStaticWizardStep

interface StaticQRCodeWizardContract {

    interface View : BaseViewContract {
        var presenter: Presenter

        fun onNextStepCreated()
    }

    interface Router {
        fun goToNextStep(frame: FrameLayout, fragment: Fragment)
        fun prevStep(prevStepFragment: Fragment)
        /**
         * resultData carries the Serializable values gathered by the steps, and goBack is passed
         * on as given.
         */
        fun goToReviewQRCode(goBack: Boolean = false, resultData: ArrayList<Serializable>)
        fun goToBillingName(goBack: Boolean = false, resultData: ArrayList<Serializable>)
        fun openPrivacyPolicy()
    }

    interface Presenter {
        var view: View
        var router: Router
        var customerDataIndicators: CustomerDataIndicators
        var steps: ArrayList<QRCodeStaticWizardStep<*>>
        /**
         * Index into steps of the step currently on screen.
         */
        var currentStep: Int
        var goBack: Boolean
        var resultData: ArrayList<Serializable>
        var originData: ArrayList<Serializable>

        fun openPrivacyPolicy()
        fun setupSteps(dataIndicators: CustomerDataIndicators)
        fun goToNextStep(frame: FrameLayout, formData: Serializable? = null)
        fun prevStep()
        fun goToReviewQRCode()
        fun goToBillingName()
    }
}
