/*
 * Binds the date filter screen layout, exposing its ConstraintLayout root twice along with the
 * apply button and a DateRangePicker. Callers inflate through inflate or pass an inflated root to
 * bind. bind looks up the button and then the picker, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.daterangepicker.DateRangePicker;

public final class ActivityActivitiesFilterDateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind fills both from one cast of the root, so no child lookup is
   * done for it.
   */
  @NonNull
  public final ConstraintLayout activityActivitiesFilterDateRoot;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final DateRangePicker datePicker;

  public ActivityActivitiesFilterDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityActivitiesFilterDateRoot,
      @NonNull AppCompatButton btnApply, @NonNull DateRangePicker datePicker) {
    this.rootView = rootView;
    this.activityActivitiesFilterDateRoot = activityActivitiesFilterDateRoot;
    this.btnApply = btnApply;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivitiesFilterDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesFilterDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to the parent afterwards only when asked, so a null parent
    // works only with attachToParent false.
    View root = inflater.inflate(R.layout.activity_activities_filter_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesFilterDateBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when both children are present.
      ConstraintLayout activityActivitiesFilterDateRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // Checked after btnApply, so when both are missing the message names btnApply.
      id = R.ViewIds.datePicker;
      DateRangePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      return new ActivityActivitiesFilterDateBinding((ConstraintLayout) rootView,
          activityActivitiesFilterDateRoot, btnApply, datePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
