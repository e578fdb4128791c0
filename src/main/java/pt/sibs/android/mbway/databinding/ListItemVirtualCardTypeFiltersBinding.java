/*
 * Holds direct references to the views of the list_item_virtual_card_type_filters layout: a
 * LinearLayout root with a separator, an icon and a text label. An instance comes either from
 * inflate, which builds the layout and hands its root to bind, or from bind on a view the caller
 * already has. bind looks up each child by id and either returns a binding with every field set or
 * throws, so no field is null once construction succeeds.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ListItemVirtualCardTypeFiltersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomSeparatorH divider;

  @NonNull
  public final AppCompatImageView ivVirtualCardType;

  @NonNull
  public final AppCompatTextView tvVirtualCardType;

  public ListItemVirtualCardTypeFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSeparatorH divider, @NonNull AppCompatImageView ivVirtualCardType,
      @NonNull AppCompatTextView tvVirtualCardType) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivVirtualCardType = ivVirtualCardType;
    this.tvVirtualCardType = tvVirtualCardType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVirtualCardTypeFiltersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVirtualCardTypeFiltersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is left to the explicit
    // addView below, and passing true for attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.list_item_virtual_card_type_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVirtualCardTypeFiltersBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.divider;
      CustomSeparatorH divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivVirtualCardType;
      AppCompatImageView ivVirtualCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualCardType == null) {
        break missingId;
      }

      id = R.id.tvVirtualCardType;
      AppCompatTextView tvVirtualCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualCardType == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ListItemVirtualCardTypeFiltersBinding((LinearLayout) rootView, divider,
          ivVirtualCardType, tvVirtualCardType);
    }
    // Example: if divider is found but ivVirtualCardType is not, id still holds
    // R.id.ivVirtualCardType, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
