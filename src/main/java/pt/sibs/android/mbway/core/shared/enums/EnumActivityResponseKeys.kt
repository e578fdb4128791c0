/*
 * String key prefixes, each ending in an underscore, for activity responses.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumActivityResponseKeys(val key: String) {
    PINRESULT("PINRESULT_"),
    PAYMENTOPT("PAYMENTOPT_"),
    CARDEDIT("CARDEDIT_"),
    DEVICESOPT("DEVICESOPT_")
 }
