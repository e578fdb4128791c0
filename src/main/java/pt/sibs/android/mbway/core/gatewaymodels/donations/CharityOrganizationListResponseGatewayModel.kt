package pt.sibs.android.mbway.core.gatewaymodels.donations

import pt.sibs.android.mbway.core.entities.PaymentEntity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class CharityOrganizationListResponseGatewayModel : BaseSDKResponse() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, because it
     * is lateinit.
     */
    lateinit var organizationList: List<PaymentEntity>
}
