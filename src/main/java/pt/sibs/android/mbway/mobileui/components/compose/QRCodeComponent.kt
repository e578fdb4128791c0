package pt.sibs.android.mbway.mobileui.components.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import sibs.sw.intra.customqrcode.custom.CustomQRCode

@Composable
fun QRCodeComponent(
    activity: Activity,
    modifier: Modifier = Modifier,
    callback: (String) -> Unit
) {
    // Created only when the view is first composed. Later activity or callback values are never
    // passed to CustomQRCode.
    val customQRCode = remember {
        CustomQRCode(activity, true, { text ->
            callback.invoke(text)
        }, true)
    }
    // The camera runs while the screen is resumed, as QRcodeFragment does, and stops when the scanner leaves.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) customQRCode.onResume()
            if (event == Lifecycle.Event.ON_PAUSE) customQRCode.onPause()
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            customQRCode.onPause()
        }
    }
    AndroidView(
        factory = { customQRCode.layout },
        modifier = modifier,
    )
}
