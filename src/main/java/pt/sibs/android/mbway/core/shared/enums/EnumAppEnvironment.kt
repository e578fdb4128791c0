/*
 * Lists the app environment names, DUMMY through PRD, with no attached values.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class EnumAppEnvironment{
    DUMMY,
    DES,
    CER,
    TST,
    TSTVS,
    QLY,
    PRD
}
