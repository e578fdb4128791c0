/*
 * Inflates or binds the QR-code request-money layout and keeps typed references to its root
 * FrameLayout and the views inside it. These include text views for amount, description, cancel
 * and expiry, two image views and three container layouts. Both inflate overloads end in bind.
 * bind checks ten children by id in a fixed order and casts the root partway through. It builds
 * the binding only when every lookup succeeds; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityQrcodeRequestMoneyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as AppCompatTextView, not a button class, so only text view behaviour is available
   * through this field.
   */
  @NonNull
  public final AppCompatTextView buttonCancel;

  @NonNull
  public final AppCompatTextView infoWhereToReadQRCode;

  @NonNull
  public final AppCompatImageView ivQRCodeReceive;

  @NonNull
  public final AppCompatTextView qrCodeAmount;

  @NonNull
  public final AppCompatTextView qrCodeDescription;

  @NonNull
  public final LinearLayout qrCodeRequestMoneyButtonsContainer;

  @NonNull
  public final ConstraintLayout qrCodeRequestMoneyContentLayout;

  /**
   * A child FrameLayout found by id, distinct from the root FrameLayout held in rootView and
   * qrCodeRequestMoneyRootLayout.
   */
  @NonNull
  public final FrameLayout qrCodeRequestMoneyFragmentFrameLayout;

  /**
   * The same object as rootView: bind casts the root view itself into this field.
   */
  @NonNull
  public final FrameLayout qrCodeRequestMoneyRootLayout;

  @NonNull
  public final AppCompatTextView qrcodeExpirationText;

  @NonNull
  public final AppCompatImageView qrcodeExpirationTimer;

  /**
   * bind passes the views positionally in this exact order, so any change to the parameter list
   * must be mirrored in that call.
   */
  public ActivityQrcodeRequestMoneyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView buttonCancel, @NonNull AppCompatTextView infoWhereToReadQRCode,
      @NonNull AppCompatImageView ivQRCodeReceive, @NonNull AppCompatTextView qrCodeAmount,
      @NonNull AppCompatTextView qrCodeDescription,
      @NonNull LinearLayout qrCodeRequestMoneyButtonsContainer,
      @NonNull ConstraintLayout qrCodeRequestMoneyContentLayout,
      @NonNull FrameLayout qrCodeRequestMoneyFragmentFrameLayout,
      @NonNull FrameLayout qrCodeRequestMoneyRootLayout,
      @NonNull AppCompatTextView qrcodeExpirationText,
      @NonNull AppCompatImageView qrcodeExpirationTimer) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.infoWhereToReadQRCode = infoWhereToReadQRCode;
    this.ivQRCodeReceive = ivQRCodeReceive;
    this.qrCodeAmount = qrCodeAmount;
    this.qrCodeDescription = qrCodeDescription;
    this.qrCodeRequestMoneyButtonsContainer = qrCodeRequestMoneyButtonsContainer;
    this.qrCodeRequestMoneyContentLayout = qrCodeRequestMoneyContentLayout;
    this.qrCodeRequestMoneyFragmentFrameLayout = qrCodeRequestMoneyFragmentFrameLayout;
    this.qrCodeRequestMoneyRootLayout = qrCodeRequestMoneyRootLayout;
    this.qrcodeExpirationText = qrcodeExpirationText;
    this.qrcodeExpirationTimer = qrcodeExpirationTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeRequestMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the view is added afterwards,
   * and parent must be non-null then.
   */
  @NonNull
  public static ActivityQrcodeRequestMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qrcode_request_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike a root cast done up front, rootView stays an untyped View here until the cast inside
   * the block. A wrongly typed root is therefore only detected after the first eight lookups
   * succeed.
   */
  @NonNull
  public static ActivityQrcodeRequestMoneyBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching, so when a view is absent the exception reports that
    // view. For example, a missing qrCodeAmount stops the block with id equal to
    // R.id.qrCodeAmount, and the later views are not searched.
    missingId: {
      id = R.id.buttonCancel;
      AppCompatTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.infoWhereToReadQRCode;
      AppCompatTextView infoWhereToReadQRCode = ViewBindings.findChildViewById(rootView, id);
      if (infoWhereToReadQRCode == null) {
        break missingId;
      }

      id = R.id.ivQRCodeReceive;
      AppCompatImageView ivQRCodeReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCodeReceive == null) {
        break missingId;
      }

      id = R.id.qrCodeAmount;
      AppCompatTextView qrCodeAmount = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeAmount == null) {
        break missingId;
      }

      id = R.id.qrCodeDescription;
      AppCompatTextView qrCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeDescription == null) {
        break missingId;
      }

      id = R.id.qrCodeRequestMoneyButtonsContainer;
      LinearLayout qrCodeRequestMoneyButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeRequestMoneyButtonsContainer == null) {
        break missingId;
      }

      id = R.id.qrCodeRequestMoneyContentLayout;
      ConstraintLayout qrCodeRequestMoneyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeRequestMoneyContentLayout == null) {
        break missingId;
      }

      id = R.id.qrCodeRequestMoneyFragmentFrameLayout;
      FrameLayout qrCodeRequestMoneyFragmentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeRequestMoneyFragmentFrameLayout == null) {
        break missingId;
      }

      // This step does not set id and cannot break the block; a root that is not a FrameLayout
      // throws ClassCastException here instead.
      FrameLayout qrCodeRequestMoneyRootLayout = (FrameLayout) rootView;

      // These two ids are snake_case resource names, while the fields that receive them are
      // camelCase.
      id = R.id.qrcode_expiration_text;
      AppCompatTextView qrcodeExpirationText = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeExpirationText == null) {
        break missingId;
      }

      id = R.id.qrcode_expiration_timer;
      AppCompatImageView qrcodeExpirationTimer = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeExpirationTimer == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same instance already stored in
      // qrCodeRequestMoneyRootLayout.
      return new ActivityQrcodeRequestMoneyBinding((FrameLayout) rootView, buttonCancel,
          infoWhereToReadQRCode, ivQRCodeReceive, qrCodeAmount, qrCodeDescription,
          qrCodeRequestMoneyButtonsContainer, qrCodeRequestMoneyContentLayout,
          qrCodeRequestMoneyFragmentFrameLayout, qrCodeRequestMoneyRootLayout, qrcodeExpirationText,
          qrcodeExpirationTimer);
    }
    // getResourceName converts the last attempted id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
