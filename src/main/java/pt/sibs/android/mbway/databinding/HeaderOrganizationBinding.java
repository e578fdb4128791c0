/*
 * Provides the views of the organization header layout: a LinearLayout root with an ImageView and
 * a section header text view. inflate turns the layout into views and passes the root to bind.
 * bind searches below the root for info_button and then sectionHeader. Both must be present, or it
 * throws with the resource name of the first one missing.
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

public final class HeaderOrganizationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up through R.id.info_button, so the field name and the layout id are spelled
   * differently.
   */
  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final AppCompatTextView sectionHeader;

  public HeaderOrganizationBinding(@NonNull LinearLayout rootView, @NonNull ImageView infoButton,
      @NonNull AppCompatTextView sectionHeader) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only supplies LayoutParams here. Attaching happens in the next
    // step, so the returned view is always the header's own root.
    View root = inflater.inflate(R.layout.header_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOrganizationBinding bind(@NonNull View rootView) {
    // The order matters for error reporting. With both views absent, the message names
    // info_button, since that lookup runs first.
    int id;
    missingId: {
      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      AppCompatTextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      return new HeaderOrganizationBinding((LinearLayout) rootView, infoButton, sectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
