/*
 * Turns the bank list screen's navigation requests into Android intents. The ATM enrolment screen
 * is started directly from the current activity. The card-add and bank-loading intents are only
 * built and returned, so the caller launches them itself, for example through the view's result
 * launcher. Both builders write the same onboarding extras under shared bundle keys, and the
 * card-add intent also carries the chosen bank.
 */
package pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist

import android.content.Intent

import java.io.Serializable

import pt.sibs.android.mbway.core.entities.BankModel
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.atmenrolment.AtmEnrolmentTutorialActivity
import pt.sibs.android.mbway.mobileui.cards.CardAddActivity
import pt.sibs.android.mbway.mobileui.onboardingsca.retrievebankinformation.RetrieveBankInformationLoadingActivity
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter

class ParticipatingBanksListRouter (
	view: ParticipatingBanksListContract.View,
): BaseComposeRouter(view), ParticipatingBanksListContract.Router {

	override fun navigateToAtmEnrolment() {
		// Does nothing when no activity is attached, because of the safe call.
		activity?.startActivity(Intent(activity, AtmEnrolmentTutorialActivity::class.java))
	}

	override fun getAddCardIntent(comingFrom: EnumFeatures, phoneNumber: String, aliasStatus: EnumAliasStatus?, bank: BankModel, token: String?): Intent {
		return Intent(activity, CardAddActivity::class.java)
			.putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom as Serializable)
			.putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, phoneNumber)
			.putExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey, aliasStatus as Serializable?)
			.putExtra(NavigationBundleKeys.ONBOARDING_TOKEN.bundleKey, token)
			.putExtra(NavigationBundleKeys.ONBOARDING_BANK.bundleKey, bank as Serializable)
	}

	override fun getBankLoadingIntent(comingFrom: EnumFeatures, phoneNumber: String, aliasStatus: EnumAliasStatus?, token: String): Intent {
		return Intent(activity, RetrieveBankInformationLoadingActivity::class.java)
			.putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom as Serializable)
			.putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, phoneNumber)
			.putExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey, aliasStatus as Serializable?)
			.putExtra(NavigationBundleKeys.ONBOARDING_TOKEN.bundleKey, token)
	}
}
