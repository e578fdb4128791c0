/*
 * Binds the activity_request_money layout, a LinearLayout root holding a FrameLayout with ID
 * fragmentContainer, to final fields. inflate delegates to bind, which throws if that container is
 * missing.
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

public final class ActivityRequestMoneyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Same LinearLayout as rootView, taken by casting the root.
   */
  @NonNull
  public final LinearLayout requestMoneyLayout;

  public ActivityRequestMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout requestMoneyLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.requestMoneyLayout = requestMoneyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. The root is added to it below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_request_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestMoneyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only ID lookup, so a missing-view exception from this binding can only name
      // fragmentContainer.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a wrong root type surfaces as ClassCastException
      // only once fragmentContainer was found.
      LinearLayout requestMoneyLayout = (LinearLayout) rootView;

      return new ActivityRequestMoneyBinding((LinearLayout) rootView, fragmentContainer,
          requestMoneyLayout);
    }
    // Reached only when fragmentContainer is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
