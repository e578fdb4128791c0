/*
 * Holds typed references to the views of the activity_document_detail layout, so callers reach
 * each view without repeating lookups. An instance comes from inflate, which builds the view tree
 * from the layout resource and passes it to bind, or from calling bind directly on a tree that is
 * already inflated. bind resolves every required child by id in a fixed order. On the first child
 * it cannot find, it throws with that id's resource name, so a binding it returns has every field
 * set. The root view fills two fields: rootView and rlDocumentDetails.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.IconButton;

public final class ActivityDocumentDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout and the value getRoot returns; when built through bind it is the
   * same object as rlDocumentDetails.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout amountArea;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final IconButton buttonReceipt;

  @NonNull
  public final CardView donationHeader;

  @NonNull
  public final AppCompatTextView donationsAmount;

  @NonNull
  public final ImageView donationsLogo;

  @NonNull
  public final AppCompatTextView donationsOrganizationName;

  @NonNull
  public final CustomSeparatorH donationsToArea;

  @NonNull
  public final RelativeLayout entityArea;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout layoutDetails;

  /**
   * Not found by id: bind casts the root itself into this field, so it and rootView refer to one
   * view.
   */
  @NonNull
  public final RelativeLayout rlDocumentDetails;

  @NonNull
  public final CustomDetailRow rowCard;

  @NonNull
  public final CustomDetailRow rowDate;

  @NonNull
  public final CustomDetailRow rowNif;

  @NonNull
  public final CustomDetailRow rowWallet;

  @NonNull
  public final AppCompatTextView tvContacts;

  public ActivityDocumentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout amountArea, @NonNull LinearLayout bottomContainer,
      @NonNull IconButton buttonReceipt, @NonNull CardView donationHeader,
      @NonNull AppCompatTextView donationsAmount, @NonNull ImageView donationsLogo,
      @NonNull AppCompatTextView donationsOrganizationName,
      @NonNull CustomSeparatorH donationsToArea, @NonNull RelativeLayout entityArea,
      @NonNull ImageView ivHeader, @NonNull LinearLayout layoutDetails,
      @NonNull RelativeLayout rlDocumentDetails, @NonNull CustomDetailRow rowCard,
      @NonNull CustomDetailRow rowDate, @NonNull CustomDetailRow rowNif,
      @NonNull CustomDetailRow rowWallet, @NonNull AppCompatTextView tvContacts) {
    this.rootView = rootView;
    this.amountArea = amountArea;
    this.bottomContainer = bottomContainer;
    this.buttonReceipt = buttonReceipt;
    this.donationHeader = donationHeader;
    this.donationsAmount = donationsAmount;
    this.donationsLogo = donationsLogo;
    this.donationsOrganizationName = donationsOrganizationName;
    this.donationsToArea = donationsToArea;
    this.entityArea = entityArea;
    this.ivHeader = ivHeader;
    this.layoutDetails = layoutDetails;
    this.rlDocumentDetails = rlDocumentDetails;
    this.rowCard = rowCard;
    this.rowDate = rowDate;
    this.rowNif = rowNif;
    this.rowWallet = rowWallet;
    this.tvContacts = tvContacts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the inflated root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityDocumentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only to build layout params and
    // returns the layout root itself; attaching is then done by hand. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_document_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in declaration order, and any lookup that returns null breaks
   * out of the labelled block. Example: if amountArea and bottomContainer are found but
   * buttonReceipt is not, id holds R.ViewIds.buttonReceipt at the break, the exception names that
   * resource, and the remaining views are never looked up. Views found before the failure are
   * discarded.
   */
  @NonNull
  public static ActivityDocumentDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Leaving this block by break skips the return at its end and reaches the exception below;
    // falling through to the return happens only when every check passed.
    missingId: {
      id = R.ViewIds.amountArea;
      LinearLayout amountArea = ViewBindings.findChildViewById(rootView, id);
      if (amountArea == null) {
        break missingId;
      }

      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.buttonReceipt;
      IconButton buttonReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceipt == null) {
        break missingId;
      }

      id = R.ViewIds.donationHeader;
      CardView donationHeader = ViewBindings.findChildViewById(rootView, id);
      if (donationHeader == null) {
        break missingId;
      }

      id = R.ViewIds.donationsAmount;
      AppCompatTextView donationsAmount = ViewBindings.findChildViewById(rootView, id);
      if (donationsAmount == null) {
        break missingId;
      }

      id = R.ViewIds.donationsLogo;
      ImageView donationsLogo = ViewBindings.findChildViewById(rootView, id);
      if (donationsLogo == null) {
        break missingId;
      }

      id = R.ViewIds.donationsOrganizationName;
      AppCompatTextView donationsOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (donationsOrganizationName == null) {
        break missingId;
      }

      id = R.ViewIds.donationsToArea;
      CustomSeparatorH donationsToArea = ViewBindings.findChildViewById(rootView, id);
      if (donationsToArea == null) {
        break missingId;
      }

      id = R.ViewIds.entityArea;
      RelativeLayout entityArea = ViewBindings.findChildViewById(rootView, id);
      if (entityArea == null) {
        break missingId;
      }

      id = R.ViewIds.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.ViewIds.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout rlDocumentDetails = (RelativeLayout) rootView;

      id = R.ViewIds.rowCard;
      CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCard == null) {
        break missingId;
      }

      id = R.ViewIds.rowDate;
      CustomDetailRow rowDate = ViewBindings.findChildViewById(rootView, id);
      if (rowDate == null) {
        break missingId;
      }

      id = R.ViewIds.rowNif;
      CustomDetailRow rowNif = ViewBindings.findChildViewById(rootView, id);
      if (rowNif == null) {
        break missingId;
      }

      id = R.ViewIds.rowWallet;
      CustomDetailRow rowWallet = ViewBindings.findChildViewById(rootView, id);
      if (rowWallet == null) {
        break missingId;
      }

      id = R.ViewIds.tvContacts;
      AppCompatTextView tvContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvContacts == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so two fields of the returned binding point
      // at the same view.
      return new ActivityDocumentDetailBinding((RelativeLayout) rootView, amountArea,
          bottomContainer, buttonReceipt, donationHeader, donationsAmount, donationsLogo,
          donationsOrganizationName, donationsToArea, entityArea, ivHeader, layoutDetails,
          rlDocumentDetails, rowCard, rowDate, rowNif, rowWallet, tvContacts);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never receive a binding with a
    // null field; it propagates through inflate as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
