package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.Serializable
import java.util.ArrayList
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.CustomerDataIndicators
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.databinding.FragmentStaticQrcodeNifBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.components.inputfield.InputFieldValidation
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.LinkTouchMovementMethod
import pt.sibs.android.mbway.mobileui.shared.TouchableSpan
import pt.sibs.android.mbway.presentation.shared.BaseActivity

/**
 * NIF step of the static QR code wizard.
 */
class StaticQRCodeNifFragment : QRCodeStaticWizardStep<NifData>() {

    @JvmField
    var binding: FragmentStaticQrcodeNifBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_static_qrcode_nif, container, false)
        binding = FragmentStaticQrcodeNifBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setValidations()
        setFields()
        setPrivacyLink()
        activity.showMainToolbar(getActivityTitle())

        // Seeds an empty NifData when nothing is stored yet, so the step always starts from a
        // non-null value.
        data = data ?: NifData("")

        binding?.btnContinue?.setSingleOnClickListener {
            // The typed NIF is stored first so that getData()!! on the next line reads this value
            // and the callback receives it.
            data = NifData(binding?.nif?.textValue ?: "")
            continueBtnCallback?.invoke(data!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every view access goes through binding?., so a callback that fires after this does
        // nothing.
        binding = null
    }

    override fun getActivityTitle(): String {
        val wizardActivity = activity as? StaticQRCodeWizardActivity
        // The NIF-specific title is used only when the wizard has exactly one step. Any other host
        // activity yields a null size and gets the generic billing title.
        return if (wizardActivity?.presenter?.steps?.size == 1) {
            getString(R.string.staticQRCodeBillingNifTitle)
        } else {
            getString(R.string.staticQRCodeBillingTitle)
        }
    }

    private fun setupTitle() {
        (activity as? BaseActivity)?.showMainToolbar(R.string.staticQRCodeBillingTitle)
        val wizardActivity = activity as? StaticQRCodeWizardActivity
        if (wizardActivity != null && wizardActivity.presenter.steps.size == 1) {
            wizardActivity.showMainToolbar(R.string.staticQRCodeBillingNifTitle)
        }
    }

    override fun setFields() {
        binding?.nif?.requestFocus()

        // A NIF already stored in this step's data takes precedence over the "nif" service
        // parameter. When neither exists, the field starts empty.
        var nif = SDKUtils.getServiceParameter("nif", "")
        binding?.nif?.apply {
            data?.nif?.let { nif = it }
            setText(nif)
        }

        binding?.nifNameLink?.setSingleOnClickListener {
            // The typed NIF is saved before leaving so that it is restored when the user returns
            // to this step.
            data = NifData(binding?.nif?.textValue ?: "")
            goToNifName()
        }

        // Applied once for the initial text, then again after every edit.
        updateNifMask()
        binding?.nif?.onTextChanged = { updateNifMask() }
    }

    private fun updateNifMask() {
        binding?.nif?.apply {
            // An empty field has no mask and shows the hint. Otherwise the mask splits nine
            // characters into three groups of three, e.g. "123456789" shows as "123 456 789".
            if (textValue?.isEmpty() == true) {
                mask = ""
                textHint = getString(R.string.editProfileNIFHintDotV2)
            } else {
                mask = "§§§ §§§ §§§"
                textHint = ""
            }
        }
    }

    private fun setValidations() {
        binding?.nif?.apply {
            setValidations(listOf(InputFieldValidation.isValidNif {
                // An empty message while the field is empty and focused keeps the error hidden
                // until the user has typed.
                if (!it.isTextFilled && it.hasFocus) "" else
                    this@StaticQRCodeNifFragment.getString(R.string.editProfileNifErrorInvalid)
            }))
            onValidated = {
                // The name link stays INVISIBLE rather than GONE, so it keeps its layout space
                // while the NIF is invalid.
                binding?.btnContinue?.isEnabled = it.isValid
                binding?.nifNameLink?.visibility = if (it.isValid) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    override fun setFormData(data: ArrayList<Serializable>?) {
        // Only NifData entries are applied. If there are several, the last one wins.
        data?.forEach { serializable ->
            when (serializable) {
                is NifData -> this.data = serializable
            }
        }
    }

    override fun setDataIndicators(dataIndicators: CustomerDataIndicators) {}

    private fun setPrivacyLink() {
        context?.let {
            val privacyTerms = SpannableString(getString(R.string.staticQRCodeBillingPrivacyTerms))
            val regular = FontUtils.getCustomTypeface(it, FontUtils.EnumFonts.BarlowRegular)
            val bold = FontUtils.getCustomTypeface(it, FontUtils.EnumFonts.BarlowBold)
            // The span covers characters 40 to 62 of the string resource (end index 63 is
            // exclusive). setSpan throws if the text is shorter than 63 characters.
            privacyTerms.setSpan(object : TouchableSpan(regular, bold) {
                override fun onClick(widget: View) {
                    (activity as? StaticQRCodeWizardActivity)?.presenter?.openPrivacyPolicy()
                }
            }, 40, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding?.privacyLink?.text = privacyTerms
            // Without this movement method, touches never reach the span's onClick.
            binding?.privacyLink?.movementMethod = LinkTouchMovementMethod()
        }
    }

    private fun goToNifName() {
        (activity as? StaticQRCodeWizardActivity)?.goToBillingName()
    }
}
