/*
 * Binds the payment confirmation layout, whose ConstraintLayout root holds a banner, three text
 * views, a Lottie animation view, a detail row and a CustomScrollView. Both inflate paths end in
 * bind, which checks seven required children in order and returns an immutable holder of them.
 * Unlike the cast-first binders in this package, bind looks up the banner before casting the root,
 * so the kind of failure seen depends on which problem comes first.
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

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomBanner;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;

public final class ActivityConfirmOnTpaPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomBanner activateDigitalReceiptBanner;

  /**
   * Holds the same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout activityConfirmOnTpaPaymentRoot;

  @NonNull
  public final AppCompatTextView confirmPaymentAmountValue;

  /**
   * Holds the view found under R.ViewIds.confirm_payment_amout_title; the field name follows that
   * resource name.
   */
  @NonNull
  public final AppCompatTextView confirmPaymentAmoutTitle;

  @NonNull
  public final AppCompatTextView confirmPaymentDesc;

  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final CustomDetailRow rowCard;

  @NonNull
  public final CustomScrollView tpaPaymentMainScrollView;

  public ActivityConfirmOnTpaPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBanner activateDigitalReceiptBanner,
      @NonNull ConstraintLayout activityConfirmOnTpaPaymentRoot,
      @NonNull AppCompatTextView confirmPaymentAmountValue,
      @NonNull AppCompatTextView confirmPaymentAmoutTitle,
      @NonNull AppCompatTextView confirmPaymentDesc, @NonNull LottieAnimationView icon,
      @NonNull CustomDetailRow rowCard, @NonNull CustomScrollView tpaPaymentMainScrollView) {
    this.rootView = rootView;
    this.activateDigitalReceiptBanner = activateDigitalReceiptBanner;
    this.activityConfirmOnTpaPaymentRoot = activityConfirmOnTpaPaymentRoot;
    this.confirmPaymentAmountValue = confirmPaymentAmountValue;
    this.confirmPaymentAmoutTitle = confirmPaymentAmoutTitle;
    this.confirmPaymentDesc = confirmPaymentDesc;
    this.icon = icon;
    this.rowCard = rowCard;
    this.tpaPaymentMainScrollView = tpaPaymentMainScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmOnTpaPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmOnTpaPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here because attach is false; the manual
    // addView below is the only attachment, and it throws a NullPointerException when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_confirm_on_tpa_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmOnTpaPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Setting id before the lookup keeps the failing id in place when the break fires.
      id = R.ViewIds.activateDigitalReceiptBanner;
      CustomBanner activateDigitalReceiptBanner = ViewBindings.findChildViewById(rootView, id);
      if (activateDigitalReceiptBanner == null) {
        break missingId;
      }

      // The cast comes after the banner lookup, so a root of the wrong type whose banner is
      // missing reports the banner through NullPointerException instead of failing with
      // ClassCastException.
      ConstraintLayout activityConfirmOnTpaPaymentRoot = (ConstraintLayout) rootView;

      // Several ids here are snake_case while the fields are camelCase; the mapping is fixed by
      // these assignments, not by matching names. Example: if confirm_payment_desc is absent, id
      // stays R.ViewIds.confirm_payment_desc and icon, rowCard and tpaPaymentMainScrollView are
      // never looked up.
      id = R.ViewIds.confirm_payment_amount_value;
      AppCompatTextView confirmPaymentAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentAmountValue == null) {
        break missingId;
      }

      id = R.ViewIds.confirm_payment_amout_title;
      AppCompatTextView confirmPaymentAmoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentAmoutTitle == null) {
        break missingId;
      }

      id = R.ViewIds.confirm_payment_desc;
      AppCompatTextView confirmPaymentDesc = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentDesc == null) {
        break missingId;
      }

      id = R.ViewIds.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.rowCard;
      CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCard == null) {
        break missingId;
      }

      id = R.ViewIds.tpaPaymentMainScrollView;
      CustomScrollView tpaPaymentMainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tpaPaymentMainScrollView == null) {
        break missingId;
      }

      // The root is cast once more and supplied both as rootView and as
      // activityConfirmOnTpaPaymentRoot.
      return new ActivityConfirmOnTpaPaymentBinding((ConstraintLayout) rootView,
          activateDigitalReceiptBanner, activityConfirmOnTpaPaymentRoot, confirmPaymentAmountValue,
          confirmPaymentAmoutTitle, confirmPaymentDesc, icon, rowCard, tpaPaymentMainScrollView);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
