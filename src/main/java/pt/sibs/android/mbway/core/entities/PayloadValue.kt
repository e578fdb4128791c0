package pt.sibs.android.mbway.core.entities

import java.io.Serializable

/**
 * One key/value row of an operation's payload; rows are shown by ascending priority.
 */
data class PayloadValue(
    val key: String?,
    val value: String?,
    val priority: Int
) : Serializable
