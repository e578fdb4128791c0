/*
 * Carries a card idc, a PIN, a touch flag and virtual-card search filters; only the flag and the
 * two Int fields are non-null.
 */
package pt.sibs.android.mbway.core.gatewaymodels.activitieslist.activitiesmbnet

import java.util.Date

class ActivitiesMBNetRequestGatewayModel (
    val cardIdc : String?,
    val pin : String?,
    val touchIdFlag : Boolean,
    val virtualCardState : Int,
    val virtualCardSearchType : Int,
    val virtualCardPAN : String?,
    val virtualCardType : String?,
    val virtualCardIssueDate : Date?,
    val virtualCardTemporaryPanId : String?
)
