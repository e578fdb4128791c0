/*
 * Holds the inflated date-range picker layout, with its ViewPager2 and the next and previous
 * ImageViews. inflate builds the tree and calls bind, which looks up each child by id in a fixed
 * order, casts the root to ConstraintLayout and stores the views in final fields. If any child is
 * missing, bind throws instead of returning a partial binding.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import pt.sibs.android.mbway.R;

public final class ComponentDateRangePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView selectNext;

  @NonNull
  public final ImageView selectPrevious;

  public ComponentDateRangePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 pager, @NonNull ImageView selectNext,
      @NonNull ImageView selectPrevious) {
    this.rootView = rootView;
    this.pager = pager;
    this.selectNext = selectNext;
    this.selectPrevious = selectPrevious;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDateRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDateRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers attaching to the check below, so the root is added at most once.
    View root = inflater.inflate(R.layout.component_date_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDateRangePickerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so a break from this block leaves the id of the
    // first missing view in it. For example, if pager is found but selectNext is not, the later
    // lookups never run.
    missingId: {
      id = R.ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.ViewIds.selectNext;
      ImageView selectNext = ViewBindings.findChildViewById(rootView, id);
      if (selectNext == null) {
        break missingId;
      }

      id = R.ViewIds.selectPrevious;
      ImageView selectPrevious = ViewBindings.findChildViewById(rootView, id);
      if (selectPrevious == null) {
        break missingId;
      }

      return new ComponentDateRangePickerBinding((ConstraintLayout) rootView, pager, selectNext,
          selectPrevious);
    }
    // getResourceName turns the numeric id into its resource name for the message, giving "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
