/*
 * Builds the intents for each step of wearable activation from the activity set on the router. The
 * card, limit and name pickers start through the caller's ActivityResultLauncher so their results
 * return to that caller, and each carries the current IDC, amount or name as an extra. The PIN
 * page and the wearables list start directly, each tagged as coming from wearable activation.
 * activity must be assigned before any method here runs.
 */
package pt.sibs.android.mbway.presentation.wearables.activate

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.transfer.choosecard.ChooseCardActivity
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.mobileui.wearables.list.WearablesListActivity
import pt.sibs.android.mbway.mobileui.wearables.manager.requestpin.RequestWearablePINActivity
import pt.sibs.android.mbway.mobileui.wearables.manager.update.limit.UpdateWearableMaximumLimitActivity
import pt.sibs.android.mbway.mobileui.wearables.manager.update.name.UpdateWearableNameActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class WearableActivateRouter() : BaseRouter(), WearableActivateContract.Router {
	override fun goToChooseCard(
		selectedCardIdc: String,
		resultLauncher: ActivityResultLauncher<Intent>
	) {
		val intent = Intent(
			activity,
			ChooseCardActivity::class.java
		)
		intent.putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, selectedCardIdc)
		// Tells the card picker it is choosing a card for a wearable purchase operation.
		intent.putExtra(
			NavigationBundleKeys.OPERATION_TYPE.bundleKey,
			EnumOperationTypeCode.WEARABLES_PURCHASE
		)
		resultLauncher.launch(intent)
	}

	override fun goToChooseLimit(
		maxAmount: Int,
		resultLauncher: ActivityResultLauncher<Intent>
	) {
		val intent = Intent(
			activity,
			UpdateWearableMaximumLimitActivity::class.java
		)
		// The presenter sends 0 here when it had no details model.
		intent.putExtra(NavigationBundleKeys.WEARABLE_MAX_AMOUNT.bundleKey, maxAmount)
		resultLauncher.launch(intent)
	}

	override fun goToChooseName(name: String, resultLauncher: ActivityResultLauncher<Intent>) {
		val intent = Intent(
			activity,
			UpdateWearableNameActivity::class.java
		)
		intent.putExtra(NavigationBundleKeys.WEARABLE_NAME.bundleKey, name)
		resultLauncher.launch(intent)
	}

	/**
	 * The alias travels under the phone number key; both it and the details model may be null.
	 */
	override fun goToActivateAndReceivePin(wearableDetails: WearableDetailsViewModel?, alias: String?){
		val intent = Intent(
			activity,
			RequestWearablePINActivity::class.java
		)
			.putExtra(
				NavigationBundleKeys.COMING_FROM.bundleKey,
				EnumFeatures.WEARABLES_ACTIVATION
			)
			.putExtra(NavigationBundleKeys.WEARABLE_DETAILS.bundleKey, wearableDetails)
			.putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, alias)
		// Started without a launcher, so no result comes back to this screen.
		activity.startActivity(intent)
	}

	override fun goToWearablesList() {
		val intent = Intent(
			activity,
			WearablesListActivity::class.java
		)
			.putExtra(
				NavigationBundleKeys.COMING_FROM.bundleKey,
				EnumFeatures.WEARABLES_ACTIVATION
			)
		activity.startActivity(intent)
	}

}
