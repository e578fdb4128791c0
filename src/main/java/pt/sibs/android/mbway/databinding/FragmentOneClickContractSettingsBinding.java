/*
 * Keeps typed references to the fourteen child views of the fragment_one_click_contract_settings
 * layout and to its RelativeLayout root. Either inflate method builds the view tree from that
 * layout and passes it to bind; bind can also be called on a view inflated elsewhere from the same
 * layout. bind looks up each child id in a fixed order and builds the object only when every
 * lookup returned a view. Otherwise it throws a NullPointerException naming the first absent id.
 * The fields are final and are set only by the constructor.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.cardwithprogress.CustomCardWithProgressComponent;

public final class FragmentOneClickContractSettingsBinding implements ViewBinding {
  /**
   * Root of the layout, the same object passed to bind; layoutRemove, also typed RelativeLayout,
   * is a separate child found by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonRemove;

  @NonNull
  public final CustomCardWithProgressComponent cardInfo;

  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final LinearLayoutCompat layoutDetails;

  @NonNull
  public final RelativeLayout layoutRemove;

  @NonNull
  public final CustomDetailRow rowCard;

  @NonNull
  public final CustomDetailRow rowDateExpiration;

  @NonNull
  public final CustomDetailRow rowMaxLimit;

  @NonNull
  public final ConstraintLayout rowToggle;

  @NonNull
  public final CustomSeparatorH separator;

  @NonNull
  public final MaterialSwitch switchActive;

  @NonNull
  public final AppCompatTextView tvExpired;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes the views as given; only bind checks that each one exists, so direct callers must pass
   * non-null views themselves.
   */
  public FragmentOneClickContractSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat buttonRemove, @NonNull CustomCardWithProgressComponent cardInfo,
      @NonNull AppCompatImageView ivRemove, @NonNull LinearLayoutCompat layoutDetails,
      @NonNull RelativeLayout layoutRemove, @NonNull CustomDetailRow rowCard,
      @NonNull CustomDetailRow rowDateExpiration, @NonNull CustomDetailRow rowMaxLimit,
      @NonNull ConstraintLayout rowToggle, @NonNull CustomSeparatorH separator,
      @NonNull MaterialSwitch switchActive, @NonNull AppCompatTextView tvExpired,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.buttonRemove = buttonRemove;
    this.cardInfo = cardInfo;
    this.ivRemove = ivRemove;
    this.layoutDetails = layoutDetails;
    this.layoutRemove = layoutRemove;
    this.rowCard = rowCard;
    this.rowDateExpiration = rowDateExpiration;
    this.rowMaxLimit = rowMaxLimit;
    this.rowToggle = rowToggle;
    this.separator = separator;
    this.switchActive = switchActive;
    this.tvExpired = tvExpired;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneClickContractSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneClickContractSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create matching layout params; with attach false it returns
    // this layout's root, which bind needs, and the optional attach is done by hand.
    View root = inflater.inflate(R.layout.fragment_one_click_contract_settings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneClickContractSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup leaves the block with id set to the view just tried. Example: if
    // buttonRemove, card_info and ivRemove resolve but layoutDetails does not, the throw reports
    // layoutDetails and the ten lookups after it never run.
    missingId: {
      id = R.ViewIds.buttonRemove;
      LinearLayoutCompat buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.ViewIds.card_info;
      // The lookup uses the id card_info while the field is cardInfo; the id name is what must
      // match the layout.
      CustomCardWithProgressComponent cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.ViewIds.ivRemove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.ViewIds.layoutDetails;
      LinearLayoutCompat layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.ViewIds.layoutRemove;
      RelativeLayout layoutRemove = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemove == null) {
        break missingId;
      }

      id = R.ViewIds.rowCard;
      CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCard == null) {
        break missingId;
      }

      id = R.ViewIds.rowDateExpiration;
      CustomDetailRow rowDateExpiration = ViewBindings.findChildViewById(rootView, id);
      if (rowDateExpiration == null) {
        break missingId;
      }

      id = R.ViewIds.rowMaxLimit;
      CustomDetailRow rowMaxLimit = ViewBindings.findChildViewById(rootView, id);
      if (rowMaxLimit == null) {
        break missingId;
      }

      id = R.ViewIds.rowToggle;
      ConstraintLayout rowToggle = ViewBindings.findChildViewById(rootView, id);
      if (rowToggle == null) {
        break missingId;
      }

      id = R.ViewIds.separator;
      CustomSeparatorH separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.switchActive;
      // The variable type drives the cast of the lookup result, so a view with this id that is not
      // a MaterialSwitch raises ClassCastException instead of the missing-view error.
      MaterialSwitch switchActive = ViewBindings.findChildViewById(rootView, id);
      if (switchActive == null) {
        break missingId;
      }

      id = R.ViewIds.tvExpired;
      AppCompatTextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeeded; the RelativeLayout cast on the root comes
      // last, so a root of another type fails only here.
      return new FragmentOneClickContractSettingsBinding((RelativeLayout) rootView, buttonRemove,
          cardInfo, ivRemove, layoutDetails, layoutRemove, rowCard, rowDateExpiration, rowMaxLimit,
          rowToggle, separator, switchActive, tvExpired, tvSubTitle, tvTitle);
    }
    // getResourceName maps the numeric id to its package:type/name form so the message is
    // readable; id is always set here because the first statement of the block assigns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
