/*
 * Gives typed access to the card name list screen. inflate loads the activity_card_name_list
 * layout and bind pulls out its single CustomRecyclerView by id. The object is returned only if
 * that view is present; otherwise bind throws with the missing id's name.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;

public final class ActivityCardNameListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is the same object as rootView, because both come from the one cast of the bound root.
   */
  @NonNull
  public final FrameLayout activityCardNameListRoot;

  @NonNull
  public final CustomRecyclerView rvCardname;

  public ActivityCardNameListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityCardNameListRoot,
      @NonNull CustomRecyclerView rvCardname) {
    this.rootView = rootView;
    this.activityCardNameListRoot = activityCardNameListRoot;
    this.rvCardname = rvCardname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardNameListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardNameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_name_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardNameListBinding bind(@NonNull View rootView) {
    // If the root is not a FrameLayout, this throws a ClassCastException before the lookup.
    FrameLayout activityCardNameListRoot = (FrameLayout) rootView;
    int id;
    missingId: {
      // The resource id is named rv_cardname, while the field is rvCardname, so search for the
      // underscored name in the layout.
      id = R.ViewIds.rv_cardname;
      CustomRecyclerView rvCardname = ViewBindings.findChildViewById(rootView, id);
      if (rvCardname == null) {
        break missingId;
      }

      return new ActivityCardNameListBinding((FrameLayout) rootView, activityCardNameListRoot,
          rvCardname);
    }
    // The missing id is turned into its resource name so the exception identifies which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
