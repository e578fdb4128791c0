// Stands in for sibs.intra.sw.mbwaysdk.MBWayAppSDK, the entry point of the outside backend SDK (served by no registry; its server can't be had): the parameter stores of the app, the device's SDK data and the operations, served by the in-memory Backend.
package sibs.intra.sw.mbwaysdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import java.util.Date
import sibs.intra.sw.mbwaysdk.implementation.mIDBiometrics.model.BiometricsUIColor
import sibs.intra.sw.mbwaysdk.implementation.server.Backend
import sibs.intra.sw.mbwaysdk.implementation.services.model.CardObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.HCEInfo
import sibs.intra.sw.mbwaysdk.implementation.services.model.MBWayHCEStateEnum
import sibs.intra.sw.mbwaysdk.implementation.services.model.StateMBwayEnum
import sibs.intra.sw.mbwaysdk.model.GIFData
import sibs.intra.sw.mbwaysdk.model.SDKStatus

object MBWayAppSDK {

    const val STATUS_SUCCESS = "000"
    private const val APP_PARAMETERS = "mbwaysdk_app_parameters"
    private const val SERVICE_PARAMETERS = "mbwaysdk_service_parameters"
    private const val VERSION_SDK = "4.12.0"

    //region Setup
    var appVersion: String? = null
        private set
    var environment: String? = null
        private set
    var osFamily: String? = null
        private set
    var uiColors: BiometricsUIColor? = null
        private set
    var isEncryptionDisabled = false
        private set

    /** The server side; seeded once, on the first init of the process. */
    lateinit var backend: Backend
        private set

    private var appPrefs: SharedPreferences? = null
    private var servicePrefs: SharedPreferences? = null
    private val appParameters = mutableMapOf<String, Any>()

    fun init(app: Application, appVersion: String, env: String, colors: BiometricsUIColor, osFamily: String) {
        this.appVersion = appVersion
        this.environment = env
        this.uiColors = colors
        this.osFamily = osFamily
        if (!::backend.isInitialized) backend = Backend()
        appPrefs = app.getSharedPreferences(APP_PARAMETERS, Context.MODE_PRIVATE)
        servicePrefs = app.getSharedPreferences(SERVICE_PARAMETERS, Context.MODE_PRIVATE)
        synchronized(appParameters) {
            appParameters.clear()
            appPrefs?.all?.forEach { (key, value) -> if (value != null) appParameters[key] = value }
        }
    }

    fun getVersionSDK(): String? = VERSION_SDK

    fun setDisableEnc(disable: Boolean) {
        isEncryptionDisabled = disable
    }
    //endregion

    //region App parameters (held in memory, written to the app's SharedPreferences by saveParameters)
    fun getAppParameterString(key: String, defaultValue: String): String =
        synchronized(appParameters) { appParameters[key] as? String ?: defaultValue }

    fun getAppParameterInt(key: String, defaultValue: Int): Int =
        synchronized(appParameters) { appParameters[key] as? Int ?: defaultValue }

    fun getAppParameterLong(key: String, defaultValue: Long): Long =
        synchronized(appParameters) { appParameters[key] as? Long ?: defaultValue }

    fun getAppParameterBoolean(key: String, defaultValue: Boolean): Boolean =
        synchronized(appParameters) { appParameters[key] as? Boolean ?: defaultValue }

    fun saveAppParameterString(key: String, value: String) = putAppParameter(key, value)

    fun saveAppParameterInt(key: String, value: Int) = putAppParameter(key, value)

    fun saveAppParameterLong(key: String, value: Long) = putAppParameter(key, value)

    fun saveAppParameterBool(key: String, value: Boolean) = putAppParameter(key, value)

    private fun putAppParameter(key: String, value: Any) {
        synchronized(appParameters) { appParameters[key] = value }
    }

    /** Writes the whole parameter set, so a value cleared by clearData is gone from the file too. */
    fun saveParameters() {
        val editor = appPrefs?.edit() ?: return
        synchronized(appParameters) {
            editor.clear()
            appParameters.forEach { (key, value) ->
                when (value) {
                    is String -> editor.putString(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                }
            }
            editor.commit()
        }
    }
    //endregion

    //region Service parameters (the server's settings as last received)
    fun getServiceParameterString(key: String, defaultValue: String): String? =
        servicePrefs?.getString(key, defaultValue) ?: defaultValue

    fun updateServiceParameterString(key: String, value: String) {
        servicePrefs?.edit()?.putString(key, value)?.commit()
    }
    //endregion

    //region Device data
    /** The enrolment id of this device; null until the number is activated. */
    var ida: String? = null
    var mbContactlessLockedScreenPayments = false
    var mbContactlessAlwaysRequirePin = true
    var hceState = MBWayHCEStateEnum.NOT_PROVISIONED
    private val offlineCards = mutableListOf<CardObject>()
    var lastSyncCardDate: Date? = null
        private set

    fun clearData() {
        synchronized(appParameters) { appParameters.clear() }
        servicePrefs?.edit()?.clear()?.commit()
        ida = null
        mbContactlessLockedScreenPayments = false
        mbContactlessAlwaysRequirePin = true
        hceState = MBWayHCEStateEnum.NOT_PROVISIONED
        synchronized(offlineCards) { offlineCards.clear() }
        lastSyncCardDate = null
    }

    fun getSDKStatus(callback: (SDKStatus) -> Unit) {
        callback(SDKStatus().apply {
            ida = this@MBWayAppSDK.ida
            state = if (ida == null) StateMBwayEnum.NOT_ACTIVATED else StateMBwayEnum.ACTIVATED
            hceInfo = HCEInfo().apply { hceState = this@MBWayAppSDK.hceState }
            idcDefaultPayments = getOfflineCards().firstOrNull { it.cardDefaultOperationsObject?.isIsDefaultForNFCPurchases == true }?.idc
            isMbContactlessPaymentsEnabled = hceState == MBWayHCEStateEnum.PROVISIONED
            isMbContactlessLockedScreenPayments = mbContactlessLockedScreenPayments
            isMbContactlessAlwaysRequirePin = mbContactlessAlwaysRequirePin
        })
    }
    //endregion

    //region Cards
    /** The cards kept on the device since the last sync, without asking the server. */
    fun getOfflineCards(): List<CardObject> = synchronized(offlineCards) { offlineCards.toList() }

    /** Asks the server for the holder's cards and keeps them on the device as the offline copy. */
    fun requestCards(callback: (statusCode: String, cards: List<CardObject>) -> Unit) {
        val cards = backend.cards.toList()
        synchronized(offlineCards) {
            offlineCards.clear()
            offlineCards.addAll(cards)
        }
        lastSyncCardDate = Date()
        callback(STATUS_SUCCESS, cards)
    }
    //endregion

    //region Gifs
    fun requestGifs(callback: (statusCode: String, gifs: List<GIFData>) -> Unit) {
        callback(STATUS_SUCCESS, backend.gifs.toList())
    }
    //endregion
}
