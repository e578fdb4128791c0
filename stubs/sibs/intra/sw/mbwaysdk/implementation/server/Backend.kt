// Stands in for the server behind the backend SDK sibs.intra.sw.mbwaysdk (not to be had): an in-memory backend whose state is seeded once at MBWayAppSDK.init and then read and changed by the SDK's operations.
package sibs.intra.sw.mbwaysdk.implementation.server

import sibs.intra.sw.mbwaysdk.implementation.services.model.AccountObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.AnimatedGIFInfoObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CardDefaultOperationsObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CardInhibitionParametersObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CardObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CardSchemeObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.FinancialOperationHistoryObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.MBWAYContactObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.MbwayFileObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.MerchantObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.NotificationDefinitionObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.OneClickContractObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.PaymentEntityObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.ServiceProviderObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.VirtualCardObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.WearableObject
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
    ) {
        /** Which of the paying card's fees it bore: "SAME_BANK" or "OTHER_BANK" (null: it paid none). */
        var appliedFee: String? = null
    }

    /** A card's transfer fees, in cents: a fee and a tax stamp to an account at the card's own bank, and to one at another bank. */
    class Fees(val sameBank: Int, val taxStampSameBank: Int, val otherBank: Int, val taxStampOtherBank: Int)

    val holder = Holder("Ana Sousa", "351#912000001", "ana.sousa@mail.example", "123456789")
    val cards = mutableListOf<CardObject>()
    val balances = mutableMapOf<String, Int>()
    /** The transfer fees of each card that charges them, by idc. */
    val fees = mutableMapOf<String, Fees>()
    /** The card's transfer fees (none for a card that charges none). */
    fun feesOf(idc: String?) = fees[idc] ?: Fees(0, 0, 0, 0)
    val contacts = mutableListOf<MBWAYContactObject>()
    /** The bank (its code) of each user of the service the server knows, by alias; the holder's cards are at their IBAN's bank. */
    val contactBanks = mutableMapOf<String, String>()
    val operations = mutableListOf<Operation>()
    val pendingRequests = mutableListOf<Operation>()
    val serviceParameters = mutableMapOf<String, String>()
    val gifs = mutableListOf<GIFData>()
    /** The apps each card notifies of phone-number payments (22) and received transfers (101), by operation type and idc. */
    val notificationOptions = mapOf(22 to mutableMapOf<String, List<NotificationDefinitionObject>>(), P2P_TRANSFER to mutableMapOf())
    private var lastCode = 0
    //endregion

    init {
        val now = System.currentTimeMillis() / 1000
        cards += card("00000000000000000001", "Conta à Ordem", "************4321", true, now)
        cards += card("00000000000000000002", "Cartão Poupança", "************8765", false, now)
        balances["00000000000000000001"] = 125_000
        balances["00000000000000000002"] = 40_050
        // The savings card charges 0,50 € and a 0,02 € stamp to its own bank, 1,20 € and 0,05 € to another; the first card nothing.
        fees["00000000000000000002"] = Fees(50, 2, 120, 5)
        contacts += contact("351#912000002", "Bruno Lima", "0002")
        contacts += contact("351#912000003", "Carla Reis", "0001")
        contacts += contact("351#912000004", "Duarte Matos", "0001")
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
        // At first a card notifies this app only.
        notificationOptions.values.forEach { it[idc] = listOf(NotificationDefinitionObject().apply {
            serviceProvider = ServiceProviderObject().apply { serviceType = "1"; walletName = "Payments" }
            isNotificationIndicator = true
        }) }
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
            // The GIF host is not reached: each picture is a small GIF held in a data: address, which the image loader reads.
            miniatureLink = "data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7"
            animationLink = miniatureLink
            gifInfoTypeCode = if (featured) 2 else 1
        }
        this.priority = priority
        searchKeywords = keywords
        gifFeaturedIndicator = featured
    }

    private fun contact(alias: String, name: String, bank: String) = MBWAYContactObject().apply {
        contactBanks[alias] = bank
        aliasName = alias
        aliasTypeCode = 1
        this.name = name
    }

    //region home and cards
    /** The holder's service PIN (six digits, as the PIN keypad takes), asked by every card operation. */
    var pin = "123456"
    /** For each card the bank added that the holder has still to confirm, the digits the holder is asked for (its last four). */
    val pendingCardAuthCodes = mutableMapOf<String, String>()
    /** The daily limit of virtual cards of each card, and what is left of it today. */
    val virtualCardLimits = mutableMapOf<String, Int>()
    val virtualCardAmountsLeft = mutableMapOf<String, Int>()

    init {
        val now = System.currentTimeMillis() / 1000
        cards += card("00000000000000000003", "Cartão Crédito", "************5555", false, now).apply {
            cardAssocState = "1"
            pendingCardAuthCodes[idc] = maskedPan.takeLast(4)
        }
        cards.forEach {
            virtualCardLimits[it.idc] = 50_000
            virtualCardAmountsLeft[it.idc] = 50_000
        }
        // The savings card pays with two schemes; the holder picks the default one.
        cardByIdc("00000000000000000002")!!.apply {
            cardSchemeObjectList = cardSchemeObjectList + CardSchemeObject().apply {
                cardSchemeCode = "VIS"
                cardSchemeDescription = "Visa"
                cardSchemeIndicator = false
            }
        }
        // The server's feature switches, all on: transfers, requests and bill splits ("ipfa"), one-click contracts
        // ("occrs", "occfs"), wearables ("wfs"; "wfvs" "0" shows them on every platform), multi-scheme cards ("mfs"),
        // GIFs ("agfs"), Verified ("bpfs", "bpfss"), receiving from a merchant ("qccbmvi"), notification settings
        // ("iens") and QR and contactless purchase receipts as PDF ("gprpe").
        listOf("ipfa", "occrs", "occfs", "wfs", "mfs", "agfs", "bpfs", "bpfss", "qccbmvi", "iens", "gprpe").forEach { serviceParameters[it] = "1" }
        serviceParameters["wfvs"] = "0"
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
        const val ONE_CLICK = 509
        const val STRONG_CUSTOMER_AUTHENTICATION = 404
        const val SAM_STRONG_CUSTOMER_AUTHENTICATION = 435
        const val ASSOCIATOR_AUTHENTICATION = 459
        const val CHARITY_QR_CODE_PREFIX = "MBWAYCQR:"
    }

    //region activation
    /** A service of the holder on an alias (the phone number, "351#912000001"), with its service PIN. */
    class Service(var alias: String, var pin: String, var email: String? = null, var created: Boolean = true)

    /** A code sent by SMS or e-mail and the operation it confirms. */
    private class IssuedCode(val operationPlayerCode: String, val address: String, val code: String)

    val services = mutableListOf(Service(holder.alias, pin, holder.email))
    /** The SMS and e-mails the server sent: address and text. */
    val outbox = mutableListOf<Pair<String, String>>()
    /** The device id of each activated device, by alias. */
    val devices = mutableMapOf<String, String>()
    /** The push token of each activated device, by device id. */
    val pushTokens = mutableMapOf<String, String>()
    private val issuedCodes = mutableListOf<IssuedCode>()
    /** The e-mail sent a confirmation code, until confirmEmail takes the code. */
    var pendingEmail: String? = null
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
        pendingAliasChange(alias)?.let { return confirmAliasChange(it, code, pin) }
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

    /**
     * Asks to move the activated service to another alias: the change waits, as a pending operation, for the code sent
     * by SMS to the new alias (see the region alias changes).
     */
    fun modifyRegistrationAlias(ida: String?, newAlias: String?, pin: String?): String {
        val service = services.firstOrNull { devices[it.alias] == ida } ?: return "002"
        if (service.pin != pin) return "015"
        if (newAlias == null || !ALIAS_REGEX.matches(newAlias)) return "011"
        if (serviceByAlias(newAlias) != null) return "073"
        requestAliasChange(service, newAlias)
        return "111"
    }

    /** Sends a confirmation code to the e-mail for the activated service. */
    fun registerEmail(ida: String?, email: String?, pin: String?): Pair<String, String?> {
        val service = services.firstOrNull { devices[it.alias] == ida } ?: return "002" to null
        if (service.pin != pin) return "015" to null
        if (email == null || !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) return "011" to null
        // "043": the e-mail waits for the code sent to it (seven digits, as the app's code input takes)
        pendingEmail = email
        return "043" to issueCode(email, 7, "Código de confirmação do e-mail: %s")
    }

    fun confirmEmail(ida: String?, email: String?, code: String?, operationPlayerCode: String?, pin: String?): String {
        val service = services.firstOrNull { devices[it.alias] == ida } ?: return "002"
        if (service.pin != pin) return "015"
        val issued = issuedCodes.lastOrNull { it.address == email && it.operationPlayerCode == operationPlayerCode } ?: return "022"
        if (issued.code != code) return "024"
        issuedCodes.remove(issued)
        service.email = email
        holder.email = email
        if (pendingEmail == email) pendingEmail = null
        return "000"
    }

    /** The holder tells which card the activation is for by the digits of its number. */
    fun resolveDisambiguation(ida: String?, cardCode: String?, pin: String?): String {
        val service = services.firstOrNull { devices[it.alias] == ida } ?: return "056"
        if (service.pin != pin) return "015"
        return if (!cardCode.isNullOrEmpty() && cards.any { it.maskedPan?.endsWith(cardCode) == true }) "000" else "070"
    }

    /** Moves the service of the legacy app (the device id it was activated with) to this installation. */
    fun upgradeApp(oldIda: String, alias: String): Pair<String, String?> {
        val service = serviceByAlias(alias)?.takeIf { it.created } ?: return "002" to null
        if (devices[alias] != oldIda) return "090" to null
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

    //region activities
    /**
     * Operations the holder has to answer (requests sent to them) carry no card yet: the holder picks it. A request or bill
     * split is the holder's only when it has payers (shares): one sent to the holder stays the asker's once paid or refused.
     * A QR request is the holder's while it waits (registerQRCodeRequest); in the history it is one the holder paid (answerQRCodeRequest).
     */
    fun isOwner(operation: Operation): Boolean = operation.operationPlayerCode !in receivedTransfers && !(operation in pendingRequests && operation.idc == null) &&
        (operation.operationTypeCode != QR_CODE_REQUEST_MONEY || operation in pendingRequests) &&
        (operation.operationTypeCode !in listOf(REQUEST_MONEY, REQUEST_BILL_SPLIT) || sharesOf(operation.operationPlayerCode).isNotEmpty())

    /**
     * Every operation the holder took part in, newest first: history and pending requests. The shares of the holder's own
     * requests and bill splits wait at their payers: the holder has the request or split itself.
     */
    fun activities(): List<Operation> = (operations + pendingRequests.filter { op -> shares.none { it.operation === op } })
        .distinctBy { it.operationPlayerCode }.sortedByDescending { it.date }

    fun activityByCode(operationPlayerCode: String?): Operation? = activities().firstOrNull { it.operationPlayerCode == operationPlayerCode }

    /** When each counterpart of a pending operation was last reminded, by operation code and alias (seconds). */
    val reminders = mutableMapOf<Pair<String, String>, Long>()

    /** The holder's documents (invoices and receipts), with the amount, card and entity of the operation each is for. */
    class Document(val file: MbwayFileObject, val idc: String?, val amount: Int, val currencyCode: Int, val nif: String?, val entity: PaymentEntityObject)

    val documents = mutableListOf<Document>()

    /** The virtual cards made from each card (by idc), each with its state (99 active) and issue date (seconds). */
    class VirtualCardRecord(val card: VirtualCardObject, val type: String, var state: Int, val issueDate: Long)

    /** The virtual cards made from the card idc (those of the virtual-cards region), as the activities list shows them. */
    fun virtualCardRecords(idc: String?): List<VirtualCardRecord> = virtualCards.filter { it.idc == idc }.map {
        VirtualCardRecord(VirtualCardObject().apply {
            virtualCardPAN = it.pan
            virtualCardExpirationDate = it.expirationDate
            virtualCardSecurityCode = it.securityCode
            virtualCardId = it.id
            virtualCardTemporaryPanId = it.temporaryPanId
            virtualCardRenewalPolicy = it.type.toString()
            virtualCardAmountLimit = it.limit
            virtualCardAmountRemaining = it.remaining
            virtualCardDescription = it.description
            // Not used yet (1), or used (3).
            virtualCardState = if (it.movements.isEmpty()) 1 else 3
            virtualCardIssueDate = it.issued * 1000
        }, it.type.toString(), 99, it.issued)
    }

    init {
        val now = System.currentTimeMillis() / 1000
        documents += Document(MbwayFileObject().apply {
            fileCode = "FILE000000001"
            fileTypeCode = "RCP"
            fileCreationDate = now - 10 * 86_400
            fileData = "Recibo de donativo\nEntidade: Banco Alimentar\nValor: 10,00 EUR\n".toByteArray()
            serviceProvider = ServiceProviderObject().apply {
                serviceType = "1"
                walletName = "Banco Alimentar"
            }
        }, "00000000000000000001", 1_000, EUR, holder.nif, PaymentEntityObject().apply {
            paymentEntityCode = "DON001"
            paymentEntityName = "Banco Alimentar"
            paymentEntityImageUri = "https://entities.example/DON001.png"
        })
    }
    //endregion

    //region oneclick, wearables and profile
    /** A contract a merchant holds on one of the holder's cards: a virtual card with a limit without PIN. */
    class OneClickContract(val contract: OneClickContractObject, var idc: String, val virtualCardPan: String,
                           val minLimit: Int, val maxLimit: Int, val movements: MutableList<FinancialOperationHistoryObject> = mutableListOf())

    /** A wearable registered from its QR code; its payments are its movements. */
    class Wearable(val wearable: WearableObject, val qrCode: String, var blocked: Boolean = false, var pin: String? = null,
                   val movements: MutableList<Operation> = mutableListOf())

    /** A device linked to the service, by its id, with when it last reached the service (epoch milliseconds). */
    class LinkedDevice(val ida: String, var name: String, var enabled: Boolean, var lastAccess: Long = System.currentTimeMillis())

    val oneClickContracts = mutableListOf<OneClickContract>()
    /** The contracts merchants asked for and the holder has still to accept or reject, by their operation. */
    val oneClickRequests = mutableMapOf<String, OneClickContract>()
    /** The requests the holder accepted or refused, by their operation: the history still shows the contract asked for. */
    val answeredOneClickRequests = mutableMapOf<String, OneClickContract>()
    val wearables = mutableListOf<Wearable>()
    /** The wearables sold and not yet registered, by the payload of their QR code. */
    val unregisteredWearables = mutableMapOf<String, WearableObject>()
    val linkedDevices = mutableListOf<LinkedDevice>()
    /** The holder's consents (GDPR personal data, marketing) and shopping preferences, by key. */
    val consents = mutableMapOf<String, Boolean>()

    init {
        val now = System.currentTimeMillis()
        cards.forEach { it.cardInhibitionParameters?.setAllowedToMakeOneClickContracts(it.cardAssocState == "2") }
        // Both of the holder's cards may pay with a wearable.
        cards.forEach { it.cardInhibitionParameters?.allowedToHaveWearables = it.cardAssocState == "2" }
        oneClickContracts += OneClickContract(oneClickContract("CTR000000001", "Loja Online", 1, 5_000, now), "00000000000000000001",
            "5300000000000001", 1_000, 20_000, mutableListOf(FinancialOperationHistoryObject().apply {
                financialOperationTypeCode = 561 // a one-click payment
                amount = 1_250
                signalC = "-"
                date = now / 1000 - 2 * 86_400
                currencyCode = EUR
                merchant = MerchantObject().apply { mrchtNm = "Loja Online" }
            }))
        oneClickContracts[0].contract.oneClickContractAmountRemaining = 3_750
        // A subscription the holder suspended on the other card, and a contract that expired.
        oneClickContracts += OneClickContract(oneClickContract("CTR000000003", "Ginásio Fit", 2, 3_000, now).apply { oneClickContractState = 5 },
            "00000000000000000002", "5300000000000003", 1_000, 10_000)
        oneClickContracts += OneClickContract(oneClickContract("CTR000000004", "Revista Semanal", 2, 1_000, now).apply {
            oneClickContractState = 91
            oneClickContractExpirationDate = (now - 30L * 86_400_000).toString()
        }, "00000000000000000001", "5300000000000004", 500, 5_000)
        val requestCode = nextCode()
        oneClickRequests[requestCode] = OneClickContract(oneClickContract("CTR000000002", "Streaming Plus", 2, 2_000, now),
            "00000000000000000001", "5300000000000002", 500, 10_000)
        pendingRequests += Operation(requestCode, ONE_CLICK, null, 2_000, EUR, null, "Streaming Plus", "PND", now / 1000 - 600)
        unregisteredWearables["WRB-QR-0001"] = WearableObject().apply {
            wearableToken = "WRB000000001"
            wearableName = "Pulseira"
            wearableImageUrl = "https://wearables.example/band.png"
            wearableExpirationDate = (now / 1000 + 3 * 365 * 86_400).toString()
            currencyCode = EUR
        }
        linkedDevices += LinkedDevice("IDA-TABLET-0001", "Tablet", true, now - 2 * 86_400_000L)
        wearables += Wearable(WearableObject().apply {
            wearableToken = "WRB000000002"
            wearableName = "Anel"
            wearableImageUrl = "https://wearables.example/ring.png"
            wearableExpirationDate = (now / 1000 + 2 * 365 * 86_400).toString()
            wearableState = 2
            idc = "00000000000000000001"
            defaultAmountLimit = 5_000
            balanceAmount = 1_200
            currencyCode = EUR
            wrongPinCounter = 0
            securityBalanceAmount = "0"
            securityLimitAmount = "10000"
            securityLimitWarningInd = false
        }, "WRB-QR-0002", pin = "4711", movements = mutableListOf(Operation(nextCode(), 607 /* a wearable purchase */,
            "00000000000000000001", 1_200, EUR, null, "Café Central", "CMP", now / 1000 - 7_200)))
    }

    private fun oneClickContract(hash: String, merchant: String, type: Int, limit: Int, now: Long) = OneClickContractObject().apply {
        oneClickContractHash = hash
        merchantName = merchant
        merchantUrl = "https://merchants.example/" + hash.lowercase() + ".png"
        oneClickContractType = type
        oneClickContractState = 1
        currencyCde = EUR
        limitAmount = limit
        oneClickContractAmountRemaining = limit
        oneClickContractIssueDate = (now - 30L * 86_400_000).toString()
        oneClickContractExpirationDate = (now + 365L * 86_400_000).toString()
        virtualCardTemporaryPanId = "VCT" + hash.takeLast(6)
    }

    fun oneClickContract(id: String?): OneClickContract? = oneClickContracts.firstOrNull { it.contract.oneClickContractHash == id }

    /**
     * The holder answers the merchant's request, accepting it on the card idc ("CMP") or refusing it ("REJ"): it leaves the
     * requests waiting and the pending activities, and stays in the history with its answer, merchant and code.
     */
    fun answerOneClickRequest(operationPlayerCode: String, idc: String?, statusCode: String) {
        answeredOneClickRequests[operationPlayerCode] = oneClickRequests.remove(operationPlayerCode) ?: return
        val pending = pendingRequests.first { it.operationPlayerCode == operationPlayerCode }
        pendingRequests.remove(pending)
        operations += Operation(operationPlayerCode, ONE_CLICK, idc, pending.amount, pending.currencyCode, null, pending.description,
            statusCode, System.currentTimeMillis() / 1000)
    }

    fun wearable(token: String?): Wearable? = wearables.firstOrNull { it.wearable.wearableToken == token }

    /**
     * At a merchant's terminal the wearable pays (607) without the PIN, is refunded (608) or has a payment reversed (609):
     * the money moves on its card, a payment counts towards its security limit and towards what the wearable spent of its
     * limit (balanceAmount), and the operation is both the wearable's movement and the holder's activity. Returns the
     * operation's code.
     */
    fun wearableOperation(token: String, typeCode: Int, merchant: String, amount: Int): String {
        val wearable = wearable(token)!!
        val idc = wearable.wearable.idc!!
        balances[idc] = balances.getValue(idc) + if (typeCode == 607) -amount else amount
        if (typeCode == 607) wearable.wearable.apply {
            securityBalanceAmount = ((securityBalanceAmount?.toIntOrNull() ?: 0) + amount).toString()
            balanceAmount = (balanceAmount ?: 0) + amount
        }
        val operation = Operation(nextCode(), typeCode, idc, amount, EUR, null, merchant, "CMP", System.currentTimeMillis() / 1000)
        wearable.movements += operation
        operations += operation
        return operation.operationPlayerCode
    }

    /** Takes the service away: its cards, contracts, wearables, devices and requests are gone. */
    fun deleteService(alias: String) {
        services.removeAll { it.alias == alias }
        devices.remove(alias)
        cards.clear()
        balances.clear()
        oneClickContracts.clear()
        oneClickRequests.clear()
        answeredOneClickRequests.clear()
        wearables.clear()
        linkedDevices.clear()
        pendingRequests.clear()
        operations.clear()
        consents.clear()
    }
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
        // The other web pages the More menu and the deep links open (promotions, FAQs, merchants, banks).
        serviceParameters["wpu"] = "http://localhost:8080/promotions"
        serviceParameters["wfu"] = "http://localhost:8080/faqs"
        serviceParameters["wemu"] = "http://localhost:8080/merchants"
        serviceParameters["webu"] = "http://localhost:8080/banks"
        // "eapik": the key of the marketing push service (its library's stand-in records it), for its
        // gamification and marketing notifications.
        serviceParameters["eapik"] = "local-marketing-push"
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

    //region approvals
    /** When each approval request (SCA purchase, SAM SCA, associator) stops waiting for an answer, in seconds. */
    val approvalExpiries = mutableMapOf<String, Long>()
    /** The card the holder tied to each associator request it accepted. */
    val associatedCards = mutableMapOf<String, String>()

    init {
        val now = System.currentTimeMillis() / 1000
        listOf(
            Operation(nextCode(), STRONG_CUSTOMER_AUTHENTICATION, "00000000000000000001", 4_999, EUR, null, "Loja Online", "PND", now),
            Operation(nextCode(), SAM_STRONG_CUSTOMER_AUTHENTICATION, "00000000000000000001", 12_000, EUR, null, "Banco Exemplo", "PND", now),
            Operation(nextCode(), ASSOCIATOR_AUTHENTICATION, null, 0, EUR, null, "Operador Exemplo", "PND", now)
        ).forEach {
            operations += it
            approvalExpiries[it.operationPlayerCode] = now + 600
        }
    }

    /**
     * Answers the pending approval of the given type: accepting asks the holder's PIN (and, for an associator
     * request, one of the holder's cards); an answer after the expiry finds the request expired.
     */
    fun answerApproval(operationPlayerCode: String?, operationTypeCode: Int, accept: Boolean, pin: String? = null, idc: String? = null): String {
        val operation = operations.firstOrNull { it.operationPlayerCode == operationPlayerCode && it.operationTypeCode == operationTypeCode }
            ?: return "175"
        if (operation.statusCode != "PND") return "027"
        if (System.currentTimeMillis() / 1000 >= (approvalExpiries[operation.operationPlayerCode] ?: Long.MAX_VALUE)) {
            operation.statusCode = "EXP"
            return "177"
        }
        if (accept) {
            if (pin != this.pin) return "015"
            if (operationTypeCode == ASSOCIATOR_AUTHENTICATION) {
                val card = cardByIdc(idc)?.takeIf { it.cardAssocState == "2" } ?: return "008"
                associatedCards[operation.operationPlayerCode] = card.idc
            }
        }
        operation.statusCode = if (accept) "CMP" else "REJ"
        return "000"
    }

    /** What each SAM authentication request shows the holder: its description and its key/value rows, in order. */
    val samPayloads = mutableMapOf<String, Pair<String, List<Pair<String, String>>>>()

    init {
        operations.first { it.operationTypeCode == SAM_STRONG_CUSTOMER_AUTHENTICATION }.let {
            samPayloads[it.operationPlayerCode] = "O Banco Exemplo pede a sua autorização" to
                listOf("Entidade" to "Banco Exemplo", "Operação" to "Adesão a débito direto", "Montante" to "120,00 EUR")
        }
    }
    //endregion

    //region onboarding with SCA
    /** A bank of the service; apiState "0": not authorised, "1": no bank interface, "2": the bank authenticates its holder (SCA). */
    class Bank(val code: String, val name: String, val apiState: String, val logoUrl: String, val appUrl: String, val homeBankingUrl: String)

    val banks = listOf(
        Bank("0001", "Banco Exemplo", "2", "https://banks.example/0001/logo.png", "bancoexemplo://sca", "https://bancoexemplo.example/homebanking"),
        Bank("0002", "Caixa Modelo", "1", "https://banks.example/0002/logo.png", "", ""),
        Bank("0003", "Banco Fechado", "0", "https://banks.example/0003/logo.png", "", "")
    )
    /** The tokens a bank gave after authenticating its holder: for creating the service on an alias, or (alias null) for adding a card. */
    val scaTokens = mutableMapOf<String, String?>()

    fun issueScaToken(alias: String?): Pair<String, String?> {
        if (alias != null && alias.isBlank()) return "011" to null
        val token = "SCA%016x".format(random.nextLong())
        scaTokens[token] = alias
        return "000" to token
    }

    /** The bank adds the holder's card for a token it gave for adding a card; answers the card's idc. */
    fun createBankInstrument(token: String?, pin: String?): Pair<String, String?> {
        if (token == null || !scaTokens.containsKey(token) || scaTokens[token] != null) return "055" to null
        if (pin != this.pin) return "015" to null
        scaTokens.remove(token)
        val cardNumber = (1..16).joinToString("") { random.nextInt(10).toString() }
        return "000" to addCard(cardNumber).idc
    }
    //endregion

    //region virtual cards, withdrawals, ATM and donations
    private val MBNET = 500
    private val ATM_AUTHENTICATION = 372
    private val DONATE = 414
    /** Seconds a withdrawal code lives. */
    val WITHDRAWAL_TTL = 3_600
    /** A virtual card made from a card: its limit, what is left of it, its expiry and its movements. */
    class VirtualCard(
        val id: String,
        val idc: String,
        val temporaryPanId: String,
        val pan: String,
        val securityCode: String,
        /** Epoch milliseconds, as the app's screens read it (a month later the card is no longer valid). */
        val expirationDate: String,
        val limit: Int,
        var remaining: Int,
        val description: String?,
        val type: Int,
        val currencyCode: Int,
        val issued: Long,
        val movements: MutableList<FinancialOperationHistoryObject> = mutableListOf()
    )

    /** A withdrawal code: its amount stays held from the card's balance while it is active (ACT), as the app reads a live code. */
    class Withdrawal(
        val operationPlayerCode: String,
        val code: String,
        val idc: String,
        val amount: Int,
        val currencyCode: Int,
        val participantAlias: String?,
        val expiresAt: Long,
        var statusCode: String
    )

    /** An ATM that shows a QR code to be unlocked from the app; unlockedByIdc is the card it was opened for. */
    class Atm(val qrCode: String, val location: String, var unlockedByIdc: String? = null)

    class Donation(
        val operationPlayerCode: String,
        val organizationCode: String,
        val idc: String,
        val amount: Int,
        val currencyCode: Int,
        val nif: String?,
        val date: Long,
        val receipt: MbwayFileObject
    )

    val virtualCards = mutableListOf<VirtualCard>()
    val withdrawals = mutableListOf<Withdrawal>()
    val atms = mutableListOf<Atm>()
    val organisations = mutableListOf<PaymentEntityObject>()
    /** What each organisation received, in cents. */
    val organisationBalances = mutableMapOf<String, Int>()
    val donations = mutableListOf<Donation>()

    init {
        val now = System.currentTimeMillis() / 1000
        virtualCards += VirtualCard("VC000000000001", "00000000000000000001", "TP000000000001", "4176661234567890", "123",
            expiry(now, 6), 10_000, 7_450, "Compras online", 0, EUR, now - 10 * 86_400).apply {
            movements += movement(1_550, "Livraria Online", now - 5 * 86_400)
            movements += movement(1_000, "Streaming TV", now - 2 * 86_400)
        }
        atms += Atm("ATM#PT#000123#LISBOA-BAIXA", "Rua Augusta 100, Lisboa")
        atms += Atm("ATM#PT#000456#PORTO-ALIADOS", "Avenida dos Aliados 20, Porto")
        organisations += organisation("ORG001", "Banco Alimentar", "213000001", 1)
        organisations += organisation("ORG002", "Cruz Vermelha", "213000002", 2)
        organisations += organisation("ORG003", "Abrigo Animal", "213000003", 3)
        // The server's setting "wfau" (JsonTags.kWebViewFindATMURL): the ATM map page, served on this machine.
        serviceParameters["wfau"] = "http://localhost:8080/atm-map.html"
        // The server's switches for withdrawal codes ("iwmbwa") and card-less ATM use ("aafs").
        serviceParameters["iwmbwa"] = "1"
        serviceParameters["aafs"] = "1"
        // The server's switch for the card balance shown on success and error screens ("iegabbc").
        serviceParameters["iegabbc"] = "1"
        // The server's text for a withdrawal code shared by SMS or another app ("wmbwst").
        serviceParameters["wmbwst"] = "Levantamento de <!AMOUNT!> <!CURRENCY_CODE!> num multibanco com o código <!CODE!>"
    }

    private fun expiry(now: Long, months: Int): String {
        val calendar = java.util.Calendar.getInstance().apply { timeInMillis = now * 1000; add(java.util.Calendar.MONTH, months) }
        return calendar.timeInMillis.toString()
    }

    /** A movement of a virtual card on the date (seconds); it carries the date in milliseconds, as the app reads it. */
    private fun movement(amount: Int, merchant: String, date: Long) = FinancialOperationHistoryObject().apply {
        financialOperationTypeCode = MBNET
        this.amount = amount
        signalC = "-"
        this.date = date * 1000
        currencyCode = EUR
        this.merchant = MerchantObject().apply { mrchtNm = merchant }
        operationDisplayName = merchant
    }

    private fun organisation(code: String, name: String, contacts: String, category: Int) = PaymentEntityObject().apply {
        paymentEntityCode = code
        paymentEntityName = name
        paymentEntityContacts = contacts
        paymentEntityType = "DNT"
        paymentEntityShowIndicator = true
        paymentEntityCategoryCode = category
        paymentEntityUrgencyFlag = false
    }

    /** Makes a virtual card from the card, taking its limit from what is left of the card's daily virtual-card amount. */
    fun createVirtualCard(idc: String?, pin: String?, limit: Int, description: String?, validUntil: Long?, type: Int, currencyCode: Int): Pair<String, VirtualCard?> {
        if (pin != this.pin) return "015" to null
        val card = cardByIdc(idc) ?: return "008" to null
        if (limit <= 0 || limit > (virtualCardAmountsLeft[card.idc] ?: 0)) return "167" to null
        val now = System.currentTimeMillis() / 1000
        val until = validUntil?.takeIf { it > now } ?: (now + 30 * 86_400L)
        val months = ((until - now) / (30 * 86_400L)).toInt()
        val id = "VC%012d".format(virtualCards.size + 1L + lastCode)
        val pan = "417666" + (1..10).joinToString("") { random.nextInt(10).toString() }
        val virtualCard = VirtualCard(id, card.idc, "TP" + id.drop(2), pan, "%03d".format(random.nextInt(1000)),
            expiry(now, months), limit, limit, description, type, currencyCode, now)
        virtualCardAmountsLeft[card.idc] = (virtualCardAmountsLeft[card.idc] ?: 0) - limit
        virtualCards += virtualCard
        operations += Operation(nextCode(), MBNET, card.idc, limit, currencyCode, null, description, "CMP", now)
        return "000" to virtualCard
    }

    fun virtualCard(id: String?, temporaryPanId: String?): VirtualCard? =
        virtualCards.firstOrNull { it.id == id || (temporaryPanId != null && it.temporaryPanId == temporaryPanId) }

    /** A shop charges the virtual card: refused once the amount passes what is left of its limit. */
    fun chargeVirtualCard(pan: String, amount: Int, merchant: String): String {
        val virtualCard = virtualCards.firstOrNull { it.pan == pan } ?: return "008"
        if (amount > virtualCard.remaining) return "178"
        virtualCard.remaining -= amount
        virtualCard.movements += movement(amount, merchant, System.currentTimeMillis() / 1000)
        return "000"
    }

    /** A cancelled virtual card is gone and can no longer be charged. */
    fun cancelVirtualCard(id: String?, temporaryPanId: String?, pin: String?): String {
        if (pin != this.pin) return "015"
        val virtualCard = virtualCard(id, temporaryPanId) ?: return "008"
        virtualCards.remove(virtualCard)
        return "000"
    }

    /** Pending codes past their time to live expire and give their amount back to the card. */
    fun expireWithdrawals() {
        val now = System.currentTimeMillis() / 1000
        withdrawals.filter { it.statusCode == "ACT" && it.expiresAt <= now }.forEach { release(it, "EXP") }
    }

    private fun release(withdrawal: Withdrawal, statusCode: String) {
        withdrawal.statusCode = statusCode
        balances[withdrawal.idc] = (balances[withdrawal.idc] ?: 0) + withdrawal.amount
        operations.firstOrNull { it.operationPlayerCode == withdrawal.operationPlayerCode }?.statusCode = statusCode
    }

    /**
     * Reserves the amount on the card and issues a code for an ATM. Shared with an alias that has
     * no service, the code is still issued and answered with "194", to be sent by SMS.
     */
    fun generateWithdrawalCode(idc: String?, pin: String?, amount: Int, currencyCode: Int, participantAlias: String?): Pair<String, Withdrawal?> {
        if (pin != this.pin) return "015" to null
        val card = cardByIdc(idc) ?: return "008" to null
        if (amount <= 0) return "192" to null
        expireWithdrawals()
        if ((balances[card.idc] ?: 0) < amount) return "178" to null
        val now = System.currentTimeMillis() / 1000
        val withdrawal = Withdrawal(nextCode(), (1..10).joinToString("") { random.nextInt(10).toString() }, card.idc, amount,
            currencyCode, participantAlias, now + WITHDRAWAL_TTL, "ACT")
        balances[card.idc] = (balances[card.idc] ?: 0) - amount
        withdrawals += withdrawal
        operations += Operation(withdrawal.operationPlayerCode, if (participantAlias == null) 166 else 167, card.idc, amount,
            currencyCode, participantAlias, null, "ACT", now)
        val hasService = participantAlias == null || participantAlias == holder.alias || contacts.any { it.aliasName == participantAlias }
        return (if (hasService) "000" else "194") to withdrawal
    }

    fun cancelWithdrawalCode(operationPlayerCode: String?): String {
        expireWithdrawals()
        val withdrawal = withdrawals.firstOrNull { it.operationPlayerCode == operationPlayerCode } ?: return "175"
        return when (withdrawal.statusCode) {
            "ACT" -> "000".also { release(withdrawal, "CAN") }
            "EXP" -> "177"
            else -> "175"
        }
    }

    /** The ATM pays the code out: the held amount leaves the card for good. */
    fun useWithdrawalCode(code: String, amount: Int): String {
        expireWithdrawals()
        val withdrawal = withdrawals.firstOrNull { it.code == code && it.statusCode == "ACT" } ?: return "175"
        if (withdrawal.amount != amount) return "192"
        withdrawal.statusCode = "CMP"
        operations.firstOrNull { it.operationPlayerCode == withdrawal.operationPlayerCode }?.statusCode = "CMP"
        return "000"
    }

    fun atmByQrCode(qrCode: String?): Atm? = atms.firstOrNull { it.qrCode == qrCode }

    fun unlockAtm(qrCode: String?, idc: String?, pin: String?): String {
        if (pin != this.pin) return "015"
        val card = cardByIdc(idc) ?: return "008"
        val atm = atmByQrCode(qrCode) ?: return "SDK012"
        atm.unlockedByIdc = card.idc
        operations += Operation(nextCode(), ATM_AUTHENTICATION, card.idc, 0, EUR, null, atm.location, "CMP", System.currentTimeMillis() / 1000)
        return "000"
    }

    /** Moves the amount from the card to the organisation; the NIF given goes on the receipt. */
    fun donate(idc: String?, pin: String?, organizationCode: String?, amount: Int, currencyCode: Int, nif: String?): Pair<String, Donation?> {
        if (pin != this.pin) return "015" to null
        val card = cardByIdc(idc) ?: return "008" to null
        val organisation = organisations.firstOrNull { it.paymentEntityCode == organizationCode } ?: return "027" to null
        if (amount <= 0) return "192" to null
        if ((balances[card.idc] ?: 0) < amount) return "178" to null
        val now = System.currentTimeMillis() / 1000
        balances[card.idc] = (balances[card.idc] ?: 0) - amount
        organisationBalances[organisation.paymentEntityCode] = (organisationBalances[organisation.paymentEntityCode] ?: 0) + amount
        val operationPlayerCode = nextCode()
        val lines = listOfNotNull("Donativo a ${organisation.paymentEntityName}", "Valor: %d,%02d EUR".format(amount / 100, amount % 100),
            "Cartao: ${card.maskedPan}", nif?.let { "NIF: $it" }, "Operacao: $operationPlayerCode")
        val receipt = MbwayFileObject().apply {
            fileCode = "F$operationPlayerCode"
            fileTypeCode = "RCP"
            fileCreationDate = now
            fileData = pdf(lines)
        }
        val donation = Donation(operationPlayerCode, organisation.paymentEntityCode, card.idc, amount, currencyCode, nif, now, receipt)
        donations += donation
        operations += Operation(operationPlayerCode, DONATE, card.idc, amount, currencyCode, null, organisation.paymentEntityName, "CMP", now)
        return "000" to donation
    }

    /** A one-page PDF with the lines of text. */
    private fun pdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { i, line -> "BT /F1 12 Tf 50 ${780 - 20 * i} Td (${line.replace("(", "\\(").replace(")", "\\)")}) Tj ET" }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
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

    //endregion

    //region payments
    /** A payment a merchant asked for (dynamic QR code at the till, purchase request sent to the phone, in-app order). */
    class MerchantRequest(
        val operationPlayerCode: String,
        val operationTypeCode: Int,
        val merchantName: String,
        val amount: Int,
        val currencyCode: Int,
        val description: String?
    )

    /** A product sold through a printed (static) QR code; stock goes down with each purchase. */
    class StaticProduct(
        val qrCode: String,
        val merchantName: String,
        val merchantContact: String,
        val productName: String,
        val price: Int,
        val shipping: Int,
        var stock: Int,
        val multipleUnits: Boolean,
        /** The merchant's terms of sale, when it has them. */
        val termsUrl: String? = null
    )

    /** The merchant requests still waiting for the holder's answer. */
    val merchantRequests = mutableListOf<MerchantRequest>()
    /** The dynamic QR codes shown by merchants: code read by the phone, operation it pays. */
    val dynamicQRCodes = mutableMapOf<String, String>()
    val staticProducts = mutableListOf<StaticProduct>()
    /** The static-QR purchases read and not yet answered: operation code, product. */
    val staticPurchases = mutableMapOf<String, StaticProduct>()
    /** What the purchase form gave the merchant: the buyer, the NIF and the addresses (lines, postal code, city). */
    class StaticOrderBuyer(val firstName: String?, val lastName: String?, val nif: String?, val email: String?, val phone: String?,
                           val shippingAddress: List<String?>?, val billingAddress: List<String?>?)

    /** A static-QR purchase paid: its order id, what was bought and for whom. */
    class StaticOrder(val orderId: String, val product: StaticProduct, val quantity: Int, val buyer: StaticOrderBuyer?)

    /** The static-QR purchases paid: operation code, order. */
    val staticOrders = mutableMapOf<String, StaticOrder>()
    /** The operation type codes of the purchases. */
    val purchaseTypeCode = 22
    val purchaseNfcTypeCode = 184
    val purchaseQRCodeTypeCode = 192
    val purchaseStaticQRCodeTypeCode = 473
    /** Ordered inside a merchant's app: a purchase; a payment to the state. */
    val purchaseInAppTypeCode = 157
    val stateInAppPaymentTypeCode = 164
    val purchaseTypeCodes get() = listOf(purchaseTypeCode, purchaseNfcTypeCode, purchaseQRCodeTypeCode, purchaseStaticQRCodeTypeCode,
        purchaseInAppTypeCode, stateInAppPaymentTypeCode)
    /** The operation type codes of an authorization: a merchant's hold on an amount (a hotel's, a car rental's), asked on the phone or in its app. */
    val authorizationTypeCode = 24
    val authorizationInAppTypeCode = 158
    val authorizationTypeCodes get() = listOf(authorizationTypeCode, authorizationInAppTypeCode)
    /** Up to this amount (cents) a QR or contactless payment needs no PIN. */
    var noPinLimit = 2_000

    init {
        staticProducts += StaticProduct("MBWAYSQR:LIVRARIA-CENTRAL:0001", "Livraria Central", "912000100", "Livro de receitas",
            1_500, 300, 3, true, "https://merchants.example/livraria-central/termos")
        staticProducts += StaticProduct("MBWAYSQR:CAFE-AVENIDA:0001", "Café Avenida", "912000200", "Cabaz de café",
            2_400, 0, 10, false)
    }

    /** The key of the HMACs in the charities' QR codes, handed to the app in the settings ("qrhk", hex). */
    init {
        serviceParameters["qrhk"] = (1..32).joinToString("") { "%02X".format(random.nextInt(256)) }
    }

    /** The QR code a charity shows: the HMAC of its entity code, under the settings' key. */
    fun issueCharityQRCode(organisationCode: String): String {
        val mac = javax.crypto.Mac.getInstance("HmacSHA256")
        mac.init(javax.crypto.spec.SecretKeySpec(serviceParameters["qrhk"]!!.chunked(2).map { it.toInt(16).toByte() }.toByteArray(), "HmacSHA256"))
        return CHARITY_QR_CODE_PREFIX + mac.doFinal(organisationCode.toByteArray()).joinToString("") { "%02X".format(it) }
    }

    /** A merchant's till asks for a QR code to be paid with the amount; answers the code it shows. */
    fun issueDynamicQRCode(merchantName: String, amount: Int): String {
        val request = MerchantRequest(nextCode(), purchaseQRCodeTypeCode, merchantName, amount, EUR, null)
        merchantRequests += request
        return "MBWAYDQR:${request.operationPlayerCode}".also { dynamicQRCodes[it] = request.operationPlayerCode }
    }

    /**
     * A merchant sends a purchase request to the holder's phone; answers its operation code. Until
     * answered it is a pending activity of the holder, inactive ("INA") until the holder accepts it.
     */
    fun requestPurchase(merchantName: String, amount: Int, description: String?, operationTypeCode: Int = purchaseTypeCode): String {
        val request = MerchantRequest(nextCode(), operationTypeCode, merchantName, amount, EUR, description).also { merchantRequests += it }
        pendingRequests += Operation(request.operationPlayerCode, operationTypeCode, null, amount, EUR, merchantName, description, "INA",
            System.currentTimeMillis() / 1000)
        return request.operationPlayerCode
    }

    /** The merchant request is answered: it leaves the requests waiting and the pending activities. */
    fun answered(request: MerchantRequest) {
        merchantRequests.remove(request)
        pendingRequests.removeAll { it.operationPlayerCode == request.operationPlayerCode }
    }

    fun merchantRequest(operationPlayerCode: String?): MerchantRequest? =
        merchantRequests.firstOrNull { it.operationPlayerCode == operationPlayerCode }

    /**
     * Takes the amount from the card's balance and records the payment; answers the status and the
     * operation code ("015" wrong PIN, "008" unknown card, "178" balance too low).
     */
    fun pay(idc: String?, pin: String?, amount: Int, operationTypeCode: Int, merchantName: String, description: String?,
            operationPlayerCode: String = nextCode()): Pair<String, String?> {
        if (pin != this.pin) return "015" to null
        val card = cardByIdc(idc) ?: return "008" to null
        val balance = balances[card.idc] ?: 0
        if (amount > balance) return "178" to null
        balances[card.idc] = balance - amount
        operations += Operation(operationPlayerCode, operationTypeCode, card.idc, amount, EUR, merchantName, description, "CMP",
            System.currentTimeMillis() / 1000)
        return "000" to operationPlayerCode
    }

    fun operation(operationPlayerCode: String?): Operation? = operations.firstOrNull { it.operationPlayerCode == operationPlayerCode }
    //endregion

    //region transfer
    /** A transfer whose fees were asked, waiting for the holder's PIN; keyed by its operation code. */
    class PreparedTransfer(val idc: String, val alias: String?, val idcDestination: String?, val amount: Int, val currencyCode: Int)

    /** A share of a request (or of a bill split) that the counterpart still has to pay. */
    class Share(val operation: Operation, val splitCode: String?) {
        var lastRemindDate = 0L
    }

    val preparedTransfers = mutableMapOf<String, PreparedTransfer>()
    val shares = mutableListOf<Share>()
    /** The bill splits in which the holder pays a share too, by the holder's operation code. */
    val splitsWithOwner = mutableSetOf<String>()
    /** The data shown in each request-money QR code still open, by operation code. */
    val qrCodes = mutableMapOf<String, String>()
    /** The GIF sent with a transfer, by the transfer's operation code. */
    val transferGifs = mutableMapOf<String, String>()
    /** The card the holder chose to pay a scanned QR code with (at the scan, or later on its summary), by operation code. */
    val qrPayers = mutableMapOf<String, String>()

    /** Whether the alias has an active service, i.e. is a user of the service. */
    fun hasService(alias: String?): Boolean =
        alias != null && (serviceByAlias(alias)?.created == true || contacts.any { it.aliasName == alias })

    fun contactName(alias: String?): String? = contacts.firstOrNull { it.aliasName == alias }?.name

    private fun activeCard(idc: String?): CardObject? = cardByIdc(idc)?.takeIf { it.cardAssocState == "2" }

    /**
     * The fee a payment from the card to the alias (or to the card idcDestination) bears: "SAME_BANK" when the destination
     * is at the card's bank (an IBAN's bank code follows PT50), else "OTHER_BANK"; with that fee and its tax stamp.
     */
    fun feeFor(idc: String, alias: String?, idcDestination: String?): Triple<String, Int, Int> {
        fun bank(card: String?) = cardByIdc(card)?.accountObject?.iban?.substring(4, 8)
        val destinationBank = if (idcDestination != null) bank(idcDestination) else contactBanks[alias]
        val card = feesOf(idc)
        return if (destinationBank != null && destinationBank == bank(idc)) Triple("SAME_BANK", card.sameBank, card.taxStampSameBank)
        else Triple("OTHER_BANK", card.otherBank, card.taxStampOtherBank)
    }

    /** Takes the amount and the fee that applies (feeFor) from the card's balance: which fee applied, or null (the balance is short, nothing taken). */
    fun charge(idc: String, amount: Int, alias: String?, idcDestination: String?): String? {
        val (appliedFee, fee, taxStamp) = feeFor(idc, alias, idcDestination)
        val balance = balances[idc] ?: 0
        if (balance < amount + fee + taxStamp) return null
        balances[idc] = balance - amount - fee - taxStamp
        return appliedFee
    }

    /** Checks the sender's card, the receiver and the amount; keeps the transfer until it is confirmed. */
    fun prepareTransfer(idc: String?, alias: String?, idcDestination: String?, amount: Int, currencyCode: Int): Pair<String, String?> {
        val card = activeCard(idc) ?: return "008" to null
        if (idcDestination != null) {
            if (activeCard(idcDestination) == null || idcDestination == idc) return "008" to null
        } else if (!hasService(alias)) return "194" to null
        // A verified card of a holder who uses Verified for transfers has the Verified limit ("nmpa").
        val verified = card.verified == true && serviceParameters["bps"] == "ACT" && serviceParameters["bpp2pi"] == "1"
        val limit = if (verified) serviceParameters["nmpa"]?.toIntOrNull() ?: 2_500_000 else card.cardInhibitionParameters?.maxP2PLimit ?: Int.MAX_VALUE
        if (amount <= 0 || amount > limit) return "120" to null
        val code = nextCode()
        preparedTransfers[code] = PreparedTransfer(card.idc, alias, idcDestination, amount, currencyCode)
        return "000" to code
    }

    /** Moves the money of a prepared transfer: the sender card's balance goes down by it and the fee that applies, an own card's up. */
    fun confirmTransfer(operationCode: String?, pin: String?, description: String?, gifCode: String? = null): Pair<String, String?> {
        if (pin != this.pin) return "015" to null
        val transfer = preparedTransfers[operationCode] ?: return "050" to null
        if (!gifCode.isNullOrEmpty() && gifs.none { it.animatedGIFInfo?.gifCode == gifCode }) return "375" to null
        val appliedFee = charge(transfer.idc, transfer.amount, transfer.alias, transfer.idcDestination) ?: return "178" to null
        preparedTransfers.remove(operationCode)
        transfer.idcDestination?.let { balances[it] = (balances[it] ?: 0) + transfer.amount }
        val type = if (transfer.idcDestination != null) TRANSFER_IN_SERVICE else P2P_TRANSFER
        val done = Operation(nextCode(), type, transfer.idc, transfer.amount, transfer.currencyCode,
            transfer.alias ?: transfer.idcDestination, description, "CMP", System.currentTimeMillis() / 1000).also { it.appliedFee = appliedFee }
        operations += done
        if (!gifCode.isNullOrEmpty()) transferGifs[done.operationPlayerCode] = gifCode
        return "000" to done.operationPlayerCode
    }

    /**
     * Asks each alias for its amount; every share is pending at its payer until paid, declined or cancelled. A bill split's
     * ownerAmount is the holder's own share, counted in the split's total.
     */
    fun requestMoney(idc: String?, pin: String?, type: Int, players: List<Pair<String, Int>>, currencyCode: Int, description: String?,
                     ownerAmount: Int? = null): Pair<String, String?> {
        // The app asks no PIN for a request (it sends an empty one); a PIN that is sent must be the holder's.
        if (!pin.isNullOrEmpty() && pin != this.pin) return "015" to null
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
        if (splitCode != null && ownerAmount != null) splitsWithOwner += code
        // The holder's own request (or bill split) stays open ("ACT") while a share is still to pay.
        operations += Operation(code, type, card.idc, players.sumOf { it.second } + (ownerAmount ?: 0), currencyCode,
            players.first().first.takeIf { splitCode == null }, description, "ACT", now)
        return "000" to code
    }

    /** The shares of a request or of a bill split, by the operation code the holder got. */
    fun sharesOf(operationCode: String?): List<Share> =
        shares.filter { it.splitCode == operationCode || it.operation.operationPlayerCode == operationCode }

    /**
     * The holder cancels a request it made: its pending shares are cancelled and no longer wait for their payers. The request
     * is then cancelled; a bill split closes, complete, as the last answered share closes it (answerShare).
     */
    fun cancelRequest(operationCode: String?): String {
        val pending = sharesOf(operationCode).filter { it.operation.statusCode == "PND" }
        if (pending.isEmpty()) return "027"
        pending.forEach {
            it.operation.statusCode = "CAN"
            pendingRequests.remove(it.operation)
        }
        operations.firstOrNull { it.operationPlayerCode == operationCode }?.statusCode = if (pending.first().splitCode != null) "CMP" else "CAN"
        return "000"
    }

    /** A payer answers: paid shares credit the holder's card, declined ones are closed. */
    fun answerShare(operationCode: String?, alias: String?, paid: Boolean): String {
        val share = sharesOf(operationCode).firstOrNull { it.operation.statusCode == "PND" && (alias == null || it.operation.counterpartAlias == alias) }
            ?: return "027"
        share.operation.statusCode = if (paid) "CMP" else "REJ"
        pendingRequests.remove(share.operation)
        if (paid) share.operation.idc?.let { balances[it] = (balances[it] ?: 0) + share.operation.amount }
        // The last share answered closes the holder's request: paid, or refused by its payer ("REF"); a bill split is then complete.
        val ownCode = share.splitCode ?: share.operation.operationPlayerCode
        if (sharesOf(ownCode).none { it.operation.statusCode == "PND" })
            operations.firstOrNull { it.operationPlayerCode == ownCode }?.statusCode = if (paid || share.splitCode != null) "CMP" else "REF"
        return "000"
    }

    /** Reminds the payers still pending; a reminder to nobody pending is refused. */
    fun remind(operationCode: String?, aliases: List<String>?): String {
        val pending = sharesOf(operationCode).filter { it.operation.statusCode == "PND" && (aliases == null || it.operation.counterpartAlias in aliases) }
        if (pending.isEmpty()) return "027"
        pending.forEach { it.lastRemindDate = System.currentTimeMillis() / 1000 }
        return "000"
    }

    /** A request made to the holder (no card of the holder yet): paid from the card chosen, with the fee that applies, or declined. */
    fun answerIncomingRequest(operationCode: String?, idc: String?, pin: String?, paid: Boolean): String {
        val request = pendingRequests.firstOrNull { it.operationPlayerCode == operationCode && it.idc == null } ?: return "027"
        if (paid) {
            if (pin != this.pin) return "015"
            val card = activeCard(idc) ?: return "008"
            val appliedFee = charge(card.idc, request.amount, request.counterpartAlias, null) ?: return "178"
            operations += Operation(request.operationPlayerCode, request.operationTypeCode, card.idc, request.amount, request.currencyCode,
                request.counterpartAlias, request.description, "CMP", System.currentTimeMillis() / 1000).also { it.appliedFee = appliedFee }
        }
        pendingRequests.remove(request)
        return "000"
    }

    /** The codes of the transfers sent to the holder and accepted: they stay the sender's, not the holder's own. */
    val receivedTransfers = mutableSetOf<String>()

    /** An incoming transfer waiting for the card to receive it on: the card is credited, or the transfer goes back. A null PIN is not asked for. */
    fun answerCashout(operationCode: String?, idc: String?, pin: String?, approve: Boolean): String {
        val incoming = pendingRequests.firstOrNull { it.operationPlayerCode == operationCode && it.operationTypeCode == P2P_TRANSFER } ?: return "027"
        if (approve) {
            if (pin != null && pin != this.pin) return "015"
            val card = activeCard(idc) ?: return "008"
            balances[card.idc] = (balances[card.idc] ?: 0) + incoming.amount
            operations += Operation(incoming.operationPlayerCode, P2P_TRANSFER, card.idc, incoming.amount, incoming.currencyCode,
                incoming.counterpartAlias, incoming.description, "CMP", System.currentTimeMillis() / 1000)
            receivedTransfers += incoming.operationPlayerCode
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

    /**
     * Pays (or declines) the scanned QR request with the card chosen for it (qrPayers), with the fee that applies. The holder's
     * history keeps it as its payer's record, on that card; the requester's own record is not the holder's.
     */
    fun answerQRCodeRequest(operationCode: String?, pin: String?, paid: Boolean): String {
        val request = pendingRequests.firstOrNull { it.operationPlayerCode == operationCode && it.operationTypeCode == QR_CODE_REQUEST_MONEY } ?: return "050"
        val idc = qrPayers[operationCode]
        val payerRecord = Operation(request.operationPlayerCode, QR_CODE_REQUEST_MONEY, idc, request.amount, request.currencyCode,
            request.counterpartAlias, request.description, if (paid) "CMP" else "REJ", System.currentTimeMillis() / 1000)
        if (paid) {
            if (pin != this.pin) return "015"
            payerRecord.appliedFee = charge(idc ?: return "008", request.amount, null, request.idc) ?: return "178"
            request.idc?.let { balances[it] = (balances[it] ?: 0) + request.amount }
        }
        pendingRequests.remove(request)
        qrCodes.remove(operationCode)
        qrPayers.remove(operationCode)
        operations += payerRecord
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

    //region status texts
    /** What the server writes on the screen that shows an answer; placeholders in them, such as [AMOUNT], are filled by the app. */
    class StatusTexts(val title: String, val message: String, val actionText: String, val icon: String? = null)

    /** The texts of each status code the server has texts for; the app shows its own generic texts for the others. */
    val statusTexts = mutableMapOf(
        "000" to StatusTexts("Operação concluída", "O pedido foi tratado com sucesso.", "Concluir"),
        // The PIN keypad asks again with this message
        "015" to StatusTexts("PIN incorreto", "O PIN indicado não está correto. Tente de novo.", "Tentar de novo"),
        // The virtual card's dialog: its button opens the daily limit
        "167" to StatusTexts("O montante de [%AMOUNT%] ultrapassa o limite diário", "O montante pedido é maior do que o que resta hoje do limite diário dos cartões virtuais deste cartão.", "Alterar limite"),
        // The reset-app screen: this device's activation is gone, the app starts over
        "072" to StatusTexts("Serviço bloqueado", "O serviço foi bloqueado por segurança. Contacte o seu banco.", "Ativar de novo"),
        "103" to StatusTexts("Dispositivo desconhecido", "Este dispositivo já não está associado ao serviço. Ative a aplicação de novo.", "Ativar de novo"),
        "105" to StatusTexts("Dispositivo inválido", "Os dados deste dispositivo já não são válidos. Ative a aplicação de novo.", "Ativar de novo"),
        "107" to StatusTexts("Aplicação removida", "Esta aplicação foi removida do serviço. Ative-a de novo para a usar.", "Ativar de novo"),
        "108" to StatusTexts("Aplicação por ativar", "O serviço não reconhece a ativação desta aplicação. Ative-a de novo.", "Ativar de novo"),
        "140" to StatusTexts("Serviço bloqueado", "O serviço foi bloqueado depois de várias tentativas com o PIN errado.", "Ativar de novo"),
        "036" to StatusTexts("Serviço cancelado", "O serviço foi cancelado depois de várias tentativas com o PIN errado.", "Aderir de novo"),
        "141" to StatusTexts("Serviço cancelado", "O serviço foi cancelado. Pode aderir de novo.", "Aderir de novo")
    )
    //endregion

    //region alias changes
    /** The service each pending alias change moves, by the code of its operation. */
    private val aliasChanges = mutableMapOf<String, Service>()

    /** A change of the service to the new alias waits as a pending operation (counterpart: the new alias) with its SMS code. */
    private fun requestAliasChange(service: Service, newAlias: String) {
        pendingRequests.removeAll { aliasChanges[it.operationPlayerCode] === service }
        aliasChanges.values.removeAll { it === service }
        val code = issueCode(newAlias, 7, "Código de confirmação do número: %s")
        pendingRequests += Operation(code, CONFIRM_MODIFY_REGISTRATION_ALIAS, null, 0, EUR, newAlias, null, "PND",
            System.currentTimeMillis() / 1000)
        aliasChanges[code] = service
    }

    private fun pendingAliasChange(alias: String?): Operation? =
        pendingRequests.firstOrNull { it.operationPlayerCode in aliasChanges && it.counterpartAlias == alias }

    /**
     * The code sent to the new alias confirms the change (a PIN, when one is sent, must be the service's): the service,
     * its device and the holder move to the new alias and the operation is done.
     */
    private fun confirmAliasChange(operation: Operation, code: String?, pin: String?): Pair<String, String?> {
        val service = aliasChanges.getValue(operation.operationPlayerCode)
        if (!pin.isNullOrEmpty() && pin != service.pin) return "015" to null
        val issued = issuedCodes.lastOrNull { it.operationPlayerCode == operation.operationPlayerCode } ?: return "022" to null
        if (issued.code != code) return "024" to null
        issuedCodes.remove(issued)
        val newAlias = operation.counterpartAlias!!
        devices.remove(service.alias)?.let { devices[newAlias] = it }
        service.alias = newAlias
        holder.alias = newAlias
        aliasChanges.remove(operation.operationPlayerCode)
        pendingRequests.remove(operation)
        operation.statusCode = "CMP"
        operations += operation
        return "000" to devices[newAlias]
    }

    private val CONFIRM_MODIFY_REGISTRATION_ALIAS = 77
    //endregion
}
