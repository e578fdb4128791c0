/*
 * Contract for the tutorial shown before scanning, whose only action is to move on to the QR
 * reader.
 */
package pt.sibs.android.mbway.presentation.adddevice.readqrcode

interface AddNewDeviceReadQRCodeTutorialContract {
    interface View {
        var presenter: Presenter?
    }

    interface Presenter {
        val view: View
        val router: Router
        fun proceed()
    }

    interface Router {
        fun proceedToReadQRCode()
    }
}
