/*
 * Binds the activity_request_wearable_pin layout to final fields: two text views, an InputField, a
 * button and the ConstraintLayout root. inflate builds the tree and hands it to bind. bind
 * resolves each child by ID and throws on the first one missing, so a returned binding holds only
 * found views.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.inputfield.InputField;

public final class ActivityRequestWearablePinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView infoTitle;

  @NonNull
  public final InputField oneTimePassword;

  @NonNull
  public final AppCompatButton requestPin;

  /**
   * Same object as rootView; bind obtains it by casting, between the third and fourth lookups.
   */
  @NonNull
  public final ConstraintLayout rootRequestPin;

  @NonNull
  public final AppCompatTextView title;

  public ActivityRequestWearablePinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView infoTitle, @NonNull InputField oneTimePassword,
      @NonNull AppCompatButton requestPin, @NonNull ConstraintLayout rootRequestPin,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.infoTitle = infoTitle;
    this.oneTimePassword = oneTimePassword;
    this.requestPin = requestPin;
    this.rootRequestPin = rootRequestPin;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestWearablePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestWearablePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null unless attachToParent is true, since only the attach step dereferences
    // it.
    View root = inflater.inflate(R.layout.activity_request_wearable_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestWearablePinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run infoTitle, oneTimePassword, requestPin, then title, and the first absent one is
      // reported. Later views are not searched.
      id = R.id.infoTitle;
      AppCompatTextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.oneTimePassword;
      InputField oneTimePassword = ViewBindings.findChildViewById(rootView, id);
      if (oneTimePassword == null) {
        break missingId;
      }

      id = R.id.requestPin;
      AppCompatButton requestPin = ViewBindings.findChildViewById(rootView, id);
      if (requestPin == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing infoTitle is reported as such even when the root
      // has the wrong type. But once the first three views are found, a root that is not a
      // ConstraintLayout throws ClassCastException before title is checked.
      ConstraintLayout rootRequestPin = (ConstraintLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityRequestWearablePinBinding((ConstraintLayout) rootView, infoTitle,
          oneTimePassword, requestPin, rootRequestPin, title);
    }
    // getResourceName converts the integer held in id into the resource's name, for example the
    // entry for R.id.title when only title was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
