package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.io.Serializable

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.CustomerDataIndicators
import pt.sibs.android.mbway.databinding.FragmentStaticQrcodeContactsBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

class StaticQRCodeBillingEmailFragment : QRCodeStaticWizardStep<BillingEmailFormData>() {

    private var binding: FragmentStaticQrcodeContactsBinding? = null
    private var billingEmailValid: Boolean = false
    private var customerDataIndicators: CustomerDataIndicators? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_static_qrcode_contacts, container, false)
        binding = FragmentStaticQrcodeContactsBinding.bind(view)

        return view
    }

    // Shows the "optional" part of the email label in italic
    private fun setViewText() {
        binding?.emailLabel?.let { emailLabel ->
            ViewsUtils.setMultiWordsFont(
                emailLabel,
                getString(R.string.staticQRCodeEmailOptionalLabel),
                listOf(getString(R.string.staticQRCodeEmailOptionalLabelItalic)),
                FontUtils.getCustomTypeface(requireContext(), FontUtils.EnumFonts.BarlowItalic)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Callbacks are registered before setFields fills in any saved email, so that email goes
        // through the same validation.
        setValidations()
        setFields()

        activity.showMainToolbar(getActivityTitle())

        binding?.btnContinue?.setSingleOnClickListener {
            data = (
                BillingEmailFormData(
                    email = binding?.email?.email
                )
            )
            // Relies on setData above having stored the form data, since getData() is unwrapped
            // with !!.
            continueBtnCallback?.invoke(data!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later binding?. calls do nothing once the view is gone.
        binding = null
    }

    override fun getActivityTitle(): String = getString(R.string.staticQRCodeContactEmailTitle)

    override fun setFields() {
        // The contacts layout is shared, so its phone and receipt controls are hidden on this
        // email-only step.
        binding?.phoneNumber?.visibility = View.GONE
        binding?.phoneInfo?.visibility = View.GONE
        binding?.receiptByEmailCheckbox?.visibility = View.GONE
        binding?.emailInfo?.visibility = View.VISIBLE

        binding?.emailLabel?.text = getString(R.string.staticQRCodeEmailOptionalLabel)
        binding?.emailInfo?.text = getString(R.string.staticQRCodeBillingEmailInfo)


        setViewText()
        data?.let { data ->
            binding?.email?.setText(data.email ?: "")
        }

        binding?.email?.requestFocus()
        // The email is optional, so Continue starts enabled even when the field is empty.
        binding?.btnContinue?.isEnabled = true
    }

    private fun setValidations() {
        binding?.email?.emailTextChangeCallback = { isValid, _ ->
            binding?.btnContinue?.isEnabled = isValid || billingEmailValid
        }

        binding?.email?.validationCallback = { isValid ->
            billingEmailValid = isValid
        }
    }

    override fun setFormData(data: ArrayList<Serializable>?) {
        // A null list is a no-op, and other item types are ignored. If several
        // BillingEmailFormData items are present, the last one wins.
        data?.forEach { baseData ->
            if (baseData is BillingEmailFormData) {
                this.data = baseData
            }
        }
    }

    override fun setDataIndicators(dataIndicators: CustomerDataIndicators) {
        customerDataIndicators = dataIndicators
    }

}
