/*
 * Holds one virtual card's data as nullable fields and passes it between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed order, the Parcel constructor reads them
 * back in that same order, and CREATOR is the hook the platform calls to rebuild an instance. The
 * all-defaults constructor fills any subset of fields by name. toCardLimitsViewMode copies id,
 * description, masked PAN, limit and currency into a CardLimitsViewModel, getCardPANArray splits
 * the PAN into display groups, and amountsAreValid reports whether both amount fields are set.
 */
package pt.sibs.android.mbway.core.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import pt.sibs.android.mbway.mobileui.viewmodels.CardLimitsViewModel

class VirtualCard() : Parcelable {
    var virtualCardRenewalPolicy: String? = null
    var virtualCardValidity: Int? = null
    var virtualCardAmountLimit: Int? = null
    var virtualCardAmountRemaining: Int? = null
    var virtualCardCurrencyCode: Int? = null
    var virtualCardDescription: String? = null
    var virtualCardId: String? = null
    var virtualCardPAN: String? = null
    var virtualCardTemporaryPanId: String? = null
    var virtualCardExpirationDate: String? = null
    var virtualCardSecurityCode: String? = null
    var virtualCardSecurityCodeEmbossing: String? = null
    var virtualCardState: Int? = null
    var virtualCardBrandType: String? = null
    /**
     * The only field that is not a String or Int; it is parceled through Serializable rather than
     * a typed write.
     */
    var virtualCardIssueDate: Date? = null
    var virtualCardBankCode: String? = null
    var virtualCardMaskedPAN: String? = null

    /**
     * Every parameter defaults to null, so callers can pass any subset by name. It runs the empty
     * primary constructor first, then copies each argument over the matching property.
     */
    constructor(
        virtualCardRenewalPolicy: String? = null,
        virtualCardValidity: Int? = null,
        virtualCardAmountLimit: Int? = null,
        virtualCardAmountRemaining: Int? = null,
        virtualCardCurrencyCode: Int? = null,
        virtualCardDescription: String? = null,
        virtualCardId: String? = null,
        virtualCardPAN: String? = null,
        virtualCardTemporaryPanId: String? = null,
        virtualCardExpirationDate: String? = null,
        virtualCardSecurityCode: String? = null,
        virtualCardSecurityCodeEmbossing: String? = null,
        virtualCardState: Int? = null,
        virtualCardBrandType: String? = null,
        virtualCardIssueDate: Date? = null,
        virtualCardBankCode: String? = null,
        virtualCardMaskedPAN: String? = null
    ) : this() {
                this.virtualCardRenewalPolicy = virtualCardRenewalPolicy
                this.virtualCardValidity = virtualCardValidity
                this.virtualCardAmountLimit = virtualCardAmountLimit
                this.virtualCardAmountRemaining = virtualCardAmountRemaining
                this.virtualCardCurrencyCode = virtualCardCurrencyCode
                this.virtualCardDescription = virtualCardDescription
                this.virtualCardId = virtualCardId
                this.virtualCardPAN = virtualCardPAN
                this.virtualCardTemporaryPanId = virtualCardTemporaryPanId
                this.virtualCardExpirationDate = virtualCardExpirationDate
                this.virtualCardSecurityCode = virtualCardSecurityCode
                this.virtualCardSecurityCodeEmbossing = virtualCardSecurityCodeEmbossing
                this.virtualCardState = virtualCardState
                this.virtualCardBrandType = virtualCardBrandType
                this.virtualCardIssueDate = virtualCardIssueDate
                this.virtualCardBankCode = virtualCardBankCode
                this.virtualCardMaskedPAN = virtualCardMaskedPAN
    }

    /**
     * Throws NullPointerException when virtualCardMaskedPAN is null. maskedPan is filled from
     * virtualCardMaskedPAN.
     */
    fun toCardLimitsViewMode(): CardLimitsViewModel {
        val cardLimitsViewModel = CardLimitsViewModel()

        cardLimitsViewModel.idc = virtualCardId
        cardLimitsViewModel.name = virtualCardDescription
        cardLimitsViewModel.maskedPan = virtualCardMaskedPAN!!
        cardLimitsViewModel.limit = virtualCardAmountLimit
        cardLimitsViewModel.currencyCode = virtualCardCurrencyCode

        return cardLimitsViewModel
    }

    fun getCardPANArray(): List<String> {
        val formattedString = StringBuilder()
        // Five groups of 4, 4, 4, 4 and 3 '#' slots, so at most 19 PAN characters are placed and
        // any further characters are dropped.
        val numberFormat = "#### #### #### #### ###"
        var j = 0
        for (c in numberFormat.toCharArray()) {
            // Once j reaches the PAN length nothing more is appended, separators included, so the
            // result never ends in a space. A null PAN appends nothing at all.
            if (virtualCardPAN != null) if (j < virtualCardPAN!!.length) if (c == '#') {
                formattedString.append(virtualCardPAN!![j])
                ++j
            } else {
                formattedString.append(c)
            }
        }
        // Example: a 16-character PAN "1234567890123456" gives "1234 5678 9012 3456" and four
        // groups. A 4-character PAN gives one group. A null or empty PAN gives a list holding one
        // empty string.
        return formattedString.toString().split(" ")
    }

    /**
     * Reads must follow writeToParcel's order exactly, or every later field is read from the wrong
     * position. Each nullable Int comes after a flag int: 0 means null with no value following,
     * any other flag means the next int is the value.
     */
    constructor(parcel: Parcel) : this() {
        virtualCardRenewalPolicy = parcel.readString()
        if (parcel.readInt() == 0) {
            virtualCardValidity = null
        } else {
            virtualCardValidity = parcel.readInt()
        }
        if (parcel.readInt() == 0) {
            virtualCardAmountLimit = null
        } else {
            virtualCardAmountLimit = parcel.readInt()
        }
        if (parcel.readInt() == 0) {
            virtualCardAmountRemaining = null
        } else {
            virtualCardAmountRemaining = parcel.readInt()
        }
        if (parcel.readInt() == 0) {
            virtualCardCurrencyCode = null
        } else {
            virtualCardCurrencyCode = parcel.readInt()
        }
        virtualCardDescription = parcel.readString()
        virtualCardId = parcel.readString()
        virtualCardPAN = parcel.readString()
        virtualCardTemporaryPanId = parcel.readString()
        virtualCardExpirationDate = parcel.readString()
        virtualCardSecurityCode = parcel.readString()
        virtualCardSecurityCodeEmbossing = parcel.readString()
        if (parcel.readInt() == 0) {
            virtualCardState = null
        } else {
            virtualCardState = parcel.readInt()
        }
        virtualCardBrandType = parcel.readString()
        // The nullable cast lets a card written without an issue date come back with null.
        virtualCardIssueDate = parcel.readSerializable() as Date?
        virtualCardBankCode = parcel.readString()
        virtualCardMaskedPAN = parcel.readString()
    }

    /**
     * Checks only that both amounts are present. Zero or negative values still pass.
     */
    fun amountsAreValid(): Boolean {
        return virtualCardAmountRemaining != null && virtualCardAmountLimit != null
    }

    /**
     * No special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(virtualCardRenewalPolicy)
        // A flag int is written first because writeInt cannot carry null: 0 marks null and writes
        // nothing more, 1 is followed by the value. The Parcel constructor depends on this
        // pairing.
        if (virtualCardValidity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(virtualCardValidity!!)
        }
        if (virtualCardAmountLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(virtualCardAmountLimit!!)
        }
        if (virtualCardAmountRemaining == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(virtualCardAmountRemaining!!)
        }
        if (virtualCardCurrencyCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(virtualCardCurrencyCode!!)
        }
        dest.writeString(virtualCardDescription)
        dest.writeString(virtualCardId)
        dest.writeString(virtualCardPAN)
        dest.writeString(virtualCardTemporaryPanId)
        dest.writeString(virtualCardExpirationDate)
        dest.writeString(virtualCardSecurityCode)
        dest.writeString(virtualCardSecurityCodeEmbossing)
        if (virtualCardState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(virtualCardState!!)
        }
        dest.writeString(virtualCardBrandType)
        // Written at this exact position between brand type and bank code, matching the
        // readSerializable in the Parcel constructor.
        dest.writeSerializable(virtualCardIssueDate)
        dest.writeString(virtualCardBankCode)
        dest.writeString(virtualCardMaskedPAN)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualCard> = object : Parcelable.Creator<VirtualCard> {
            override fun createFromParcel(parcel: Parcel): VirtualCard {
                return VirtualCard(parcel)
            }

            override fun newArray(size: Int): Array<VirtualCard?> {
                // Returns an array of nulls for the framework to fill in.
                return arrayOfNulls(size)
            }
        }
    }
}
