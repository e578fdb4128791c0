/*
 * Holds typed references to the transfer_activity_details_card layout: a CardView root with an
 * amount text, a CustomSeparatorH, a contacts LinearLayout, a description text, a GifView, an
 * operation icon and a status badge text. Both inflate overloads create the view and pass it to
 * bind. bind resolves the seven children by ID in field order and builds the holder only when
 * every one is found. A missing child ends in a NullPointerException whose message carries that
 * child's resource name.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.gifs.GifView;

public final class TransferActivityDetailsCardBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to CardView, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final CustomSeparatorH cardDividerText;

  @NonNull
  public final LinearLayout contactsContainer;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Cast to GifView in bind, so a different view type under ivGif throws ClassCastException
   * instead of being stored.
   */
  @NonNull
  public final GifView ivGif;

  @NonNull
  public final AppCompatImageView operationIcon;

  @NonNull
  public final AppCompatTextView statusBadge;

  public TransferActivityDetailsCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView amount, @NonNull CustomSeparatorH cardDividerText,
      @NonNull LinearLayout contactsContainer, @NonNull AppCompatTextView description,
      @NonNull GifView ivGif, @NonNull AppCompatImageView operationIcon,
      @NonNull AppCompatTextView statusBadge) {
    this.rootView = rootView;
    this.amount = amount;
    this.cardDividerText = cardDividerText;
    this.contactsContainer = contactsContainer;
    this.description = description;
    this.ivGif = ivGif;
    this.operationIcon = operationIcon;
    this.statusBadge = statusBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferActivityDetailsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferActivityDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the card LayoutParams suited to parent without
    // attaching it yet.
    View root = inflater.inflate(R.layout.transfer_activity_details_card, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferActivityDetailsCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing child can be reported by name.
    int id;
    // Lookups stop at the first null. If description is missing while amount, cardDividerText and
    // contactsContainer are found, id holds R.id.description when control leaves the block.
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.cardDividerText;
      CustomSeparatorH cardDividerText =
          (CustomSeparatorH) ViewBindings.findChildViewById(rootView, id);
      if (cardDividerText == null) {
        break missingId;
      }

      id = R.id.contactsContainer;
      LinearLayout contactsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactsContainer == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ivGif;
      GifView ivGif = (GifView) ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.operationIcon;
      AppCompatImageView operationIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (operationIcon == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      AppCompatTextView statusBadge =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new TransferActivityDetailsCardBinding((CardView) rootView, amount, cardDividerText,
          contactsContainer, description, ivGif, operationIcon, statusBadge);
    }
    // Runs only after a break; the numeric ID is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
