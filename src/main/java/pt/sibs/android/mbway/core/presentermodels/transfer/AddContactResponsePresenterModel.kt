/*
 * Response for adding a contact, carrying the resulting Contact on top of BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class AddContactResponsePresenterModel : BaseSDKResponse() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var contact: Contact
}
