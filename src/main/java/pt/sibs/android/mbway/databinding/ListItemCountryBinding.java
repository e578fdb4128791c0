/*
 * Builds the country list row and holds typed references to its text view, image view and root
 * LinearLayout. inflate creates the view tree from the layout and hands it to bind, and bind can
 * also be called on a tree that already exists. bind looks up each required child in turn and
 * throws as soon as one is absent, naming it, so a returned binding has every looked-up child set.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ListItemCountryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView countryName;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final LinearLayout listItemCountryRoot;

  public ListItemCountryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView countryName, @NonNull ImageView ivCountry,
      @NonNull LinearLayout listItemCountryRoot) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.ivCountry = ivCountry;
    this.listItemCountryRoot = listItemCountryRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here, and attaching is left to addView
    // below. With attachToParent true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.list_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.countryName;
      AppCompatTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.ViewIds.ivCountry;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // is built.
      LinearLayout listItemCountryRoot = (LinearLayout) rootView;

      return new ListItemCountryBinding((LinearLayout) rootView, countryName, ivCountry,
          listItemCountryRoot);
    }
    // id still holds the last id tried. If countryName is found but ivCountry is not, the message
    // names the ivCountry resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
