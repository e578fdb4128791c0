/*
 * Returns the current wall-clock time as a LocalDateTime in the device's default time zone, read
 * fresh on each call.
 */
package com.elreno.biometrics.framework.utils

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

object DateTimeUtils {

    fun currentLocalDateTime(): LocalDateTime {
        return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    }
}
