/*
 * Gives typed access to the views of the static QR code receiver name layout: first-name and
 * last-name input fields with their labels and descriptions, plus the continue button. Inflating
 * always goes through bind, which checks the eight required views one after another. It returns an
 * instance only after finding all of them; otherwise it raises an exception naming the first view
 * it could not find.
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

public final class FragmentStaticQrcodeReceiverNameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView lastNameDescr;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final TextView nameDescr;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final InputField receiverLastName;

  @NonNull
  public final InputField receiverName;

  /**
   * Copies each view reference into its final field; no validation happens here, so direct callers
   * must pass real views.
   */
  public FragmentStaticQrcodeReceiverNameBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btnContinue,
      @NonNull TextView lastNameDescr, @NonNull TextView lastNameLabel, @NonNull TextView nameDescr,
      @NonNull TextView nameLabel, @NonNull InputField receiverLastName,
      @NonNull InputField receiverName) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnContinue = btnContinue;
    this.lastNameDescr = lastNameDescr;
    this.lastNameLabel = lastNameLabel;
    this.nameDescr = nameDescr;
    this.nameLabel = nameLabel;
    this.receiverLastName = receiverLastName;
    this.receiverName = receiverName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticQrcodeReceiverNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent or attachment; callers get a detached root that they must add to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticQrcodeReceiverNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done explicitly afterwards, so the
    // returned root is the inflated layout root. Passing attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_static_qrcode_receiver_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaticQrcodeReceiverNameBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for nested ifs. Any null lookup breaks out with id still set to
    // the view that was missing.
    missingId: {
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.last_name_descr;
      TextView lastNameDescr = ViewBindings.findChildViewById(rootView, id);
      if (lastNameDescr == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.name_descr;
      TextView nameDescr = ViewBindings.findChildViewById(rootView, id);
      if (nameDescr == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // The last-name input is checked before the first-name input because lookups follow the
      // order of the fields, not the order on screen.
      id = R.id.receiver_last_name;
      InputField receiverLastName = ViewBindings.findChildViewById(rootView, id);
      if (receiverLastName == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      InputField receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      // Runs only after all eight lookups have succeeded. A root that is not a RelativeLayout
      // throws ClassCastException at the cast.
      return new FragmentStaticQrcodeReceiverNameBinding((RelativeLayout) rootView, bottomContainer,
          btnContinue, lastNameDescr, lastNameLabel, nameDescr, nameLabel, receiverLastName,
          receiverName);
    }
    // For example, if receiver_last_name is missing, the six earlier lookups pass, id stays at
    // R.id.receiver_last_name, and the thrown message names that resource. Later ids such as
    // receiver_name are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
