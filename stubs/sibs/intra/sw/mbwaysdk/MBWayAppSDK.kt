// Stands in for sibs.intra.sw.mbwaysdk.MBWayAppSDK, the entry point of the outside backend SDK (served by no registry; its server can't be had): the parameter stores of the app, the device's SDK data and the operations, served by the in-memory Backend.
package sibs.intra.sw.mbwaysdk

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import com.elreno.biometrics.UICustom
import com.elreno.biometrics.mIDBiometricSDK
import com.elreno.biometrics.sdk.services.interfaces.IdentifyListener
import com.elreno.biometrics.sdk.services.interfaces.RegistrationListener
import com.elreno.biometrics.sdk.services.interfaces.ValidationListener
import com.elreno.biometrics.sdk.services.model.IdentifyResult
import com.elreno.biometrics.sdk.services.model.RegisterResult
import com.elreno.biometrics.sdk.services.model.SpecificError
import com.elreno.biometrics.sdk.services.model.ValidationResult
import java.util.Date
import sibs.intra.sw.mbwaysdk.implementation.mIDBiometrics.model.BiometricsUIColor
import sibs.intra.sw.mbwaysdk.implementation.server.Backend
import sibs.intra.sw.mbwaysdk.implementation.services.context.SearchActivityData
import sibs.intra.sw.mbwaysdk.implementation.services.model.AccountObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CardDefaultOperationsObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CardObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.FinancialOperationHistoryObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.HCEInfo
import sibs.intra.sw.mbwaysdk.implementation.services.model.MBWAYContactObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.MBWayHCEStateEnum
import sibs.intra.sw.mbwaysdk.implementation.services.model.MbwayFileObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.NotificationDefinitionObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.OneClickContractObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationCountersObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationFeesObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationPlayerObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.PaymentEntityObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.StateMBwayEnum
import sibs.intra.sw.mbwaysdk.implementation.services.model.TransferFeeObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.WearableObject
import sibs.intra.sw.mbwaysdk.model.GIFData
import sibs.intra.sw.mbwaysdk.model.PendingOperationApp
import sibs.intra.sw.mbwaysdk.model.QRCodeType
import sibs.intra.sw.mbwaysdk.model.SDKStatus
import sibs.intra.sw.mbwaysdk.model.WithDrawalInfo

object MBWayAppSDK {

    const val STATUS_SUCCESS = "000"
    private const val APP_PARAMETERS = "mbwaysdk_app_parameters"
    private const val SERVICE_PARAMETERS = "mbwaysdk_service_parameters"
    private const val VERSION_SDK = "4.12.0"

    //region Answers
    /**
     * The server answers after the call returned, on a later turn of the main looper: each operation first swaps its
     * callback for one of these, which post the answer there (the app's PIN keypad closes before it reads it).
     */
    private fun post(answer: () -> Unit) {
        android.os.Handler(android.os.Looper.getMainLooper()).post(answer)
    }

    private fun <A> posted(callback: (A) -> Unit): (A) -> Unit = { a -> post { callback(a) } }
    private fun <A, B> posted(callback: (A, B) -> Unit): (A, B) -> Unit = { a, b -> post { callback(a, b) } }
    private fun <A, B, C> posted(callback: (A, B, C) -> Unit): (A, B, C) -> Unit = { a, b, c -> post { callback(a, b, c) } }
    private fun <A, B, C, D> posted(callback: (A, B, C, D) -> Unit): (A, B, C, D) -> Unit = { a, b, c, d -> post { callback(a, b, c, d) } }
    private fun <A, B, C, D, E> posted(callback: (A, B, C, D, E) -> Unit): (A, B, C, D, E) -> Unit =
        { a, b, c, d, e -> post { callback(a, b, c, d, e) } }
    private fun <A, B, C, D, E, F> posted(callback: (A, B, C, D, E, F) -> Unit): (A, B, C, D, E, F) -> Unit =
        { a, b, c, d, e, f -> post { callback(a, b, c, d, e, f) } }
    //endregion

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

    /** The server side; seeded once, on the first init of the process (the tests seed one for each test). */
    lateinit var backend: Backend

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
        initIdentityModule(app, appVersion, env, colors)
    }

    /** The bundled identity module runs the Verified captures: live with the production servers, in test mode otherwise, in the app's colours. */
    private fun initIdentityModule(app: Application, appVersion: String, env: String, colors: BiometricsUIColor) {
        val callback = object : mIDBiometricSDK.InitializeCallback() {
            override fun onCompletion() {}
            override fun onError(ex: Throwable) {}
        }
        if (env == "PRD") mIDBiometricSDK.initializeInLiveMode(app, appVersion, "pt", callback)
        else mIDBiometricSDK.initializeInTestMode(app, appVersion, "pt", callback)
        mIDBiometricSDK.Configuration.defineUI(UICustom(colors.defaultTextColor, colors.defaultElementColor, colors.defaultElementTextColor,
            colors.accentElementColor, null, colors.navigationElementColor, colors.textboxBackgroundColor, colors.textboxTextColor,
            colors.errorElementColor, colors.pressedElementColor, colors.pressedElementTextColor, colors.weblinkTextColor))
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
        setHCECard(null)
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
        val callback = posted(callback)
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
        val callback = posted(callback)
        callback(STATUS_SUCCESS, backend.gifs.toList())
    }
    //endregion

    //region home and cards
    private const val STATUS_CARD_NOT_FOUND = "008"
    private const val STATUS_INVALID_CODAUT = "015"
    private const val STATUS_BANK_CARD_WRONG_ACTIVATION_CODE = "055"

    /** Checks the PIN and finds the card, then makes the change; answers the status. */
    private fun onCard(idc: String?, pin: String?, change: (CardObject) -> Unit): String {
        if (pin != backend.pin) return STATUS_INVALID_CODAUT
        val card = backend.cardByIdc(idc) ?: return STATUS_CARD_NOT_FOUND
        change(card)
        return STATUS_SUCCESS
    }

    fun addCard(cardNumber: String, expirationDate: String, pin: String, callback: (statusCode: String, idc: String?) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT, null)
        callback(STATUS_SUCCESS, backend.addCard(cardNumber).idc)
    }

    /** Confirms the card the bank added whose asked digits (its last four) are authCode. */
    fun confirmCard(authCode: String, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        val idc = backend.pendingCardAuthCodes.entries.firstOrNull { it.value == authCode }?.key
            ?: return callback(STATUS_BANK_CARD_WRONG_ACTIVATION_CODE)
        backend.pendingCardAuthCodes.remove(idc)
        callback(onCard(idc, pin) { it.cardAssocState = "2" })
    }

    fun setCardName(idc: String, name: String, pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(onCard(idc, pin) { it.name = name })
    }

    fun removeCard(idc: String?, pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(onCard(idc, pin) { backend.cards.remove(it) })
    }

    fun getPlainIban(idc: String, pin: String, callback: (statusCode: String, iban: String?) -> Unit) {
        val callback = posted(callback)
        var iban: String? = null
        callback(onCard(idc, pin) { iban = it.accountObject?.iban }, iban)
    }

    /** Makes the scheme of the given code the card's default one. */
    fun setDefaultCardScheme(idc: String, code: String?, pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        val schemes = backend.cardByIdc(idc)?.cardSchemeObjectList?.takeIf { list -> list.any { it.cardSchemeCode == code } }
            ?: return callback(STATUS_CARD_NOT_FOUND)
        schemes.forEach { it.cardSchemeIndicator = it.cardSchemeCode == code }
        callback(STATUS_SUCCESS)
    }

    /** The apps each active card notifies, for each operation type that has them (or for the one asked). */
    fun searchNotificationOptions(operationTypeCode: Int?, callback: (statusCode: String, options: Map<Int, Map<String, List<NotificationDefinitionObject>>>) -> Unit) {
        val callback = posted(callback)
        val options = backend.notificationOptions.filterKeys { operationTypeCode == null || it == operationTypeCode }
            .mapValues { (_, byCard) -> backend.cards.filter { it.cardAssocState == "2" && it.idc in byCard }.associate { it.idc to byCard.getValue(it.idc) } }
        callback(STATUS_SUCCESS, options)
    }

    /** Makes each card the only default of its operation type, and keeps the apps it notifies for that type. */
    fun setDefaultCards(defaults: Map<Int, String>, notifications: Map<Int, List<NotificationDefinitionObject>>, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        if (defaults.values.any { backend.cardByIdc(it) == null }) return callback(STATUS_CARD_NOT_FOUND)
        defaults.forEach { (type, idc) ->
            notifications[type]?.takeIf { it.isNotEmpty() }?.let { backend.notificationOptions[type]?.set(idc, it) }
            val flag = DEFAULT_FLAGS[type] ?: return@forEach
            backend.cards.forEach { flag.set(it.cardDefaultOperationsObject, it.idc == idc) }
        }
        callback(STATUS_SUCCESS)
    }

    private class DefaultFlag(val get: (CardDefaultOperationsObject) -> Boolean, val set: (CardDefaultOperationsObject, Boolean) -> Unit)

    private val DEFAULT_FLAGS = mapOf(
        22 to DefaultFlag({ it.isIsDefaultForMbWayPurchases }, { o, v -> o.setIsDefaultForMbWayPurchases(v) }),
        101 to DefaultFlag({ it.isIsDefaultForTransfers }, { o, v -> o.setIsDefaultForTransfers(v) }),
        184 to DefaultFlag({ it.isIsDefaultForNFCPurchases }, { o, v -> o.setIsDefaultForNFCPurchases(v) }),
        192 to DefaultFlag({ it.isIsDefaultForQRCodePurchases }, { o, v -> o.setIsDefaultForQRCodePurchases(v) })
    )

    /** The daily limit of the card's virtual cards and what is left of it. */
    fun searchVirtualCardLimit(idc: String?, callback: (statusCode: String, limit: Int?, amountLeft: Int?) -> Unit) {
        val callback = posted(callback)
        if (backend.cardByIdc(idc) == null) return callback(STATUS_CARD_NOT_FOUND, null, null)
        callback(STATUS_SUCCESS, backend.virtualCardLimits[idc], backend.virtualCardAmountsLeft[idc])
    }

    fun setVirtualCardLimit(idc: String?, value: Int, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(onCard(idc, pin) {
            val spent = backend.virtualCardLimits.getValue(it.idc) - backend.virtualCardAmountsLeft.getValue(it.idc)
            backend.virtualCardLimits[it.idc] = value
            backend.virtualCardAmountsLeft[it.idc] = maxOf(value - spent, 0)
        })
    }

    /** The app's daily limit is the server's service parameter dlm. */
    fun setAppLimit(value: Int, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        backend.serviceParameters["dlm"] = value.toString()
        callback(STATUS_SUCCESS)
    }

    fun getBalance(idc: String, pin: String?, callback: (statusCode: String, balance: Int?, date: Long?) -> Unit) {
        val callback = posted(callback)
        var balance: Int? = null
        val status = onCard(idc, pin) { balance = backend.balances[it.idc] ?: 0 }
        callback(status, balance, if (status == STATUS_SUCCESS) System.currentTimeMillis() / 1000 else null)
    }

    /** Takes the holder out of the challenge: its service parameter igfa turns "0". */
    fun deactivateMBChallenge(callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        backend.serviceParameters["igfa"] = "0"
        callback(STATUS_SUCCESS)
    }
    //endregion

    //region activation
    fun searchServiceByAlias(alias: String?, callback: (statusCode: String, aliasStatus: String?) -> Unit) {
        val callback = posted(callback)
        val (status, aliasStatus) = backend.searchServiceByAlias(alias)
        callback(status, aliasStatus)
    }

    /** Asks the server to send the activation code of the alias's service by SMS. */
    fun activateService(alias: String?, pin: String?, callback: (statusCode: String, operationPlayerCode: String?) -> Unit) {
        val callback = posted(callback)
        val (status, operationPlayerCode) = backend.activateService(alias, pin)
        callback(status, operationPlayerCode)
    }

    fun createServiceInApp(alias: String?, cardNumber: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(backend.createService(alias, cardNumber, pin).first)
    }

    fun createServiceWithBankApp(alias: String, pin: String, token: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(backend.createServiceWithBank(alias, pin, token).first)
    }

    /** Confirms the SMS code; on success this device is activated and keeps its id. */
    fun confirmActivation(alias: String?, codAct: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        val (status, ida) = backend.confirmActivation(alias, codAct, pin)
        if (ida != null) this.ida = ida
        callback(status)
    }

    fun modifyRegistrationAlias(alias: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(backend.modifyRegistrationAlias(ida, alias, pin))
    }

    fun registerEmail(email: String?, pin: String?, callback: (statusCode: String, operationPlayerCode: String?) -> Unit) {
        val callback = posted(callback)
        val (status, operationPlayerCode) = backend.registerEmail(ida, email, pin)
        callback(status, operationPlayerCode)
    }

    fun confirmEmail(email: String?, code: String?, operationPlayerCode: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(backend.confirmEmail(ida, email, code, operationPlayerCode, pin))
    }

    fun requestDisambiguation(cardCode: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(backend.resolveDisambiguation(ida, cardCode, pin))
    }

    /** Moves the legacy app's activation to this installation. */
    fun upgradeApp(oldIda: String, alias: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        val (status, ida) = backend.upgradeApp(oldIda, alias)
        if (ida != null) this.ida = ida
        callback(status)
    }

    /** Sends the push token to the server and brings back its settings, kept as the service parameters. */
    fun requestServiceParameters(pushToken: String?, callback: (statusCode: String, params: Map<String, String>) -> Unit) {
        val callback = posted(callback)
        val ida = ida ?: return callback("108", emptyMap())
        pushToken?.let { backend.pushTokens[ida] = it }
        // With them the holder's profile: first and last names (the name as the profile joins them), alias, e-mail (one
        // waiting for its code: state 2, pending; else the holder's, confirmed: 1; else 3, removed) and NIF
        val holder = backend.holder
        val params = backend.serviceParameters.toMap() + mapOf("fn" to holder.name.substringBefore(' '),
            "ln" to holder.name.substringAfter(' ', ""), "an" to holder.alias, "em" to (backend.pendingEmail ?: holder.email).orEmpty(),
            "ems" to when { backend.pendingEmail != null -> "2"; holder.email != null -> "1"; else -> "3" }, "nif" to holder.nif.orEmpty())
        params.forEach { (key, value) -> updateServiceParameterString(key, value) }
        callback(STATUS_SUCCESS, params)
    }
    //endregion

    //region biometric
    /** The PIN kept for biometric unlock, in memory: set when biometrics are turned on with the PIN, null when off. */
    private var biometricPin: String? = null

    fun setUseBiometric(permission: Boolean, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (permission && pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        biometricPin = if (permission) pin else null
        callback(STATUS_SUCCESS)
    }

    fun getBiometricPin(callback: (statusCode: String, pin: String?) -> Unit) {
        val pin = biometricPin
        callback(if (pin != null) STATUS_SUCCESS else "108", pin)
    }
    //endregion

    //region activities
    private const val STATUS_SERVICE_OPERATION_NOT_FOUND = "175"
    private const val STATUS_CARD_INSUFFICIENT_BALANCE = "178"
    private const val STATUS_SERVICE_HAS_NO_EMAIL_DEFINED = "212"
    private const val STATUS_INVALID_OPERATION_STATUS = "274"
    private const val ACTIVITIES_PAGE_SIZE = 20

    /** One operation of the holder's history as the server describes it, with whether the holder started it. */
    class ActivityRecord(val operation: Backend.Operation, val owner: Boolean) {
        /** The fees of the card the operation was made with (the operation keeps which of them applied). */
        val transferFee get() = MBWayAppSDK.cardFees(operation.idc, operation.currencyCode)

        /** Of a request or bill split the holder made: its payers counted by the state of their shares (never refused, revoked or expired here). */
        val operationCounters get() = backend.sharesOf(operation.operationPlayerCode).takeIf { owner && it.isNotEmpty() }?.let { shares ->
            val states = shares.map { it.operation.statusCode }
            OperationCountersObject().apply {
                isOwnerIncludedInd = operation.operationPlayerCode in backend.splitsWithOwner
                totalDestinations = states.size
                totalPendingDestinations = states.count { it == "PND" }
                totalSucceedDestinations = states.count { it == "CMP" }
                totalRejectedDestinations = states.count { it == "REJ" }
                totalCanceledDestinations = states.count { it == "CAN" }
                totalRefusedDestinations = 0
                totalRevokedDestinations = 0
                totalExpiredDestinations = 0
            }
        }

        /**
         * Of a purchase or an authorization, the merchant it pays: the counterpart the server records for it; of a one-click
         * activation, the merchant that asks for the contract.
         */
        val merchantName get() = operation.counterpartAlias.takeIf { operation.operationTypeCode in backend.purchaseTypeCodes + backend.authorizationTypeCodes }
            ?: getOneClickRequest(operation.operationPlayerCode)?.contract?.merchantName

        /** Of a wearable's payment, refund or reversal: the wearable it was made with. */
        val wearable get() = backend.wearables.firstOrNull { operation in it.movements }?.wearable

        /** The organisation a donation went to. */
        val paymentEntity get() = backend.donations.firstOrNull { it.operationPlayerCode == operation.operationPlayerCode }
            ?.let { donation -> backend.organisations.firstOrNull { it.paymentEntityCode == donation.organizationCode } }

        /** A withdrawal's code with all but its last three digits hidden. */
        val maskedWithdrawalCode get() = backend.withdrawals.firstOrNull { it.operationPlayerCode == operation.operationPlayerCode }
            ?.code?.let { "*".repeat(it.length - 3) + it.takeLast(3) }
    }

    private fun Backend.Operation.toRecord() = ActivityRecord(this, backend.isOwner(this))

    /**
     * One page of the holder's operations, newest first, that match the search: type, card, amount
     * bounds (cents; a max below the min means no upper bound), date range (milliseconds) and only
     * pending ones (waiting for the holder, or the holder's open requests and bill splits waiting for
     * their payers); the page starts after the operation of search.operationPlayerCode.
     */
    fun searchActivities(search: SearchActivityData?, pin: String?, callback: (statusCode: String, activities: List<ActivityRecord>, moreResults: Boolean) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT, emptyList(), false)
        val from = search?.dateFromKey?.toLongOrNull()
        val to = search?.dateToKey?.toLongOrNull()
        val min = search?.amountminKey
        val max = search?.amountmaxKey
        val matching = backend.activities().filter { op ->
            (search?.operationTypeCode == null || op.operationTypeCode == search.operationTypeCode) &&
                (search?.idc == null || op.idc == search.idc) &&
                (search?.currencyKey == null || op.currencyCode == search.currencyKey) &&
                (min == null || op.amount >= min) &&
                (max == null || (min != null && max < min) || op.amount <= max) &&
                (from == null || op.date * 1000 >= from) &&
                (to == null || op.date * 1000 <= to) &&
                (search?.pendingOperationsInd != true || op.statusCode in listOf("PND", "INA") ||
                    (op.statusCode == "ACT" && backend.sharesOf(op.operationPlayerCode).isNotEmpty()))
        }
        val start = search?.operationPlayerCode?.let { code -> matching.indexOfFirst { it.operationPlayerCode == code } + 1 } ?: 0
        val page = matching.drop(start).take(ACTIVITIES_PAGE_SIZE)
        callback(STATUS_SUCCESS, page.map { it.toRecord() }, start + page.size < matching.size)
    }

    fun getActivityDetails(operationPlayerCode: String, callback: (statusCode: String, activity: ActivityRecord?) -> Unit) {
        val callback = posted(callback)
        val op = backend.activityByCode(operationPlayerCode) ?: return callback(STATUS_SERVICE_OPERATION_NOT_FOUND, null)
        callback(STATUS_SUCCESS, op.toRecord())
    }

    /** The holder withdraws an operation they started that is still pending: it is gone from the pending list. */
    fun cancelOperation(operationPlayerCode: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        val op = backend.activityByCode(operationPlayerCode) ?: return callback(STATUS_SERVICE_OPERATION_NOT_FOUND)
        // The holder's open request or bill split: the shares still to pay are cancelled with it.
        if (backend.isOwner(op) && op.statusCode == "ACT" && backend.sharesOf(operationPlayerCode).isNotEmpty())
            return callback(backend.cancelRequest(operationPlayerCode))
        if (!backend.isOwner(op) || op.statusCode != "PND") return callback(STATUS_INVALID_OPERATION_STATUS)
        op.statusCode = "CAN"
        backend.pendingRequests.remove(op)
        if (op !in backend.operations) backend.operations += op
        callback(STATUS_SUCCESS)
    }

    /** The holder pays a request sent to them from the card idc: the money and the fee that applies leave the card's balance. */
    fun confirmOperation(operationPlayerCode: String, idc: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        val op = backend.activityByCode(operationPlayerCode) ?: return callback(STATUS_SERVICE_OPERATION_NOT_FOUND)
        if (backend.isOwner(op) || op.statusCode != "PND") return callback(STATUS_INVALID_OPERATION_STATUS)
        val card = backend.cardByIdc(idc) ?: return callback(STATUS_CARD_NOT_FOUND)
        val appliedFee = backend.charge(card.idc, op.amount, op.counterpartAlias, null) ?: return callback(STATUS_CARD_INSUFFICIENT_BALANCE)
        backend.pendingRequests.remove(op)
        backend.operations += Backend.Operation(op.operationPlayerCode, op.operationTypeCode, card.idc, op.amount,
            op.currencyCode, op.counterpartAlias, op.description, "CMP", System.currentTimeMillis() / 1000).also { it.appliedFee = appliedFee }
        callback(STATUS_SUCCESS)
    }

    /** The holder refuses a request sent to them. */
    fun rejectOperation(operationPlayerCode: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        val op = backend.activityByCode(operationPlayerCode) ?: return callback(STATUS_SERVICE_OPERATION_NOT_FOUND)
        if (backend.isOwner(op) || op.statusCode != "PND") return callback(STATUS_INVALID_OPERATION_STATUS)
        op.statusCode = "REJ"
        backend.pendingRequests.remove(op)
        if (op !in backend.operations) backend.operations += op
        callback(STATUS_SUCCESS)
    }

    /** Sends the operation's receipt to the holder's e-mail. */
    fun sendReceipt(operationPlayerCode: String, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        val op = backend.activityByCode(operationPlayerCode) ?: return callback(STATUS_SERVICE_OPERATION_NOT_FOUND)
        val email = backend.holder.email ?: return callback(STATUS_SERVICE_HAS_NO_EMAIL_DEFINED)
        backend.outbox += email to "Comprovativo da operação ${op.operationPlayerCode}: ${op.amount / 100},${"%02d".format(op.amount % 100)} EUR"
        callback(STATUS_SUCCESS)
    }

    /** The fee and tax stamp of answering the operation from the card idc (the one that applies to its counterpart's bank), with both accounts. */
    fun getOperationFees(idc: String?, operationPlayerCode: String, callback: (statusCode: String, fees: OperationFeesObject?) -> Unit) {
        val callback = posted(callback)
        val op = backend.activityByCode(operationPlayerCode) ?: return callback(STATUS_SERVICE_OPERATION_NOT_FOUND, null)
        val card = backend.cardByIdc(idc) ?: return callback(STATUS_CARD_NOT_FOUND, null)
        val (_, fee, taxStamp) = backend.feeFor(card.idc, op.counterpartAlias, null)
        callback(STATUS_SUCCESS, OperationFeesObject().apply {
            this.fee = fee
            tax = taxStamp
            currencyCode = op.currencyCode
            originAccount = card.accountObject
            destinationAccount = backend.cardByIdc(op.idc)?.accountObject
        })
    }

    /** The name the service knows for an alias, or null. */
    fun getContactName(alias: String?): String? = backend.contacts.firstOrNull { it.aliasName == alias }?.name

    fun requestDocuments(pin: String?, callback: (statusCode: String, documents: List<MbwayFileObject>) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT, emptyList())
        callback(STATUS_SUCCESS, backend.documents.sortedByDescending { it.file.fileCreationDate }.map { it.file })
    }

    fun requestDocumentDetail(fileCode: String, callback: (statusCode: String, document: Backend.Document?) -> Unit) {
        val callback = posted(callback)
        val document = backend.documents.firstOrNull { it.file.fileCode == fileCode }
            ?: return callback(STATUS_SERVICE_OPERATION_NOT_FOUND, null)
        callback(STATUS_SUCCESS, document)
    }

    /**
     * The virtual cards of the card idc, newest first, of the given state (0 all) and type (null or
     * "T" all); the page starts before issueDateBefore (milliseconds) when given.
     */
    fun searchVirtualCards(idc: String?, pin: String?, state: Int, type: String?, issueDateBefore: Long?,
                           callback: (statusCode: String, cards: List<Backend.VirtualCardRecord>, amountLeft: Int?, moreResults: Boolean) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT, emptyList(), null, false)
        if (backend.cardByIdc(idc) == null) return callback(STATUS_CARD_NOT_FOUND, emptyList(), null, false)
        val matching = backend.virtualCardRecords(idc).sortedByDescending { it.issueDate }.filter {
            (state == 0 || it.state == state) && (type == null || type == "T" || it.type == type) &&
                (issueDateBefore == null || it.issueDate * 1000 < issueDateBefore)
        }
        val page = matching.take(ACTIVITIES_PAGE_SIZE)
        callback(STATUS_SUCCESS, page, backend.virtualCardAmountsLeft[idc], page.size < matching.size)
    }

    /** A pending operation of the holder, with its withdrawal data when it is one. */
    fun getPendingOperation(operationPlayerCode: String?, pin: String?, callback: (statusCode: String, pending: PendingOperationApp?) -> Unit) {
        val callback = posted(callback)
        if (pin != null && pin != backend.pin) return callback(STATUS_INVALID_CODAUT, null)
        backend.expireWithdrawals()
        // A withdrawal code is asked for by its operation code, whatever its state.
        backend.withdrawals.firstOrNull { it.operationPlayerCode == operationPlayerCode }?.let {
            return callback(STATUS_SUCCESS, PendingOperationApp().apply {
                this.operationPlayerCode = it.operationPlayerCode
                withDrawalInfo = WithDrawalInfo().apply {
                    code = it.code
                    amount = it.amount
                    currencyCode = it.currencyCode
                    timeToLive = (it.expiresAt - System.currentTimeMillis() / 1000).toInt().coerceAtLeast(0)
                    operationStatusCode = it.statusCode
                    participantAliasName = it.participantAlias
                    isWithdrawalMBWayOperationOwner = true
                    idc = it.idc
                }
            })
        }
        val op = backend.activities().firstOrNull { it.statusCode in listOf("PND", "INA") && (operationPlayerCode == null || it.operationPlayerCode == operationPlayerCode) }
            ?: return callback(STATUS_SERVICE_OPERATION_NOT_FOUND, null)
        callback(STATUS_SUCCESS, PendingOperationApp().apply { this.operationPlayerCode = op.operationPlayerCode })
    }
    //endregion

    //region oneclick, wearables and profile
    private const val STATUS_NOT_FOUND = "027"
    private const val STATUS_QRCODE_PARSE_FAILED = "SDK009"
    private const val PAGE_SIZE = 10

    private fun wrongPin(pin: String?) = pin != backend.pin

    /** The app's filter codes (99 active, 5 suspended, 88 expired, 0 all) against the contract's state. */
    private fun OneClickContractObject.isInState(filter: Int) = when (filter) {
        99 -> oneClickContractState in listOf(1, 2)
        88 -> oneClickContractState in listOf(91, 92)
        0 -> true
        else -> oneClickContractState == filter
    }

    /** One page of the card's contracts in the state, after the one whose virtual card PAN is lastPan. */
    fun searchOneClickContracts(idc: String, state: Int, lastPan: String?, pin: String,
                                callback: (statusCode: String, contracts: List<OneClickContractObject>, more: Boolean, lastPan: String?) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT, emptyList(), false, null)
        val all = backend.oneClickContracts.filter { (idc.isEmpty() || it.idc == idc) && it.contract.isInState(state) }
        val page = all.drop(all.indexOfFirst { it.virtualCardPan == lastPan } + 1).take(PAGE_SIZE)
        callback(STATUS_SUCCESS, page.map { it.contract }, page.isNotEmpty() && page.last() != all.last(), page.lastOrNull()?.virtualCardPan)
    }

    fun searchOneClickContractDetails(contractId: String?, pin: String,
                                      callback: (statusCode: String, contract: OneClickContractObject?, movements: List<FinancialOperationHistoryObject>, minLimit: Int, maxLimit: Int) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT, null, emptyList(), 0, 0)
        val contract = backend.oneClickContract(contractId) ?: return callback(STATUS_NOT_FOUND, null, emptyList(), 0, 0)
        callback(STATUS_SUCCESS, contract.contract, contract.movements.toList(), contract.minLimit, contract.maxLimit)
    }

    /**
     * Accepts the contract the merchant asked for: it becomes active on the card, with the limit and expiration chosen, and
     * the request stays in the history accepted.
     */
    fun confirmOneClickContract(operationPlayerCode: String, idc: String, limit: Int, expiration: Date, pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT)
        if (backend.cardByIdc(idc) == null) return callback(STATUS_CARD_NOT_FOUND)
        val contract = backend.oneClickRequests[operationPlayerCode] ?: return callback(STATUS_NOT_FOUND)
        if (limit < contract.minLimit || limit > contract.maxLimit) return callback("019")
        backend.answerOneClickRequest(operationPlayerCode, idc, "CMP")
        contract.idc = idc
        contract.contract.limitAmount = limit
        contract.contract.oneClickContractAmountRemaining = limit
        contract.contract.oneClickContractExpirationDate = expiration.time.toString()
        backend.oneClickContracts += contract
        callback(STATUS_SUCCESS)
    }

    /** The contract a merchant asks for in a one-click operation, pending or answered, with the merchant's bounds of its limit. */
    fun getOneClickRequest(operationPlayerCode: String?): Backend.OneClickContract? =
        backend.oneClickRequests[operationPlayerCode] ?: backend.answeredOneClickRequests[operationPlayerCode]

    /** Refuses the contract the merchant asked for: no contract is made, and the request stays in the history refused. */
    fun rejectOneClickContract(operationPlayerCode: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (operationPlayerCode !in backend.oneClickRequests) return callback(STATUS_NOT_FOUND)
        backend.answerOneClickRequest(operationPlayerCode, null, "REJ")
        callback(STATUS_SUCCESS)
    }

    /** Suspends ("I"), reactivates ("A"), changes limit and expiration ("3") or card ("M"); the contract gets a new id. */
    fun updateOneClickContract(contractId: String?, idc: String?, action: String, limit: Int, expiration: Date, pin: String,
                               callback: (statusCode: String, newContractId: String?) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT, null)
        val contract = backend.oneClickContract(contractId) ?: return callback(STATUS_NOT_FOUND, null)
        val obj = contract.contract
        when (action) {
            "I" -> obj.oneClickContractState = 5
            "A" -> obj.oneClickContractState = 1
            "3" -> {
                if (limit < contract.minLimit || limit > contract.maxLimit) return callback("019", null)
                val used = maxOf((obj.limitAmount ?: 0) - (obj.oneClickContractAmountRemaining ?: 0), 0)
                obj.limitAmount = limit
                obj.oneClickContractAmountRemaining = limit - used
                obj.oneClickContractExpirationDate = expiration.time.toString()
                obj.oneClickContractState = 1
            }
            "M" -> contract.idc = backend.cardByIdc(idc)?.idc ?: return callback(STATUS_CARD_NOT_FOUND, null)
            else -> return callback("052", null)
        }
        obj.oneClickContractHash = "CTR" + backend.nextCode().takeLast(9)
        callback(STATUS_SUCCESS, obj.oneClickContractHash)
    }

    fun cancelOneClickContract(contractId: String?, pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT)
        val contract = backend.oneClickContract(contractId) ?: return callback(STATUS_NOT_FOUND)
        backend.oneClickContracts.remove(contract)
        callback(STATUS_SUCCESS)
    }

    fun searchWearables(pin: String, callback: (statusCode: String, wearables: List<WearableObject>) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT, emptyList())
        callback(STATUS_SUCCESS, backend.wearables.map { it.wearable.withLimitWarning() })
    }

    fun searchWearableDetails(token: String?, pin: String, callback: (statusCode: String, wearable: WearableObject?) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT, null)
        callback(backend.wearable(token)?.let { STATUS_SUCCESS } ?: STATUS_NOT_FOUND, backend.wearable(token)?.wearable?.withLimitWarning())
    }

    /** The server warns of the limit once what the wearable spent (balanceAmount) reaches it. */
    private fun WearableObject.withLimitWarning() = apply { limitAmountWarningInd = defaultAmountLimit?.let { (balanceAmount ?: 0) >= it } == true }

    /** Only the QR code of a wearable sold and not yet registered is understood. */
    fun parseWearableQRCode(qrCode: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(if (backend.unregisteredWearables.containsKey(qrCode)) STATUS_SUCCESS else STATUS_QRCODE_PARSE_FAILED)
    }

    fun readWearableQRCode(qrCode: String, pin: String, callback: (statusCode: String, wearable: WearableObject?) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT, null)
        val wearable = backend.unregisteredWearables[qrCode] ?: return callback(STATUS_QRCODE_PARSE_FAILED, null)
        callback(STATUS_SUCCESS, wearable)
    }

    /** Registers the wearable on the card with its name and limit; the code that gets its PIN goes to the holder by SMS. */
    fun registerWearable(wearable: WearableObject, pin: String, callback: (statusCode: String, alias: String?) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT, null)
        val card = backend.cardByIdc(wearable.idc) ?: return callback(STATUS_CARD_NOT_FOUND, null)
        if (card.cardInhibitionParameters?.allowedToHaveWearables != true) return callback("191", null)
        val entry = backend.unregisteredWearables.entries.firstOrNull { it.value.wearableToken == wearable.wearableToken }
            ?: return callback(STATUS_NOT_FOUND, null)
        backend.unregisteredWearables.remove(entry.key)
        entry.value.apply {
            wearableName = wearable.wearableName
            idc = card.idc
            defaultAmountLimit = wearable.defaultAmountLimit
            balanceAmount = 0
            wearableState = 2
            wrongPinCounter = 0
            securityBalanceAmount = "0"
            securityLimitAmount = "10000"
            securityLimitWarningInd = false
        }
        val registered = Backend.Wearable(entry.value, entry.key)
        backend.wearables += registered
        sendWearableCode(registered.wearable)
        callback(STATUS_SUCCESS, backend.holder.alias)
    }

    private fun sendWearablePin(wearable: Backend.Wearable) {
        wearable.pin = (1..4).joinToString("") { (0..9).random().toString() }
        backend.outbox += backend.holder.alias to "PIN de ${wearable.wearable.wearableName}: ${wearable.pin}"
    }

    /** One-time codes sent for a wearable PIN request, by wearable token. */
    private val wearableOtps = mutableMapOf<String, String>()

    /** The seven-digit code the holder types to have the wearable's PIN sent. */
    private fun sendWearableCode(wearable: WearableObject) {
        val otp = (1..7).joinToString("") { (0..9).random().toString() }
        wearableOtps[wearable.wearableToken] = otp
        backend.outbox += backend.holder.alias to "Código para novo PIN de ${wearable.wearableName}: $otp"
    }

    /** Blocks ("I"), unblocks ("A"), renames or changes the limit ("3"), the card ("M"), sends a code for a new PIN ("O"), resets what was spent of the limit ("B") or the security limit ("D"). */
    fun manageWearable(wearable: WearableObject, action: String, pin: String, callback: (statusCode: String, alias: String?) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT, null)
        val registered = backend.wearable(wearable.wearableToken) ?: return callback(STATUS_NOT_FOUND, null)
        val obj = registered.wearable
        when (action) {
            "I" -> { registered.blocked = true; obj.wearableState = 7 }
            "A" -> { registered.blocked = false; obj.wearableState = 2 }
            "3" -> {
                obj.wearableName = wearable.wearableName ?: obj.wearableName
                obj.defaultAmountLimit = wearable.defaultAmountLimit ?: obj.defaultAmountLimit
            }
            "M" -> obj.idc = backend.cardByIdc(wearable.idc)?.idc ?: return callback(STATUS_CARD_NOT_FOUND, null)
            "O" -> sendWearableCode(obj)
            "B" -> obj.balanceAmount = 0
            "D" -> { obj.securityBalanceAmount = "0"; obj.securityLimitWarningInd = false; obj.wrongPinCounter = 0 }
            else -> return callback("052", null)
        }
        callback(STATUS_SUCCESS, backend.holder.alias)
    }

    /** Checks the code sent for the wearable and sends it a new PIN. */
    fun requestWearablePin(token: String?, otp: String, pin: String, callback: (statusCode: String, alias: String?) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT, null)
        val registered = backend.wearable(token) ?: return callback(STATUS_NOT_FOUND, null)
        if (wearableOtps[token] != otp) return callback("024", null)
        wearableOtps.remove(token)
        sendWearablePin(registered)
        callback(STATUS_SUCCESS, backend.holder.alias)
    }

    /** One page of the wearable's payments, after the operation lastOperationPlayerCode. */
    fun searchWearableMovements(token: String?, lastOperationPlayerCode: String?, pin: String,
                                callback: (statusCode: String, movements: List<Backend.Operation>, more: Boolean) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT, emptyList(), false)
        val all = backend.wearable(token)?.movements?.sortedByDescending { it.date } ?: return callback(STATUS_NOT_FOUND, emptyList(), false)
        val page = all.drop(all.indexOfFirst { it.operationPlayerCode == lastOperationPlayerCode } + 1).take(PAGE_SIZE)
        callback(STATUS_SUCCESS, page, page.isNotEmpty() && page.last() != all.last())
    }

    fun editProfile(name: String?, email: String?, nif: String?, consents: Map<String, Boolean>, pin: String,
                    callback: (statusCode: String, operationPlayerCode: String?) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT, null)
        // An empty e-mail or NIF takes it away from the profile
        if (!email.isNullOrEmpty() && !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) return callback("011", null)
        // A new e-mail waits, as a registered one does, for the code sent to it ("043"); the one waiting stays as it is
        val (status, operationPlayerCode) = if (email.isNullOrEmpty() || email == backend.holder.email || email == backend.pendingEmail)
            STATUS_SUCCESS to null else backend.registerEmail(ida, email, pin)
        if (operationPlayerCode == null && status != STATUS_SUCCESS) return callback(status, null)
        name?.let { backend.holder.name = it }
        if (operationPlayerCode == null && email != backend.pendingEmail) email?.let { backend.holder.email = it.ifEmpty { null }; backend.pendingEmail = null }
        nif?.let { backend.holder.nif = it.ifEmpty { null } }
        backend.consents.putAll(consents)
        callback(status, operationPlayerCode)
    }

    /** The personal-data consent ("personalData") is the marketing communications flag that the settings send (mcaf). */
    fun saveConsent(key: String, allow: Boolean, pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT)
        backend.consents[key] = allow
        if (key == "personalData") backend.serviceParameters["mcaf"] = if (allow) "1" else "0"
        callback(STATUS_SUCCESS)
    }

    /** The service PIN changes only when the old one is given. */
    fun changePin(oldPin: String?, newPin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(oldPin)) return callback(STATUS_INVALID_CODAUT)
        if (newPin == null || !newPin.matches(Regex("\\d{4,6}"))) return callback("005")
        backend.pin = newPin
        backend.serviceByAlias(backend.holder.alias)?.pin = newPin
        callback(STATUS_SUCCESS)
    }

    /** Cancels the service: the server forgets the account and this device forgets its data. */
    fun deleteService(pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT)
        backend.deleteService(backend.holder.alias)
        clearData()
        callback(STATUS_SUCCESS)
    }

    /** This device and the other devices linked to the service, as (ida, name, state 1 active / 2 inactive, this device). */
    fun searchDevices(callback: (statusCode: String, devices: List<Backend.LinkedDevice>, thisDevice: String?) -> Unit) {
        // The answer comes back later, on the main thread, as the server's does: the devices screen asks before it builds its list.
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            val ida = ida ?: return@post callback("108", emptyList(), null)
            if (backend.linkedDevices.none { it.ida == ida }) backend.linkedDevices.add(0, Backend.LinkedDevice(ida, "Este dispositivo", true))
            // This device reaches the service now.
            backend.linkedDevices.first { it.ida == ida }.lastAccess = System.currentTimeMillis()
            callback(STATUS_SUCCESS, backend.linkedDevices.toList(), ida)
        }
    }

    fun updateDevice(deviceIda: String, name: String?, enabled: Boolean?, pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT)
        val device = backend.linkedDevices.firstOrNull { it.ida == deviceIda } ?: return callback("112")
        if (enabled == false && deviceIda == ida) return callback("115")
        name?.let { device.name = it }
        enabled?.let { device.enabled = it }
        callback(STATUS_SUCCESS)
    }

    fun removeDevice(deviceIda: String, pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT)
        if (deviceIda == ida) return callback("115")
        if (!backend.linkedDevices.removeAll { it.ida == deviceIda }) return callback("112")
        callback(STATUS_SUCCESS)
    }

    /** QR codes this device showed to link a new one: payload to operation. */
    private val newDeviceQRCodes = mutableMapOf<String, String>()

    /** Shows a QR code a new device reads to join the service; valid for expirationSeconds. */
    fun registerNewDeviceQRCode(pin: String, callback: (statusCode: String, operationPlayerCode: String?, qrCodeData: String?, expirationSeconds: Long) -> Unit) {
        val callback = posted(callback)
        if (wrongPin(pin)) return callback(STATUS_INVALID_CODAUT, null, null, 0)
        val operationPlayerCode = backend.nextCode()
        val data = "MBWDEV:" + operationPlayerCode + ":" + (100000..999999).random()
        newDeviceQRCodes[data] = operationPlayerCode
        callback(STATUS_SUCCESS, operationPlayerCode, data, 120)
    }

    fun parseNewDeviceQRCode(qrCode: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(if (newDeviceQRCodes.containsKey(qrCode)) STATUS_SUCCESS else STATUS_QRCODE_PARSE_FAILED)
    }

    /** This device joins the service of the alias with the QR code another of its devices shows and the service PIN. */
    fun confirmNewDeviceQRCode(qrCode: String, alias: String, pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        newDeviceQRCodes.remove(qrCode) ?: return callback(STATUS_QRCODE_PARSE_FAILED)
        val service = backend.serviceByAlias(alias) ?: return callback("002")
        if (service.pin != pin) return callback(STATUS_INVALID_CODAUT)
        val newIda = "IDA%017d".format((0..Long.MAX_VALUE / 2).random())
        backend.linkedDevices += Backend.LinkedDevice(newIda, "Novo dispositivo", true)
        backend.devices[service.alias] = newIda
        ida = newIda
        callback(STATUS_SUCCESS)
    }
    //endregion

    //region event tickets
    private const val STATUS_TICKET_NOT_FOUND = "008"
    private const val EVENT_TICKETS_PAGE = 10

    /**
     * The holder's tickets of the status asked ("0" all), a page after the ticket code given; with
     * whether more follow and whether the active tickets reached their limit.
     */
    fun getEventTickets(
        pin: String, status: String, afterTicketCode: String?,
        callback: (statusCode: String, tickets: List<Backend.EventTicket>, moreResults: Boolean, limitReached: Boolean) -> Unit
    ) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT, emptyList(), false, false)
        val held = backend.eventTickets.filter { it.added && (status == "0" || it.state == status) }
        val from = afterTicketCode?.let { code -> held.indexOfFirst { it.ticketCode == code } + 1 } ?: 0
        val page = held.drop(from).take(EVENT_TICKETS_PAGE)
        val active = backend.eventTickets.count { it.added && it.state == "1" }
        callback(STATUS_SUCCESS, page, from + page.size < held.size, active >= backend.maxActiveEventTickets)
    }

    /** Adds the ticket of that code to the holder, tied to the wearable given (or none). */
    fun addEventTicket(ticketCode: String, wearableToken: String?, pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        val ticket = backend.eventTicket(ticketCode)?.takeIf { !it.added } ?: return callback(STATUS_TICKET_NOT_FOUND)
        ticket.added = true
        ticket.wearableToken = wearableToken
        ticket.associationDate = System.currentTimeMillis() / 1000
        callback(STATUS_SUCCESS)
    }

    /** Ties the holder's ticket to another wearable, or to none when the token is null. */
    fun manageEventTicket(ticketCode: String, wearableToken: String?, pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        val ticket = backend.eventTicket(ticketCode)?.takeIf { it.added } ?: return callback(STATUS_TICKET_NOT_FOUND)
        ticket.wearableToken = wearableToken
        callback(STATUS_SUCCESS)
    }

    /** The holder's ticket is gone from the holder; its code may be added again. */
    fun deleteEventTicket(ticketCode: String, pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        val ticket = backend.eventTicket(ticketCode)?.takeIf { it.added } ?: return callback(STATUS_TICKET_NOT_FOUND)
        ticket.added = false
        ticket.wearableToken = null
        ticket.associationDate = null
        callback(STATUS_SUCCESS)
    }
    //endregion

    //region challenge
    private const val STATUS_CHALLENGE_INVALID_PASSWORD = "631"
    private const val STATUS_CHALLENGE_USER_NOT_FOUND = "655"
    private const val CHALLENGE_SESSION_SECONDS = 3_600L

    /** Enrols the holder: the player's id and password are made, and the service parameter igfa turns "1". */
    fun enrolMBChallenge(firstName: String, lastName: String, email: String, aliasType: Int,
                         callback: (statusCode: String, id: String?, password: String?) -> Unit) {
        val callback = posted(callback)
        val id = backend.challengeId ?: "GMF" + backend.holder.alias.filter { it.isDigit() }
        val password = java.util.UUID.randomUUID().toString()
        backend.challengeId = id
        backend.challengePasswords[id] = password
        backend.serviceParameters["igfa"] = "1"
        callback(STATUS_SUCCESS, id, password)
    }

    /** Opens a session of the challenge's web area for the player; its token lasts an hour. */
    fun loginMBChallenge(id: String, password: String, callback: (statusCode: String, token: String?, expirationDate: Long) -> Unit) {
        val callback = posted(callback)
        val known = backend.challengePasswords[id]
        if (known == null || backend.serviceParameters["igfa"] != "1") return callback(STATUS_CHALLENGE_USER_NOT_FOUND, null, 0)
        if (known != password) return callback(STATUS_CHALLENGE_INVALID_PASSWORD, null, 0)
        val token = java.util.UUID.randomUUID().toString()
        val expirationDate = System.currentTimeMillis() / 1000 + CHALLENGE_SESSION_SECONDS
        backend.challengeSessions[token] = expirationDate
        callback(STATUS_SUCCESS, token, expirationDate)
    }
    //endregion

    //region verified
    private const val STATUS_VERIFIED_MISSING_DATA = "005"
    private const val STATUS_VERIFIED_INVALID_STATE = "004"
    private const val STATUS_BIOMETRICS_ERROR = "SDK017"

    private fun verifiedState() = backend.serviceParameters["bps"] ?: "NAD"

    /** The identity module's token for the holder: the identity server takes a token that is not a JWT as the user's name. */
    private fun identityToken() = backend.holder.alias

    /** Hands the identity module's answer on: done when it succeeds, onCancelled when the user leaves it, SDK017 when it fails. */
    private class Capture(val done: () -> Unit, val cancelled: () -> Unit, val failed: (statusCode: String) -> Unit) :
        RegistrationListener, ValidationListener, IdentifyListener {
        override fun onSuccess(result: RegisterResult) = done()
        override fun onSuccess(result: ValidationResult) = done()
        override fun onSuccess(result: IdentifyResult) = done()
        override fun onCancelled() = cancelled()
        override fun onError(error: SpecificError) = failed(STATUS_BIOMETRICS_ERROR)
    }

    /** The identity documents the holder may join Verified with: code and name. */
    fun getVerifiedDocuments(callback: (statusCode: String, documents: List<Pair<String, String>>) -> Unit) =
        posted(callback)(STATUS_SUCCESS, backend.verifiedDocuments)

    /**
     * Makes the holder's biometric profile on a document of that type and joins Verified: the
     * identity module registers the holder's biometrics, then the profile gets a new document number.
     */
    fun createVerifiedProfile(activity: Activity, documentType: String, pin: String, onCancelled: () -> Unit, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        if (backend.verifiedDocuments.none { it.first == documentType }) return callback(STATUS_VERIFIED_MISSING_DATA)
        if (verifiedState() == "ACT") return callback(STATUS_VERIFIED_INVALID_STATE)
        mIDBiometricSDK.services.register(activity, identityToken(), Capture({
            val number = "%08d".format((backend.biometricProfiles.size + 1) * 7_654_321 % 100_000_000) + documentType
            backend.biometricProfiles[number] = documentType
            joinVerified(number, documentType)
            callback(STATUS_SUCCESS)
        }, onCancelled, callback))
    }

    /** Ties the profile the provider already holds for that document number to the holder, once the identity module finds the holder by the face; an unknown number is refused. */
    fun associateVerifiedProfile(activity: Activity, documentId: String, pin: String, onCancelled: () -> Unit, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        val type = backend.biometricProfiles[documentId] ?: return callback(STATUS_VERIFIED_MISSING_DATA)
        mIDBiometricSDK.services.identify(activity, identityToken(), Capture({
            joinVerified(documentId, type)
            callback(STATUS_SUCCESS)
        }, onCancelled, callback))
    }

    private fun joinVerified(documentId: String, documentType: String) {
        backend.serviceParameters["bps"] = "ACT"
        backend.serviceParameters["idn"] = documentId
        backend.serviceParameters["idtp"] = documentType
    }

    /** Confirms the holder's identity through the identity module: a blocked or expired profile becomes active again. */
    fun unblockVerifiedProfile(activity: Activity, pin: String, onCancelled: () -> Unit, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        if (verifiedState() != "BLK" && verifiedState() != "EXP") return callback(STATUS_VERIFIED_INVALID_STATE)
        mIDBiometricSDK.services.validate(activity, identityToken(), Capture({
            backend.serviceParameters["bps"] = "ACT"
            callback(STATUS_SUCCESS)
        }, onCancelled, callback))
    }

    /** Turns the use of Verified for transfers on ("1", PIN asked) or off ("0"). */
    fun manageVerifiedProfile(transfersEnabled: String, pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (transfersEnabled == "1" && pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        if (verifiedState() != "ACT") return callback(STATUS_VERIFIED_INVALID_STATE)
        backend.serviceParameters["bpp2pi"] = transfersEnabled
        callback(STATUS_SUCCESS)
    }

    /** The holder leaves Verified: the profile is no longer tied and transfers with it are off. */
    fun removeVerifiedProfile(pin: String, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        if (verifiedState() == "NAD") return callback(STATUS_VERIFIED_INVALID_STATE)
        backend.serviceParameters["bps"] = "NAD"
        backend.serviceParameters["bpp2pi"] = "0"
        backend.serviceParameters.remove("idn")
        backend.serviceParameters.remove("idtp")
        callback(STATUS_SUCCESS)
    }
    //endregion

    //region consent
    /** Accepts the privacy terms with the marketing communications consent given or refused (service parameter mcaf). */
    fun confirmMarketingConsent(accept: Boolean, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        val value = if (accept) "1" else "0"
        backend.serviceParameters["mcaf"] = value
        updateServiceParameterString("mcaf", value)
        // The terms are accepted (tacaf "1"), so the next start no longer asks for them
        backend.serviceParameters["tacaf"] = "1"
        callback(STATUS_SUCCESS)
    }

    /** Records the holder's data-traffic consents; the server gives no answer. */
    fun manageTrafficConsent(functional: Boolean, analytics: Boolean, marketing: Boolean, notifications: Boolean) {
        backend.trafficConsents["functional"] = functional
        backend.trafficConsents["analytics"] = analytics
        backend.trafficConsents["marketing"] = marketing
        backend.trafficConsents["notifications"] = notifications
    }
    //endregion

    //region loyalty programme
    /** The holder's loyalty accounts that hold any of the cards given, with their available balance. */
    fun getLoyaltyProgrammeAccountDetails(idcList: List<String>, pin: String,
                                          callback: (statusCode: String, accounts: List<sibs.intra.sw.mbwaysdk.implementation.services.model.LoyaltyProgrammeAccountObject>) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT, emptyList())
        val accounts = backend.loyaltyAccounts.filter { account -> account.cards.keys.any { it in idcList } }.map { account ->
            sibs.intra.sw.mbwaysdk.implementation.services.model.LoyaltyProgrammeAccountObject().apply {
                programmeCode = account.programmeCode
                nif = account.nif
                cardList = account.cards.map { (idc, status) ->
                    sibs.intra.sw.mbwaysdk.implementation.services.model.LoyaltyProgrammeAccountCardObject().apply { this.idc = idc; adherenceStatus = status }
                }
                balanceList = listOf(sibs.intra.sw.mbwaysdk.implementation.services.model.LoyaltyProgrammeAccountBalanceObject().apply {
                    signalW = "C"
                    amount = account.available
                    currencyCode = 978
                    balanceDate = account.balanceDate
                    balanceType = "AVAILABLE"
                })
                transactionList = emptyList()
            }
        }
        callback(STATUS_SUCCESS, accounts)
    }
    //endregion

    //region approvals
    fun confirmSCA(operationPlayerCode: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        post { callback(backend.answerApproval(operationPlayerCode, Backend.STRONG_CUSTOMER_AUTHENTICATION, true, pin)) }
    }

    fun rejectSCA(operationPlayerCode: String?, callback: (statusCode: String) -> Unit) {
        post { callback(backend.answerApproval(operationPlayerCode, Backend.STRONG_CUSTOMER_AUTHENTICATION, false)) }
    }

    fun confirmSamAuthentication(operationPlayerCode: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        post { callback(backend.answerApproval(operationPlayerCode, Backend.SAM_STRONG_CUSTOMER_AUTHENTICATION, true, pin)) }
    }

    fun rejectSamAuthentication(operationPlayerCode: String?, callback: (statusCode: String) -> Unit) {
        post { callback(backend.answerApproval(operationPlayerCode, Backend.SAM_STRONG_CUSTOMER_AUTHENTICATION, false)) }
    }

    fun confirmAssociation(operationPlayerCode: String?, idc: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        post { callback(backend.answerApproval(operationPlayerCode, Backend.ASSOCIATOR_AUTHENTICATION, true, pin, idc)) }
    }

    /** The description and the key/value rows a SAM authentication request shows. */
    fun samPayload(operationPlayerCode: String?): Pair<String, List<Pair<String, String>>>? = backend.samPayloads[operationPlayerCode]

    fun rejectAssociation(operationPlayerCode: String?, callback: (statusCode: String) -> Unit) {
        post { callback(backend.answerApproval(operationPlayerCode, Backend.ASSOCIATOR_AUTHENTICATION, false)) }
    }
    //endregion

    //region onboarding with SCA
    fun requestParticipatingBanks(callback: (statusCode: String, banks: List<Backend.Bank>) -> Unit) {
        val callback = posted(callback)
        callback(STATUS_SUCCESS, backend.banks)
    }

    /** A token of the holder's bank: for creating the service on the phone number, or (null) for adding a card. */
    fun requestScaCreationToken(phoneNumber: String?, callback: (statusCode: String, token: String?) -> Unit) {
        val callback = posted(callback)
        val (status, token) = backend.issueScaToken(phoneNumber)
        callback(status, token)
    }

    fun createBankInstrument(token: String?, pin: String?, callback: (statusCode: String, idc: String?) -> Unit) {
        val callback = posted(callback)
        val (status, idc) = backend.createBankInstrument(token, pin)
        callback(status, idc)
    }
    //endregion

    //region virtual cards, withdrawals, ATM and donations
    /** Asks the PIN only, as the server does before a secret is shown again. */
    fun checkPin(pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(if (pin == backend.pin) STATUS_SUCCESS else STATUS_INVALID_CODAUT)
    }

    fun generateVirtualCard(idc: String?, type: Int, amount: Int, description: String?, validUntil: Long?, currencyCode: Int, pin: String?,
                            callback: (statusCode: String, virtualCard: Backend.VirtualCard?) -> Unit) {
        val callback = posted(callback)
        val (status, virtualCard) = backend.createVirtualCard(idc, pin, amount, description, validUntil, type, currencyCode)
        callback(status, virtualCard)
    }

    /** The secret data of the virtual card (number, expiry, security code). */
    fun getVirtualCardDetail(virtualCardId: String?, temporaryPanId: String?, pin: String?, callback: (statusCode: String, virtualCard: Backend.VirtualCard?) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT, null)
        val virtualCard = backend.virtualCard(virtualCardId, temporaryPanId) ?: return callback(STATUS_CARD_NOT_FOUND, null)
        callback(STATUS_SUCCESS, virtualCard)
    }

    fun getVirtualCardMovements(virtualCardId: String?, temporaryPanId: String?, pin: String?,
                                callback: (statusCode: String, movements: List<FinancialOperationHistoryObject>) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT, emptyList())
        val virtualCard = backend.virtualCard(virtualCardId, temporaryPanId) ?: return callback(STATUS_CARD_NOT_FOUND, emptyList())
        callback(STATUS_SUCCESS, virtualCard.movements.sortedByDescending { it.date })
    }

    fun cancelVirtualCard(virtualCardId: String?, temporaryPanId: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(backend.cancelVirtualCard(virtualCardId, temporaryPanId, pin))
    }

    /** Issues a withdrawal code; the answer carries its operation code and the code's data. */
    fun generateWithdrawalCode(idc: String?, amount: Int, currencyCode: Int, participantAlias: String?, pin: String?,
                               callback: (statusCode: String, pendingOperation: PendingOperationApp?) -> Unit) {
        val callback = posted(callback)
        val (status, withdrawal) = backend.generateWithdrawalCode(idc, pin, amount, currencyCode, participantAlias)
        callback(status, withdrawal?.let {
            PendingOperationApp().apply {
                operationPlayerCode = it.operationPlayerCode
                withDrawalInfo = WithDrawalInfo().apply {
                    code = it.code
                    this.amount = it.amount
                    this.currencyCode = it.currencyCode
                    timeToLive = backend.WITHDRAWAL_TTL
                    operationStatusCode = it.statusCode
                    participantAliasName = it.participantAlias
                    isWithdrawalMBWayOperationOwner = true
                    this.idc = it.idc
                }
            }
        })
    }

    fun cancelWithdrawalCode(operationPlayerCode: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(backend.cancelWithdrawalCode(operationPlayerCode))
    }

    /** A QR code is valid when it is the one an ATM of the network shows. */
    fun checkATMQrCode(qrCode: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(if (backend.atmByQrCode(qrCode) != null) STATUS_SUCCESS else "SDK012")
    }

    fun unlockATM(qrCode: String?, idc: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(backend.unlockAtm(qrCode, idc, pin))
    }

    fun getCharityOrganizations(callback: (statusCode: String, organizations: List<PaymentEntityObject>) -> Unit) {
        val callback = posted(callback)
        callback(STATUS_SUCCESS, backend.organisations.filter { it.paymentEntityShowIndicator == true })
    }

    fun donate(idc: String?, organizationCode: String?, amount: Int, currencyCode: Int, nif: String?, pin: String?,
               callback: (statusCode: String, donation: Backend.Donation?, organization: PaymentEntityObject?) -> Unit) {
        val callback = posted(callback)
        val (status, donation) = backend.donate(idc, pin, organizationCode, amount, currencyCode, nif)
        callback(status, donation, backend.organisations.firstOrNull { it.paymentEntityCode == organizationCode })
    }

    fun getDonationDetail(operationPlayerCode: String?, callback: (statusCode: String, donation: Backend.Donation?, organization: PaymentEntityObject?) -> Unit) {
        val callback = posted(callback)
        val donation = backend.donations.firstOrNull { it.operationPlayerCode == operationPlayerCode }
            ?: return callback(STATUS_FINANCIAL_OPERATION_NOT_FOUND, null, null)
        callback(STATUS_SUCCESS, donation, backend.organisations.firstOrNull { it.paymentEntityCode == donation.organizationCode })
    }

    fun getDonationReceipt(fileCode: String?, callback: (statusCode: String, file: MbwayFileObject?) -> Unit) {
        val callback = posted(callback)
        val file = backend.donations.firstOrNull { it.receipt.fileCode == fileCode }?.receipt
            ?: return callback(STATUS_FINANCIAL_OPERATION_NOT_FOUND, null)
        callback(STATUS_SUCCESS, file)
    }

    private const val STATUS_FINANCIAL_OPERATION_NOT_FOUND = "050"
    //endregion

    //region payments
    private const val STATUS_PAYMENT_INVALID_CODAUT = "015"
    private const val STATUS_OPERATION_NOT_FOUND = "050"
    private const val STATUS_PENDING_OPERATION_NOT_FOUND = "051"
    private const val STATUS_INVALID_QRCODE = "237"
    private const val STATUS_LACK_OF_STOCK = "418"
    const val STATUS_LIMITS_NO_PIN_PROVIDED = "236"
    private const val STATUS_CONTACTLESS_CONFIG_ERROR = "SDK008"

    /** The card the holder chose for contactless payments and the PIN given for the pending tap, if any. */
    var hceIdc: String? = null
        private set
    private var hcePin: String? = null

    /**
     * Reads a merchant's QR code: what it asks and the operation it pays; a charity's QR code
     * answers the HMAC of the charity's entity code that it carries; someone's request for money
     * shown as a QR code, what it asks.
     */
    fun parseQRCode(qrCode: String, callback: (statusCode: String, type: QRCodeType?, amount: Int?, currencyCode: Int?, operationPlayerCode: String?,
                                               entityCodeHMAC: String?) -> Unit) {
        val callback = posted(callback)
        backend.qrCodeRequest(qrCode)?.let {
            return callback(STATUS_SUCCESS, QRCodeType.REQUEST_MONEY, it.amount, it.currencyCode, it.operationPlayerCode, null)
        }
        backend.staticProducts.firstOrNull { it.qrCode == qrCode }?.let {
            return callback(STATUS_SUCCESS, QRCodeType.STATIC, it.price, Backend.EUR, null, null)
        }
        if (qrCode.startsWith(Backend.CHARITY_QR_CODE_PREFIX)) {
            return callback(STATUS_SUCCESS, null, null, null, null, qrCode.removePrefix(Backend.CHARITY_QR_CODE_PREFIX))
        }
        val request = backend.merchantRequest(backend.dynamicQRCodes[qrCode])
            ?: return callback(STATUS_INVALID_QRCODE, null, null, null, null, null)
        callback(STATUS_SUCCESS, QRCodeType.DYNAMIC, request.amount, request.currencyCode, request.operationPlayerCode, null)
    }

    /** Pays a dynamic QR code with the card; a payment above the no-PIN limit needs the PIN. */
    fun payQRCode(qrCode: String?, idc: String?, pin: String?, callback: (statusCode: String, amount: Int?, currencyCode: Int?, operationPlayerCode: String?) -> Unit) {
        val callback = posted(callback)
        val request = backend.merchantRequest(backend.dynamicQRCodes[qrCode]) ?: return callback(STATUS_INVALID_QRCODE, null, null, null)
        if (pin.isNullOrEmpty() && isPinRequired(request.amount.toLong())) return callback(STATUS_LIMITS_NO_PIN_PROVIDED, null, null, null)
        val (status, code) = backend.pay(idc, pin ?: backend.pin, request.amount, request.operationTypeCode, request.merchantName,
            request.description, request.operationPlayerCode)
        if (status == STATUS_SUCCESS) {
            backend.merchantRequests.remove(request)
            backend.dynamicQRCodes.remove(qrCode)
        }
        callback(status, request.amount, request.currencyCode, code)
    }

    /** True when a payment of the amount must be confirmed with the PIN. */
    fun isPinRequired(amount: Long): Boolean = mbContactlessAlwaysRequirePin || amount > backend.noPinLimit

    /** A payment ordered inside a merchant's app: approved, it is paid with the card; refused, it is recorded as refused. */
    fun registerInAppOperation(merchantName: String, amount: Int, operationTypeCode: Int, description: String?, idc: String, pin: String?,
                               approved: Boolean, callback: (statusCode: String, operationPlayerCode: String?) -> Unit) {
        val callback = posted(callback)
        if (!approved) {
            val code = backend.nextCode()
            backend.operations += Backend.Operation(code, operationTypeCode, idc, amount, Backend.EUR, merchantName, description, "REF",
                System.currentTimeMillis() / 1000)
            return callback(STATUS_SUCCESS, code)
        }
        val (status, code) = backend.pay(idc, pin, amount, operationTypeCode, merchantName, description)
        callback(status, code)
    }

    /** Accepts a merchant's pending request: it is paid with the card and leaves the pending list. */
    fun confirmFinancialOperation(operationPlayerCode: String?, idc: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        val request = backend.merchantRequest(operationPlayerCode) ?: return callback(STATUS_PENDING_OPERATION_NOT_FOUND)
        val (status, _) = backend.pay(idc, pin, request.amount, request.operationTypeCode, request.merchantName, request.description,
            request.operationPlayerCode)
        if (status == STATUS_SUCCESS) backend.answered(request)
        callback(status)
    }

    /**
     * Refuses a merchant's pending request: it leaves the pending list and is recorded as refused ("REF"), on the holder's
     * default card for purchases.
     */
    fun rejectFinancialOperation(operationPlayerCode: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        val request = backend.merchantRequest(operationPlayerCode) ?: return callback(STATUS_PENDING_OPERATION_NOT_FOUND)
        backend.answered(request)
        backend.dynamicQRCodes.values.remove(request.operationPlayerCode)
        val idc = backend.cards.firstOrNull { it.cardDefaultOperationsObject?.isIsDefaultForMbWayPurchases == true }?.idc
        backend.operations += Backend.Operation(request.operationPlayerCode, request.operationTypeCode, idc, request.amount,
            request.currencyCode, request.merchantName, request.description, "REF", System.currentTimeMillis() / 1000)
        callback(STATUS_SUCCESS)
    }

    /** The receipt of a recorded operation, as a one-page PDF (a wearable's, by e-mail). */
    fun requestReceipt(operationPlayerCode: String?, pin: String?, callback: (statusCode: String, pdf: ByteArray?) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_PAYMENT_INVALID_CODAUT, null)
        val operation = backend.operation(operationPlayerCode) ?: return callback(STATUS_OPERATION_NOT_FOUND, null)
        // A wearable's payment, refund or reversal: the receipt is sent to the holder's e-mail instead.
        if (operation.operationTypeCode in 607..609) return sendReceipt(operation.operationPlayerCode, pin) { callback(it, null) }
        val lines = listOf(
            "Comprovativo ${operation.operationPlayerCode}",
            "Data: ${java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT).format(Date(operation.date * 1000))}",
            "Comerciante: ${operation.counterpartAlias.orEmpty()}",
            "Montante: %d.%02d EUR".format(operation.amount / 100, operation.amount % 100),
            "Estado: ${operation.statusCode}"
        )
        callback(STATUS_SUCCESS, receiptPdf(lines))
    }

    private fun receiptPdf(lines: List<String>): ByteArray {
        val text = lines.withIndex().joinToString("\n") { (i, line) ->
            "BT /F1 12 Tf 50 ${780 - 20 * i} Td (${line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET"
        }
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** Turns contactless payments on (the cards allowed to pay by NFC are provisioned) or off. */
    fun configContactless(enabled: Boolean, lockedScreenPayments: Boolean, alwaysRequirePin: Boolean) {
        mbContactlessLockedScreenPayments = lockedScreenPayments
        mbContactlessAlwaysRequirePin = alwaysRequirePin
        hceState = if (enabled) MBWayHCEStateEnum.PROVISIONED else MBWayHCEStateEnum.NOT_PROVISIONED
        backend.cards.forEach { it.provisioningCard = enabled && it.cardInhibitionParameters?.isIsAllowedToUseNFC == true }
    }

    /** Checks the holder's PIN. */
    fun checkAuthentication(pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(if (pin == backend.pin) STATUS_SUCCESS else STATUS_PAYMENT_INVALID_CODAUT)
    }

    /** Contactless payments without the PIN (up to the limit) and with the screen locked. */
    fun setPaymentOptions(payWithoutPin: Boolean, payWithLockedPhone: Boolean, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        mbContactlessAlwaysRequirePin = !payWithoutPin
        mbContactlessLockedScreenPayments = payWithLockedPhone
        callback(STATUS_SUCCESS)
    }

    /** The SDK's contactless (HCE) payment service, as the system's default-payment-app setting names it. */
    fun hceService(context: Context): ComponentName = ComponentName(context.packageName, "sibs.intra.sw.mbwaysdk.hce.MBWayHCEService")

    /** The card the next contactless payment is made with. */
    fun setHCECard(idc: String?) {
        hceIdc = idc
        hcePin = null
    }

    /** The card the next contactless payment is made with: the one set, else the default card for contactless purchases. */
    fun hceCard(): String? = hceIdc ?: backend.cards.firstOrNull { it.cardDefaultOperationsObject?.isIsDefaultForNFCPurchases == true }?.idc

    /** What the HCE service reports once the PIN for the tap that asked for it is given. */
    var hcePinGiven: (() -> Unit)? = null

    /** The PIN for the contactless payment waiting at the terminal. */
    fun setHCEPin(pin: String?) {
        hcePin = pin
        if (!pin.isNullOrEmpty()) hcePinGiven?.invoke()
        hcePinGiven = null
    }

    /**
     * A terminal reads the phone for the amount: paid with the card set for contactless (else the holder's
     * default card for contactless purchases); "236" while a PIN is needed and not given; refused with the
     * screen locked unless locked-screen payments are on. The PIN given is used once.
     */
    fun hceTransaction(merchantName: String, amount: Int, screenLocked: Boolean = false): Pair<String, String?> {
        val idc = hceCard()
        if (hceState != MBWayHCEStateEnum.PROVISIONED || backend.cardByIdc(idc)?.provisioningCard != true)
            return STATUS_CARD_NOT_FOUND to null
        if (screenLocked && !mbContactlessLockedScreenPayments) return STATUS_CONTACTLESS_CONFIG_ERROR to null
        val pin = hcePin
        if (pin == null && isPinRequired(amount.toLong())) return STATUS_LIMITS_NO_PIN_PROVIDED to null
        hcePin = null
        return backend.pay(idc, pin ?: backend.pin, amount, backend.purchaseNfcTypeCode, merchantName, null)
    }

    /** Reads a printed merchant QR code: the product it sells becomes a purchase waiting for the holder's answer. */
    fun registerStaticQRCode(qrCode: String, callback: (statusCode: String, product: Backend.StaticProduct?, operationPlayerCode: String?) -> Unit) {
        val callback = posted(callback)
        val product = backend.staticProducts.firstOrNull { it.qrCode == qrCode } ?: return callback(STATUS_INVALID_QRCODE, null, null)
        if (product.stock <= 0) return callback(STATUS_LACK_OF_STOCK, null, null)
        val code = backend.nextCode()
        backend.staticPurchases[code] = product
        callback(STATUS_SUCCESS, product, code)
    }

    /** Pays the static-QR purchase for the quantity: the stock goes down and the order gets its id. */
    fun confirmStaticQRCodePayment(operationPlayerCode: String?, idc: String?, pin: String?, quantity: Int,
                                   callback: (statusCode: String, orderId: String?) -> Unit) =
        confirmStaticQRCodePayment(operationPlayerCode, idc, pin, quantity, null, callback)

    /** Pays the static-QR purchase for the quantity, keeping the purchase form's buyer data with the order. */
    fun confirmStaticQRCodePayment(operationPlayerCode: String?, idc: String?, pin: String?, quantity: Int, buyer: Backend.StaticOrderBuyer?,
                                   callback: (statusCode: String, orderId: String?) -> Unit) {
        val callback = posted(callback)
        val product = backend.staticPurchases[operationPlayerCode] ?: return callback(STATUS_PENDING_OPERATION_NOT_FOUND, null)
        if (quantity < 1 || quantity > product.stock) return callback(STATUS_LACK_OF_STOCK, null)
        val (status, code) = backend.pay(idc, pin, product.price * quantity + product.shipping, backend.purchaseStaticQRCodeTypeCode,
            product.merchantName, product.productName, operationPlayerCode!!)
        if (status != STATUS_SUCCESS) return callback(status, null)
        product.stock -= quantity
        backend.staticPurchases.remove(operationPlayerCode)
        val orderId = "ORD-${code!!.takeLast(6)}"
        backend.staticOrders[code] = Backend.StaticOrder(orderId, product, quantity, buyer)
        callback(STATUS_SUCCESS, orderId)
    }

    /** The order of a static-QR purchase paid, by its operation code. */
    fun staticOrder(operationPlayerCode: String?): Backend.StaticOrder? = backend.staticOrders[operationPlayerCode]

    /** Gives up the static-QR purchase. */
    fun rejectStaticQRCodePayment(operationPlayerCode: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        callback(if (backend.staticPurchases.remove(operationPlayerCode) != null) STATUS_SUCCESS else STATUS_PENDING_OPERATION_NOT_FOUND)
    }
    //endregion

    //region transfer
    /** The fees of a transfer from the card to an alias (or to another card of the holder); the answer's code confirms it. */
    fun getTransferFee(idc: String?, alias: String?, idcDestination: String?, amount: Int, currencyCode: Int,
                       callback: (statusCode: String, operationCode: String?, fee: TransferFeeObject?, origin: AccountObject?, destination: AccountObject?) -> Unit) {
        val callback = posted(callback)
        val (status, operationCode) = backend.prepareTransfer(idc, alias, idcDestination, amount, currencyCode)
        if (operationCode == null) return callback(status, null, null, null, null)
        callback(status, operationCode, cardFees(idc, currencyCode), backend.cardByIdc(idc)?.accountObject, backend.cardByIdc(idcDestination)?.accountObject)
    }

    fun requestTransfer(operationCode: String?, pin: String?, description: String?, gifCode: String? = null, callback: (statusCode: String, operationPlayerCode: String?) -> Unit) {
        val callback = posted(callback)
        val (status, operationPlayerCode) = backend.confirmTransfer(operationCode, pin, description, gifCode)
        callback(status, operationPlayerCode)
    }

    /** A transfer confirmed by the holder's identity: the identity module validates the holder, then the transfer goes as requestTransfer. */
    fun requestVerifiedTransfer(activity: Activity, operationCode: String?, pin: String?, description: String?, gifCode: String?, onCancelled: () -> Unit,
                                callback: (statusCode: String, operationPlayerCode: String?) -> Unit) =
        mIDBiometricSDK.services.validate(activity, identityToken(), Capture({ requestTransfer(operationCode, pin, description, gifCode, callback) },
            onCancelled, { callback(it, null) }))

    fun requestMoney(idc: String?, alias: String, amount: Int, currencyCode: Int, description: String?, pin: String?,
                     callback: (statusCode: String, operationPlayerCode: String?) -> Unit) {
        val callback = posted(callback)
        val (status, code) = backend.requestMoney(idc, pin, Backend.REQUEST_MONEY, listOf(alias to amount), currencyCode, description)
        callback(status, code)
    }

    /** ownerAmount: the holder's own share when the holder takes part in the split, else null. */
    fun requestBillSplit(idc: String?, players: List<OperationPlayerObject>, ownerAmount: Int?, currencyCode: Int, description: String?, pin: String?,
                         callback: (statusCode: String, operationPlayerCode: String?) -> Unit) {
        val callback = posted(callback)
        val (status, code) = backend.requestMoney(idc, pin, 328, players.map { it.aliasName to it.amount }, currencyCode, description, ownerAmount)
        callback(status, code)
    }

    fun cancelRequest(operationPlayerCode: String?, callback: (statusCode: String) -> Unit) = posted(callback)(backend.cancelRequest(operationPlayerCode))

    fun answerRequest(operationPlayerCode: String?, idc: String?, pin: String?, pay: Boolean, callback: (statusCode: String) -> Unit) =
        posted(callback)(backend.answerIncomingRequest(operationPlayerCode, idc, pin, pay))

    fun remindPlayers(operationPlayerCode: String?, aliases: List<String>?, callback: (statusCode: String) -> Unit) =
        posted(callback)(backend.remind(operationPlayerCode, aliases))

    fun answerIncomingTransfer(operationPlayerCode: String?, idc: String?, pin: String?, approve: Boolean, callback: (statusCode: String) -> Unit) =
        posted(callback)(backend.answerCashout(operationPlayerCode, idc, pin, approve))

    /** The fees of paying a pending operation with the card. */
    fun getOperationFees(idc: String?, operationPlayerCode: String?, callback: (statusCode: String, fee: TransferFeeObject?, origin: AccountObject?, destination: AccountObject?) -> Unit) {
        val callback = posted(callback)
        val operation = backend.pendingRequests.firstOrNull { it.operationPlayerCode == operationPlayerCode }
            ?: return callback("050", null, null, null)
        val card = backend.cardByIdc(idc) ?: return callback("008", null, null, null)
        // A scanned QR request is paid from the card the holder chose last on its summary, whose fees are asked for here.
        if (operation.operationPlayerCode in backend.qrPayers) backend.qrPayers[operation.operationPlayerCode] = card.idc
        callback(STATUS_SUCCESS, cardFees(card.idc, operation.currencyCode), card.accountObject, backend.cardByIdc(operation.idc)?.accountObject)
    }

    fun getReceipt(operationPlayerCode: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        val callback = posted(callback)
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        callback(if (backend.operations.any { it.operationPlayerCode == operationPlayerCode }) STATUS_SUCCESS else "050")
    }

    /** The contacts that are users of the service, with the name they are known by. */
    fun searchContacts(contacts: List<MBWAYContactObject>, callback: (statusCode: String, found: List<MBWAYContactObject>) -> Unit) {
        val callback = posted(callback)
        callback(STATUS_SUCCESS, contacts.filter { backend.hasService(it.aliasName) }.map { asked ->
            MBWAYContactObject().apply {
                aliasName = asked.aliasName
                aliasTypeCode = asked.aliasTypeCode
                name = asked.name ?: backend.contactName(asked.aliasName)
            }
        })
    }

    fun getAliasName(alias: String?): String? = backend.contactName(alias)

    /** The payers of a request or bill split of the holder, with their shares; a pending one not reminded in the last day may be reminded. */
    fun getOperationPlayers(operationPlayerCode: String?): List<OperationPlayerObject> {
        val now = System.currentTimeMillis() / 1000
        return backend.sharesOf(operationPlayerCode).map { share ->
            OperationPlayerObject().apply {
                aliasName = share.operation.counterpartAlias
                aliasTypeCode = 1
                amount = share.operation.amount
                playerStatusCode = share.operation.statusCode
                lastRemindDate = share.lastRemindDate * 1000
                isReminderIndicator = share.operation.statusCode == "PND" && now - share.lastRemindDate >= 86_400
            }
        }
    }

    fun registerQRCodeRequestMoney(idc: String?, amount: Int, currencyCode: Int, description: String?,
                                   callback: (statusCode: String, operationPlayerCode: String?, qrCodeData: String?) -> Unit) {
        val callback = posted(callback)
        val (status, code) = backend.registerQRCodeRequest(idc, amount, currencyCode, description)
        callback(status, code, backend.qrCodes[code])
    }

    fun validateQRCodeRequestMoney(idc: String?, qrCodeData: String?,
                                   callback: (statusCode: String, operationPlayerCode: String?, amount: Int, currencyCode: Int, description: String?, fee: TransferFeeObject?) -> Unit) {
        val callback = posted(callback)
        val (status, request) = backend.validateQRCodeRequest(idc, qrCodeData)
        if (request == null) return callback(status, null, 0, 0, null, null)
        callback(status, request.operationPlayerCode, request.amount, request.currencyCode, request.description, cardFees(idc, request.currencyCode))
    }

    fun answerQRCodeRequestMoney(operationPlayerCode: String?, pin: String?, pay: Boolean, callback: (statusCode: String) -> Unit) =
        posted(callback)(backend.answerQRCodeRequest(operationPlayerCode, pin, pay))

    fun cancelQRCodeRequestMoney(operationPlayerCode: String?, callback: (statusCode: String) -> Unit) =
        posted(callback)(backend.cancelQRCodeRequest(operationPlayerCode))

    /** The card's transfer fees and tax stamps, to an account at its own bank and at another (a card without fees: none). */
    private fun cardFees(idc: String?, currencyCode: Int) = TransferFeeObject().apply {
        val fees = backend.feesOf(idc)
        feeSameBank = fees.sameBank
        feeOtherBank = fees.otherBank
        taxStampSameBank = fees.taxStampSameBank
        taxStampOtherBank = fees.taxStampOtherBank
        this.currencyCode = currencyCode
    }
    //endregion

    //region status texts
    /** The texts the server sends along with an answer of the status code (title, message, button, icon), if it has any. */
    fun getStatusTexts(statusCode: String?): Backend.StatusTexts? = backend.statusTexts[statusCode]
    //endregion
}
