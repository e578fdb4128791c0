/*
 * Gives typed access to the views of the fragment_static_qrcode_address layout, which has four
 * InputField entries, their labels and a continue button. inflate builds the layout and passes its
 * root to bind. bind resolves ten children by id in field order, casts the root to RelativeLayout
 * and builds the binding. The first missing id ends the search with an exception naming it.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.inputfield.InputField;

/**
 * Implements ViewBinding, and its getRoot returns the RelativeLayout root.
 */
public final class FragmentStaticQrcodeAddressBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so binding a tree whose root has another type
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView address1Label;

  @NonNull
  public final TextView address2Label;

  @NonNull
  public final InputField addressCity;

  @NonNull
  public final InputField addressLine1;

  @NonNull
  public final InputField addressLine2;

  @NonNull
  public final InputField addressPostalCode;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final TextView postalCodeLabel;

  /**
   * Stores the views as given and does no checks of its own; bind calls it only when all ten
   * lookups have succeeded.
   */
  public FragmentStaticQrcodeAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView address1Label, @NonNull TextView address2Label,
      @NonNull InputField addressCity, @NonNull InputField addressLine1,
      @NonNull InputField addressLine2, @NonNull InputField addressPostalCode,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btnContinue,
      @NonNull TextView cityLabel, @NonNull TextView postalCodeLabel) {
    this.rootView = rootView;
    this.address1Label = address1Label;
    this.address2Label = address2Label;
    this.addressCity = addressCity;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.addressPostalCode = addressPostalCode;
    this.bottomContainer = bottomContainer;
    this.btnContinue = btnContinue;
    this.cityLabel = cityLabel;
    this.postalCodeLabel = postalCodeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticQrcodeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticQrcodeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only provides layout params and the returned
    // view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_static_qrcode_address, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    // Runs after the attach, so a missing view throws even though the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStaticQrcodeAddressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Any break jumps to the error path below; only full success returns from within.
    missingId: {
      // findChildViewById searches the root's descendants at any depth, but not the root itself.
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

      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      // Reached only when none of the ten lookups returned null.
      return new FragmentStaticQrcodeAddressBinding((RelativeLayout) rootView, address1Label,
          address2Label, addressCity, addressLine1, addressLine2, addressPostalCode,
          bottomContainer, btnContinue, cityLabel, postalCodeLabel);
    }
    // id still names the failed lookup; for example, if address_city is missing, that id is
    // resolved and the seven views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports just the first missing id, as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
