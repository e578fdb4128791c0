/*
 * Binds the views of the donation details screen to typed fields: a header with logo, organisation
 * name, amount and status badge, a set of detail rows and a receipt button. The inflate overloads
 * build the tree from the layout and pass its root to bind, which looks up each required child by
 * id in field order and hands all of them to the constructor. The root RelativeLayout is kept both
 * as rootView and as donationDetailsLayout, which are the same object. A missing child ends
 * binding with a NullPointerException naming the first absent id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.R.ViewIds;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.IconButton;

/**
 * All twenty-one fields are final and set once in the constructor; the class holds references only
 * and adds no behaviour to the views.
 */
public final class ActivityDonationsDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout amountArea;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final IconButton buttonReceipt;

  @NonNull
  public final AppCompatImageView donateIcon;

  /**
   * Same object as rootView; both come from casting the root passed to bind.
   */
  @NonNull
  public final RelativeLayout donationDetailsLayout;

  @NonNull
  public final CardView donationHeader;

  @NonNull
  public final AppCompatTextView donationsAmount;

  @NonNull
  public final ShapeableImageView donationsLogo;

  @NonNull
  public final AppCompatTextView donationsOrganizationName;

  @NonNull
  public final CustomSeparatorH donationsToArea;

  @NonNull
  public final RelativeLayout entityArea;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final AppCompatTextView paymentContactsText;

  /**
   * The six CustomDetailRow fields are told apart only by the id each is found with in bind, so
   * each field must stay paired with its own id.
   */
  @NonNull
  public final CustomDetailRow rowCard;

  @NonNull
  public final CustomDetailRow rowDate;

  @NonNull
  public final CustomDetailRow rowFee;

  @NonNull
  public final CustomDetailRow rowNif;

  @NonNull
  public final CustomDetailRow rowStatusDate;

  @NonNull
  public final CustomDetailRow rowWallet;

  @NonNull
  public final AppCompatTextView statusBadge;

  /**
   * Parameters repeat types (six CustomDetailRow, four AppCompatTextView, three LinearLayout,
   * three RelativeLayout), so a swapped argument in bind compiles yet binds the wrong view; keep
   * the call order in step with this list.
   */
  public ActivityDonationsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout amountArea, @NonNull LinearLayout bottomContainer,
      @NonNull IconButton buttonReceipt, @NonNull AppCompatImageView donateIcon,
      @NonNull RelativeLayout donationDetailsLayout, @NonNull CardView donationHeader,
      @NonNull AppCompatTextView donationsAmount, @NonNull ShapeableImageView donationsLogo,
      @NonNull AppCompatTextView donationsOrganizationName,
      @NonNull CustomSeparatorH donationsToArea, @NonNull RelativeLayout entityArea,
      @NonNull LinearLayout layoutDetails, @NonNull AppCompatTextView paymentContactsText,
      @NonNull CustomDetailRow rowCard, @NonNull CustomDetailRow rowDate,
      @NonNull CustomDetailRow rowFee, @NonNull CustomDetailRow rowNif,
      @NonNull CustomDetailRow rowStatusDate, @NonNull CustomDetailRow rowWallet,
      @NonNull AppCompatTextView statusBadge) {
    this.rootView = rootView;
    this.amountArea = amountArea;
    this.bottomContainer = bottomContainer;
    this.buttonReceipt = buttonReceipt;
    this.donateIcon = donateIcon;
    this.donationDetailsLayout = donationDetailsLayout;
    this.donationHeader = donationHeader;
    this.donationsAmount = donationsAmount;
    this.donationsLogo = donationsLogo;
    this.donationsOrganizationName = donationsOrganizationName;
    this.donationsToArea = donationsToArea;
    this.entityArea = entityArea;
    this.layoutDetails = layoutDetails;
    this.paymentContactsText = paymentContactsText;
    this.rowCard = rowCard;
    this.rowDate = rowDate;
    this.rowFee = rowFee;
    this.rowNif = rowNif;
    this.rowStatusDate = rowStatusDate;
    this.rowWallet = rowWallet;
    this.statusBadge = statusBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonationsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params from it;
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_donations_details, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Expects a view inflated from this layout; every child held in the fields must be present, and
   * none is optional.
   */
  @NonNull
  public static ActivityDonationsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and falls to the throw, with id holding the lookup that failed.
    // Checks stop at the first miss: if rowFee is absent, id ends as ViewIds.rowFee and rowNif,
    // rowStatusDate, rowWallet and statusBadge are never looked up.
    missingId: {
      id = ViewIds.amountArea;
      LinearLayout amountArea = ViewBindings.findChildViewById(rootView, id);
      if (amountArea == null) {
        break missingId;
      }

      id = ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds.buttonReceipt;
      IconButton buttonReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceipt == null) {
        break missingId;
      }

      id = ViewIds.donateIcon;
      AppCompatImageView donateIcon = ViewBindings.findChildViewById(rootView, id);
      if (donateIcon == null) {
        break missingId;
      }

      // Unlike the lookups, this cast sets no id and sits outside the null checks; a root that is
      // not a RelativeLayout throws ClassCastException here, only after the four lookups above
      // have succeeded, and never reaches the missing-id message.
      RelativeLayout donationDetailsLayout = (RelativeLayout) rootView;

      id = ViewIds.donationHeader;
      CardView donationHeader = ViewBindings.findChildViewById(rootView, id);
      if (donationHeader == null) {
        break missingId;
      }

      id = ViewIds.donationsAmount;
      AppCompatTextView donationsAmount = ViewBindings.findChildViewById(rootView, id);
      if (donationsAmount == null) {
        break missingId;
      }

      id = ViewIds.donationsLogo;
      ShapeableImageView donationsLogo = ViewBindings.findChildViewById(rootView, id);
      if (donationsLogo == null) {
        break missingId;
      }

      id = ViewIds.donationsOrganizationName;
      AppCompatTextView donationsOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (donationsOrganizationName == null) {
        break missingId;
      }

      id = ViewIds.donationsToArea;
      CustomSeparatorH donationsToArea = ViewBindings.findChildViewById(rootView, id);
      if (donationsToArea == null) {
        break missingId;
      }

      id = ViewIds.entityArea;
      RelativeLayout entityArea = ViewBindings.findChildViewById(rootView, id);
      if (entityArea == null) {
        break missingId;
      }

      id = ViewIds.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = ViewIds.paymentContactsText;
      AppCompatTextView paymentContactsText = ViewBindings.findChildViewById(rootView, id);
      if (paymentContactsText == null) {
        break missingId;
      }

      id = ViewIds.rowCard;
      CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCard == null) {
        break missingId;
      }

      id = ViewIds.rowDate;
      CustomDetailRow rowDate = ViewBindings.findChildViewById(rootView, id);
      if (rowDate == null) {
        break missingId;
      }

      id = ViewIds.rowFee;
      CustomDetailRow rowFee = ViewBindings.findChildViewById(rootView, id);
      if (rowFee == null) {
        break missingId;
      }

      id = ViewIds.rowNif;
      CustomDetailRow rowNif = ViewBindings.findChildViewById(rootView, id);
      if (rowNif == null) {
        break missingId;
      }

      id = ViewIds.rowStatusDate;
      CustomDetailRow rowStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (rowStatusDate == null) {
        break missingId;
      }

      id = ViewIds.rowWallet;
      CustomDetailRow rowWallet = ViewBindings.findChildViewById(rootView, id);
      if (rowWallet == null) {
        break missingId;
      }

      id = ViewIds.statusBadge;
      AppCompatTextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as donationDetailsLayout.
      return new ActivityDonationsDetailsBinding((RelativeLayout) rootView, amountArea,
          bottomContainer, buttonReceipt, donateIcon, donationDetailsLayout, donationHeader,
          donationsAmount, donationsLogo, donationsOrganizationName, donationsToArea, entityArea,
          layoutDetails, paymentContactsText, rowCard, rowDate, rowFee, rowNif, rowStatusDate,
          rowWallet, statusBadge);
    }
    // getResourceName gives the full resource name of the failed id for the message; it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
