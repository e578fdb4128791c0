/*
 * Carries flags that say which customer data to collect. Every flag defaults to false except
 * nifCollectionIndicator, which starts true with either constructor. hasOnlyOptionalData()
 * combines five of the flags into one answer.
 */
package pt.sibs.android.mbway.core.entities

import java.io.Serializable

class CustomerDataIndicators : Serializable {
    var clientDataIndicator: Boolean = false
    var nameCollectionIndicator: Boolean = false
    var shippingAddressCollectionIndicator: Boolean = false
    var billingAddressCollectionIndicator: Boolean = false
    var emailCollectionIndicator: Boolean = false
    var phoneCollectionIndicator: Boolean = false
    /**
     * This is the only flag that defaults to true, and the parameterised constructor's default
     * matches it, so leaving out that argument keeps it true.
     */
    var nifCollectionIndicator: Boolean = true
    var billingEmailCollectionIndicator: Boolean = false

    constructor()

    constructor(clientDataIndicator: Boolean = false,
                nameCollectionIndicator: Boolean = false,
                shippingAddressCollectionIndicator: Boolean = false,
                billingAddressCollectionIndicator: Boolean = false,
                emailCollectionIndicator: Boolean = false,
                phoneCollectionIndicator: Boolean = false,
                nifCollectionIndicator: Boolean = true,
                billingEmailCollectionIndicator: Boolean = false) {
        this.clientDataIndicator = clientDataIndicator
        this.nameCollectionIndicator = nameCollectionIndicator
        this.shippingAddressCollectionIndicator = shippingAddressCollectionIndicator
        this.billingAddressCollectionIndicator = billingAddressCollectionIndicator
        this.emailCollectionIndicator = emailCollectionIndicator
        this.phoneCollectionIndicator = phoneCollectionIndicator
        this.nifCollectionIndicator = nifCollectionIndicator
        this.billingEmailCollectionIndicator = billingEmailCollectionIndicator
    }

    /**
     * Returns true when none of name, shipping address, email, phone or billing address is
     * requested; clientDataIndicator, nifCollectionIndicator and billingEmailCollectionIndicator
     * are ignored, so a default instance returns true, while setting only emailCollectionIndicator
     * makes it false.
     */
    fun hasOnlyOptionalData(): Boolean {
        return !nameCollectionIndicator && !shippingAddressCollectionIndicator && !emailCollectionIndicator && !phoneCollectionIndicator && !billingAddressCollectionIndicator
    }

}
