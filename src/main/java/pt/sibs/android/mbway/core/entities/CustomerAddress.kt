/*
 * Holds a customer's postal address as six nullable strings and converts it between wizard form
 * data, the SDK's shipping and billing address objects, and display text. Each constructor fills
 * the fields from one source, the two to...Object methods copy all six fields back out into a new
 * SDK object, and toString(breakLines) builds a readable one-line or multi-line address from the
 * non-blank parts.
 */
package pt.sibs.android.mbway.core.entities

import java.io.Serializable
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.BillingAddressFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.ShippingAddressFormData
import sibs.intra.sw.mbwaysdk.implementation.services.model.BillingAddressObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.ShippingAddressObject

class CustomerAddress : Serializable {

    var customerAddressCity: String? = null

    var customerAddressLine1: String? = null

    var customerAddressLine2: String? = null

    var customerAddressLine3: String? = null

    var customerPostalCode: String? = null

    /**
     * Only the six-argument constructor sets the country; the four source-specific constructors
     * below leave it null, so an address built from form data or an SDK object exports a null
     * country.
     */
    var customerAddressCountry: String? = null

    /**
     * Delegates to the six-argument constructor with every field null, giving an empty address
     * whose toString() is an empty string.
     */
    constructor() : this(null, null, null, null, null, null)

    constructor(city: String? = null, addressLine1: String? = null,
                addressLine2: String? = null, addressLine3: String? = null,
                postalCode: String? = null, country:String? = null) {
        customerAddressCountry = country
        customerAddressCity = city
        customerAddressLine1 = addressLine1
        customerAddressLine2 = addressLine2
        customerAddressLine3 = addressLine3
        customerPostalCode = postalCode
    }

    internal constructor(shippingAddressFormData: ShippingAddressFormData) {
        customerAddressCity = shippingAddressFormData.city
        customerAddressLine1 = shippingAddressFormData.addressLine1
        customerAddressLine2 = shippingAddressFormData.addressLine2
        customerAddressLine3 = shippingAddressFormData.addressLine3
        customerPostalCode = shippingAddressFormData.postalCode
    }

    internal constructor(billingAddressFormData: BillingAddressFormData) {
        customerAddressCity = billingAddressFormData.city
        customerAddressLine1 = billingAddressFormData.addressLine1
        customerAddressLine2 = billingAddressFormData.addressLine2
        customerAddressLine3 = billingAddressFormData.addressLine3
        customerPostalCode = billingAddressFormData.postalCode
    }

    /**
     * Reads the shipping-prefixed fields but not the country, so a round trip through
     * toShippingAddressObject yields a null shippingAddressCountry.
     */
    constructor(shippingAddressObject: ShippingAddressObject) {
        customerAddressCity = shippingAddressObject.shippingAddressCity
        customerAddressLine1 = shippingAddressObject.shippingAddressLine1
        customerAddressLine2 = shippingAddressObject.shippingAddressLine2
        customerAddressLine3 = shippingAddressObject.shippingAddressLine3
        customerPostalCode = shippingAddressObject.shippingPostalCode
    }

    constructor(billingAddressObject: BillingAddressObject) {
        customerAddressCity = billingAddressObject.billingAddressCity
        customerAddressLine1 = billingAddressObject.billingAddressLine1
        customerAddressLine2 = billingAddressObject.billingAddressLine2
        customerAddressLine3 = billingAddressObject.billingAddressLine3
        customerPostalCode = billingAddressObject.billingPostalCode
    }

    /**
     * Builds a new SDK object on each call and sets all six fields, country included; null fields
     * stay null in the result.
     */
    fun toShippingAddressObject(): ShippingAddressObject {
        val shippingAddressObject = ShippingAddressObject()
        shippingAddressObject.shippingAddressCity = customerAddressCity
        shippingAddressObject.shippingAddressCountry = customerAddressCountry
        shippingAddressObject.shippingAddressLine1 = customerAddressLine1
        shippingAddressObject.shippingAddressLine2 = customerAddressLine2
        shippingAddressObject.shippingAddressLine3 = customerAddressLine3
        shippingAddressObject.shippingPostalCode = customerPostalCode
        return shippingAddressObject
    }

    fun toBillingAddressObject(): BillingAddressObject {
        val billingAddressObject = BillingAddressObject()
        billingAddressObject.billingAddressCity = customerAddressCity
        billingAddressObject.billingAddressCountry = customerAddressCountry
        billingAddressObject.billingAddressLine1 = customerAddressLine1
        billingAddressObject.billingAddressLine2 = customerAddressLine2
        billingAddressObject.billingAddressLine3 = customerAddressLine3
        billingAddressObject.billingPostalCode = customerPostalCode
        return billingAddressObject
    }

    /**
     * The default text form is the single-line layout, with commas as separators.
     */
    override fun toString(): String {
        return toString(false)
    }

    /**
     * For example, with line1 "Rua A", line2 "12", a blank line3, postal code "1000-001" and city
     * "Lisboa", breakLines false gives "Rua A 12, 1000-001, Lisboa", and true puts a line break in
     * place of the first comma; the country never appears in the text.
     */
    fun toString(breakLines: Boolean): String {
        val sb = StringBuilder()
        val addrLine1 = customerAddressLine1 ?: ""
        val addrLine2 = customerAddressLine2 ?: ""
        val addrLine3 = customerAddressLine3 ?: ""
        val city = customerAddressCity ?: ""
        val postalCode = customerPostalCode ?: ""
        // Blank checks use trim(), but the values are appended as stored, so inner padding is kept
        // and only the ends of the result are trimmed.
        if(addrLine1.trim().isNotEmpty()) {
            sb.append(addrLine1)
        }
        if(addrLine2.trim().isNotEmpty()) {
            sb.append(" $addrLine2")
        }
        if((addrLine1.trim().isNotEmpty()||addrLine2.trim().isNotEmpty()) && addrLine3.trim().isNotEmpty()) {
            if(breakLines)
                sb.append("\n")
            else
                sb.append(", ")
        }
        if(addrLine3.trim().isNotEmpty())
            sb.append(addrLine3)
        // The street block is separated from postal code and city only when both sides have
        // content.
        if(sb.toString().trim().isNotEmpty() && (city.trim().isNotEmpty() || postalCode.trim().isNotEmpty())) {
            if(breakLines)
                sb.append("\n")
            else
                sb.append(", ")
        }
        if(postalCode.trim().isNotEmpty())
            sb.append(postalCode)
        // Postal code and city are always joined by a comma, even when breakLines is true, e.g.
        // "1000-001, Lisboa".
        if(postalCode.trim().isNotEmpty() && city.trim().isNotEmpty())
            sb.append(", ")
        if(city.trim().isNotEmpty())
            sb.append(city)

        return sb.toString().trim()
    }
}
