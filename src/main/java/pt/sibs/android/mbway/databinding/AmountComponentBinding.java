/*
 * Binds the plain amount layout: a digit display, a hidden edit field, a currency symbol, an error
 * text and a few containers. inflate expands the layout detached, attaches it only on request, and
 * calls bind, which resolves each required child by id. The outer container is the root itself
 * rather than a looked-up child, and a separate inner LinearLayout is bound as layoutRoot.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.amount.DigitsContainerComponent;

/**
 * Immutable holder; every field is set once in the constructor and shares view instances with the
 * inflated hierarchy.
 */
public final class AmountComponentBinding implements ViewBinding {
  /**
   * The root passed to bind, the same object as amountComponentContainer.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountComponentContainer;

  @NonNull
  public final AppCompatTextView amountErrorText;

  @NonNull
  public final AppCompatTextView currencySymbol;

  @NonNull
  public final DigitsContainerComponent digitsContainer;

  @NonNull
  public final View digitsUnderline;

  @NonNull
  public final AppCompatEditText hiddenField;

  /**
   * An inner LinearLayout found by the id layoutRoot; it is distinct from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RelativeLayout textArea;

  public AmountComponentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountComponentContainer,
      @NonNull AppCompatTextView amountErrorText, @NonNull AppCompatTextView currencySymbol,
      @NonNull DigitsContainerComponent digitsContainer, @NonNull View digitsUnderline,
      @NonNull AppCompatEditText hiddenField, @NonNull LinearLayout layoutRoot,
      @NonNull RelativeLayout textArea) {
    this.rootView = rootView;
    this.amountComponentContainer = amountComponentContainer;
    this.amountErrorText = amountErrorText;
    this.currencySymbol = currencySymbol;
    this.digitsContainer = digitsContainer;
    this.digitsUnderline = digitsUnderline;
    this.hiddenField = hiddenField;
    this.layoutRoot = layoutRoot;
    this.textArea = textArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller is responsible for adding getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attachment happens below, which fails on a
    // null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.amount_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException immediately, ahead of any missing-id report.
      LinearLayout amountComponentContainer = (LinearLayout) rootView;

      // From here on, each id is recorded before its lookup so that the code after the block can
      // name whichever child was missing.
      id = R.ViewIds.amountErrorText;
      AppCompatTextView amountErrorText = ViewBindings.findChildViewById(rootView, id);
      if (amountErrorText == null) {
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

      // layoutRoot must exist as a descendant of the root; the search does not match the root
      // itself.
      id = R.ViewIds.layoutRoot;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.ViewIds.textArea;
      RelativeLayout textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, which makes it the same instance as
      // amountComponentContainer.
      return new AmountComponentBinding((LinearLayout) rootView, amountComponentContainer,
          amountErrorText,
          currencySymbol, digitsContainer, digitsUnderline, hiddenField, layoutRoot, textArea);
    }
    // A break lands here with id set to the failed lookup, and the name reported is its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
