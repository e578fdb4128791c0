/*
 * Connects the item_card_limit_all layout to typed view references. Each inflate overload turns
 * the layout resource into a view tree, optionally adds it to a parent, and passes the root to
 * bind. bind finds each required child by id and stores them all in one holder whose fields never
 * change. Callers read the child views through the public final fields and the top-level view
 * through getRoot. If any required child is absent, bind throws a NullPointerException naming the
 * first missing id, so it never returns a partly filled holder.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ItemCardLimitAllBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountArea;

  @NonNull
  public final ProgressBar amountLoading;

  @NonNull
  public final ImageView arrowNext;

  @NonNull
  public final CustomCardImageView cardIcon;

  @NonNull
  public final CustomSeparatorH separator;

  @NonNull
  public final AppCompatTextView tvAmt;

  @NonNull
  public final AppCompatTextView tvBankTitle;

  @NonNull
  public final AppCompatTextView tvMaskedPan;

  @NonNull
  public final AppCompatTextView tvType;

  public ItemCardLimitAllBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout amountArea,
      @NonNull ProgressBar amountLoading, @NonNull ImageView arrowNext,
      @NonNull CustomCardImageView cardIcon, @NonNull CustomSeparatorH separator,
      @NonNull AppCompatTextView tvAmt, @NonNull AppCompatTextView tvBankTitle,
      @NonNull AppCompatTextView tvMaskedPan, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.amountArea = amountArea;
    this.amountLoading = amountLoading;
    this.arrowNext = arrowNext;
    this.cardIcon = cardIcon;
    this.separator = separator;
    this.tvAmt = tvAmt;
    this.tvBankTitle = tvBankTitle;
    this.tvMaskedPan = tvMaskedPan;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the root element produce no LayoutParams
   * until some container adds the view.
   */
  @NonNull
  public static ItemCardLimitAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * parent is passed to the inflater with attach set to false, so LayoutParams are built from it;
   * the separate addView call then attaches the view.
   */
  @NonNull
  public static ItemCardLimitAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_limit_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, amount_area first and tv_type last, so if both tv_amt
   * and tv_type are absent the error names tv_amt.
   */
  @NonNull
  public static ItemCardLimitAllBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.amount_area;
      LinearLayout amountArea = ViewBindings.findChildViewById(rootView, id);
      if (amountArea == null) {
        break missingId;
      }

      id = R.id.amount_loading;
      ProgressBar amountLoading = ViewBindings.findChildViewById(rootView, id);
      if (amountLoading == null) {
        break missingId;
      }

      id = R.id.arrowNext;
      ImageView arrowNext = ViewBindings.findChildViewById(rootView, id);
      if (arrowNext == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      CustomCardImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      CustomSeparatorH separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_amt;
      AppCompatTextView tvAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.id.tv_bank_title;
      AppCompatTextView tvBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTitle == null) {
        break missingId;
      }

      id = R.id.tv_masked_pan;
      AppCompatTextView tvMaskedPan = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskedPan == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded, so a missing child is
      // reported before a wrong root type could cause a ClassCastException.
      return new ItemCardLimitAllBinding((LinearLayout) rootView, amountArea, amountLoading,
          arrowNext, cardIcon, separator, tvAmt, tvBankTitle, tvMaskedPan, tvType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
