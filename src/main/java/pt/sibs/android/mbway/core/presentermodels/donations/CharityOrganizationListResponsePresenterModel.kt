/*
 * Charity list response exposing organizations as PaymentEntity items; the lateinit list throws if
 * read before assignment.
 */
package pt.sibs.android.mbway.core.presentermodels.donations

import pt.sibs.android.mbway.core.entities.PaymentEntity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class CharityOrganizationListResponsePresenterModel: BaseSDKResponse() {
    lateinit var organizationList: List<PaymentEntity>
}
