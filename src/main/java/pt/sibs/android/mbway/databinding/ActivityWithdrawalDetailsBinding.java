/*
 * Binds the withdrawal details layout to 27 typed view references. inflate creates the tree from
 * the layout resource, adds it to a parent only when asked, and passes it to bind. bind looks up
 * 25 required descendants one after another in a fixed order and takes the root itself for the
 * remaining two fields. The first lookup that returns null ends binding with a
 * NullPointerException naming that ID, so a binding object exists only when the layout contains
 * all of those views. Callers then read the public final fields directly.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.IconButton;
import pt.sibs.android.mbway.mobileui.components.WarningCardView;

public final class ActivityWithdrawalDetailsBinding implements ViewBinding {
  /**
   * The layout root as passed to bind; getRoot returns it, and withdrawDetailsLayout holds the
   * same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView acWithdrawalDetailsTvHowTo;

  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final AppCompatButton btClose;

  @NonNull
  public final IconButton buttonCancel;

  @NonNull
  public final IconButton buttonReceipt;

  @NonNull
  public final IconButton buttonShare;

  @NonNull
  public final LinearLayout buttonsArea;

  @NonNull
  public final AppCompatTextView description;

  /**
   * The three guidelines are required like any other view, so removing one from the layout makes
   * bind fail even though they only position other views.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineText;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final WarningCardView infoShareCode;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout layoutDetails;

  /**
   * Five rows share the CustomDetailRow type, so the compiler cannot catch two of them passed in
   * each other's place in the constructor call; only the order in bind keeps each field tied to
   * its ID.
   */
  @NonNull
  public final CustomDetailRow rowCard;

  @NonNull
  public final CustomDetailRow rowDate;

  @NonNull
  public final CustomDetailRow rowDestination;

  @NonNull
  public final CustomDetailRow rowStatus;

  @NonNull
  public final CustomDetailRow rowWallet;

  @NonNull
  public final CustomSeparatorH withArea;

  /**
   * Not looked up by ID: bind casts the root view and stores it here, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout withdrawDetailsLayout;

  @NonNull
  public final AppCompatTextView withdrawalAmount;

  @NonNull
  public final AppCompatTextView withdrawalCode;

  @NonNull
  public final ConstraintLayout withdrawalDetailCl;

  @NonNull
  public final AppCompatTextView withdrawalStatus;

  /**
   * Parameters follow the field order one for one, and bind's call must list its locals in the
   * same order; several parameters share a type, such as the four AppCompatTextView ones and the
   * five rows, so a swap still compiles.
   */
  public ActivityWithdrawalDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView acWithdrawalDetailsTvHowTo, @NonNull LinearLayout bottomContent,
      @NonNull AppCompatButton btClose, @NonNull IconButton buttonCancel,
      @NonNull IconButton buttonReceipt, @NonNull IconButton buttonShare,
      @NonNull LinearLayout buttonsArea, @NonNull AppCompatTextView description,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineText, @NonNull CardView infoCard,
      @NonNull WarningCardView infoShareCode, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout layoutDetails, @NonNull CustomDetailRow rowCard,
      @NonNull CustomDetailRow rowDate, @NonNull CustomDetailRow rowDestination,
      @NonNull CustomDetailRow rowStatus, @NonNull CustomDetailRow rowWallet,
      @NonNull CustomSeparatorH withArea, @NonNull RelativeLayout withdrawDetailsLayout,
      @NonNull AppCompatTextView withdrawalAmount, @NonNull AppCompatTextView withdrawalCode,
      @NonNull ConstraintLayout withdrawalDetailCl, @NonNull AppCompatTextView withdrawalStatus) {
    this.rootView = rootView;
    this.acWithdrawalDetailsTvHowTo = acWithdrawalDetailsTvHowTo;
    this.bottomContent = bottomContent;
    this.btClose = btClose;
    this.buttonCancel = buttonCancel;
    this.buttonReceipt = buttonReceipt;
    this.buttonShare = buttonShare;
    this.buttonsArea = buttonsArea;
    this.description = description;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineText = guidelineText;
    this.infoCard = infoCard;
    this.infoShareCode = infoShareCode;
    this.ivIcon = ivIcon;
    this.layoutDetails = layoutDetails;
    this.rowCard = rowCard;
    this.rowDate = rowDate;
    this.rowDestination = rowDestination;
    this.rowStatus = rowStatus;
    this.rowWallet = rowWallet;
    this.withArea = withArea;
    this.withdrawDetailsLayout = withdrawDetailsLayout;
    this.withdrawalAmount = withdrawalAmount;
    this.withdrawalCode = withdrawalCode;
    this.withdrawalDetailCl = withdrawalDetailCl;
    this.withdrawalStatus = withdrawalStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: with no parent, the inflater has no container to derive the
   * root's layout parameters from.
   */
  @NonNull
  public static ActivityWithdrawalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView when asked gives the same tree
    // either way, and bind receives the inflated root rather than the parent; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_withdrawal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalDetailsBinding bind(@NonNull View rootView) {
    // id is written before each lookup so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the throw below. A later lookup is never tried once an earlier one fails,
    // so only one missing ID is reported at a time.
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. A view found with this ID but of another class fails with ClassCastException at
      // the assignment.
      id = R.ViewIds.ac_withdrawalDetails_tv_howTo;
      AppCompatTextView acWithdrawalDetailsTvHowTo = ViewBindings.findChildViewById(rootView, id);
      if (acWithdrawalDetailsTvHowTo == null) {
        break missingId;
      }

      id = R.ViewIds.bottomContent;
      LinearLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.ViewIds.bt_close;
      AppCompatButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.ViewIds.buttonCancel;
      IconButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.ViewIds.buttonReceipt;
      IconButton buttonReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceipt == null) {
        break missingId;
      }

      id = R.ViewIds.buttonShare;
      IconButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.ViewIds.buttonsArea;
      LinearLayout buttonsArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonsArea == null) {
        break missingId;
      }

      id = R.ViewIds.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineText;
      Guideline guidelineText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText == null) {
        break missingId;
      }

      id = R.ViewIds.info_card;
      CardView infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.ViewIds.info_share_code;
      WarningCardView infoShareCode = ViewBindings.findChildViewById(rootView, id);
      if (infoShareCode == null) {
        break missingId;
      }

      id = R.ViewIds.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.ViewIds.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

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

      id = R.ViewIds.rowDestination;
      CustomDetailRow rowDestination = ViewBindings.findChildViewById(rootView, id);
      if (rowDestination == null) {
        break missingId;
      }

      id = R.ViewIds.rowStatus;
      CustomDetailRow rowStatus = ViewBindings.findChildViewById(rootView, id);
      if (rowStatus == null) {
        break missingId;
      }

      id = R.ViewIds.rowWallet;
      CustomDetailRow rowWallet = ViewBindings.findChildViewById(rootView, id);
      if (rowWallet == null) {
        break missingId;
      }

      id = R.ViewIds.with_area;
      CustomSeparatorH withArea = ViewBindings.findChildViewById(rootView, id);
      if (withArea == null) {
        break missingId;
      }

      // The cast needs no lookup and cannot break out. id still holds the with_area ID here, but
      // the next lookup overwrites it before it could be reported. A root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      RelativeLayout withdrawDetailsLayout = (RelativeLayout) rootView;

      id = R.ViewIds.withdrawalAmount;
      AppCompatTextView withdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAmount == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalCode;
      AppCompatTextView withdrawalCode = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalCode == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalDetailCl;
      ConstraintLayout withdrawalDetailCl = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalDetailCl == null) {
        break missingId;
      }

      id = R.ViewIds.withdrawalStatus;
      AppCompatTextView withdrawalStatus = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalStatus == null) {
        break missingId;
      }

      // Reached only when all 25 lookups found a view; the root is passed twice, once as rootView
      // and once as withdrawDetailsLayout.
      return new ActivityWithdrawalDetailsBinding((RelativeLayout) rootView,
          acWithdrawalDetailsTvHowTo, bottomContent, btClose, buttonCancel, buttonReceipt,
          buttonShare, buttonsArea, description, guidelineLeft, guidelineRight, guidelineText,
          infoCard, infoShareCode, ivIcon, layoutDetails, rowCard, rowDate, rowDestination,
          rowStatus, rowWallet, withArea, withdrawDetailsLayout, withdrawalAmount, withdrawalCode,
          withdrawalDetailCl, withdrawalStatus);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, if buttonShare is missing, the five lookups before it succeed, id holds the
    // buttonShare ID, and that name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
