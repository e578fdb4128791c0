/*
 * Binds the activity_billsplit layout, a LinearLayout root holding one FrameLayout container, to
 * typed references. bind needs only that single lookup, so it throws straight away instead of
 * using a labeled block.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityBillsplitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout billsplitLayout;

  /**
   * The one child bind looks up; nothing in this class adds views to it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityBillsplitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout billsplitLayout, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    // Same object as rootView, since bind passes the root for both.
    this.billsplitLayout = billsplitLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillsplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillsplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when asked, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_billsplit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillsplitBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a LinearLayout, before the container lookup.
    LinearLayout billsplitLayout = (LinearLayout) rootView;

    int id = R.ViewIds.fragmentContainer;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      // The id is turned into its resource name so the message names the missing container.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityBillsplitBinding((LinearLayout) rootView, billsplitLayout, fragmentContainer);
  }
}
