/*
 * Runs the static QR code data wizard. setupSteps picks which step fragments to show from the
 * customer data indicators, or opens review at once. goToNextStep then shows the steps one by one,
 * and each step's continue callback stores its data and advances. resultData keeps one entry per
 * data class, replaced when a step is submitted again, while originData keeps every submission in
 * order. Moving past the last step opens review, and prevStep walks back or finishes the activity
 * at the first step.
 */
package pt.sibs.android.mbway.presentation.staticqrcodewizard

import android.app.Activity
import android.widget.FrameLayout
import java.io.Serializable
import kotlin.reflect.full.createInstance
import pt.sibs.android.mbway.core.entities.CustomerDataIndicators
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NameData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.QRCodeStaticWizardStep
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.StaticQRCodeAddressFragment
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.StaticQRCodeBillingAddressFragment
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.StaticQRCodeBillingEmailFragment
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.StaticQRCodeContactsFragment
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.StaticQRCodeNifFragment
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.StaticQRCodeReceiverNameFragment
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class StaticQRCodeWizardPresenter : BasePresenter(), StaticQRCodeWizardContract.Presenter {

    override lateinit var view: StaticQRCodeWizardContract.View
    override lateinit var router: StaticQRCodeWizardContract.Router
    override lateinit var customerDataIndicators: CustomerDataIndicators
    override var steps: ArrayList<QRCodeStaticWizardStep<*>> = ArrayList()
    /**
     * -1 means no step is shown yet; the first goToNextStep moves it to 0.
     */
    override var currentStep = -1
    override var goBack: Boolean = false
    override var resultData: ArrayList<Serializable> = arrayListOf()
    override var originData: ArrayList<Serializable> = arrayListOf()

    override fun setupSteps(dataIndicators: CustomerDataIndicators) {
        customerDataIndicators = dataIndicators
        // When only optional data is indicated and neither a NIF nor a billing email is requested,
        // no step is built and review opens at once.
        if (dataIndicators.hasOnlyOptionalData() && !dataIndicators.nifCollectionIndicator && !dataIndicators.billingEmailCollectionIndicator){
            goToReviewQRCode()
            return
        }
        if (dataIndicators.nameCollectionIndicator){
            steps.add(StaticQRCodeReceiverNameFragment())
        }
        if (dataIndicators.shippingAddressCollectionIndicator){
            steps.add(StaticQRCodeAddressFragment())
        }
        if (dataIndicators.phoneCollectionIndicator || dataIndicators.emailCollectionIndicator){
            steps.add(StaticQRCodeContactsFragment())
        }
        // Billing email gets its own step only when the other requested data is all optional.
        if (dataIndicators.billingEmailCollectionIndicator && dataIndicators.hasOnlyOptionalData()){
            steps.add(StaticQRCodeBillingEmailFragment())
        }
        if (dataIndicators.billingAddressCollectionIndicator){
            steps.add(StaticQRCodeBillingAddressFragment())
        }
        if (dataIndicators.nifCollectionIndicator){
            steps.add(StaticQRCodeNifFragment())
        }
    }

    override fun goToNextStep(frame: FrameLayout, formData: Serializable?) {
        currentStep++
        if (currentStep < steps.size) {
            // A fresh instance of the step's class replaces the stored one
            with(steps[currentStep]::class.createInstance() as QRCodeStaticWizardStep<Serializable>) {
                steps[currentStep] = this
                this.setDataIndicators(customerDataIndicators)
                this.setFormData(formData)
                // On continue, earlier data of the same class is dropped from resultData before
                // the new item is added, and the next step receives the whole originData list as
                // its form data.
                this.continueBtnCallback = {
                    removeStepDataFromList(it)
                    resultData.add(it)
                    originData.add(it)
                    goToNextStep(frame, originData)
                }
                router.goToNextStep(frame, this)
                this@StaticQRCodeWizardPresenter.view.onNextStepCreated()
            }
        } else {
            // Keeps currentStep on the last valid index, so prevStep and goToBillingName can still
            // read steps[currentStep].
            currentStep--
            goToReviewQRCode()
        }
    }

    override fun openPrivacyPolicy() {
        router.openPrivacyPolicy()
    }

    override fun prevStep() {
        if (currentStep == 0){
            (view as Activity).finish()
            return
        }
        // The lambda parameter shadows the index field, so this.currentStep is needed to change
        // the counter.
        steps[currentStep].let { currentStep ->
            currentStep.data?.let { this.removeStepDataFromList(it) }
            this.currentStep--
            router.prevStep(steps[this.currentStep])
        }
    }

    override fun goToReviewQRCode() {
        router.goToReviewQRCode(goBack, resultData)
    }

    override fun goToBillingName() {
        // Collects the current step's data, if any, plus the last NameData in originData flagged
        // nifName.
        val billingName = steps[currentStep].data
        billingName?.let { resultData.add(it) }
        val personalInfoData = originData.lastOrNull { it is NameData && it.nifName }
        personalInfoData?.let { resultData.add(it)  }
        router.goToBillingName(goBack, resultData)
    }

    /**
     * Removes every entry whose runtime class equals that of dataToRemove, scanning from the end.
     */
    private fun removeStepDataFromList(dataToRemove: Serializable){
        var i = resultData.size - 1
        while (i >= 0){
            val item = resultData[i]
            if (item.javaClass == dataToRemove.javaClass) {
                resultData.remove(item)
            }
            i--
        }
    }
}
