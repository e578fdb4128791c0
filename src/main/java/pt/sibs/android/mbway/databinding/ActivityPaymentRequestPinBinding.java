package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView;
import pt.sibs.android.mbway.mobileui.components.KeyboardView;
import pt.sibs.android.mbway.mobileui.components.pinRequest.CustomPinRow;

/**
 * ActivityPaymentRequestPinBinding - View binding class for the Payment Request PIN layout.
 *
 * This class provides direct access to layout view components without needing findViewById calls.
 */
public final class ActivityPaymentRequestPinBinding implements ViewBinding {
  /**
   * The root layout view (ConstraintLayout) containing the entire PIN request layout
   */
  public final ConstraintLayout rootView;

  /**
   * The root container for the activity payment request PIN screen
   */
  public final ConstraintLayout activityPaymentRequestPinRoot;

  /**
   * Layout displaying the selected card information
   */
  public final LinearLayout layoutSelectedCard;

  /**
   * The amount text view
   */
  public final AppCompatTextView qrcodeRequestpinAmt;

  /**
   * Custom PIN row
   */
  public final CustomPinRow qrcodeRequestpinPin;

  /**
   * The title text view for the PIN request screen
   */
  public final AppCompatTextView qrcodeRequestpinTitle;

  /**
   * Image view displaying the card image
   */
  public final CustomCardImageView selectedCardImage;

  /**
   * Text view displaying the masked card number
   */
  public final AppCompatTextView selectedCardMaskedNumber;

  /**
   * Text view displaying the card title
   */
  public final AppCompatTextView selectedCardTitle;

  /**
   * First space element
   */
  public final Space space;

  /**
   * Second space element
   */
  public final Space space2;

  /**
   * Third space element
   */
  public final Space space3;

  /**
   * Custom keyboard view for entering the PIN digits
   */
  public final KeyboardView viewKeyboard;

  /**
   * Constructor for ActivityPaymentRequestPinBinding.
   *
   * @param rootView The root ConstraintLayout view containing all layout elements
   * @param activityPaymentRequestPinRoot The root activity container view
   * @param layoutSelectedCard LinearLayout containing the selected card information
   * @param qrcodeRequestpinAmt TextView displaying the amount
   * @param qrcodeRequestpinPin CustomPinRow for the PIN
   * @param qrcodeRequestpinTitle TextView for the screen title
   * @param selectedCardImage CustomCardImageView for displaying the card image
   * @param selectedCardMaskedNumber TextView displaying the masked card number
   * @param selectedCardTitle TextView displaying the card title
   * @param space First space element
   * @param space2 Second space element
   * @param space3 Third space element
   * @param viewKeyboard KeyboardView for PIN entry
   */
  public ActivityPaymentRequestPinBinding(ConstraintLayout rootView,
      ConstraintLayout activityPaymentRequestPinRoot,
      LinearLayout layoutSelectedCard, AppCompatTextView qrcodeRequestpinAmt,
      CustomPinRow qrcodeRequestpinPin, AppCompatTextView qrcodeRequestpinTitle,
      CustomCardImageView selectedCardImage,
      AppCompatTextView selectedCardMaskedNumber,
      AppCompatTextView selectedCardTitle, Space space, Space space2,
      Space space3, KeyboardView viewKeyboard) {
    // No argument is checked here. Only bind() ensures the thirteen references are non-null.
    this.rootView = rootView;
    this.activityPaymentRequestPinRoot = activityPaymentRequestPinRoot;
    this.layoutSelectedCard = layoutSelectedCard;
    this.qrcodeRequestpinAmt = qrcodeRequestpinAmt;
    this.qrcodeRequestpinPin = qrcodeRequestpinPin;
    this.qrcodeRequestpinTitle = qrcodeRequestpinTitle;
    this.selectedCardImage = selectedCardImage;
    this.selectedCardMaskedNumber = selectedCardMaskedNumber;
    this.selectedCardTitle = selectedCardTitle;
    this.space = space;
    this.space2 = space2;
    this.space3 = space3;
    this.viewKeyboard = viewKeyboard;
  }

  /**
   * Returns the root ConstraintLayout view of the layout.
   *
   * @return The ConstraintLayout container for the PIN request layout
   */
  @Override
  public ConstraintLayout getRoot() {
    // After bind(), this is the same object as activityPaymentRequestPinRoot.
    return rootView;
  }

  /**
   * Inflates the view programmatically.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @return A new instance of ActivityPaymentRequestPinBinding with all view references initialized
   */
  public static ActivityPaymentRequestPinBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams until
    // something adds it to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the view programmatically with optional parent.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @param parent Optional parent view to attach the inflated layout to
   * @param attachToParent Whether to attach the inflated layout to the parent
   * @return A new instance of ActivityPaymentRequestPinBinding with all view references initialized
   */
  public static ActivityPaymentRequestPinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root, so bind() sees the PIN layout
    // and not the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_payment_request_pin, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an existing view hierarchy containing the Payment Request PIN layout.
   *
   * Finds and binds to all child views using their IDs.
   *
   * @param rootView The root view of the PIN request layout
   * @return A new instance of ActivityPaymentRequestPinBinding with bound view references
   * @throws NullPointerException if any required view with specific ID is not found
   */
  public static ActivityPaymentRequestPinBinding bind(View rootView) {
    // This records the last ID looked up, so the exception can name the first view that was not
    // found.
    int id;
    // A break from this block skips the return and falls through to the throw. The return is
    // reachable only when every lookup succeeds.
    missingId: {
      // The root doubles as activityPaymentRequestPinRoot. If it is not a ConstraintLayout, this
      // throws ClassCastException before any child is looked up.
      ConstraintLayout activityPaymentRequestPinRoot = (ConstraintLayout) rootView;
      id = R.id.layoutSelectedCard;
      LinearLayout layoutSelectedCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedCard == null) {
        break missingId;
      }

      // Snake-case IDs map to camel-case fields: qrcode_requestpin_amt becomes
      // qrcodeRequestpinAmt. Renaming the ID in the layout changes the field name.
      id = R.id.qrcode_requestpin_amt;
      AppCompatTextView qrcodeRequestpinAmt = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeRequestpinAmt == null) {
        break missingId;
      }

      id = R.id.qrcode_requestpin_pin;
      CustomPinRow qrcodeRequestpinPin = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeRequestpinPin == null) {
        break missingId;
      }

      id = R.id.qrcode_requestpin_title;
      AppCompatTextView qrcodeRequestpinTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeRequestpinTitle == null) {
        break missingId;
      }

      id = R.id.selectedCardImage;
      CustomCardImageView selectedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardImage == null) {
        break missingId;
      }

      id = R.id.selectedCardMaskedNumber;
      AppCompatTextView selectedCardMaskedNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardMaskedNumber == null) {
        break missingId;
      }

      id = R.id.selectedCardTitle;
      AppCompatTextView selectedCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedCardTitle == null) {
        break missingId;
      }

      // The Space views are required like every other view. Removing one from the layout makes
      // bind() throw even though it draws nothing.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.viewKeyboard;
      KeyboardView viewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboard == null) {
        break missingId;
      }

      // The argument order must match the constructor, since several neighbouring parameters share
      // the AppCompatTextView type and would compile if swapped.
      return new ActivityPaymentRequestPinBinding((ConstraintLayout) rootView,
          activityPaymentRequestPinRoot, layoutSelectedCard, qrcodeRequestpinAmt, qrcodeRequestpinPin,
          qrcodeRequestpinTitle, selectedCardImage, selectedCardMaskedNumber, selectedCardTitle,
          space, space2, space3, viewKeyboard);
    }
    // For a missing view this gives a name such as "pt.sibs.android.mbway:id/viewKeyboard" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
