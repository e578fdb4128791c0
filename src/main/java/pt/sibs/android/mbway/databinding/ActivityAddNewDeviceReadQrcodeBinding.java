/*
 * Binds the activity_add_new_device_read_qrcode layout, whose ConstraintLayout root is exposed
 * both as rootView and as addNewDeviceRootLayout, plus one FrameLayout child found by id. inflate
 * creates the layout and passes its root to bind. If that child is missing, bind throws a
 * NullPointerException naming its id.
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

public final class ActivityAddNewDeviceReadQrcodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addDeviceFragmentLayout;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout addNewDeviceRootLayout;

  public ActivityAddNewDeviceReadQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addDeviceFragmentLayout,
      @NonNull ConstraintLayout addNewDeviceRootLayout) {
    this.rootView = rootView;
    this.addDeviceFragmentLayout = addDeviceFragmentLayout;
    this.addNewDeviceRootLayout = addNewDeviceRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewDeviceReadQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewDeviceReadQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_new_device_read_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewDeviceReadQrcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The only lookup, so a failure here is the only way to reach the exception below.
      id = R.ViewIds.addDeviceFragmentLayout;
      FrameLayout addDeviceFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceFragmentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      ConstraintLayout addNewDeviceRootLayout = (ConstraintLayout) rootView;

      return new ActivityAddNewDeviceReadQrcodeBinding((ConstraintLayout) rootView,
          addDeviceFragmentLayout, addNewDeviceRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
