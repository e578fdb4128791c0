/*
 * Binds the views of the nav_item_view layout into a given parent rather than into a root of their
 * own. inflate inflates the layout straight into the non-null parent and then binds that parent.
 * As a result, getRoot returns the caller's container, and the badge and title are looked up among
 * its descendants.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.TextViewAutoSize;

public final class NavItemViewBinding implements ViewBinding {
  /**
   * Typed only as View because it holds whichever container was passed in, not a view from the
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextViewAutoSize tvNavBadge;

  @NonNull
  public final AppCompatTextView tvNavTitle;

  public NavItemViewBinding(@NonNull View rootView, @NonNull TextViewAutoSize tvNavBadge,
      @NonNull AppCompatTextView tvNavTitle) {
    this.rootView = rootView;
    this.tvNavBadge = tvNavBadge;
    this.tvNavTitle = tvNavTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly with the message "parent", since the two-argument inflate
    // needs a container to add the layout into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.nav_item_view, parent);
    // The parent, not the inflated view, is bound, so getRoot returns it and both lookups search
    // the parent's whole subtree.
    return bind(parent);
  }

  @NonNull
  public static NavItemViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.tvNavBadge;
      TextViewAutoSize tvNavBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvNavBadge == null) {
        break missingId;
      }

      id = R.id.tvNavTitle;
      AppCompatTextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      return new NavItemViewBinding(rootView, tvNavBadge, tvNavTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
