/*
 * Maps a ConstraintLayout-rooted view tree onto typed final fields, one per required child, plus a
 * nested binding for an included section. The inflate overloads create the tree and pass it to
 * bind. bind performs 32 ID lookups in a fixed order, hands the included section to
 * TransferActivityDetailsSolidButtonsBinding.bind, and only then calls the constructor. The first
 * lookup that returns null ends binding with an exception naming that resource, so bind returns an
 * instance only when every field was found. No field is reassigned after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorV;
import pt.sibs.android.mbway.mobileui.components.IconButton;
import pt.sibs.android.mbway.mobileui.components.TimeCountdown;

public final class ActivityPaymentDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout acceleratorButtonsContainer;

  /**
   * Same object as rootView; bind fills both from the cast root.
   */
  @NonNull
  public final ConstraintLayout activityPaymentDetailsRoot;

  @NonNull
  public final AppCompatTextView acvBrand;

  @NonNull
  public final AppCompatTextView acvLabel;

  @NonNull
  public final LinearLayout amountArea;

  @NonNull
  public final IconButton buttonBillSplit;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final IconButton buttonReceipt;

  @NonNull
  public final IconButton buttonRequestMoney;

  @NonNull
  public final TimeCountdown countDown;

  @NonNull
  public final ConstraintLayout countDownPanel;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final CustomSeparatorH donationsToArea;

  @NonNull
  public final RelativeLayout entityArea;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final AppCompatImageView operationIcon;

  @NonNull
  public final AppCompatTextView paymentAmount;

  @NonNull
  public final CardView paymentHeader;

  @NonNull
  public final AppCompatTextView productBrand;

  @NonNull
  public final CustomDetailRow rowCardPaid;

  @NonNull
  public final CustomDetailRow rowCardPay;

  @NonNull
  public final RecyclerView rvPaymentStatus;

  @NonNull
  public final CustomScrollView scrollPaymentDetails;

  @NonNull
  public final CustomSeparatorV separatorAccelerator;

  @NonNull
  public final CustomSeparatorV separatorAccelerator2;

  /**
   * This is a binding object, not a View. It holds the result of binding the view found under the
   * solidButtonsLayout ID.
   */
  @NonNull
  public final TransferActivityDetailsSolidButtonsBinding solidButtonsLayout;

  @NonNull
  public final ConstraintLayout statusArea;

  @NonNull
  public final AppCompatTextView statusBadge;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final LinearLayout whiteScreen;

  /**
   * Assigns all 34 arguments without validation. Argument order must match the parameter list
   * exactly. Many neighbouring parameters share a type (AppCompatTextView, LinearLayout,
   * IconButton), so a swapped pair would still compile and silently wire the wrong view to a
   * field.
   */
  public ActivityPaymentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout acceleratorButtonsContainer,
      @NonNull ConstraintLayout activityPaymentDetailsRoot, @NonNull AppCompatTextView acvBrand,
      @NonNull AppCompatTextView acvLabel, @NonNull LinearLayout amountArea,
      @NonNull IconButton buttonBillSplit, @NonNull LinearLayout buttonContainer,
      @NonNull IconButton buttonReceipt, @NonNull IconButton buttonRequestMoney,
      @NonNull TimeCountdown countDown, @NonNull ConstraintLayout countDownPanel,
      @NonNull AppCompatTextView description, @NonNull CustomSeparatorH donationsToArea,
      @NonNull RelativeLayout entityArea, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutDetails, @NonNull AppCompatImageView operationIcon,
      @NonNull AppCompatTextView paymentAmount, @NonNull CardView paymentHeader,
      @NonNull AppCompatTextView productBrand, @NonNull CustomDetailRow rowCardPaid,
      @NonNull CustomDetailRow rowCardPay, @NonNull RecyclerView rvPaymentStatus,
      @NonNull CustomScrollView scrollPaymentDetails,
      @NonNull CustomSeparatorV separatorAccelerator,
      @NonNull CustomSeparatorV separatorAccelerator2,
      @NonNull TransferActivityDetailsSolidButtonsBinding solidButtonsLayout,
      @NonNull ConstraintLayout statusArea, @NonNull AppCompatTextView statusBadge,
      @NonNull AppCompatTextView textContent, @NonNull LinearLayout whiteScreen) {
    this.rootView = rootView;
    this.acceleratorButtonsContainer = acceleratorButtonsContainer;
    this.activityPaymentDetailsRoot = activityPaymentDetailsRoot;
    this.acvBrand = acvBrand;
    this.acvLabel = acvLabel;
    this.amountArea = amountArea;
    this.buttonBillSplit = buttonBillSplit;
    this.buttonContainer = buttonContainer;
    this.buttonReceipt = buttonReceipt;
    this.buttonRequestMoney = buttonRequestMoney;
    this.countDown = countDown;
    this.countDownPanel = countDownPanel;
    this.description = description;
    this.donationsToArea = donationsToArea;
    this.entityArea = entityArea;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.layoutBottom = layoutBottom;
    this.layoutDetails = layoutDetails;
    this.operationIcon = operationIcon;
    this.paymentAmount = paymentAmount;
    this.paymentHeader = paymentHeader;
    this.productBrand = productBrand;
    this.rowCardPaid = rowCardPaid;
    this.rowCardPay = rowCardPay;
    this.rvPaymentStatus = rvPaymentStatus;
    this.scrollPaymentDetails = scrollPaymentDetails;
    this.separatorAccelerator = separatorAccelerator;
    this.separatorAccelerator2 = separatorAccelerator2;
    this.solidButtonsLayout = solidButtonsLayout;
    this.statusArea = statusArea;
    this.statusBadge = statusBadge;
    this.textContent = textContent;
    this.whiteScreen = whiteScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the bound tree, the same object held in activityPaymentDetailsRoot.
    return rootView;
  }

  @NonNull
  public static ActivityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When a parent is supplied, the inflater still uses it to
    // produce layout parameters; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_payment_details, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call, so callers that ask to attach
      // must pass a parent.
      parent.addView(root);
    }
    // Binding runs after the optional addView. A missing child therefore throws after the root has
    // already been attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Each lookup writes id before searching, so when a null result breaks out of this labelled
    // block, the code after it reports exactly that view. Reaching the end returns instead and
    // skips the throw. Order only decides which problem is reported: with both description and
    // whiteScreen missing, description is checked first and is the one named.
    missingId: {
      id = R.ViewIds.acceleratorButtonsContainer;
      LinearLayout acceleratorButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceleratorButtonsContainer == null) {
        break missingId;
      }

      // Cast rather than looked up, so the root must itself be a ConstraintLayout. Otherwise
      // ClassCastException is thrown before any later lookup runs.
      ConstraintLayout activityPaymentDetailsRoot = (ConstraintLayout) rootView;

      id = R.ViewIds.acvBrand;
      AppCompatTextView acvBrand = ViewBindings.findChildViewById(rootView, id);
      if (acvBrand == null) {
        break missingId;
      }

      id = R.ViewIds.acvLabel;
      AppCompatTextView acvLabel = ViewBindings.findChildViewById(rootView, id);
      if (acvLabel == null) {
        break missingId;
      }

      id = R.ViewIds.amountArea;
      LinearLayout amountArea = ViewBindings.findChildViewById(rootView, id);
      if (amountArea == null) {
        break missingId;
      }

      id = R.ViewIds.buttonBillSplit;
      IconButton buttonBillSplit = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillSplit == null) {
        break missingId;
      }

      id = R.ViewIds.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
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

      // Several IDs use underscore names (count_down, count_down_panel, rv_payment_status,
      // status_area) while their fields use camel case. Searching for a field's name will not find
      // its ID reference, and vice versa.
      id = R.ViewIds.count_down;
      TimeCountdown countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.ViewIds.count_down_panel;
      ConstraintLayout countDownPanel = ViewBindings.findChildViewById(rootView, id);
      if (countDownPanel == null) {
        break missingId;
      }

      id = R.ViewIds.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      // Guidelines are required like any other child. A tree lacking either one fails bind in the
      // same way.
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

      id = R.ViewIds.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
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

      id = R.ViewIds.rowCardPaid;
      CustomDetailRow rowCardPaid = ViewBindings.findChildViewById(rootView, id);
      if (rowCardPaid == null) {
        break missingId;
      }

      id = R.ViewIds.rowCardPay;
      CustomDetailRow rowCardPay = ViewBindings.findChildViewById(rootView, id);
      if (rowCardPay == null) {
        break missingId;
      }

      // Only the RecyclerView's presence is checked here; no adapter or layout manager is set, so
      // configuring it is left to the caller.
      id = R.ViewIds.rv_payment_status;
      RecyclerView rvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentStatus == null) {
        break missingId;
      }

      id = R.ViewIds.scrollPaymentDetails;
      CustomScrollView scrollPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollPaymentDetails == null) {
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

      id = R.ViewIds.solidButtonsLayout;
      // Fetched as a plain View and checked only for presence. Its children are handled by the
      // nested bind on the next line.
      View solidButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (solidButtonsLayout == null) {
        break missingId;
      }
      // Whatever the nested bind does about views missing inside the included layout happens in
      // that call, outside this block's id tracking.
      TransferActivityDetailsSolidButtonsBinding binding_solidButtonsLayout = TransferActivityDetailsSolidButtonsBinding.bind(solidButtonsLayout);

      id = R.ViewIds.status_area;
      ConstraintLayout statusArea = ViewBindings.findChildViewById(rootView, id);
      if (statusArea == null) {
        break missingId;
      }

      id = R.ViewIds.statusBadge;
      AppCompatTextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.ViewIds.textContent;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.ViewIds.whiteScreen;
      LinearLayout whiteScreen = ViewBindings.findChildViewById(rootView, id);
      if (whiteScreen == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as activityPaymentDetailsRoot. The nested
      // binding is passed in place of the raw view found under solidButtonsLayout.
      return new ActivityPaymentDetailsBinding((ConstraintLayout) rootView,
          acceleratorButtonsContainer, activityPaymentDetailsRoot, acvBrand, acvLabel, amountArea,
          buttonBillSplit, buttonContainer, buttonReceipt, buttonRequestMoney, countDown,
          countDownPanel, description, donationsToArea, entityArea, guidelineLeft, guidelineRight,
          layoutBottom, layoutDetails, operationIcon, paymentAmount, paymentHeader, productBrand,
          rowCardPaid, rowCardPay, rvPaymentStatus, scrollPaymentDetails, separatorAccelerator,
          separatorAccelerator2, binding_solidButtonsLayout, statusArea, statusBadge, textContent,
          whiteScreen);
    }
    // Reached only through a break. id holds the first ID whose lookup returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for any missing required view, whichever view it was; the
    // message is the only thing that tells them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
