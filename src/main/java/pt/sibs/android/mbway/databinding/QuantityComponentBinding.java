/*
 * Holds typed references to the views of the quantity_component layout: a LinearLayout root, an
 * error text, a DigitsContainerComponent, a nested linear layout, an underline view, a hidden edit
 * text and two stepper image views. Both inflate overloads pass the new view to bind. bind looks
 * up seven children by ID and fails with a NullPointerException naming the first one that is
 * missing. quantityComponentContainer is not looked up: it is the root itself, so it and rootView
 * refer to the same LinearLayout.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.amount.DigitsContainerComponent;

public final class QuantityComponentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView amountErrorText;

  @NonNull
  public final DigitsContainerComponent digitsContainer;

  @NonNull
  public final LinearLayout digitsLayoutRoot;

  /**
   * Typed as plain View, so bind stores whatever view carries this ID without a cast.
   */
  @NonNull
  public final View digitsUnderline;

  @NonNull
  public final AppCompatEditText hiddenField;

  /**
   * Same object as rootView, reachable under this second name.
   */
  @NonNull
  public final LinearLayout quantityComponentContainer;

  @NonNull
  public final AppCompatImageView stepperMinus;

  @NonNull
  public final AppCompatImageView stepperPlus;

  public QuantityComponentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView amountErrorText,
      @NonNull DigitsContainerComponent digitsContainer, @NonNull LinearLayout digitsLayoutRoot,
      @NonNull View digitsUnderline, @NonNull AppCompatEditText hiddenField,
      @NonNull LinearLayout quantityComponentContainer, @NonNull AppCompatImageView stepperMinus,
      @NonNull AppCompatImageView stepperPlus) {
    this.rootView = rootView;
    this.amountErrorText = amountErrorText;
    this.digitsContainer = digitsContainer;
    this.digitsLayoutRoot = digitsLayoutRoot;
    this.digitsUnderline = digitsUnderline;
    this.hiddenField = hiddenField;
    this.quantityComponentContainer = quantityComponentContainer;
    this.stepperMinus = stepperMinus;
    this.stepperPlus = stepperPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantityComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantityComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the new root LayoutParams that fit parent while
    // leaving attachment to the next step.
    View root = inflater.inflate(R.layout.quantity_component, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantityComponentBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing child can be reported by name.
    int id;
    // Leaves the block at the first null lookup, so id names that child; lookups run in field
    // order, so only the earliest missing child is reported.
    missingId: {
      id = R.id.amountErrorText;
      AppCompatTextView amountErrorText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountErrorText == null) {
        break missingId;
      }

      id = R.id.digitsContainer;
      DigitsContainerComponent digitsContainer =
          (DigitsContainerComponent) ViewBindings.findChildViewById(rootView, id);
      if (digitsContainer == null) {
        break missingId;
      }

      id = R.id.digitsLayoutRoot;
      LinearLayout digitsLayoutRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (digitsLayoutRoot == null) {
        break missingId;
      }

      id = R.id.digitsUnderline;
      View digitsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (digitsUnderline == null) {
        break missingId;
      }

      id = R.id.hiddenField;
      AppCompatEditText hiddenField =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (hiddenField == null) {
        break missingId;
      }

      // The container is the root, so it is taken by cast instead of searched for among
      // descendants. This cast runs before the stepper lookups, so a root that is not a
      // LinearLayout raises ClassCastException even if a stepper is also missing.
      LinearLayout quantityComponentContainer = (LinearLayout) rootView;

      id = R.id.stepper_minus;
      AppCompatImageView stepperMinus =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (stepperMinus == null) {
        break missingId;
      }

      id = R.id.stepper_plus;
      AppCompatImageView stepperPlus =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (stepperPlus == null) {
        break missingId;
      }

      return new QuantityComponentBinding((LinearLayout) rootView, amountErrorText,
          digitsContainer, digitsLayoutRoot, digitsUnderline, hiddenField,
          quantityComponentContainer, stepperMinus, stepperPlus);
    }
    // Runs only after a break, turning the stored ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
