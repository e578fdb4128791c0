/*
 * Carries out navigation for phone number activation, with each method building an Intent from
 * activity and starting it. Enrollment goes to the participating banks list inside the Compose
 * host, and the country list is opened for a result. The PIN and onboarding option screens receive
 * the same phone, origin and alias extras, and two web views show terms pages with a localized
 * toolbar title. activity must be set before any call, as the scene does.
 */
package pt.sibs.android.mbway.presentation.activation.numberactivation

import android.content.Intent
import java.io.Serializable
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.activation.chooseoption.ChooseOnboardingOptionActivity
import pt.sibs.android.mbway.mobileui.activation.smartonboarding.OnboardingPinActivity
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.countrieslist.CountryListActivity
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListParam
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class NumberActivationRouter : BaseRouter(), NumberValidationContract.Router {
    override fun goToEnrollment(phoneNumber: String, aliasStatus: EnumAliasStatus?) {
        // aliasStatus may be null and is passed unchanged into the banks list parameter.
        val param = ParticipatingBanksListParam (
            comingFrom = EnumFeatures.ENROLLMENT,
            phoneNumber = phoneNumber,
            aliasStatus = aliasStatus
        )
        val intent = MainComposeActivity.getIntent(
            context = activity,
            screenNavigation = NavigationComposeScreens.PARTICIPATING_BANKS_LIST,
            param = param
        )
        activity.startActivity(intent)
    }

    override fun goToCountryList() {
        val intent = Intent(activity, CountryListActivity::class.java)
        // The selected country comes back through the activity's result callback, matched by the
        // SELECT_COUNTRY request code.
        activity.startActivityForResult(intent, EnumRequestCodes.SELECT_COUNTRY.code)
    }

    override fun goToPin(phoneNumber: String, aliasStatus: EnumAliasStatus?, comingFrom: EnumFeatures) {
        // The casts pick putExtra's Serializable overload. aliasStatus is cast to a nullable
        // Serializable, so a null status is stored as a null extra.
        activity.startActivity(Intent(activity, OnboardingPinActivity::class.java)
            .putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, phoneNumber)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom as Serializable)
            .putExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey, aliasStatus as Serializable?))
    }

    override fun goToChooseOnboardingOption(
        phoneNumber: String,
        aliasStatus: EnumAliasStatus?,
        comingFrom: EnumFeatures
    ) {
        // Carries the same extras as goToPin; only the target activity differs.
        activity.startActivity(Intent(activity, ChooseOnboardingOptionActivity::class.java)
            .putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, phoneNumber)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom as Serializable)
            .putExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey, aliasStatus as Serializable?))
    }

    override fun goToBankTermsAndConditions() {
        // The toolbar title comes from string resources, so it follows the device language, while
        // the page address is fixed.
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra(
            NavigationBundleKeys.WEBVIEW_URL.bundleKey,
            "https://www.wallet-app.example/bancos-aderentes-app/"
        )
        intent.putExtra(
            NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
            activity.getString(R.string.moreMenuAdherentBanks)
        )
        activity.startActivity(
            intent
        )
    }

    override fun goToAppTermsAndConditions() {
        // Follows the same pattern as goToBankTermsAndConditions, with a different page and title.
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra(
            NavigationBundleKeys.WEBVIEW_URL.bundleKey,
            "https://www.wallet-app.example/termos-condicoes-app/"
        )
        intent.putExtra(
            NavigationBundleKeys.TOOLBAR_TITLE.bundleKey,
            activity.getString(R.string.moreMenuTermsAndConditions)
        )
        activity.startActivity(
            intent
        )
    }
}
