/*
 * Gives typed access to the views of the static QR code contacts layout: the email input and its
 * texts, the phone number input, the receipt-by-email checkbox and the continue button. Both
 * inflate overloads end in bind, which looks up every required view by id. The instance is built
 * only after all of those lookups succeed, so callers never get one with a field left unset.
 * getRoot returns the same RelativeLayout that bind was given.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.PhoneNumberInput;
import pt.sibs.android.mbway.mobileui.components.emailInput.EmailInput;

public final class FragmentStaticQrcodeContactsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final EmailInput email;

  @NonNull
  public final TextView emailInfo;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final TextView phoneInfo;

  @NonNull
  public final PhoneNumberInput phoneNumber;

  @NonNull
  public final AppCompatCheckBox receiptByEmailCheckbox;

  /**
   * Stores the views as given without checking them, so the non-null guarantees depend on the
   * caller; bind only calls it after every lookup has succeeded.
   */
  public FragmentStaticQrcodeContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btnContinue,
      @NonNull EmailInput email, @NonNull TextView emailInfo, @NonNull AppCompatTextView emailLabel,
      @NonNull TextView phoneInfo, @NonNull PhoneNumberInput phoneNumber,
      @NonNull AppCompatCheckBox receiptByEmailCheckbox) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnContinue = btnContinue;
    this.email = email;
    this.emailInfo = emailInfo;
    this.emailLabel = emailLabel;
    this.phoneInfo = phoneInfo;
    this.phoneNumber = phoneNumber;
    this.receiptByEmailCheckbox = receiptByEmailCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticQrcodeContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until something adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticQrcodeContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand afterwards. Parent
    // is still passed so the root's layout params are built for that container. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_static_qrcode_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaticQrcodeContactsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.bottomContainer;
      // Each lookup searches the views under rootView. A null result jumps past the return to the
      // exception at the end of the method.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.email;
      EmailInput email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_info;
      TextView emailInfo = ViewBindings.findChildViewById(rootView, id);
      if (emailInfo == null) {
        break missingId;
      }

      id = R.id.email_label;
      AppCompatTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.phone_info;
      TextView phoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfo == null) {
        break missingId;
      }

      id = R.id.phone_number;
      PhoneNumberInput phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.receipt_by_email_checkbox;
      AppCompatCheckBox receiptByEmailCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (receiptByEmailCheckbox == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentStaticQrcodeContactsBinding((RelativeLayout) rootView, bottomContainer,
          btnContinue, email, emailInfo, emailLabel, phoneInfo, phoneNumber, receiptByEmailCheckbox);
    }
    // If, for example, email_info is absent, the first three lookups succeed and id is left at
    // R.id.email_info. The message then names that resource. Only the first missing view is
    // reported, even when later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
