/*
 * Connects the edit-profile screen layout to typed, final references to its views, so callers
 * reach each view through a field instead of repeated id lookups. Either inflate overload builds
 * the layout and hands its root to bind, or a caller passes an already inflated root straight to
 * bind. bind looks up each required child id in a fixed order, stops at the first one that is
 * missing and throws a NullPointerException naming it. Only when every lookup succeeds does it
 * call the constructor, which just stores the views. The resulting object never changes and holds
 * the same view instances that are in the layout.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;
import pt.sibs.android.mbway.mobileui.components.inputfield.InputField;

/**
 * The fields keep strong references to the bound views, so holding a binding keeps that whole view
 * hierarchy alive.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; it is the same instance as
   * activityEditProfileRoot, since bind assigns the one cast root to both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityEditProfileRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnSaveProfileData;

  @NonNull
  public final LinearLayoutCompat certifiedParams;

  @NonNull
  public final ImageView iconRemoveMBWAY;

  @NonNull
  public final LinearLayoutCompat idCardNumber;

  /**
   * From here through ifZipCode the fields are InputField instances; the generic lookup in bind
   * takes its type from the local variable, so an id bound to a different view class fails there
   * with ClassCastException rather than returning null.
   */
  @NonNull
  public final InputField ifAddressLine1;

  @NonNull
  public final InputField ifAddressLine2;

  @NonNull
  public final InputField ifBirthDate;

  @NonNull
  public final InputField ifCity;

  @NonNull
  public final InputField ifEmail;

  @NonNull
  public final InputField ifFirstName;

  @NonNull
  public final InputField ifIdCardNumber;

  @NonNull
  public final InputField ifLastName;

  @NonNull
  public final InputField ifNationality;

  @NonNull
  public final InputField ifNif;

  @NonNull
  public final InputField ifZipCode;

  @NonNull
  public final LinearLayoutCompat nationality;

  @NonNull
  public final AppCompatTextView phoneNumberInfo;

  @NonNull
  public final LinearLayout removeMBWAY;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final AppCompatTextView textRemoveMBWAY;

  /**
   * The tvEditProfile label views are separate text views from the InputField fields; bind
   * requires each of them, so removing one from the layout breaks binding even if no code reads
   * that field.
   */
  @NonNull
  public final AppCompatTextView tvEditProfileAddressLine1Label;

  @NonNull
  public final AppCompatTextView tvEditProfileAddressLine2Label;

  @NonNull
  public final AppCompatTextView tvEditProfileBirthDateLabel;

  @NonNull
  public final AppCompatTextView tvEditProfileCityLabel;

  @NonNull
  public final AppCompatTextView tvEditProfileEditableParams;

  @NonNull
  public final AppCompatTextView tvEditProfileEmail;

  @NonNull
  public final AppCompatTextView tvEditProfileFirstNameLabel;

  @NonNull
  public final AppCompatTextView tvEditProfileIdCardNumber;

  @NonNull
  public final AppCompatTextView tvEditProfileLastNameLabel;

  @NonNull
  public final AppCompatTextView tvEditProfileNIFLabel;

  @NonNull
  public final AppCompatTextView tvEditProfilePhoneNumber;

  @NonNull
  public final AppCompatTextView tvEditProfilePhoneNumberLabel;

  @NonNull
  public final AppCompatTextView tvEditProfileZipCodeLabel;

  /**
   * Stores the given views without checking them; bind is the path that guarantees none is null
   * and that rootView and activityEditProfileRoot are the same object. Arguments are positional
   * and many share a type, so swapping two AppCompatTextView arguments still compiles but puts
   * views in the wrong fields.
   */
  public ActivityEditProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityEditProfileRoot, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btnSaveProfileData, @NonNull LinearLayoutCompat certifiedParams,
      @NonNull ImageView iconRemoveMBWAY, @NonNull LinearLayoutCompat idCardNumber,
      @NonNull InputField ifAddressLine1, @NonNull InputField ifAddressLine2,
      @NonNull InputField ifBirthDate, @NonNull InputField ifCity, @NonNull InputField ifEmail,
      @NonNull InputField ifFirstName, @NonNull InputField ifIdCardNumber,
      @NonNull InputField ifLastName, @NonNull InputField ifNationality,
      @NonNull InputField ifNif, @NonNull InputField ifZipCode,
      @NonNull LinearLayoutCompat nationality, @NonNull AppCompatTextView phoneNumberInfo,
      @NonNull LinearLayout removeMBWAY, @NonNull CustomScrollView scrollView,
      @NonNull AppCompatTextView textRemoveMBWAY,
      @NonNull AppCompatTextView tvEditProfileAddressLine1Label,
      @NonNull AppCompatTextView tvEditProfileAddressLine2Label,
      @NonNull AppCompatTextView tvEditProfileBirthDateLabel,
      @NonNull AppCompatTextView tvEditProfileCityLabel,
      @NonNull AppCompatTextView tvEditProfileEditableParams,
      @NonNull AppCompatTextView tvEditProfileEmail,
      @NonNull AppCompatTextView tvEditProfileFirstNameLabel,
      @NonNull AppCompatTextView tvEditProfileIdCardNumber,
      @NonNull AppCompatTextView tvEditProfileLastNameLabel,
      @NonNull AppCompatTextView tvEditProfileNIFLabel,
      @NonNull AppCompatTextView tvEditProfilePhoneNumber,
      @NonNull AppCompatTextView tvEditProfilePhoneNumberLabel,
      @NonNull AppCompatTextView tvEditProfileZipCodeLabel) {
    this.rootView = rootView;
    this.activityEditProfileRoot = activityEditProfileRoot;
    this.bottomContainer = bottomContainer;
    this.btnSaveProfileData = btnSaveProfileData;
    this.certifiedParams = certifiedParams;
    this.iconRemoveMBWAY = iconRemoveMBWAY;
    this.idCardNumber = idCardNumber;
    this.ifAddressLine1 = ifAddressLine1;
    this.ifAddressLine2 = ifAddressLine2;
    this.ifBirthDate = ifBirthDate;
    this.ifCity = ifCity;
    this.ifEmail = ifEmail;
    this.ifFirstName = ifFirstName;
    this.ifIdCardNumber = ifIdCardNumber;
    this.ifLastName = ifLastName;
    this.ifNationality = ifNationality;
    this.ifNif = ifNif;
    this.ifZipCode = ifZipCode;
    this.nationality = nationality;
    this.phoneNumberInfo = phoneNumberInfo;
    this.removeMBWAY = removeMBWAY;
    this.scrollView = scrollView;
    this.textRemoveMBWAY = textRemoveMBWAY;
    this.tvEditProfileAddressLine1Label = tvEditProfileAddressLine1Label;
    this.tvEditProfileAddressLine2Label = tvEditProfileAddressLine2Label;
    this.tvEditProfileBirthDateLabel = tvEditProfileBirthDateLabel;
    this.tvEditProfileCityLabel = tvEditProfileCityLabel;
    this.tvEditProfileEditableParams = tvEditProfileEditableParams;
    this.tvEditProfileEmail = tvEditProfileEmail;
    this.tvEditProfileFirstNameLabel = tvEditProfileFirstNameLabel;
    this.tvEditProfileIdCardNumber = tvEditProfileIdCardNumber;
    this.tvEditProfileLastNameLabel = tvEditProfileLastNameLabel;
    this.tvEditProfileNIFLabel = tvEditProfileNIFLabel;
    this.tvEditProfilePhoneNumber = tvEditProfilePhoneNumber;
    this.tvEditProfilePhoneNumberLabel = tvEditProfilePhoneNumberLabel;
    this.tvEditProfileZipCodeLabel = tvEditProfileZipCodeLabel;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the RelativeLayout type without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is left unattached and the inflater has no container from which to
   * build the root's layout params; the caller must add getRoot() to a view tree or set it as
   * content.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when
   * false, parent only supplies layout params for the root.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root itself and
    // not the parent, which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * The root may come from anywhere, for example a view inflated elsewhere from
   * R.layout.activity_edit_profile; it must be a RelativeLayout containing every id looked up
   * below.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup break out with id still set to the view that was
    // not found; the code after the block runs only on that path, because success returns from
    // inside it.
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any child id is checked.
      RelativeLayout activityEditProfileRoot = (RelativeLayout) rootView;

      // Lookups run in alphabetical order of the field names, which decides which view is reported
      // when several are missing: only the first absent one in this sequence is named.
      id = R.ViewIds.bottomContainer;
      // Searches the root's descendants for the id and returns null rather than throwing when none
      // matches; the null check below turns that into the break.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btnSaveProfileData;
      AppCompatButton btnSaveProfileData = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfileData == null) {
        break missingId;
      }

      id = R.ViewIds.certifiedParams;
      LinearLayoutCompat certifiedParams = ViewBindings.findChildViewById(rootView, id);
      if (certifiedParams == null) {
        break missingId;
      }

      id = R.ViewIds.iconRemoveMBWAY;
      ImageView iconRemoveMBWAY = ViewBindings.findChildViewById(rootView, id);
      if (iconRemoveMBWAY == null) {
        break missingId;
      }

      id = R.ViewIds.idCardNumber;
      LinearLayoutCompat idCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (idCardNumber == null) {
        break missingId;
      }

      id = R.ViewIds.ifAddressLine1;
      InputField ifAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ifAddressLine1 == null) {
        break missingId;
      }

      id = R.ViewIds.ifAddressLine2;
      InputField ifAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ifAddressLine2 == null) {
        break missingId;
      }

      id = R.ViewIds.ifBirthDate;
      InputField ifBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (ifBirthDate == null) {
        break missingId;
      }

      id = R.ViewIds.ifCity;
      InputField ifCity = ViewBindings.findChildViewById(rootView, id);
      if (ifCity == null) {
        break missingId;
      }

      id = R.ViewIds.ifEmail;
      InputField ifEmail = ViewBindings.findChildViewById(rootView, id);
      if (ifEmail == null) {
        break missingId;
      }

      id = R.ViewIds.ifFirstName;
      InputField ifFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ifFirstName == null) {
        break missingId;
      }

      id = R.ViewIds.ifIdCardNumber;
      InputField ifIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (ifIdCardNumber == null) {
        break missingId;
      }

      id = R.ViewIds.ifLastName;
      InputField ifLastName = ViewBindings.findChildViewById(rootView, id);
      if (ifLastName == null) {
        break missingId;
      }

      id = R.ViewIds.ifNationality;
      InputField ifNationality = ViewBindings.findChildViewById(rootView, id);
      if (ifNationality == null) {
        break missingId;
      }

      id = R.ViewIds.ifNif;
      InputField ifNif = ViewBindings.findChildViewById(rootView, id);
      if (ifNif == null) {
        break missingId;
      }

      id = R.ViewIds.ifZipCode;
      InputField ifZipCode = ViewBindings.findChildViewById(rootView, id);
      if (ifZipCode == null) {
        break missingId;
      }

      id = R.ViewIds.nationality;
      LinearLayoutCompat nationality = ViewBindings.findChildViewById(rootView, id);
      if (nationality == null) {
        break missingId;
      }

      // The id resource is phone_number_info while the field is phoneNumberInfo, so renaming
      // either side means keeping this pairing in step.
      id = R.ViewIds.phone_number_info;
      AppCompatTextView phoneNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInfo == null) {
        break missingId;
      }

      id = R.ViewIds.removeMBWAY;
      LinearLayout removeMBWAY = ViewBindings.findChildViewById(rootView, id);
      if (removeMBWAY == null) {
        break missingId;
      }

      id = R.ViewIds.scrollView;
      CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.textRemoveMBWAY;
      AppCompatTextView textRemoveMBWAY = ViewBindings.findChildViewById(rootView, id);
      if (textRemoveMBWAY == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditProfileAddressLine1Label;
      AppCompatTextView tvEditProfileAddressLine1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileAddressLine1Label == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditProfileAddressLine2Label;
      AppCompatTextView tvEditProfileAddressLine2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileAddressLine2Label == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditProfileBirthDateLabel;
      AppCompatTextView tvEditProfileBirthDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileBirthDateLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditProfileCityLabel;
      AppCompatTextView tvEditProfileCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileCityLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditProfileEditableParams;
      AppCompatTextView tvEditProfileEditableParams = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileEditableParams == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditProfileEmail;
      AppCompatTextView tvEditProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileEmail == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditProfileFirstNameLabel;
      AppCompatTextView tvEditProfileFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileFirstNameLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditProfileIdCardNumber;
      AppCompatTextView tvEditProfileIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileIdCardNumber == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditProfileLastNameLabel;
      AppCompatTextView tvEditProfileLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileLastNameLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditProfileNIFLabel;
      AppCompatTextView tvEditProfileNIFLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileNIFLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditProfilePhoneNumber;
      AppCompatTextView tvEditProfilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfilePhoneNumber == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditProfilePhoneNumberLabel;
      AppCompatTextView tvEditProfilePhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfilePhoneNumberLabel == null) {
        break missingId;
      }

      // Last lookup: once it succeeds, every required view has been found and none of the locals
      // passed below is null.
      id = R.ViewIds.tvEditProfileZipCodeLabel;
      AppCompatTextView tvEditProfileZipCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileZipCodeLabel == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and activityEditProfileRoot, and the remaining
      // arguments follow the constructor's parameter order exactly.
      return new ActivityEditProfileBinding((RelativeLayout) rootView, activityEditProfileRoot,
          bottomContainer, btnSaveProfileData, certifiedParams, iconRemoveMBWAY, idCardNumber,
          ifAddressLine1, ifAddressLine2, ifBirthDate, ifCity, ifEmail, ifFirstName,
          ifIdCardNumber, ifLastName, ifNationality, ifNif, ifZipCode, nationality,
          phoneNumberInfo, removeMBWAY, scrollView, textRemoveMBWAY, tvEditProfileAddressLine1Label,
          tvEditProfileAddressLine2Label, tvEditProfileBirthDateLabel, tvEditProfileCityLabel,
          tvEditProfileEditableParams, tvEditProfileEmail, tvEditProfileFirstNameLabel,
          tvEditProfileIdCardNumber, tvEditProfileLastNameLabel, tvEditProfileNIFLabel,
          tvEditProfilePhoneNumber, tvEditProfilePhoneNumberLabel, tvEditProfileZipCodeLabel);
    }
    // Reached only through a break; for example, if every lookup up to ifBirthDate succeeds and
    // ifCity returns null, id still holds R.ViewIds.ifCity and getResourceName yields a name of
    // the form package:id/ifCity.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as an unchecked NullPointerException, so callers of bind and inflate are not forced
    // to catch it; the message ends with the full resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
