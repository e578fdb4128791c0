/*
 * Launches the intent with new-task and clear-top flags, replacing any flags already set, then
 * finishes this activity.
 */
package pt.sibs.android.mbway.presentation.shared

import android.app.Activity
import android.content.Intent

fun Activity.startActivityAndClearTop(intent : Intent) {
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    startActivity(intent)
    finish()
}
