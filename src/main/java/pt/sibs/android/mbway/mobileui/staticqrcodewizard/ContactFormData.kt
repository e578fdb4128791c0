/*
 * Serializable holder for optional phone, email and invoice-by-email values.
 */
package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import java.io.Serializable

class ContactFormData(val phoneNumber: String?, val email: String?, val invoiceByEmailFlag: Boolean?) : Serializable
