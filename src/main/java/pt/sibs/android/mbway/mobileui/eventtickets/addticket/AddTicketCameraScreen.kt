/*
 * Shows the camera step of adding an event ticket, choosing between a permission prompt and a QR
 * scanner based on whether camera permission is granted. The prompt's button either asks the
 * system for the permission or calls goToAppDetails, depending on checkPermissionAsked. Once
 * permission is granted, a full-screen scanner passes each scanned string to onCodeScan, with a
 * translucent hint bar laid over its bottom edge. The permission flag is remembered state that is
 * read again on every lifecycle state change, so the screen switches branches after the user
 * returns from a dialog or settings.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.addticket

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.black
import pt.sibs.android.mbway.core.compose.gainsboro
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.mobileui.components.compose.PermissionComponent
import pt.sibs.android.mbway.mobileui.components.compose.QRCodeComponent
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils

@Composable
fun AddTicketCameraScreen(
    activity: Activity,
    goToAppDetails: () -> Unit,
    onCodeScan: (String) -> Unit
) {
    val context = LocalContext.current
    // Exposing lifecycle transitions as state makes each one, such as returning to RESUMED, a new
    // key for the LaunchedEffect below.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()

    //appPermissions
    val isCameraPermissionGranted = remember {
        // Read synchronously so the first frame already takes the right branch; remember runs this
        // only once, hence the effect below.
        mutableStateOf(PermissionUtils.checkPermission(context, PermissionUtils.EnumPermissions.CAMERA))
    }

    //re-check camera permission whenever the lifecycle state changes
    LaunchedEffect(lifecycleState) {
        isCameraPermissionGranted.value = PermissionUtils.checkPermission(context, PermissionUtils.EnumPermissions.CAMERA)
    }

    //verifies permission
    if (!isCameraPermissionGranted.value) {
        PermissionComponent(
            stringResource(id = R.string.ticketsEventsCameraPermissionTitle),
            stringResource(id = R.string.ticketsEventsCameraPermissionDescription),
            R.drawable.ic_camera,
            stringResource(id = R.string.requestPermissionButtonTextCameraV2),
            Modifier.fillMaxSize()
        ) {
            // Runs in the scope tied to this composable, so work started by the click is cancelled
            // if the screen leaves composition.
            scope.launch {
                val permissionDenied = PermissionUtils.checkPermissionAsked(PermissionUtils.EnumPermissions.CAMERA)
                // A false result asks the system for the permission again, while true sends the
                // user to the app details screen instead.
                if(!permissionDenied) {
                    // The result is not handled here; a grant only shows up through the
                    // lifecycle-driven re-check above.
                    PermissionUtils(activity).requestPermission(
                        PermissionUtils.EnumPermissions.CAMERA,
                        EnumRequestCodes.REQUEST_CAMERA
                    )
                }else{
                    goToAppDetails()
                }
            }
        }
    } else {
        //qrCode scanner
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val eventsQrCodeHint = createRef()
            // The scanner fills the layout, and the Box declared after it is drawn on top of it.
            QRCodeComponent(activity, Modifier.fillMaxSize(), onCodeScan)
            Box(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .background(black.copy(alpha = 0.5f))
                    .height(dimensionResource(id = R.dimen.generic_margin_100))
                    .constrainAs(eventsQrCodeHint) {
                        // Only the bottom edge is constrained, so the half-transparent black bar
                        // sits at the bottom over the camera preview.
                        bottom.linkTo(parent.bottom)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.ticketsEventsAddTicketCodeHintText),
                    color = gainsboro,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
