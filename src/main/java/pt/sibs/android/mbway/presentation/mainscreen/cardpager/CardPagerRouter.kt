/*
 * Each method builds an intent and starts it from the router's activity, which must be set before
 * any call. Adding a card, card detail, profile editing and challenge enrolment start for a result
 * under an EnumRequestCodes code, so the host screen's onActivityResult picks up what they return.
 * Most mosaic features share goToFeature, which tags the launch with CARD_CAROUSEL and the current
 * card's idc. Card confirmation shares confirmCardIntent instead.
 */
package pt.sibs.android.mbway.presentation.mainscreen.cardpager

import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.EnumShoppingPreferencesField
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.authentication.confirmcard.ConfirmCardActivity
import pt.sibs.android.mbway.mobileui.cards.CardDetailActivity
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.mbchallenge.enrolment.MBChallengeEnrolmentActivity
import pt.sibs.android.mbway.mobileui.moremenu.cardname.cardlist.CardManagerListActivity
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.EditProfileActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.mobileui.transfer.requestmoney.RequestMoneyActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.presentation.consent.traffic.ManageTrafficConsentParam
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListParam
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

/**
 * Where the home card pager leads: the card screens, and each mosaic feature through its tutorial
 * entry (the tutorial shows once, then the feature itself), with the card the pager stands on.
 */
class CardPagerRouter : BaseRouter(), CardPagerContract.Router {

    /**
     * This opens MainActivity with the CHALLENGE bottom item selected, not a login screen of its
     * own.
     */
    override fun goToMBChallengeLogin() {
        activity.startActivity(Intent(activity, MainActivity::class.java)
            .putExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey, BottomNavigation.EnumBottomItems.CHALLENGE))
    }

    override fun openCardManagement() {
        activity.startActivity(Intent(activity, CardManagerListActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.CARD_CAROUSEL))
    }

    /**
     * Both add-card routes return under the same ADD_CARD code. They differ only in the feature
     * passed to the banks list, so onActivityResult cannot tell them apart by request code.
     */
    override fun goToAddCard() {
        val intent = MainComposeActivity.getIntent(activity, NavigationComposeScreens.PARTICIPATING_BANKS_LIST,
            ParticipatingBanksListParam(EnumFeatures.CARD_CAROUSEL))
        activity.startActivityForResult(intent, EnumRequestCodes.ADD_CARD.code)
    }

    override fun goToAddFirstCard() {
        val intent = MainComposeActivity.getIntent(activity, NavigationComposeScreens.PARTICIPATING_BANKS_LIST,
            ParticipatingBanksListParam(EnumFeatures.CARD_CAROUSEL_DEACTIVATED_BY_NO_CARDS))
        activity.startActivityForResult(intent, EnumRequestCodes.ADD_CARD.code)
    }

    override fun goToVerifiedSettings() {
        activity.startActivity(MainComposeActivity.getIntent(activity, NavigationComposeScreens.VERIFIED_SETTINGS))
    }

    /**
     * The result comes back under CARD_DETAIL, so the pager can react to what changed on that
     * screen.
     */
    override fun goToCardDetail(idc: String) {
        activity.startActivityForResult(Intent(activity, CardDetailActivity::class.java)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc), EnumRequestCodes.CARD_DETAIL.code)
    }

    /**
     * This differs from goToConfirmCard only in the COMING_FROM value, and neither waits for a
     * result.
     */
    override fun goToConfirmFirstCard(idc: String) {
        activity.startActivity(confirmCardIntent(idc, EnumFeatures.CARD_CAROUSEL_DEACTIVATED_BY_NO_CARDS))
    }

    override fun goToConfirmCard(idc: String) {
        activity.startActivity(confirmCardIntent(idc, EnumFeatures.CARD_CAROUSEL))
    }

    private fun confirmCardIntent(idc: String, comingFrom: EnumFeatures) = Intent(activity, ConfirmCardActivity::class.java)
        .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)

    /**
     * For example, goToPayments(idc) starts the activity that EnumTutorials.PAYMENTS names, with
     * its feature, CARD_CAROUSEL and that idc as extras.
     */
    override fun goToPayments(idc: String?) = goToFeature(EnumTutorials.PAYMENTS, idc)

    override fun goToWithdrawalAndATM(idc: String?) = goToFeature(EnumTutorials.WITHDRAWAL, idc)

    override fun goToOneClick(idc: String?) = goToFeature(EnumTutorials.ONE_CLICK, idc)

    override fun goToSendMoney(idc: String?) = goToFeature(EnumTutorials.SEND_MONEY, idc)

    override fun goToReceiveMoney(idc: String?) = goToFeature(EnumTutorials.RECEIVE_MONEY, idc)

    /**
     * Request money skips goToFeature. It opens its activity directly and puts no COMING_FROM
     * extra.
     */
    override fun goToRequestMoney(idc: String?) {
        activity.startActivity(Intent(activity, RequestMoneyActivity::class.java)
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.REQUEST_MONEY)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc))
    }

    override fun goToDonation(idc: String?) = goToFeature(EnumTutorials.DONATIONS, idc)

    override fun goToBillsplit(idc: String?) = goToFeature(EnumTutorials.BILL_SPLIT, idc)

    override fun goToWearables(idc: String?) = goToFeature(EnumTutorials.WEARABLES, idc)

    override fun goToMBNetCreateCard(idc: String?) = goToFeature(EnumTutorials.MBNET, idc)

    /**
     * A null idc is put as a null extra, so the target reads null for the card.
     */
    private fun goToFeature(tutorial: EnumTutorials, idc: String?) {
        activity.startActivity(Intent(activity, tutorial.getUserProceedActivity())
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, tutorial.feature)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.CARD_CAROUSEL)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc))
    }

    /**
     * The field to edit travels with the intent, and the outcome returns under EDIT_PROFILE.
     */
    override fun goToEditProfile(field: EnumShoppingPreferencesField) {
        activity.startActivityForResult(Intent(activity, EditProfileActivity::class.java)
            .putExtra(NavigationBundleKeys.FIELD_TO_EDIT.bundleKey, field)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.CARD_CAROUSEL), EnumRequestCodes.EDIT_PROFILE.code)
    }

    /**
     * The action string is set on the splash intent itself, and the launch goes through
     * startActivityAndClearTop.
     */
    override fun goToSplashWithAction(action: String) {
        activity.startActivityAndClearTop(Intent(activity, SplashActivity::class.java).setAction(action))
    }

    override fun goToMBChallengeEnrolment() {
        activity.startActivityForResult(Intent(activity, MBChallengeEnrolmentActivity::class.java), EnumRequestCodes.CHALLENGE_ENROLLMENT.code)
    }

    /**
     * Both Boolean arguments of the param are true, and no result is requested.
     */
    override fun goToManageTrafficConsent() {
        activity.startActivity(MainComposeActivity.getIntent(activity, NavigationComposeScreens.MANAGE_TRAFFIC_CONSENT,
            ManageTrafficConsentParam(true, true)))
    }
}
