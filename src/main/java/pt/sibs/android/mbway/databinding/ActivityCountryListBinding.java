/*
 * Binds the country list layout: a LinearLayout root with a text view, an empty-state
 * RelativeLayout, an InputFieldSearch and a CustomRecyclerView. The inflate overloads produce the
 * root and delegate to bind, which casts the root, resolves the four children in order and throws
 * a NullPointerException naming the first one absent. The resulting fields are final and never
 * reassigned.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;
import pt.sibs.android.mbway.mobileui.components.inputfield.InputFieldSearch;

public final class ActivityCountryListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Points at the same view as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout activityCountryListRoot;

  @NonNull
  public final AppCompatTextView countryName;

  @NonNull
  public final RelativeLayout emptyListLayout;

  @NonNull
  public final InputFieldSearch ifSearch;

  @NonNull
  public final CustomRecyclerView rvCountries;

  public ActivityCountryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCountryListRoot, @NonNull AppCompatTextView countryName,
      @NonNull RelativeLayout emptyListLayout, @NonNull InputFieldSearch ifSearch,
      @NonNull CustomRecyclerView rvCountries) {
    this.rootView = rootView;
    this.activityCountryListRoot = activityCountryListRoot;
    this.countryName = countryName;
    this.emptyListLayout = emptyListLayout;
    this.ifSearch = ifSearch;
    this.rvCountries = rvCountries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the new root; attachToParent then
    // triggers a manual addView, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The cast precedes the lookups, so a non-LinearLayout root throws ClassCastException first.
      LinearLayout activityCountryListRoot = (LinearLayout) rootView;

      // id is updated before every lookup, so after a break it names the missing view. Example:
      // with countryName found but empty_list_layout absent, the message uses
      // R.ViewIds.empty_list_layout and ifSearch is never searched for.
      id = R.ViewIds.countryName;
      AppCompatTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.ViewIds.empty_list_layout;
      RelativeLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.ViewIds.ifSearch;
      InputFieldSearch ifSearch = ViewBindings.findChildViewById(rootView, id);
      if (ifSearch == null) {
        break missingId;
      }

      id = R.ViewIds.rvCountries;
      CustomRecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
        break missingId;
      }

      return new ActivityCountryListBinding((LinearLayout) rootView, activityCountryListRoot,
          countryName, emptyListLayout, ifSearch, rvCountries);
    }
    // Reached only by a break; the resource name replaces the bare number in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
