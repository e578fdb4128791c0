/*
 * Binds the developer options layout, a RelativeLayout root with one RecyclerView child. The
 * inflate overloads delegate to bind, which requires that child, casts the root and returns an
 * immutable holder; a missing list raises a NullPointerException naming its resource.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityDeveloperOptionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView developerOptionsList;

  /**
   * Same view as rootView, since bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout developerOptionsRootLayout;

  public ActivityDeveloperOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView developerOptionsList,
      @NonNull RelativeLayout developerOptionsRootLayout) {
    this.rootView = rootView;
    this.developerOptionsList = developerOptionsList;
    this.developerOptionsRootLayout = developerOptionsRootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root; a true attachToParent with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_developer_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The list is looked up before the root is cast, so a missing list is reported even when the
      // root has the wrong type.
      id = R.ViewIds.developerOptionsList;
      RecyclerView developerOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionsList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, only after the list
      // was found.
      RelativeLayout developerOptionsRootLayout = (RelativeLayout) rootView;

      return new ActivityDeveloperOptionsBinding((RelativeLayout) rootView, developerOptionsList,
          developerOptionsRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
