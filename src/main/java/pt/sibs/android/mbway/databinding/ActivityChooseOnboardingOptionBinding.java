/*
 * Keeps typed references to the views of the onboarding option layout so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind also accepts a view
 * inflated elsewhere. bind casts the root to a CustomScrollView, finds six required children in a
 * fixed order and passes them to the constructor. Every field is final, so the object does not
 * change after creation, and a missing child stops binding with a NullPointerException that names
 * its resource.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;

public final class ActivityChooseOnboardingOptionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same view here and as
   * activityChooseOnboardingOptionRootLayout, so the two fields always refer to one object.
   */
  @NonNull
  public final CustomScrollView rootView;

  @NonNull
  public final CustomScrollView activityChooseOnboardingOptionRootLayout;

  @NonNull
  public final ConstraintLayout buttonActivation;

  @NonNull
  public final ConstraintLayout buttonAddNewDevice;

  @NonNull
  public final AppCompatImageView imageActivation;

  @NonNull
  public final AppCompatImageView imageAddNewDevice;

  @NonNull
  public final AppCompatTextView titleActivation;

  @NonNull
  public final AppCompatTextView titleAddNewDevice;

  public ActivityChooseOnboardingOptionBinding(@NonNull CustomScrollView rootView,
      @NonNull CustomScrollView activityChooseOnboardingOptionRootLayout,
      @NonNull ConstraintLayout buttonActivation, @NonNull ConstraintLayout buttonAddNewDevice,
      @NonNull AppCompatImageView imageActivation, @NonNull AppCompatImageView imageAddNewDevice,
      @NonNull AppCompatTextView titleActivation, @NonNull AppCompatTextView titleAddNewDevice) {
    this.rootView = rootView;
    this.activityChooseOnboardingOptionRootLayout = activityChooseOnboardingOptionRootLayout;
    this.buttonActivation = buttonActivation;
    this.buttonAddNewDevice = buttonAddNewDevice;
    this.imageActivation = imageActivation;
    this.imageAddNewDevice = imageAddNewDevice;
    this.titleActivation = titleActivation;
    this.titleAddNewDevice = titleAddNewDevice;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseOnboardingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseOnboardingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the parent
    // while still using the parent to build layout params. Attaching is done by hand below; a true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_onboarding_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseOnboardingOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing child can be reported.
      CustomScrollView customScrollViewNoId = (CustomScrollView) rootView;
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found. Example: with both buttons present but imageActivation absent, the break leaves id
      // as R.ViewIds.imageActivation and the three later lookups never run.
      id = R.ViewIds.buttonActivation;
      ConstraintLayout buttonActivation = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivation == null) {
        break missingId;
      }

      id = R.ViewIds.buttonAddNewDevice;
      ConstraintLayout buttonAddNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewDevice == null) {
        break missingId;
      }

      id = R.ViewIds.imageActivation;
      AppCompatImageView imageActivation = ViewBindings.findChildViewById(rootView, id);
      if (imageActivation == null) {
        break missingId;
      }

      id = R.ViewIds.imageAddNewDevice;
      AppCompatImageView imageAddNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageAddNewDevice == null) {
        break missingId;
      }

      id = R.ViewIds.titleActivation;
      AppCompatTextView titleActivation = ViewBindings.findChildViewById(rootView, id);
      if (titleActivation == null) {
        break missingId;
      }

      id = R.ViewIds.titleAddNewDevice;
      AppCompatTextView titleAddNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (titleAddNewDevice == null) {
        break missingId;
      }

      return new ActivityChooseOnboardingOptionBinding((CustomScrollView) rootView, customScrollViewNoId,
          buttonActivation, buttonAddNewDevice, imageActivation, imageAddNewDevice, titleActivation,
          titleAddNewDevice);
    }
    // Runs only after a break, turning the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
