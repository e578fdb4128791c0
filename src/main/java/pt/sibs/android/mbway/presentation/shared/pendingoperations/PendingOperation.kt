/*
 * Groups the target and type enums for pending operations with one contact-list operation. That
 * operation's type is fixed to the SMS popup.
 */
package pt.sibs.android.mbway.presentation.shared.pendingoperations

import pt.sibs.android.mbway.core.entities.Contact

class PendingOperation {
    enum class Target {
        MAIN_ACTIVITY
    }

    enum class Type {
        POPUP_SEND_SMS_BILLS_PLIT

    }

    class PopUpSMSPendingOperation(override var target: Target, data: List<Contact>) : PendingOperationContract<List<Contact>?> {
        override var type: Type = Type.POPUP_SEND_SMS_BILLS_PLIT
        /**
         * Data is nullable here even though the constructor needs a non-null list.
         */
        override var data: List<Contact>? = data
    }



}
