package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.Serializable
import java.util.ArrayList

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.CustomerAddress
import pt.sibs.android.mbway.core.entities.CustomerDataIndicators
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.databinding.FragmentStaticQrcodeBillingAddressBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.components.inputfield.GroupValidation
import pt.sibs.android.mbway.mobileui.components.inputfield.InputField
import pt.sibs.android.mbway.mobileui.components.inputfield.InputFieldValidation

class StaticQRCodeBillingAddressFragment: QRCodeStaticWizardStep<BillingAddressFormData>() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every access uses safe calls, so late
     * callbacks do nothing.
     */
    private var binding: FragmentStaticQrcodeBillingAddressBinding? = null
    private var shippingAddressForm: ShippingAddressFormData? = null
    private var indicators: CustomerDataIndicators?= null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_static_qrcode_billing_address, container, false)
        binding = FragmentStaticQrcodeBillingAddressBinding.bind(v)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setValidations()
        setRadioBtnListeners()
        setFields()
        activity.showMainToolbar(getActivityTitle())

        binding?.btnContinueBilling?.setSingleOnClickListener {
            if (binding?.sameAddressYes?.isChecked == true && shippingAddressForm != null){
                // With "same address" checked but an empty shipping form, the billing data falls
                // back to whatever is typed in the billing fields.
                if (!shippingAddressForm!!.isEmpty)
                    continueBtnCallback?.invoke(BillingAddressFormData(
                            shippingAddressForm!!.addressLine1, shippingAddressForm!!.addressLine2,
                            shippingAddressForm!!.addressLine3, shippingAddressForm!!.postalCode,
                            shippingAddressForm!!.city))
                else{
                    // The two-part first field fills addressLine1 and addressLine2, the second
                    // field fills addressLine3, and the postal code is converted to server format.
                    continueBtnCallback?.invoke(BillingAddressFormData(
                            binding?.addressLine1?.firstPart() ?: "", binding?.addressLine1?.secondPart() ?: "",
                            binding?.addressLine2?.textValue ?: "",
                            InputField.zipCodeToServer(binding?.addressPostalCode?.textValue ?: ""),
                            binding?.addressCity?.textValue ?: ""))
                }

            }
            else
                continueBtnCallback?.invoke(BillingAddressFormData(
                        binding?.addressLine1?.firstPart() ?: "", binding?.addressLine1?.secondPart() ?: "",
                        binding?.addressLine2?.textValue ?: "",
                        InputField.zipCodeToServer(binding?.addressPostalCode?.textValue ?: ""),
                        binding?.addressCity?.textValue ?: ""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getActivityTitle(): String = getString(R.string.staticQRCodeBillingTitle)

    override fun setFields() {
        var billingAddress = ""
        var billingAddressLine1 = ""
        var billingAddressLine2 = ""
        var billingAddressPostalcode = ""
        var billingCity = ""

        binding?.address1Label?.setText(getString(R.string.staticQRCodeBillingAddressLabel))
        binding?.addressLine1?.textHint = getString(R.string.staticQRCodeBillingAddressHint)

        // The form is shown only when the indicator is explicitly false. Null indicators leave it
        // hidden.
        if (indicators?.shippingAddressCollectionIndicator == false) {
            binding?.addressForm?.visibility = View.VISIBLE
            binding?.radioGroup?.visibility = View.GONE
            binding?.billingAddressSameQuestion?.visibility = View.GONE
            billingAddressPostalcode = SDKUtils.getServiceParameter("cpc", "")
            billingAddress = SDKUtils.getServiceParameter("cal1", "")
            billingAddressLine1 = SDKUtils.getServiceParameter("cal2", "")
            billingAddressLine2 = SDKUtils.getServiceParameter("cal3", "")
            billingCity = SDKUtils.getServiceParameter("cac", "")
        } else binding?.addressForm?.post { binding?.addressForm?.visibility = View.GONE }

        shippingAddressForm?.let {
            binding?.shippingAddressLines?.text = CustomerAddress(it).toString(true)
        }

        // A null or blank stored first line means no usable saved billing data, so the
        // service-parameter values are used. Clearing data makes the elvis fallbacks below pick
        // those values too.
        if(data?.addressLine1.isNullOrEmpty() || data?.addressLine1?.trim()?.isEmpty() == true){
            binding?.addressLine1?.setTwoPartsText(billingAddress, billingAddressLine1)
            data = null
        } else {
            binding?.addressLine1?.setTwoPartsText(data?.addressLine1, data?.addressLine2)
        }

        binding?.addressPostalCode?.onTextFilled = { binding?.addressCity?.requestFocus() }
        binding?.addressLine2?.setText(data?.addressLine3 ?: billingAddressLine2)
        // Converts the stored server-format postal code back into input format, the inverse of the
        // conversion on continue.
        binding?.addressPostalCode?.setText(InputField.zipCodeFromServer(data?.postalCode ?: billingAddressPostalcode))
        binding?.addressCity?.setText(data?.city ?: billingCity)

        indicators?.let {
            if (!it.shippingAddressCollectionIndicator) {
                binding?.addressLine1?.requestFocus()
            }
        }
    }

    private fun setRadioBtnListeners() {
        binding?.sameAddressNo?.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                binding?.addressForm?.visibility = View.VISIBLE
                binding?.addressLine1?.requestFocus()
                // Switching to "No" enables Continue only if all four fields already hold text.
                binding?.btnContinueBilling?.isEnabled = !(binding?.addressLine1?.textValue.isNullOrEmpty() ||
                        binding?.addressLine2?.textValue.isNullOrEmpty() ||
                        binding?.addressPostalCode?.textValue.isNullOrEmpty() ||
                        binding?.addressCity?.textValue.isNullOrEmpty())
            } else binding?.addressForm?.visibility = View.GONE
        }
        binding?.sameAddressYes?.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                binding?.addressForm?.visibility = View.GONE
                // Choosing "Yes" enables Continue regardless of the billing field contents.
                binding?.btnContinueBilling?.isEnabled = true
            } else {
                binding?.addressForm?.visibility = View.VISIBLE
            }
        }
    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    private fun setValidations() {
        binding?.addressLine1?.validations = listOf(InputFieldValidation.isNotEmpty())
        binding?.addressLine2?.validations = listOf(InputFieldValidation.isNotEmpty())
        binding?.addressPostalCode?.validations = listOf(InputFieldValidation.isNotEmpty())
        binding?.addressCity?.validations = listOf(InputFieldValidation.isNotEmpty())

        binding?.let {
            // Continue stays enabled while "same address" is checked, otherwise only when all four
            // fields pass their non-empty checks.
            GroupValidation(listOf(it.addressLine1, it.addressLine2, it.addressPostalCode, it.addressCity)) { valid, fields ->
                it.btnContinueBilling.isEnabled = (it.sameAddressYes.isChecked || valid)
            }
        }
    }

    override fun setFormData(data: ArrayList<Serializable?>?) {
        // When the list holds several items of the same type, the last one wins.
        data?.forEach { formData ->
            if (formData is BillingAddressFormData) this.data = formData
            if (formData is ShippingAddressFormData) this.shippingAddressForm = formData
        }
    }

    /**
     * setFields reads indicators, so this must be called before the view is created for it to take
     * effect.
     */
    override fun setDataIndicators(dataIndicators: CustomerDataIndicators) {
        indicators = dataIndicators
    }
}
