/*
 * Binds the views of the activity_add_new_device_generate_qrcode layout (text views, a guideline,
 * an image view, a warning card and two containers) to typed public fields. The inflate overloads
 * create the layout and pass its root to bind, and bind can also wrap an already inflated view.
 * bind runs eleven id lookups in a fixed order and treats the FrameLayout root as one more field.
 * It returns the binding only if all lookups succeed; otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.WarningCardView;

public final class ActivityAddNewDeviceGenerateQrcodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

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
   * Looked up by id like the text views, so the layout must keep this ScrollView under the root
   * for bind to succeed.
   */
  @NonNull
  public final ScrollView addDeviceGenerateQRCodeContentLayout;

  @NonNull
  public final FrameLayout addDeviceGenerateQRCodeFragmentLayout;

  /**
   * Same object as rootView: bind casts the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout addDeviceGenerateQRCodeRootLayout;

  /**
   * A Guideline only positions its siblings, yet bind still requires it to be present, so removing
   * it from the layout breaks binding.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivQRCodeAddDevice;

  @NonNull
  public final WarningCardView warningQRCodeCard;

  /**
   * Assigns the views without checks; bind is the path that guarantees none of them is null.
   */
  public ActivityAddNewDeviceGenerateQrcodeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView addDeviceBullet1, @NonNull AppCompatTextView addDeviceBullet2,
      @NonNull AppCompatTextView addDeviceBullet3, @NonNull AppCompatTextView addDeviceDesc1,
      @NonNull AppCompatTextView addDeviceDesc2, @NonNull AppCompatTextView addDeviceDesc3,
      @NonNull ScrollView addDeviceGenerateQRCodeContentLayout,
      @NonNull FrameLayout addDeviceGenerateQRCodeFragmentLayout,
      @NonNull FrameLayout addDeviceGenerateQRCodeRootLayout, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivQRCodeAddDevice, @NonNull WarningCardView warningQRCodeCard) {
    this.rootView = rootView;
    this.addDeviceBullet1 = addDeviceBullet1;
    this.addDeviceBullet2 = addDeviceBullet2;
    this.addDeviceBullet3 = addDeviceBullet3;
    this.addDeviceDesc1 = addDeviceDesc1;
    this.addDeviceDesc2 = addDeviceDesc2;
    this.addDeviceDesc3 = addDeviceDesc3;
    this.addDeviceGenerateQRCodeContentLayout = addDeviceGenerateQRCodeContentLayout;
    this.addDeviceGenerateQRCodeFragmentLayout = addDeviceGenerateQRCodeFragmentLayout;
    this.addDeviceGenerateQRCodeRootLayout = addDeviceGenerateQRCodeRootLayout;
    this.guideline = guideline;
    this.ivQRCodeAddDevice = ivQRCodeAddDevice;
    this.warningQRCodeCard = warningQRCodeCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewDeviceGenerateQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewDeviceGenerateQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root in the next step, so inflation itself never attaches;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_new_device_generate_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewDeviceGenerateQrcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that failed.
    missingId: {
      // Ids written with underscores, such as add_device_bullet_1, are exposed as camelCase fields
      // like addDeviceBullet1.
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

      id = R.ViewIds.addDeviceGenerateQRCodeContentLayout;
      ScrollView addDeviceGenerateQRCodeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceGenerateQRCodeContentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.addDeviceGenerateQRCodeFragmentLayout;
      FrameLayout addDeviceGenerateQRCodeFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceGenerateQRCodeFragmentLayout == null) {
        break missingId;
      }

      // Needs no id because the root is the view itself; a root that is not a FrameLayout fails
      // here with ClassCastException rather than the missing-view exception.
      FrameLayout addDeviceGenerateQRCodeRootLayout = (FrameLayout) rootView;

      id = R.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.ivQRCodeAddDevice;
      AppCompatImageView ivQRCodeAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCodeAddDevice == null) {
        break missingId;
      }

      id = R.ViewIds.warningQRCodeCard;
      WarningCardView warningQRCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (warningQRCodeCard == null) {
        break missingId;
      }

      // Reached only after all eleven lookups found their views; rootView and
      // addDeviceGenerateQRCodeRootLayout receive the same object.
      return new ActivityAddNewDeviceGenerateQrcodeBinding((FrameLayout) rootView, addDeviceBullet1,
          addDeviceBullet2, addDeviceBullet3, addDeviceDesc1, addDeviceDesc2, addDeviceDesc3,
          addDeviceGenerateQRCodeContentLayout, addDeviceGenerateQRCodeFragmentLayout,
          addDeviceGenerateQRCodeRootLayout, guideline, ivQRCodeAddDevice, warningQRCodeCard);
    }
    // For example, if warningQRCodeCard is absent after the other ten succeed, the message carries
    // the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
