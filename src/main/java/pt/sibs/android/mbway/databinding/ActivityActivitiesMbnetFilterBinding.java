/*
 * Binds a filter screen whose RelativeLayout root holds a bottom LinearLayout, a filter button and
 * a CustomRecyclerView. Both inflate overloads end in bind, which casts the root and looks up the
 * three children in order. It builds the binding only when all three are present; otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class ActivityActivitiesMbnetFilterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the cast root in bind rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout activityActivitiesMbnetFilterRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnFilterMBNet;

  @NonNull
  public final CustomRecyclerView filterRecyclerView;

  public ActivityActivitiesMbnetFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityActivitiesMbnetFilterRoot,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btnFilterMBNet,
      @NonNull CustomRecyclerView filterRecyclerView) {
    this.rootView = rootView;
    this.activityActivitiesMbnetFilterRoot = activityActivitiesMbnetFilterRoot;
    this.bottomContainer = bottomContainer;
    this.btnFilterMBNet = btnFilterMBNet;
    this.filterRecyclerView = filterRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityActivitiesMbnetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesMbnetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView rather than by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_activities_mbnet_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesMbnetFilterBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout throws ClassCastException
      // before any child is searched.
      RelativeLayout activityActivitiesMbnetFilterRoot = (RelativeLayout) rootView;

      // Lookups run bottomContainer, btnFilterMBNet, filterRecyclerView; the first that returns
      // null ends the block with its id kept.
      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btnFilterMBNet;
      AppCompatButton btnFilterMBNet = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterMBNet == null) {
        break missingId;
      }

      id = R.ViewIds.filterRecyclerView;
      CustomRecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      return new ActivityActivitiesMbnetFilterBinding((RelativeLayout) rootView,
          activityActivitiesMbnetFilterRoot, bottomContainer, btnFilterMBNet, filterRecyclerView);
    }
    // Converts the kept id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
