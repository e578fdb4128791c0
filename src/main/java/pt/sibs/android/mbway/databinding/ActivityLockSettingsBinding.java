/*
 * Gives typed access to the activity_lock_settings layout: a ConstraintLayout root with a button,
 * two Guideline views, a key icon, a MaterialSwitch and three text views. inflate creates the
 * layout and hands it to bind. bind looks up eight children in a fixed order and builds the
 * binding only if all of them exist. A missing child ends bind with a NullPointerException that
 * names its ID.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import pt.sibs.android.mbway.R;

public final class ActivityLockSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout activityLockSettingsRoot;

  @NonNull
  public final AppCompatButton btnLocksettings;

  /**
   * Guidelines are views inside the ConstraintLayout, so they are looked up like any other child
   * and a missing one fails bind the same way.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivKeyIcon;

  /**
   * A MaterialSwitch from the Material Components library. It is bound here by reference only, and
   * its checked state is read or set by whoever uses the binding.
   */
  @NonNull
  public final MaterialSwitch swBloqueioApp;

  @NonNull
  public final AppCompatTextView tvBlockedAccountLine3;

  @NonNull
  public final AppCompatTextView tvBloqueioAppLine1;

  @NonNull
  public final AppCompatTextView tvBloqueioAppLine2;

  public ActivityLockSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityLockSettingsRoot,
      @NonNull AppCompatButton btnLocksettings, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView ivKeyIcon,
      @NonNull MaterialSwitch swBloqueioApp, @NonNull AppCompatTextView tvBlockedAccountLine3,
      @NonNull AppCompatTextView tvBloqueioAppLine1,
      @NonNull AppCompatTextView tvBloqueioAppLine2) {
    this.rootView = rootView;
    this.activityLockSettingsRoot = activityLockSettingsRoot;
    this.btnLocksettings = btnLocksettings;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivKeyIcon = ivKeyIcon;
    this.swBloqueioApp = swBloqueioApp;
    this.tvBlockedAccountLine3 = tvBlockedAccountLine3;
    this.tvBloqueioAppLine1 = tvBloqueioAppLine1;
    this.tvBloqueioAppLine2 = tvBloqueioAppLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. When attachToParent is
    // true it is added to parent here, so a null parent is not allowed in that case.
    View root = inflater.inflate(R.layout.activity_lock_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. The first null breaks out with id
    // unchanged, so if btn_locksettings and iv_key_icon are both missing, only btn_locksettings is
    // reported.
    missingId: {
      // Needs no lookup because it is the root. A root of any other type throws ClassCastException
      // before the child checks begin.
      ConstraintLayout activityLockSettingsRoot = (ConstraintLayout) rootView;
      id = R.ViewIds.btn_locksettings;
      AppCompatButton btnLocksettings = ViewBindings.findChildViewById(rootView, id);
      if (btnLocksettings == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.iv_key_icon;
      ImageView ivKeyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIcon == null) {
        break missingId;
      }

      // Resource IDs here use snake case, such as sw_bloqueio_app, while the fields use camel
      // case. The error message shows the resource form.
      id = R.ViewIds.sw_bloqueio_app;
      MaterialSwitch swBloqueioApp = ViewBindings.findChildViewById(rootView, id);
      if (swBloqueioApp == null) {
        break missingId;
      }

      id = R.ViewIds.tv_blocked_account_line3;
      AppCompatTextView tvBlockedAccountLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockedAccountLine3 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_bloqueio_app_line1;
      AppCompatTextView tvBloqueioAppLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBloqueioAppLine1 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_bloqueio_app_line2;
      AppCompatTextView tvBloqueioAppLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBloqueioAppLine2 == null) {
        break missingId;
      }

      // All eight lookups have returned non-null views, so every field of the new binding is set.
      return new ActivityLockSettingsBinding((ConstraintLayout) rootView,
          activityLockSettingsRoot, btnLocksettings, guidelineLeft, guidelineRight, ivKeyIcon,
          swBloqueioApp, tvBlockedAccountLine3, tvBloqueioAppLine1, tvBloqueioAppLine2);
    }
    // Builds the exception text from the resource name of the missing ID, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
