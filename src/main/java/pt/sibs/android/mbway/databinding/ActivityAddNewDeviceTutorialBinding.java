/*
 * Binds the views of the activity_add_new_device_tutorial layout to typed public fields: header
 * image and text, bullet and description text views, a guideline, a bottom container and a button.
 * The inflate overloads create the layout and pass its root to bind, which can also be used on an
 * existing view. bind performs eleven id lookups in a fixed order and casts the root for one extra
 * field. It throws a NullPointerException naming the first id it cannot find, so a returned
 * binding always has every field set.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityAddNewDeviceTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addDeviceBullet1;

  @NonNull
  public final AppCompatTextView addDeviceBullet2;

  @NonNull
  public final AppCompatTextView addDeviceBullet3;

  @NonNull
  public final AppCompatTextView addDeviceDesc1;

  @NonNull
  public final AppCompatTextView addDeviceDesc2;

  @NonNull
  public final AppCompatTextView addDeviceDesc3;

  /**
   * Same object as rootView: bind casts the root rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout addNewDeviceTutorialRootLayout;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * A Guideline draws nothing but positions other views; bind still fails if it is absent from the
   * layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Exposed for the caller to attach behaviour; this class only looks it up and sets no listener
   * on it.
   */
  @NonNull
  public final AppCompatButton readQRCodeAddDeviceButton;

  @NonNull
  public final TextView tvHeader;

  /**
   * Stores the views without checking them; callers normally go through bind, which has already
   * ensured none is null.
   */
  public ActivityAddNewDeviceTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addDeviceBullet1, @NonNull AppCompatTextView addDeviceBullet2,
      @NonNull AppCompatTextView addDeviceBullet3, @NonNull AppCompatTextView addDeviceDesc1,
      @NonNull AppCompatTextView addDeviceDesc2, @NonNull AppCompatTextView addDeviceDesc3,
      @NonNull ConstraintLayout addNewDeviceTutorialRootLayout,
      @NonNull LinearLayout bottomContainer, @NonNull Guideline guideline,
      @NonNull ImageView ivHeader, @NonNull AppCompatButton readQRCodeAddDeviceButton,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.addDeviceBullet1 = addDeviceBullet1;
    this.addDeviceBullet2 = addDeviceBullet2;
    this.addDeviceBullet3 = addDeviceBullet3;
    this.addDeviceDesc1 = addDeviceDesc1;
    this.addDeviceDesc2 = addDeviceDesc2;
    this.addDeviceDesc3 = addDeviceDesc3;
    this.addNewDeviceTutorialRootLayout = addNewDeviceTutorialRootLayout;
    this.bottomContainer = bottomContainer;
    this.guideline = guideline;
    this.ivHeader = ivHeader;
    this.readQRCodeAddDeviceButton = readQRCodeAddDeviceButton;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewDeviceTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewDeviceTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attaching happens explicitly below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_new_device_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewDeviceTutorialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each lookup assigns id first, so a break leaves id pointing at the missing view and skips
    // all remaining lookups.
    missingId: {
      // Ids like add_device_bullet_1 map to camelCase fields such as addDeviceBullet1.
      id = R.ViewIds.add_device_bullet_1;
      AppCompatTextView addDeviceBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceBullet1 == null) {
        break missingId;
      }

      id = R.ViewIds.add_device_bullet_2;
      AppCompatTextView addDeviceBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceBullet2 == null) {
        break missingId;
      }

      id = R.ViewIds.add_device_bullet_3;
      AppCompatTextView addDeviceBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceBullet3 == null) {
        break missingId;
      }

      id = R.ViewIds.add_device_desc_1;
      AppCompatTextView addDeviceDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceDesc1 == null) {
        break missingId;
      }

      id = R.ViewIds.add_device_desc_2;
      AppCompatTextView addDeviceDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceDesc2 == null) {
        break missingId;
      }

      id = R.ViewIds.add_device_desc_3;
      AppCompatTextView addDeviceDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceDesc3 == null) {
        break missingId;
      }

      // No id is involved, since the root is the view passed in; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout addNewDeviceTutorialRootLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.ViewIds.readQRCodeAddDeviceButton;
      AppCompatButton readQRCodeAddDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (readQRCodeAddDeviceButton == null) {
        break missingId;
      }

      id = R.ViewIds.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView and
      // addNewDeviceTutorialRootLayout hold the same object.
      return new ActivityAddNewDeviceTutorialBinding((ConstraintLayout) rootView, addDeviceBullet1,
          addDeviceBullet2, addDeviceBullet3, addDeviceDesc1, addDeviceDesc2, addDeviceDesc3,
          addNewDeviceTutorialRootLayout, bottomContainer, guideline, ivHeader,
          readQRCodeAddDeviceButton, tvHeader);
    }
    // For example, if tvHeader is missing, the message carries the resource name of the tvHeader
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
