package pt.sibs.android.mbway.core.entities

import java.io.Serializable

/**
 * One way of reaching the service (phone line, e-mail, site) that the service parameters list.
 */
data class ContactDefinition(
    val contactTypeCode: String?,
    val contactValue: String?
) : Serializable
