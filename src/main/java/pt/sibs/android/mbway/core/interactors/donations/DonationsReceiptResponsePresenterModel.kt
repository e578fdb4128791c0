package pt.sibs.android.mbway.core.interactors.donations

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.implementation.services.model.MbwayFileObject

/** A receipt file of a donation; set when the answer succeeds. */
class DonationsReceiptResponsePresenterModel : BaseSDKResponse() {
    lateinit var filembway: MbwayFileObject
}
