/*
 * Binds the views of the transfer success layout, including an animation, a balance view and
 * action buttons, to typed fields. inflate inflates the layout and passes its root to bind. bind
 * looks up each required child by ID in a fixed order and takes the ConstraintLayout root itself
 * as activityTransferDetailsSuccessRoot. The constructor stores the results only when every lookup
 * succeeds. Otherwise a NullPointerException names the first missing ID.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.BalanceInContextView;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorV;
import pt.sibs.android.mbway.mobileui.components.IconButton;

public final class ActivityTransferDetailsSuccessBinding implements ViewBinding {
  /**
   * Layout root. bind passes the same object as activityTransferDetailsSuccessRoot, so the two
   * fields are one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout acceleratorButtonsContainer;

  /**
   * Filled by casting the root view, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout activityTransferDetailsSuccessRoot;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final BalanceInContextView availableBalanceViewDetailSuccess;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final IconButton buttonBillSplit;

  @NonNull
  public final IconButton buttonRequestMoney;

  @NonNull
  public final LinearLayout detailSuccessContainer;

  @NonNull
  public final Space extraMarginTop;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView receiptButtonLabel;

  @NonNull
  public final LinearLayout receiptButtonLayout;

  @NonNull
  public final CustomSeparatorV separatorAccelerator2;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the arguments as given. Only bind checks them for null, since the annotations are not
   * enforced at runtime.
   */
  public ActivityTransferDetailsSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout acceleratorButtonsContainer,
      @NonNull ConstraintLayout activityTransferDetailsSuccessRoot,
      @NonNull LottieAnimationView animView,
      @NonNull BalanceInContextView availableBalanceViewDetailSuccess,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btn,
      @NonNull IconButton buttonBillSplit, @NonNull IconButton buttonRequestMoney,
      @NonNull LinearLayout detailSuccessContainer, @NonNull Space extraMarginTop,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView receiptButtonLabel,
      @NonNull LinearLayout receiptButtonLayout, @NonNull CustomSeparatorV separatorAccelerator2,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.acceleratorButtonsContainer = acceleratorButtonsContainer;
    this.activityTransferDetailsSuccessRoot = activityTransferDetailsSuccessRoot;
    this.animView = animView;
    this.availableBalanceViewDetailSuccess = availableBalanceViewDetailSuccess;
    this.bottomContainer = bottomContainer;
    this.btn = btn;
    this.buttonBillSplit = buttonBillSplit;
    this.buttonRequestMoney = buttonRequestMoney;
    this.detailSuccessContainer = detailSuccessContainer;
    this.extraMarginTop = extraMarginTop;
    this.image = image;
    this.receiptButtonLabel = receiptButtonLabel;
    this.receiptButtonLayout = receiptButtonLayout;
    this.separatorAccelerator2 = separatorAccelerator2;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-generated layout params until the caller
   * attaches it.
   */
  @NonNull
  public static ActivityTransferDetailsSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferDetailsSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. A non-null parent
    // is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.activity_transfer_details_success, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root: the two casts throw ClassCastException
   * otherwise. ViewBindings.findChildViewById searches below the root, not the root itself.
   */
  @NonNull
  public static ActivityTransferDetailsSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Every break out of this labeled block means a lookup failed. The only normal exit is the
    // return at its end.
    missingId: {
      // id is set before each lookup so that it names the failing view when the block is left
      // early.
      id = R.id.acceleratorButtonsContainer;
      LinearLayout acceleratorButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceleratorButtonsContainer == null) {
        break missingId;
      }

      // Cannot be null, but fails with ClassCastException if the root is some other view type.
      ConstraintLayout activityTransferDetailsSuccessRoot = (ConstraintLayout) rootView;

      id = R.id.animView;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.availableBalanceViewDetailSuccess;
      BalanceInContextView availableBalanceViewDetailSuccess = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceViewDetailSuccess == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.buttonBillSplit;
      IconButton buttonBillSplit = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillSplit == null) {
        break missingId;
      }

      id = R.id.buttonRequestMoney;
      IconButton buttonRequestMoney = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestMoney == null) {
        break missingId;
      }

      id = R.id.detailSuccessContainer;
      LinearLayout detailSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailSuccessContainer == null) {
        break missingId;
      }

      id = R.id.extra_marginTop;
      Space extraMarginTop = ViewBindings.findChildViewById(rootView, id);
      if (extraMarginTop == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.receiptButtonLabel;
      AppCompatTextView receiptButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiptButtonLabel == null) {
        break missingId;
      }

      id = R.id.receiptButtonLayout;
      LinearLayout receiptButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptButtonLayout == null) {
        break missingId;
      }

      id = R.id.separatorAccelerator2;
      CustomSeparatorV separatorAccelerator2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorAccelerator2 == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all fifteen ID lookups succeeded. The root is cast once more for the
      // rootView field.
      return new ActivityTransferDetailsSuccessBinding((ConstraintLayout) rootView,
          acceleratorButtonsContainer, activityTransferDetailsSuccessRoot, animView,
          availableBalanceViewDetailSuccess, bottomContainer, btn, buttonBillSplit,
          buttonRequestMoney, detailSuccessContainer, extraMarginTop, image, receiptButtonLabel,
          receiptButtonLayout, separatorAccelerator2, tvDescription, tvTitle);
    }
    // Example: if tvTitle is absent, id holds R.id.tvTitle, and the exception message ends with
    // its package:id/tvTitle name. Since tvTitle is looked up last, every earlier lookup must have
    // succeeded for this case to occur.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
