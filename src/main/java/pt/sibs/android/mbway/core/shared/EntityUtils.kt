package pt.sibs.android.mbway.core.shared

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.mobileui.components.amount.isADigit
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import java.util.Locale

/**
 * Get the name to show on screen
 *
 * @param contact Contact to get name from.
 */
fun getNameToShowOnScreen(contact: Contact): String {
    val name =
        contact.name
    // A null or blank name falls back to the formatted alias.
    return if (name.isNullOrBlank()) contact.aliasName.getFormattedPhoneNumber() ?: "" else name
}

@JvmName("nameToShowOnScreenOf")
fun Contact.getNameToShowOnScreen(): String = getNameToShowOnScreen(this)

/**
 * Gets the first letter from the contact name
 *
 * @param contact Contact to get name from.
 */
fun getFirstLetter(contact: Contact): String {
    val name =
        contact.name

    // Gets the initial of the contact's name and make it uppercase
    if (name.isNullOrBlank()) return "#"
    // Locale.ROOT keeps the initial independent of device language, e.g. "i" stays "I" under a
    // Turkish locale.
    val initial = name.uppercase(Locale.ROOT)[0].toString()

    // Initial must not be a digit, otherwise it will be displayed as "#"
    return if (initial.isADigit()) "#" else initial
}

@JvmName("firstLetterOf")
fun Contact.getFirstLetter(): String = getFirstLetter(this)
