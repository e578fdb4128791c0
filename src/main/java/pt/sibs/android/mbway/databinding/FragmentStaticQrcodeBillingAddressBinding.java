/*
 * Gives typed access to the views of the fragment_static_qrcode_billing_address layout. This
 * layout holds the same address fields and labels as the address layout, plus a yes/no radio
 * group, a question text, a shipping-address text and a form container. inflate builds the layout
 * and passes its root to bind. bind resolves sixteen children by id in field order and stops at
 * the first missing one, throwing an exception that names it. The address ids used here are the
 * same R.ViewIds constants as in the address binding, and each binding searches only its own tree.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.inputfield.InputField;

/**
 * Implements ViewBinding, and its getRoot returns the RelativeLayout root.
 */
public final class FragmentStaticQrcodeBillingAddressBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so a tree with any other root type throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView address1Label;

  @NonNull
  public final TextView address2Label;

  @NonNull
  public final InputField addressCity;

  /**
   * Bound like the other fields; its children are reached independently through the root, not
   * through this field.
   */
  @NonNull
  public final ConstraintLayout addressForm;

  @NonNull
  public final InputField addressLine1;

  @NonNull
  public final InputField addressLine2;

  @NonNull
  public final InputField addressPostalCode;

  @NonNull
  public final TextView billingAddressSameQuestion;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnContinueBilling;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final TextView postalCodeLabel;

  /**
   * The group and its two buttons are looked up separately, so each must carry its own id in the
   * layout.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton sameAddressNo;

  @NonNull
  public final AppCompatRadioButton sameAddressYes;

  @NonNull
  public final TextView shippingAddressLines;

  /**
   * Stores the given views without checks; bind calls it only after all sixteen lookups succeed.
   */
  public FragmentStaticQrcodeBillingAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView address1Label, @NonNull TextView address2Label,
      @NonNull InputField addressCity, @NonNull ConstraintLayout addressForm,
      @NonNull InputField addressLine1, @NonNull InputField addressLine2,
      @NonNull InputField addressPostalCode, @NonNull TextView billingAddressSameQuestion,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btnContinueBilling,
      @NonNull TextView cityLabel, @NonNull TextView postalCodeLabel,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton sameAddressNo,
      @NonNull AppCompatRadioButton sameAddressYes, @NonNull TextView shippingAddressLines) {
    this.rootView = rootView;
    this.address1Label = address1Label;
    this.address2Label = address2Label;
    this.addressCity = addressCity;
    this.addressForm = addressForm;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.addressPostalCode = addressPostalCode;
    this.billingAddressSameQuestion = billingAddressSameQuestion;
    this.bottomContainer = bottomContainer;
    this.btnContinueBilling = btnContinueBilling;
    this.cityLabel = cityLabel;
    this.postalCodeLabel = postalCodeLabel;
    this.radioGroup = radioGroup;
    this.sameAddressNo = sameAddressNo;
    this.sameAddressYes = sameAddressYes;
    this.shippingAddressLines = shippingAddressLines;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticQrcodeBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticQrcodeBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only provides layout params and the returned
    // view is the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_static_qrcode_billing_address, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    // Binding follows the attach, so a missing id throws after the root is already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentStaticQrcodeBillingAddressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // A break from any lookup skips to the error path after this block; the only return is at its
    // end.
    missingId: {
      // findChildViewById searches all descendants of the root, at any depth, but never the root
      // itself.
      id = R.ViewIds.address1_label;
      TextView address1Label = ViewBindings.findChildViewById(rootView, id);
      if (address1Label == null) {
        break missingId;
      }

      id = R.ViewIds.address2_label;
      TextView address2Label = ViewBindings.findChildViewById(rootView, id);
      if (address2Label == null) {
        break missingId;
      }

      id = R.ViewIds.address_city;
      InputField addressCity = ViewBindings.findChildViewById(rootView, id);
      if (addressCity == null) {
        break missingId;
      }

      // Failing here reports address_form, and the address fields after it are not searched.
      id = R.ViewIds.address_form;
      ConstraintLayout addressForm = ViewBindings.findChildViewById(rootView, id);
      if (addressForm == null) {
        break missingId;
      }

      id = R.ViewIds.address_line1;
      InputField addressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = R.ViewIds.address_line2;
      InputField addressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2 == null) {
        break missingId;
      }

      id = R.ViewIds.address_postal_code;
      InputField addressPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (addressPostalCode == null) {
        break missingId;
      }

      id = R.ViewIds.billing_address_same_question;
      TextView billingAddressSameQuestion = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressSameQuestion == null) {
        break missingId;
      }

      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn_continue_billing;
      AppCompatButton btnContinueBilling = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueBilling == null) {
        break missingId;
      }

      id = R.ViewIds.city_label;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.ViewIds.postal_code_label;
      TextView postalCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeLabel == null) {
        break missingId;
      }

      // The lookup searches the whole subtree, so the radio buttons below resolve whether or not
      // they sit inside this group.
      id = R.ViewIds.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.ViewIds.same_address_no;
      AppCompatRadioButton sameAddressNo = ViewBindings.findChildViewById(rootView, id);
      if (sameAddressNo == null) {
        break missingId;
      }

      id = R.ViewIds.same_address_yes;
      AppCompatRadioButton sameAddressYes = ViewBindings.findChildViewById(rootView, id);
      if (sameAddressYes == null) {
        break missingId;
      }

      id = R.ViewIds.shipping_address_lines;
      TextView shippingAddressLines = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressLines == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; the root is cast to RelativeLayout here.
      return new FragmentStaticQrcodeBillingAddressBinding((RelativeLayout) rootView, address1Label,
          address2Label, addressCity, addressForm, addressLine1, addressLine2, addressPostalCode,
          billingAddressSameQuestion, bottomContainer, btnContinueBilling, cityLabel,
          postalCodeLabel, radioGroup, sameAddressNo, sameAddressYes, shippingAddressLines);
    }
    // id still holds the failed lookup's id; for example, if radio_group is missing, its name is
    // reported and same_address_no, same_address_yes and shipping_address_lines are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException naming only that first missing id, even if later views are
    // absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
