/*
 * Routes the purchase summary screen to three places: the static QR code review screen, the static
 * QR code wizard, or the main screen. The first two build an Intent that carries the card id, QR
 * data and saved form data. They start it for a result with request code OPTIONAL_DATA, so this
 * activity gets the answer back in onActivityResult. goToMain instead clears the stack down to
 * MainActivity. The activity field from BaseRouter must be set before any call, as the scene does.
 */
package pt.sibs.android.mbway.presentation.reviewpurchasesummary

import android.content.Intent
import java.io.Serializable
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.reviewstaticqrcode.ReviewStaticQRCodeActivity
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.StaticQRCodeWizardActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop

class ReviewPurchaseSummaryRouter: BaseRouter(), ReviewPurchaseSummaryContract.Router {

	companion object {
		/**
		 * Request code for both forward routes, so results from either screen arrive under the
		 * same code.
		 */
		const val OPTIONAL_DATA = 1
	}

	override fun goToReviewStaticQrCode(
		staticQRCodeData: StaticQRCodeData?,
		cardIDC: String?,
		savedOptionalData: ArrayList<Serializable>?
	) {
		Intent(activity, ReviewStaticQRCodeActivity::class.java).apply {
			putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIDC)
			putExtra(NavigationBundleKeys.STATIC_QRCODE_DATA.bundleKey, staticQRCodeData as Serializable?)
			// Marks the origin, so the review screen can tell it was opened from this summary.
			putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.REVIEW_PURCHASE_SUMMARY as Serializable)
			putExtra(NavigationBundleKeys.FORM_DATA.bundleKey, savedOptionalData as Serializable?)
		}.also {
			activity.startActivityForResult(it, OPTIONAL_DATA)
		}
	}

	override fun goToStaticQrCodeWizard(
		staticQRCodeData: StaticQRCodeData?,
		cardIDC: String?,
		savedOptionalData: ArrayList<Serializable>?
	) {
		Intent(activity, StaticQRCodeWizardActivity::class.java).apply {
			putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIDC)
			// Only the data indicators go to the wizard, null when there is no QR data.
			putExtra(NavigationBundleKeys.DATA_INDICATORS.bundleKey, staticQRCodeData?.dataIndicators as Serializable?)
			// Copies every extra of the incoming intent; any key it shares with CARD_IDC or
			// DATA_INDICATORS overwrites the values put above, while FORM_DATA, put after, wins.
			putExtras(activity.intent)
			putExtra(NavigationBundleKeys.FORM_DATA.bundleKey, savedOptionalData as Serializable?)
		}.also {
			activity.startActivityForResult(it, OPTIONAL_DATA)
		}
 	}

	override fun goToMain() {
		Intent(activity, MainActivity::class.java)
			.also {
				activity.startActivityAndClearTop(it)
			}
	}

}
