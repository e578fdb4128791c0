package pt.sibs.android.mbway.core.shared

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode

/**
 * Fills the "[%NAME%]" placeholders of a server or resource text with the values given; a
 * placeholder whose value is null stays as it is. For example "Sent [%AMOUNT%] to [%CONTACT_NAME%]"
 * with amount 1250 and contact "Ana" gives "Sent 12,50 € to Ana". A null text gives null.
 */
fun String?.getStringWithPlaceholdersReplaced(
    appContext: Context,
    amount: Int? = null,
    currency: Int? = null,
    cardName: String? = null,
    mainContactName: String? = null,
    secondContactName: String? = null,
    numberOfParticipants: Int? = null,
    alias: String? = null,
    phoneNumber: String? = null,
    merchantName: String? = null,
    organizationName: String? = null,
    minLimit: String? = null,
    maxLimit: String? = null,
    balanceCustomDate: Date? = null,
    specialLoyaltyProgram: String? = null,
    productName: String? = null,
    shortName: String? = null,
    merchantBrand: String? = null,
    extraField: String? = null
): String? {
    if (this == null) return null
    // The participants read "Ana", "Ana, Rui" or "Ana, Rui +3" (three more than the two named).
    val participants = mainContactName?.let { main ->
        listOfNotNull(main, secondContactName).joinToString(", ") +
            ((numberOfParticipants ?: 0) - listOfNotNull(main, secondContactName).size).let { if (it > 0) " +$it" else "" }
    }
    val values = mapOf(
        "AMOUNT" to amount?.getFormattedAmount(currency ?: EnumCurrencyCode.EUR.code),
        "CARD_NAME" to cardName,
        "CONTACT_NAME" to mainContactName,
        "SECOND_CONTACT_NAME" to secondContactName,
        "NUMBER_OF_PARTICIPANTS" to numberOfParticipants?.toString(),
        "CONTACT_NAME_AND_NUMBER_OF_PARTICIPANTS" to participants,
        "ALIAS" to alias,
        "PHONE_NUMBER" to phoneNumber,
        "MERCHANT_NAME" to merchantName,
        "ORGANIZATION_NAME" to organizationName,
        "MIN_LIMIT" to minLimit,
        "MAX_LIMIT" to maxLimit,
        "DATE" to balanceCustomDate?.let { SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(it) },
        "LOYALTY_PROGRAM" to specialLoyaltyProgram,
        "PRODUCT_NAME" to productName,
        "SHORT_NAME" to shortName,
        "MERCHANT_BRAND" to merchantBrand,
        "EXTRA_FIELD" to extraField
    )
    return values.entries.fold(this) { text, (name, value) ->
        if (value == null) text else text.replace("[%$name%]", value)
    }
}

/** The same, with the text as the first argument. */
fun getStringWithPlaceholdersReplaced(
    text: String?,
    appContext: Context,
    amount: Int? = null,
    currency: Int? = null,
    organizationName: String? = null
): String? = text.getStringWithPlaceholdersReplaced(appContext, amount, currency, organizationName = organizationName)

/** The text read as HTML (bold, links, line breaks), for a TextView. A null text gives "". */
fun String?.parsedHtml(): Spanned = HtmlCompat.fromHtml(this ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

@JvmName("parsedHtmlOf")
fun parsedHtml(text: String?): Spanned = text.parsedHtml()
