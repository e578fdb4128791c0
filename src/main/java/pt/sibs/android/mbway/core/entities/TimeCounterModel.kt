/*
 * Immutable pair of Long time values with content-based equality and copy().
 */
package pt.sibs.android.mbway.core.entities

data class TimeCounterModel(
        val timeout: Long,
        val totalTime: Long
)
