/*
 * The screen stays hidden with an empty list until the banks load successfully.
 */
package pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist

import pt.sibs.android.mbway.core.entities.BankModel

data class ParticipatingBanksListState(
	val showScreen: Boolean = false,
	val bankList: List<BankModel> = listOf()
)
