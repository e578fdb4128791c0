/*
 * Holds one language constant, PT, with its tag string.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumLanguage(val language: String) {
    PT("pt-PT")
}
