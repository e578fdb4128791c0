/*
 * Binds the wearable activation screen, whose root is a RelativeLayout. The inflate overloads
 * inflate R.layout.activity_wearable_activate and pass the root to bind. bind finds eleven views
 * under the root in a fixed order and casts the root partway through. The binding keeps the root
 * under two names, rootView_ and rootView, and getRoot returns rootView_. Because both refer to
 * the same object, either name can be used to reach the root.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;

public final class ActivityWearableActivateBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind gives it the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout activateBtnContainerLayout;

  @NonNull
  public final AppCompatButton btnActivateWearable;

  @NonNull
  public final AppCompatImageView ivIcPin;

  @NonNull
  public final AppCompatImageView ivWearable;

  /**
   * This holds the same object as rootView_, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomDetailRow rowCard;

  @NonNull
  public final CustomDetailRow rowDateExpiration;

  @NonNull
  public final CustomDetailRow rowMaxLimit;

  @NonNull
  public final CustomDetailRow rowWearableName;

  @NonNull
  public final AppCompatTextView tvWarningFirstLine;

  @NonNull
  public final AppCompatTextView tvWarningSecondLine;

  public ActivityWearableActivateBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout activateBtnContainerLayout, @NonNull AppCompatButton btnActivateWearable,
      @NonNull AppCompatImageView ivIcPin, @NonNull AppCompatImageView ivWearable,
      @NonNull RelativeLayout rootView, @NonNull CustomDetailRow rowCard,
      @NonNull CustomDetailRow rowDateExpiration, @NonNull CustomDetailRow rowMaxLimit,
      @NonNull CustomDetailRow rowWearableName, @NonNull AppCompatTextView tvWarningFirstLine,
      @NonNull AppCompatTextView tvWarningSecondLine) {
    this.rootView_ = rootView_;
    this.activateBtnContainerLayout = activateBtnContainerLayout;
    this.btnActivateWearable = btnActivateWearable;
    this.ivIcPin = ivIcPin;
    this.ivWearable = ivWearable;
    this.rootView = rootView;
    this.rowCard = rowCard;
    this.rowDateExpiration = rowDateExpiration;
    this.rowMaxLimit = rowMaxLimit;
    this.rowWearableName = rowWearableName;
    this.tvWarningFirstLine = tvWarningFirstLine;
    this.tvWarningSecondLine = tvWarningSecondLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityWearableActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching is done by the explicit
    // addView below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_wearable_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearableActivateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Every failed lookup jumps past the return with id still set to that lookup. The code after
    // this block turns id into a resource name for the exception.
    missingId: {
      id = R.ViewIds.activateBtnContainerLayout;
      LinearLayout activateBtnContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateBtnContainerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.btnActivateWearable;
      AppCompatButton btnActivateWearable = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateWearable == null) {
        break missingId;
      }

      id = R.ViewIds.ivIcPin;
      AppCompatImageView ivIcPin = ViewBindings.findChildViewById(rootView, id);
      if (ivIcPin == null) {
        break missingId;
      }

      id = R.ViewIds.ivWearable;
      AppCompatImageView ivWearable = ViewBindings.findChildViewById(rootView, id);
      if (ivWearable == null) {
        break missingId;
      }

      // This cast comes after four lookups. A root that is not a RelativeLayout throws
      // ClassCastException only once those four children are found, and an earlier missing child
      // is reported first.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.ViewIds.rowCard;
      CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCard == null) {
        break missingId;
      }

      id = R.ViewIds.rowDateExpiration;
      CustomDetailRow rowDateExpiration = ViewBindings.findChildViewById(rootView, id);
      if (rowDateExpiration == null) {
        break missingId;
      }

      id = R.ViewIds.rowMaxLimit;
      CustomDetailRow rowMaxLimit = ViewBindings.findChildViewById(rootView, id);
      if (rowMaxLimit == null) {
        break missingId;
      }

      id = R.ViewIds.rowWearableName;
      CustomDetailRow rowWearableName = ViewBindings.findChildViewById(rootView, id);
      if (rowWearableName == null) {
        break missingId;
      }

      id = R.ViewIds.tvWarningFirstLine;
      AppCompatTextView tvWarningFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningFirstLine == null) {
        break missingId;
      }

      id = R.ViewIds.tvWarningSecondLine;
      AppCompatTextView tvWarningSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningSecondLine == null) {
        break missingId;
      }

      // rootView_ is passed twice, first for the root and again for the rootView field. This runs
      // only when all ten child lookups succeeded.
      return new ActivityWearableActivateBinding(rootView_, activateBtnContainerLayout,
          btnActivateWearable, ivIcPin, ivWearable, rootView_, rowCard, rowDateExpiration,
          rowMaxLimit, rowWearableName, tvWarningFirstLine, tvWarningSecondLine);
    }
    // For example, if every view through rowMaxLimit is found but rowWearableName is not, id holds
    // R.ViewIds.rowWearableName. The message then ends with that resource's full name, in the
    // package:id/rowWearableName form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
