/*
 * Gathers the SDK's start-up gates and helpers. Checks read SessionState flags and the active
 * network to decide whether a flow may go on, and they report failures through a caller-supplied
 * lambda. Other checks compare build fields, a front camera, system properties and device paths to
 * spot emulators, and permission helpers check or request runtime permissions. runWhenSdkReady
 * starts a worker thread that polls SessionState every 300 ms while it is RUNNING and keeps a
 * blocking progress dialog on screen through runOnUiThread. When polling stops, it dismisses the
 * dialog and runs the completion callback on the UI thread. The worker and the UI-thread blocks
 * share that dialog through a Ref.ObjectRef holder.
 */
package id.telvatra.sdk.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import id.telvatra.sdk.EmptyFrameBinding
import id.telvatra.sdk.InitStatus
import id.telvatra.sdk.R
import id.telvatra.sdk.SessionState
import id.telvatra.sdk.ShowErrorLambda
import id.telvatra.sdk.Telvatra
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref

object TelvatraCommon {
    val CAMERA_PERMISSIONS: Array<String> = arrayOf(Manifest.permission.CAMERA)

    /**
     * Every path in this list and the lists below is tested with File.exists in isEmulator, and
     * any one that exists makes it return true.
     */
    private val GENY_SOCKETS = arrayOf(
        "/dev/socket/genyd",
        "/dev/socket/baseband_genyd"
    )

    /**
     * These are bare names, not absolute paths, so File resolves them against the process working
     * directory when isEmulator checks them.
     */
    private val X86_FILES =
        arrayOf("ueventd.android_x86.rc", "x86.prop", "ueventd.ttVM_x86.rc", "init.ttVM_x86.rc", "fstab.ttVM_x86", "fstab.vbox86", "init.vbox86.rc", "ueventd.vbox86.rc")


    /**
     * These are JNI methods. Calling one before its native library is loaded throws
     * UnsatisfiedLinkError.
     */
    private external fun getFaceEyes():String
    private external fun getFaceNose():String
    private external fun getFaceHair():String
    private external fun getFaceEars():String

    /**
     * These public wrappers pass the private native results through unchanged.
     */
    fun getEyes() = getFaceEyes()
    fun getNose() = getFaceNose()
    fun getHair() = getFaceHair()
    fun getEars() = getFaceEars()

    /**
     * Checks run in a fixed order, and the first failure reports through finishWithMessageError
     * and returns false. An initialized flag reports deviceNotSupported as DEVICE_IS_ROOTED, and a
     * started flag reports it as DEVICE_IS_EMULATOR. A stopped flag only shows a toast. Otherwise
     * a FAILED state reports LICENSE_FAILED.
     */
    fun checkDeviceAndNetwork(context: Context, finishWithMessageError: ShowErrorLambda): Boolean {

        if (SessionState.initialized) {
            finishWithMessageError.invoke(
                context.getString(R.string.deviceNotSupported),
                Telvatra.ErrorResultType.DEVICE_IS_ROOTED
            )
            return false
        }
        if (SessionState.started) {
            finishWithMessageError.invoke(
                context.getString(R.string.deviceNotSupported),
                Telvatra.ErrorResultType.DEVICE_IS_EMULATOR
            )
            return false
        }
        // When stopped is true the else-if branch is skipped, so a FAILED state goes unreported
        // here and the method goes on to the network check.
        if (SessionState.stopped) {
            Toast.makeText(
                context,
                context.getString(R.string.deviceNotSupported),
                Toast.LENGTH_SHORT
            ).show()
        } else if (SessionState.state == InitStatus.FAILED) {
            finishWithMessageError.invoke(
                context.getString(R.string.licenseFailed),
                Telvatra.ErrorResultType.LICENSE_FAILED
            )
            return false
        }

        //check network
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the capabilities come back null, and the next condition treats
        // that as having no internet.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // NET_CAPABILITY_INTERNET only says the network claims internet access; it does not mean
        // the connection has been validated.
        if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))  {
            finishWithMessageError.invoke(
                context.getString(R.string.noInternetConnection),
                Telvatra.ErrorResultType.NO_INTERNET_CONNECTION
            )
            return false
        }
        return true
    }

    /**
     * Asks only for permissions not yet granted. FOREGROUND_SERVICE is always skipped, matching
     * hasPermissions. No request is made when nothing is missing, and the result reaches
     * onRequestPermissionsResult with request code 101.
     */
    fun requestMissingPermissions(context: Activity, sdkPermissions:Array<String>) {
        val deniedPermissions = mutableListOf<String>()

        for (permission in sdkPermissions) {
            if (ContextCompat.checkSelfPermission(context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED && permission != android.Manifest.permission.FOREGROUND_SERVICE) {
                deniedPermissions += permission
            }
        }

        if (deniedPermissions.isNotEmpty())
            ActivityCompat.requestPermissions(
                context,
                deniedPermissions.toTypedArray(),
                101
            )
    }

    /**
     * This runs on the worker thread. The state is checked before anything is shown, so a state
     * that is no longer RUNNING exits at once without ever showing a dialog.
     */
    private fun showProgressUntilDone(
        progressBarDialog: Ref.ObjectRef<Dialog?>,
        activity: Activity,
        onCompleteFunction: () -> Unit
    ) {
        while (true) {
            if (SessionState.state != InitStatus.RUNNING) {
                break
            }
            if (progressBarDialog.element == null || !progressBarDialog.element!!.isShowing) {
                activity.runOnUiThread {
                    // The check is repeated on the UI thread because several passes can queue a
                    // show before the first dialog has been stored, and this check keeps those
                    // passes from stacking dialogs.
                    if (progressBarDialog.element?.isShowing != true) showProgressBar(progressBarDialog, activity)
                }
            }
            Thread.sleep(300)
        }
        // If the dialog never appeared, element is still null and only the completion callback
        // runs.
        activity.runOnUiThread {
            dismissProgressBar(progressBarDialog, onCompleteFunction)
        }
    }

    /**
     * Fails with a NullPointerException naming the resource if the layout lacks R.id.progressBar.
     * The cast that follows requires the layout root to be a FrameLayout.
     */
    private fun showProgressBar(progressBarDialog: Ref.ObjectRef<Dialog?>, activity: Activity) {
        // Create a Dialog with the progress bar layout
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.layout_progress_bar, null, false)
        val progressBarId = R.id.progressBar
        if (ViewBindings.findChildViewById<ProgressBar>(view, progressBarId) == null) {
            val resourceName = view.resources.getResourceName(progressBarId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val root = view as FrameLayout
        EmptyFrameBinding(root)
        val dialog = Dialog(activity)
        dialog.setContentView(root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.show()
        // The dialog is stored only after show(), so the worker's next pass sees it as showing and
        // posts no further show.
        progressBarDialog.element = dialog
    }

    private fun dismissProgressBar(
        progressBarDialog: Ref.ObjectRef<Dialog?>,
        onCompleteFunction: () -> Unit
    ) {
        progressBarDialog.element?.dismiss()
        onCompleteFunction()
    }

    /**
     * Requires the SDK to have left NOT_STARTED and throws otherwise. The call returns at once,
     * and onCompleteFunction runs later on the UI thread. Each call gets its own holder, so
     * overlapping calls each track their own dialog.
     */
    fun runWhenSdkReady(activity: Activity, onCompleteFunction: () -> Unit) {
        if (SessionState.state == InitStatus.NOT_STARTED) {
            throw Exception("Please call initSDK() first")
        }
        val progressBarDialog = Ref.ObjectRef<Dialog?>()

        Thread {
            showProgressUntilDone(progressBarDialog, activity, onCompleteFunction)
        }.start()

    }

    private val QEMU_SOCKETS = arrayOf(
        "/dev/socket/qemud",
        "/dev/qemu_pipe"
    )

    private val QEMU_FILES = arrayOf(
        "/system/lib/libc_malloc_debug_qemu.so",
        "/sys/qemu_trace",
        "/system/bin/qemu-props"
    )

    private val ANDY_FILES = arrayOf(
        "fstab.andy",
        "ueventd.andy.rc"
    )

    private val NOX_FILES = arrayOf(
        "fstab.nox",
        "init.nox.rc",
        "ueventd.nox.rc"
    )

    /**
     * Reads system properties through reflection on android.os.SystemProperties. Any exception
     * gives null, which the callers treat as no match.
     */
    private fun getSystemProperty(key: String): String? {
        return try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getMethod("get", String::class.java)
            getMethod.invoke(null, key) as String
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns false only when every build check passes, a front camera exists, and no property or
     * path matches. For example, a Build.MODEL containing "sdk_gphone" fails the case-insensitive
     * "sdk" test and returns true without any camera lookup.
     */
    fun isEmulator(context: Context): Boolean {
        if (Build.FINGERPRINT.contains(Build.BRAND, true)
            && Build.FINGERPRINT.contains(Build.DEVICE, true)
            && !Build.BOARD.equals("unknown")
            && !Build.BRAND.contains("generic")
            && !Build.DEVICE.contains("generic")
            && !Build.HARDWARE.equals("goldfish")
            && !Build.ID.equals("FRF91")
            && !Build.MANUFACTURER.equals("unknown")
            && !Build.MANUFACTURER.contains("Genymotion")
            && !Build.MODEL.contains("sdk", true)
            && !Build.MODEL.contains("Emulator")
            && !Build.PRODUCT.contains("sdk", true)
            && !Build.FINGERPRINT.contains("generic", true)
            && !Build.FINGERPRINT.contains("unknown", true)
            && !Build.FINGERPRINT.contains("emulator", true)
            && !Build.FINGERPRINT.contains("sdk", true)
            && !Build.FINGERPRINT.contains("Genymotion", true)
        ) {

            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // The remaining checks run once a front camera is found; without one the device counts as an emulator
            cameraManager.cameraIdList.forEach { cameraId ->
                val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
                // Only the first front-facing camera matters: its block always returns, so later
                // cameras are never examined.
                if (lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                    val properties = arrayOf(
                        "ro.kernel.qemu",
                        "ro.hardware",
                        "ro.bootloader",
                        "ro.product.device",
                    )

                    // Each property is read twice, tested once for "goldfish" and once for
                    // "ranchu". A null read matches neither test.
                    for (property in properties) {
                        val value = getSystemProperty(property)
                        if (value?.contains("goldfish") == true) {
                            return true
                        }
                        val value222 = getSystemProperty(property)
                        if (value222?.contains("ranchu") == true) {
                            return true
                        }
                    }

                    val mergedList =
                        GENY_SOCKETS + ANDY_FILES + NOX_FILES + X86_FILES + QEMU_SOCKETS + QEMU_FILES
                    for (sock in mergedList) {
                        if (File(sock).exists()) {
                            return true
                        }
                    }
                    return false
                }
            }
        }
        return true
    }


    /**
     * FOREGROUND_SERVICE always counts as granted, and an empty array returns true because all()
     * is true on an empty array.
     */
    fun hasPermissions(context: Activity, sdkPermissions: Array<String>): Boolean {
        return sdkPermissions.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED || it == android.Manifest.permission.FOREGROUND_SERVICE
        }
    }

    /**
     * Config names differ from the Telvatra fields: allowMultipleFaces maps to
     * allowMultipleFacesCapture, and showPageResult maps to showResultFragment.
     */
    fun applyConfigs(configs: Telvatra.Configs) {
        // These fields are written on the shared Telvatra object, so the values apply to every
        // later flow until the next call.
        val self = Telvatra
        self.activeLivenessCheck = configs.activeLivenessCheck
        self.videoInjectionCheck = configs.videoInjectionCheck
        self.allowMultipleFacesCapture = configs.allowMultipleFaces
        self.faceQualityCheck = configs.faceQualityCheck
        self.showResultFragment = configs.showPageResult
    }

    /**
     * Changes the context's Resources configuration in place, setting both the locale and the
     * layout direction. Only resources looked up afterwards use the new locale; views already
     * inflated keep the old text.
     */
    fun setLocale(context: Context, localeLanguage: Locale) {
        val resources: Resources = context.resources
        val configuration: Configuration = resources.configuration
        configuration.setLocale(localeLanguage)
        configuration.setLayoutDirection(localeLanguage)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

}
