/*
 * Builds a typed handle on the biometric settings screen. The two inflate methods load the
 * activity_biometric_settings layout and pass its root to bind, which finds the switch and the
 * four text views by id and stores them in final fields. The root view and every child are
 * resolved once, when the object is built, and never change afterward. If any required view is
 * absent, bind throws instead of returning an object with null fields.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import pt.sibs.android.mbway.R;

public final class ActivityBiometricSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout activityBiometricSettingsRoot;

  @NonNull
  public final MaterialSwitch swBiometric;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvSwitch;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ActivityBiometricSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityBiometricSettingsRoot, @NonNull MaterialSwitch swBiometric,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvSwitch, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.activityBiometricSettingsRoot = activityBiometricSettingsRoot;
    this.swBiometric = swBiometric;
    this.tvDescription = tvDescription;
    this.tvSubTitle = tvSubTitle;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiometricSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiometricSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params and is never attached here, so the
    // separate addView decides attachment. The same root is returned either way.
    View root = inflater.inflate(R.layout.activity_biometric_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiometricSettingsBinding bind(@NonNull View rootView) {
    // If the root is not a ConstraintLayout, this throws a ClassCastException before any child
    // lookup runs.
    ConstraintLayout activityBiometricSettingsRoot = (ConstraintLayout) rootView;
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view.
    // For example, if swBiometric and tvDescription are found but tvSubTitle is not, id is
    // R.ViewIds.tvSubTitle, and tvSwitch and tvTitle are never looked up.
    missingId: {
      id = R.ViewIds.swBiometric;
      MaterialSwitch swBiometric = ViewBindings.findChildViewById(rootView, id);
      if (swBiometric == null) {
        break missingId;
      }

      id = R.ViewIds.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvSwitch;
      AppCompatTextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityBiometricSettingsBinding((ConstraintLayout) rootView,
          activityBiometricSettingsRoot, swBiometric, tvDescription, tvSubTitle, tvSwitch, tvTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
