/*
 * Device edit response that adds no fields beyond the shared SDK response base.
 */
package pt.sibs.android.mbway.core.presentermodels.devicesettings

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DeviceSettingsEditResponsePresenterModel : BaseSDKResponse()
