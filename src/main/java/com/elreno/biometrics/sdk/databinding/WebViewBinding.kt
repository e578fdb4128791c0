package com.elreno.biometrics.sdk.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of R.layout.biometric_webview, looked up by WebViewDialog. */
class WebViewBinding(
    val rootLayout: ConstraintLayout,
    val backBtn: Button,
    val loading: ProgressBar,
    val webview: View
)
