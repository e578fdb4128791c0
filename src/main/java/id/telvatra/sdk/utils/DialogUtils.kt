/*
 * Shows the SDK's alerts, a two-button choice, a full-screen info panel and a date picker, and
 * converts dates between text and calendars. Button handlers dismiss their dialog first and then
 * call the matching method on a small listener interface, if one was passed. Date text moves
 * through the yyyy-MM-dd pattern in both directions, and formatDate shortens that pattern to
 * yyMMdd. Only showDialog moves its work to the main thread, so the other dialog builders must
 * already be on a thread that can show UI.
 */
package id.telvatra.sdk.utils

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import id.telvatra.sdk.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

object DialogUtils {
    interface YesNoDialogInterface {
        fun yes()
        fun no()
    }

    /**
     * Builds a Calendar from yyyy-MM-dd text. An empty string or a ParseException leaves the
     * calendar at the current time, so a picker opened on a blank or malformed field starts on
     * today.
     */
    private fun loadDate(dateString:String): Calendar {
        val cal:Calendar = Calendar.getInstance()
        if (dateString.isNotEmpty()) {
            try {
                val date: Date =
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateString) as Date
                cal.timeInMillis = date.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return cal
    }

    private fun showDatePicker(context: Context, editText: EditText, allowPast: Boolean) {
        val calendar = loadDate(editText.text.toString())
        DatePickerDialog(context, R.style.datePicker,
            { _, year, monthOfYear, dayOfMonth ->
                val text = String.format(Locale.US, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth)
                editText.setText(text)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    interface PassportDataInterface {
        fun updateDate(passportNum:String?, expiryDate:String?, dob:String?)
    }

    /**
     * Shows a non-cancelable alert with a single OK button, so pressing OK is the only way to
     * close it. A null title leaves the dialog without one, and a null context makes the call do
     * nothing.
     */
    fun showDialog(context: Context?, message: String?, callback: OkDialogInterface?, title: String? = null) {
        // Launching on Dispatchers.Main lets callers use this from any thread. GlobalScope ties
        // the launch to no lifecycle, so nothing cancels it when the calling screen goes away.
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            if (context != null) {
                AlertDialog.Builder(context, R.style.CustomAlertDialog).also {
                    it.setTitle(title)
                    it.setMessage(message)
                    it.setCancelable(false)
                    // The dialog is dismissed before callback.ok() runs, so the callback never
                    // sees this dialog still on screen.
                    it.setPositiveButton(context.getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                        callback?.ok()
                    }
                }.create().also {
                    if (!it.isShowing) {
                        it.show()
                    }
                }
            }
        }
    }

    /**
     * Unlike loadDate, this does not catch ParseException, so malformed input throws to the
     * caller. The output keeps only the last two digits of the year and drops the separators.
     */
    internal fun formatDate(dateString: String): String {
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateString)
        return SimpleDateFormat("yyMMdd", Locale.US).format(date)
    }

    interface OkDialogInterface {
        fun ok()
    }

    /**
     * btntext1 labels the positive button, which calls yes(), and btntext2 labels the negative
     * button, which calls no(). Because the dialog is not cancelable, one of these two buttons is
     * the only way to close it. A null callback still lets both buttons dismiss the dialog.
     */
    internal fun showDialogYesNo(context: Context?, message: String?, callback: YesNoDialogInterface?, btntext1:String, btntext2:String) {
        if (context != null) {
            AlertDialog.Builder(context, R.style.CustomAlertDialog).also {
                it.setMessage(message)
                it.setCancelable(false)
                it.setPositiveButton(btntext1) { dialog, _ ->
                    dialog.dismiss()
                    if (callback != null) {
                        callback.yes()
                    }
                }
                it.setNegativeButton(btntext2) { dialog, _ ->
                    dialog.dismiss()
                    if (callback != null) {
                        callback.no()
                    }
                }
            }.create().also {
                if (!it.isShowing) {
                    it.show()
                }
            }
        }
    }

    /**
     * viewInfo is a layout resource id that setContentView inflates. The window is pinned to the
     * top and stretched to match the parent in both directions. The dialog is cancelable and has
     * no callback, so back or an outside touch simply closes it.
     */
    internal fun showDialogInfo(context: Context?, requestTitle: String?, viewInfo: Int) {
        if (context != null) {
            val alertDialog: Dialog = Dialog(context, R.style.CustomInfoDialog)
            val window = alertDialog.window
            window?.setGravity(Gravity.TOP)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            alertDialog.setTitle(requestTitle)
            alertDialog.setContentView(viewInfo)
            alertDialog.setCancelable(true)
            alertDialog.show()
        }
    }
}
