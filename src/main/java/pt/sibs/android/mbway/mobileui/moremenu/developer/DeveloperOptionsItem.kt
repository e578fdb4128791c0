/*
 * Pairs a row label with the developer option it triggers.
 */
package pt.sibs.android.mbway.mobileui.moremenu.developer

import pt.sibs.android.mbway.core.shared.enums.EnumDeveloperOptions

data class DeveloperOptionsItem(val name: String, val option: EnumDeveloperOptions)
