/*
 * Binds fragment_activities_mbway: a ConstraintLayout root containing a SwipeRefreshLayout, a
 * CustomRecyclerView, two image views, two text views and a ConstraintLayout Group. inflate
 * creates the root and bind resolves seven children in a fixed order, failing with a
 * NullPointerException that names the first one missing. The binding only holds these views in
 * final fields and keeps no other state.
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
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;

public final class FragmentActivitiesMbwayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivFilter;

  /**
   * A Group is a ConstraintLayout helper that holds references to other views in the same layout;
   * setting its visibility applies to those referenced views.
   */
  @NonNull
  public final Group llEmptyActivites;

  @NonNull
  public final CustomRecyclerView rvActivities;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvEmptyActivitiesDescription;

  @NonNull
  public final AppCompatTextView tvEmptyActivitiesTitle;

  public FragmentActivitiesMbwayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmpty, @NonNull AppCompatImageView ivFilter,
      @NonNull Group llEmptyActivites, @NonNull CustomRecyclerView rvActivities,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvEmptyActivitiesDescription,
      @NonNull AppCompatTextView tvEmptyActivitiesTitle) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.ivFilter = ivFilter;
    this.llEmptyActivites = llEmptyActivites;
    this.rvActivities = rvActivities;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptyActivitiesDescription = tvEmptyActivitiesDescription;
    this.tvEmptyActivitiesTitle = tvEmptyActivitiesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitiesMbwayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitiesMbwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and done with addView below, so the method returns the fragment
    // root, not parent. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_activities_mbway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitiesMbwayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so when the block is left by break it always names the
    // lookup that just failed.
    missingId: {
      id = R.ViewIds.ivEmpty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.ViewIds.ivFilter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.ViewIds.llEmptyActivites;
      // The lookup's result is cast to Group at this assignment, so a view of another class under
      // this ID throws ClassCastException rather than breaking out.
      Group llEmptyActivites = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyActivites == null) {
        break missingId;
      }

      id = R.ViewIds.rvActivities;
      CustomRecyclerView rvActivities = ViewBindings.findChildViewById(rootView, id);
      if (rvActivities == null) {
        break missingId;
      }

      id = R.ViewIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.ViewIds.tvEmptyActivitiesDescription;
      AppCompatTextView tvEmptyActivitiesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyActivitiesDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvEmptyActivitiesTitle;
      AppCompatTextView tvEmptyActivitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyActivitiesTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; casting the root to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new FragmentActivitiesMbwayBinding((ConstraintLayout) rootView, ivEmpty, ivFilter,
          llEmptyActivites, rvActivities, swipeRefresh, tvEmptyActivitiesDescription,
          tvEmptyActivitiesTitle);
    }
    // For example, with rvActivities missing, id holds R.ViewIds.rvActivities, and the message
    // ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
