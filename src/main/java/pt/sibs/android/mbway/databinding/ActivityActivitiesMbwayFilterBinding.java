/*
 * Binds a filter screen with a RelativeLayout root, a bottom LinearLayout, a filter button and a
 * CustomRecyclerView, and offers them as final fields. The inflate overloads inflate the layout
 * and delegate to bind, which is the only place the children are looked up. Any missing child
 * makes bind throw rather than return a binding with a null field.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;

public final class ActivityActivitiesMbwayFilterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the root it is given.
   */
  @NonNull
  public final RelativeLayout activityActivitiesMbwayFilterRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnFilter;

  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * Takes the views as given with nothing checked for null, so code calling it directly must pass
   * views it has already found.
   */
  public ActivityActivitiesMbwayFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityActivitiesMbwayFilterRoot,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btnFilter,
      @NonNull CustomRecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityActivitiesMbwayFilterRoot = activityActivitiesMbwayFilterRoot;
    this.bottomContainer = bottomContainer;
    this.btnFilter = btnFilter;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivitiesMbwayFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesMbwayFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only lends layout params; the optional add
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_activities_mbway_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesMbwayFilterBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another class fails with ClassCastException whatever
      // its children.
      RelativeLayout activityActivitiesMbwayFilterRoot = (RelativeLayout) rootView;

      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btnFilter;
      AppCompatButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      // Last of the three lookups, so with several children missing the message names the earliest
      // in the order bottomContainer, btnFilter, recyclerView.
      id = R.ViewIds.recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityActivitiesMbwayFilterBinding((RelativeLayout) rootView,
          activityActivitiesMbwayFilterRoot, bottomContainer, btnFilter, recyclerView);
    }
    // getResourceName turns the kept id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
