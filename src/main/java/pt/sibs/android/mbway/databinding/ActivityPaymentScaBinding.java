package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.TimeCountdown;

/**
 * ActivityPaymentScaBinding - View binding class for the Payment Strong Customer Authentication (SCA) layout.
 *
 * This class provides direct access to layout view components without needing findViewById calls.
 */
public final class ActivityPaymentScaBinding implements ViewBinding {
  /**
   * The root layout view (RelativeLayout) containing the entire SCA payment layout
   */
  public final RelativeLayout rootView;

  /**
   * Card view containing the authentication header
   */
  public final CardView authenticationHeader;

  /**
   * Container for the bottom area
   */
  public final LinearLayout bottomContainer;

  /**
   * Custom time countdown widget
   */
  public final TimeCountdown countDown;

  /**
   * Container for the countdown
   */
  public final ConstraintLayout countDownPanel;

  /**
   * TextView displaying the authentication description
   */
  public final AppCompatTextView descAuthentication;

  /**
   * Custom detail row for the description
   */
  public final CustomDetailRow descriptionExpand;

  /**
   * Image view displaying the security icon
   */
  public final AppCompatImageView imageSecurity;

  /**
   * Custom detail row displaying the amount
   */
  public final CustomDetailRow rowAmount;

  /**
   * Custom detail row displaying the merchant
   */
  public final CustomDetailRow rowMerchant;

  /**
   * Custom detail row displaying the status
   */
  public final CustomDetailRow rowStatus;

  /**
   * Custom detail row displaying the wallet
   */
  public final CustomDetailRow rowWallet;

  /**
   * The root container for the SCA screen
   */
  public final RelativeLayout scaActivityLayout;

  /**
   * Binding of the included solid buttons layout
   */
  public final TransferActivityDetailsSolidButtonsBinding solidButtonsLayout;

  /**
   * TextView displaying the status badge
   */
  public final AppCompatTextView statusBadge;

  /**
   * Content text view
   */
  public final AppCompatTextView textContent;

  /**
   * The title text for the SCA authentication screen
   */
  public final AppCompatTextView titleAuthentication;

  /**
   * Constructor for ActivityPaymentScaBinding.
   *
   * @param rootView The root RelativeLayout view containing all layout elements
   * @param authenticationHeader CardView containing the authentication header
   * @param bottomContainer Container for the bottom area
   * @param countDown TimeCountdown widget
   * @param countDownPanel ConstraintLayout containing the countdown
   * @param descAuthentication TextView displaying authentication description
   * @param descriptionExpand CustomDetailRow for the description
   * @param imageSecurity ImageView with security icon
   * @param rowAmount CustomDetailRow displaying the amount
   * @param rowMerchant CustomDetailRow displaying the merchant
   * @param rowStatus CustomDetailRow displaying the status
   * @param rowWallet CustomDetailRow displaying the wallet
   * @param scaActivityLayout Root container view reference
   * @param solidButtonsLayout Binding for the included solid buttons layout
   * @param statusBadge TextView displaying the status badge
   * @param textContent Content text view
   * @param titleAuthentication TextView with the title
   */
  public ActivityPaymentScaBinding(RelativeLayout rootView,
      CardView authenticationHeader, LinearLayout bottomContainer,
      TimeCountdown countDown, ConstraintLayout countDownPanel,
      AppCompatTextView descAuthentication,
      CustomDetailRow descriptionExpand, AppCompatImageView imageSecurity,
      CustomDetailRow rowAmount, CustomDetailRow rowMerchant,
      CustomDetailRow rowStatus, CustomDetailRow rowWallet,
      RelativeLayout scaActivityLayout,
      TransferActivityDetailsSolidButtonsBinding solidButtonsLayout,
      AppCompatTextView statusBadge, AppCompatTextView textContent,
      AppCompatTextView titleAuthentication) {
    // The constructor performs no checks. bind() is the only method here that guarantees all
    // seventeen fields are set.
    this.rootView = rootView;
    this.authenticationHeader = authenticationHeader;
    this.bottomContainer = bottomContainer;
    this.countDown = countDown;
    this.countDownPanel = countDownPanel;
    this.descAuthentication = descAuthentication;
    this.descriptionExpand = descriptionExpand;
    this.imageSecurity = imageSecurity;
    this.rowAmount = rowAmount;
    this.rowMerchant = rowMerchant;
    this.rowStatus = rowStatus;
    this.rowWallet = rowWallet;
    this.scaActivityLayout = scaActivityLayout;
    this.solidButtonsLayout = solidButtonsLayout;
    this.statusBadge = statusBadge;
    this.textContent = textContent;
    this.titleAuthentication = titleAuthentication;
  }

  /**
   * Returns the root RelativeLayout view of the layout.
   *
   * @return The RelativeLayout container for the SCA payment layout
   */
  @Override
  public RelativeLayout getRoot() {
    // After bind(), this and scaActivityLayout are the same object.
    return rootView;
  }

  /**
   * Inflates the view programmatically.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @return A new instance of ActivityPaymentScaBinding with all view references initialized
   */
  public static ActivityPaymentScaBinding inflate(LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_* attributes unapplied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the view programmatically with optional parent.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @param parent Optional parent view to attach the inflated layout to
   * @param attachToParent Whether to attach the inflated layout to the parent
   * @return A new instance of ActivityPaymentScaBinding with all view references initialized
   */
  public static ActivityPaymentScaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the SCA root. Inflating with
    // true would return the parent and hand the wrong view to bind().
    View root = inflater.inflate(R.layout.activity_payment_sca, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an existing view hierarchy containing the Payment SCA layout.
   *
   * Finds and binds to all child views using their IDs.
   *
   * @param rootView The root view of the SCA payment layout
   * @return A new instance of ActivityPaymentScaBinding with bound view references
   * @throws NullPointerException if any required view with specific ID is not found
   */
  public static ActivityPaymentScaBinding bind(View rootView) {
    // This tracks the ID being looked up. When several views are missing, only the first in this
    // order is reported.
    int id;
    // A break jumps out of this block to the throw, so the constructor runs only after every
    // lookup has succeeded.
    missingId: {
      id = R.id.authenticationHeader;
      // No cast of the root precedes this lookup. A root of the wrong class is only caught further
      // down, after these lookups.
      CardView authenticationHeader = ViewBindings.findChildViewById(rootView, id);
      if (authenticationHeader == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The snake-case ID count_down maps to the field countDown, and likewise count_down_panel to
      // countDownPanel and image_security to imageSecurity.
      id = R.id.count_down;
      TimeCountdown countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.count_down_panel;
      ConstraintLayout countDownPanel = ViewBindings.findChildViewById(rootView, id);
      if (countDownPanel == null) {
        break missingId;
      }

      id = R.id.descAuthentication;
      AppCompatTextView descAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (descAuthentication == null) {
        break missingId;
      }

      id = R.id.descriptionExpand;
      CustomDetailRow descriptionExpand = ViewBindings.findChildViewById(rootView, id);
      if (descriptionExpand == null) {
        break missingId;
      }

      id = R.id.image_security;
      AppCompatImageView imageSecurity = ViewBindings.findChildViewById(rootView, id);
      if (imageSecurity == null) {
        break missingId;
      }

      id = R.id.rowAmount;
      CustomDetailRow rowAmount = ViewBindings.findChildViewById(rootView, id);
      if (rowAmount == null) {
        break missingId;
      }

      id = R.id.rowMerchant;
      CustomDetailRow rowMerchant = ViewBindings.findChildViewById(rootView, id);
      if (rowMerchant == null) {
        break missingId;
      }

      id = R.id.rowStatus;
      CustomDetailRow rowStatus = ViewBindings.findChildViewById(rootView, id);
      if (rowStatus == null) {
        break missingId;
      }

      id = R.id.rowWallet;
      CustomDetailRow rowWallet = ViewBindings.findChildViewById(rootView, id);
      if (rowWallet == null) {
        break missingId;
      }

      // The root is reused as scaActivityLayout. This cast is the first point where a
      // non-RelativeLayout root fails, with ClassCastException.
      RelativeLayout scaActivityLayout = (RelativeLayout) rootView;
      id = R.id.solidButtonsLayout;
      // The included layout is found as a plain View, then its own binding class binds the views
      // inside it.
      View solidButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (solidButtonsLayout == null) {
        break missingId;
      }
      // This can throw a NullPointerException from the included layout's binding before
      // statusBadge, textContent and titleAuthentication are checked.
      TransferActivityDetailsSolidButtonsBinding binding_solidButtonsLayout = TransferActivityDetailsSolidButtonsBinding.bind(solidButtonsLayout);

      id = R.id.statusBadge;
      AppCompatTextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.textContent;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.titleAuthentication;
      AppCompatTextView titleAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (titleAuthentication == null) {
        break missingId;
      }

      // The constructor receives rootView and scaActivityLayout as the same object, and the
      // argument order must follow the constructor's parameter order.
      return new ActivityPaymentScaBinding((RelativeLayout) rootView, authenticationHeader,
          bottomContainer, countDown, countDownPanel, descAuthentication, descriptionExpand,
          imageSecurity, rowAmount, rowMerchant, rowStatus, rowWallet, scaActivityLayout,
          binding_solidButtonsLayout, statusBadge, textContent, titleAuthentication);
    }
    // The message names the resource, for example "pt.sibs.android.mbway:id/statusBadge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
