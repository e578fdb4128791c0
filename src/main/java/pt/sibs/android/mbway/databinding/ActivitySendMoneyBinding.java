/*
 * Wraps the activity_send_money layout: a LinearLayout root that also serves as sendMoneyLayout,
 * with one FrameLayout child, fragmentContainer, found by ID. Either inflate overload builds the
 * tree and passes its root to bind. bind checks for that child and returns the binding, or throws
 * a NullPointerException naming the missing ID.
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

public final class ActivitySendMoneyBinding implements ViewBinding {
  /**
   * Same object as sendMoneyLayout, since bind passes the one root to both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout sendMoneyLayout;

  public ActivitySendMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout sendMoneyLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.sendMoneyLayout = sendMoneyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the root. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_send_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendMoneyBinding bind(@NonNull View rootView) {
    // The required child view must be present; otherwise its ID is reported.
    int id;
    missingId: {
      id = R.ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById skips the root. The cast
      // runs only after fragmentContainer is found, so a missing child is reported before a wrong
      // root type throws ClassCastException.
      LinearLayout sendMoneyLayout = (LinearLayout) rootView;

      return new ActivitySendMoneyBinding((LinearLayout) rootView, fragmentContainer,
          sendMoneyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
