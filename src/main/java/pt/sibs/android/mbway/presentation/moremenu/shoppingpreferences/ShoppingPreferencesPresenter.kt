/*
 * Drives the shopping preferences screen. Each toggle either enables the save button or, when the
 * NIF or email it needs is missing or pending confirmation, asks the view to prompt for it. Saving
 * first checks a per-day change limit kept in SDK storage, then requests a PIN and resubmits the
 * stored profile with the three new indicators. On success the indicators and change counters are
 * written back and the router exits. Refusals and errors reset the view's toggles.
 */
package pt.sibs.android.mbway.presentation.moremenu.shoppingpreferences

import androidx.activity.result.ActivityResultLauncher

import android.content.Intent

import java.util.Date

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.menumore.editprofile.EditProfileInteractorContract
import pt.sibs.android.mbway.core.presentermodels.editprofile.EditProfileRequestPresenterModel
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.AliasStates
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.EnumShoppingPreferencesField
import pt.sibs.android.mbway.presentation.shared.BasePresenter

import sibs.intra.sw.mbwaysdk.implementation.services.model.CustomerAddressObject

/**
 * The collaborators are passed in through the constructor, while baseRouter, inherited from
 * BasePresenter, shows the error screens.
 */
internal class ShoppingPreferencesPresenter(
    override val view: ShoppingPreferencesContract.View,
    override val router: ShoppingPreferencesContract.Router,
    override val interactor: EditProfileInteractorContract
) : BasePresenter(), ShoppingPreferencesContract.Presenter {

    /**
     * canModifyPreferences loads these from SDK storage and updateServiceParameters reuses them,
     * so a save must pass that check first for the counter to start from stored values.
     */
    private var lastChanged = 0L
    private var dailyChanges = 0

    /**
     * Any toggle change, on or off, enables the save button without checking stored data.
     */
    override fun enableDigitalReceipts(isEnabled: Boolean) {
        view.setSaveButtonEnabled()
    }

    /**
     * Turning NIF sharing on needs a stored NIF; when there is none, the view is asked to offer
     * adding one instead of enabling save. Turning it off always enables save.
     */
    override fun enableShareNif(isEnabled: Boolean) {
        when {
            isEnabled -> {
                val nif = SDKUtils.getServiceParameter("nif", "")
                if (nif.isEmpty()) {
                    view.showAddNifDialog()
                } else {
                    view.setSaveButtonEnabled()
                }
            }
            else -> {
                view.setSaveButtonEnabled()
            }
        }
    }

    override fun enableShareEmail(isEnabled: Boolean) {
        when {
            isEnabled -> {
                val email = SDKUtils.getServiceParameter("em", "")
                val emailStatus =
                    SDKUtils.getServiceParameter("ems", "0") == AliasStates.PENDING.state.toString()

                // A missing email is checked before the pending state, so an empty email shows the
                // add dialog even when its state is pending.
                when {
                    email.isEmpty() -> {
                        view.showAddEmailDialog()
                    }
                    emailStatus -> {
                        view.showConfirmEmailDialog()
                    }
                    else -> {
                        view.setSaveButtonEnabled()
                    }
                }
            }
            else -> {
                view.setSaveButtonEnabled()
            }
        }
    }

    override fun goToEditNif(resultLauncher: ActivityResultLauncher<Intent>) {
        router.goToEditProfile(
            resultLauncher,
            EnumShoppingPreferencesField.NIF
        )
    }

    override fun goToEditEmail(resultLauncher: ActivityResultLauncher<Intent>) {
        router.goToEditProfile(
            resultLauncher,
            EnumShoppingPreferencesField.EMAIL
        )
    }

    override fun goToConfirmEmail(resultLauncher: ActivityResultLauncher<Intent>) {
        // An empty string is passed when no email is stored.
        val email = SDKUtils.getServiceParameter("em", "")
        router.goToConfirmEmail(resultLauncher, email)
    }

    override fun savePreferences(
        isDigitalReceipt: Boolean,
        isNifSharing: Boolean,
        isEmailSharing: Boolean
    ) {
        // The limit is checked before the PIN prompt, so a user who is over the limit is never
        // asked for a PIN.
        if (!canModifyPreferences()) {
            baseRouter.goToGenericError(
                EnumIcons.SAD_FACE.iconID,
                R.string.shoppingPreferencesErrorTitle,
                R.string.shoppingPreferencesErrorMessage,
                R.string.fechar
            )
            view.resetPreferencesState()
            return
        }
        // An empty PIN returns before the loader starts and leaves the toggles as they are.
        view.requestPin { pin, isTestEnvironment, _ ->
            if (pin.isEmpty())
                return@requestPin

            // Show the view loader
            view.startLoading()

            // Every profile field is read from the stored service parameters and sent back as
            // stored, so only the three indicators carry new values. Billing and shipping
            // addresses are sent as null.
            val name = SDKUtils.getServiceParameter("fn", "")
            val surname = SDKUtils.getServiceParameter("ln", "")
            val email = SDKUtils.getServiceParameter("em", "")
            val nif = SDKUtils.getServiceParameter("nif", "")
            val birthDate = SDKUtils.getServiceParameter("brthd", "")
            val postalCode = SDKUtils.getServiceParameter("cpc", "")
            val postalArea = SDKUtils.getServiceParameter("cac", "")
            val addressLine1 = SDKUtils.getServiceParameter("cal1", "")
            val addressLine2 = SDKUtils.getServiceParameter("cal2", "")
            val addressLine3 = SDKUtils.getServiceParameter("cal3", "")
            val mbwayNumber = SDKUtils.getServiceParameter("n", "")
            val identityDocument = SDKUtils.getServiceParameter("idn", "")

            // The postal code, area and address lines go only into this customer address object.
            val customerAddressObject = CustomerAddressObject().apply {
                customerPostalCode = postalCode
                customerAddressCity = postalArea
                customerAddressLine1 = addressLine1
                customerAddressLine2 = addressLine2
                customerAddressLine3 = addressLine3
            }

            // Interaction to edit the user email or NIF
            interactor.editProfileData(
                requestBundle = EditProfileRequestPresenterModel(
                    name,
                    surname,
                    email,
                    nif,
                    mbwayNumber,
                    identityDocument,
                    birthDate,
                    billingAddress = null,
                    shippingAddress = null,
                    customerAddress = customerAddressObject,
                    emailSharingIndicator = isEmailSharing,
                    nifSharingIndicator = isNifSharing,
                    digitalReceiptIndicator = isDigitalReceipt,
                    pin = pin,
                    touchID = isTestEnvironment
                )
            ) { response ->
                // Hide the view loader
                view.stopLoading()

                // Generic error handler DON'T REMOVE IT
                if (processGenericStatusCode(response, false, view)) {
                    // A status already handled by the generic handler still resets the toggles
                    // before returning.
                    view.resetPreferencesState()
                    return@editProfileData
                }

                // Handling method response
                when (response.statusCode) {
                    // ALIAS_ALREADY_EXISTS is handled like SUCCESS: the new indicators are stored
                    // locally and the screen exits with a result.
                    StatusCode.SUCCESS,
                    StatusCode.ALIAS_ALREADY_EXISTS -> {
                        // Save the displayed preferences
                        updateServiceParameters(isDigitalReceipt, isNifSharing, isEmailSharing)
                        router.saveAndExit()
                    }
                    else -> {
                        // Any other status shows the response's error screen and resets the
                        // toggles.
                        baseRouter.goToGenericError(response)
                        view.resetPreferencesState()
                    }
                }
            }
        }
    }

    // Check if the user can modify his shopping preferences based on the modifications allowed per day
    private fun canModifyPreferences(): Boolean {
        // The limit comes from the pdsmdl parameter and defaults to 10. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        val allowedDailyChanges =
            Integer.parseInt(
                SDKUtils.getServiceParameter(
                    "pdsmdl",
                    MODIFICATION_LIMIT_DEFAULT
                )
            )

        // Get the number of daily modifications and the last date it was modified
        lastChanged = SDKUtils.getLong(EnumSDKParameters.SHOPPING_PREFS_LAST_CHANGED, 0L)
        dailyChanges = SDKUtils.getInt(EnumSDKParameters.SHOPPING_PREFS_DAILY_CHANGES, 0)

        // Verify if any modification is allowed
        if (allowedDailyChanges <= 0) {
            // A limit of zero or less blocks every change. Otherwise a change is allowed once the
            // current time is past lastChanged, or while the count is below the limit. For
            // example, with limit 10 and count 10, a lastChanged still in the future gives false,
            // while a never-saved lastChanged of 0 gives true.
            return false
        }

        // Confirm if the preferences were already modified this day
        return (Date().compareTo(Date(lastChanged)) > 0 || dailyChanges < allowedDailyChanges)
    }

    // Update the service parameters in the SDK
    private fun updateServiceParameters(
        digitalReceiptIndicator: Boolean,
        nifSharingIndicator: Boolean,
        emailSharingIndicator: Boolean
    ) {
        // Each indicator is stored as the string "1" or "0", so the local values match what was
        // just sent.
        SDKUtils.updateServiceParameter(
            "dri",
            (if (digitalReceiptIndicator) "1" else "0")
        )
        SDKUtils.updateServiceParameter(
            "nsi",
            (if (nifSharingIndicator) "1" else "0")
        )
        SDKUtils.updateServiceParameter(
            "esi",
            (if (emailSharingIndicator) "1" else "0")
        )

        // Update the number of daily modifications done by the user and the current date
        val now = Date()
        with(DateUtils) { now.lastMomentOfDate() }

        // now was moved to the last moment of today, so changes stay counted until midnight.
        SDKUtils.saveLong(EnumSDKParameters.SHOPPING_PREFS_LAST_CHANGED, now.time)

        // Compares the timestamp just saved with the one read in canModifyPreferences. A later
        // time restarts the count at 1; otherwise the count grows by one.
        if (now.time > lastChanged) {
            dailyChanges = 1
        } else {
            // Increment by one using bitwise addition
            var sum = dailyChanges
            // Adds 1 by repeating xor and a shifted and until no carry remains. For example,
            // starting from 3 (011): sum 010 with carry 010, then sum 000 with carry 100, then sum
            // 100 with carry 0, giving 4.
            var carry = 1
            while (carry != 0) {
                val next = (sum xor carry)
                carry = (sum and carry).shl(1)
                sum = next
            }
            dailyChanges = sum
        }

        // Saving the count lets the next canModifyPreferences call compare it against the limit.
        SDKUtils.saveInt(EnumSDKParameters.SHOPPING_PREFS_DAILY_CHANGES, dailyChanges)
    }

    /**
     * The default is kept as a string because it is passed as the fallback to getServiceParameter
     * and then parsed.
     */
    companion object {
        // Modifications limit that a user can do per day by default
        const val MODIFICATION_LIMIT_DEFAULT = "10"
    }
}
