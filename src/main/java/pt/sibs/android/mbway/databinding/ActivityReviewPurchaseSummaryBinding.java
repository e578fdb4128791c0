/*
 * Gives typed access to the views of the activity_review_purchase_summary layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and hands it to bind, which can also be called on
 * a tree inflated elsewhere. bind resolves fifteen IDs in a fixed order and stops at the first one
 * it cannot find, reporting that resource name. Otherwise it passes every view, plus a nested
 * binding for the included layout, to the constructor, which stores them in final fields.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.omega_r.libs.omegarecyclerview.OmegaRecyclerView;

import pt.sibs.android.mbway.R;

public final class ActivityReviewPurchaseSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind puts the same ConstraintLayout here and in rootView, so both fields
   * name one object.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatButton closeReviewPurchaseSummary;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout emptySummaryWarning;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final AppCompatImageView operationIcon;

  @NonNull
  public final LinearLayout optionsReviewPurchaseSummary;

  @NonNull
  public final CardView paymentNotAvailableWarning;

  @NonNull
  public final AppCompatTextView paymentTotalAmount;

  @NonNull
  public final AppCompatTextView purchaseDescription;

  @NonNull
  public final OmegaRecyclerView purchaseSummaryRecyclerView;

  /**
   * The root itself, taken by a cast in bind rather than looked up, so it can never be reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: bind finds the included layout's root by ID and wraps it with
   * that binding's own bind.
   */
  @NonNull
  public final TransferActivityDetailsSolidButtonsBinding solidButtonsLayout;

  @NonNull
  public final AppCompatTextView total;

  /**
   * Stores the arguments with no checks; only bind guarantees non-null views. Six parameters are
   * ConstraintLayout and four are AppCompatTextView, so swapping two neighbours in the call from
   * bind still compiles but binds the wrong view.
   */
  public ActivityReviewPurchaseSummaryBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatTextView appCompatTextView2,
      @NonNull AppCompatButton closeReviewPurchaseSummary,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout emptySummaryWarning,
      @NonNull ImageView imageView3, @NonNull AppCompatImageView operationIcon,
      @NonNull LinearLayout optionsReviewPurchaseSummary,
      @NonNull CardView paymentNotAvailableWarning,
      @NonNull AppCompatTextView paymentTotalAmount,
      @NonNull AppCompatTextView purchaseDescription,
      @NonNull OmegaRecyclerView purchaseSummaryRecyclerView, @NonNull ConstraintLayout rootView,
      @NonNull TransferActivityDetailsSolidButtonsBinding solidButtonsLayout,
      @NonNull AppCompatTextView total) {
    this.rootView_ = rootView_;
    this.appCompatTextView2 = appCompatTextView2;
    this.closeReviewPurchaseSummary = closeReviewPurchaseSummary;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.emptySummaryWarning = emptySummaryWarning;
    this.imageView3 = imageView3;
    this.operationIcon = operationIcon;
    this.optionsReviewPurchaseSummary = optionsReviewPurchaseSummary;
    this.paymentNotAvailableWarning = paymentNotAvailableWarning;
    this.paymentTotalAmount = paymentTotalAmount;
    this.purchaseDescription = purchaseDescription;
    this.purchaseSummaryRecyclerView = purchaseSummaryRecyclerView;
    this.rootView = rootView;
    this.solidButtonsLayout = solidButtonsLayout;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * With no parent, the inflater drops the root's XML layout attributes, and the root later gets
   * default LayoutParams from whichever container adds it.
   */
  @NonNull
  public static ActivityReviewPurchaseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewPurchaseSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
    // parent, while attaching is done by hand below.
    @NonNull final View root = inflater.inflate(R.layout.activity_review_purchase_summary, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root and a ConstraintLayout; any other type throws
   * ClassCastException at the cast, which runs only after the first thirteen lookups succeed.
   */
  @NonNull
  public static ActivityReviewPurchaseSummaryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // The first null leaves id holding the ID that failed and skips all later lookups. Example: if
    // options_review_purchase_summary, the ninth lookup, is absent, the eight before it have run
    // and the message names it. Any view missing further down is not reported until this one
    // exists.
    missingId: {
      id = R.ViewIds.appCompatTextView2;
      // findChildViewById searches the descendants of rootView and returns the match typed as the
      // variable, so a view of the wrong class under this ID throws ClassCastException instead of
      // breaking out.
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.ViewIds.close_review_purchase_summary;
      AppCompatButton closeReviewPurchaseSummary = ViewBindings.findChildViewById(rootView, id);
      if (closeReviewPurchaseSummary == null) {
        break missingId;
      }

      id = R.ViewIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.ViewIds.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.ViewIds.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.ViewIds.empty_summary_warning;
      ConstraintLayout emptySummaryWarning = ViewBindings.findChildViewById(rootView, id);
      if (emptySummaryWarning == null) {
        break missingId;
      }

      id = R.ViewIds.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.ViewIds.operationIcon;
      AppCompatImageView operationIcon = ViewBindings.findChildViewById(rootView, id);
      if (operationIcon == null) {
        break missingId;
      }

      id = R.ViewIds.options_review_purchase_summary;
      LinearLayout optionsReviewPurchaseSummary = ViewBindings.findChildViewById(rootView, id);
      if (optionsReviewPurchaseSummary == null) {
        break missingId;
      }

      id = R.ViewIds.payment_not_available_warning;
      CardView paymentNotAvailableWarning = ViewBindings.findChildViewById(rootView, id);
      if (paymentNotAvailableWarning == null) {
        break missingId;
      }

      id = R.ViewIds.payment_total_amount;
      AppCompatTextView paymentTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotalAmount == null) {
        break missingId;
      }

      id = R.ViewIds.purchase_description;
      AppCompatTextView purchaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDescription == null) {
        break missingId;
      }

      id = R.ViewIds.purchase_summary_recycler_view;
      OmegaRecyclerView purchaseSummaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSummaryRecyclerView == null) {
        break missingId;
      }

      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.ViewIds.solidButtonsLayout;
      View solidButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (solidButtonsLayout == null) {
        break missingId;
      }
      // Built before the total lookup, so if total is missing, this nested binding has already
      // been made and is dropped with the error.
      TransferActivityDetailsSolidButtonsBinding binding_solidButtonsLayout = TransferActivityDetailsSolidButtonsBinding.bind(solidButtonsLayout);

      id = R.ViewIds.total;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // rootView and rootView2 are the same object, passed once as rootView_ and once as rootView.
      return new ActivityReviewPurchaseSummaryBinding((ConstraintLayout) rootView, appCompatTextView2,
          closeReviewPurchaseSummary, constraintLayout, constraintLayout2, constraintLayout3,
          emptySummaryWarning, imageView3, operationIcon, optionsReviewPurchaseSummary,
          paymentNotAvailableWarning, paymentTotalAmount, purchaseDescription,
          purchaseSummaryRecyclerView, rootView2, binding_solidButtonsLayout, total);
    }
    // Reached only by a break; getResourceName turns id into its full package:type/entry name for
    // the message, and no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
