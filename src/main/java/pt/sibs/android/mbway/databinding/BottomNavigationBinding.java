/*
 * Binds the bottom_navigation layout, which is merged straight into a caller-supplied parent
 * instead of having its own root. inflate therefore requires a parent, inflates the layout into
 * it, and binds the parent itself. bind then finds the four navigation items as descendants of
 * that parent. Unlike the other bindings, there is no parentless inflate, because the merged views
 * need a container to land in.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.shared.NavItemView;

/** ViewBinding for the bottom_navigation layout, which is merged into its parent.
 */
public final class BottomNavigationBinding implements ViewBinding {
  /**
   * The parent the layout was merged into, typed as plain View because the layout has no root
   * element of its own.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final NavItemView navActivity;

  @NonNull
  public final NavItemView navChallenge;

  @NonNull
  public final NavItemView navHome;

  @NonNull
  public final NavItemView navMore;

  public BottomNavigationBinding(@NonNull View rootView, @NonNull NavItemView navActivity,
      @NonNull NavItemView navChallenge, @NonNull NavItemView navHome,
      @NonNull NavItemView navMore) {
    this.rootView = rootView;
    this.navActivity = navActivity;
    this.navChallenge = navChallenge;
    this.navHome = navHome;
    this.navMore = navMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this check gives a named failure
    // before the inflater sees a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // This two-argument inflate attaches the result to the parent, so the merged children become
    // direct children of parent.
    inflater.inflate(R.layout.bottom_navigation, parent);
    // The parent is bound, not the inflater's return value, because the merged items live under
    // the parent.
    return bind(parent);
  }

  @NonNull
  public static BottomNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each nav item is required, and the first missing one is reported by its resource name.
    missingId: {
      id = R.ViewIds.navActivity;
      NavItemView navActivity = ViewBindings.findChildViewById(rootView, id);
      if (navActivity == null) {
        break missingId;
      }

      id = R.ViewIds.navChallenge;
      NavItemView navChallenge = ViewBindings.findChildViewById(rootView, id);
      if (navChallenge == null) {
        break missingId;
      }

      id = R.ViewIds.navHome;
      NavItemView navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.ViewIds.navMore;
      NavItemView navMore = ViewBindings.findChildViewById(rootView, id);
      if (navMore == null) {
        break missingId;
      }

      // rootView is the parent given to bind, with no cast, so any View is accepted here.
      return new BottomNavigationBinding(rootView, navActivity, navChallenge, navHome, navMore);
    }
    // Resolves the id of the first missing item for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
