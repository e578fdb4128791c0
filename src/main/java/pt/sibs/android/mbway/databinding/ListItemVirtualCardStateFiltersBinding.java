/*
 * Builds the virtual card state filter row and holds typed references to its separator, its state
 * icon and its state text inside a LinearLayout root. inflate turns the layout into views and
 * delegates to bind. bind checks the three required children in a fixed order and throws with the
 * resource name of the first one it cannot find. Only a fully resolved set of views reaches the
 * constructor.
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

public final class ListItemVirtualCardStateFiltersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomSeparatorH divider;

  @NonNull
  public final AppCompatImageView ivVirtualCardState;

  @NonNull
  public final AppCompatTextView tvVirtualCardState;

  public ListItemVirtualCardStateFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSeparatorH divider, @NonNull AppCompatImageView ivVirtualCardState,
      @NonNull AppCompatTextView tvVirtualCardState) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivVirtualCardState = ivVirtualCardState;
    this.tvVirtualCardState = tvVirtualCardState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVirtualCardStateFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVirtualCardStateFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the addView below. The parent, when present, only shapes
    // the root's layout params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.list_item_virtual_card_state_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVirtualCardStateFiltersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run divider, then icon, then text, and break at the first null, so only one
      // missing view is ever named, even if more are absent.
      id = R.ViewIds.divider;
      CustomSeparatorH divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.ivVirtualCardState;
      AppCompatImageView ivVirtualCardState = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualCardState == null) {
        break missingId;
      }

      // If divider and ivVirtualCardState are both found but this text view is not, id is the
      // tvVirtualCardState id at the throw.
      id = R.ViewIds.tvVirtualCardState;
      AppCompatTextView tvVirtualCardState = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualCardState == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ListItemVirtualCardStateFiltersBinding((LinearLayout) rootView, divider,
          ivVirtualCardState, tvVirtualCardState);
    }
    // getResourceName converts the stored numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
