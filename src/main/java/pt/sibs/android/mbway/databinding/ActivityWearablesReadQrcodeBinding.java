package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

/**
 * A view binding class for the layout 'activity_wearables_read_qrcode.xml'.
 */
public final class ActivityWearablesReadQrcodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout readQrcodeFragmentLayout;

  @NonNull
  public final RelativeLayout wearablesReadQrcodeRootLayout;

  /**
   * When built by bind, wearablesReadQrcodeRootLayout and rootView are the same RelativeLayout.
   */
  public ActivityWearablesReadQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout readQrcodeFragmentLayout,
      @NonNull RelativeLayout wearablesReadQrcodeRootLayout) {
    this.rootView = rootView;
    this.readQrcodeFragmentLayout = readQrcodeFragmentLayout;
    this.wearablesReadQrcodeRootLayout = wearablesReadQrcodeRootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ActivityWearablesReadQrcodeBinding without a parent.
   *
   * @param inflater The layout inflater from which the view will be inflated.
   * @return A newly created instance of ActivityWearablesReadQrcodeBinding for 'activity_wearables_read_qrcode.xml'.
   */
  @NonNull
  public static ActivityWearablesReadQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ActivityWearablesReadQrcodeBinding from the given LayoutInflater.
   *
   * @param inflater The layout inflater from which the view will be inflated.
   * @param parent The optional parent to be used for the inflated hierarchy.
   * @param attachToParent Whether to attach the inflated hierarchy with the parent.
   * @return A newly created instance of ActivityWearablesReadQrcodeBinding for 'activity_wearables_read_qrcode.xml'.
   */
  @NonNull
  public static ActivityWearablesReadQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false so it returns the layout root. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_wearables_read_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided 'rootView' layout view to a newly created instance of ActivityWearablesReadQrcodeBinding.
   *
   * @param rootView The view with the 'activity_wearables_read_qrcode.xml' layout.
   * @return A newly created instance of ActivityWearablesReadQrcodeBinding for 'activity_wearables_read_qrcode.xml'.
   */
  @NonNull
  public static ActivityWearablesReadQrcodeBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by its ID.
    int id;
    missingId: {
      // This is the only required child, so a non-null result leads straight to construction.
      id = R.ViewIds.readQrcodeFragmentLayout;
      FrameLayout readQrcodeFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (readQrcodeFragmentLayout == null) {
        break missingId;
      }

      // The cast happens only after the child is found. A root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view message.
      RelativeLayout wearablesReadQrcodeRootLayout = (RelativeLayout) rootView;

      return new ActivityWearablesReadQrcodeBinding((RelativeLayout) rootView,
          readQrcodeFragmentLayout, wearablesReadQrcodeRootLayout);
    }
    // id can only be readQrcodeFragmentLayout here, the single lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
