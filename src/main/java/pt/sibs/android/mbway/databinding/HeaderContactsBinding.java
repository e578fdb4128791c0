/*
 * Wraps the contacts header layout: a LinearLayout root that holds one section header text view.
 * inflate produces the view and hands it to bind. bind casts the root, finds sectionHeader, and
 * throws with that id's resource name if it is absent.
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

public final class HeaderContactsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView, exposed under the id that the layout gives its root.
   */
  @NonNull
  public final LinearLayout headerContactsRoot;

  @NonNull
  public final AppCompatTextView sectionHeader;

  public HeaderContactsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerContactsRoot, @NonNull AppCompatTextView sectionHeader) {
    this.rootView = rootView;
    this.headerContactsRoot = headerContactsRoot;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the return value is the layout's root; addView attaches it afterwards
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.header_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderContactsBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when sectionHeader is present. findChildViewById searches only below the root, which is
    // why the root is taken by cast.
    LinearLayout headerContactsRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.sectionHeader;
      AppCompatTextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      return new HeaderContactsBinding((LinearLayout) rootView, headerContactsRoot, sectionHeader);
    }
    // Reached only through the break above. id still holds R.id.sectionHeader, the single required
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
