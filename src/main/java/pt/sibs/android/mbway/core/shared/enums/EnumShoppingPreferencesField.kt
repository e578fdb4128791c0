/*
 * Names the two shopping-preference fields, NIF and EMAIL, as plain constants without stored
 * values.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumShoppingPreferencesField {
    NIF, EMAIL
}
