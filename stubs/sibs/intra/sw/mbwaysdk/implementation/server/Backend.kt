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

    companion object {
        const val EUR = 9782
        const val P2P_TRANSFER = 101
        const val REQUEST_MONEY = 327
    }
}
