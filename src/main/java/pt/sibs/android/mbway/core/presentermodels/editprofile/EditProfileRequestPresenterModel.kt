/*
 * Mutable holder for profile fields passed as one object; every field except pin and touchID has a
 * default (null for the text and address fields, false for the three indicators), so callers set
 * only what they change. It is a plain class, not a data class, so it has no generated equals or
 * copy.
 */
package pt.sibs.android.mbway.core.presentermodels.editprofile

import sibs.intra.sw.mbwaysdk.implementation.services.model.BillingAddressObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CustomerAddressObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.ShippingAddressObject

class EditProfileRequestPresenterModel(
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var nif: String? = null,
    var nationality: String? = null,
    var documentId: String? = null,
    var birthday: String? = null,
    var billingAddress: BillingAddressObject? = null,
    var shippingAddress: ShippingAddressObject? = null,
    var customerAddress: CustomerAddressObject? = null,
    var emailSharingIndicator: Boolean = false,
    var nifSharingIndicator: Boolean = false,
    var digitalReceiptIndicator: Boolean = false,
    var pin: String,
    var touchID: Boolean)
