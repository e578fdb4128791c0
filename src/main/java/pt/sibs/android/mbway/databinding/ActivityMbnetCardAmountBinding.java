/*
 * Binds the amount-entry layout R.layout.activity_mbnet_card_amount: a proceed button, an
 * AmountComponent, two Guidelines and a title and description text under a ConstraintLayout root.
 * inflate creates the view tree and passes it to bind, which finds the six children by id in field
 * order. A binding is returned only when every child is present; otherwise bind throws an
 * exception naming the first id it could not find.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent;

public final class ActivityMbnetCardAmountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityMbnetCardAmountRoot;

  @NonNull
  public final AppCompatButton btnMBNetAmountProceed;

  @NonNull
  public final AmountComponent etMBNetCardAmount;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatTextView tvCompraUnicaMontanteDescription;

  @NonNull
  public final AppCompatTextView tvCompraUnicaMontanteTitle;

  /**
   * Assigns the views unchecked; going through bind is what guarantees the fields are non-null.
   */
  public ActivityMbnetCardAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMbnetCardAmountRoot,
      @NonNull AppCompatButton btnMBNetAmountProceed,
      @NonNull AmountComponent etMBNetCardAmount, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight,
      @NonNull AppCompatTextView tvCompraUnicaMontanteDescription,
      @NonNull AppCompatTextView tvCompraUnicaMontanteTitle) {
    this.rootView = rootView;
    this.activityMbnetCardAmountRoot = activityMbnetCardAmountRoot;
    this.btnMBNetAmountProceed = btnMBNetAmountProceed;
    this.etMBNetCardAmount = etMBNetCardAmount;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.tvCompraUnicaMontanteDescription = tvCompraUnicaMontanteDescription;
    this.tvCompraUnicaMontanteTitle = tvCompraUnicaMontanteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the same object as activityMbnetCardAmountRoot.
    return rootView;
  }

  @NonNull
  public static ActivityMbnetCardAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMbnetCardAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create matching layout params
    // without attaching; the attach happens below and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mbnet_card_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMbnetCardAmountBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block and skips the return; id keeps the failing id for
    // the error message.
    missingId: {
      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout activityMbnetCardAmountRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.btnMBNetAmountProceed;
      AppCompatButton btnMBNetAmountProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnMBNetAmountProceed == null) {
        break missingId;
      }

      id = R.ViewIds.etMBNetCardAmount;
      // The amount field is checked before the guidelines, so when several ids are missing the
      // message names the earliest one in this order.
      AmountComponent etMBNetCardAmount = ViewBindings.findChildViewById(rootView, id);
      if (etMBNetCardAmount == null) {
        break missingId;
      }

      // Guidelines are invisible positioning helpers of ConstraintLayout, yet bind still requires
      // both ids, so removing either from the layout makes bind throw.
      id = R.ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.tv_compraUnicaMontante_description;
      AppCompatTextView tvCompraUnicaMontanteDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCompraUnicaMontanteDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tv_compraUnicaMontante_title;
      AppCompatTextView tvCompraUnicaMontanteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompraUnicaMontanteTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; rootView is cast again to fit the
      // constructor's parameter.
      return new ActivityMbnetCardAmountBinding((ConstraintLayout) rootView,
          activityMbnetCardAmountRoot, btnMBNetAmountProceed, etMBNetCardAmount, guidelineLeft,
          guidelineRight, tvCompraUnicaMontanteDescription, tvCompraUnicaMontanteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name of the failed id, for example ending in
    // "id/guidelineRight", instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
