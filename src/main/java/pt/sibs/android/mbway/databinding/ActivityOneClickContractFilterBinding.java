/*
 * Binds the one-click contract filter layout's bottom container, filter button and custom recycler
 * view, together with its root RelativeLayout. inflate builds
 * R.layout.activity_one_click_contract_filter and passes the root to bind. bind finds the three
 * children by id and then builds the binding, and a missing child throws a NullPointerException
 * that names its resource. The root is held in two fields, rootView_ and rootView, which refer to
 * one object.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;

public final class ActivityOneClickContractFilterBinding implements ViewBinding {
  /**
   * getRoot returns this field; the trailing underscore separates it from rootView, which is a
   * field of its own here.
   */
  @NonNull
  public final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnFilter;

  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * bind fills this with the root cast again (the local rootView1), so it is the same object as
   * rootView_.
   */
  @NonNull
  public final RelativeLayout rootView;

  public ActivityOneClickContractFilterBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btnFilter,
      @NonNull CustomRecyclerView recyclerView, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.bottomContainer = bottomContainer;
    this.btnFilter = btnFilter;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityOneClickContractFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneClickContractFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.activity_one_click_contract_filter, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClickContractFilterBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Labeled block: a failed lookup breaks out with id naming the missing view, and lookups stop
    // at the first failure in this order.
    missingId: {
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      AppCompatButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A second reference to the root under a name that does not clash with the parameter; the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      return new ActivityOneClickContractFilterBinding((RelativeLayout) rootView, bottomContainer,
          btnFilter, recyclerView, rootView1);
    }
    // Turns the id left by the failed lookup into a package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
