package com.elreno.biometrics.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Typed handles to the views of the biometric_webview layout: its root, the back button, the
 * loading indicator and the area the web view takes.
 */
public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public final Button backBtn;

  public final ProgressBar loading;

  public final View webview;

  public WebViewBinding(@NonNull ConstraintLayout rootLayout, Button backBtn, ProgressBar loading,
      View webview) {
    this.rootLayout = rootLayout;
    this.backBtn = backBtn;
    this.loading = loading;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
