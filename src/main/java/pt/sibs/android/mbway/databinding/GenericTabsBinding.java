/*
 * Binds the two tab text views of a layout that is inflated straight into a parent the caller
 * supplies, so the binding's root is that parent rather than a view of its own. inflate adds the
 * layout's content to parent and then binds parent. bind looks up firstTab and secondTab below the
 * view it is given and throws, naming the first one that is absent.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class GenericTabsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView firstTab;

  @NonNull
  public final AppCompatTextView secondTab;

  public GenericTabsBinding(@NonNull View rootView, @NonNull AppCompatTextView firstTab,
      @NonNull AppCompatTextView secondTab) {
    this.rootView = rootView;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericTabsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent. This explicit check fails early, with the name parent
    // in the message, instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent. bind then searches parent, so
    // rootView ends up being the caller's own ViewGroup.
    inflater.inflate(R.layout.generic_tabs, parent);
    return bind(parent);
  }

  @NonNull
  public static GenericTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstTab;
      AppCompatTextView firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.secondTab;
      AppCompatTextView secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      return new GenericTabsBinding(rootView, firstTab, secondTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
