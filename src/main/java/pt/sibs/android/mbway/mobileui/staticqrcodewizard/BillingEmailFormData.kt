/*
 * Serializable holder for an optional billing email address.
 */
package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import java.io.Serializable

class BillingEmailFormData(val email: String?) : Serializable
