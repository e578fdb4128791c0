/*
 * Donation details router; goBack comes entirely from BaseRouter.
 */
package pt.sibs.android.mbway.presentation.donations.details

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class DonationDetailsRouter : BaseRouter(), DonationDetailsContract.Router {

}
