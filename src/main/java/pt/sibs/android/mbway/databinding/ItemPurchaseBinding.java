/*
 * Gives typed access to the views of the item_purchase layout: a ConstraintLayout root holding
 * three text views and one plain view. Callers either call inflate, which builds the tree and
 * passes its root to bind, or hand an already inflated root straight to bind. bind finds each
 * child by ID and throws as soon as one is absent, so a binding returned by bind has all five
 * references set.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ItemPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView purchaseAmount;

  @NonNull
  public final AppCompatTextView purchaseDescription;

  @NonNull
  public final AppCompatTextView purchaseQuantity;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View view;

  public ItemPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView purchaseAmount, @NonNull AppCompatTextView purchaseDescription,
      @NonNull AppCompatTextView purchaseQuantity, @NonNull View view) {
    this.rootView = rootView;
    this.purchaseAmount = purchaseAmount;
    this.purchaseDescription = purchaseDescription;
    this.purchaseQuantity = purchaseQuantity;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false, so it returns the layout's own root rather
   * than parent, while parent still supplies the layout params. The root is then added by hand
   * when asked. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when a break leaves this block, id still names
    // the first view that was not found. The search order is amount, description, quantity, view.
    missingId: {
      id = R.ViewIds.purchase_amount;
      AppCompatTextView purchaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAmount == null) {
        break missingId;
      }

      id = R.ViewIds.purchase_description;
      AppCompatTextView purchaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDescription == null) {
        break missingId;
      }

      id = R.ViewIds.purchase_quantity;
      AppCompatTextView purchaseQuantity = ViewBindings.findChildViewById(rootView, id);
      if (purchaseQuantity == null) {
        break missingId;
      }

      id = R.ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all four children were found.
      return new ItemPurchaseBinding((ConstraintLayout) rootView, purchaseAmount, purchaseDescription,
          purchaseQuantity, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
