/*
 * Builds, without showing them, the dialogs for blocked, suspended and cancelled accounts,
 * incorrect PIN and forgotten PIN. Each factory inflates a layout with no parent, sets it as the
 * builder's view and creates the dialog before wiring close buttons, whose listeners dismiss that
 * instance. The account and incorrect-PIN dialogs are made full screen with one red colour, while
 * the forgot-PIN dialogs get a transparent window. Callers must call show() themselves.
 */
package pt.sibs.android.mbway.mobileui.pinrequest

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils

object PinAlertBuilder {

    fun createBlockedAlert(activity:Activity):AlertDialog{
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater

        // With a null parent, the layout root's own layout size attributes are not applied.
        val view = inflater.inflate(R.layout.alert_account_blocked, null)

        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)

        builder.setView(view)
        val dialog = builder.create()

        ivClose.setSingleOnClickListener {
            dialog.dismiss()
        }
        ViewsUtils.setAlertDialogFullScreen(dialog, R.color.red_e6822a35)
        return dialog
    }

    /**
     * Same layout as createBlockedAlert, but no close listener is attached, so closing is left to
     * the caller or the dialog's default cancel handling.
     */
    fun createBlockedAlertNoButton(activity:Activity):AlertDialog{
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater

        val view = inflater.inflate(R.layout.alert_account_blocked, null)


        builder.setView(view)
        val dialog = builder.create()
        ViewsUtils.setAlertDialogFullScreen(dialog, R.color.red_e6822a35)

        return dialog
    }

    fun createIncorrectPinAlert(activity: Activity): AlertDialog{
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater

        val view = inflater.inflate(R.layout.alert_incorrect_pin, null)


        val tvPin = view.findViewById<AppCompatTextView>(R.id.tv_forgot_pin)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        builder.setView(view)

        val dialog = builder.create()

        // Each tap creates and shows a new forgot-PIN dialog, and this one stays open. Since
        // activity is an Activity, Kotlin resolves this to the Activity overload, not the themed
        // Context one.
        tvPin.setSingleOnClickListener {
            createForgotPinAlert(activity).show()
        }
        ivClose.setSingleOnClickListener {
            dialog.dismiss()
        }

        ViewsUtils.setAlertDialogFullScreen(dialog, R.color.red_e6822a35)

        return dialog
    }

    /**
     * No button is wired, so closing is left to the caller or the dialog's default cancel
     * handling.
     */
    fun createSuspendedAlert(activity: Activity): AlertDialog{
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater

        val view = inflater.inflate(R.layout.alert_account_suspended, null)

        builder.setView(view)
        val dialog = builder.create()

        ViewsUtils.setAlertDialogFullScreen(dialog, R.color.red_e6822a35)

        return dialog
    }

    fun createCancelledAlert(activity: Activity):AlertDialog{
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater

        val view = inflater.inflate(R.layout.alert_account_cancelled, null)

        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)

        builder.setView(view)
        val dialog = builder.create()
        ivClose.setSingleOnClickListener {
            dialog.dismiss()
        }
        ViewsUtils.setAlertDialogFullScreen(dialog, R.color.red_e6822a35)
        return dialog
    }

    /**
     * Applies R.style.AlertDialogTheme and inflates through LayoutInflater.from, so any Context
     * works; callers holding an Activity get the overload below instead.
     */
    fun createForgotPinAlert(context: Context): AlertDialog {
        val builder =
            AlertDialog.Builder(
                context,
                R.style.AlertDialogTheme
            )
        val dialogForgotPinView: View =
            LayoutInflater.from(context).inflate(
                R.layout.alert_pin_mbway,
                null
            )
        builder.setView(dialogForgotPinView)
        val btBack = dialogForgotPinView.findViewById<Button>(R.id.bt_back)
        val forgotPin = builder.create()
        // The !! throws if the created dialog has no window.
        ViewsUtils.setWindowTransparent(forgotPin.window!!)

        btBack.setSingleOnClickListener {
            forgotPin.dismiss()
        }

        return forgotPin
    }

    /**
     * Same layout and back button as the Context overload, but without the explicit theme.
     */
    fun createForgotPinAlert(activity: Activity):AlertDialog{
        val builder = AlertDialog.Builder(
            activity
        )
        val inflater = activity.layoutInflater

        val view = inflater.inflate(R.layout.alert_pin_mbway, null)
        builder.setView(view)

        val btBack = view.findViewById<Button>(R.id.bt_back)
        val dialog = builder.create()
        ViewsUtils.setWindowTransparent(dialog.window!!)

        btBack.setSingleOnClickListener {
            dialog.dismiss()
        }
        return dialog
    }
}
