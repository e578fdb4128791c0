/*
 * Wraps the activities_header_list_child layout, whose root view is a single AppCompatTextView
 * exposed both as rootView and as tvHeaderDate. inflate passes the root to bind, which only checks
 * and casts it.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

public final class ActivitiesHeaderListChildBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public final AppCompatTextView tvHeaderDate;

  public ActivitiesHeaderListChildBinding(AppCompatTextView rootView,
      AppCompatTextView tvHeaderDate) {
    this.rootView = rootView;
    this.tvHeaderDate = tvHeaderDate;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static ActivitiesHeaderListChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitiesHeaderListChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activities_header_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitiesHeaderListChildBinding bind(View rootView) {
    // A null view is rejected here because, with no child lookups, nothing else would catch it
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root that is not an AppCompatTextView throws ClassCastException
    // here.
    AppCompatTextView tvHeaderDate = (AppCompatTextView) rootView;

    return new ActivitiesHeaderListChildBinding((AppCompatTextView) rootView, tvHeaderDate);
  }
}
