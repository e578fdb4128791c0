/*
 * Ends the device settings edit screen by returning a result to its caller: goBack puts the status
 * code into a result intent under the DEVICESOPT key, sets RESULT_OK and finishes the activity.
 */
package pt.sibs.android.mbway.presentation.moremenu.devicesettings.edit

import android.app.Activity
import android.content.Intent

import java.io.Serializable

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumActivityResponseKeys
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class DeviceSettingsEditRouter: BaseRouter(), DeviceSettingsEditContract.Router {

    override fun goBack(statusCode: StatusCode) {
        val result = Intent()
        result.putExtra(EnumActivityResponseKeys.DEVICESOPT.key, statusCode as Serializable)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }
}
