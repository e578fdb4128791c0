/*
 * Supplies the current local date-time and UTC offset of the system time zone. It also turns a
 * request into the type the caller names, either by parsing JSON or by a type check.
 */
package pt.sibs.xplatform.framework.utils

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

object Utils {
    fun dateTimeNow(): LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

    /**
     * Worked out again from the current instant on every read, so it follows zone and
     * daylight-saving changes; UTC prints as Z here, not +00:00 as in JsonBuilder.
     */
    val offset get() = kotlinx.datetime.TimeZone.of(kotlinx.datetime.TimeZone.currentSystemDefault().id).offsetAt(dateTimeNow().toInstant(kotlinx.datetime.TimeZone.currentSystemDefault())).toString()

    /**
     * The String branch is tested first, so a String request with T = String is parsed as JSON
     * instead of being returned as it is.
     */
    inline fun <reified T : Any> serviceRequest(request: Any): T? {
        // JSON strings are parsed, anything else is passed through only if it already has the requested type
        return if (request is String) {
            JsonBuilder.fromJson(request, T::class)
        } else if (request is T) {
            request
        } else {
            null
        }
    }
}
