/*
 * Holds typed references to the views of the activity_sam_customer_authentication layout, so
 * callers reach them without repeated lookups. Either inflate overload turns the layout into a
 * view tree and hands its root to bind. bind finds each required child by ID, wraps the
 * solidButtonsLayout child in its own nested binding and passes everything to the constructor.
 * bind can also be called directly on a tree inflated elsewhere. The fields are final, so one
 * instance stays tied to the tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivitySamCustomerAuthenticationBinding implements ViewBinding {
  /**
   * Root of the tree; bind passes this same object to scaActivityLayout as well, so both fields
   * name one view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView authenticationHeader;

  @NonNull
  public final AppCompatImageView authenticationIcon;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatTextView descAuthentication;

  @NonNull
  public final RecyclerView payloadList;

  @NonNull
  public final RelativeLayout scaActivityLayout;

  /**
   * Binding for an included layout rather than a plain view; the nested layout's views are reached
   * through this object instead of through fields of this class.
   */
  @NonNull
  public final TransferActivityDetailsSolidButtonsBinding solidButtonsLayout;

  @NonNull
  public final AppCompatTextView statusBadge;

  @NonNull
  public final AppCompatTextView tvAuthenticationTitle;

  public ActivitySamCustomerAuthenticationBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView authenticationHeader, @NonNull AppCompatImageView authenticationIcon,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatTextView descAuthentication,
      @NonNull RecyclerView payloadList, @NonNull RelativeLayout scaActivityLayout,
      @NonNull TransferActivityDetailsSolidButtonsBinding solidButtonsLayout,
      @NonNull AppCompatTextView statusBadge, @NonNull AppCompatTextView tvAuthenticationTitle) {
    this.rootView = rootView;
    this.authenticationHeader = authenticationHeader;
    this.authenticationIcon = authenticationIcon;
    this.bottomContainer = bottomContainer;
    this.descAuthentication = descAuthentication;
    this.payloadList = payloadList;
    this.scaActivityLayout = scaActivityLayout;
    this.solidButtonsLayout = solidButtonsLayout;
    this.statusBadge = statusBadge;
    this.tvAuthenticationTitle = tvAuthenticationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySamCustomerAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySamCustomerAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the root rather than the parent, and
    // that root is what bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_sam_customer_authentication, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySamCustomerAuthenticationBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // searched. For example, if both authenticationIcon and payloadList are absent, the break
    // happens at authenticationIcon, and that ID is the one reported.
    missingId: {
      id = R.ViewIds.authenticationHeader;
      // findChildViewById searches below rootView and skips the root itself, which is why the
      // root's own role is taken by a cast further down.
      CardView authenticationHeader = ViewBindings.findChildViewById(rootView, id);
      if (authenticationHeader == null) {
        break missingId;
      }

      id = R.ViewIds.authenticationIcon;
      AppCompatImageView authenticationIcon = ViewBindings.findChildViewById(rootView, id);
      if (authenticationIcon == null) {
        break missingId;
      }

      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.descAuthentication;
      AppCompatTextView descAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (descAuthentication == null) {
        break missingId;
      }

      id = R.ViewIds.payloadList;
      RecyclerView payloadList = ViewBindings.findChildViewById(rootView, id);
      if (payloadList == null) {
        break missingId;
      }

      // The root is the scaActivityLayout view, so it is cast instead of looked up. A root that is
      // not a RelativeLayout throws ClassCastException here, and no missing-view message is
      // produced.
      RelativeLayout scaActivityLayout = (RelativeLayout) rootView;

      id = R.ViewIds.solidButtonsLayout;
      View solidButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (solidButtonsLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found. Any exception from that bind
      // comes from that method, before statusBadge and tvAuthenticationTitle are checked.
      TransferActivityDetailsSolidButtonsBinding binding_solidButtonsLayout = TransferActivityDetailsSolidButtonsBinding.bind(solidButtonsLayout);

      id = R.ViewIds.statusBadge;
      AppCompatTextView statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.ViewIds.tvAuthenticationTitle;
      AppCompatTextView tvAuthenticationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthenticationTitle == null) {
        break missingId;
      }

      return new ActivitySamCustomerAuthenticationBinding((RelativeLayout) rootView,
          authenticationHeader, authenticationIcon, bottomContainer, descAuthentication,
          payloadList, scaActivityLayout, binding_solidButtonsLayout, statusBadge,
          tvAuthenticationTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
