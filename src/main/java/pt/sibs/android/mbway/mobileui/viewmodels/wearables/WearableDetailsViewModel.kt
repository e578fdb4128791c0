/*
 * Holds the detailed state of one wearable, converts it to and from the SDK's WearableObject, and
 * passes it between Android components as a Parcel. fromSdkObject reuses the base
 * WearableViewModel mapping for the five shared fields, then copies the detail fields and parses
 * the security amounts from strings into BigInteger. toSdkObject writes only part of the state
 * back. writeToParcel and Creator.createFromParcel must read and write the fields in the same
 * order, and nullable Int and Boolean values are preceded by a 0/1 presence flag.
 */
package pt.sibs.android.mbway.mobileui.viewmodels.wearables

import android.os.Parcel
import android.os.Parcelable

import java.math.BigInteger
import java.util.Date

import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.WearableState
import pt.sibs.android.mbway.core.shared.extensions.orZero

import sibs.intra.sw.mbwaysdk.implementation.services.model.WearableObject

/**
 * The first five parameters override the parent's open properties and are also passed to its
 * constructor; currencyCode is non-null and defaults to EUR.
 */
class WearableDetailsViewModel (
    override var token: String? = null,
    override var imageUrl: String? = null,
    override var name: String? = null,
    override var expirationDate: Date? = null,
    override var state: WearableState? = null,
    var idc :String? = null,
    var balanceAmount :Int? = null,
    var defaultAmountLimit :Int? = null,
    var currencyCode: EnumCurrencyCode = EnumCurrencyCode.EUR,
    var limitAmountWarningInd :Boolean? = false,
    var expirationWarningInd: Boolean? = false,
    var wrongPinCounter: Int? = 0,
    var securityBalanceAmount : BigInteger? = null,
    var securityLimitAmount : BigInteger? = null,
    var securityLimitWarningInd : Boolean? = false,
    ) : WearableViewModel(token, imageUrl, name, expirationDate, state), Parcelable {

    /**
     * Copies the base fields from an existing WearableViewModel, and each of them is null when
     * baseViewModel is null; a null currencyCode falls back to EUR so the primary constructor's
     * non-null field is always filled.
     */
    constructor(baseViewModel: WearableViewModel? = null, idc :String? = null,balanceAmount :Int? = null,defaultAmountLimit :Int? = null,currencyCode: EnumCurrencyCode? = null,
                limitAmountWarningInd :Boolean? = false,expirationWarningInd: Boolean? = false, wrongPinCounter: Int? = 0, securityBalanceAmount : BigInteger? = null,
                securityLimitAmount : BigInteger? = null, securityLimitWarningInd : Boolean? = false):this(baseViewModel?.token, baseViewModel?.imageUrl, baseViewModel?.name, baseViewModel?.expirationDate,
        baseViewModel?.state, idc, balanceAmount, defaultAmountLimit, currencyCode ?: EnumCurrencyCode.EUR, limitAmountWarningInd, expirationWarningInd, wrongPinCounter, securityBalanceAmount,
        securityLimitAmount, securityLimitWarningInd)


    companion object {
        // Exposed as a static field so the Android Parcelable machinery can find the creator by
        // reflection.
        @JvmField
        val CREATOR: Parcelable.Creator<WearableDetailsViewModel> = Creator()

        // With a null wearableObject, every SDK-derived argument is passed explicitly as null, so
        // the Boolean and counter properties end up null instead of their false or 0 defaults.
        // Security amounts that are not valid integers become null through toBigIntegerOrNull, and
        // if getCurrencyCodeEnum yields null, the secondary constructor substitutes EUR.
        fun fromSdkObject(wearableObject: WearableObject?): WearableDetailsViewModel {
            val baseWearableViewModel = WearableViewModel.fromSdkObject(wearableObject)
            return WearableDetailsViewModel(baseWearableViewModel,
                wearableObject?.idc, wearableObject?.balanceAmount, wearableObject?.defaultAmountLimit,
                EnumCurrencyCode.getCurrencyCodeEnum(wearableObject?.currencyCode), wearableObject?.limitAmountWarningInd, wearableObject?.expirationWarningInd,
                wearableObject?.wrongPinCounter, wearableObject?.securityBalanceAmount?.toBigIntegerOrNull(), wearableObject?.securityLimitAmount?.toBigIntegerOrNull(),
                wearableObject?.securityLimitWarningInd,
            )
        }

        // Only token, name and the detail fields are copied; imageUrl, expirationDate, state and
        // balanceAmount are left unset on the new WearableObject.
        fun toSdkObject(wearableDetails: WearableDetailsViewModel): WearableObject {
            val wearableObject = WearableObject()
            wearableObject.wearableToken = wearableDetails.token
            wearableObject.wearableName = wearableDetails.name
            wearableObject.idc = wearableDetails.idc
            wearableObject.defaultAmountLimit = wearableDetails.defaultAmountLimit
            wearableObject.currencyCode = wearableDetails.currencyCode.code
            wearableObject.limitAmountWarningInd = wearableDetails.limitAmountWarningInd
            wearableObject.expirationWarningInd = wearableDetails.expirationWarningInd
            wearableObject.wrongPinCounter = wearableDetails.wrongPinCounter
            // Amounts go out as decimal strings, so BigInteger 1500 becomes "1500"; a null amount
            // yields a null string here, which is then passed through orZero.
            wearableObject.securityBalanceAmount = wearableDetails.securityBalanceAmount?.toString().orZero()
            wearableObject.securityLimitAmount = wearableDetails.securityLimitAmount?.toString().orZero()
            wearableObject.securityLimitWarningInd = wearableDetails.securityLimitWarningInd
            return wearableObject
        }
    }

    /**
     * Reads must follow writeToParcel's order exactly, because one misplaced read shifts every
     * later field.
     */
    class Creator : Parcelable.Creator<WearableDetailsViewModel> {

        override fun createFromParcel(parcel: Parcel): WearableDetailsViewModel {
            return WearableDetailsViewModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else WearableState.valueOf(parcel.readString()!!),
                parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(),
                EnumCurrencyCode.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as BigInteger?,
                parcel.readSerializable() as BigInteger?,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<WearableDetailsViewModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Non-null view of securityBalanceAmount that reads as zero when the amount is unset.
     */
    val securityBalanceAmountNotNull: BigInteger get() = securityBalanceAmount ?: BigInteger("0")

    val securityLimitAmountNotNull: BigInteger get() = securityLimitAmount ?: BigInteger("0")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the five base fields in the same layout as WearableViewModel.writeToParcel, then the
     * detail fields. For example, balanceAmount 250 is written as 1 then 250, and a null
     * balanceAmount as a single 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(imageUrl)
        dest.writeString(name)
        dest.writeSerializable(expirationDate)
        val state = this.state
        if (state == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(state.name)
        }
        dest.writeString(idc)
        if (balanceAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(balanceAmount!!)
        }
        if (defaultAmountLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(defaultAmountLimit!!)
        }
        dest.writeString(currencyCode.name)
        if (limitAmountWarningInd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (limitAmountWarningInd!!) 1 else 0)
        }

        if (expirationWarningInd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (expirationWarningInd!!) 1 else 0)
        }
        if (wrongPinCounter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(wrongPinCounter!!)
        }
        // The BigInteger amounts go through writeSerializable, which records null itself, so they
        // need no presence flag.
        dest.writeSerializable(securityBalanceAmount)
        dest.writeSerializable(securityLimitAmount)
        if (securityLimitWarningInd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (securityLimitWarningInd!!) 1 else 0)
        }
    }
}
