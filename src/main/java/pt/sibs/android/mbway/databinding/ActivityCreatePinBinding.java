/*
 * Binds the PIN creation layout, a RelativeLayout root holding a bottom container, a button, two
 * SecretCodeInput fields and the LinearLayout that wraps the confirmation field. Inflation always
 * goes through bind, which casts the root, finds the five children in a fixed order and returns an
 * immutable holder. A caller with an already inflated view can call bind directly and gets the
 * same checks.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.SecretCodeInput;

public final class ActivityCreatePinBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills both from the root view.
   */
  @NonNull
  public final RelativeLayout activityCreatePinRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final SecretCodeInput etPin;

  @NonNull
  public final SecretCodeInput etPinConfirmation;

  @NonNull
  public final LinearLayout llPinConfirmationContainer;

  /**
   * Only stores references; within this file bind is its caller and has already confirmed that
   * each child exists.
   */
  public ActivityCreatePinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCreatePinRoot, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btn, @NonNull SecretCodeInput etPin,
      @NonNull SecretCodeInput etPinConfirmation,
      @NonNull LinearLayout llPinConfirmationContainer) {
    this.rootView = rootView;
    this.activityCreatePinRoot = activityCreatePinRoot;
    this.bottomContainer = bottomContainer;
    this.btn = btn;
    this.etPin = etPin;
    this.etPinConfirmation = etPinConfirmation;
    this.llPinConfirmationContainer = llPinConfirmationContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the new root while the parent
    // supplies layout params; attachment happens below and fails with NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_create_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // A root of any other type than RelativeLayout throws ClassCastException here, before any
      // child is checked.
      RelativeLayout activityCreatePinRoot = (RelativeLayout) rootView;

      // Each lookup sets id first so a break leaves the failing id. Example: if bottom_container
      // and btn exist but etPin does not, id stays R.ViewIds.etPin and the two confirmation
      // lookups are skipped.
      id = R.ViewIds.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.etPin;
      SecretCodeInput etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.ViewIds.etPinConfirmation;
      SecretCodeInput etPinConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (etPinConfirmation == null) {
        break missingId;
      }

      id = R.ViewIds.llPinConfirmationContainer;
      LinearLayout llPinConfirmationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPinConfirmationContainer == null) {
        break missingId;
      }

      return new ActivityCreatePinBinding((RelativeLayout) rootView, activityCreatePinRoot,
          bottomContainer, btn, etPin, etPinConfirmation, llPinConfirmationContainer);
    }
    // Runs only after a break and turns the id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
