/*
 * Inflates one layout resource and resolves a fixed set of its descendant views by id into final
 * fields, so callers can reach each view without repeated lookups. Both inflate overloads lead
 * into bind, which checks every required view in a set order. It then either builds the binding or
 * throws a NullPointerException naming the first id it could not find. The constructor only stores
 * references, and nothing here changes the views themselves. getRoot hands back the inflated root,
 * the same object also held in the rootView field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorV;
import pt.sibs.android.mbway.mobileui.components.IconButton;

/**
 * Every field is final and set once by the constructor, so a binding is a fixed snapshot of the
 * views present at bind time. If views are later swapped out of the hierarchy, the fields still
 * point at the old instances.
 */
public final class ActivityStaticQrcodeDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind stores the very same RelativeLayout
   * here and in rootView, so the two fields are identical for any binding built through bind.
   */
  @NonNull
  public final RelativeLayout rootView_;

  /**
   * Looked up first in bind, so if it is absent the error message names this id even when other
   * views are also missing.
   */
  @NonNull
  public final LinearLayout acceleratorButtonsContainer;

  @NonNull
  public final LinearLayout amountArea;

  @NonNull
  public final TextView billingTitle;

  @NonNull
  public final IconButton buttonBillSplit;

  @NonNull
  public final IconButton buttonReceipt;

  @NonNull
  public final IconButton buttonRequestMoney;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final RelativeLayout entityArea;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final AppCompatImageView operationIcon;

  @NonNull
  public final AppCompatTextView paymentAmount;

  @NonNull
  public final CustomSeparatorH paymentForArea;

  @NonNull
  public final CardView paymentHeader;

  @NonNull
  public final AppCompatTextView productBrand;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final TextView purchaseSummaryTitle;

  @NonNull
  public final TextView receiverTitle;

  /**
   * Same object as rootView_ when created by bind. It is the cast root itself, not a looked-up
   * child, so it never triggers the missing-view error.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomDetailRow rowBillingAddress;

  @NonNull
  public final CustomDetailRow rowBillingEmail;

  @NonNull
  public final CustomDetailRow rowCard;

  @NonNull
  public final CustomDetailRow rowEmail;

  @NonNull
  public final CustomDetailRow rowMerchantContact;

  @NonNull
  public final CustomDetailRow rowMerchantName;

  @NonNull
  public final CustomDetailRow rowName;

  @NonNull
  public final CustomDetailRow rowNif;

  @NonNull
  public final CustomDetailRow rowNifName;

  @NonNull
  public final CustomDetailRow rowPhoneNumber;

  @NonNull
  public final CustomDetailRow rowProductPrice;

  @NonNull
  public final CustomDetailRow rowQuantity;

  @NonNull
  public final CustomDetailRow rowReferenceDate;

  @NonNull
  public final CustomDetailRow rowShippingAddress;

  @NonNull
  public final CustomDetailRow rowShippingFee;

  @NonNull
  public final CustomDetailRow rowStatusDate;

  @NonNull
  public final CustomDetailRow rowTotalAmount;

  @NonNull
  public final CustomDetailRow rowWalletName;

  @NonNull
  public final CustomScrollView scrollStaticQrCodeDetails;

  @NonNull
  public final CustomSeparatorV separatorAccelerator;

  @NonNull
  public final CustomSeparatorV separatorAccelerator2;

  @NonNull
  public final TextView shippingAddressTitle;

  @NonNull
  public final AppCompatTextView showProofCode;

  @NonNull
  public final AppCompatTextView statusBadge;

  @NonNull
  public final AppCompatTextView tvReturnMoreDetailText;

  /**
   * Declared as plain View, so bind accepts any view class under this id without a cast failure.
   */
  @NonNull
  public final View whiteScreen;

  public ActivityStaticQrcodeDetailsBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout acceleratorButtonsContainer, @NonNull LinearLayout amountArea,
      @NonNull TextView billingTitle, @NonNull IconButton buttonBillSplit,
      @NonNull IconButton buttonReceipt, @NonNull IconButton buttonRequestMoney,
      @NonNull TextView contactTitle, @NonNull RelativeLayout entityArea,
      @NonNull LinearLayout layoutDetails, @NonNull AppCompatImageView operationIcon,
      @NonNull AppCompatTextView paymentAmount, @NonNull CustomSeparatorH paymentForArea,
      @NonNull CardView paymentHeader, @NonNull AppCompatTextView productBrand,
      @NonNull AppCompatTextView productName, @NonNull TextView purchaseSummaryTitle,
      @NonNull TextView receiverTitle, @NonNull RelativeLayout rootView,
      @NonNull CustomDetailRow rowBillingAddress, @NonNull CustomDetailRow rowBillingEmail,
      @NonNull CustomDetailRow rowCard, @NonNull CustomDetailRow rowEmail,
      @NonNull CustomDetailRow rowMerchantContact, @NonNull CustomDetailRow rowMerchantName,
      @NonNull CustomDetailRow rowName, @NonNull CustomDetailRow rowNif,
      @NonNull CustomDetailRow rowNifName, @NonNull CustomDetailRow rowPhoneNumber,
      @NonNull CustomDetailRow rowProductPrice, @NonNull CustomDetailRow rowQuantity,
      @NonNull CustomDetailRow rowReferenceDate, @NonNull CustomDetailRow rowShippingAddress,
      @NonNull CustomDetailRow rowShippingFee, @NonNull CustomDetailRow rowStatusDate,
      @NonNull CustomDetailRow rowTotalAmount, @NonNull CustomDetailRow rowWalletName,
      @NonNull CustomScrollView scrollStaticQrCodeDetails,
      @NonNull CustomSeparatorV separatorAccelerator,
      @NonNull CustomSeparatorV separatorAccelerator2, @NonNull TextView shippingAddressTitle,
      @NonNull AppCompatTextView showProofCode, @NonNull AppCompatTextView statusBadge,
      @NonNull AppCompatTextView tvReturnMoreDetailText, @NonNull View whiteScreen) {
    this.rootView_ = rootView_;
    this.acceleratorButtonsContainer = acceleratorButtonsContainer;
    this.amountArea = amountArea;
    this.billingTitle = billingTitle;
    this.buttonBillSplit = buttonBillSplit;
    this.buttonReceipt = buttonReceipt;
    this.buttonRequestMoney = buttonRequestMoney;
    this.contactTitle = contactTitle;
    this.entityArea = entityArea;
    this.layoutDetails = layoutDetails;
    this.operationIcon = operationIcon;
    this.paymentAmount = paymentAmount;
    this.paymentForArea = paymentForArea;
    this.paymentHeader = paymentHeader;
    this.productBrand = productBrand;
    this.productName = productName;
    this.purchaseSummaryTitle = purchaseSummaryTitle;
    this.receiverTitle = receiverTitle;
    this.rootView = rootView;
    this.rowBillingAddress = rowBillingAddress;
    this.rowBillingEmail = rowBillingEmail;
    this.rowCard = rowCard;
    this.rowEmail = rowEmail;
    this.rowMerchantContact = rowMerchantContact;
    this.rowMerchantName = rowMerchantName;
    this.rowName = rowName;
    this.rowNif = rowNif;
    this.rowNifName = rowNifName;
    this.rowPhoneNumber = rowPhoneNumber;
    this.rowProductPrice = rowProductPrice;
    this.rowQuantity = rowQuantity;
    this.rowReferenceDate = rowReferenceDate;
    this.rowShippingAddress = rowShippingAddress;
    this.rowShippingFee = rowShippingFee;
    this.rowStatusDate = rowStatusDate;
    this.rowTotalAmount = rowTotalAmount;
    this.rowWalletName = rowWalletName;
    this.scrollStaticQrCodeDetails = scrollStaticQrCodeDetails;
    this.separatorAccelerator = separatorAccelerator;
    this.separatorAccelerator2 = separatorAccelerator2;
    this.shippingAddressTitle = shippingAddressTitle;
    this.showProofCode = showProofCode;
    this.statusBadge = statusBadge;
    this.tvReturnMoreDetailText = tvReturnMoreDetailText;
    this.whiteScreen = whiteScreen;
  }

  /**
   * Satisfies the ViewBinding contract by returning rootView_, which is the view the inflater
   * produced, not any parent that was passed to inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and without attaching. Layout parameters declared on the resource's
   * top element therefore have no parent to resolve against, and the caller must attach the
   * returned root itself.
   */
  @NonNull
  public static ActivityStaticQrcodeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching needs a non-null parent: passing attachToParent as true with a null parent reaches
   * parent.addView and throws a NullPointerException.
   */
  @NonNull
  public static ActivityStaticQrcodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false even when the caller asks to attach, because
    // LayoutInflater.inflate returns the parent instead of the new view when it attaches.
    // Inflating detached keeps root as the layout's own top view for bind, while parent, when
    // given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_static_qrcode_details, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If bind then throws for a missing view, the inflated
      // tree has already been added to parent.
      parent.addView(root);
    }
    // All lookups happen in bind, so both inflate paths fail in the same way on a layout that
    // lacks a required view.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one just inflated by this class. The view passed in must be a
   * RelativeLayout and must contain every required id somewhere beneath it.
   */
  @NonNull
  public static ActivityStaticQrcodeDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break from any check skips the rest of the block, including the return, and lands on the
    // error code after it; only a run in which all lookups succeed returns a binding. For example,
    // if acceleratorButtonsContainer and amountArea are found but billing_title is not, id holds
    // R.ViewIds.billing_title at the break and the message names that resource.
    missingId: {
      // id is reassigned before each lookup so that, at any break, it holds exactly the id whose
      // view was not found.
      id = R.ViewIds.acceleratorButtonsContainer;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. The result is cast to the
      // declared type, so a view of another class under this id raises ClassCastException rather
      // than the missing-view error.
      LinearLayout acceleratorButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceleratorButtonsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.amountArea;
      LinearLayout amountArea = ViewBindings.findChildViewById(rootView, id);
      if (amountArea == null) {
        break missingId;
      }

      id = R.ViewIds.billing_title;
      TextView billingTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingTitle == null) {
        break missingId;
      }

      id = R.ViewIds.buttonBillSplit;
      IconButton buttonBillSplit = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillSplit == null) {
        break missingId;
      }

      id = R.ViewIds.buttonReceipt;
      IconButton buttonReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceipt == null) {
        break missingId;
      }

      id = R.ViewIds.buttonRequestMoney;
      IconButton buttonRequestMoney = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestMoney == null) {
        break missingId;
      }

      id = R.ViewIds.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.ViewIds.entityArea;
      RelativeLayout entityArea = ViewBindings.findChildViewById(rootView, id);
      if (entityArea == null) {
        break missingId;
      }

      id = R.ViewIds.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.ViewIds.operationIcon;
      AppCompatImageView operationIcon = ViewBindings.findChildViewById(rootView, id);
      if (operationIcon == null) {
        break missingId;
      }

      id = R.ViewIds.paymentAmount;
      AppCompatTextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.ViewIds.paymentForArea;
      CustomSeparatorH paymentForArea = ViewBindings.findChildViewById(rootView, id);
      if (paymentForArea == null) {
        break missingId;
      }

      id = R.ViewIds.paymentHeader;
      CardView paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }

      id = R.ViewIds.productBrand;
      AppCompatTextView productBrand = ViewBindings.findChildViewById(rootView, id);
      if (productBrand == null) {
        break missingId;
      }

      id = R.ViewIds.productName;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.ViewIds.purchaseSummary_title;
      TextView purchaseSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSummaryTitle == null) {
        break missingId;
      }

      id = R.ViewIds.receiver_title;
      TextView receiverTitle = ViewBindings.findChildViewById(rootView, id);
      if (receiverTitle == null) {
        break missingId;
      }

      // The root is cast here, after the first group of lookups, so a layout missing one of the
      // earlier views reports that id before a wrong root type can raise ClassCastException. The
      // root is not looked up by id and so never counts as missing.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      // Later lookups still search from rootView; rootView2 is the same object under its
      // RelativeLayout type, so either reference would find the same children.
      id = R.ViewIds.rowBillingAddress;
      CustomDetailRow rowBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (rowBillingAddress == null) {
        break missingId;
      }

      id = R.ViewIds.rowBillingEmail;
      CustomDetailRow rowBillingEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowBillingEmail == null) {
        break missingId;
      }

      id = R.ViewIds.rowCard;
      CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCard == null) {
        break missingId;
      }

      id = R.ViewIds.rowEmail;
      CustomDetailRow rowEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowEmail == null) {
        break missingId;
      }

      id = R.ViewIds.rowMerchantContact;
      CustomDetailRow rowMerchantContact = ViewBindings.findChildViewById(rootView, id);
      if (rowMerchantContact == null) {
        break missingId;
      }

      id = R.ViewIds.rowMerchantName;
      CustomDetailRow rowMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (rowMerchantName == null) {
        break missingId;
      }

      id = R.ViewIds.rowName;
      CustomDetailRow rowName = ViewBindings.findChildViewById(rootView, id);
      if (rowName == null) {
        break missingId;
      }

      id = R.ViewIds.rowNif;
      CustomDetailRow rowNif = ViewBindings.findChildViewById(rootView, id);
      if (rowNif == null) {
        break missingId;
      }

      id = R.ViewIds.rowNifName;
      CustomDetailRow rowNifName = ViewBindings.findChildViewById(rootView, id);
      if (rowNifName == null) {
        break missingId;
      }

      id = R.ViewIds.rowPhoneNumber;
      CustomDetailRow rowPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rowPhoneNumber == null) {
        break missingId;
      }

      id = R.ViewIds.rowProductPrice;
      CustomDetailRow rowProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (rowProductPrice == null) {
        break missingId;
      }

      id = R.ViewIds.rowQuantity;
      CustomDetailRow rowQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rowQuantity == null) {
        break missingId;
      }

      id = R.ViewIds.rowReferenceDate;
      CustomDetailRow rowReferenceDate = ViewBindings.findChildViewById(rootView, id);
      if (rowReferenceDate == null) {
        break missingId;
      }

      id = R.ViewIds.rowShippingAddress;
      CustomDetailRow rowShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (rowShippingAddress == null) {
        break missingId;
      }

      id = R.ViewIds.rowShippingFee;
      CustomDetailRow rowShippingFee = ViewBindings.findChildViewById(rootView, id);
      if (rowShippingFee == null) {
        break missingId;
      }

      id = R.ViewIds.rowStatusDate;
      CustomDetailRow rowStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (rowStatusDate == null) {
        break missingId;
      }

      id = R.ViewIds.rowTotalAmount;
      CustomDetailRow rowTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (rowTotalAmount == null) {
        break missingId;
      }

      id = R.ViewIds.rowWalletName;
      CustomDetailRow rowWalletName = ViewBindings.findChildViewById(rootView, id);
      if (rowWalletName == null) {
        break missingId;
      }

      // Because each lookup searches the whole subtree below the root, views nested inside
      // containers such as this scroll view are found directly from rootView without first
      // resolving the container.
      id = R.ViewIds.scrollStaticQrCodeDetails;
      CustomScrollView scrollStaticQrCodeDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollStaticQrCodeDetails == null) {
        break missingId;
      }

      id = R.ViewIds.separatorAccelerator;
      CustomSeparatorV separatorAccelerator = ViewBindings.findChildViewById(rootView, id);
      if (separatorAccelerator == null) {
        break missingId;
      }

      id = R.ViewIds.separatorAccelerator2;
      CustomSeparatorV separatorAccelerator2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorAccelerator2 == null) {
        break missingId;
      }

      id = R.ViewIds.shipping_address_title;
      TextView shippingAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressTitle == null) {
        break missingId;
      }

      id = R.ViewIds.showProofCode;
      AppCompatTextView showProofCode = ViewBindings.findChildViewById(rootView, id);
      if (showProofCode == null) {
        break missingId;
      }

      id = R.ViewIds.statusBadge;
      AppCompatTextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.ViewIds.tv_return_more_detail_text;
      AppCompatTextView tvReturnMoreDetailText = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnMoreDetailText == null) {
        break missingId;
      }

      // Last required view; reaching the return below means every lookup in the block found a
      // view.
      id = R.ViewIds.whiteScreen;
      View whiteScreen = ViewBindings.findChildViewById(rootView, id);
      if (whiteScreen == null) {
        break missingId;
      }

      // rootView2 is passed twice, once for rootView_ and once for rootView, matching the two root
      // positions in the constructor's parameter list.
      return new ActivityStaticQrcodeDetailsBinding(rootView2,
          acceleratorButtonsContainer, amountArea, billingTitle, buttonBillSplit, buttonReceipt,
          buttonRequestMoney, contactTitle, entityArea, layoutDetails, operationIcon, paymentAmount,
          paymentForArea, paymentHeader, productBrand, productName, purchaseSummaryTitle,
          receiverTitle, rootView2, rowBillingAddress, rowBillingEmail, rowCard, rowEmail,
          rowMerchantContact, rowMerchantName, rowName, rowNif, rowNifName, rowPhoneNumber,
          rowProductPrice, rowQuantity, rowReferenceDate, rowShippingAddress, rowShippingFee,
          rowStatusDate, rowTotalAmount, rowWalletName, scrollStaticQrCodeDetails,
          separatorAccelerator, separatorAccelerator2, shippingAddressTitle, showProofCode,
          statusBadge, tvReturnMoreDetailText, whiteScreen);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in the form package:type/entry, so the message identifies the view by its layout id
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception instead of returning a partly filled binding,
    // so bind never returns a binding whose view fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
