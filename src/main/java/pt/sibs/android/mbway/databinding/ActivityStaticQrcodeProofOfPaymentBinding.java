/*
 * Gives typed, final references to the views of the activity_static_qrcode_proof_of_payment
 * layout: eleven child views found by ID, plus the ConstraintLayout root, which is held in both
 * rootView and staticQrCodeProofRoot. Callers get an instance through inflate, which builds the
 * view tree and passes it to bind, or they call bind directly on a tree that already exists. bind
 * resolves every child before the constructor runs. A returned binding therefore never holds a
 * null field, and any missing view ends in a NullPointerException instead.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ActivityStaticQrcodeProofOfPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as
   * staticQrCodeProofRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowBack;

  @NonNull
  public final AppCompatImageView arrowNext;

  @NonNull
  public final AppCompatImageView btnZoomOutBottom;

  @NonNull
  public final AppCompatImageView btnZoomOutTop;

  /**
   * Not looked up by ID: bind fills it by casting the root view itself, so it is always identical
   * to rootView.
   */
  @NonNull
  public final ConstraintLayout staticQrCodeProofRoot;

  @NonNull
  public final AppCompatTextView tvClickToEnlarge;

  @NonNull
  public final CustomSeparatorH tvOrSeparator;

  @NonNull
  public final AppCompatTextView tvOrderId;

  @NonNull
  public final AppCompatTextView tvOrderIdInfo;

  @NonNull
  public final AppCompatTextView tvProofOfPaymentInfo;

  @NonNull
  public final AppCompatTextView tvProofPaymentType;

  @NonNull
  public final ViewPager2 vpProofImages;

  /**
   * Only stores the views it is given and checks nothing, so a caller other than bind must supply
   * every view itself.
   */
  public ActivityStaticQrcodeProofOfPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowBack, @NonNull AppCompatImageView arrowNext,
      @NonNull AppCompatImageView btnZoomOutBottom, @NonNull AppCompatImageView btnZoomOutTop,
      @NonNull ConstraintLayout staticQrCodeProofRoot, @NonNull AppCompatTextView tvClickToEnlarge,
      @NonNull CustomSeparatorH tvOrSeparator, @NonNull AppCompatTextView tvOrderId,
      @NonNull AppCompatTextView tvOrderIdInfo, @NonNull AppCompatTextView tvProofOfPaymentInfo,
      @NonNull AppCompatTextView tvProofPaymentType, @NonNull ViewPager2 vpProofImages) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.arrowNext = arrowNext;
    this.btnZoomOutBottom = btnZoomOutBottom;
    this.btnZoomOutTop = btnZoomOutTop;
    this.staticQrCodeProofRoot = staticQrCodeProofRoot;
    this.tvClickToEnlarge = tvClickToEnlarge;
    this.tvOrSeparator = tvOrSeparator;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdInfo = tvOrderIdInfo;
    this.tvProofOfPaymentInfo = tvProofOfPaymentInfo;
    this.tvProofPaymentType = tvProofPaymentType;
    this.vpProofImages = vpProofImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaticQrcodeProofOfPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params derived from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaticQrcodeProofOfPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params;
    // attaching is done once below. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_static_qrcode_proof_of_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStaticQrcodeProofOfPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw. id still holds the ID just tried: if arrow_next is missing, id is
    // R.ViewIds.arrow_next when the throw is reached.
    missingId: {
      id = R.ViewIds.arrow_back;
      AppCompatImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.ViewIds.arrow_next;
      AppCompatImageView arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      id = R.ViewIds.btn_zoom_out_bottom;
      AppCompatImageView btnZoomOutBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOutBottom == null) {
        break missingId;
      }

      id = R.ViewIds.btn_zoom_out_top;
      AppCompatImageView btnZoomOutTop = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOutTop == null) {
        break missingId;
      }

      // The cast runs only after the four image views were found. If the root is not a
      // ConstraintLayout it throws ClassCastException, not the NullPointerException below.
      ConstraintLayout staticQrCodeProofRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.tv_click_to_enlarge;
      AppCompatTextView tvClickToEnlarge = ViewBindings.findChildViewById(rootView, id);
      if (tvClickToEnlarge == null) {
        break missingId;
      }

      id = R.ViewIds.tv_or_separator;
      CustomSeparatorH tvOrSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvOrSeparator == null) {
        break missingId;
      }

      id = R.ViewIds.tv_order_id;
      AppCompatTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.ViewIds.tv_order_id_info;
      AppCompatTextView tvOrderIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdInfo == null) {
        break missingId;
      }

      id = R.ViewIds.tv_proof_of_payment_info;
      AppCompatTextView tvProofOfPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProofOfPaymentInfo == null) {
        break missingId;
      }

      id = R.ViewIds.tv_proof_payment_type;
      AppCompatTextView tvProofPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvProofPaymentType == null) {
        break missingId;
      }

      id = R.ViewIds.vp_proof_images;
      ViewPager2 vpProofImages = ViewBindings.findChildViewById(rootView, id);
      if (vpProofImages == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root is passed twice, once as
      // rootView and once as staticQrCodeProofRoot.
      return new ActivityStaticQrcodeProofOfPaymentBinding((ConstraintLayout) rootView, arrowBack,
          arrowNext, btnZoomOutBottom, btnZoomOutTop, staticQrCodeProofRoot, tvClickToEnlarge,
          tvOrSeparator, tvOrderId, tvOrderIdInfo, tvProofOfPaymentInfo, tvProofPaymentType,
          vpProofImages);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
