package pt.sibs.android.mbway.mobileui.components.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import sibs.sw.intra.customqrcode.custom.CustomQRCode

@Composable
fun QRCodeComponent(
    activity: Activity,
    modifier: Modifier = Modifier,
    callback: (String) -> Unit
) {
    // The factory runs only when the view is first created. Later activity or callback values are
    // never passed to CustomQRCode.
    AndroidView(
        factory = {
            val customQRCode = CustomQRCode(activity, true, { text ->
                callback.invoke(text)
            }, true)
            customQRCode.layout
        },
        modifier = modifier,
    )
}
