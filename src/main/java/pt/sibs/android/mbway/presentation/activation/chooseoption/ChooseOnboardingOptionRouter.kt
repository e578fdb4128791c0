/*
 * Starts OnboardingPinActivity and hands it the phone number, origin feature and alias status as
 * intent extras. It relies on the activity field from BaseRouter, which must be set before
 * goToOnboardingPin is called, as createScene does.
 */
package pt.sibs.android.mbway.presentation.activation.chooseoption

import android.content.Context
import android.content.Intent
import android.os.Bundle

import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.activation.smartonboarding.OnboardingPinActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class ChooseOnboardingOptionRouter: BaseRouter(), ChooseOnboardingOptionContract.Router {

    override fun goToOnboardingPin(phoneNumber: String?, aliasStatus: EnumAliasStatus?, comingFrom: EnumFeatures?) {
        // The extras Bundle is copied into the Intent, so keys are read on the other side with the
        // same NavigationBundleKeys values.
        activity.startActivity(Intent(activity as Context, OnboardingPinActivity::class.java)
                .putExtras(addBundleFields(phoneNumber, aliasStatus, comingFrom)))
    }
    
    /**
     * Null arguments are still stored under their keys as null entries. Enums go in as
     * Serializable and must be read back with getSerializable.
     */
    private fun addBundleFields(phoneNumber: String?, aliasStatus: EnumAliasStatus?, comingFrom: EnumFeatures?): Bundle{
        val bundle = Bundle()
        bundle.putString(NavigationBundleKeys.PHONE_NUMBER.bundleKey, phoneNumber)
        bundle.putSerializable(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
        bundle.putSerializable(NavigationBundleKeys.ALIAS_STATUS.bundleKey, aliasStatus)
        return bundle
    }

}
