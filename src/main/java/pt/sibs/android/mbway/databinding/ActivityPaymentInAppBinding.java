package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

/**
 * ActivityPaymentInAppBinding - View binding class for the In-App Payment layout.
 *
 * This class provides direct access to layout view components without needing findViewById calls.
 */
public final class ActivityPaymentInAppBinding implements ViewBinding {
  /**
   * The root layout view (RelativeLayout) containing the entire In-App Payment layout
   */
  public final RelativeLayout rootView;

  /**
   * The activity's root container view
   */
  public final RelativeLayout activityPaymentInAppRoot;

  /**
   * Container for the amount area
   */
  public final LinearLayout amountArea;

  /**
   * Container for the bottom area
   */
  public final LinearLayout bottomContainer;

  /**
   * Description text view
   */
  public final AppCompatTextView description;

  /**
   * Custom separator for the donations area
   */
  public final CustomSeparatorH donationsToArea;

  /**
   * Container for the entity area
   */
  public final RelativeLayout entityArea;

  /**
   * The left guideline of the layout
   */
  public final Guideline guidelineLeft;

  /**
   * The right guideline of the layout
   */
  public final Guideline guidelineRight;

  /**
   * Image view displaying the icon of the operation
   */
  public final AppCompatImageView operationIcon;

  /**
   * The payment amount text view
   */
  public final AppCompatTextView paymentAmount;

  /**
   * Card view containing the payment header
   */
  public final CardView paymentHeader;

  /**
   * The product brand text view
   */
  public final AppCompatTextView productBrand;

  /**
   * Custom detail row for the card
   */
  public final CustomDetailRow rowCard;

  /**
   * Custom detail row for the expiration date
   */
  public final CustomDetailRow rowDateExpiration;

  /**
   * Custom detail row for the fee
   */
  public final CustomDetailRow rowFee;

  /**
   * Binding of the included solid buttons layout
   */
  public final TransferActivityDetailsSolidButtonsBinding solidButtonsLayout;

  /**
   * Constructor for ActivityPaymentInAppBinding.
   *
   * @param rootView The root RelativeLayout view containing all layout elements
   * @param activityPaymentInAppRoot The root container view reference
   * @param amountArea Container for the amount area
   * @param bottomContainer Container for the bottom area
   * @param description Description text view
   * @param donationsToArea Custom separator for the donations area
   * @param entityArea Container for the entity area
   * @param guidelineLeft Left guideline
   * @param guidelineRight Right guideline
   * @param operationIcon ImageView displaying the operation icon
   * @param paymentAmount TextView displaying the payment amount
   * @param paymentHeader CardView containing the payment header
   * @param productBrand TextView displaying the product brand
   * @param rowCard Custom row for the card
   * @param rowDateExpiration Custom row for the expiration date
   * @param rowFee Custom row for the fee
   * @param solidButtonsLayout Binding for the included solid buttons layout
   */
  public ActivityPaymentInAppBinding(RelativeLayout rootView,
       RelativeLayout activityPaymentInAppRoot, LinearLayout amountArea,
       LinearLayout bottomContainer, AppCompatTextView description,
       CustomSeparatorH donationsToArea, RelativeLayout entityArea,
       Guideline guidelineLeft, Guideline guidelineRight,
       AppCompatImageView operationIcon, AppCompatTextView paymentAmount,
       CardView paymentHeader, AppCompatTextView productBrand,
       CustomDetailRow rowCard, CustomDetailRow rowDateExpiration,
       CustomDetailRow rowFee,
       TransferActivityDetailsSolidButtonsBinding solidButtonsLayout) {
    // The constructor stores each reference as given and checks none of them. bind() is the path
    // that guarantees every field is non-null.
    this.rootView = rootView;
    this.activityPaymentInAppRoot = activityPaymentInAppRoot;
    this.amountArea = amountArea;
    this.bottomContainer = bottomContainer;
    this.description = description;
    this.donationsToArea = donationsToArea;
    this.entityArea = entityArea;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.operationIcon = operationIcon;
    this.paymentAmount = paymentAmount;
    this.paymentHeader = paymentHeader;
    this.productBrand = productBrand;
    this.rowCard = rowCard;
    this.rowDateExpiration = rowDateExpiration;
    this.rowFee = rowFee;
    this.solidButtonsLayout = solidButtonsLayout;
  }

  /**
   * Returns the root RelativeLayout view of the layout.
   *
   * @return The RelativeLayout container for the layout
   */
  @Override
  public RelativeLayout getRoot() {
    // When built through bind(), this is the same object as activityPaymentInAppRoot, because both
    // come from the same root view.
    return rootView;
  }

  /**
   * Inflates the view programmatically.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @return A new instance of ActivityPaymentInAppBinding with all view references initialized
   */
  public static ActivityPaymentInAppBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, no parent supplies LayoutParams, so the root's
    // own layout_* attributes are not applied until a parent adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the view programmatically with optional parent.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @param parent Optional parent view to attach the inflated layout to
   * @param attachToParent Whether to attach the inflated layout to the parent
   * @return A new instance of ActivityPaymentInAppBinding with all view references initialized
   */
  public static ActivityPaymentInAppBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // This always passes false and attaches by hand. Inflating with true would return the parent
    // rather than the inflated root, and bind() would then run on the wrong view.
    View root = inflater.inflate(R.layout.activity_payment_in_app, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // This throws if the inflated layout lacks any required ID, so a layout edit that drops or
    // renames a view fails here at inflation.
    return bind(root);
  }

  /**
   * Binds to an existing view hierarchy containing the In-App Payment layout.
   *
   * Finds and binds to all child views using their IDs.
   *
   * @param rootView The root view of the In-App Payment layout
   * @return A new instance of ActivityPaymentInAppBinding with bound view references
   * @throws NullPointerException if any required view with specific ID is not found
   */
  public static ActivityPaymentInAppBinding bind(View rootView) {
    // This holds the ID of the most recent lookup. After a break it names the view that was not
    // found, so it must be assigned before each lookup.
    int id;
    // Every break leaves this labeled block and skips the return, landing on the throw below. Only
    // a hierarchy containing all the required views reaches the constructor.
    missingId: {
      // The root itself serves as activityPaymentInAppRoot. If the root is not a RelativeLayout,
      // this cast throws ClassCastException before any lookup runs.
      RelativeLayout activityPaymentInAppRoot = (RelativeLayout) rootView;
      id = R.id.amountArea;
      // The lookup searches below rootView, and the result is typed by the local variable. A view
      // with this ID but a different class fails with ClassCastException, not with the
      // missing-view error.
      LinearLayout amountArea = ViewBindings.findChildViewById(rootView, id);
      if (amountArea == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.donationsToArea;
      CustomSeparatorH donationsToArea = ViewBindings.findChildViewById(rootView, id);
      if (donationsToArea == null) {
        break missingId;
      }

      id = R.id.entityArea;
      RelativeLayout entityArea = ViewBindings.findChildViewById(rootView, id);
      if (entityArea == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.operationIcon;
      AppCompatImageView operationIcon = ViewBindings.findChildViewById(rootView, id);
      if (operationIcon == null) {
        break missingId;
      }

      id = R.id.paymentAmount;
      AppCompatTextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.paymentHeader;
      CardView paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }

      id = R.id.productBrand;
      AppCompatTextView productBrand = ViewBindings.findChildViewById(rootView, id);
      if (productBrand == null) {
        break missingId;
      }

      id = R.id.rowCard;
      CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCard == null) {
        break missingId;
      }

      id = R.id.rowDateExpiration;
      CustomDetailRow rowDateExpiration = ViewBindings.findChildViewById(rootView, id);
      if (rowDateExpiration == null) {
        break missingId;
      }

      id = R.id.rowFee;
      CustomDetailRow rowFee = ViewBindings.findChildViewById(rootView, id);
      if (rowFee == null) {
        break missingId;
      }

      id = R.id.solidButtonsLayout;
      // The included layout is found as a plain View, and its own binding class then resolves the
      // views inside it.
      View solidButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (solidButtonsLayout == null) {
        break missingId;
      }
      // This can throw its own NullPointerException naming a view missing inside the included
      // layout, even though the include itself was found.
      TransferActivityDetailsSolidButtonsBinding binding_solidButtonsLayout = TransferActivityDetailsSolidButtonsBinding.bind(solidButtonsLayout);

      // rootView is cast a second time here. It is the same object already held as
      // activityPaymentInAppRoot.
      return new ActivityPaymentInAppBinding((RelativeLayout) rootView, activityPaymentInAppRoot,
          amountArea, bottomContainer, description, donationsToArea, entityArea, guidelineLeft,
          guidelineRight, operationIcon, paymentAmount, paymentHeader, productBrand, rowCard,
          rowDateExpiration, rowFee, binding_solidButtonsLayout);
    }
    // getResourceName returns the "package:type/entry" form, for example
    // "pt.sibs.android.mbway:id/amountArea" when amountArea is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
