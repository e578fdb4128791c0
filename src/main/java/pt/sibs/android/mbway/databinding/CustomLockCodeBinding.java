/*
 * Binds the views of the lock-code layout, which is inflated straight into a caller-supplied
 * parent, so the parent itself becomes the binding root. inflate adds the layout's children to
 * that parent and then calls bind on the same parent. bind looks up the six child views by id in a
 * fixed order and either builds the binding or throws an exception naming the first id it could
 * not find. getRoot returns whatever view bind was given, so after inflate that is the parent.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.GenericClickableTextView;
import pt.sibs.android.mbway.mobileui.components.pinRequest.PinRowET;

public final class CustomLockCodeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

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

  public CustomLockCodeBinding(@NonNull View rootView, @NonNull AppCompatButton btnEnter,
      @NonNull PinRowET etLockCode, @NonNull ImageView ivBack, @NonNull ImageView ivMbwayLogo,
      @NonNull GenericClickableTextView tvForgotPin,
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLockCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always added to this parent and then searched through it, so a null parent is
    // rejected at once with an exception whose message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent, and its return value is
    // ignored here. bind then searches parent itself, so the rootView of the result is the parent,
    // not a separate inflated root.
    inflater.inflate(R.layout.custom_lock_code, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomLockCodeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order btnEnter, etLockCode, ivBack, iv_mbway_logo, tv_forgot_pin,
    // tvLockCodeTitle. The first one that returns null jumps past the constructor with id still
    // set to that view's id, so if both ivBack and tvLockCodeTitle are absent, only ivBack is
    // reported.
    missingId: {
      id = R.id.btnEnter;
      AppCompatButton btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.etLockCode;
      PinRowET etLockCode = ViewBindings.findChildViewById(rootView, id);
      if (etLockCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mbway_logo;
      ImageView ivMbwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMbwayLogo == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pin;
      GenericClickableTextView tvForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPin == null) {
        break missingId;
      }

      id = R.id.tvLockCodeTitle;
      AppCompatTextView tvLockCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockCodeTitle == null) {
        break missingId;
      }

      return new CustomLockCodeBinding(rootView, btnEnter, etLockCode, ivBack, ivMbwayLogo,
          tvForgotPin, tvLockCodeTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
