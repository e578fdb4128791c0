/*
 * Binds the bill-split amount layout, which has a digit display, a hidden edit field, an error
 * text, a lock button, a currency symbol, an include-me checkbox and a player name. inflate
 * expands the layout, optionally attaches it, and delegates to bind. bind resolves eleven children
 * by id in a fixed order and then builds the holder. The layout contains a child whose id is
 * rootView, and the constructor stores it and the real layout root in crossed fields, so readers
 * must check which field they need.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.amount.DigitsContainerComponent;

/** ViewBinding implementation for the BillSplit-specific amount component.
 * Includes the includeMeCheckBox and playerName elements.
 */
public final class AmountComponentBillsplitBinding implements ViewBinding {
  /**
   * Holds the constructor's rootView_ argument, which is the child found under the id rootView,
   * not the layout root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountComponentContainer;

  @NonNull
  public final AppCompatTextView amountErrorText;

  @NonNull
  public final ImageButton btnLocker;

  @NonNull
  public final AppCompatTextView currencySymbol;

  @NonNull
  public final DigitsContainerComponent digitsContainer;

  @NonNull
  public final View digitsUnderline;

  @NonNull
  public final AppCompatEditText hiddenField;

  @NonNull
  public final AppCompatCheckBox includeMeCheckBox;

  @NonNull
  public final AppCompatTextView playerName;

  /**
   * Holds the constructor's rootView argument, which is the inflated layout root; getRoot returns
   * this field.
   */
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final RelativeLayout textArea;

  public AmountComponentBillsplitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountComponentContainer,
      @NonNull AppCompatTextView amountErrorText, @NonNull ImageButton btnLocker,
      @NonNull AppCompatTextView currencySymbol,
      @NonNull DigitsContainerComponent digitsContainer, @NonNull View digitsUnderline,
      @NonNull AppCompatEditText hiddenField, @NonNull AppCompatCheckBox includeMeCheckBox,
      @NonNull AppCompatTextView playerName, @NonNull LinearLayout rootView_,
      @NonNull RelativeLayout textArea) {
    // The first argument, the root view bind received, goes into rootView_.
    this.rootView_ = rootView;
    this.amountComponentContainer = amountComponentContainer;
    this.amountErrorText = amountErrorText;
    this.btnLocker = btnLocker;
    this.currencySymbol = currencySymbol;
    this.digitsContainer = digitsContainer;
    this.digitsUnderline = digitsUnderline;
    this.hiddenField = hiddenField;
    this.includeMeCheckBox = includeMeCheckBox;
    this.playerName = playerName;
    // The argument named rootView_, the child with id rootView, goes into rootView.
    this.rootView = rootView_;
    this.textArea = textArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout root, because the constructor stored the root in rootView_.
    return rootView_;
  }

  @NonNull
  public static AmountComponentBillsplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountComponentBillsplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so root layout params are resolved; the add is
    // explicit and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.amount_component_billsplit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountComponentBillsplitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order, and only the first missing id is reported. If two children
    // are gone, the message names the earlier one, for example amountComponentContainer before
    // textArea.
    missingId: {
      id = R.ViewIds.amountComponentContainer;
      LinearLayout amountComponentContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountComponentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.amountErrorText;
      AppCompatTextView amountErrorText = ViewBindings.findChildViewById(rootView, id);
      if (amountErrorText == null) {
        break missingId;
      }

      id = R.ViewIds.btnLocker;
      ImageButton btnLocker = ViewBindings.findChildViewById(rootView, id);
      if (btnLocker == null) {
        break missingId;
      }

      id = R.ViewIds.currencySymbol;
      AppCompatTextView currencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol == null) {
        break missingId;
      }

      id = R.ViewIds.digitsContainer;
      DigitsContainerComponent digitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (digitsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.digitsUnderline;
      View digitsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (digitsUnderline == null) {
        break missingId;
      }

      id = R.ViewIds.hiddenField;
      AppCompatEditText hiddenField = ViewBindings.findChildViewById(rootView, id);
      if (hiddenField == null) {
        break missingId;
      }

      id = R.ViewIds.includeMeCheckBox;
      AppCompatCheckBox includeMeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (includeMeCheckBox == null) {
        break missingId;
      }

      id = R.ViewIds.playerName;
      AppCompatTextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      // This is a child view that happens to have the id rootView. The lookup searches below the
      // root, so it never matches the root itself.
      id = R.ViewIds.rootView;
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.ViewIds.textArea;
      RelativeLayout textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after every lookup has succeeded, so a root of the
      // wrong type surfaces only when all children are present.
      return new AmountComponentBillsplitBinding((LinearLayout) rootView, amountComponentContainer,
          amountErrorText, btnLocker, currencySymbol, digitsContainer, digitsUnderline, hiddenField,
          includeMeCheckBox, playerName, rootView_, textArea);
    }
    // Converts the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
