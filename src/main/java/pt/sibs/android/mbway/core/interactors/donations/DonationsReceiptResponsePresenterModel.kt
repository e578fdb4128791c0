package pt.sibs.android.mbway.core.interactors.donations

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.implementation.services.model.MbwayFileObject

/** The receipt of a donation: its file, with the data and the type code. */
class DonationsReceiptResponsePresenterModel : BaseSDKResponse() {
    var filembway: MbwayFileObject = MbwayFileObject()
}
