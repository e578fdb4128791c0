package pt.sibs.android.mbway.core.shared.enums

/**
 * State codes are strings starting at "1"; there is no zero state.
 */
enum class EnumCardAssociationState(val state: String) {
    PENDING("1"),
    ACTIVATED("2");
}
