/*
 * Serializable holder of an icon integer and a pair of instruction integers.
 */
package pt.sibs.android.mbway.presentation.consent.verified

import java.io.Serializable

data class InstructionConsent(
    val icon: Int,
    val instruction: Pair<Int, Int>
) : Serializable
