/*
 * Mutable request model holding the profile fields to edit, plus the pin and touchID values that
 * every request must carry.
 */
package pt.sibs.android.mbway.core.gatewaymodels.editprofile

import sibs.intra.sw.mbwaysdk.implementation.services.model.BillingAddressObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.CustomerAddressObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.ShippingAddressObject

/**
 * Only pin and touchID have no defaults, so callers must always supply them; the other fields
 * default to null, and the three sharing flags default to false.
 */
class EditProfileRequestGatewayModel(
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
    var touchID: Boolean
)
