/*
 * Holds a message text and a flag saying whether to show it.
 */
package pt.sibs.android.mbway.core.entities

class AlertMessage {

    var showMessage: Boolean = false

    var message: String = ""
}
