/*
 * Holds the views of one month cell of a calendar: a ConstraintLayout root, two plain Views, and
 * text views for month and year. inflate produces the cell, optionally adds it to a parent, and
 * hands it to bind. bind finds four children by id, takes the root by cast, and only then builds
 * the binding. The binding exposes the root twice, as rootView and as mbNetCalendarItemRoot.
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

public final class ItemCalendarMonthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only generic View methods without a cast; the same holds
   * for mbNetCalendarItemDivider.
   */
  @NonNull
  public final View mbNetCalendarItemCircle;

  @NonNull
  public final View mbNetCalendarItemDivider;

  @NonNull
  public final AppCompatTextView mbNetCalendarItemMonth;

  /**
   * The same object as rootView. The root carries this id in the layout, but it is obtained by
   * cast because the id lookup searches only children.
   */
  @NonNull
  public final ConstraintLayout mbNetCalendarItemRoot;

  @NonNull
  public final AppCompatTextView mbNetCalendarItemYear;

  public ItemCalendarMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mbNetCalendarItemCircle, @NonNull View mbNetCalendarItemDivider,
      @NonNull AppCompatTextView mbNetCalendarItemMonth,
      @NonNull ConstraintLayout mbNetCalendarItemRoot,
      @NonNull AppCompatTextView mbNetCalendarItemYear) {
    this.rootView = rootView;
    this.mbNetCalendarItemCircle = mbNetCalendarItemCircle;
    this.mbNetCalendarItemDivider = mbNetCalendarItemDivider;
    this.mbNetCalendarItemMonth = mbNetCalendarItemMonth;
    this.mbNetCalendarItemRoot = mbNetCalendarItemRoot;
    this.mbNetCalendarItemYear = mbNetCalendarItemYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot build LayoutParams, so the root's layout attributes
    // from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarMonthBinding bind(@NonNull View rootView) {
    // The lookups run circle, divider, month, then year. The first null breaks out, with id still
    // naming that view.
    int id;
    missingId: {
      id = R.id.mbNetCalendarItemCircle;
      View mbNetCalendarItemCircle = ViewBindings.findChildViewById(rootView, id);
      if (mbNetCalendarItemCircle == null) {
        break missingId;
      }

      id = R.id.mbNetCalendarItemDivider;
      View mbNetCalendarItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (mbNetCalendarItemDivider == null) {
        break missingId;
      }

      id = R.id.mbNetCalendarItemMonth;
      AppCompatTextView mbNetCalendarItemMonth = ViewBindings.findChildViewById(rootView, id);
      if (mbNetCalendarItemMonth == null) {
        break missingId;
      }

      // The cast sits between the month and year lookups. A root of the wrong type therefore
      // throws ClassCastException before mbNetCalendarItemYear is ever checked.
      ConstraintLayout mbNetCalendarItemRoot = (ConstraintLayout) rootView;

      id = R.id.mbNetCalendarItemYear;
      AppCompatTextView mbNetCalendarItemYear = ViewBindings.findChildViewById(rootView, id);
      if (mbNetCalendarItemYear == null) {
        break missingId;
      }

      return new ItemCalendarMonthBinding((ConstraintLayout) rootView, mbNetCalendarItemCircle,
          mbNetCalendarItemDivider, mbNetCalendarItemMonth, mbNetCalendarItemRoot,
          mbNetCalendarItemYear);
    }
    // For example, if mbNetCalendarItemYear is absent, id holds R.id.mbNetCalendarItemYear and the
    // message ends with id/mbNetCalendarItemYear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
