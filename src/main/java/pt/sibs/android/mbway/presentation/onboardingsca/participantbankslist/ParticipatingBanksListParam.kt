/*
 * Serializable launch parameters for the bank list screen. The view model forwards all three into
 * the card-add intent.
 */
package pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures

data class ParticipatingBanksListParam(
	val comingFrom: EnumFeatures,
	val phoneNumber: String = "",
	val aliasStatus: EnumAliasStatus? = null
): Serializable
