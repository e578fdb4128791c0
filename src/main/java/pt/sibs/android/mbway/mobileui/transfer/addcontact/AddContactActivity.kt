/*
 * Screen where the user types a phone number and a name to add a contact; the values are then
 * handed to the presenter. onCreate binds the layout and reads the intent extras into the feature
 * field and the presenter's alias. It then wires the phone field, the main button and the
 * save-to-contacts checkbox, and asks the presenter whether to prefill the number. A country
 * picked through the presenter is applied to the phone field when a SELECT_COUNTRY result arrives
 * in onActivityResult.
 */
package pt.sibs.android.mbway.mobileui.transfer.addcontact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.enums.EnumCountries
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityAddContactBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.transfer.addcontact.AddContactContract
import pt.sibs.android.mbway.presentation.transfer.addcontact.createScene

class AddContactActivity : BaseActivity(), AddContactContract.View {

    private lateinit var binding: ActivityAddContactBinding

    override lateinit var presenter: AddContactContract.Presenter

    /**
     * Null when the FEATURE extra is absent; null never equals SEND_MONEY, so the button then
     * falls through to the permission check.
     */
    private var feature: EnumFeatures? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_add_contact)
        this.binding = ActivityAddContactBinding.bind(
            this.findViewById<View>(R.id.activityAddContactRoot)
        )
        // extractBundleData and later steps use the lateinit presenter, so it must be assigned
        // before they run, or an UninitializedPropertyAccessException is thrown.
        this.createScene()
        this.extractBundleData()
        this.showMainToolbar(R.string.addContactToolbarTitleV3)
        this.setupEtPhoneNumber()
        this.setupMainButton()
        this.setupCbSaveOnContacts()
        this.binding.etPhoneNumber.getInputPhoneNumber().requestFocus()
        this.binding.etContactName.etGeneric.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // A null or blank value leaves the field empty. Focus is re-requested through a post so it
        // runs on a later main-loop pass, after the append.
        this.presenter.shouldAutoFillPhoneNumber {
            if (it.isNullOrBlank().not()) {
                this@AddContactActivity.binding.etPhoneNumber.appendValue(it!!)
            }
            Handler(mainLooper).post {
                this@AddContactActivity.binding.etPhoneNumber.getInputPhoneNumber().requestFocus()
            }
        }
    }

    private fun extractBundleData() {
        this.feature = this.intent.getSerializableExtra(
            NavigationBundleKeys.FEATURE.bundleKey
        ) as EnumFeatures?
        val contact = this.intent.getStringExtra(NavigationBundleKeys.CONTACT.bundleKey) ?: ""
        // Removes every whitespace character, e.g. "912 345 678" becomes "912345678"; a missing
        // extra yields an empty alias.
        this.presenter.contactAlias = contact.filter { it.isWhitespace().not() }
    }

    /**
     * The wrapper forwards clicks so the whole row toggles the box. The box is hidden when contact
     * permission is missing or PERSIST_CONTACT is true, and the button handlers treat a hidden box
     * as "save".
     */
    private fun setupCbSaveOnContacts() {
        this.binding.saveOnContactsCheckBoxWrapper.setOnClickListener {
            this.binding.saveOnContactsCheckBox.performClick()
        }
        if (this.isContactPermissionGranted().not()) {
            this.binding.saveOnContactsCheckBox.visibility = android.view.View.GONE
            return
        }
        if (this.intent.getBooleanExtra(
                NavigationBundleKeys.PERSIST_CONTACT.bundleKey, false
            )
        ) {
            this.binding.saveOnContactsCheckBox.visibility = android.view.View.GONE
        }
    }

    private fun setupEtPhoneNumber() {
        // The button is enabled only while the number is possible and valid; focus moves to the
        // name field only when the number is also set.
        this.binding.etPhoneNumber.phoneSettedCallback = { isNumberSet, isNumberPossibleAndValid, _ ->
            this.binding.btn.isEnabled = isNumberPossibleAndValid
            if (isNumberSet && isNumberPossibleAndValid) {
                this.binding.etContactName.requestFocus()
            }
        }
        this.binding.etPhoneNumber.callbackSelectCountry = {
            this.presenter.selectCountry()
        }
    }

    private fun setupMainButton() {
        this.binding.btn.setSingleOnClickListener {
            // Order matters: SEND_MONEY is handled first whatever the permission state; otherwise
            // adding requires contact permission, and without it the screen just closes.
            when {
                this.feature == EnumFeatures.SEND_MONEY -> {
                    this.addContactSendMoney()
                }
                this.isContactPermissionGranted() -> {
                    val phoneNumber = this.binding.etPhoneNumber.value
                    val contactName = this.binding.etContactName.value
                    val selectedCountry = this.binding.etPhoneNumber.selectedCountry
                    // A GONE box counts as checked, e.g. PERSIST_CONTACT=true hides it and forces
                    // saving to the device agenda.
                    val shouldSaveOnNativeAgenda = this.binding.saveOnContactsCheckBox.isChecked ||
                            this.binding.saveOnContactsCheckBox.visibility == android.view.View.GONE
                    this.presenter.addContact(
                        contactName, phoneNumber, selectedCountry, shouldSaveOnNativeAgenda, this.feature
                    )
                }
                else -> {
                    this.finish()
                }
            }
        }
    }

    override fun showNoMbWayDialog(contact: Contact) {
        // Prefers a non-blank name, else the formatted alias; if both are null or blank, no dialog
        // is shown.
        listOfNotNull(contact.name, contact.aliasName?.getFormattedPhoneNumber()).firstOrNull { it.isNotBlank() }?.let { contactNameOrNumber ->
            EnumDialogs.RequestMoneyContactNotMBWay.show(this, contactNameOrNumber.trim()) {
                this.presenter.inviteBySMS(contact)
                true
            }
        }
    }

    private fun addContactSendMoney() {
        val phoneNumber = this.binding.etPhoneNumber.value
        val contactName = this.binding.etContactName.value
        val selectedCountry = this.binding.etPhoneNumber.selectedCountry
        // This path skips the permission branch, so permission is re-checked here; otherwise a box
        // hidden for lack of permission would request a save.
        val shouldSaveOnNativeAgenda = this.isContactPermissionGranted() &&
                (this.binding.saveOnContactsCheckBox.isChecked ||
                this.binding.saveOnContactsCheckBox.visibility == android.view.View.GONE)
        this.presenter.addContact(
            contactName, phoneNumber, selectedCountry, shouldSaveOnNativeAgenda, this.feature
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and non-OK results are ignored; a missing country extra passes null
        // to changeCountry.
        if (requestCode == EnumRequestCodes.SELECT_COUNTRY.code &&
            resultCode == Activity.RESULT_OK
        ) {
            val selectedCountry = data?.extras?.getSerializable(
                NavigationBundleKeys.COUNTRY.bundleKey
            ) as EnumCountries?
            this.binding.etPhoneNumber.changeCountry(selectedCountry)
        }
    }

    private fun isContactPermissionGranted(): Boolean {
        // Evaluated on every call, so a permission granted or revoked while the screen is open
        // affects the next click.
        return PermissionUtils(this).checkPermission(PermissionUtils.EnumPermissions.CONTACTS)
    }
}
