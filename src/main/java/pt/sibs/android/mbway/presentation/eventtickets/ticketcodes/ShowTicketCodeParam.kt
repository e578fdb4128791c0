/*
 * Serializable input holding barcode digits and a QR payload; either may be null.
 */
package pt.sibs.android.mbway.presentation.eventtickets.ticketcodes

import java.io.Serializable

data class ShowTicketCodeParam(
    val barCodeNumbers: String? = null,
    val qrCodeString: String? = null,
) : Serializable
