/*
 * Builds the country header row and holds typed references to its title TextView and its root
 * LinearLayout. Both inflate overloads end in bind, which checks the one required child and throws
 * with its resource name if it is absent.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ListItemCountryHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  /**
   * This is the same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout listItemCountryHeaderRoot;

  public ListItemCountryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTitle, @NonNull LinearLayout listItemCountryHeaderRoot) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.listItemCountryHeaderRoot = listItemCountryHeaderRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCountryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so attachment happens only through
    // the explicit addView. A null parent is only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.list_item_country_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view exception.
      LinearLayout listItemCountryHeaderRoot = (LinearLayout) rootView;

      return new ListItemCountryHeaderBinding((LinearLayout) rootView, headerTitle,
          listItemCountryHeaderRoot);
    }
    // Execution only reaches this line through a break, at which point id is the headerTitle id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
