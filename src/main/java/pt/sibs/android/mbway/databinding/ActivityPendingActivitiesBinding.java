/*
 * Inflates or binds the pending-activities layout and keeps typed references to its root
 * ConstraintLayout, a CustomRecyclerView and a SwipeRefreshLayout. Both inflate overloads end in
 * bind, which looks each child up by id. The binding object is built only after every required
 * view has been found; otherwise bind throws, naming the first id it could not find.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;

public final class ActivityPendingActivitiesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout instance as rootView, because bind casts the passed root
   * rather than looking up a child for it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomRecyclerView rvActivities;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public ActivityPendingActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull CustomRecyclerView rvActivities,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.root = root;
    this.rvActivities = rvActivities;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout_ attributes are not resolved against any
   * parent container.
   */
  @NonNull
  public static ActivityPendingActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that parent only supplies layout parameters, then adds the view
   * by hand when attachToParent is true; parent must be non-null in that case or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityPendingActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pending_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPendingActivitiesBinding bind(@NonNull View rootView) {
    // If the layout root is not a ConstraintLayout, this cast throws ClassCastException before any
    // lookup runs.
    ConstraintLayout root = (ConstraintLayout) rootView;

    // When a view is missing, id holds the id that was not found.
    int id;
    // Any failed lookup breaks out of the labeled block to the error path. Lookups run in a fixed
    // order, so if rvActivities exists but swipeRefresh does not, id is R.id.swipeRefresh when the
    // block exits.
    missingId: {
      id = R.id.rvActivities;
      CustomRecyclerView rvActivities = ViewBindings.findChildViewById(rootView, id);
      if (rvActivities == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new ActivityPendingActivitiesBinding((ConstraintLayout) rootView, root, rvActivities,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
