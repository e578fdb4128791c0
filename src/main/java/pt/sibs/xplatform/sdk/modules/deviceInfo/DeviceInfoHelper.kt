/*
 * Builds the device-information response through one of two paths. In the default path,
 * collectDeviceData merges common data from CommonDS with platform-specific data from
 * getSpecificDeviceData. It drops each entry whose value is a not-applicable marker, empty or
 * null, and records those keys in the shared NAParams maps, so collectNotApplicableParams must run
 * after it to read them back. In the provider path, filterDeviceData maps selected common keys
 * onto DeviceData keys, gated by the provider bit map, and leaves the NAParams maps empty. The
 * checkInfoIsActive overloads gate each optional item and catch its exceptions.
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.Utils
import pt.sibs.xplatform.sdk.domain.model.services.DeviceInfoServiceResponse
import pt.sibs.xplatform.sdk.modules.deviceInfo.NAParams.RE01
import pt.sibs.xplatform.sdk.modules.deviceInfo.NAParams.RE02
import pt.sibs.xplatform.sdk.modules.deviceInfo.NAParams.RE03
import pt.sibs.xplatform.sdk.modules.deviceInfo.NAParams.RE04

object DeviceInfoHelper {

    /**
     * Pairs the chosen path's parameter map with the not-applicable map built from NAParams. In
     * the provider path that second map is always empty, because filterDeviceData clears the
     * NAParams maps after CommonDS.load returns and nothing refills them. In the default path it
     * lists each key that was removed for a marker, empty or null value. The third response field
     * is always an empty list.
     */
    fun getDeviceInfo(
        sdkId: String,
        appVersion: String,
        sdkVersion: String,
        includeWarnings: Boolean,
        showAsPlatformProvider: Boolean = false,
    ): DeviceInfoServiceResponse {

        val deviceParams = if (showAsPlatformProvider) {
            // Load every common parameter and keep only those active in the provider bit map
            val deviceInfoType = DeviceInfoType.SPECIFIC_PROVIDER
            val collectAllParams = CommonDS.load(
                sdkId,
                appVersion,
                sdkVersion,
                deviceInfoType
            )

            filterDeviceData(collectAllParams, deviceInfoType.bitMap)
        } else {
            collectDeviceData(
                sdkId = sdkId,
                appVersion = appVersion,
                sdkVersion = sdkVersion,
                deviceInfoType = DeviceInfoType.MINIMAL
            )
        }

        // Must come after the branch above, since it reads the NAParams maps that
        // collectDeviceData fills and filterDeviceData empties.
        val deviceNotApplicable = collectNotApplicableParams()

        val result = DeviceInfoServiceResponse(
            deviceParams.toMap(),
            deviceNotApplicable.toMap(),
            emptyList()
        )

        return result

    }

    /**
     * Returns only usable parameters. The E004 key, and any key whose value is a marker, empty or
     * null, is dropped. A value of 150 or more characters is kept but replaced with "too long"; a
     * 149-character value passes unchanged.
     */
    private fun collectDeviceData(
        sdkId: String,
        appVersion: String,
        sdkVersion: String,
        deviceInfoType: DeviceInfoType
    ): MutableMap<String, String?> {

        // Clearing first keeps keys from an earlier call out of this call's not-applicable result.
        NAParams.paramHasRestriction.clear()
        NAParams.paramVersionOrDeprecated.clear()
        NAParams.parametersAccessDeniedList.clear()
        NAParams.parametersNullOrBlankList.clear()

        Logger.logi(TAG, "getDeviceData...")
        val deviceInfoMap = mutableMapOf<String, String?>()

        //Load Common Device Info
        Logger.logi(TAG, "loading Common Device Info...")
        val commonData =
            CommonDS.load(sdkId, appVersion, sdkVersion, deviceInfoType)

        Logger.logi(TAG, "loading Specific Device Info...")
        val specificData =
            getSpecificDeviceData(type = deviceInfoType)

        // Specific data is added second, so for a key found in both sources the specific value
        // wins.
        deviceInfoMap.putAll(commonData)
        deviceInfoMap.putAll(specificData)

        //Check for not applicable parameters
        val notApplicableList = mutableListOf<String>()
        // Assigning deviceInfoMap[key] inside this loop only replaces the value of a key that
        // already exists, so the map's structure does not change while its entries are iterated.
        deviceInfoMap.entries.forEach { param ->
            if (param.key == Common.E004.description) { notApplicableList.add(param.key) }

            // The markers are distinct non-empty strings, so a value matches at most one branch
            // here and never the null-or-empty test below. Each dropped key is therefore recorded
            // in exactly one NAParams map. The E004 key is dropped but recorded in none unless its
            // value is a marker, empty or null.
            when (param.value) {

                RE01 -> {
                    NAParams.paramHasRestriction[param.key] = RE01
                    notApplicableList.add(param.key)
                }

                RE02 -> {
                    NAParams.paramVersionOrDeprecated[param.key] = RE02
                    notApplicableList.add(param.key)
                }

                RE03 -> {
                    NAParams.parametersAccessDeniedList[param.key] = RE03
                    notApplicableList.add(param.key)
                }
            }

            // A literal RE04 value and a real null or empty value are reported the same way, under
            // RE04.
            if (param.value == RE04 || param.value.isNullOrEmpty()) {
                NAParams.parametersNullOrBlankList[param.key] = RE04
                notApplicableList.add(param.key)
            } else {
                // Marker values also reach this branch, but none of them is long enough to be
                // replaced.
                if ((param.value?.length ?: 0) >= 150) {
                    deviceInfoMap[param.key] = "too long"
                }
            }
        }

        // Logged before filtering, so the log still shows the entries that are about to be
        // removed.
        Logger.logd(TAG, "Device Info (final) -> \n $deviceInfoMap")

        //Remove all not applicable parameters
        return deviceInfoMap.filter {
            return@filter !notApplicableList.contains(it.key)
        }.toMutableMap()
    }

    /**
     * Merges the four NAParams maps into one read-only snapshot. collectDeviceData puts each key
     * into at most one of these maps, so the merge order does not change the result.
     */
    private fun collectNotApplicableParams(): Map<String, String?> {
        Logger.logd(TAG, "getDPNA...")

        val result = mutableMapOf<String, String?>()

        result.putAll(NAParams.paramHasRestriction)
        result.putAll(NAParams.paramVersionOrDeprecated)
        result.putAll(NAParams.parametersAccessDeniedList)
        result.putAll(NAParams.parametersNullOrBlankList)

        Logger.logd(TAG, "Device Info (DPNA) -> \n $result")
        return result.toMap()
    }

    /**
     * For each DeviceData item active in byteBit, either copies a value from the common map or
     * writes a fixed value. If the Common key is missing from devicePermissionsState, the
     * DeviceData key is stored with a null value. Nothing is removed here, so the RE04 text
     * written by the setD0xxNullOrBlank helpers stays in the returned map as an ordinary value.
     */
    private fun filterDeviceData(devicePermissionsState: Map<String, String?>, byteBit: Array<Int>): MutableMap<String, String?> {

        // Resetting these maps leaves nothing from an earlier default-path call for
        // collectNotApplicableParams to report.
        NAParams.paramHasRestriction.clear()
        NAParams.paramVersionOrDeprecated.clear()
        NAParams.parametersAccessDeniedList.clear()
        NAParams.parametersNullOrBlankList.clear()

        val data: MutableMap<String, String?> = mutableMapOf()

        // Each item is gated on its own. If one throws, checkInfoIsActive logs it and the
        // remaining items are still evaluated.
        checkInfoIsActive(DeviceData.D001, byteBit) {
            copyD001(data, devicePermissionsState)
        }

        checkInfoIsActive(DeviceData.D002, byteBit) {
            copyD002(data, devicePermissionsState)
        }

        checkInfoIsActive(DeviceData.D003, byteBit) {
            copyD003(data, devicePermissionsState)
        }

        checkInfoIsActive(DeviceData.D005, byteBit) {
            copyD005(data, devicePermissionsState)
        }

        checkInfoIsActive(DeviceData.D006, byteBit) {
            copyD006(data, devicePermissionsState)
        }

        checkInfoIsActive(DeviceData.D008, byteBit) {
            copyD008(data, devicePermissionsState)
        }

        checkInfoIsActive(DeviceData.D013, byteBit) {
            copyD013(data, devicePermissionsState)
        }

        checkInfoIsActive(DeviceData.D015, byteBit) {
            copyD015(data, devicePermissionsState)
        }

        checkInfoIsActive(DeviceData.D016, byteBit) {
            copyD016(data, devicePermissionsState)
        }

        checkInfoIsActive(DeviceData.D017, byteBit) {
            copyD017(data, devicePermissionsState)
        }

        checkInfoIsActive(DeviceData.D021, byteBit) {
            copyD021(data, devicePermissionsState)
        }

        checkInfoIsActive(DeviceData.D022, byteBit) {
            setD022(data)
        }

        checkInfoIsActive(DeviceData.D023, byteBit) {
            setD023List(data)
        }

        checkInfoIsActive(DeviceData.D024, byteBit) {
            setD024List(data)
        }

        checkInfoIsActive(DeviceData.D025, byteBit) {
            setD025(data)
        }

        checkInfoIsActive(DeviceData.D026, byteBit) {
            setD026NullOrBlank(data)
        }

        checkInfoIsActive(DeviceData.D027, byteBit) {
            setD027NullOrBlank(data)
        }

        checkInfoIsActive(DeviceData.D028, byteBit) {
            setD028NullOrBlank(data)
        }

        checkInfoIsActive(DeviceData.D029, byteBit) {
            copyD029(data, devicePermissionsState)
        }

        checkInfoIsActive(DeviceData.D030, byteBit) {
            setD030NullOrBlank(data)
        }

        checkInfoIsActive(DeviceData.D031, byteBit) {
            setD031NullOrBlank(data)
        }

        checkInfoIsActive(DeviceData.D032, byteBit) {
            setD032NullOrBlank(data)
        }

        checkInfoIsActive(DeviceData.D033, byteBit) {
            setD033NullOrBlank(data)
        }

        checkInfoIsActive(DeviceData.D034, byteBit) {
            copyD034(data, devicePermissionsState)
        }

        checkInfoIsActive(DeviceData.D035, byteBit) {
            setD035NullOrBlank(data)
        }

        return data
    }

    /**
     * Each copy helper reads one fixed Common key, and that key is not always the one with the
     * same number: D021 reads E004, D029 reads C010 and D034 reads C017.
     */
    private fun copyD001(deviceData: MutableMap<String, String?>, data: Map<String, String?>) {
        deviceData[DeviceData.D001.description] = data[Common.C001.description]
    }

    private fun copyD002(deviceData: MutableMap<String, String?>, data: Map<String, String?>) {
        deviceData[DeviceData.D002.description] = data[Common.C002.description]
    }

    private fun copyD003(deviceData: MutableMap<String, String?>, data: Map<String, String?>) {
        deviceData[DeviceData.D003.description] = data[Common.C003.description]
    }

    private fun copyD005(deviceData: MutableMap<String, String?>, data: Map<String, String?>) {
        deviceData[DeviceData.D005.description] = data[Common.C005.description]
    }

    private fun copyD006(deviceData: MutableMap<String, String?>, data: Map<String, String?>) {
        deviceData[DeviceData.D006.description] = data[Common.C006.description]
    }

    private fun copyD008(deviceData: MutableMap<String, String?>, data: Map<String, String?>) {
        deviceData[DeviceData.D008.description] = data[Common.C008.description]
    }

    private fun copyD013(deviceData: MutableMap<String, String?>, data: Map<String, String?>) {
        deviceData[DeviceData.D013.description] = data[Common.C013.description]
    }

    private fun copyD015(deviceData: MutableMap<String, String?>, data: Map<String, String?>) {
        deviceData[DeviceData.D015.description] = data[Common.C015.description]
    }

    private fun copyD016(deviceData: MutableMap<String, String?>, data: Map<String, String?>) {
        deviceData[DeviceData.D016.description] = data[Common.C016.description]
    }

    private fun copyD017(deviceData: MutableMap<String, String?>, data: Map<String, String?>) {
        deviceData[DeviceData.D017.description] = data[Common.C008.description]
    }

    private fun copyD021(deviceData: MutableMap<String, String?>, data: Map<String, String?>) {
        deviceData[DeviceData.D021.description] = data[Common.E004.description]
    }

    private fun setD022(deviceData: MutableMap<String, String?>) {
        deviceData[DeviceData.D022.description] = "03"
    }

    /**
     * listOf("02").toString() stores the bracketed text "[02]", not a bare code; setD024List
     * stores "[01]" the same way.
     */
    private fun setD023List(deviceData: MutableMap<String, String?>) {
        deviceData[DeviceData.D023.description] = listOf("02").toString()
    }

    private fun setD024List(deviceData: MutableMap<String, String?>) {
        deviceData[DeviceData.D024.description] = listOf("01").toString()
    }

    private fun setD025(deviceData: MutableMap<String, String?>) {
        deviceData[DeviceData.D025.description] = "01"
    }

    /**
     * Stores the RE04 text as the value; this path does no marker filtering, so the text reaches
     * the response.
     */
    private fun setD026NullOrBlank(deviceData: MutableMap<String, String?>) {
        deviceData[DeviceData.D026.description] = RE04
    }

    private fun setD027NullOrBlank(deviceData: MutableMap<String, String?>) {
        deviceData[DeviceData.D027.description] = RE04
    }

    private fun setD028NullOrBlank(deviceData: MutableMap<String, String?>) {
        deviceData[DeviceData.D028.description] = RE04
    }

    private fun copyD029(deviceData: MutableMap<String, String?>, data: Map<String, String?>) {
        deviceData[DeviceData.D029.description] = data[Common.C010.description]
    }

    private fun setD030NullOrBlank(deviceData: MutableMap<String, String?>) {
        deviceData[DeviceData.D030.description] = RE04
    }

    private fun setD031NullOrBlank(deviceData: MutableMap<String, String?>) {
        deviceData[DeviceData.D031.description] = RE04
    }

    private fun setD032NullOrBlank(deviceData: MutableMap<String, String?>) {
        deviceData[DeviceData.D032.description] = RE04
    }

    private fun setD033NullOrBlank(deviceData: MutableMap<String, String?>) {
        deviceData[DeviceData.D033.description] = RE04
    }

    private fun copyD034(deviceData: MutableMap<String, String?>, data: Map<String, String?>) {
        deviceData[DeviceData.D034.description] = data[Common.C017.description]
    }

    private fun setD035NullOrBlank(deviceData: MutableMap<String, String?>) {
        deviceData[DeviceData.D035.description] = RE04
    }

    /**
     * Runs executeData only when dataType is active in bitMap. An exception from isActive or from
     * the block is caught and logged as a warning. Any entries the block had already written stay
     * in the caller's map, and the caller moves on to its next item.
     */
    fun <T : DataTypeInterface> checkInfoIsActive(
        dataType: T,
        bitMap: Array<Int>,
        executeData: () -> Unit
    ) {
        try {
            if (dataType.isActive(bitMap)) {
                executeData()
            }
        } catch (e: Exception) {
            // Logs the exception's cause rather than the exception itself; when no cause is set,
            // the logged text is "null".
            Logger.logw(TAG, e.cause.toString())
        }
    }

    /**
     * The platform sources' form: the bit map first, then the Android-specific item.
     */
    fun checkInfoIsActive(infoType: Array<Int>, androidEnum: AndroidSpecific, executeData: () -> Unit) =
        checkInfoIsActive(androidEnum, infoType, executeData)

    /**
     * Works like the single-type form, but the block runs when either item is active. The second
     * isActive call is made only if the first returns false.
     */
    fun <T : DataTypeInterface> checkInfoIsActive(
        dataType: T,
        secondDataType: T,
        bitMap: Array<Int>,
        executeData: () -> Unit
    ) {
        try {
            if (dataType.isActive(bitMap) || secondDataType.isActive(bitMap)) {
                executeData()
            }
        } catch (e: Exception) {
            Logger.logw(TAG, e.cause.toString())
        }
    }

    /**
     * Returns the year followed by two-digit month, day, hour, minute and second. For example,
     * month 3, day 7 and 09:05:02 give "0307090502" after the year. If reading or formatting the
     * time throws, the RE04 text is returned.
     */
    fun getDateTimeFormatted(): String {
        var monthNumber: String
        var dayOfMonth: String
        var hour: String
        var minute: String
        var second: String

        var dateTimeString: String = RE04
        try {
            val dateTime = Utils.dateTimeNow()

            monthNumber = dateTime.monthNumber.toString().padStart(2, '0')
            dayOfMonth = dateTime.dayOfMonth.toString().padStart(2, '0')
            hour = dateTime.hour.toString().padStart(2, '0')
            minute = dateTime.minute.toString().padStart(2, '0')
            second = dateTime.second.toString().padStart(2, '0')

            dateTimeString =
                "${dateTime.year}$monthNumber${dayOfMonth}${hour}${minute}${second}"
        } catch (e: Exception) {
            dateTimeString
        }
        return dateTimeString
    }

    /**
     * Converts Utils.offset to whole minutes as text with the sign inverted. "Z" gives "0",
     * "+05:30" gives "-300" and "-03:00" gives "180", since only the hour part before the colon is
     * used. An hour part longer than two characters, as in "+0530", is cut to "05". An empty
     * offset or non-numeric hours is logged and gives "0".
     */
    fun getOffsetInMinutes(): String {
        var offsetInMinutes = "0"
        try {
            val offset: String = Utils.offset

            if (offset.uppercase() == "Z") {
                return offsetInMinutes
            }

            // A positive UTC offset is reported as a negative number of minutes
            val isNegative = offset.first().equals('+')
            val offsetWithoutSymbol = offset.substring(1)
            val offsetHours = offsetWithoutSymbol.substringBefore(":")
            val offsetHoursValidated = if (offsetHours.length > 2) {
                offsetHours.substring(0, 2)
            } else {
                offsetHours
            }.toInt()
            val offsetMinutes = offsetHoursValidated * 60
            offsetInMinutes = if (isNegative) {
                "-$offsetMinutes"
            } else {
                offsetMinutes.toString()
            }
        } catch (e: Exception) {
            Logger.logw(TAG, "Exit with exception -> ${e.message}")
        }
        return offsetInMinutes
    }

}

/**
 * Log tag used by the Logger calls in this file; inside SIBSRootManager, that object's own TAG
 * member shadows it.
 */
internal const val TAG: String = "DeviceInfoHelper"
