/*
 * Runs a multi-step wizard: a presenter chooses the steps and shows them as fragments in one
 * container, and up to five step indicators sit above them. onCreate loads the launching intent
 * into the presenter, builds the step list and shows the first step. Afterwards the presenter
 * calls onNextStepCreated and onGoBack, and each call redraws the indicators from presenter.steps
 * and presenter.currentStep. An OK result for request code 999 collects a name and the current
 * step's data into presenter.resultData, then moves to the review step.
 */
package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import java.io.Serializable
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.CustomerDataIndicators
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityStaticQrcodeWizardBinding
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.staticqrcodewizard.StaticQRCodeWizardContract
import pt.sibs.android.mbway.presentation.staticqrcodewizard.StaticQRCodeWizardScene

class StaticQRCodeWizardActivity : BaseActivity(),
    StaticQRCodeWizardContract.View {
    override lateinit var presenter: StaticQRCodeWizardContract.Presenter
    private lateinit var binding: ActivityStaticQrcodeWizardBinding

    /**
     * Raw form data from the intent, kept so the first step receives it; it may be null or any
     * Serializable.
     */
    private var formData: Serializable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scene wires the presenter into this view
        StaticQRCodeWizardScene(this)
        setContentView(R.layout.activity_static_qrcode_wizard)

        binding = ActivityStaticQrcodeWizardBinding.bind(findViewById(R.id.activityStaticQrcodeWizardRoot))

        val dataIndicators =
            intent.getSerializableExtra(NavigationBundleKeys.DATA_INDICATORS.bundleKey) as? CustomerDataIndicators

        presenter.goBack = intent.getBooleanExtra(NavigationBundleKeys.GO_BACK.bundleKey, false)

        // Setup the form data passed in the launching intent
        (intent.getSerializableExtra(NavigationBundleKeys.FORM_DATA.bundleKey)).also {
            formData = it
            // Only a list reaches originData, and its elements are cast without checking.
            if (it is ArrayList<*>) presenter.originData = it as ArrayList<Serializable>
        }

        // If the intent has no indicators, the steps are built from a default
        // CustomerDataIndicators instead.
        if (dataIndicators != null)
            presenter.setupSteps(dataIndicators)
        else
            presenter.setupSteps(CustomerDataIndicators())

        setupStepsIndicators()
        setupFirstFragment()

    }

    private fun setupFirstFragment() {
        // Setting -1 puts the wizard before index 0 of steps, and goToNextStep then shows a step
        // and is given the intent's form data.
        presenter.currentStep = -1
        presenter.goToNextStep(binding.fragmentContainer, formData)
    }

    override fun onNextStepCreated() {
        setupStepsIndicators()
    }

    private fun setupStepsIndicators() {
        val steps = presenter.steps
        val currentStep = presenter.currentStep
        binding.apply {
            // Set Indicators
            step5Indicator.visibility = if (steps.size >= 5) View.VISIBLE else View.GONE
            step4Indicator.visibility = if (steps.size >= 4) View.VISIBLE else View.GONE
            step3Indicator.visibility = if (steps.size >= 3) View.VISIBLE else View.GONE
            step2Indicator.visibility = if (steps.size >= 2) View.VISIBLE else View.GONE
            step1Indicator.visibility = step2Indicator.visibility

            // Indicator color
            val activeDrawable = ContextCompat.getDrawable(
                this@StaticQRCodeWizardActivity,
                R.drawable.static_qr_code_step_indicator_active
            )
            val normalDrawable = ContextCompat.getDrawable(
                this@StaticQRCodeWizardActivity,
                R.drawable.static_qr_code_step_indicator
            )

            // currentStep counts from zero, and indicator n is active once currentStep >= n-1, so
            // passed steps stay highlighted. For example, with 3 steps and currentStep 1,
            // indicators 1–3 are visible, 2 is active and 3 is normal. step1Indicator's background
            // is never set here.
            step5Indicator.background =
                if (currentStep >= 4) activeDrawable else normalDrawable
            step4Indicator.background =
                if (currentStep >= 3) activeDrawable else normalDrawable
            step3Indicator.background =
                if (currentStep >= 2) activeDrawable else normalDrawable
            step2Indicator.background =
                if (currentStep >= 1) activeDrawable else normalDrawable
        }
    }

    fun goToBillingName() {
        presenter.goToBillingName()
    }

    override fun onGoBack() {
        // The step moves back before the redraw so the indicators read the updated currentStep.
        presenter.prevStep()
        setupStepsIndicators()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Name data is added before the current step's data, so resultData keeps that
                // order for the review step; a missing name or null step data is skipped.
                999 -> {
                    val billingNameData =
                        data?.getSerializableExtra(NavigationBundleKeys.FORM_DATA.bundleKey) as? NameData
                    if (billingNameData != null)
                        presenter.resultData.add(billingNameData)

                    // The current step must be a QRCodeStaticWizardStep, or this cast throws.
                    val reference = (presenter.steps[presenter.currentStep] as QRCodeStaticWizardStep<*>).data
                    if (reference != null)
                        presenter.resultData.add(reference)

                    presenter.goToReviewQRCode()
                }
            }
        }
    }

}
