/*
 * Gives typed access to the devices header layout: a LinearLayout root with one text view,
 * devicesHeader. inflate builds the view and passes it to bind. bind requires that child and
 * throws with its resource name if the search below the root comes back empty.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class HeaderDevicesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView devicesHeader;

  public HeaderDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView devicesHeader) {
    this.rootView = rootView;
    this.devicesHeader = devicesHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root. A non-null parent only lends its
    // LayoutParams, and addView attaches the view when attachToParent is true.
    View root = inflater.inflate(R.layout.header_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDevicesBinding bind(@NonNull View rootView) {
    // The root is cast only after the lookup, so a missing devicesHeader is reported before a
    // wrong root type would be.
    int id;
    missingId: {
      id = R.id.devicesHeader;
      AppCompatTextView devicesHeader = ViewBindings.findChildViewById(rootView, id);
      if (devicesHeader == null) {
        break missingId;
      }

      return new HeaderDevicesBinding((LinearLayout) rootView, devicesHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
