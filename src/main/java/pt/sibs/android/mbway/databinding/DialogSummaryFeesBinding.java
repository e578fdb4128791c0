/*
 * Gives typed access to the dialog_summary_fees layout: a LinearLayout root with a close text
 * view, fee, tax-stamp and final-cost text views for same-bank and other-bank amounts, and the two
 * LinearLayouts that hold each set. Both inflate overloads create the root and pass it to bind,
 * which finds every child by ID and builds the binding. All fields are final and set once.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class DialogSummaryFeesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final AppCompatTextView feeOtherBank;

  @NonNull
  public final AppCompatTextView feeSameBank;

  @NonNull
  public final AppCompatTextView feeSameBankTitle;

  @NonNull
  public final AppCompatTextView finalCostOtherBank;

  @NonNull
  public final AppCompatTextView finalCostSameBank;

  @NonNull
  public final LinearLayout otherBankValues;

  @NonNull
  public final LinearLayout sameBankValues;

  @NonNull
  public final AppCompatTextView taxStampOtherBank;

  @NonNull
  public final AppCompatTextView taxStampSameBank;

  public DialogSummaryFeesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnClose, @NonNull AppCompatTextView feeOtherBank,
      @NonNull AppCompatTextView feeSameBank, @NonNull AppCompatTextView feeSameBankTitle,
      @NonNull AppCompatTextView finalCostOtherBank, @NonNull AppCompatTextView finalCostSameBank,
      @NonNull LinearLayout otherBankValues, @NonNull LinearLayout sameBankValues,
      @NonNull AppCompatTextView taxStampOtherBank, @NonNull AppCompatTextView taxStampSameBank) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.feeOtherBank = feeOtherBank;
    this.feeSameBank = feeSameBank;
    this.feeSameBankTitle = feeSameBankTitle;
    this.finalCostOtherBank = finalCostOtherBank;
    this.finalCostSameBank = finalCostSameBank;
    this.otherBankValues = otherBankValues;
    this.sameBankValues = sameBankValues;
    this.taxStampOtherBank = taxStampOtherBank;
    this.taxStampSameBank = taxStampSameBank;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout attributes are not resolved against any container
   * and the view is left detached.
   */
  @NonNull
  public static DialogSummaryFeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummaryFeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent still lets the inflater build fitting layout params,
    // and adding the view by hand below keeps the returned binding's root the layout root, not
    // parent.
    View root = inflater.inflate(R.layout.dialog_summary_fees, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummaryFeesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id holds the ID of the latest lookup, so a break leaves the missing view's ID in it; the
    // block only ends normally by returning.
    missingId: {
      id = R.ViewIds.btnClose;
      AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.ViewIds.feeOtherBank;
      AppCompatTextView feeOtherBank = ViewBindings.findChildViewById(rootView, id);
      if (feeOtherBank == null) {
        break missingId;
      }

      id = R.ViewIds.feeSameBank;
      AppCompatTextView feeSameBank = ViewBindings.findChildViewById(rootView, id);
      // For example, if btnClose and feeOtherBank are found but feeSameBank is not, the break
      // leaves here with id set to R.ViewIds.feeSameBank, and the seven later lookups never run.
      if (feeSameBank == null) {
        break missingId;
      }

      id = R.ViewIds.feeSameBankTitle;
      AppCompatTextView feeSameBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (feeSameBankTitle == null) {
        break missingId;
      }

      id = R.ViewIds.finalCostOtherBank;
      AppCompatTextView finalCostOtherBank = ViewBindings.findChildViewById(rootView, id);
      if (finalCostOtherBank == null) {
        break missingId;
      }

      id = R.ViewIds.finalCostSameBank;
      AppCompatTextView finalCostSameBank = ViewBindings.findChildViewById(rootView, id);
      if (finalCostSameBank == null) {
        break missingId;
      }

      id = R.ViewIds.otherBankValues;
      LinearLayout otherBankValues = ViewBindings.findChildViewById(rootView, id);
      if (otherBankValues == null) {
        break missingId;
      }

      id = R.ViewIds.sameBankValues;
      LinearLayout sameBankValues = ViewBindings.findChildViewById(rootView, id);
      if (sameBankValues == null) {
        break missingId;
      }

      id = R.ViewIds.taxStampOtherBank;
      AppCompatTextView taxStampOtherBank = ViewBindings.findChildViewById(rootView, id);
      if (taxStampOtherBank == null) {
        break missingId;
      }

      id = R.ViewIds.taxStampSameBank;
      AppCompatTextView taxStampSameBank = ViewBindings.findChildViewById(rootView, id);
      if (taxStampSameBank == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogSummaryFeesBinding((LinearLayout) rootView, btnClose, feeOtherBank,
          feeSameBank, feeSameBankTitle, finalCostOtherBank, finalCostSameBank, otherBankValues,
          sameBankValues, taxStampOtherBank, taxStampSameBank);
    }
    // Converts the numeric ID to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
