/*
 * Reports four SIBSRoot device-state checks (root, debug, developer settings and emulator) as
 * strings. load gates each check on the type's bit map through DeviceInfoHelper.checkInfoIsActive.
 * Each put helper passes a status function reference to DeviceInfoUtils.checkData and stores the
 * string form of the result under the matching AndroidSpecific key.
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.deviceInfo.helpers.DeviceInfoUtils
import pt.sibs.xplatform.sdk.modules.security.helpers.SIBSRoot

object SIBSRootManager {

    /**
     * Inside this object, this tag is used in place of the file-level TAG from
     * DeviceInfoHelper.kt.
     */
    const val TAG = "SIBSRootManager"

    private fun putRootCheck(data: MutableMap<String, String>) {
        data[AndroidSpecific.A156.description] = DeviceInfoUtils.checkData(::rootStatus).toString()
    }

    private fun putDebugCheck(data: MutableMap<String, String>) {
        data[AndroidSpecific.A157.description] = DeviceInfoUtils.checkData(::debugStatus).toString()
    }

    private fun putDeveloperSettingsCheck(data: MutableMap<String, String>) {
        data[AndroidSpecific.A158.description] = DeviceInfoUtils.checkData(::developerSettingsStatus).toString()
    }

    private fun putEmulatorCheck(data: MutableMap<String, String>) {
        data[AndroidSpecific.A159.description] = DeviceInfoUtils.checkData(::emulatorStatus).toString()
    }

    /**
     * Returns entries only for checks active in type.bitMap, so an inactive check has no key at
     * all rather than a null value. A check that throws is logged by checkInfoIsActive and
     * skipped, and the other checks still run.
     */
    fun load(type: DeviceInfoType): MutableMap<String, String> {
        Logger.logw(TAG, "Loading...")

        val data: MutableMap<String, String> = mutableMapOf()

        //Root Check State
        DeviceInfoHelper.checkInfoIsActive(AndroidSpecific.A156, type.bitMap) {
            putRootCheck(data)
        }

        //Debug State
        DeviceInfoHelper.checkInfoIsActive(AndroidSpecific.A157, type.bitMap) {
            putDebugCheck(data)
        }

        //Developer Settings State
        DeviceInfoHelper.checkInfoIsActive(AndroidSpecific.A158, type.bitMap) {
            putDeveloperSettingsCheck(data)
        }

        //Emulator State
        DeviceInfoHelper.checkInfoIsActive(AndroidSpecific.A159, type.bitMap) {
            putEmulatorCheck(data)
        }

        return data
    }

    /**
     * Each status helper turns one SIBSRoot check result into its string form for checkData.
     */
    private fun rootStatus(): String { return SIBSRoot.checkRoot().toString() }

    private fun debugStatus(): String { return SIBSRoot.checkDebug().toString() }

    private fun developerSettingsStatus(): String { return SIBSRoot.checkDeveloperSettings().toString() }

    private fun emulatorStatus(): String { return SIBSRoot.checkEmulator().toString() }
}
