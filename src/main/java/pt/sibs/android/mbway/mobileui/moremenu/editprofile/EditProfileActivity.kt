/*
 * Shows profile data for editing, loading each value from SDKUtils service parameters into
 * InputField views and keeping the loaded values as a baseline in the activity's fields. onCreate
 * runs a fixed sequence: the scene is built, bundle extras set the presenter's target field and
 * origin, and then listeners, field contents and validations are set. Validations must come after
 * setFields, because the group check compares the inputs with that baseline. Saving reads the
 * fields back, converts the date and postal code to server form and passes everything to the
 * presenter, sometimes after a stop-sharing confirmation. Email verification results come back
 * through onActivityResult and go to the presenter.
 */
package pt.sibs.android.mbway.mobileui.moremenu.editprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import org.jetbrains.anko.underline
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.VerifiedIdentificationDocumentType
import pt.sibs.android.mbway.core.presentermodels.editprofile.EditProfileResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.VerifiedUtils
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumShoppingPreferencesField
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityEditProfileBinding
import pt.sibs.android.mbway.mobileui.components.inputfield.GroupValidation
import pt.sibs.android.mbway.mobileui.components.inputfield.InputField
import pt.sibs.android.mbway.mobileui.components.inputfield.InputFieldValidation
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.appendSpan
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.presentation.moremenu.editprofile.EditProfileContract
import pt.sibs.android.mbway.presentation.moremenu.editprofile.EditProfileScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import sibs.intra.sw.mbwaysdk.implementation.services.model.CustomerAddressObject

/**
 * The activity allows Profile edition.
 *
 * Is it responsible for displaying all profile data to edit, and logic to call proper
 * features actions.
 */
class EditProfileActivity : BaseActivity(), EditProfileContract.View {
    /**
     * Lateinit and first read in parseBundle, so it must be assigned before then; the only earlier
     * call that receives this activity is EditProfileScene(this).
     */
    override lateinit var presenter: EditProfileContract.Presenter
    private lateinit var binding: ActivityEditProfileBinding
    /**
     * Baseline email as loaded from the service parameters; editProfileData sends it next to the
     * typed email so both old and new values reach the presenter.
     */
    private var email = ""
    /**
     * True only when the stored confirmation parameter equals "1"; the default "2" leaves it
     * false.
     */
    private var emailConfirmed = false
    /**
     * These baseline values are read by hasChange and isDisablingDataShare, so they must hold
     * exactly what setFields loaded, including the converted date and postal code formats.
     */
    private var firstName: String = ""
    private var lastName: String = ""
    private var birthDate: String = ""
    private var nif: String = ""
    private var zipCode: String = ""
    private var addressLine1: String = ""
    private var addressLine2: String = ""
    private var addressLine3: String = ""
    private var addressCity: String = ""

    /**
     * Inflates the activity binding and defines listeners for text Inputs
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        binding = ActivityEditProfileBinding.bind(findViewById<View>(R.id.activityEditProfileRoot))
        EditProfileScene(this)
        showMainToolbar(R.string.moreMenuProfile)
        // Must run before setFields, since setFieldFocus reads presenter.fieldToEdit, and before
        // the isComingFromDetails check below.
        parseBundle()
        setListeners()
        setFields()
        setValidations()
        binding.tvEditProfileFirstNameLabel.requestFocus()

        // From a detail screen, save is enabled at once, even with no edits, and the
        // GroupValidation callback keeps it enabled.
        if (isComingFromDetails()) {
            binding.ifEmail.requestFocus()
            binding.btnSaveProfileData.isEnabled = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the baseline email each time the activity resumes, then replays the text
        // callback so the verify message matches the current input.
        setEmailMessage()
        binding.ifEmail.onTextChanged?.invoke(binding.ifEmail)
    }

    private fun setEmailMessage() {
        email = SDKUtils.getServiceParameter("em", "")
        // With no stored email the callback is not replaced, so no verify message is ever shown.
        if (email.isNotEmpty()) {
            emailConfirmed = SDKUtils.getServiceParameter("ems", "2") == "1"
            binding.ifEmail.onTextChanged = {
                val email = binding.ifEmail.textValue
                if (email == this.email && !emailConfirmed) {
                    binding.ifEmail.showMessage(
                        SpannableStringBuilder().apply {
                            appendSpan(getString(R.string.editProfileVerifyYourEmail), underline)
                        })
                    // The link verifies the address as typed, which at that point equals the
                    // stored one.
                    binding.ifEmail.onClickMessage = { presenter.verifyEmail(email) }
                } else {
                    binding.ifEmail.hideMessage()
                }
            }
        }
    }

    /**
     * Check if it has received a data field object re/set it in the presenter
     */
    private fun parseBundle() {
        // A missing or wrong-typed extra becomes null, which leaves setFieldFocus with nothing to
        // focus.
        presenter.fieldToEdit = (intent.getSerializableExtra(NavigationBundleKeys.FIELD_TO_EDIT.bundleKey)
            as? EnumShoppingPreferencesField)
        (intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures)?.let {
            presenter.comingFrom = it
        }
    }

    /**
     * Set fields with data from settings, necessary for edit Input validations.
     */
    private fun setFields() {
        firstName = SDKUtils.getServiceParameter("fn", "")
        lastName = SDKUtils.getServiceParameter("ln", "")
        // Stored in display form so the later comparison with the birth date input's text matches
        // when nothing was edited; editProfileData converts it back with dateToServer.
        birthDate = InputField.dateFromServer(SDKUtils.getServiceParameter("brthd", ""))
        nif = SDKUtils.getServiceParameter("nif", "")
        zipCode = InputField.zipCodeFromServer(SDKUtils.getServiceParameter("cpc", ""))
        addressLine1 = SDKUtils.getServiceParameter("cal1", "")
        addressLine2 = SDKUtils.getServiceParameter("cal2", "")
        addressLine3 = SDKUtils.getServiceParameter("cal3", "")
        addressCity = SDKUtils.getServiceParameter("cac", "")

        if (firstName.isNotEmpty()) {
            binding.ifFirstName.setText(firstName)
            // The last name is only filled when a first name exists, so a stored last name alone
            // stays unshown.
            if (lastName.isNotEmpty())
                binding.ifLastName.setText(lastName)
        }
        // Must come before setText so the email callback already exists when the text is set.
        setEmailMessage()
        binding.ifEmail.setText(email)

        val alias = SDKUtils.getServiceParameter("an", "")
        if (alias != "")
            binding.tvEditProfilePhoneNumber.text = alias.getFormattedPhoneNumber()

        if (birthDate.isNotEmpty())
            binding.ifBirthDate.setText(birthDate)

        if (nif.isNotEmpty())
            binding.ifNif.setText(nif)

        if (zipCode.isNotEmpty())
            binding.ifZipCode.setText(zipCode)

        if (addressCity.isNotEmpty())
            binding.ifCity.setText(addressCity)

        if (addressLine1.isNotEmpty())
            binding.ifAddressLine1.setTwoPartsText(addressLine1, addressLine2)

        if (addressLine3.isNotEmpty())
            binding.ifAddressLine2.setText(addressLine3)

        //Nif text changed
        binding.ifNif.onTextChanged = {
            updateNifInput()
        }
        // zipCode text filled
        binding.ifZipCode.onTextFilled = {
            binding.ifCity.requestFocus()
        }
        // Applied once here for the initial text, because the listener above only fires on later
        // changes.
        updateNifInput()
        setFieldFocus()
        if (VerifiedUtils.isActive())
            setBiometricProfile()
    }

    /**
     * An empty NIF shows a hint and no mask; once any digit is present, the grouping mask replaces
     * the hint.
     */
    private fun updateNifInput() {
        with(binding.ifNif) {
            if (textValue.isEmpty()) {
                mask = ""
                textHint = getString(R.string.editProfileNIFHintDotV2)
            } else {
                mask = "§§§ §§§ §§§"
                textHint = ""
            }
        }
    }

    private fun setFieldFocus() {
        presenter.fieldToEdit?.let { dataObject ->
            val field = when (dataObject) {
                EnumShoppingPreferencesField.NIF -> binding.ifNif
                EnumShoppingPreferencesField.EMAIL -> binding.ifEmail
                else -> null
            }
            // Deferred with post so focusing and scrolling run after the current message on the UI
            // thread, not in the middle of onCreate.
            field?.post {
                field.requestFocus()
                field.scrollToView()
            }
        }
    }

    /**
     * Set the different behaviour for Biometric Verified users
     */
    private fun setBiometricProfile() {
        // An unrecognised or empty document type gives null, and then the whole verified layout is
        // skipped.
        val idType = VerifiedIdentificationDocumentType.getIdentificationDocument(
            SDKUtils.getServiceParameter("idtp", "")
        )
        if (idType != null) {
            val idNumber = SDKUtils.getServiceParameter("idn", "")
            val nationality = SDKUtils.getServiceParameter("n", "")
            // Name and birth date are locked for every recognised document type; the NIF and
            // address inputs are locked only for CITIZEN_CARD.
            binding.ifFirstName.isEnabled = false
            binding.ifLastName.isEnabled = false
            binding.ifBirthDate.isEnabled = false
            binding.certifiedParams.visibility = View.VISIBLE
            binding.nationality.visibility = View.VISIBLE
            binding.idCardNumber.visibility = View.VISIBLE
            binding.tvEditProfileEditableParams.visibility = View.VISIBLE
            binding.ifNationality.setText(nationality)
            binding.ifIdCardNumber.setText(idNumber)
            when (idType) {
                VerifiedIdentificationDocumentType.CITIZEN_CARD -> {
                    binding.ifNif.isEnabled = false
                    binding.ifAddressLine1.isEnabled = false
                    binding.ifAddressLine2.isEnabled = false
                    binding.ifZipCode.isEnabled = false
                    binding.ifCity.isEnabled = false
                    // Runs after setFields has already loaded the address lines, since the limit
                    // is derived from their lengths.
                    increaseAddressFromVerifiedDocumentMaxLength()
                }
                else -> {
                    (binding.tvEditProfileEditableParams.layoutParams as RelativeLayout.LayoutParams)
                        .apply {
                            removeRule(RelativeLayout.BELOW)
                            addRule(RelativeLayout.BELOW, R.id.idCardNumber)
                        }
                    (binding.tvEditProfileNIFLabel.layoutParams as RelativeLayout.LayoutParams)
                        .apply {
                            removeRule(RelativeLayout.BELOW)
                            addRule(RelativeLayout.BELOW, R.id.tvEditProfileEditableParams)
                        }
                    (binding.tvEditProfilePhoneNumberLabel.layoutParams as RelativeLayout.LayoutParams)
                        .apply {
                            removeRule(RelativeLayout.BELOW)
                            addRule(RelativeLayout.BELOW, R.id.ifZipCode)
                        }
                }
            }
            binding.tvEditProfileIdCardNumber.setText(
                when (idType) {
                    VerifiedIdentificationDocumentType.CITIZEN_CARD -> R.string.verifiedEditProfileCitizenCardNumber
                    VerifiedIdentificationDocumentType.RESIDENCE_TITLE -> R.string.verifiedEditProfileResidenceTitleNumber
                    VerifiedIdentificationDocumentType.PASSPORT -> R.string.verifiedEditProfilePassportNumber
                }
            )
        }
    }

    private fun increaseAddressFromVerifiedDocumentMaxLength() {
        // One more than the combined length of the two stored parts. For example, "Rua Nova" (8)
        // plus "12" (2) gives 11.
        val maxLength = addressLine1.length + addressLine2.length + 1
        if (addressLine1.isNotEmpty())
            binding.ifAddressLine1.setTwoPartsText(addressLine1, addressLine2, maxLength)
    }

    /**
     * Set the listeners for click objects
     */
    private fun setListeners() {
        binding.btnSaveProfileData.setSingleOnClickListener {
            // When sharing of a previously set email or NIF would stop, the save only proceeds
            // from the confirmation dialog's callback.
            if (isDisablingDataShare()) {
                EnumDialogs.DataDeletionStopSharing.show(this) {
                    editProfileData()
                    true
                }
            } else {
                editProfileData()
            }
        }
        binding.removeMBWAY.setSingleOnClickListener { showConfirmDeleteDialog() }
    }

    /**
     * This method sets all fields validations needed for the save button enabling
     * It sets all fields individual rules and overall view group rule for button
     * availability.
     */
    private fun setValidations() {
        binding.ifFirstName.validations = listOf(InputFieldValidation.isNotEmpty())
        binding.ifLastName.validations = listOf(InputFieldValidation.isNotEmpty())
        // NIF error text: invalid when completely filled, none while focused and incomplete, and
        // incomplete once focus leaves.
        binding.ifNif.validations = (
            listOf(InputFieldValidation.isValidNif { input ->
                when {
                    input.isTextFilled -> getString(R.string.editProfileNifErrorInvalid)
                    input.hasFocus -> ""
                    else -> getString(R.string.editProfileNifErrorIncomplete)
                }
            })
        )
        binding.ifEmail.validations = (
            listOf(InputFieldValidation.isValidEmail { input ->
                when {
                    // The email error appears only after focus leaves an invalid value, so typing
                    // is never interrupted.
                    !input.isValid && !input.hasFocus -> getString(R.string.editProfileEmailError)
                    else -> ""
                }
            })
        )
        binding.ifZipCode.validations = (
            listOf(InputFieldValidation.emptyOrFilled { input ->
                if (!input.hasFocus) {
                    getString(R.string.editProfilePostalCodeErrorIncomplete)
                } else ""
            })
        )
        binding.ifBirthDate.validations = (
            listOf(InputFieldValidation.isValidBirthDate { input ->
                if (input.isTextFilled || !input.hasFocus) {
                    getString(R.string.editProfileBirthDateErrorInvalid)
                } else {
                    ""
                }
            })
        )

        // City and both address inputs have no validations of their own, but they are in the group
        // so their edits count toward hasChange re-evaluation.
        val fields = listOf(
            binding.ifFirstName,
            binding.ifLastName,
            binding.ifBirthDate,
            binding.ifNif,
            binding.ifZipCode,
            binding.ifCity,
            binding.ifEmail,
            binding.ifAddressLine1,
            binding.ifAddressLine2
        )

        GroupValidation(
            fields,
            { valid, _ -> binding.btnSaveProfileData.isEnabled = (valid && hasChange()) || isComingFromDetails() })
    }

    /**
     * Method that triggers user feature to save user edited profile data
     */
    private fun editProfileData() {
        val fName: String = binding.ifFirstName.textValue
        val lName: String = binding.ifLastName.textValue
        val email = binding.ifEmail.textValue
        val taxPayerId = binding.ifNif.textValue
        val nationality = binding.ifNationality.textValue
        val idCardNumber = binding.ifIdCardNumber.textValue
        // The display-form date goes back to server form; the postal code is converted the same
        // way below.
        val birthDate = InputField.dateToServer(binding.ifBirthDate.textValue)
        // Configure customer address object.
        val customerAddress = CustomerAddressObject()
        customerAddress.customerPostalCode = InputField.zipCodeToServer(binding.ifZipCode.textValue)
        customerAddress.customerAddressCity = binding.ifCity.textValue
        customerAddress.customerAddressLine1 = binding.ifAddressLine1.firstPart()
        customerAddress.customerAddressLine2 = binding.ifAddressLine1.secondPart()
        customerAddress.customerAddressLine3 = binding.ifAddressLine2.textValue
        //Execute edit profile feature
        presenter.editProfileData(
            fName,
            lName,
            this.email,
            email,
            taxPayerId,
            nationality,
            idCardNumber,
            birthDate,
            null,
            null,
            customerAddress
        )
    }

    private fun hasChange(): Boolean =
        binding.ifFirstName.textValue != firstName ||
                binding.ifLastName.textValue != lastName ||
                binding.ifCity.textValue != addressCity ||
                binding.ifEmail.textValue != email ||
                binding.ifNif.textValue != nif ||
                binding.ifZipCode.textValue != zipCode ||
                binding.ifBirthDate.textValue != birthDate ||
                binding.ifAddressLine1.firstPart() != addressLine1 ||
                binding.ifAddressLine1.secondPart() != addressLine2.trim() ||
                binding.ifAddressLine2.textValue != addressLine3

    /**
     * Hides keyboard for any component that always need to hide it.
     */
    private fun hideKeyboard() {
        val imm: InputMethodManager =
            this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.btnSaveProfileData.windowToken, 0)
    }

    override fun afterEditProfileData(response: EditProfileResponsePresenterModel) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the email verification flow
        if (requestCode == 99) {
            val comingFromDetails = isComingFromDetails()
            val nif = binding.ifNif.textValue
            presenter.processEmailValidationResult(
                comingFromDetails,
                resultCode,
                data,
                nif,
                binding.ifEmail.textValue
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Exactly these three origins count as detail screens; any other value, including an unset
     * one, returns false.
     */
    private fun isComingFromDetails(): Boolean =
        presenter.comingFrom == EnumFeatures.PAYMENT_DETAILS ||
                presenter.comingFrom == EnumFeatures.TRANSFER_ACTIVITY_DETAILS ||
                presenter.comingFrom == EnumFeatures.TRANSFER_SUCCESS

    /**
     * True when a sharing flag is on and the user blanked an email or NIF that had a non-blank
     * baseline; clearing an already-empty value does not count.
     */
    private fun isDisablingDataShare(): Boolean {
        return with(presenter) {
            (emailShareEnabled && binding.ifEmail.textValue.isBlank() && this@EditProfileActivity.email.isNotBlank()) ||
                    (nifShareEnabled && binding.ifNif.textValue.isBlank() && this@EditProfileActivity.nif.isNotBlank())
        }
    }

    /**
     * Shows the Confirm Delete MBWAY dialog
     */
    private fun showConfirmDeleteDialog() {
        // Deletion happens only from the dialog's confirm callback; the lambda returns true after
        // requesting it from the presenter.
        EnumDialogs.DeleteMBWAYConfirmation.show(this) {
            presenter.deleteMBWayService()
            true
        }
    }
}
