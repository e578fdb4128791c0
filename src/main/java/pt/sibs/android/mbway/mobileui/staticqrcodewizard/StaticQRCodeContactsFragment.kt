/*
 * Collects a customer's phone number, email and receipt-by-email choice as one step of the static
 * QR code wizard. The host first passes collection indicators through setDataIndicators and any
 * earlier answers through setFormData. When the view is created, it attaches the validation
 * callbacks, restores or prefills the fields and shows only the ones the indicators ask for.
 * Pressing Continue packs the visible values into a ContactFormData, stores it as the step's data
 * and hands it to continueBtnCallback. Picking a country for the phone opens CountryListActivity,
 * and the choice comes back through onActivityResult.
 */
package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import java.io.Serializable
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.CustomerDataIndicators
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCountries
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.FragmentStaticQrcodeContactsBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.countrieslist.CountryListActivity
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber

class StaticQRCodeContactsFragment : QRCodeStaticWizardStep<ContactFormData>() {

    /**
     * Set to null in onDestroyView so the view hierarchy is not held after it is destroyed, which
     * is why every access goes through safe calls.
     */
    private var binding: FragmentStaticQrcodeContactsBinding? = null
    /**
     * Read only while the view is being set up, so it must be set before onViewCreated; while it
     * is null no field is shown and no validation callback is attached.
     */
    private var customerDataIndicators: CustomerDataIndicators? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_static_qrcode_contacts, container, false)
        binding = FragmentStaticQrcodeContactsBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setValidations()
        setFields()
        activity.showMainToolbar(getActivityTitle())

        // The keyboard is hidden only when both phone and email are collected.
        if (customerDataIndicators?.phoneCollectionIndicator == true && customerDataIndicators?.emailCollectionIndicator == true) {
            hideKeyboard()
        }

        binding?.btnContinue?.let {
            it.setSingleOnClickListener {
                // A hidden phone field keeps the phone number from earlier data, which may be
                // null, instead of reading the field.
                val phone = if (binding?.phoneNumber?.visibility == View.VISIBLE) {
                    binding?.phoneNumber?.getFormatedAliasWithCountryPrefix()
                } else {
                    data?.phoneNumber
                }

                // A hidden email becomes an empty string rather than null.
                val email =
                    if (binding?.email?.visibility == View.VISIBLE) binding?.email?.getEmail() else ""

                val ret = ContactFormData(
                    phone,
                    email,
                    binding?.receiptByEmailCheckbox?.isChecked ?: false,
                )

                data = ret

                // data was assigned a non-null value on the line above, so the non-null assertion
                // holds.
                continueBtnCallback?.invoke(data!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getActivityTitle(): String {
        return getString(R.string.staticQRCodeContactTitle)
    }

    override fun setFields() {

        binding?.phoneNumber?.setErrorTextViewVisibility(View.GONE)

        binding?.phoneNumber?.callbackSelectCountry = {
            val intent = Intent(activity, CountryListActivity::class.java)
            startActivityForResult(intent, EnumRequestCodes.SELECT_COUNTRY.code)
        }

        // Earlier answers are restored first, so the SDK defaults below only fill fields that are
        // still empty.
        data?.let { data ->
            if (customerDataIndicators?.emailCollectionIndicator == true) {
                binding?.email?.setText(data.email ?: "")
            }

            if (customerDataIndicators?.phoneCollectionIndicator == true) {
                binding?.phoneNumber?.value = data.phoneNumber?.getFormattedPhoneNumber(includeCountryCode = true) ?: ""
            }

            binding?.receiptByEmailCheckbox?.setChecked(data.invoiceByEmailFlag ?: false)

        }

        // For example, if no earlier email exists and email is collected, the field takes the SDK
        // service parameter, falling back to an empty string.
        if (binding?.email?.getEmail()?.isEmpty() == true && customerDataIndicators?.emailCollectionIndicator == true) {
            binding?.email?.setText(
                SDKUtils.getServiceParameter(
                    "em",
                    ""
                )
            )
        }
        if (customerDataIndicators?.phoneCollectionIndicator == true && binding?.phoneNumber?.value?.isEmpty() == true) {
            binding?.phoneNumber?.value = (
                SDKUtils.getServiceParameter(
                    "an",
                    ""
                ).getFormattedPhoneNumber(includeCountryCode = true) ?: "")
        }


        // Every optional view is hidden first and then shown again only for a collected item, so a
        // missing indicator leaves it hidden.
        binding?.phoneNumber?.visibility = View.GONE
        binding?.email?.visibility = View.GONE
        binding?.emailLabel?.visibility = View.GONE
        binding?.receiptByEmailCheckbox?.visibility = View.GONE

        if (customerDataIndicators?.phoneCollectionIndicator == true) binding?.phoneNumber?.visibility =
            View.VISIBLE

        if (customerDataIndicators?.emailCollectionIndicator == true) {
            binding?.email?.visibility = View.VISIBLE
            binding?.emailLabel?.visibility = View.VISIBLE
        }

        if (customerDataIndicators?.emailCollectionIndicator == true) binding?.receiptByEmailCheckbox?.visibility =
            View.VISIBLE

        // Each info view copies the visibility of the field it belongs to.
        binding?.let {
            it.emailInfo?.visibility = it.email.visibility
            binding?.phoneInfo?.visibility = it.phoneNumber.visibility
        }

    }

    private fun setValidations() {
        if (customerDataIndicators?.emailCollectionIndicator == true) {
            // Continue and the checkbox are enabled only when the email is valid and, unless the
            // phone indicator is exactly false, the phone is valid too, so a null phone indicator
            // still requires a phone.
            binding?.email?.validationCallback = {
                var isFormComplete = it

                if (customerDataIndicators?.phoneCollectionIndicator != false) {
                    isFormComplete = isFormComplete && binding?.phoneNumber?.isValid() == true
                }

                binding?.btnContinue?.isEnabled = isFormComplete

                binding?.receiptByEmailCheckbox?.isEnabled = isFormComplete
            }
        }

        if (customerDataIndicators?.phoneCollectionIndicator == true) {
            // Completeness combines the phone result with the email check unless the email
            // indicator is exactly false. This callback can enable the checkbox but never disables
            // it; only the email callback turns it off.
            binding?.phoneNumber?.phoneSettedCallback = { _, isPhoneValid, _ ->
                var isFormComplete = isPhoneValid


                if (customerDataIndicators?.emailCollectionIndicator != false) {
                    isFormComplete =
                        isFormComplete && binding?.email != null && binding?.email?.isValid() == true
                }

                binding?.btnContinue?.isEnabled = isFormComplete

                if (isFormComplete) {
                    binding?.receiptByEmailCheckbox?.isEnabled = true
                }
            }
        }
    }

    private fun hideKeyboard() {
        context?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Uses the root view's window token, so this has no effect once the binding has been
            // cleared.
            imm.hideSoftInputFromWindow(binding?.root?.windowToken, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == EnumRequestCodes.SELECT_COUNTRY.code) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing intent or missing extras passes a null country to changeCountry.
                val country = if (data != null && data.extras != null) data.extras?.getSerializable(
                    NavigationBundleKeys.COUNTRY.bundleKey
                ) as EnumCountries? else null
                binding?.phoneNumber?.changeCountry(country)
            }
        }
    }

    /**
     * Only ContactFormData items are kept and a later one overwrites an earlier one, while a null
     * list leaves data unchanged.
     */
    override fun setFormData(data: ArrayList<Serializable>?) {
        data?.forEach { item ->
            if (item is ContactFormData) {
                this.data = item
            }
        }
    }

    /**
     * Must run before the view is created, because setFields and setValidations read the
     * indicators only once, in onViewCreated.
     */
    override fun setDataIndicators(dataIndicators: CustomerDataIndicators) {
        customerDataIndicators = dataIndicators
    }
}
