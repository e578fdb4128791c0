/*
 * Collects device logs into an app-private file and lets the user share them.
 * launchShareLogsNotification posts a notification; tapping it opens DeveloperOptionsActivity with
 * the SHARE_LOGS extra set to true. generateLogs dumps logcat into the file and returns a content
 * URI, which getShareLogsIntent wraps in an ACTION_SEND intent, so generateLogs must run before
 * that intent is built. The object keeps no state besides its constants.
 */
package pt.sibs.android.mbway.core.shared

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.moremenu.developer.DeveloperOptionsActivity
import java.io.File

object DeveloperUtils {

    ////////// LOGS SHARING
    const val NOTIFICATION_TAG = "share_logs"
    /**
     * The tag and id together identify the posted notification, so each new post replaces the
     * earlier one instead of stacking.
     */
    const val NOTIFICATION_ID = 1095
    const val CHANNEL_ID = "LOGS_SHARING_ID"
    const val CHANNEL_NAME = "Logs Sharing"

    // Generate log file
    fun generateLogs(context: Context): Uri {
        // The file name is constant, so every call reuses one file in filesDir. Deleting and
        // recreating it first discards the previous dump.
        val fileName = "log-mbway-${"PRD".lowercase()}-android.txt".toString()
        val logFile = File(context.filesDir, fileName)
        logFile.delete()
        logFile.createNewFile()
        // logcat dumps the current log and exits, and the call waits for it, so the file is
        // complete when the URI is shared.
        Runtime.getRuntime().exec("logcat -d -f ${logFile.absolutePath}").waitFor()
        // The authority is the package name, so a FileProvider must be declared under that
        // authority and cover filesDir, or this call throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            context,
            context.packageName,
            logFile
        )
    }

    // Build share intent
    fun getShareLogsIntent(uri: Uri): Intent {
        return Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/*"
            putExtra(
                Intent.EXTRA_STREAM,
                uri
            )
            // These flags give the receiving app temporary access to the content URI; without the
            // read grant it could not open the file.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

    // Notification that opens the developer options to share the logs
    fun launchShareLogsNotification(context: Context) {
        // Masking with 0x0FFFFFFF keeps the low 28 bits, so the request code is a non-negative
        // Int: 0x123456789 becomes 0x03456789. It is used only for the PendingIntent, never for
        // notify.
        val notificationId: Int =
            (System.currentTimeMillis() and 0x0FFFFFFF).toInt()
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                notificationId,
                Intent(context, DeveloperOptionsActivity::class.java).putExtra(
                    NavigationBundleKeys.SHARE_LOGS.bundleKey, true
                ),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        val notificationBuilder =
            NotificationCompat.Builder(context.applicationContext, CHANNEL_ID)
                .setContentTitle(context.getString(R.string.shareLogsToast))
                .setContentText(context.getString(R.string.shareLogs))
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.icon_app)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Android 8.0 and later need a channel before notifying; creating a channel whose id
        // already exists does not add a duplicate.
        val channel =
            NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(channel)
        notificationManager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notificationBuilder.build())
    }
}
