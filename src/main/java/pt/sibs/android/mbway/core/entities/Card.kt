/*
 * Holds one payment card's data and converts it into three screen view models, fills itself from
 * an SDK CardObject, and writes itself to and reads itself from an Android Parcel.
 * toCardFromCardObject overwrites most fields in place and returns the same instance. The
 * view-model builders read those fields, and all three dereference maskedPan with !!, so it must
 * be set before any of them is called. writeToParcel and the Parcel constructor exchange values
 * strictly by position, so their sequences have to be changed together when a field is added or
 * moved.
 */
package pt.sibs.android.mbway.core.entities

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.mobileui.viewmodels.CardLimitsViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.CardOptionsViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.repositories.sdk.models.card.CardSchemeModel
import sibs.intra.sw.mbwaysdk.implementation.services.model.CardObject

/**
 * Every property is mutable and nullable with a null default, so a Card can be created empty and
 * filled in later. Because it is a data class, equals and hashCode cover every constructor
 * property, and the imageBytes Array compares by reference there.
 */
data class Card(
    var cardId : Long? = null,
    var idc: String? = null,
    var name: String? = null,
    var cardAssocDate: Date? = null,
    var cardAssocState: String? = null,
    var maskedPan: String? = null,
    var imageBytes: Array<Byte>? = null,
    var expirationDate: Date? = null,
    var colorCode: String? = null,
    var cardInhibitionParameters: CardInhibitionParameters? = null,
    var cardBitmap: Bitmap? = null,
    var cardConfirmationPositions:String? = null,
    var provisioningCard : Boolean? = null,
    var cardDefaultOperations: CardDefaultOperations? = null,
    var deprecatedDefaultForPurchase : Boolean? = null,
    var oldIdc: String? = null,
    var renewedIdc: String? = null,
    var accountData: BankAccountData? = null,
    var schemes: List<CardSchemeModel>? = null,
    var isVerified: Boolean? = null
) : Parcelable {

    /**
     * Requires maskedPan and cardInhibitionParameters to be non-null, and either one missing
     * throws NullPointerException at its !! below. With addBitmap false, cardBitmap is never
     * assigned, so the view model keeps whatever initial value CardViewModel gives it.
     */
    fun toCardViewModel(addBitmap: Boolean = true): CardViewModel {
        return CardViewModel().apply {
            idc = this@Card.idc
            cardExpirationdate = this@Card.expirationDate
            if (addBitmap)
                cardBitmap = this@Card.cardBitmap
            // Converts the boxed Array<Byte> into a primitive ByteArray, and a null array stays
            // null.
            imageBytes = this@Card.imageBytes?.toByteArray()
            colorCode = this@Card.colorCode
            maskedPan = this@Card.maskedPan!!
            cardName = this@Card.name
            maxP2PLimit = this@Card.cardInhibitionParameters!!.maxP2PLimit
            cardAssocState = this@Card.cardAssocState
            accountData = this@Card.accountData
            isVerified = this@Card.isVerified
        }
    }

    fun toCardLimitsViewMode(): CardLimitsViewModel {
        return CardLimitsViewModel().apply {
            idc = this@Card.idc
            name = this@Card.name
            cardBitmap = this@Card.cardBitmap
            maskedPan = this@Card.maskedPan!!
            // Unlike toCardViewModel, this builder tolerates missing inhibition parameters: limit
            // and currencyCode simply become null.
            limit = this@Card.cardInhibitionParameters?.maxP2PLimit
            currencyCode = this@Card.cardInhibitionParameters?.currencyCode
            // Comparing with true turns both a missing parameter object and a null flag into
            // false.
            canUseMBNET = this@Card.cardInhibitionParameters?.isAllowedToCreateVirtualCards == true
            allowToHaveMBWAY = this@Card.cardInhibitionParameters?.isAllowedToHaveMBWAY == true
        }
    }

    fun toCardOptionsViewModel(): CardOptionsViewModel {
        return CardOptionsViewModel().apply {
            idc = this@Card.idc
            name = this@Card.name
            cardBitmap = this@Card.cardBitmap
            maskedPan = this@Card.maskedPan!!
            // maskedIban is assigned only when account data exists, and otherwise it keeps the
            // view model's initial value.
            this@Card.accountData?.let { maskedIban = BankAccountData.getMaskedIban(it) }
            expirationDate = this@Card.expirationDate
            // Without default-operation data, none of the four default flags are assigned.
            this@Card.cardDefaultOperations?.let {
                isDefaultForTransfers = it.isDefaultForTransfers
                isDefaultForNFCPurchases = it.isDefaultForNFCPurchases
                isDefaultForQRCodePurchases = it.isDefaultForQRCodePurchases
                isDefaultForMbWayPurchases = it.isDefaultForMbWayPurchases
            }
            oldIdc = this@Card.oldIdc
            isVerified = this@Card.isVerified
        }
    }

    // Schemes are not part of the parcel and are left null.
    constructor(source: Parcel) : this(
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readString(),
        source.readString(),
        source.readSerializable() as Date?,
        source.readString(),
        source.readString(),
        source.createByteArray()?.toTypedArray(),
        source.readSerializable() as Date?,
        source.readString(),
        source.readParcelable<CardInhibitionParameters>(CardInhibitionParameters::class.java.classLoader),
        source.readParcelable<Bitmap>(Bitmap::class.java.classLoader),
        source.readString(),
        source.readValue(Boolean::class.java.classLoader) as Boolean,
        source.readParcelable<CardDefaultOperations>(CardDefaultOperations::class.java.classLoader),
        source.readValue(Boolean::class.java.classLoader) as Boolean,
        source.readString(),
        source.readString(),
        source.readValue(BankAccountData::class.java.classLoader) as BankAccountData?,
        null,
        source.readValue(Boolean::class.java.classLoader) as Boolean
    )

    /**
     * Returns zero, so no special content flags are reported for this parcel.
     */
    override fun describeContents() = 0

    /**
     * Writes the fields in a fixed sequence that the Parcel constructor consumes by position.
     * Nullable values go through writeValue or the null-aware writers, so an absent field still
     * takes up its slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(cardId)
        writeString(idc)
        writeString(name)
        writeSerializable(cardAssocDate)
        writeString(cardAssocState)
        writeString(maskedPan)
        writeByteArray(imageBytes?.toByteArray())
        writeSerializable(expirationDate)
        writeString(colorCode)
        writeParcelable(cardInhibitionParameters, 0)
        writeParcelable(cardBitmap, 0)
        writeString(cardConfirmationPositions)
        writeValue(provisioningCard)
        writeValue(cardDefaultOperations)
        writeValue(deprecatedDefaultForPurchase)
        writeValue(oldIdc)
        writeValue(renewedIdc)
        writeParcelable(accountData, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
            override fun createFromParcel(source: Parcel): Card = Card(source)
            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
        }
    }

    /**
     * Overwrites this instance's fields from the SDK object and returns this same instance, not a
     * copy. cardId, cardBitmap, cardConfirmationPositions and renewedIdc are not touched and keep
     * their earlier values. card.cardInhibitionParameters is dereferenced directly, so it must be
     * non-null.
     */
    fun toCardFromCardObject(card: CardObject): Card {
        idc = card.idc
        name = card.name
        cardAssocState = card.cardAssocState
        // SDK timestamps are scaled by SDKUtils.timestampMultiplier before they become a Date. For
        // example, a raw value t yields Date(t * timestampMultiplier), which Date reads as
        // milliseconds since the epoch.
        cardAssocDate = Date(card.cardAssocDate * SDKUtils.timestampMultiplier)
        maskedPan = card.maskedPan
        imageBytes = card.imageBytes.toTypedArray()
        expirationDate = Date(card.expirationDate * SDKUtils.timestampMultiplier)
        colorCode = card.colorCode
        cardInhibitionParameters = CardInhibitionParameters().apply {
            isAllowedToHaveMBWAY = card.cardInhibitionParameters.isIsAllowedToHaveMBWAY
            allowedToWithdrawalMBWAY = card.cardInhibitionParameters.isIsAllowedToWithdrawalMBWAY
            allowedToMakePublicSectorPayments = card.cardInhibitionParameters.isIsAllowedToMakePublicSectorPayments
            allowedToUseNFC = card.cardInhibitionParameters.isIsAllowedToUseNFC
            allowedToMakeTransfers = card.cardInhibitionParameters.isIsAllowedToMakeTransfers
            allowedToReceiveTransfers = card.cardInhibitionParameters.isIsAllowedToReceiveTransfers
            maxP2PLimit = card.cardInhibitionParameters.maxP2PLimit
            isAllowedToCreateVirtualCards = card.cardInhibitionParameters.isIsAllowedToCreateVirtualCards
            unauthorizedAliasTypesCodeList = card.cardInhibitionParameters.unauthorizedAliasTypesCodeList
            qrcodeMaxAmountAllowed = card.cardInhibitionParameters.qrcodeMaxAmountAllowed
            allowedToGetABalance = card.cardInhibitionParameters.allowedToGetABalance
            currencyCode = card.cardInhibitionParameters.currencyCode
            // This sets the Card's own provisioningCard, not a field of the inhibition parameters,
            // even though it sits inside this apply block; the this@Card label makes that receiver
            // explicit.
            this@Card.provisioningCard = card.provisioningCard
            allowedToMakeDonations = card.cardInhibitionParameters.isIsAllowedToDonate
            allowedToLoyaltyProgrammeAdherence = card.cardInhibitionParameters.isAllowedToLoyaltyProgrammeAdherence
            allowedToUseOneClick = card.cardInhibitionParameters.isAllowedToMakeOneClickContracts
            allowedToHaveWearables = card.cardInhibitionParameters.allowedToHaveWearables
        }
        // A missing cardDefaultOperationsObject, or a null flag inside it, gives false for that
        // default, so this object is always created with four concrete values.
        cardDefaultOperations = CardDefaultOperations().apply {
            isDefaultForTransfers = card.cardDefaultOperationsObject?.isIsDefaultForTransfers ?: false
            isDefaultForNFCPurchases = card.cardDefaultOperationsObject?.isIsDefaultForNFCPurchases ?: false
            isDefaultForQRCodePurchases = card.cardDefaultOperationsObject?.isIsDefaultForQRCodePurchases ?: false
            isDefaultForMbWayPurchases = card.cardDefaultOperationsObject?.isIsDefaultForMbWayPurchases ?: false
        }
        deprecatedDefaultForPurchase = card.defaultForPayments
        oldIdc = card.oldIdc
        // accountData and schemes stay null when the SDK sends no account object or no scheme
        // list.
        accountData = card.accountObject?.let { BankAccountData.fromAccountObject(it) }
        schemes = card.cardSchemeObjectList?.map { CardSchemeModel(it.cardSchemeCode, it.cardSchemeDescription, it.cardSchemeIndicator) }
        // The card counts as verified only when the SDK marks it verified and its inhibition
        // parameters allow a biometrics profile. For example, verified true with
        // allowedToHaveBiometricsProfile false gives false.
        isVerified = card.verified && card.cardInhibitionParameters.allowedToHaveBiometricsProfile
        return this
    }

    /**
     * Returns the description of the first scheme flagged isDefault. The result is null when
     * schemes is null, when no scheme is default, or when that first default has a null
     * description. For example, [A(default=false), B(default=true, description "X")] returns "X".
     * Only the first default scheme is checked, even if a later default has a description.
     */
    fun getDefaultSchemeName(): String? {
        this.schemes?.let { safeSchemes ->
            val defaultScheme = safeSchemes.firstOrNull { it.isDefault }
            defaultScheme?.description?.let {
                return it
            }
        } ?: return null

        // Reached when schemes is non-null but the first default scheme is missing or has no
        // description.
        return null
    }

}
