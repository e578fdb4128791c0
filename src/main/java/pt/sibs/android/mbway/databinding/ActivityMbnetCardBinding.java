/*
 * Binds a layout that is inflated directly into a caller-supplied parent, so the binding's root is
 * that parent and not a view from the layout. Only one inflate overload exists, and it requires
 * the parent. bind then finds fragmentContainer and mbNetTabs beneath it and throws naming the
 * first of them that is missing.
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

public final class ActivityMbnetCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final GenericTabs mbNetTabs;

  public ActivityMbnetCardBinding(@NonNull View rootView, @NonNull FrameLayout fragmentContainer,
      @NonNull GenericTabs mbNetTabs) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mbNetTabs = mbNetTabs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMbnetCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails with the message "parent" before inflating, because the layout has
    // to be attached to that parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent because parent is non-null; its
    // return value is dropped and parent is bound instead.
    inflater.inflate(R.layout.activity_mbnet_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityMbnetCardBinding bind(@NonNull View rootView) {
    int id;
    // rootView is not cast here, so any View can serve as the root as long as both children are
    // found under it.
    missingId: {
      id = R.ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.mbNetTabs;
      GenericTabs mbNetTabs = ViewBindings.findChildViewById(rootView, id);
      if (mbNetTabs == null) {
        break missingId;
      }

      return new ActivityMbnetCardBinding(rootView, fragmentContainer, mbNetTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
