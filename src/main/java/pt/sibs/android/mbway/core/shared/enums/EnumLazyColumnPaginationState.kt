package pt.sibs.android.mbway.core.shared.enums

/**
 * Enum to maintain the different States for the Lazy Column
 */
enum class EnumLazyColumnPaginationState {
    /**
     * A when over these three states is exhaustive without an else branch.
     */
    LOADING,
    ERROR,
    HIDE
}
