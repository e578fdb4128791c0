package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import java.io.Serializable

/**
 * Billing email step value; email may be null.
 */
internal class BillingEmailFormData(val email: String?) : Serializable
