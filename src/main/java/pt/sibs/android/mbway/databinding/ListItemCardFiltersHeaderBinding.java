/*
 * Binds a card filter header item whose LinearLayout root doubles as the header layout, with one
 * title text inside it. inflate builds the item detached, optionally adds it to parent, and passes
 * it to bind. bind casts the root and then looks up the title.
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

public final class ListItemCardFiltersHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, because bind assigns it from the root itself, not from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout listItemLayoutHeader;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ListItemCardFiltersHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listItemLayoutHeader, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.listItemLayoutHeader = listItemLayoutHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardFiltersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardFiltersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_card_filters_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardFiltersHeaderBinding bind(@NonNull View rootView) {
    // This cast runs before the title lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when tvTitle exists.
    LinearLayout listItemLayoutHeader = (LinearLayout) rootView;

    int id;
    missingId: {
      // tvTitle is the only child searched; when it is absent, the error names its ID.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemCardFiltersHeaderBinding((LinearLayout) rootView, listItemLayoutHeader,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
