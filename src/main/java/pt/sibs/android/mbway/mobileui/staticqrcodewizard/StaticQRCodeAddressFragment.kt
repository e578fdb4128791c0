/*
 * Shows the shipping address step. It fills four inputs from saved step data or from service
 * parameters, and enables Continue only while every input validates. On Continue it builds a
 * ShippingAddressFormData, stores it in data and passes it to continueBtnCallback. The binding
 * exists only from onCreateView to onDestroyView, so every access goes through a nullable
 * reference. Saved data must be set before onViewCreated for setFields to show it.
 */
package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.io.Serializable
import java.util.ArrayList

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.CustomerDataIndicators
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.databinding.FragmentStaticQrcodeAddressBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.components.inputfield.GroupValidation
import pt.sibs.android.mbway.mobileui.components.inputfield.InputField
import pt.sibs.android.mbway.mobileui.components.inputfield.InputFieldValidation
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class StaticQRCodeAddressFragment : QRCodeStaticWizardStep<ShippingAddressFormData>() {

    /**
     * Cleared in onDestroyView so the fragment keeps no reference to a destroyed view.
     */
    private var binding: FragmentStaticQrcodeAddressBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_static_qrcode_address, container, false)
        binding = FragmentStaticQrcodeAddressBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setValidations()
        setFields()
        (activity as BaseActivity).showMainToolbar(getActivityTitle())
        // The first input holds two parts: its first part becomes addressLine1 and its second part
        // becomes addressLine2. The addressLine2 input supplies addressLine3, the postal code
        // passes through zipCodeToServer, and a missing view yields an empty string.
        binding?.btnContinue?.setSingleOnClickListener {
            val address = ShippingAddressFormData(
                addressLine1 = binding?.addressLine1?.firstPart() ?: "",
                addressLine2 = binding?.addressLine1?.secondPart() ?: "",
                addressLine3 = binding?.addressLine2?.textValue ?: "",
                postalCode = InputField.zipCodeToServer(binding?.addressPostalCode?.textValue ?: ""),
                city = binding?.addressCity?.textValue ?: ""
            )
            // Kept in data so a later setFields call refills the inputs from this address.
            data = address
            continueBtnCallback?.invoke(address)
        }

    }

    /**
     * This step does not use data indicators.
     */
    override fun setDataIndicators(dataIndicators: CustomerDataIndicators) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getActivityTitle(): String = getString(R.string.staticQRCodeShippingAddressTitle)

    override fun setFields(){
        binding?.addressLine1?.requestFocus()
        // Each service parameter defaults to an empty string and serves as the fallback when no
        // saved address applies.
        val configurationCompanyPostalCode = SDKUtils.getServiceParameter("cpc", "")
        val configurationCompanyAddressLine1 = SDKUtils.getServiceParameter("cal1", "")
        val configurationCompanyAddressLine2 = SDKUtils.getServiceParameter("cal2", "")
        val configurationCompanyAddressLine3 = SDKUtils.getServiceParameter("cal3", "")
        val configurationCompanyCity = SDKUtils.getServiceParameter("cac", "")

        // Address Line 1 - 2
        if(data != null && data?.addressLine1?.trim()?.isNotEmpty() == true) {
            binding?.addressLine1?.setTwoPartsText(data!!.addressLine1, data!!.addressLine2)
        } else if(configurationCompanyAddressLine1.trim().isNotEmpty()) {
            binding?.addressLine1?.setTwoPartsText(configurationCompanyAddressLine1, configurationCompanyAddressLine2)
            data = null;
        }
        // Move the focus to the city once the postal code is filled
        binding?.addressPostalCode?.onTextFilled = {
            binding?.addressCity?.requestFocus()
        }

        // Address Line 3
        binding?.addressLine2?.setText(data?.addressLine3 ?: configurationCompanyAddressLine3)
        // Postal Code
        binding?.addressPostalCode?.setText(InputField.zipCodeFromServer(if (data?.postalCode != null) data?.postalCode ?: "" else configurationCompanyPostalCode))
        // City
        binding?.addressCity?.setText(data?.city ?: configurationCompanyCity)


    }

    private fun setValidations() {
        // Three inputs must be non-empty; the postal code uses isFilled instead.
        binding?.addressLine1?.validations = listOf(InputFieldValidation.isNotEmpty())
        binding?.addressLine2?.validations = listOf(InputFieldValidation.isNotEmpty())
        binding?.addressPostalCode?.validations = listOf(InputFieldValidation.isFilled())
        binding?.addressCity?.validations = listOf(InputFieldValidation.isNotEmpty())
        binding?.let {
            // The group callback toggles Continue, so the button is enabled only while all four
            // inputs pass their validations.
            GroupValidation(
                listOf(
                    it.addressLine1,
                    it.addressLine2,
                    it.addressPostalCode,
                    it.addressCity
                )
            ) { valid, _ ->
                binding?.btnContinue?.isEnabled = valid
            }
        }
    }

    /**
     * Picks the ShippingAddressFormData out of a list of step values. If several are present the
     * last one wins, and a null list or one without such a value leaves data unchanged.
     */
    override fun setFormData(data: ArrayList<Serializable>?) {
        data?.forEach {
            if (it is ShippingAddressFormData) {
                this.data = it
            }
        }
    }
}
