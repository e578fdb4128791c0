/*
 * Closes the PIN-change screen after success and returns RESULT_OK to the caller, with
 * StatusCode.SUCCESS under the PINRESULT key.
 */
package pt.sibs.android.mbway.presentation.moremenu.changepinmbway

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumActivityResponseKeys
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class ChangePinRouter : BaseRouter(), ChangePinContract.Router {

	override fun afterChangePinMBWay() {
		val intent = Intent()
		intent.putExtra(EnumActivityResponseKeys.PINRESULT.key, StatusCode.SUCCESS)
		// The result must be set before finish() so that the calling activity receives it.
		activity.setResult(Activity.RESULT_OK, intent)
		activity.finish()
	}

}
