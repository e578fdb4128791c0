/*
 * Binds a layout whose only view is its ConstraintLayout root. inflate builds it from
 * R.layout.activity_verified_request_handler and passes the root to bind. bind stores that one
 * root in both fields without searching for any children, so it fails only on a null root or a
 * root of the wrong class.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

public final class ActivityVerifiedRequestHandlerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityVerifiedRequestHandlerLayout;

  public ActivityVerifiedRequestHandlerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityVerifiedRequestHandlerLayout) {
    this.rootView = rootView;
    this.activityVerifiedRequestHandlerLayout = activityVerifiedRequestHandlerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedRequestHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedRequestHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done separately below. A null
    // parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_verified_request_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedRequestHandlerBinding bind(@NonNull View rootView) {
    // The message here is the plain text "rootView", not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here. Otherwise both fields
    // of the binding refer to this same object.
    ConstraintLayout activityVerifiedRequestHandlerLayout = (ConstraintLayout) rootView;

    return new ActivityVerifiedRequestHandlerBinding((ConstraintLayout) rootView,
        activityVerifiedRequestHandlerLayout);
  }
}
