/*
 * Builds the date filter row and holds typed references to its calendar icon, its description text
 * and its separator inside a ConstraintLayout root. inflate turns the layout into views and passes
 * them to bind, which finds the three children in a fixed order. The first child that cannot be
 * found stops binding with an exception naming its resource, so no partly filled binding is ever
 * returned.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ListItemDateFiltersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView calendarIcon;

  @NonNull
  public final AppCompatTextView dateDesc;

  @NonNull
  public final CustomSeparatorH divider;

  public ListItemDateFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView calendarIcon, @NonNull AppCompatTextView dateDesc,
      @NonNull CustomSeparatorH divider) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.dateDesc = dateDesc;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDateFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDateFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root gets the parent's layout params but stays
    // detached. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.list_item_date_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDateFiltersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.calendarIcon;
      AppCompatImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.ViewIds.dateDesc;
      AppCompatTextView dateDesc = ViewBindings.findChildViewById(rootView, id);
      if (dateDesc == null) {
        break missingId;
      }

      // The lookups run in a fixed order and break at the first gap. If both dateDesc and divider
      // are missing, only dateDesc is reported.
      id = R.ViewIds.divider;
      CustomSeparatorH divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No separate root field exists here. The cast needs a ConstraintLayout root or throws
      // ClassCastException.
      return new ListItemDateFiltersBinding((ConstraintLayout) rootView, calendarIcon, dateDesc,
          divider);
    }
    // getResourceName turns the numeric id kept in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
