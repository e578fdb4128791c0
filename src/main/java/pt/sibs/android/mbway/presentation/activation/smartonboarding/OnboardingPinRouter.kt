/*
 * Turns each PIN-step route into an Android activity launch. The confirmation and add-device
 * tutorial routes share one bundle built by addBundleFields, so both screens receive the same four
 * keys. The permission screen is started for a result so the outcome comes back to the current
 * activity. The activity field comes from BaseRouter and has to be set, as the scene does, before
 * any route is used.
 */
package pt.sibs.android.mbway.presentation.activation.smartonboarding

import android.content.Intent
import android.os.Bundle

import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.adddevice.readqrcode.AddNewDeviceReadQRCodeTutorialActivity
import pt.sibs.android.mbway.mobileui.atmenrolment.AtmEnrolmentTutorialActivity
import pt.sibs.android.mbway.mobileui.authentication.smsauth.AutoSMSConfirmationActivity
import pt.sibs.android.mbway.mobileui.permissions.PermissionsActivity
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class OnboardingPinRouter: BaseRouter(), OnboardingPinContract.Router {

    override fun goToConfirmation(phoneNumber: String, pin: String?, aliasStatus: EnumAliasStatus?, comingFrom: EnumFeatures) {
        // Phone number, PIN, alias status and origin are passed as extras so the confirmation
        // screen can continue the flow.
        activity.startActivity(Intent(activity, AutoSMSConfirmationActivity::class.java).putExtras(addBundleFields(phoneNumber, pin, aliasStatus, comingFrom)))
    }

    /**
     * The origin sent here is always ACTIVATION, whatever comingFrom the presenter holds, and the
     * permission asked for is precise location.
     */
    override fun goToRequestPermissions() {
        val intent = Intent(activity, PermissionsActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVATION)
            .putExtra(NavigationBundleKeys.PERMISSION.bundleKey, PermissionUtils.EnumPermissions.LOCATION_PRECISE)
        // The result returns to this activity's result handler tagged with the location-permission
        // request code.
        activity.startActivityForResult(intent, EnumRequestCodes.REQUEST_LOCATION_PERMISSION.code)
    }

    override fun goToEnrolmentTutorial() {
        activity.startActivity(Intent(activity, AtmEnrolmentTutorialActivity::class.java))
    }

    override fun goToAddNewDeviceTutorial(phoneNumber: String?, pin: String?, aliasStatus: EnumAliasStatus?, comingFrom: EnumFeatures?) {
        activity.startActivity(Intent(activity, AddNewDeviceReadQRCodeTutorialActivity::class.java).putExtras(addBundleFields(phoneNumber, pin, aliasStatus, comingFrom)))
    }

    /**
     * Null arguments are still stored, so every key is present and a reader gets null for missing
     * values. The enums go in through putSerializable, which they support because Kotlin enums are
     * Serializable.
     */
    private fun addBundleFields(phoneNumber: String?, pin: String?, aliasStatus: EnumAliasStatus?, comingFrom: EnumFeatures?): Bundle {
        val bundle = Bundle()
        bundle.putString(NavigationBundleKeys.PHONE_NUMBER.bundleKey, phoneNumber)
        bundle.putString(NavigationBundleKeys.PIN.bundleKey, pin)
        bundle.putSerializable(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
        bundle.putSerializable(NavigationBundleKeys.ALIAS_STATUS.bundleKey, aliasStatus)
        return bundle
    }

}
