/*
 * Binds the billing-name activity layout, whose ConstraintLayout root holds a single FrameLayout
 * container. inflate creates the views from the layout resource and passes the root to bind. bind
 * finds the container by id and builds the binding, or throws NullPointerException naming the id
 * if the container is absent. The root is stored twice, as rootView for getRoot and as
 * activityStaticQrcodeBillingNameRoot.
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

@SuppressWarnings("unused") public final class ActivityStaticQrcodeBillingNameBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityStaticQrcodeBillingNameRoot;

  /**
   * Found under the fragment_container id; bind fails rather than leaving this null.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityStaticQrcodeBillingNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityStaticQrcodeBillingNameRoot,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.activityStaticQrcodeBillingNameRoot = activityStaticQrcodeBillingNameRoot;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaticQrcodeBillingNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaticQrcodeBillingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that addView below controls attachment; parent may be null
    // only when attachToParent is false, since addView is called on it otherwise.
    View root = inflater.inflate(R.layout.activity_static_qrcode_billing_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaticQrcodeBillingNameBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The cast throws ClassCastException if the inflated root is some other view type.
      ConstraintLayout activityStaticQrcodeBillingNameRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityStaticQrcodeBillingNameBinding((ConstraintLayout) rootView,
          activityStaticQrcodeBillingNameRoot, fragmentContainer);
    }
    // Reached only through the break, so id still holds the fragment_container id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
