/*
 * Gives typed access to the activities tab screen: a GenericTabs strip and a FrameLayout container
 * below it. Construction always passes through bind, which requires both views before it returns a
 * binding whose root is a ConstraintLayout.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.GenericTabs;

public final class FragmentTabsActivitiesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentActivities;

  @NonNull
  public final GenericTabs tabsActivities;

  public FragmentTabsActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentActivities, @NonNull GenericTabs tabsActivities) {
    this.rootView = rootView;
    this.fragmentActivities = fragmentActivities;
    this.tabsActivities = tabsActivities;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabsActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with no attachment sizes the root for that container. When attachToParent is
    // true the root is added by hand, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_tabs_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabsActivitiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is looked up first. If both views are missing, the error names
      // fragmentActivities, not tabsActivities.
      id = R.id.fragmentActivities;
      FrameLayout fragmentActivities = ViewBindings.findChildViewById(rootView, id);
      if (fragmentActivities == null) {
        break missingId;
      }

      id = R.id.tabsActivities;
      GenericTabs tabsActivities = ViewBindings.findChildViewById(rootView, id);
      if (tabsActivities == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentTabsActivitiesBinding((ConstraintLayout) rootView, fragmentActivities,
          tabsActivities);
    }
    // Turns the failing id into its resource name so the exception says which of the two views the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
