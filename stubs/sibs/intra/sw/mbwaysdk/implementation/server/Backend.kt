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

    //region event tickets
    /**
     * A ticket the operators issued for an event. It is the holder's once added from its code; it
     * may then be tied to one of the holder's wearables. state: "1" active, "2" expired.
     */
    class EventTicket(
        val ticketCode: String, val eventCode: String, val eventName: String, val ticketType: String,
        val zone: String, val seat: String, val local: String, val city: String, val beginDate: Long,
        val endDate: Long, val operatorCode: String, val operatorName: String, var state: String = "1",
        var added: Boolean = false, var wearableToken: String? = null, var associationDate: Long? = null
    )

    /** Every ticket the operators issued, by code; the holder's are those added. */
    val eventTickets = mutableListOf<EventTicket>()
    /** Most active tickets the holder may keep. */
    val maxActiveEventTickets = 5

    init {
        val now = System.currentTimeMillis() / 1000
        eventTickets += EventTicket("TCK0001000001", "EVT01", "Festival de Verão", "Passe geral", "Relvado", "-",
            "Passeio Marítimo", "Oeiras", now + 20 * 86_400, now + 23 * 86_400, "OP1", "Bilheteira Central",
            added = true, associationDate = now - 2 * 86_400)
        eventTickets += EventTicket("TCK0001000002", "EVT02", "Concerto de Ano Novo", "Plateia", "A", "12",
            "Coliseu", "Porto", now - 60 * 86_400, now - 59 * 86_400, "OP1", "Bilheteira Central", state = "2",
            added = true, associationDate = now - 90 * 86_400)
        eventTickets += EventTicket("TCK0002000001", "EVT03", "Final da Taça", "Bancada", "Norte", "105",
            "Estádio Nacional", "Oeiras", now + 40 * 86_400, now + 40 * 86_400, "OP2", "Federação")
        eventTickets += EventTicket("TCK0002000002", "EVT03", "Final da Taça", "Bancada", "Sul", "214",
            "Estádio Nacional", "Oeiras", now + 40 * 86_400, now + 40 * 86_400, "OP2", "Federação")
    }

    fun eventTicket(code: String?): EventTicket? = eventTickets.firstOrNull { it.ticketCode == code }
    //endregion

    //region challenge
    /** The challenge's players by their id, with their password; the holder's id once enrolled. */
    val challengePasswords = mutableMapOf<String, String>()
    var challengeId: String? = null
    /** The sessions of the challenge's web area: token to its expiry (seconds). */
    val challengeSessions = mutableMapOf<String, Long>()

    init {
        // The server's setting "wcu": the challenge's web area, served on this machine.
        serviceParameters["wcu"] = "http://localhost:8080/challenge/v2"
    }
    //endregion

    //region verified
    /**
     * The identity documents a biometric profile may be tied to (code, name), and the profiles the
     * biometric provider holds: document number to document type. The holder's own state is kept
     * in the service parameters bps (NAD/ACT/EXP/BLK), bpp2pi, idtp and idn.
     */
    val verifiedDocuments = listOf("CC" to "Cartão de Cidadão", "PP" to "Passaporte", "TR" to "Título de Residência")
    val biometricProfiles = mutableMapOf("12345678ZZ9" to "CC")
    //endregion

    //region consent
    /** The holder's data-traffic consents as last sent: functional, analytics, marketing, notifications. */
    val trafficConsents = mutableMapOf<String, Boolean>()
    //endregion

    //region loyalty programme
    /**
     * The holder's IVAucher accounts, one per tax number: the cards adhering (idc to status ACT,
     * SUS, CAN) and the balance available in cents, as of balanceDate (milliseconds).
     */
    class LoyaltyAccount(val programmeCode: String, val nif: String, val cards: MutableMap<String, String>,
                         var available: Int, var balanceDate: Long)

    val loyaltyAccounts = mutableListOf<LoyaltyAccount>()

    init {
        cards.first().cardInhibitionParameters.setAllowedToLoyaltyProgrammeAdherence(true)
        loyaltyAccounts += LoyaltyAccount("IVAUCHER", holder.nif ?: "", mutableMapOf(cards.first().idc to "ACT"),
            1_275, System.currentTimeMillis() - 86_400_000)
    }
    //endregion
}
