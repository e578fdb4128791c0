package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.IconButton;

/**
 * ActivityPaymentsBinding - View binding class for the Payments layout.
 *
 * This class provides direct access to layout view components without needing findViewById calls.
 */
public final class ActivityPaymentsBinding implements ViewBinding {
  /**
   * The root layout view (RelativeLayout) containing the entire Payments layout
   */
  public final RelativeLayout rootView;

  /**
   * NFC button
   */
  public final IconButton buttonNFC;

  /**
   * Phone button
   */
  public final IconButton buttonPhone;

  /**
   * QR code button
   */
  public final IconButton buttonQR;

  /**
   * The root container view for the payment layout
   */
  public final RelativeLayout container;

  /**
   * Bottom bar of the payments screen
   */
  public final LinearLayout paymentBottomBar;

  /**
   * Frame layout container for the payment content
   */
  public final FrameLayout paymentContainer;

  /**
   * Constructor for ActivityPaymentsBinding.
   *
   * @param rootView The root RelativeLayout view containing all layout elements
   * @param buttonNFC IconButton for NFC
   * @param buttonPhone IconButton for Phone
   * @param buttonQR IconButton for QR code
   * @param container Root container view reference
   * @param paymentBottomBar LinearLayout of the bottom bar
   * @param paymentContainer FrameLayout for the payment content
   */
  public ActivityPaymentsBinding(RelativeLayout rootView, IconButton buttonNFC,
      IconButton buttonPhone, IconButton buttonQR,
      RelativeLayout container, LinearLayout paymentBottomBar,
      FrameLayout paymentContainer) {
    // This assigns references with no checks. bind() is what ensures all of them are non-null.
    this.rootView = rootView;
    this.buttonNFC = buttonNFC;
    this.buttonPhone = buttonPhone;
    this.buttonQR = buttonQR;
    this.container = container;
    this.paymentBottomBar = paymentBottomBar;
    this.paymentContainer = paymentContainer;
  }

  /**
   * Returns the root RelativeLayout view of the layout.
   *
   * @return The RelativeLayout container for the payments layout
   */
  @Override
  public RelativeLayout getRoot() {
    // After bind(), this is the same object as container.
    return rootView;
  }

  /**
   * Inflates the view programmatically.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @return A new instance of ActivityPaymentsBinding with all view references initialized
   */
  public static ActivityPaymentsBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes stay unapplied until it is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the view programmatically with optional parent.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @param parent Optional parent view to attach the inflated layout to
   * @param attachToParent Whether to attach the inflated layout to the parent
   * @return A new instance of ActivityPaymentsBinding with all view references initialized
   */
  public static ActivityPaymentsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag makes the return value the inflated root rather than the parent. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_payments, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an existing view hierarchy containing the Payments layout.
   *
   * Finds and binds to all child views using their IDs.
   *
   * @param rootView The root view of the Payments layout
   * @return A new instance of ActivityPaymentsBinding with bound view references
   * @throws NullPointerException if any required view with specific ID is not found
   */
  public static ActivityPaymentsBinding bind(View rootView) {
    // This holds the ID of the current lookup, so the exception names the first missing view.
    int id;
    // Each break skips the return and reaches the throw. The binding exists only when all views
    // are found.
    missingId: {
      id = R.id.buttonNFC;
      // A view with this ID but a different class throws ClassCastException instead of the
      // missing-view error.
      IconButton buttonNFC = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNFC == null) {
        break missingId;
      }

      id = R.id.buttonPhone;
      IconButton buttonPhone = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = R.id.buttonQR;
      IconButton buttonQR = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonQR == null) {
        break missingId;
      }

      // The root is reused as container. If it is not a RelativeLayout, this throws
      // ClassCastException after the three button lookups succeed.
      RelativeLayout container = (RelativeLayout) rootView;
      id = R.id.payment_bottom_bar;
      LinearLayout paymentBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentBottomBar == null) {
        break missingId;
      }

      id = R.id.payment_container;
      FrameLayout paymentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      return new ActivityPaymentsBinding((RelativeLayout) rootView, buttonNFC, buttonPhone, buttonQR,
          container, paymentBottomBar, paymentContainer);
    }
    // For a missing bottom bar the name reads "pt.sibs.android.mbway:id/payment_bottom_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
