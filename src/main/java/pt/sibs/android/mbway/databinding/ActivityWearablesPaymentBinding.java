/*
 * Gives typed access to every required view of the wearable-payment detail layout: header card,
 * amount and status texts, icon buttons, separators and detail rows. The inflate overloads build
 * the view tree and pass its root to bind, which checks each child in a fixed order and either
 * returns a binding or throws. A binding exists only when every lookup succeeded, so each field is
 * non-null from construction on. Its fields are final and set once, so a binding never changes
 * after bind returns it.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorV;
import pt.sibs.android.mbway.mobileui.components.IconButton;

/**
 * A view binding class for the layout 'activity_wearables_payment.xml'.
 */
public final class ActivityWearablesPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout acceleratorButtonsContainer;

  /**
   * Refers to the same object as rootView, because bind casts the root once and passes it for both
   * arguments.
   */
  @NonNull
  public final ConstraintLayout activityWearablePaymentRoot;

  @NonNull
  public final LinearLayout amountArea;

  @NonNull
  public final IconButton buttonBillSplit;

  @NonNull
  public final IconButton buttonReceipt;

  @NonNull
  public final IconButton buttonRequestMoney;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Typed as a horizontal separator component; a different view type under this ID fails in bind
   * with a ClassCastException.
   */
  @NonNull
  public final CustomSeparatorH donationsToArea;

  @NonNull
  public final RelativeLayout entityArea;

  @NonNull
  public final AppCompatImageView operationIcon;

  @NonNull
  public final AppCompatTextView paymentAmount;

  @NonNull
  public final CardView paymentHeader;

  @NonNull
  public final AppCompatTextView productBrand;

  @NonNull
  public final CustomDetailRow rowAssociateDevice;

  @NonNull
  public final CustomDetailRow rowCardPaid;

  @NonNull
  public final CustomDetailRow rowPaidAt;

  @NonNull
  public final CustomDetailRow rowReturnedAt;

  @NonNull
  public final CustomDetailRow rowReversedAt;

  @NonNull
  public final CustomSeparatorV separatorAccelerator;

  /**
   * Bound from its own ID, separate from separatorAccelerator, so the layout must hold both.
   */
  @NonNull
  public final CustomSeparatorV separatorAccelerator2;

  @NonNull
  public final AppCompatTextView statusBadge;

  @NonNull
  public final LinearLayout whiteScreen;

  /**
   * Parameter order must match the argument order at the single call in bind; swapping two views
   * of the same type would compile but bind the wrong views.
   */
  public ActivityWearablesPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout acceleratorButtonsContainer,
      @NonNull ConstraintLayout activityWearablePaymentRoot, @NonNull LinearLayout amountArea,
      @NonNull IconButton buttonBillSplit, @NonNull IconButton buttonReceipt,
      @NonNull IconButton buttonRequestMoney, @NonNull AppCompatTextView description,
      @NonNull CustomSeparatorH donationsToArea, @NonNull RelativeLayout entityArea,
      @NonNull AppCompatImageView operationIcon, @NonNull AppCompatTextView paymentAmount,
      @NonNull CardView paymentHeader, @NonNull AppCompatTextView productBrand,
      @NonNull CustomDetailRow rowAssociateDevice, @NonNull CustomDetailRow rowCardPaid,
      @NonNull CustomDetailRow rowPaidAt, @NonNull CustomDetailRow rowReturnedAt,
      @NonNull CustomDetailRow rowReversedAt, @NonNull CustomSeparatorV separatorAccelerator,
      @NonNull CustomSeparatorV separatorAccelerator2, @NonNull AppCompatTextView statusBadge,
      @NonNull LinearLayout whiteScreen) {
    // Assignments keep references only, with no null checks, relying on bind to pass found views.
    this.rootView = rootView;
    this.acceleratorButtonsContainer = acceleratorButtonsContainer;
    this.activityWearablePaymentRoot = activityWearablePaymentRoot;
    this.amountArea = amountArea;
    this.buttonBillSplit = buttonBillSplit;
    this.buttonReceipt = buttonReceipt;
    this.buttonRequestMoney = buttonRequestMoney;
    this.description = description;
    this.donationsToArea = donationsToArea;
    this.entityArea = entityArea;
    this.operationIcon = operationIcon;
    this.paymentAmount = paymentAmount;
    this.paymentHeader = paymentHeader;
    this.productBrand = productBrand;
    this.rowAssociateDevice = rowAssociateDevice;
    this.rowCardPaid = rowCardPaid;
    this.rowPaidAt = rowPaidAt;
    this.rowReturnedAt = rowReturnedAt;
    this.rowReversedAt = rowReversedAt;
    this.separatorAccelerator = separatorAccelerator;
    this.separatorAccelerator2 = separatorAccelerator2;
    this.statusBadge = statusBadge;
    this.whiteScreen = whiteScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top view of the layout, so a caller can pass it to setContentView or add it to a
    // container.
    return rootView;
  }

  /**
   * Inflates a new instance of ActivityWearablesPaymentBinding without a parent.
   *
   * @param inflater The layout inflater from which the view will be inflated.
   * @return A newly created instance of ActivityWearablesPaymentBinding for 'activity_wearables_payment.xml'.
   */
  @NonNull
  public static ActivityWearablesPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root's
    // layout attributes that depend on a parent are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ActivityWearablesPaymentBinding from the given LayoutInflater.
   *
   * @param inflater The layout inflater from which the view will be inflated.
   * @param parent The optional parent to be used for the inflated hierarchy.
   * @param attachToParent Whether to attach the inflated hierarchy with the parent.
   * @return A newly created instance of ActivityWearablesPaymentBinding for 'activity_wearables_payment.xml'.
   */
  @NonNull
  public static ActivityWearablesPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while false keeps it from
    // attaching; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.activity_wearables_payment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a layout lacking a required view fails here rather
    // than later.
    return bind(root);
  }

  /**
   * Binds the provided 'rootView' layout view to a newly created instance of ActivityWearablesPaymentBinding.
   *
   * @param rootView The view with the 'activity_wearables_payment.xml' layout.
   * @return A newly created instance of ActivityWearablesPaymentBinding for 'activity_wearables_payment.xml'.
   */
  @NonNull
  public static ActivityWearablesPaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: with both amountArea and whiteScreen
      // absent, amountArea is named because it is checked first.
      id = R.ViewIds.acceleratorButtonsContainer;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      LinearLayout acceleratorButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceleratorButtonsContainer == null) {
        break missingId;
      }

      // Sits between lookups, so a missing acceleratorButtonsContainer is reported before the
      // cast, while a non-ConstraintLayout root throws ClassCastException before amountArea is
      // checked.
      ConstraintLayout activityWearablePaymentRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.amountArea;
      // The generic result is cast on assignment, so a view of another type under this ID throws
      // ClassCastException instead of reaching the null check.
      LinearLayout amountArea = ViewBindings.findChildViewById(rootView, id);
      if (amountArea == null) {
        break missingId;
      }

      id = R.ViewIds.buttonBillSplit;
      // The three IconButton lookups use distinct IDs; each must be found for the binding to be
      // created.
      IconButton buttonBillSplit = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillSplit == null) {
        break missingId;
      }

      id = R.ViewIds.buttonReceipt;
      IconButton buttonReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceipt == null) {
        break missingId;
      }

      id = R.ViewIds.buttonRequestMoney;
      IconButton buttonRequestMoney = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestMoney == null) {
        break missingId;
      }

      id = R.ViewIds.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.ViewIds.donationsToArea;
      CustomSeparatorH donationsToArea = ViewBindings.findChildViewById(rootView, id);
      if (donationsToArea == null) {
        break missingId;
      }

      id = R.ViewIds.entityArea;
      RelativeLayout entityArea = ViewBindings.findChildViewById(rootView, id);
      if (entityArea == null) {
        break missingId;
      }

      id = R.ViewIds.operationIcon;
      AppCompatImageView operationIcon = ViewBindings.findChildViewById(rootView, id);
      if (operationIcon == null) {
        break missingId;
      }

      id = R.ViewIds.paymentAmount;
      AppCompatTextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.ViewIds.paymentHeader;
      CardView paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }

      id = R.ViewIds.productBrand;
      AppCompatTextView productBrand = ViewBindings.findChildViewById(rootView, id);
      if (productBrand == null) {
        break missingId;
      }

      id = R.ViewIds.rowAssociateDevice;
      // Five CustomDetailRow fields follow, each from its own ID; all five must exist even if a
      // given screen hides some.
      CustomDetailRow rowAssociateDevice = ViewBindings.findChildViewById(rootView, id);
      if (rowAssociateDevice == null) {
        break missingId;
      }

      id = R.ViewIds.rowCardPaid;
      CustomDetailRow rowCardPaid = ViewBindings.findChildViewById(rootView, id);
      if (rowCardPaid == null) {
        break missingId;
      }

      id = R.ViewIds.rowPaidAt;
      CustomDetailRow rowPaidAt = ViewBindings.findChildViewById(rootView, id);
      if (rowPaidAt == null) {
        break missingId;
      }

      id = R.ViewIds.rowReturnedAt;
      CustomDetailRow rowReturnedAt = ViewBindings.findChildViewById(rootView, id);
      if (rowReturnedAt == null) {
        break missingId;
      }

      id = R.ViewIds.rowReversedAt;
      CustomDetailRow rowReversedAt = ViewBindings.findChildViewById(rootView, id);
      if (rowReversedAt == null) {
        break missingId;
      }

      id = R.ViewIds.separatorAccelerator;
      CustomSeparatorV separatorAccelerator = ViewBindings.findChildViewById(rootView, id);
      if (separatorAccelerator == null) {
        break missingId;
      }

      id = R.ViewIds.separatorAccelerator2;
      CustomSeparatorV separatorAccelerator2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorAccelerator2 == null) {
        break missingId;
      }

      id = R.ViewIds.statusBadge;
      AppCompatTextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.ViewIds.whiteScreen;
      // Last lookup; passing it means every child was found and the constructor runs.
      LinearLayout whiteScreen = ViewBindings.findChildViewById(rootView, id);
      if (whiteScreen == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once as rootView and once as
      // activityWearablePaymentRoot, both the same object.
      return new ActivityWearablesPaymentBinding((ConstraintLayout) rootView,
          acceleratorButtonsContainer, activityWearablePaymentRoot, amountArea, buttonBillSplit,
          buttonReceipt, buttonRequestMoney, description, donationsToArea, entityArea, operationIcon,
          paymentAmount, paymentHeader, productBrand, rowAssociateDevice, rowCardPaid, rowPaidAt,
          rowReturnedAt, rowReversedAt, separatorAccelerator, separatorAccelerator2, statusBadge,
          whiteScreen);
    }
    // id always holds the ID of the lookup that just failed, since each step sets it before
    // searching; getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
