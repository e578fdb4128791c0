/*
 * Wraps the device-list screen layout R.layout.activity_mais_dispositivos_list by holding typed
 * references to its bottom container, add button, recycler view and swipe-refresh layout. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each id in field order
 * and either returns a binding with every field set or throws an exception naming the first id it
 * could not find. The root RelativeLayout is stored twice, as rootView and as
 * activityMaisDispositivosListRoot.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;
import pt.sibs.android.mbway.mobileui.components.IconButton;

public final class ActivityMaisDispositivosListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMaisDispositivosListRoot;

  @NonNull
  public final LinearLayout addDeviceBottomContainer;

  @NonNull
  public final IconButton buttonAddDevice;

  @NonNull
  public final CustomRecyclerView rvActiveDevices;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Stores the views as given and checks none of them, so bind is the path that ensures every
   * field is non-null.
   */
  public ActivityMaisDispositivosListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMaisDispositivosListRoot,
      @NonNull LinearLayout addDeviceBottomContainer, @NonNull IconButton buttonAddDevice,
      @NonNull CustomRecyclerView rvActiveDevices,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.activityMaisDispositivosListRoot = activityMaisDispositivosListRoot;
    this.addDeviceBottomContainer = addDeviceBottomContainer;
    this.buttonAddDevice = buttonAddDevice;
    this.rvActiveDevices = rvActiveDevices;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaisDispositivosListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaisDispositivosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the attach to the next step; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_mais_dispositivos_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaisDispositivosListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the return, and id keeps the last id
    // tried so the code after the block can name it.
    missingId: {
      // The cast throws ClassCastException if the layout root is not a RelativeLayout, and this
      // same object is also passed as rootView.
      RelativeLayout activityMaisDispositivosListRoot = (RelativeLayout) rootView;

      id = R.ViewIds.addDeviceBottomContainer;
      LinearLayout addDeviceBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceBottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.buttonAddDevice;
      IconButton buttonAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddDevice == null) {
        break missingId;
      }

      id = R.ViewIds.rv_activeDevices;
      CustomRecyclerView rvActiveDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvActiveDevices == null) {
        break missingId;
      }

      id = R.ViewIds.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new ActivityMaisDispositivosListBinding((RelativeLayout) rootView,
          activityMaisDispositivosListRoot, addDeviceBottomContainer, buttonAddDevice,
          rvActiveDevices, swipeToRefresh);
    }
    // getResourceName turns the int into its full "package:id/name" form; if only the button
    // lookup failed, id still holds R.ViewIds.buttonAddDevice and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
