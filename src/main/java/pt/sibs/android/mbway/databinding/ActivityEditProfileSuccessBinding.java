/*
 * Binds the edit-profile success layout, a RelativeLayout holding a CustomBanner, a close button,
 * an icon and two text views, to final fields. inflate builds the layout and calls bind, which
 * checks each required child in turn, throws a NullPointerException naming the first missing id,
 * and otherwise stores the views through the constructor.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomBanner;

public final class ActivityEditProfileSuccessBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomBanner activateDataShareBanner;

  /**
   * Same instance as rootView, taken from the root itself rather than found by an id lookup.
   */
  @NonNull
  public final RelativeLayout activityEditProfileSuccessRoot;

  @NonNull
  public final AppCompatButton btClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvEditSuccessDescription;

  @NonNull
  public final AppCompatTextView tvEmailConfirmationSuccessTitle;

  public ActivityEditProfileSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBanner activateDataShareBanner,
      @NonNull RelativeLayout activityEditProfileSuccessRoot, @NonNull AppCompatButton btClose,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvEditSuccessDescription,
      @NonNull AppCompatTextView tvEmailConfirmationSuccessTitle) {
    this.rootView = rootView;
    this.activateDataShareBanner = activateDataShareBanner;
    this.activityEditProfileSuccessRoot = activityEditProfileSuccessRoot;
    this.btClose = btClose;
    this.ivIcon = ivIcon;
    this.tvEditSuccessDescription = tvEditSuccessDescription;
    this.tvEmailConfirmationSuccessTitle = tvEmailConfirmationSuccessTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_edit_profile_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileSuccessBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = R.ViewIds.activateDataShareBanner;
      CustomBanner activateDataShareBanner = ViewBindings.findChildViewById(rootView, id);
      if (activateDataShareBanner == null) {
        break missingId;
      }

      // This cast comes after the banner lookup, so a layout missing the banner reports that
      // NullPointerException even when the root is not a RelativeLayout; otherwise a wrong root
      // type fails here with ClassCastException.
      RelativeLayout activityEditProfileSuccessRoot = (RelativeLayout) rootView;

      // The id resource is bt_close, paired with the camel-case field btClose.
      id = R.ViewIds.bt_close;
      AppCompatButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.ViewIds.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditSuccessDescription;
      AppCompatTextView tvEditSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSuccessDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvEmailConfirmationSuccessTitle;
      AppCompatTextView tvEmailConfirmationSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailConfirmationSuccessTitle == null) {
        break missingId;
      }

      return new ActivityEditProfileSuccessBinding((RelativeLayout) rootView,
          activateDataShareBanner, activityEditProfileSuccessRoot, btClose, ivIcon,
          tvEditSuccessDescription, tvEmailConfirmationSuccessTitle);
    }
    // For example, with the banner and bt_close found but ivIcon absent, id still holds
    // R.ViewIds.ivIcon, the later ids are never checked, and the message ends with id/ivIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
