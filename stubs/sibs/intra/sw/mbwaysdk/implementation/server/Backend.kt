// Stands in for the server behind the backend SDK sibs.intra.sw.mbwaysdk (not to be had): an in-memory backend whose state is seeded once at MBWayAppSDK.init and then read and changed by the SDK's operations.
package sibs.intra.sw.mbwaysdk.implementation.server

import sibs.intra.sw.mbwaysdk.implementation.services.model.AccountObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.AnimatedGIFInfoObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CardDefaultOperationsObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CardInhibitionParametersObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CardObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CardSchemeObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.MBWAYContactObject
import sibs.intra.sw.mbwaysdk.model.GIFData

/**
 * The account holder, the cards with their balances, the contacts known to the service, the
 * history of operations and the requests still waiting for an answer. Amounts are in cents and
 * dates in seconds, as the SDK models carry them.
 */
class Backend {

    //region State
    class Holder(var name: String, var alias: String, var email: String?, var nif: String?)

    /** One movement or request; playerStatusCode follows the three-letter status codes (PND, CMP, ...). */
    class Operation(
        val operationPlayerCode: String,
        val operationTypeCode: Int,
        val idc: String?,
        val amount: Int,
        val currencyCode: Int,
        val counterpartAlias: String?,
        val description: String?,
        var statusCode: String,
        val date: Long
    )

    val holder = Holder("Ana Sousa", "351#912000001", "ana.sousa@mail.example", "123456789")
    val cards = mutableListOf<CardObject>()
    val balances = mutableMapOf<String, Int>()
    val contacts = mutableListOf<MBWAYContactObject>()
    val operations = mutableListOf<Operation>()
    val pendingRequests = mutableListOf<Operation>()
    val serviceParameters = mutableMapOf<String, String>()
    val gifs = mutableListOf<GIFData>()
    private var lastCode = 0
    //endregion

    init {
        val now = System.currentTimeMillis() / 1000
        cards += card("00000000000000000001", "Conta à Ordem", "************4321", true, now)
        cards += card("00000000000000000002", "Cartão Poupança", "************8765", false, now)
        balances["00000000000000000001"] = 125_000
        balances["00000000000000000002"] = 40_050
        contacts += contact("351#912000002", "Bruno Lima")
        contacts += contact("351#912000003", "Carla Reis")
        contacts += contact("351#912000004", "Duarte Matos")
        operations += Operation(nextCode(), P2P_TRANSFER, "00000000000000000001", 2_500, EUR, "351#912000002",
            "Jantar", "CMP", now - 86_400)
        operations += Operation(nextCode(), P2P_TRANSFER, "00000000000000000001", 1_200, EUR, "351#912000003",
            "Cinema", "CMP", now - 3 * 86_400)
        pendingRequests += Operation(nextCode(), REQUEST_MONEY, null, 800, EUR, "351#912000004",
            "Almoço", "PND", now - 3_600)
        gifs += gif("GIF001", 1, listOf("obrigado", "thanks"), true)
        gifs += gif("GIF002", 2, listOf("parabéns", "party"), false)
        gifs += gif("GIF003", 3, listOf("jantar", "food"), false)
    }

    fun nextCode(): String = "OP%012d".format(++lastCode)

    fun cardByIdc(idc: String?): CardObject? = cards.firstOrNull { it.idc == idc }

    private fun card(idc: String, name: String, maskedPan: String, default: Boolean, now: Long) = CardObject().apply {
        this.idc = idc
        this.name = name
        this.maskedPan = maskedPan
        cardAssocState = "2"
        cardAssocDate = now - 400 * 86_400
        expirationDate = now + 900 * 86_400
        imageBytes = ByteArray(0)
        colorCode = if (default) "#1E5AA8" else "#2E7D32"
        provisioningCard = false
        defaultForPayments = default
        verified = false
        cardInhibitionParameters = CardInhibitionParametersObject().apply {
            setIsAllowedToHaveMBWAY(true)
            setIsAllowedToMakeTransfers(true)
            setIsAllowedToReceiveTransfers(true)
            setIsAllowedToWithdrawalMBWAY(true)
            setIsAllowedToUseNFC(true)
            setIsAllowedToDonate(true)
            setIsAllowedToMakePublicSectorPayments(true)
            setIsAllowedToCreateVirtualCards(default)
            allowedToGetABalance = true
            allowedToHaveWearables = default
            allowedToHaveBiometricsProfile = false
            maxP2PLimit = 100_000
            currencyCode = EUR
            qrcodeMaxAmountAllowed = 100_000
            unauthorizedAliasTypesCodeList = listOf()
        }
        cardDefaultOperationsObject = CardDefaultOperationsObject().apply {
            setIsDefaultForTransfers(default)
            setIsDefaultForNFCPurchases(default)
            setIsDefaultForQRCodePurchases(default)
            setIsDefaultForMbWayPurchases(default)
        }
        accountObject = AccountObject().apply {
            accountName = holder.name
            iban = "PT50000201231234567890" + idc.takeLast(3)
            maskedIban = "PT50 **** **** **** **** *" + idc.takeLast(3) + " **"
        }
        cardSchemeObjectList = listOf(CardSchemeObject().apply {
            cardSchemeCode = "MB"
            cardSchemeDescription = "Multibanco"
            cardSchemeIndicator = true
        })
    }

    private fun gif(code: String, priority: Int, keywords: List<String>, featured: Boolean) = GIFData().apply {
        animatedGIFInfo = AnimatedGIFInfoObject().apply {
            gifCode = code
            miniatureLink = "https://gifs.example/$code/thumbnail.gif"
            animationLink = "https://gifs.example/$code/animation.gif"
            gifInfoTypeCode = if (featured) 2 else 1
        }
        this.priority = priority
        searchKeywords = keywords
        gifFeaturedIndicator = featured
    }

    private fun contact(alias: String, name: String) = MBWAYContactObject().apply {
        aliasName = alias
        aliasTypeCode = 1
        this.name = name
    }

    //region home and cards
    /** The holder's MB WAY PIN, asked by every card operation. */
    var pin = "1234"
    /** The code the bank sent for each card it added that the holder has still to confirm. */
    val pendingCardAuthCodes = mutableMapOf<String, String>()
    /** The daily limit of virtual cards of each card, and what is left of it today. */
    val virtualCardLimits = mutableMapOf<String, Int>()
    val virtualCardAmountsLeft = mutableMapOf<String, Int>()

    init {
        val now = System.currentTimeMillis() / 1000
        cards += card("00000000000000000003", "Cartão Crédito", "************5555", false, now).apply {
            cardAssocState = "1"
        }
        pendingCardAuthCodes["00000000000000000003"] = "482913"
        cards.forEach {
            virtualCardLimits[it.idc] = 50_000
            virtualCardAmountsLeft[it.idc] = 50_000
        }
    }

    /** A card read by the app is associated at once, under the next free idc. */
    fun addCard(cardNumber: String): CardObject {
        val now = System.currentTimeMillis() / 1000
        val idc = "%020d".format((cards.maxOfOrNull { it.idc.toLong() } ?: 0) + 1)
        val last4 = cardNumber.takeLast(4)
        return card(idc, "Cartão $last4", "************$last4", false, now).also {
            cards += it
            virtualCardLimits[idc] = 50_000
            virtualCardAmountsLeft[idc] = 50_000
        }
    }
    //endregion

    companion object {
        const val EUR = 9782
        const val P2P_TRANSFER = 101
        const val REQUEST_MONEY = 327
    }

    //region transfer
    /** A transfer whose fees were asked, waiting for the holder's PIN; keyed by its operation code. */
    class PreparedTransfer(val idc: String, val alias: String?, val idcDestination: String?, val amount: Int, val currencyCode: Int)

    /** A share of a request (or of a bill split) that the counterpart still has to pay. */
    class Share(val operation: Operation, val splitCode: String?) {
        var lastRemindDate = 0L
    }

    val preparedTransfers = mutableMapOf<String, PreparedTransfer>()
    val shares = mutableListOf<Share>()
    /** The data shown in each request-money QR code still open, by operation code. */
    val qrCodes = mutableMapOf<String, String>()
    /** The card the holder chose to pay a scanned QR code with, by operation code. */
    val qrPayers = mutableMapOf<String, String>()

    /** Whether the alias has an active service, i.e. is a user of the service. */
    fun hasService(alias: String?): Boolean =
        alias != null && (serviceByAlias(alias)?.created == true || contacts.any { it.aliasName == alias })

    fun contactName(alias: String?): String? = contacts.firstOrNull { it.aliasName == alias }?.name

    private fun activeCard(idc: String?): CardObject? = cardByIdc(idc)?.takeIf { it.cardAssocState == "2" }

    /** Checks the sender's card, the receiver and the amount; keeps the transfer until it is confirmed. */
    fun prepareTransfer(idc: String?, alias: String?, idcDestination: String?, amount: Int, currencyCode: Int): Pair<String, String?> {
        val card = activeCard(idc) ?: return "008" to null
        if (idcDestination != null) {
            if (activeCard(idcDestination) == null || idcDestination == idc) return "008" to null
        } else if (!hasService(alias)) return "194" to null
        val limit = card.cardInhibitionParameters?.maxP2PLimit ?: Int.MAX_VALUE
        if (amount <= 0 || amount > limit) return "120" to null
        val code = nextCode()
        preparedTransfers[code] = PreparedTransfer(card.idc, alias, idcDestination, amount, currencyCode)
        return "000" to code
    }

    /** Moves the money of a prepared transfer: the sender card's balance goes down, an own card's up. */
    fun confirmTransfer(operationCode: String?, pin: String?, description: String?): Pair<String, String?> {
        if (pin != this.pin) return "015" to null
        val transfer = preparedTransfers[operationCode] ?: return "050" to null
        val balance = balances[transfer.idc] ?: 0
        if (balance < transfer.amount) return "178" to null
        preparedTransfers.remove(operationCode)
        balances[transfer.idc] = balance - transfer.amount
        transfer.idcDestination?.let { balances[it] = (balances[it] ?: 0) + transfer.amount }
        val type = if (transfer.idcDestination != null) TRANSFER_IN_SERVICE else P2P_TRANSFER
        val done = Operation(nextCode(), type, transfer.idc, transfer.amount, transfer.currencyCode,
            transfer.alias ?: transfer.idcDestination, description, "CMP", System.currentTimeMillis() / 1000)
        operations += done
        return "000" to done.operationPlayerCode
    }

    /** Asks each alias for its amount; every share is pending at its payer until paid, declined or cancelled. */
    fun requestMoney(idc: String?, pin: String?, type: Int, players: List<Pair<String, Int>>, currencyCode: Int, description: String?): Pair<String, String?> {
        if (pin != this.pin) return "015" to null
        val card = activeCard(idc) ?: return "008" to null
        if (players.isEmpty() || players.any { it.second <= 0 }) return "120" to null
        players.firstOrNull { !hasService(it.first) && type == REQUEST_MONEY }?.let { return "194" to null }
        val now = System.currentTimeMillis() / 1000
        val code = nextCode()
        val splitCode = code.takeIf { type == REQUEST_BILL_SPLIT }
        players.forEach { (alias, amount) ->
            val share = Operation(if (splitCode == null) code else nextCode(), type, card.idc, amount, currencyCode, alias, description, "PND", now)
            pendingRequests += share
            shares += Share(share, splitCode)
        }
        if (splitCode != null) {
            operations += Operation(splitCode, type, card.idc, players.sumOf { it.second }, currencyCode, null, description, "PND", now)
        }
        return "000" to code
    }

    /** The shares of a request or of a bill split, by the operation code the holder got. */
    fun sharesOf(operationCode: String?): List<Share> =
        shares.filter { it.splitCode == operationCode || it.operation.operationPlayerCode == operationCode }

    /** The holder cancels a request it made: its pending shares are gone. */
    fun cancelRequest(operationCode: String?): String {
        val pending = sharesOf(operationCode).filter { it.operation.statusCode == "PND" }
        if (pending.isEmpty()) return "027"
        pending.forEach {
            shares.remove(it)
            pendingRequests.remove(it.operation)
        }
        operations.firstOrNull { it.operationPlayerCode == operationCode }?.statusCode = "CNL"
        return "000"
    }

    /** A payer answers: paid shares credit the holder's card, declined ones are closed. */
    fun answerShare(operationCode: String?, alias: String?, paid: Boolean): String {
        val share = sharesOf(operationCode).firstOrNull { it.operation.statusCode == "PND" && (alias == null || it.operation.counterpartAlias == alias) }
            ?: return "027"
        share.operation.statusCode = if (paid) "CMP" else "REJ"
        pendingRequests.remove(share.operation)
        if (paid) share.operation.idc?.let { balances[it] = (balances[it] ?: 0) + share.operation.amount }
        return "000"
    }

    /** Reminds the payers still pending; a reminder to nobody pending is refused. */
    fun remind(operationCode: String?, aliases: List<String>?): String {
        val pending = sharesOf(operationCode).filter { it.operation.statusCode == "PND" && (aliases == null || it.operation.counterpartAlias in aliases) }
        if (pending.isEmpty()) return "027"
        pending.forEach { it.lastRemindDate = System.currentTimeMillis() / 1000 }
        return "000"
    }

    /** A request made to the holder (no card of the holder yet): paid from the card chosen, or declined. */
    fun answerIncomingRequest(operationCode: String?, idc: String?, pin: String?, paid: Boolean): String {
        val request = pendingRequests.firstOrNull { it.operationPlayerCode == operationCode && it.idc == null } ?: return "027"
        if (paid) {
            if (pin != this.pin) return "015"
            val card = activeCard(idc) ?: return "008"
            val balance = balances[card.idc] ?: 0
            if (balance < request.amount) return "178"
            balances[card.idc] = balance - request.amount
            operations += Operation(request.operationPlayerCode, request.operationTypeCode, card.idc, request.amount, request.currencyCode,
                request.counterpartAlias, request.description, "CMP", System.currentTimeMillis() / 1000)
        }
        pendingRequests.remove(request)
        return "000"
    }

    /** An incoming transfer waiting for the card to receive it on: the card is credited, or the transfer goes back. A null PIN is not asked for. */
    fun answerCashout(operationCode: String?, idc: String?, pin: String?, approve: Boolean): String {
        val incoming = pendingRequests.firstOrNull { it.operationPlayerCode == operationCode && it.operationTypeCode == P2P_TRANSFER } ?: return "027"
        if (approve) {
            if (pin != null && pin != this.pin) return "015"
            val card = activeCard(idc) ?: return "008"
            balances[card.idc] = (balances[card.idc] ?: 0) + incoming.amount
            operations += Operation(incoming.operationPlayerCode, P2P_TRANSFER, card.idc, incoming.amount, incoming.currencyCode,
                incoming.counterpartAlias, incoming.description, "CMP", System.currentTimeMillis() / 1000)
        }
        pendingRequests.remove(incoming)
        return "000"
    }

    /** Opens a request for money shown as a QR code on the holder's card; it waits for a payer. */
    fun registerQRCodeRequest(idc: String?, amount: Int, currencyCode: Int, description: String?): Pair<String, String?> {
        val card = activeCard(idc) ?: return "008" to null
        if (amount <= 0) return "120" to null
        val code = nextCode()
        pendingRequests += Operation(code, QR_CODE_REQUEST_MONEY, card.idc, amount, currencyCode, null, description, "PND", System.currentTimeMillis() / 1000)
        qrCodes[code] = "MBWAYQR|$code|$amount|$currencyCode"
        return "000" to code
    }

    fun qrCodeRequest(qrCodeData: String?): Operation? =
        qrCodes.entries.firstOrNull { it.value == qrCodeData }?.let { (code, _) -> pendingRequests.firstOrNull { it.operationPlayerCode == code } }

    /** The holder scans a QR request and names the card that would pay it. */
    fun validateQRCodeRequest(idc: String?, qrCodeData: String?): Pair<String, Operation?> {
        val request = qrCodeRequest(qrCodeData) ?: return "050" to null
        val card = activeCard(idc) ?: return "008" to null
        qrPayers[request.operationPlayerCode] = card.idc
        return "000" to request
    }

    /** Pays (or declines) the scanned QR request with the card chosen when it was validated. */
    fun answerQRCodeRequest(operationCode: String?, pin: String?, paid: Boolean): String {
        val request = pendingRequests.firstOrNull { it.operationPlayerCode == operationCode && it.operationTypeCode == QR_CODE_REQUEST_MONEY } ?: return "050"
        if (paid) {
            if (pin != this.pin) return "015"
            val idc = qrPayers[operationCode] ?: return "008"
            val balance = balances[idc] ?: 0
            if (balance < request.amount) return "178"
            balances[idc] = balance - request.amount
            request.idc?.let { balances[it] = (balances[it] ?: 0) + request.amount }
        }
        request.statusCode = if (paid) "CMP" else "REJ"
        pendingRequests.remove(request)
        qrCodes.remove(operationCode)
        qrPayers.remove(operationCode)
        operations += request
        return "000"
    }

    /** The holder withdraws its own QR request before anyone pays it. */
    fun cancelQRCodeRequest(operationCode: String?): String {
        val request = pendingRequests.firstOrNull { it.operationPlayerCode == operationCode && it.operationTypeCode == QR_CODE_REQUEST_MONEY } ?: return "027"
        pendingRequests.remove(request)
        qrCodes.remove(operationCode)
        qrPayers.remove(operationCode)
        return "000"
    }

    private val TRANSFER_IN_SERVICE = 380
    private val REQUEST_BILL_SPLIT = 328
    private val QR_CODE_REQUEST_MONEY = 572
    //endregion

    //region activation
    /** A service of the holder on an alias (the phone number, "351#912000001"), with its service PIN. */
    class Service(var alias: String, var pin: String, var email: String? = null, var created: Boolean = true)

    /** A code sent by SMS or e-mail and the operation it confirms. */
    private class IssuedCode(val operationPlayerCode: String, val address: String, val code: String)

    val services = mutableListOf(Service(holder.alias, "1234", holder.email))
    /** The SMS and e-mails the server sent: address and text. */
    val outbox = mutableListOf<Pair<String, String>>()
    /** The device id of each activated device, by alias. */
    val devices = mutableMapOf<String, String>()
    /** The push token of each activated device, by device id. */
    val pushTokens = mutableMapOf<String, String>()
    private val issuedCodes = mutableListOf<IssuedCode>()
    private val random = java.security.SecureRandom()

    fun serviceByAlias(alias: String?): Service? = services.firstOrNull { it.alias == alias }

    /** "1": a service exists (log in or activate), "2": none yet (enrolment). */
    fun searchServiceByAlias(alias: String?): Pair<String, String?> = when {
        alias == null || !ALIAS_REGEX.matches(alias) -> "011" to null
        serviceByAlias(alias)?.created == true -> "000" to "1"
        else -> "000" to "2"
    }

    /** Checks the PIN of the alias's service and sends it an activation code by SMS. */
    fun activateService(alias: String?, pin: String?): Pair<String, String?> {
        val service = serviceByAlias(alias)?.takeIf { it.created } ?: return "002" to null
        if (service.pin != pin) return "015" to null
        return "000" to issueCode(service.alias, 7, "Código de ativação: %s")
    }

    /** Creates a service on a new alias for the holder's card, to be confirmed with the SMS code. */
    fun createService(alias: String?, cardNumber: String?, pin: String?): Pair<String, String?> {
        if (alias == null || !ALIAS_REGEX.matches(alias)) return "011" to null
        if (serviceByAlias(alias)?.created == true) return "073" to null
        if (cardNumber == null || cards.none { it.maskedPan?.takeLast(4) == cardNumber.takeLast(4) }) return "255" to null
        services.removeAll { it.alias == alias }
        services += Service(alias, pin.orEmpty(), created = false)
        return "000" to issueCode(alias, 7, "Código de ativação: %s")
    }

    /** Creates (or asks a new code for) a service whose holder the bank confirmed with the token. */
    fun createServiceWithBank(alias: String, pin: String, token: String): Pair<String, String?> {
        if (token.isEmpty()) return "055" to null
        if (serviceByAlias(alias) == null) services += Service(alias, pin, created = false)
        return "000" to issueCode(alias, 7, "Código de ativação: %s")
    }

    /** Checks the code sent to the alias; the service becomes active on this device, which gets its id. */
    fun confirmActivation(alias: String?, code: String?, pin: String?): Pair<String, String?> {
        val service = serviceByAlias(alias) ?: return "002" to null
        if (service.pin != pin) return "015" to null
        val issued = issuedCodes.lastOrNull { it.address == alias } ?: return "022" to null
        if (issued.code != code) return "024" to null
        issuedCodes.remove(issued)
        service.created = true
        holder.alias = service.alias
        val ida = "IDA%017d".format(random.nextLong() and Long.MAX_VALUE)
        devices[service.alias] = ida
        return (if (service.email == null) "045" else "000") to ida
    }

    /** Moves the activated service to another alias. */
    fun modifyRegistrationAlias(ida: String?, newAlias: String?, pin: String?): String {
        val service = services.firstOrNull { devices[it.alias] == ida } ?: return "002"
        if (service.pin != pin) return "015"
        if (newAlias == null || !ALIAS_REGEX.matches(newAlias)) return "011"
        if (serviceByAlias(newAlias) != null) return "073"
        devices.remove(service.alias)?.let { devices[newAlias] = it }
        service.alias = newAlias
        holder.alias = newAlias
        return "111"
    }

    /** Sends a confirmation code to the e-mail for the activated service. */
    fun registerEmail(ida: String?, email: String?, pin: String?): Pair<String, String?> {
        val service = services.firstOrNull { devices[it.alias] == ida } ?: return "002" to null
        if (service.pin != pin) return "015" to null
        if (email == null || !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) return "011" to null
        return "000" to issueCode(email, 6, "Código de confirmação do e-mail: %s")
    }

    fun confirmEmail(ida: String?, email: String?, code: String?, operationPlayerCode: String?, pin: String?): String {
        val service = services.firstOrNull { devices[it.alias] == ida } ?: return "002"
        if (service.pin != pin) return "015"
        val issued = issuedCodes.lastOrNull { it.address == email && it.operationPlayerCode == operationPlayerCode } ?: return "022"
        if (issued.code != code) return "024"
        issuedCodes.remove(issued)
        service.email = email
        holder.email = email
        return "000"
    }

    /** The holder tells which card the activation is for by the digits of its number. */
    fun resolveDisambiguation(ida: String?, cardCode: String?, pin: String?): String {
        val service = services.firstOrNull { devices[it.alias] == ida } ?: return "056"
        if (service.pin != pin) return "015"
        return if (!cardCode.isNullOrEmpty() && cards.any { it.maskedPan?.endsWith(cardCode) == true }) "000" else "070"
    }

    /** Moves the service of the legacy app (its device id) to this installation. */
    fun upgradeApp(oldIda: String, alias: String): Pair<String, String?> {
        val service = serviceByAlias(alias)?.takeIf { it.created } ?: return "002" to null
        if (devices[alias] != null && devices[alias] != oldIda) return "090" to null
        val ida = "IDA%017d".format(random.nextLong() and Long.MAX_VALUE)
        devices[service.alias] = ida
        return "000" to ida
    }

    private fun issueCode(address: String, digits: Int, text: String): String {
        val code = (1..digits).joinToString("") { random.nextInt(10).toString() }
        val operationPlayerCode = nextCode()
        issuedCodes += IssuedCode(operationPlayerCode, address, code)
        outbox += address to text.format(code)
        return operationPlayerCode
    }

    private val ALIAS_REGEX = Regex("\\d{1,4}#\\d{6,15}")
    //endregion
}
