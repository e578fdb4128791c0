/*
 * Holds typed references to the root_layout views: a ConstraintLayout root containing a
 * FrameLayout, a CustomToolbar, an inner ConstraintLayout and a status bar background view. Both
 * inflate overloads pass the new view to bind. bind finds four children by ID, stopping at the
 * first missing one. It reuses the root view as rootLayout, so rootLayout and rootView are the
 * same object.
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
import pt.sibs.android.mbway.mobileui.components.CustomToolbar;

public final class RootLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout lockPinFrame;

  @NonNull
  public final CustomToolbar mainToolbar;

  /**
   * A child found by ID, distinct from rootLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout rootFrame;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Declared as plain View, so bind applies no cast to it.
   */
  @NonNull
  public final View statusBarBackground;

  public RootLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout lockPinFrame, @NonNull CustomToolbar mainToolbar,
      @NonNull ConstraintLayout rootFrame, @NonNull ConstraintLayout rootLayout,
      @NonNull View statusBarBackground) {
    this.rootView = rootView;
    this.lockPinFrame = lockPinFrame;
    this.mainToolbar = mainToolbar;
    this.rootFrame = rootFrame;
    this.rootLayout = rootLayout;
    this.statusBarBackground = statusBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams for parent without adding
    // it there.
    View root = inflater.inflate(R.layout.root_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing child can be reported by name.
    int id;
    // Lookups run in field order and the block is left at the first null, so id holds only the
    // earliest missing child.
    missingId: {
      id = R.id.lockPinFrame;
      FrameLayout lockPinFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lockPinFrame == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      CustomToolbar mainToolbar = (CustomToolbar) ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rootFrame;
      ConstraintLayout rootFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      // Taken by cast instead of lookup because it is the root. The cast runs before the
      // statusBarBackground lookup, so a root of another type raises ClassCastException even if
      // that child is missing too.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.statusBarBackground;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      return new RootLayoutBinding((ConstraintLayout) rootView, lockPinFrame, mainToolbar,
          rootFrame, rootLayout, statusBarBackground);
    }
    // Reached only through a break; the resource name replaces the numeric ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
