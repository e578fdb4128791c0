/*
 * Wraps an inflated wearable-manager screen layout so callers can reach its root, a tab strip and
 * a frame container as typed fields, with no repeated lookups. The two inflate overloads create
 * the view tree and hand it to bind. bind casts the root, finds each required child by ID, and
 * either builds the binding or throws naming the first absent view.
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

public final class ActivityWearableManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout activityWearableManagerRoot;

  @NonNull
  public final GenericTabs wearablesManagerTabs;

  @NonNull
  public final FrameLayout wearablesManagerTabsFragmentContainer;

  /**
   * Stores the references exactly as given, with no checks; bind supplies non-null views.
   */
  public ActivityWearableManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityWearableManagerRoot,
      @NonNull GenericTabs wearablesManagerTabs,
      @NonNull FrameLayout wearablesManagerTabsFragmentContainer) {
    this.rootView = rootView;
    this.activityWearableManagerRoot = activityWearableManagerRoot;
    this.wearablesManagerTabs = wearablesManagerTabs;
    this.wearablesManagerTabsFragmentContainer = wearablesManagerTabsFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearableManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearableManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params, but attaching is left to the
    // step below so the view is never added twice.
    View root = inflater.inflate(R.layout.activity_wearable_manager, parent, false);
    if (attachToParent) {
      // Here parent must be non-null; attaching with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearableManagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout activityWearableManagerRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.wearables_manager_tabs;
      GenericTabs wearablesManagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (wearablesManagerTabs == null) {
        break missingId;
      }

      id = R.ViewIds.wearables_manager_tabs_fragment_container;
      FrameLayout wearablesManagerTabsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (wearablesManagerTabsFragmentContainer == null) {
        break missingId;
      }

      return new ActivityWearableManagerBinding((ConstraintLayout) rootView,
          activityWearableManagerRoot, wearablesManagerTabs, wearablesManagerTabsFragmentContainer);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
