/*
 * Binds fragment_camera_access: a ConstraintLayout root with two AppCompatTextViews, an ImageView
 * and an AppCompatButton. The inflate overloads produce the root, and bind checks the four
 * children in order, returning a binding only when all of them exist.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class FragmentCameraAccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cameraAccessDescription;

  @NonNull
  public final AppCompatTextView cameraAccessTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatButton paymentCameraAccess;

  public FragmentCameraAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cameraAccessDescription,
      @NonNull AppCompatTextView cameraAccessTitle, @NonNull ImageView icon,
      @NonNull AppCompatButton paymentCameraAccess) {
    this.rootView = rootView;
    this.cameraAccessDescription = cameraAccessDescription;
    this.cameraAccessTitle = cameraAccessTitle;
    this.icon = icon;
    this.paymentCameraAccess = paymentCameraAccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is detached and its layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the return value is always the layout root. With
    // attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_camera_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraAccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The four lookups run in field order, and id carries whichever one failed out of the block.
    missingId: {
      id = R.ViewIds.cameraAccessDescription;
      AppCompatTextView cameraAccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (cameraAccessDescription == null) {
        break missingId;
      }

      id = R.ViewIds.cameraAccessTitle;
      AppCompatTextView cameraAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraAccessTitle == null) {
        break missingId;
      }

      id = R.ViewIds.icon;
      // The generic lookup is checked against ImageView here, so any ImageView subclass with this
      // ID is accepted.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The field name is camel case while the ID keeps its underscores; the lookup uses only the
      // ID.
      id = R.ViewIds.payment_camera_access;
      AppCompatButton paymentCameraAccess = ViewBindings.findChildViewById(rootView, id);
      if (paymentCameraAccess == null) {
        break missingId;
      }

      // Runs only when all four children exist; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCameraAccessBinding((ConstraintLayout) rootView, cameraAccessDescription,
          cameraAccessTitle, icon, paymentCameraAccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
