/*
 * Wraps the item_date_range_picker layout, whose ConstraintLayout root holds one
 * MonthDateRangePicker. inflate creates the tree unattached and passes it to bind. bind performs a
 * single lookup and throws a NullPointerException naming the calendar resource if it is absent.
 * With only one lookup, no labelled block is needed.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.daterangepicker.MonthDateRangePicker;

public final class ItemDateRangePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MonthDateRangePicker calendar;

  public ItemDateRangePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MonthDateRangePicker calendar) {
    this.rootView = rootView;
    this.calendar = calendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root and not parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_date_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateRangePickerBinding bind(@NonNull View rootView) {
    int id = R.ViewIds.calendar;
    MonthDateRangePicker calendar = ViewBindings.findChildViewById(rootView, id);
    if (calendar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ItemDateRangePickerBinding((ConstraintLayout) rootView, calendar);
  }
}
