/*
 * Builds the one-click contract state filter row and holds typed references to its separator and
 * its state text inside a LinearLayout root. inflate turns the layout into views and passes them
 * to bind. bind looks up the two required children in order and throws with the first missing
 * one's resource name, so a returned binding has both set.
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
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ListItemOneClickContractStateFiltersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomSeparatorH divider;

  /**
   * The field and id are named tvVirtualCardState even though the layout and class are for
   * contract state filters. Code that uses this row reads the text through this name.
   */
  @NonNull
  public final AppCompatTextView tvVirtualCardState;

  public ListItemOneClickContractStateFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSeparatorH divider, @NonNull AppCompatTextView tvVirtualCardState) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvVirtualCardState = tvVirtualCardState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOneClickContractStateFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOneClickContractStateFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Any attaching happens in addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_one_click_contract_state_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOneClickContractStateFiltersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.divider;
      CustomSeparatorH divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This step is reached only after divider is found, so if both are missing, divider is the
      // one reported.
      id = R.ViewIds.tvVirtualCardState;
      AppCompatTextView tvVirtualCardState = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualCardState == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ListItemOneClickContractStateFiltersBinding((LinearLayout) rootView, divider,
          tvVirtualCardState);
    }
    // id holds the id of the failed lookup, which getResourceName turns into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
