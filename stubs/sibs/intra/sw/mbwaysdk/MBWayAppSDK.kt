// Stands in for sibs.intra.sw.mbwaysdk.MBWayAppSDK, the entry point of the outside backend SDK (served by no registry; its server can't be had): the parameter stores of the app, the device's SDK data and the operations, served by the in-memory Backend.
package sibs.intra.sw.mbwaysdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import java.util.Date
import sibs.intra.sw.mbwaysdk.implementation.mIDBiometrics.model.BiometricsUIColor
import sibs.intra.sw.mbwaysdk.implementation.server.Backend
import sibs.intra.sw.mbwaysdk.implementation.services.model.CardDefaultOperationsObject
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
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT, null)
        callback(STATUS_SUCCESS, backend.addCard(cardNumber).idc)
    }

    /** Confirms the card the bank added whose code is authCode. */
    fun confirmCard(authCode: String, pin: String?, callback: (statusCode: String) -> Unit) {
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        val idc = backend.pendingCardAuthCodes.entries.firstOrNull { it.value == authCode }?.key
            ?: return callback(STATUS_BANK_CARD_WRONG_ACTIVATION_CODE)
        backend.pendingCardAuthCodes.remove(idc)
        callback(onCard(idc, pin) { it.cardAssocState = "2" })
    }

    fun setCardName(idc: String, name: String, pin: String, callback: (statusCode: String) -> Unit) {
        callback(onCard(idc, pin) { it.name = name })
    }

    fun removeCard(idc: String?, pin: String, callback: (statusCode: String) -> Unit) {
        callback(onCard(idc, pin) { backend.cards.remove(it) })
    }

    fun getPlainIban(idc: String, pin: String, callback: (statusCode: String, iban: String?) -> Unit) {
        var iban: String? = null
        callback(onCard(idc, pin) { iban = it.accountObject?.iban }, iban)
    }

    /** Makes the scheme of the given code the card's default one. */
    fun setDefaultCardScheme(idc: String, code: String?, pin: String, callback: (statusCode: String) -> Unit) {
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        val schemes = backend.cardByIdc(idc)?.cardSchemeObjectList?.takeIf { list -> list.any { it.cardSchemeCode == code } }
            ?: return callback(STATUS_CARD_NOT_FOUND)
        schemes.forEach { it.cardSchemeIndicator = it.cardSchemeCode == code }
        callback(STATUS_SUCCESS)
    }

    /** The active cards that are the default of each operation type (or of the one asked). */
    fun searchDefaultCards(operationTypeCode: Int?, callback: (statusCode: String, defaults: Map<Int, List<String>>) -> Unit) {
        val defaults = DEFAULT_FLAGS.filterKeys { operationTypeCode == null || it == operationTypeCode }
            .mapValues { (_, flag) -> backend.cards.filter { it.cardAssocState == "2" && flag.get(it.cardDefaultOperationsObject) }.map { it.idc } }
        callback(STATUS_SUCCESS, defaults)
    }

    /** Makes each card the only default of its operation type. */
    fun setDefaultCards(defaults: Map<Int, String>, pin: String?, callback: (statusCode: String) -> Unit) {
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        if (defaults.values.any { backend.cardByIdc(it) == null }) return callback(STATUS_CARD_NOT_FOUND)
        defaults.forEach { (type, idc) ->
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
        if (backend.cardByIdc(idc) == null) return callback(STATUS_CARD_NOT_FOUND, null, null)
        callback(STATUS_SUCCESS, backend.virtualCardLimits[idc], backend.virtualCardAmountsLeft[idc])
    }

    fun setVirtualCardLimit(idc: String?, value: Int, pin: String?, callback: (statusCode: String) -> Unit) {
        callback(onCard(idc, pin) {
            val spent = backend.virtualCardLimits.getValue(it.idc) - backend.virtualCardAmountsLeft.getValue(it.idc)
            backend.virtualCardLimits[it.idc] = value
            backend.virtualCardAmountsLeft[it.idc] = maxOf(value - spent, 0)
        })
    }

    /** The app's daily limit is the server's service parameter dlm. */
    fun setAppLimit(value: Int, pin: String?, callback: (statusCode: String) -> Unit) {
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        backend.serviceParameters["dlm"] = value.toString()
        callback(STATUS_SUCCESS)
    }

    fun getBalance(idc: String, pin: String?, callback: (statusCode: String, balance: Int?, date: Long?) -> Unit) {
        var balance: Int? = null
        val status = onCard(idc, pin) { balance = backend.balances[it.idc] ?: 0 }
        callback(status, balance, if (status == STATUS_SUCCESS) System.currentTimeMillis() / 1000 else null)
    }

    /** Takes the holder out of the challenge: its service parameter igfa turns "0". */
    fun deactivateMBChallenge(callback: (statusCode: String) -> Unit) {
        backend.serviceParameters["igfa"] = "0"
        callback(STATUS_SUCCESS)
    }
    //endregion

    //region activation
    fun searchServiceByAlias(alias: String?, callback: (statusCode: String, aliasStatus: String?) -> Unit) {
        val (status, aliasStatus) = backend.searchServiceByAlias(alias)
        callback(status, aliasStatus)
    }

    /** Asks the server to send the activation code of the alias's service by SMS. */
    fun activateService(alias: String?, pin: String?, callback: (statusCode: String, operationPlayerCode: String?) -> Unit) {
        val (status, operationPlayerCode) = backend.activateService(alias, pin)
        callback(status, operationPlayerCode)
    }

    fun createServiceInApp(alias: String?, cardNumber: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        callback(backend.createService(alias, cardNumber, pin).first)
    }

    fun createServiceWithBankApp(alias: String, pin: String, token: String, callback: (statusCode: String) -> Unit) {
        callback(backend.createServiceWithBank(alias, pin, token).first)
    }

    /** Confirms the SMS code; on success this device is activated and keeps its id. */
    fun confirmActivation(alias: String?, codAct: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        val (status, ida) = backend.confirmActivation(alias, codAct, pin)
        if (ida != null) this.ida = ida
        callback(status)
    }

    fun modifyRegistrationAlias(alias: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        callback(backend.modifyRegistrationAlias(ida, alias, pin))
    }

    fun registerEmail(email: String?, pin: String?, callback: (statusCode: String, operationPlayerCode: String?) -> Unit) {
        val (status, operationPlayerCode) = backend.registerEmail(ida, email, pin)
        callback(status, operationPlayerCode)
    }

    fun confirmEmail(email: String?, code: String?, operationPlayerCode: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        callback(backend.confirmEmail(ida, email, code, operationPlayerCode, pin))
    }

    fun requestDisambiguation(cardCode: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        callback(backend.resolveDisambiguation(ida, cardCode, pin))
    }

    /** Moves the legacy app's activation to this installation. */
    fun upgradeApp(oldIda: String, alias: String, callback: (statusCode: String) -> Unit) {
        val (status, ida) = backend.upgradeApp(oldIda, alias)
        if (ida != null) this.ida = ida
        callback(status)
    }

    /** Sends the push token to the server and brings back its settings, kept as the service parameters. */
    fun requestServiceParameters(pushToken: String?, callback: (statusCode: String, params: Map<String, String>) -> Unit) {
        val ida = ida ?: return callback("108", emptyMap())
        pushToken?.let { backend.pushTokens[ida] = it }
        val params = backend.serviceParameters.toMap()
        params.forEach { (key, value) -> updateServiceParameterString(key, value) }
        callback(STATUS_SUCCESS, params)
    }
    //endregion

    //region biometric
    /** The PIN kept for biometric unlock, in memory: set when biometrics are turned on with the PIN, null when off. */
    private var biometricPin: String? = null

    fun setUseBiometric(permission: Boolean, pin: String?, callback: (statusCode: String) -> Unit) {
        biometricPin = if (permission) pin else null
        callback(STATUS_SUCCESS)
    }

    fun getBiometricPin(callback: (statusCode: String, pin: String?) -> Unit) {
        val pin = biometricPin
        callback(if (pin != null) STATUS_SUCCESS else "108", pin)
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
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT, emptyList(), false, false)
        val held = backend.eventTickets.filter { it.added && (status == "0" || it.state == status) }
        val from = afterTicketCode?.let { code -> held.indexOfFirst { it.ticketCode == code } + 1 } ?: 0
        val page = held.drop(from).take(EVENT_TICKETS_PAGE)
        val active = backend.eventTickets.count { it.added && it.state == "1" }
        callback(STATUS_SUCCESS, page, from + page.size < held.size, active >= backend.maxActiveEventTickets)
    }

    /** Adds the ticket of that code to the holder, tied to the wearable given (or none). */
    fun addEventTicket(ticketCode: String, wearableToken: String?, pin: String, callback: (statusCode: String) -> Unit) {
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        val ticket = backend.eventTicket(ticketCode)?.takeIf { !it.added } ?: return callback(STATUS_TICKET_NOT_FOUND)
        ticket.added = true
        ticket.wearableToken = wearableToken
        ticket.associationDate = System.currentTimeMillis() / 1000
        callback(STATUS_SUCCESS)
    }

    /** Ties the holder's ticket to another wearable, or to none when the token is null. */
    fun manageEventTicket(ticketCode: String, wearableToken: String?, pin: String, callback: (statusCode: String) -> Unit) {
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        val ticket = backend.eventTicket(ticketCode)?.takeIf { it.added } ?: return callback(STATUS_TICKET_NOT_FOUND)
        ticket.wearableToken = wearableToken
        callback(STATUS_SUCCESS)
    }

    /** The holder's ticket is gone from the holder; its code may be added again. */
    fun deleteEventTicket(ticketCode: String, pin: String, callback: (statusCode: String) -> Unit) {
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
        val id = backend.challengeId ?: "GMF" + backend.holder.alias.filter { it.isDigit() }
        val password = java.util.UUID.randomUUID().toString()
        backend.challengeId = id
        backend.challengePasswords[id] = password
        backend.serviceParameters["igfa"] = "1"
        callback(STATUS_SUCCESS, id, password)
    }

    /** Opens a session of the challenge's web area for the player; its token lasts an hour. */
    fun loginMBChallenge(id: String, password: String, callback: (statusCode: String, token: String?, expirationDate: Long) -> Unit) {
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

    private fun verifiedState() = backend.serviceParameters["bps"] ?: "NAD"

    /** The identity documents the holder may join Verified with: code and name. */
    fun getVerifiedDocuments(callback: (statusCode: String, documents: List<Pair<String, String>>) -> Unit) =
        callback(STATUS_SUCCESS, backend.verifiedDocuments)

    /**
     * Makes the holder's biometric profile on a document of that type and joins Verified. The
     * capture itself belongs to the bundled mIDBiometricSDK, which is out of the build: here it
     * counts as done and the profile gets a new document number.
     */
    fun createVerifiedProfile(documentType: String, pin: String, callback: (statusCode: String) -> Unit) {
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        if (backend.verifiedDocuments.none { it.first == documentType }) return callback(STATUS_VERIFIED_MISSING_DATA)
        if (verifiedState() == "ACT") return callback(STATUS_VERIFIED_INVALID_STATE)
        val number = "%08d".format((backend.biometricProfiles.size + 1) * 7_654_321 % 100_000_000) + documentType
        backend.biometricProfiles[number] = documentType
        joinVerified(number, documentType)
        callback(STATUS_SUCCESS)
    }

    /** Ties the profile the provider already holds for that document number to the holder; an unknown number is refused. */
    fun associateVerifiedProfile(documentId: String, pin: String, callback: (statusCode: String) -> Unit) {
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        val type = backend.biometricProfiles[documentId] ?: return callback(STATUS_VERIFIED_MISSING_DATA)
        joinVerified(documentId, type)
        callback(STATUS_SUCCESS)
    }

    private fun joinVerified(documentId: String, documentType: String) {
        backend.serviceParameters["bps"] = "ACT"
        backend.serviceParameters["idn"] = documentId
        backend.serviceParameters["idtp"] = documentType
    }

    /** Confirms the holder's identity: a blocked or expired profile becomes active again. */
    fun unblockVerifiedProfile(pin: String, callback: (statusCode: String) -> Unit) {
        if (pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        if (verifiedState() != "BLK" && verifiedState() != "EXP") return callback(STATUS_VERIFIED_INVALID_STATE)
        backend.serviceParameters["bps"] = "ACT"
        callback(STATUS_SUCCESS)
    }

    /** Turns the use of Verified for transfers on ("1", PIN asked) or off ("0"). */
    fun manageVerifiedProfile(transfersEnabled: String, pin: String, callback: (statusCode: String) -> Unit) {
        if (transfersEnabled == "1" && pin != backend.pin) return callback(STATUS_INVALID_CODAUT)
        if (verifiedState() != "ACT") return callback(STATUS_VERIFIED_INVALID_STATE)
        backend.serviceParameters["bpp2pi"] = transfersEnabled
        callback(STATUS_SUCCESS)
    }

    /** The holder leaves Verified: the profile is no longer tied and transfers with it are off. */
    fun removeVerifiedProfile(pin: String, callback: (statusCode: String) -> Unit) {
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
        val value = if (accept) "1" else "0"
        backend.serviceParameters["mcaf"] = value
        updateServiceParameterString("mcaf", value)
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
}
