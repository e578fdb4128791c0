/*
 * Gives typed, final references to the views of the activity_static_qrcode_quantity layout: eight
 * child views found by ID, plus the RelativeLayout root, which is held in both rootView and
 * staticQrcodeQuantityRoot. inflate builds the tree and hands it to bind, and bind can also be
 * called directly on an existing tree. Every child is resolved before the constructor runs, so a
 * returned binding has no null fields. A missing view ends in a NullPointerException that names
 * its resource.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.amount.QuantityComponent;

public final class ActivityStaticQrcodeQuantityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as
   * staticQrcodeQuantityRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final QuantityComponent etInputQuantity;

  /**
   * Filled by casting the root view rather than by an ID lookup, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout staticQrcodeQuantityRoot;

  @NonNull
  public final AppCompatTextView tvDoesNotIncludeDeliveryCost;

  @NonNull
  public final AppCompatTextView tvProductBrand;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final AppCompatTextView tvSinglePrice;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  /**
   * Stores the given views without checks; bind is the path that guarantees they are non-null.
   */
  public ActivityStaticQrcodeQuantityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btn,
      @NonNull QuantityComponent etInputQuantity, @NonNull RelativeLayout staticQrcodeQuantityRoot,
      @NonNull AppCompatTextView tvDoesNotIncludeDeliveryCost,
      @NonNull AppCompatTextView tvProductBrand, @NonNull AppCompatTextView tvProductName,
      @NonNull AppCompatTextView tvSinglePrice, @NonNull AppCompatTextView tvTotalPrice) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btn = btn;
    this.etInputQuantity = etInputQuantity;
    this.staticQrcodeQuantityRoot = staticQrcodeQuantityRoot;
    this.tvDoesNotIncludeDeliveryCost = tvDoesNotIncludeDeliveryCost;
    this.tvProductBrand = tvProductBrand;
    this.tvProductName = tvProductName;
    this.tvSinglePrice = tvSinglePrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaticQrcodeQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaticQrcodeQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params here. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_static_qrcode_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaticQrcodeQuantityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A null lookup breaks out of this block and skips the constructor. id keeps the last ID
    // assigned, so a missing tv_product_name leaves id at R.ViewIds.tv_product_name for the
    // message.
    missingId: {
      id = R.ViewIds.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.et_input_quantity;
      // The result is cast to the declared type, so a view with this ID that is not a
      // QuantityComponent fails with ClassCastException rather than with the missing-view
      // exception.
      QuantityComponent etInputQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etInputQuantity == null) {
        break missingId;
      }

      // This cast runs after three lookups succeed, and it throws ClassCastException if the layout
      // root is not a RelativeLayout.
      RelativeLayout staticQrcodeQuantityRoot = (RelativeLayout) rootView;

      id = R.ViewIds.tv_does_not_include_delivery_cost;
      AppCompatTextView tvDoesNotIncludeDeliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (tvDoesNotIncludeDeliveryCost == null) {
        break missingId;
      }

      id = R.ViewIds.tv_product_brand;
      AppCompatTextView tvProductBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvProductBrand == null) {
        break missingId;
      }

      id = R.ViewIds.tv_product_name;
      AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.ViewIds.tv_single_price;
      AppCompatTextView tvSinglePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglePrice == null) {
        break missingId;
      }

      id = R.ViewIds.tv_total_price;
      AppCompatTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the root appears twice in the arguments.
      return new ActivityStaticQrcodeQuantityBinding((RelativeLayout) rootView, bottomContainer,
          btn, etInputQuantity, staticQrcodeQuantityRoot, tvDoesNotIncludeDeliveryCost,
          tvProductBrand, tvProductName, tvSinglePrice, tvTotalPrice);
    }
    // The numeric ID is turned into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
