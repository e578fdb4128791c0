/*
 * Binds a layout whose content is inflated straight into a parent the caller gives, exposing its
 * fragment container and tab bar. inflate adds the layout's content to parent and then binds
 * parent itself, so the binding's root is the caller's ViewGroup, not a view this class created.
 * bind also works on any view whose descendants include both ids.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.GenericTabs;

public final class ActivityOneClickContractDetailsBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever was passed to bind; after inflate it is the caller's
   * parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout oneClickDetailsFragmentContainer;

  @NonNull
  public final GenericTabs oneClickDetailsTabs;

  public ActivityOneClickContractDetailsBinding(@NonNull View rootView,
      @NonNull FrameLayout oneClickDetailsFragmentContainer,
      @NonNull GenericTabs oneClickDetailsTabs) {
    this.rootView = rootView;
    this.oneClickDetailsFragmentContainer = oneClickDetailsFragmentContainer;
    this.oneClickDetailsTabs = oneClickDetailsTabs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneClickContractDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why there is no attach
    // flag and why parent is what gets bound.
    inflater.inflate(R.layout.activity_one_click_contract_details, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityOneClickContractDetailsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.oneClickDetailsFragmentContainer;
      FrameLayout oneClickDetailsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (oneClickDetailsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.oneClickDetailsTabs;
      GenericTabs oneClickDetailsTabs = ViewBindings.findChildViewById(rootView, id);
      if (oneClickDetailsTabs == null) {
        break missingId;
      }

      return new ActivityOneClickContractDetailsBinding(rootView, oneClickDetailsFragmentContainer,
          oneClickDetailsTabs);
    }
    // Turns the id left by the failed lookup into a package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
