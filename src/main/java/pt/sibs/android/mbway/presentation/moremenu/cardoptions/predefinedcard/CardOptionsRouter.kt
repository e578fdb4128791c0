/*
 * Navigates from the card-options screen to the card list screen and carries the selected
 * predefined option along.
 */
package pt.sibs.android.mbway.presentation.moremenu.cardoptions.predefinedcard

import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.EnumPredefinedCardOptions
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.moremenu.cardoptions.cardlist.CardOptionsListActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class CardOptionsRouter : BaseRouter(), CardOptionsContract.Router {
	/**
	 * The enum travels as a Serializable extra under the PREDEFINED_CARD_OPTION key. The list
	 * screen's result comes back to this activity's onActivityResult with request code 1.
	 */
	override fun goToPredefinedCardOption(option: EnumPredefinedCardOptions) {
		activity.startActivityForResult(
			Intent(activity, CardOptionsListActivity::class.java).putExtra(
				NavigationBundleKeys.PREDEFINED_CARD_OPTION.bundleKey, option),
			1
		)
	}
}
