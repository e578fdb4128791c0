/*
 * Gives typed access to the views of the fragment_qrcode layout. inflate builds the layout and
 * passes its root to bind, which resolves thirteen children by id in field order. bind stops at
 * the first missing id and throws an exception naming it. The root view fills two fields, rootView
 * and qrContainer, both cast from the same object. As a result, those two fields always refer to
 * one view.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.WarningCardView;
import pt.sibs.android.mbway.mobileui.components.cardpager.CardsForPaymentPager;

/**
 * Implements ViewBinding, whose getRoot here returns the ConstraintLayout root.
 */
public final class FragmentQrcodeBinding implements ViewBinding {
  /**
   * When built by bind, this is the same instance as qrContainer, so a change made through either
   * field affects the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardsForPaymentPager cardsPager;

  @NonNull
  public final ImageView innerMask;

  @NonNull
  public final ImageView ivBotleft;

  @NonNull
  public final ImageView ivBotright;

  @NonNull
  public final ImageView ivTopleft;

  @NonNull
  public final ImageView ivTopright;

  @NonNull
  public final LinearLayout masquare;

  /**
   * Filled by bind with the root view itself rather than by an id lookup, so it can never be the
   * view reported as missing.
   */
  @NonNull
  public final ConstraintLayout qrContainer;

  @NonNull
  public final AppCompatTextView qrcodeDescription;

  @NonNull
  public final FrameLayout qrcodeMask;

  @NonNull
  public final AppCompatCheckBox shareDataCheckBox;

  @NonNull
  public final CardView shareDataCheckBoxWrapper;

  @NonNull
  public final LinearLayout square1;

  @NonNull
  public final WarningCardView warningQRCodeCard;

  /**
   * Does no lookups or null checks; bind calls it only after every required view has been found,
   * and it passes the root twice, as rootView and as qrContainer.
   */
  public FragmentQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardsForPaymentPager cardsPager, @NonNull ImageView innerMask,
      @NonNull ImageView ivBotleft, @NonNull ImageView ivBotright, @NonNull ImageView ivTopleft,
      @NonNull ImageView ivTopright, @NonNull LinearLayout masquare,
      @NonNull ConstraintLayout qrContainer, @NonNull AppCompatTextView qrcodeDescription,
      @NonNull FrameLayout qrcodeMask, @NonNull AppCompatCheckBox shareDataCheckBox,
      @NonNull CardView shareDataCheckBoxWrapper, @NonNull LinearLayout square1,
      @NonNull WarningCardView warningQRCodeCard) {
    this.rootView = rootView;
    this.cardsPager = cardsPager;
    this.innerMask = innerMask;
    this.ivBotleft = ivBotleft;
    this.ivBotright = ivBotright;
    this.ivTopleft = ivTopleft;
    this.ivTopright = ivTopright;
    this.masquare = masquare;
    this.qrContainer = qrContainer;
    this.qrcodeDescription = qrcodeDescription;
    this.qrcodeMask = qrcodeMask;
    this.shareDataCheckBox = shareDataCheckBox;
    this.shareDataCheckBoxWrapper = shareDataCheckBoxWrapper;
    this.square1 = square1;
    this.warningQRCodeCard = warningQRCodeCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent supplies only layout params; this keeps the
    // returned view the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_qrcode, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true with a null parent is not
      // allowed.
      parent.addView(root);
    }
    // Binding follows the attach, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Any null lookup breaks to the error path below; the only return is at the end of this block.
    missingId: {
      // findChildViewById looks only below the root, which is why the root is not resolved this
      // way.
      id = R.ViewIds.cardsPager;
      CardsForPaymentPager cardsPager = ViewBindings.findChildViewById(rootView, id);
      if (cardsPager == null) {
        break missingId;
      }

      id = R.ViewIds.innerMask;
      ImageView innerMask = ViewBindings.findChildViewById(rootView, id);
      if (innerMask == null) {
        break missingId;
      }

      id = R.ViewIds.iv_botleft;
      ImageView ivBotleft = ViewBindings.findChildViewById(rootView, id);
      if (ivBotleft == null) {
        break missingId;
      }

      id = R.ViewIds.iv_botright;
      ImageView ivBotright = ViewBindings.findChildViewById(rootView, id);
      if (ivBotright == null) {
        break missingId;
      }

      id = R.ViewIds.iv_topleft;
      ImageView ivTopleft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopleft == null) {
        break missingId;
      }

      id = R.ViewIds.iv_topright;
      ImageView ivTopright = ViewBindings.findChildViewById(rootView, id);
      if (ivTopright == null) {
        break missingId;
      }

      id = R.ViewIds.masquare;
      LinearLayout masquare = ViewBindings.findChildViewById(rootView, id);
      if (masquare == null) {
        break missingId;
      }

      // Uses the root with no lookup and leaves id unchanged, so this step cannot trigger the
      // missing-view error; it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout qrContainer = (ConstraintLayout) rootView;

      id = R.ViewIds.qrcode_description;
      AppCompatTextView qrcodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDescription == null) {
        break missingId;
      }

      id = R.ViewIds.qrcodeMask;
      FrameLayout qrcodeMask = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeMask == null) {
        break missingId;
      }

      id = R.ViewIds.shareDataCheckBox;
      AppCompatCheckBox shareDataCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (shareDataCheckBox == null) {
        break missingId;
      }

      id = R.ViewIds.shareDataCheckBoxWrapper;
      CardView shareDataCheckBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shareDataCheckBoxWrapper == null) {
        break missingId;
      }

      id = R.ViewIds.square1;
      LinearLayout square1 = ViewBindings.findChildViewById(rootView, id);
      if (square1 == null) {
        break missingId;
      }

      id = R.ViewIds.warningQRCodeCard;
      WarningCardView warningQRCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (warningQRCodeCard == null) {
        break missingId;
      }

      // The same cast is applied again for rootView, so rootView and qrContainer end up identical.
      return new FragmentQrcodeBinding((ConstraintLayout) rootView, cardsPager, innerMask,
          ivBotleft, ivBotright, ivTopleft, ivTopright, masquare, qrContainer, qrcodeDescription,
          qrcodeMask, shareDataCheckBox, shareDataCheckBoxWrapper, square1, warningQRCodeCard);
    }
    // id holds the id of the failed lookup; for example, if iv_topleft is absent, the name of
    // iv_topleft is reported and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose, to signal the null lookup; the message names
    // one id only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
