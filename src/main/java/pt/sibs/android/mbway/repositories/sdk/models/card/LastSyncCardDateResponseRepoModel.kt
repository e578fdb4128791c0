/*
 * lastSyncCardDate stays null unless the response sets a date.
 */
package pt.sibs.android.mbway.repositories.sdk.models.card

import java.util.Date
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class LastSyncCardDateResponseRepoModel : BaseSDKResponse() {
    var lastSyncCardDate: Date? = null
}
