/*
 * Binds a layout whose only view is its FrameLayout root. inflate builds it from
 * R.layout.activity_validate_qrcode_request_money, and bind stores that root in both fields. bind
 * does no child lookups, so it cannot fail on a missing view.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

public final class ActivityValidateQrcodeRequestMoneyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout validateQRCodeRootLayout;

  public ActivityValidateQrcodeRequestMoneyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout validateQRCodeRootLayout) {
    this.rootView = rootView;
    this.validateQRCodeRootLayout = validateQRCodeRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValidateQrcodeRequestMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValidateQrcodeRequestMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching is done below. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_validate_qrcode_request_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValidateQrcodeRequestMoneyBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView", not the missing-view
    // message used elsewhere.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException. rootView and validateQRCodeRootLayout end
    // up as the same object.
    FrameLayout validateQRCodeRootLayout = (FrameLayout) rootView;

    return new ActivityValidateQrcodeRequestMoneyBinding((FrameLayout) rootView,
        validateQRCodeRootLayout);
  }
}
