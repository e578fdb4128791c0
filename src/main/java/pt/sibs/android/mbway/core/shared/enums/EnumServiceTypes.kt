package pt.sibs.android.mbway.core.shared.enums

/**
 * Where an operation was made: in this app or in a partner bank's app. Service providers carry the
 * code as a string ("1", "2").
 */
enum class EnumServiceTypes(val code: Int) {
    MBWAY(1),
    MBWAY_PARTNER(2)
}
