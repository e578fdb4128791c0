/*
 * Gives typed access to the views of the static QR code NIF layout: the NIF input field, its label
 * and description, two link texts and the continue button. As in the other bindings here, both
 * inflate overloads funnel into bind. Bind fills every field or throws, so a returned instance
 * always has all of its views set.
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

public final class FragmentStaticQrcodeNifBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final InputField nif;

  @NonNull
  public final TextView nifDesc;

  @NonNull
  public final TextView nifLabel;

  @NonNull
  public final TextView nifNameLink;

  @NonNull
  public final TextView privacyLink;

  /**
   * Assigns the views without checks; bind calls it only after all seven lookups have found a
   * view.
   */
  public FragmentStaticQrcodeNifBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btnContinue,
      @NonNull InputField nif, @NonNull TextView nifDesc, @NonNull TextView nifLabel,
      @NonNull TextView nifNameLink, @NonNull TextView privacyLink) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnContinue = btnContinue;
    this.nif = nif;
    this.nifDesc = nifDesc;
    this.nifLabel = nifLabel;
    this.nifNameLink = nifNameLink;
    this.privacyLink = privacyLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticQrcodeNifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticQrcodeNifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; adding to the parent happens separately
    // below. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_static_qrcode_nif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaticQrcodeNifBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. The first one that returns null leaves its id in id and breaks
    // to the code after the block.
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

      id = R.id.nif;
      InputField nif = ViewBindings.findChildViewById(rootView, id);
      if (nif == null) {
        break missingId;
      }

      id = R.id.nif_desc;
      TextView nifDesc = ViewBindings.findChildViewById(rootView, id);
      if (nifDesc == null) {
        break missingId;
      }

      id = R.id.nif_label;
      TextView nifLabel = ViewBindings.findChildViewById(rootView, id);
      if (nifLabel == null) {
        break missingId;
      }

      id = R.id.nifName_link;
      TextView nifNameLink = ViewBindings.findChildViewById(rootView, id);
      if (nifNameLink == null) {
        break missingId;
      }

      id = R.id.privacyLink;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the layout's root is that type; any other root type
      // throws ClassCastException here.
      return new FragmentStaticQrcodeNifBinding((RelativeLayout) rootView, bottomContainer,
          btnContinue, nif, nifDesc, nifLabel, nifNameLink, privacyLink);
    }
    // The message names the first missing view found in lookup order. For example, a layout
    // without nif_label still passes the nif and nif_desc checks, then fails with that label's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
