/*
 * Binds the phone_number_input_layout, a ConstraintLayout with a phone number edit field, a prefix
 * field, a country title, a label and two error texts, to one typed field each. inflate creates
 * the tree and passes its root to bind. bind looks up the six children in declaration order and
 * returns a binding only when all are found. Any absent child stops binding with a
 * NullPointerException naming its resource, so a returned binding has no null fields.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.TextViewAutoSize;
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText;

public final class PhoneNumberInputLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GenericEditText etInputPhoneNumber;

  @NonNull
  public final AppCompatTextView tvCountryTitle;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvErrorCountry;

  @NonNull
  public final TextViewAutoSize tvLabelPhoneNumber;

  /**
   * Typed as AppCompatEditText. If the view under R.id.tvPrefix is of another type, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText tvPrefix;

  /**
   * Takes the root and six children in the same order as the fields, which is also the order bind
   * passes them in.
   */
  public PhoneNumberInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericEditText etInputPhoneNumber, @NonNull AppCompatTextView tvCountryTitle,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvErrorCountry,
      @NonNull TextViewAutoSize tvLabelPhoneNumber, @NonNull AppCompatEditText tvPrefix) {
    this.rootView = rootView;
    this.etInputPhoneNumber = etInputPhoneNumber;
    this.tvCountryTitle = tvCountryTitle;
    this.tvError = tvError;
    this.tvErrorCountry = tvErrorCountry;
    this.tvLabelPhoneNumber = tvLabelPhoneNumber;
    this.tvPrefix = tvPrefix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumberInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the inflated layout itself; parent only supplies its layout
    // params.
    View root = inflater.inflate(R.layout.phone_number_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberInputLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.etInputPhoneNumber;
      GenericEditText etInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvCountryTitle;
      AppCompatTextView tvCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTitle == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvErrorCountry;
      AppCompatTextView tvErrorCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCountry == null) {
        break missingId;
      }

      // Example: if the first four lookups succeed and this one returns null, id is
      // R.id.tvLabelPhoneNumber and the error names it, leaving tvPrefix unchecked.
      id = R.id.tvLabelPhoneNumber;
      TextViewAutoSize tvLabelPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPrefix;
      AppCompatEditText tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      // Reached only with all six children non-null. The root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new PhoneNumberInputLayoutBinding((ConstraintLayout) rootView, etInputPhoneNumber,
          tvCountryTitle, tvError, tvErrorCountry, tvLabelPhoneNumber, tvPrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
