/*
 * Binds the views of the transfer activity detail layout to typed fields so callers can use them
 * without looking up IDs themselves. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up each required child by ID in a fixed order, casts the root itself
 * for activityDetailsLayout, and wraps three included sub-layouts in their own binding classes.
 * When every lookup succeeds, the constructor stores the results in final fields. The first ID
 * that cannot be found ends binding with a NullPointerException naming that resource.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;
import pt.sibs.android.mbway.mobileui.gifs.ConfirmGifView;

public final class ActivityTransferActivityDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind passes the same object here and as activityDetailsLayout, so
   * both fields point to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomDetailRow accountNameRow;

  /**
   * Not looked up by ID: bind casts the root view itself to RelativeLayout and stores it here.
   */
  @NonNull
  public final RelativeLayout activityDetailsLayout;

  @NonNull
  public final TableLayout billsplitContactsWrapper;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final CardView infoCardCallMerchant;

  @NonNull
  public final AppCompatTextView inhibitedToRemindSnackbar;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final CustomScrollView mainScrollView;

  /**
   * Holds a nested binding rather than a raw view. bind finds the included view by
   * R.id.outlineButtonsLayout and passes it to that binding's own bind.
   */
  @NonNull
  public final TransferActivityDetailsOutlineButtonsBinding outlineButtonsLayout;

  @NonNull
  public final AppCompatTextView purchaseDescription;

  @NonNull
  public final AppCompatTextView remindSnackbar;

  @NonNull
  public final CustomDetailRow rowCardDestination;

  @NonNull
  public final CustomDetailRow rowCardOrigin;

  @NonNull
  public final CustomDetailRow rowDateExpiration;

  @NonNull
  public final CustomDetailRow rowDateOperation;

  @NonNull
  public final CustomDetailRow rowDateQRCodeRead;

  @NonNull
  public final CustomDetailRow rowDateStatus;

  @NonNull
  public final CustomDetailRow rowFee;

  @NonNull
  public final CustomDetailRow rowWallet;

  @NonNull
  public final CustomDetailRow schemeNameRow;

  @NonNull
  public final TransferActivityDetailsSolidButtonsBinding solidButtonsLayout;

  @NonNull
  public final TransferActivityDetailsCardBinding transferActivityDetailsCard;

  @NonNull
  public final ConfirmGifView viewGifConfirm;

  public ActivityTransferActivityDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDetailRow accountNameRow, @NonNull RelativeLayout activityDetailsLayout,
      @NonNull TableLayout billsplitContactsWrapper, @NonNull LinearLayout bottomContainer,
      @NonNull ImageView imageView3, @NonNull CardView infoCardCallMerchant,
      @NonNull AppCompatTextView inhibitedToRemindSnackbar, @NonNull LinearLayout layoutDetails,
      @NonNull CustomScrollView mainScrollView,
      @NonNull TransferActivityDetailsOutlineButtonsBinding outlineButtonsLayout,
      @NonNull AppCompatTextView purchaseDescription, @NonNull AppCompatTextView remindSnackbar,
      @NonNull CustomDetailRow rowCardDestination, @NonNull CustomDetailRow rowCardOrigin,
      @NonNull CustomDetailRow rowDateExpiration, @NonNull CustomDetailRow rowDateOperation,
      @NonNull CustomDetailRow rowDateQRCodeRead, @NonNull CustomDetailRow rowDateStatus,
      @NonNull CustomDetailRow rowFee, @NonNull CustomDetailRow rowWallet,
      @NonNull CustomDetailRow schemeNameRow,
      @NonNull TransferActivityDetailsSolidButtonsBinding solidButtonsLayout,
      @NonNull TransferActivityDetailsCardBinding transferActivityDetailsCard,
      @NonNull ConfirmGifView viewGifConfirm) {
    this.rootView = rootView;
    this.accountNameRow = accountNameRow;
    this.activityDetailsLayout = activityDetailsLayout;
    this.billsplitContactsWrapper = billsplitContactsWrapper;
    this.bottomContainer = bottomContainer;
    this.imageView3 = imageView3;
    this.infoCardCallMerchant = infoCardCallMerchant;
    this.inhibitedToRemindSnackbar = inhibitedToRemindSnackbar;
    this.layoutDetails = layoutDetails;
    this.mainScrollView = mainScrollView;
    this.outlineButtonsLayout = outlineButtonsLayout;
    this.purchaseDescription = purchaseDescription;
    this.remindSnackbar = remindSnackbar;
    this.rowCardDestination = rowCardDestination;
    this.rowCardOrigin = rowCardOrigin;
    this.rowDateExpiration = rowDateExpiration;
    this.rowDateOperation = rowDateOperation;
    this.rowDateQRCodeRead = rowDateQRCodeRead;
    this.rowDateStatus = rowDateStatus;
    this.rowFee = rowFee;
    this.rowWallet = rowWallet;
    this.schemeNameRow = schemeNameRow;
    this.solidButtonsLayout = solidButtonsLayout;
    this.transferActivityDetailsCard = transferActivityDetailsCard;
    this.viewGifConfirm = viewGifConfirm;
  }

  /**
   * Returns the view that inflate attaches to a parent, or that a caller sets as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent-derived layout params are generated for the root. The
   * caller attaches the returned root later.
   */
  @NonNull
  public static ActivityTransferActivityDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferActivityDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false. The parent then only supplies layout params, and
    // inflate returns the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_transfer_activity_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required child makes bind throw here, after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * The given view must be the layout's RelativeLayout root, or the casts throw
   * ClassCastException. Children are found with ViewBindings.findChildViewById, which searches
   * below rootView, not rootView itself.
   */
  @NonNull
  public static ActivityTransferActivityDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The labeled block is left by break as soon as a lookup returns null. Only the return at the
    // end exits normally, so falling out of the block always means some view was missing.
    missingId: {
      // id is updated before every lookup, so at a break it still holds the ID that failed, and
      // the code after the block reports it.
      id = R.id.accountNameRow;
      CustomDetailRow accountNameRow = ViewBindings.findChildViewById(rootView, id);
      if (accountNameRow == null) {
        break missingId;
      }

      // Never fails as a lookup, but throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout activityDetailsLayout = (RelativeLayout) rootView;

      id = R.id.billsplitContactsWrapper;
      TableLayout billsplitContactsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (billsplitContactsWrapper == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.info_card_call_merchant;
      CardView infoCardCallMerchant = ViewBindings.findChildViewById(rootView, id);
      if (infoCardCallMerchant == null) {
        break missingId;
      }

      id = R.id.inhibitedToRemindSnackbar;
      AppCompatTextView inhibitedToRemindSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (inhibitedToRemindSnackbar == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      CustomScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.outlineButtonsLayout;
      // Found as a plain View because only its existence is checked here. Its typed children are
      // bound by the nested binding below.
      View outlineButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (outlineButtonsLayout == null) {
        break missingId;
      }
      // The nested binding's own bind runs right away, so its checks happen before the remaining
      // lookups in this method.
      TransferActivityDetailsOutlineButtonsBinding binding_outlineButtonsLayout = TransferActivityDetailsOutlineButtonsBinding.bind(outlineButtonsLayout);

      id = R.id.purchase_description;
      AppCompatTextView purchaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDescription == null) {
        break missingId;
      }

      id = R.id.remindSnackbar;
      AppCompatTextView remindSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (remindSnackbar == null) {
        break missingId;
      }

      id = R.id.rowCardDestination;
      CustomDetailRow rowCardDestination = ViewBindings.findChildViewById(rootView, id);
      if (rowCardDestination == null) {
        break missingId;
      }

      id = R.id.rowCardOrigin;
      CustomDetailRow rowCardOrigin = ViewBindings.findChildViewById(rootView, id);
      if (rowCardOrigin == null) {
        break missingId;
      }

      id = R.id.rowDateExpiration;
      CustomDetailRow rowDateExpiration = ViewBindings.findChildViewById(rootView, id);
      if (rowDateExpiration == null) {
        break missingId;
      }

      id = R.id.rowDateOperation;
      CustomDetailRow rowDateOperation = ViewBindings.findChildViewById(rootView, id);
      if (rowDateOperation == null) {
        break missingId;
      }

      id = R.id.rowDateQRCodeRead;
      CustomDetailRow rowDateQRCodeRead = ViewBindings.findChildViewById(rootView, id);
      if (rowDateQRCodeRead == null) {
        break missingId;
      }

      id = R.id.rowDateStatus;
      CustomDetailRow rowDateStatus = ViewBindings.findChildViewById(rootView, id);
      if (rowDateStatus == null) {
        break missingId;
      }

      id = R.id.rowFee;
      CustomDetailRow rowFee = ViewBindings.findChildViewById(rootView, id);
      if (rowFee == null) {
        break missingId;
      }

      id = R.id.rowWallet;
      CustomDetailRow rowWallet = ViewBindings.findChildViewById(rootView, id);
      if (rowWallet == null) {
        break missingId;
      }

      id = R.id.scheme_name_row;
      CustomDetailRow schemeNameRow = ViewBindings.findChildViewById(rootView, id);
      if (schemeNameRow == null) {
        break missingId;
      }

      id = R.id.solidButtonsLayout;
      View solidButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (solidButtonsLayout == null) {
        break missingId;
      }
      // Same two-step pattern as the outline buttons: find the included view, then bind it with
      // its own class.
      TransferActivityDetailsSolidButtonsBinding binding_solidButtonsLayout = TransferActivityDetailsSolidButtonsBinding.bind(solidButtonsLayout);

      id = R.id.transferActivityDetailsCard;
      View transferActivityDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (transferActivityDetailsCard == null) {
        break missingId;
      }
      TransferActivityDetailsCardBinding binding_transferActivityDetailsCard = TransferActivityDetailsCardBinding.bind(transferActivityDetailsCard);

      id = R.id.viewGifConfirm;
      ConfirmGifView viewGifConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewGifConfirm == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast again for the
      // root field, so it and activityDetailsLayout are the same object.
      return new ActivityTransferActivityDetailBinding((RelativeLayout) rootView, accountNameRow,
          activityDetailsLayout, billsplitContactsWrapper, bottomContainer, imageView3,
          infoCardCallMerchant, inhibitedToRemindSnackbar, layoutDetails, mainScrollView,
          binding_outlineButtonsLayout, purchaseDescription, remindSnackbar, rowCardDestination,
          rowCardOrigin, rowDateExpiration, rowDateOperation, rowDateQRCodeRead, rowDateStatus,
          rowFee, rowWallet, schemeNameRow, binding_solidButtonsLayout, binding_transferActivityDetailsCard,
          viewGifConfirm);
    }
    // Example: if rowFee is absent, id still equals R.id.rowFee. getResourceName gives its
    // package:id/rowFee form, the message ends with that, and the lookups after rowFee never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
