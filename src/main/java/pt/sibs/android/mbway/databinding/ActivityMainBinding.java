/*
 * Binds the activity_main layout, whose views are inflated straight into a caller-supplied parent,
 * to three typed fields. The parent itself becomes the binding's root, so rootView is a plain View
 * and is never cast. bind throws, naming the first missing ID, if any of the three children is
 * absent.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final BottomNavigation bottomNavigation;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final View whiteLayer;

  public ActivityMainBinding(@NonNull View rootView, @NonNull BottomNavigation bottomNavigation,
      @NonNull FrameLayout frameContent, @NonNull View whiteLayer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.frameContent = frameContent;
    this.whiteLayer = whiteLayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument; a null parent is rejected here with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated views to parent, so bind below searches parent
    // for the children.
    inflater.inflate(R.layout.activity_main, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: if bottomNavigation and frameContent are found but whiteLayer is not, id holds
    // whiteLayer's ID at the break and the thrown message names it.
    missingId: {
      id = R.ViewIds.bottomNavigation;
      BottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.ViewIds.frameContent;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.ViewIds.whiteLayer;
      View whiteLayer = ViewBindings.findChildViewById(rootView, id);
      if (whiteLayer == null) {
        break missingId;
      }

      return new ActivityMainBinding(rootView, bottomNavigation, frameContent, whiteLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
