// Stands in for sibs.intra.sw.mbwaysdk.MBWayAppSDK, the entry point of the outside backend SDK (served by no registry; its server can't be had): the parameter stores of the app, the device's SDK data and the operations, served by the in-memory Backend.
package sibs.intra.sw.mbwaysdk

import android.app.Application
import android.content.ComponentName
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
import sibs.intra.sw.mbwaysdk.model.QRCodeType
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
    //region payments
    private const val STATUS_PAYMENT_INVALID_CODAUT = "015"
    private const val STATUS_OPERATION_NOT_FOUND = "050"
    private const val STATUS_PENDING_OPERATION_NOT_FOUND = "051"
    private const val STATUS_INVALID_QRCODE = "237"
    private const val STATUS_LACK_OF_STOCK = "418"
    private const val STATUS_LIMITS_NO_PIN_PROVIDED = "236"

    /** The card the holder chose for contactless payments and the PIN given for the pending tap, if any. */
    var hceIdc: String? = null
        private set
    private var hcePin: String? = null

    /** Reads a merchant's dynamic QR code: what it asks and the operation it pays. */
    fun parseQRCode(qrCode: String, callback: (statusCode: String, type: QRCodeType?, amount: Int?, currencyCode: Int?, operationPlayerCode: String?) -> Unit) {
        backend.staticProducts.firstOrNull { it.qrCode == qrCode }?.let {
            return callback(STATUS_SUCCESS, QRCodeType.STATIC, it.price, Backend.EUR, null)
        }
        val request = backend.merchantRequest(backend.dynamicQRCodes[qrCode])
            ?: return callback(STATUS_INVALID_QRCODE, null, null, null, null)
        callback(STATUS_SUCCESS, QRCodeType.DYNAMIC, request.amount, request.currencyCode, request.operationPlayerCode)
    }

    /** Pays a dynamic QR code with the card; a payment above the no-PIN limit needs the PIN. */
    fun payQRCode(qrCode: String?, idc: String?, pin: String?, callback: (statusCode: String, amount: Int?, currencyCode: Int?, operationPlayerCode: String?) -> Unit) {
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
        if (!approved) {
            val code = backend.nextCode()
            backend.operations += Backend.Operation(code, operationTypeCode, idc, amount, Backend.EUR, merchantName, description, "REJ",
                System.currentTimeMillis() / 1000)
            return callback(STATUS_SUCCESS, code)
        }
        val (status, code) = backend.pay(idc, pin, amount, operationTypeCode, merchantName, description)
        callback(status, code)
    }

    /** Accepts a merchant's pending request: it is paid with the card and leaves the pending list. */
    fun confirmFinancialOperation(operationPlayerCode: String?, idc: String?, pin: String?, callback: (statusCode: String) -> Unit) {
        val request = backend.merchantRequest(operationPlayerCode) ?: return callback(STATUS_PENDING_OPERATION_NOT_FOUND)
        val (status, _) = backend.pay(idc, pin, request.amount, request.operationTypeCode, request.merchantName, request.description,
            request.operationPlayerCode)
        if (status == STATUS_SUCCESS) backend.merchantRequests.remove(request)
        callback(status)
    }

    /** Refuses a merchant's pending request: it leaves the pending list and is recorded as refused. */
    fun rejectFinancialOperation(operationPlayerCode: String?, callback: (statusCode: String) -> Unit) {
        val request = backend.merchantRequest(operationPlayerCode) ?: return callback(STATUS_PENDING_OPERATION_NOT_FOUND)
        backend.merchantRequests.remove(request)
        backend.dynamicQRCodes.values.remove(request.operationPlayerCode)
        backend.operations += Backend.Operation(request.operationPlayerCode, request.operationTypeCode, null, request.amount,
            request.currencyCode, request.merchantName, request.description, "REJ", System.currentTimeMillis() / 1000)
        callback(STATUS_SUCCESS)
    }

    /** The receipt of a recorded operation, as a one-page PDF. */
    fun requestReceipt(operationPlayerCode: String?, pin: String?, callback: (statusCode: String, pdf: ByteArray?) -> Unit) {
        if (pin != backend.pin) return callback(STATUS_PAYMENT_INVALID_CODAUT, null)
        val operation = backend.operation(operationPlayerCode) ?: return callback(STATUS_OPERATION_NOT_FOUND, null)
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
        callback(if (pin == backend.pin) STATUS_SUCCESS else STATUS_PAYMENT_INVALID_CODAUT)
    }

    /** Contactless payments without the PIN (up to the limit) and with the screen locked. */
    fun setPaymentOptions(payWithoutPin: Boolean, payWithLockedPhone: Boolean, callback: (statusCode: String) -> Unit) {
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

    /** The PIN for the contactless payment waiting at the terminal. */
    fun setHCEPin(pin: String?) {
        hcePin = pin
    }

    /**
     * A terminal reads the phone for the amount: paid with the card set for contactless; "236"
     * while a PIN is needed and not given. The PIN given is used once.
     */
    fun hceTransaction(merchantName: String, amount: Int): Pair<String, String?> {
        if (hceState != MBWayHCEStateEnum.PROVISIONED || backend.cardByIdc(hceIdc)?.provisioningCard != true)
            return STATUS_CARD_NOT_FOUND to null
        val pin = hcePin
        if (pin == null && isPinRequired(amount.toLong())) return STATUS_LIMITS_NO_PIN_PROVIDED to null
        hcePin = null
        return backend.pay(hceIdc, pin ?: backend.pin, amount, backend.purchaseNfcTypeCode, merchantName, null)
    }

    /** Reads a printed merchant QR code: the product it sells becomes a purchase waiting for the holder's answer. */
    fun registerStaticQRCode(qrCode: String, callback: (statusCode: String, product: Backend.StaticProduct?, operationPlayerCode: String?) -> Unit) {
        val product = backend.staticProducts.firstOrNull { it.qrCode == qrCode } ?: return callback(STATUS_INVALID_QRCODE, null, null)
        if (product.stock <= 0) return callback(STATUS_LACK_OF_STOCK, null, null)
        val code = backend.nextCode()
        backend.staticPurchases[code] = product
        callback(STATUS_SUCCESS, product, code)
    }

    /** Pays the static-QR purchase for the quantity: the stock goes down and the order gets its id. */
    fun confirmStaticQRCodePayment(operationPlayerCode: String?, idc: String?, pin: String?, quantity: Int,
                                   callback: (statusCode: String, orderId: String?) -> Unit) {
        val product = backend.staticPurchases[operationPlayerCode] ?: return callback(STATUS_PENDING_OPERATION_NOT_FOUND, null)
        if (quantity < 1 || quantity > product.stock) return callback(STATUS_LACK_OF_STOCK, null)
        val (status, code) = backend.pay(idc, pin, product.price * quantity + product.shipping, backend.purchaseStaticQRCodeTypeCode,
            product.merchantName, product.productName, operationPlayerCode!!)
        if (status != STATUS_SUCCESS) return callback(status, null)
        product.stock -= quantity
        backend.staticPurchases.remove(operationPlayerCode)
        val orderId = "ORD-${code!!.takeLast(6)}"
        backend.staticOrders[code] = orderId
        callback(STATUS_SUCCESS, orderId)
    }

    /** Gives up the static-QR purchase. */
    fun rejectStaticQRCodePayment(operationPlayerCode: String?, callback: (statusCode: String) -> Unit) {
        callback(if (backend.staticPurchases.remove(operationPlayerCode) != null) STATUS_SUCCESS else STATUS_PENDING_OPERATION_NOT_FOUND)
    }
    //endregion
}
