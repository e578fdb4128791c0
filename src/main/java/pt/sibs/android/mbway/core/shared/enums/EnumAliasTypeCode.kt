/*
 * Alias type codes; PHONE_PARTNER uses 11, outside the 1 to 3 run.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumAliasTypeCode(val code: Int) {
    PHONE(1),
    EMAIL(2),
    MERCHANT(3),
    PHONE_PARTNER(11);
}
