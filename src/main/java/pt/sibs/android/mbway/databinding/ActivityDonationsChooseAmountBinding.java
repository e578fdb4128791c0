/*
 * Binds the views of the donation amount screen to typed fields so callers can reach them without
 * their own lookups. The inflate overloads build the view tree from the layout and pass its root
 * to bind, which finds each required child by id in field order and then calls the constructor.
 * The root is stored twice, as rootView and as activityDonationsChooseAmountRoot, and both name
 * the same object. A missing child ends binding with a NullPointerException that names its id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.R.ViewIds;
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent;

public final class ActivityDonationsChooseAmountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout activityDonationsChooseAmountRoot;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AmountComponent etAmount;

  @NonNull
  public final AppCompatImageView imKnowMore;

  @NonNull
  public final LinearLayout ltBottom;

  @NonNull
  public final LinearLayout ltKnowMore;

  @NonNull
  public final AppCompatTextView tvAmountTitle;

  @NonNull
  public final AppCompatTextView tvKnowMore;

  @NonNull
  public final AppCompatTextView tvOrgName;

  /**
   * Several parameters share a type (three AppCompatTextView, two LinearLayout), so swapping two
   * arguments in bind still compiles but binds the wrong views; keep the call in this order.
   */
  public ActivityDonationsChooseAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityDonationsChooseAmountRoot,
      @NonNull AppCompatButton btnContinue, @NonNull AmountComponent etAmount,
      @NonNull AppCompatImageView imKnowMore, @NonNull LinearLayout ltBottom,
      @NonNull LinearLayout ltKnowMore, @NonNull AppCompatTextView tvAmountTitle,
      @NonNull AppCompatTextView tvKnowMore, @NonNull AppCompatTextView tvOrgName) {
    this.rootView = rootView;
    this.activityDonationsChooseAmountRoot = activityDonationsChooseAmountRoot;
    this.btnContinue = btnContinue;
    this.etAmount = etAmount;
    this.imKnowMore = imKnowMore;
    this.ltBottom = ltBottom;
    this.ltKnowMore = ltKnowMore;
    this.tvAmountTitle = tvAmountTitle;
    this.tvKnowMore = tvKnowMore;
    this.tvOrgName = tvOrgName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonationsChooseAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationsChooseAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, LayoutInflater builds layout params from the parent
    // but leaves the attaching to the addView below.
    View root = inflater.inflate(R.layout.activity_donations_choose_amount, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonationsChooseAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id still set to the lookup that failed.
    // Lookups stop at the first miss, so only one id is reported: if tvKnowMore is absent, id ends
    // as ViewIds.tvKnowMore and tvOrgName is never looked up.
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any child
      // lookup.
      ConstraintLayout activityDonationsChooseAmountRoot = (ConstraintLayout) rootView;
      id = ViewIds.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = ViewIds.etAmount;
      AmountComponent etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = ViewIds.imKnowMore;
      AppCompatImageView imKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (imKnowMore == null) {
        break missingId;
      }

      id = ViewIds.ltBottom;
      LinearLayout ltBottom = ViewBindings.findChildViewById(rootView, id);
      if (ltBottom == null) {
        break missingId;
      }

      id = ViewIds.ltKnowMore;
      LinearLayout ltKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (ltKnowMore == null) {
        break missingId;
      }

      id = ViewIds.tvAmountTitle;
      AppCompatTextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = ViewIds.tvKnowMore;
      AppCompatTextView tvKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowMore == null) {
        break missingId;
      }

      id = ViewIds.tvOrgName;
      AppCompatTextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      return new ActivityDonationsChooseAmountBinding((ConstraintLayout) rootView,
          activityDonationsChooseAmountRoot, btnContinue, etAmount, imKnowMore, ltBottom,
          ltKnowMore, tvAmountTitle, tvKnowMore, tvOrgName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
