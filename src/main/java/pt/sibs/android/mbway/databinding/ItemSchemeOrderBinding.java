/*
 * Gives typed access to the views of the item_scheme_order layout: a ConstraintLayout root holding
 * a custom separator, an image, two text views and a card. inflate builds the tree from the layout
 * resource and forwards its root to bind. bind looks up each child by ID, and the constructor only
 * stores what bind found, so a binding is created only after every lookup has succeeded.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ItemSchemeOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomSeparatorH divider;

  @NonNull
  public final AppCompatImageView imgOrder;

  /**
   * Same object as rootView: bind fills both fields from the one inflated root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final AppCompatTextView tvSchemeDescription;

  @NonNull
  public final CardView viewScheme;

  public ItemSchemeOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSeparatorH divider, @NonNull AppCompatImageView imgOrder,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView tvPosition,
      @NonNull AppCompatTextView tvSchemeDescription, @NonNull CardView viewScheme) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgOrder = imgOrder;
    this.root = root;
    this.tvPosition = tvPosition;
    this.tvSchemeDescription = tvSchemeDescription;
    this.viewScheme = viewScheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchemeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false, so it returns the layout's root and not
   * parent; parent only supplies the layout params. The root is added afterwards if attachToParent
   * is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemSchemeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scheme_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchemeOrderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it holds the first missing view's ID. The
    // order is divider, imgOrder, tvPosition, tvSchemeDescription, viewScheme. If both imgOrder
    // and viewScheme are absent, only imgOrder is reported.
    missingId: {
      id = R.ViewIds.divider;
      CustomSeparatorH divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.imgOrder;
      AppCompatImageView imgOrder = ViewBindings.findChildViewById(rootView, id);
      if (imgOrder == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of the wrong type therefore throws
      // ClassCastException here, after divider and imgOrder were found but before tvPosition is
      // searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.ViewIds.tvPosition;
      AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.ViewIds.tvSchemeDescription;
      AppCompatTextView tvSchemeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemeDescription == null) {
        break missingId;
      }

      id = R.ViewIds.viewScheme;
      CardView viewScheme = ViewBindings.findChildViewById(rootView, id);
      if (viewScheme == null) {
        break missingId;
      }

      return new ItemSchemeOrderBinding((ConstraintLayout) rootView, divider, imgOrder, root,
          tvPosition, tvSchemeDescription, viewScheme);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
