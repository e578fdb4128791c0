/*
 * Alias states, each carrying its integer code from 1 to 3.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class AliasStates(val state: Int) {
    ACTIVATED(1),
    PENDING(2),
    REMOVED(3)
}
