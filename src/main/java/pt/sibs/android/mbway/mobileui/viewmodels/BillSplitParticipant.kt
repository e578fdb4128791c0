/*
 * Pairs one contact with an integer amount that starts at zero.
 */
package pt.sibs.android.mbway.mobileui.viewmodels

import pt.sibs.android.mbway.core.entities.Contact

class BillSplitParticipant {
    var contact: Contact? = null
    var amount = 0
}
