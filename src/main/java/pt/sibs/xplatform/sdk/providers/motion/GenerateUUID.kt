/*
 * Helpers for a random UUID string and the absolute path of the public Downloads folder.
 */
package pt.sibs.xplatform.sdk.providers.motion

import android.os.Environment
import java.util.UUID

fun generateUUID() = UUID.randomUUID().toString()

fun folderData() = Environment.getExternalStoragePublicDirectory(
    Environment.DIRECTORY_DOWNLOADS
).absolutePath
