/*
 * Wraps the lock-code screen's layout in typed fields. inflate builds the tree under a
 * CustomScrollView root and passes it to bind. bind looks up six child views: the enter button,
 * the PinRowET code entry, two images, a clickable forgot-pin text and a title. It then hands them
 * to the constructor. Two ids are written in snake case, iv_mbway_logo and tv_forgot_pin, while
 * their fields are camel case, so a search for the field name alone does not find the id that
 * fills it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;
import pt.sibs.android.mbway.mobileui.components.GenericClickableTextView;
import pt.sibs.android.mbway.mobileui.components.pinRequest.PinRowET;

public final class FragmentLockCodeBinding implements ViewBinding {
  @NonNull
  public final CustomScrollView rootView;

  @NonNull
  public final AppCompatButton btnEnter;

  @NonNull
  public final PinRowET etLockCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMbwayLogo;

  @NonNull
  public final GenericClickableTextView tvForgotPin;

  @NonNull
  public final AppCompatTextView tvLockCodeTitle;

  /**
   * Stores each view as given, without checks. The fields are non-null only because bind stops at
   * the first missing view.
   */
  public FragmentLockCodeBinding(@NonNull CustomScrollView rootView,
      @NonNull AppCompatButton btnEnter, @NonNull PinRowET etLockCode, @NonNull ImageView ivBack,
      @NonNull ImageView ivMbwayLogo, @NonNull GenericClickableTextView tvForgotPin,
      @NonNull AppCompatTextView tvLockCodeTitle) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.etLockCode = etLockCode;
    this.ivBack = ivBack;
    this.ivMbwayLogo = ivMbwayLogo;
    this.tvForgotPin = tvForgotPin;
    this.tvLockCodeTitle = tvLockCodeTitle;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root. Attaching
    // happens on the next line, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lock_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLockCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. With btnEnter and tvLockCodeTitle both
      // missing, the message names btnEnter.
      id = R.ViewIds.btnEnter;
      AppCompatButton btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.ViewIds.etLockCode;
      PinRowET etLockCode = ViewBindings.findChildViewById(rootView, id);
      if (etLockCode == null) {
        break missingId;
      }

      id = R.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // This id is spelled iv_mbway_logo, not ivMbwayLogo, and that snake-case entry is what a
      // failure here would report.
      id = R.ViewIds.iv_mbway_logo;
      ImageView ivMbwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMbwayLogo == null) {
        break missingId;
      }

      // This id, tv_forgot_pin, is also snake case, and its view is the custom
      // GenericClickableTextView type.
      id = R.ViewIds.tv_forgot_pin;
      GenericClickableTextView tvForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPin == null) {
        break missingId;
      }

      id = R.ViewIds.tvLockCodeTitle;
      AppCompatTextView tvLockCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockCodeTitle == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a wrong root type shows as
      // ClassCastException, not as a missing-view error.
      return new FragmentLockCodeBinding((CustomScrollView) rootView, btnEnter, etLockCode, ivBack,
          ivMbwayLogo, tvForgotPin, tvLockCodeTitle);
    }
    // Turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
