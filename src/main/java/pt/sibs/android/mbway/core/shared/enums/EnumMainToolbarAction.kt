package pt.sibs.android.mbway.core.shared.enums

/**
 * Enum created to have more control over the Toolbar and the actions displayed in the Header
 */
enum class EnumMainToolbarAction {
    /**
     * FAQ is the only action, so a when over this enum needs one branch to be exhaustive.
     */
    FAQ
}
