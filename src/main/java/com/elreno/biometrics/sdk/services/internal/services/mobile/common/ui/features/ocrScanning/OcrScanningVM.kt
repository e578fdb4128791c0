/*
 * Drives the OCR screens as a process-wide singleton presenter. ViewManager collects the
 * presenter's states and renders the current OcrResourceState, while a launched collector handles
 * the OnStarted effect. That effect must arrive before any navigator call, because it sets
 * callbackListener. User actions come back through an OcrScanningListener and then change the
 * state, send an event or call the navigator. The camera permission result decides whether OCR
 * starts with a new OcrScanningHandler, the denied screen appears, or a refresh event is sent.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.ocrScanning

import android.Manifest
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.core.app.ActivityCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.xUtils.helpers.LogHelper
import kotlinx.coroutines.flow.collectLatest

/**
 * The opt-in is required by the Accompanist permission calls rememberPermissionState and
 * PermissionState.status.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal object OcrScanningVM : OcrScanningPresenter() {

    private const val TAG = "OcrScanningVM"

    /**
     * This is set only by the OnStarted effect. Any listener action or permission result that
     * reaches it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var callbackListener: OcrScanningNavigator
    /**
     * This is replaced on each OnStarted effect without justCaptureImages, and a null list becomes
     * empty. A retry start keeps the list from the previous run.
     */
    private var scanAttributes: List<String> = mutableListOf()


    private fun attributesList() = scanAttributes

    @Composable
    internal fun ViewManager(view: Activity) {

        // Loading is shown until the presenter's states flow emits its first value.
        val uiState = states.collectAsState(State(OcrResourceState.LoadingState))

        LogHelper.log(TAG, "viewManager() uiState with state ${uiState.value.mState}")

        // Only the denied branch of the permission callback reads this.
        val permissionState = rememberPermissionState(Manifest.permission.CAMERA)

        val requestPermissionLauncher = registerRequestPermissionLauncher(view, permissionState)

        // A constant key starts the collector once, when ViewManager enters composition.
        // collectLatest cancels the handling of an effect if a newer one arrives.
        LaunchedEffect(key1 = null) {
            effectFlow.collectLatest { effect ->
                when (effect) {
                    is OcrScanningEffect.OnStarted -> {
                        with(effect) {

                            callbackListener = callback

                            // A capture-only start goes straight to the retry screen and skips the
                            // info and attribute steps.
                            if (justCaptureImages) {
                                LogHelper.log(TAG, "setState:: OcrScanningUiState.Retry")
                                updateState(State(OcrResourceState.OcrRetryState))
                            } else {
                                // The list is copied, so later changes to the effect's list do not
                                // reach scanAttributes.
                                scanAttributes = attributes?.toMutableList() ?: mutableListOf()
                                updateState(
                                    State(
                                        OcrResourceState.OcrInfoState(showFaceInfo, selectedSource)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        // Each recomposition renders the latest state with a new listener. That listener closes
        // over the remembered permission launcher.
        OcrScanningUIManagementResourceState(
            uiState.value.mState,
            object : OcrScanningListener {

                override fun onCameraPermissionInfoContinue() {
                    // Loading covers the screen while the system permission dialog is up, and the
                    // outcome arrives in registerRequestPermissionLauncher.
                    updateState(State(OcrResourceState.LoadingState))
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                }

                override fun onRequiredAttributesContinue() {
                    // Continuing from the required-attributes screen calls onCancel on the
                    // navigator, not startOcr.
                    callbackListener.onCancel()
                }

                override fun onError(message: String) {
                    callbackListener.onScanError(message)
                }

                override fun onOcrInfoConfirmed(source: IdentificationSource) {
                    val attribs = attributesList()

                    LogHelper.logDetail(
                        TAG,
                        "onInfoClick :: clicked with source $source and scanAttributes $attribs"
                    )
                    // Converting to a set drops duplicates: for example, ["name", "name", "dob"]
                    // becomes {"name", "dob"}.
                    sendEvent(OcrScanningEvent.ShowRequiredAttributes(source, attributesList().toSet()))
                }

                override fun onDocumentRetry() {
                    // Retrying the document calls onFinish on the navigator.
                    callbackListener.onFinish()
                }

                override fun onCameraPermissionRequested() {
                    LogHelper.log(TAG, "onScannerInfoClick")
                    updateState(State(OcrResourceState.LoadingState))
                    // Follows the same path as onCameraPermissionInfoContinue, so either screen
                    // leads to the permission request.
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                }

                override fun onScanInfoContinue(source: IdentificationSource) {
                    updateState(State(OcrResourceState.ScanInfoState(source)))
                }


            }
        )
    }

    /**
     * The launcher is remembered across recompositions, and its callback runs after the system
     * returns the user's choice.
     */
    @Composable
    private fun registerRequestPermissionLauncher(
        view: Activity,
        permissionState: PermissionState
    ) = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->

        LogHelper.log(TAG, "requestPermissionLauncher with permission granted equal to $isGranted ")

        if (isGranted) {

            updateState(State(OcrResourceState.LoadingState))
            // Each grant creates a new handler, and that handler reports back through this
            // singleton.
            callbackListener.startOcr(view, OcrScanningHandler())

        } else {

            // When the request was refused, an example shows the two outcomes: if the permission
            // state does not report granted and Android says a rationale should be shown, the
            // result is false and a refresh is sent. If Android says no rationale should be shown,
            // the denied screen appears.
            val isPermanentlyDenied =
                permissionState.status.isGranted ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(view, Manifest.permission.CAMERA)

            if (isPermanentlyDenied) {
                updateState(State(OcrResourceState.PermissionDeniedState))
            } else {

                // refresh view
                sendEvent(OcrScanningEvent.RefreshEvent)
            }
        }
    }


}
