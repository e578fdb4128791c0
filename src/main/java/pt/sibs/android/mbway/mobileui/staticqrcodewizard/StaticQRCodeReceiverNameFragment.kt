/*
 * Shows the step where the receiver's first and last name are entered in the static QR code
 * wizard. The step has two modes, chosen by data.nifName. When it is true, the step acts as the
 * billing-name step: the continue button is enabled at once, no non-empty rules are attached,
 * description labels and billing hints are shown, and the toolbar title is replaced. Otherwise a
 * GroupValidation enables continue only when both fields are non-empty. On continue, both field
 * texts and the nifName flag are stored in data and passed to continueBtnCallback.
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
import pt.sibs.android.mbway.databinding.FragmentStaticQrcodeReceiverNameBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.components.inputfield.GroupValidation
import pt.sibs.android.mbway.mobileui.components.inputfield.InputFieldValidation

/**
 * Receiver name (first and last name) step of the static QR code wizard.
 */
class StaticQRCodeReceiverNameFragment : QRCodeStaticWizardStep<NameData>() {

    @JvmField
    var binding: FragmentStaticQrcodeReceiverNameBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_static_qrcode_receiver_name, container, false)
        binding = FragmentStaticQrcodeReceiverNameBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setValidations()
        setFields()
        activity.showMainToolbar(getActivityTitle())

        // The second showMainToolbar call replaces the title set just above.
        if (data?.nifName == true) {
            activity.showMainToolbar(R.string.staticQRCodeBillingNameTitle)
            binding?.btnContinue?.isEnabled = true
        }

        binding?.btnContinue?.setSingleOnClickListener {
            val firstName = binding?.receiverName?.textValue ?: ""
            val lastName = binding?.receiverLastName?.textValue ?: ""
            // nifName is carried over, defaulting to false when data is null, so the mode is kept
            // when this step is restored.
            data = NameData(firstName, lastName, data?.nifName ?: false)
            continueBtnCallback?.invoke(data!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getActivityTitle(): String = getString(R.string.staticQRCodeReceiverNameTitle)

    override fun setFields() {
        binding?.receiverName?.requestFocus()

        // The "fn" and "ln" service parameters prefill the fields unless data already holds a name
        // or last name.
        var name = SDKUtils.getServiceParameter("fn", "")
        var lastName = SDKUtils.getServiceParameter("ln", "")

        binding?.receiverName?.apply {
            data?.name?.let { name = it }
            setText(name)
        }
        binding?.receiverLastName?.apply {
            data?.lastName?.let { lastName = it }
            setText(lastName)
        }

        // Only the billing-name mode shows the description labels and its specific hints.
        if (data?.nifName == true) {
            binding?.nameDescr?.visibility = View.VISIBLE
            binding?.lastNameDescr?.visibility = View.VISIBLE
            binding?.receiverName?.textHint = getString(R.string.staticQRCodeBillingNameNameHint)
            binding?.receiverLastName?.textHint = getString(R.string.staticQRCodeBillingNameLastNameHint)
        }
    }

    private fun setValidations() {
        binding?.apply {
            // This reads data, so setFormData must supply NameData before onViewCreated for this
            // branch to be taken.
            if (isValidNifName()) {
                btnContinue.isEnabled = isValidNifName()
            } else {
                receiverName.validations = listOf(InputFieldValidation.isNotEmpty())
                receiverLastName.validations = listOf(InputFieldValidation.isNotEmpty())
                // The callback gets the combined result, so continue is enabled only while both
                // name fields pass isNotEmpty.
                GroupValidation(listOf(receiverName, receiverLastName)) { isValid, _ ->
                    btnContinue.isEnabled = isValid
                }
            }
        }
    }

    private fun isValidNifName(): Boolean = data?.nifName == true

    override fun setFormData(data: ArrayList<Serializable>?) {
        // Only NameData items are used, and the last one in the list wins.
        data?.forEach { serializable ->
            when (serializable) {
                is NameData -> this.data = serializable
            }
        }
    }

    override fun setDataIndicators(dataIndicators: CustomerDataIndicators) {}
}
