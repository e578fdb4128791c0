/*
 * Holds the views of the item_contact layout, whose ConstraintLayout root contains a CardView,
 * three text views and three image views. Both inflate overloads end in bind, which looks up the
 * seven children in declaration order. bind passes them to the constructor only if none is
 * missing. The first missing id stops the lookup and is reported through a NullPointerException
 * whose message carries that id's resource name. A layout edit that drops or renames one of these
 * views therefore fails at bind time, not later when the field is used.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView contactFirstLetter;

  @NonNull
  public final AppCompatImageView contactImage;

  @NonNull
  public final AppCompatImageView contactIsSelectedIndicator;

  @NonNull
  public final AppCompatTextView contactName;

  @NonNull
  public final AppCompatTextView contactPhoneNumber;

  @NonNull
  public final AppCompatImageView isMBWayIndicator;

  /**
   * Assigns the root and the seven children without checking them; bind is what guarantees they
   * are non-null before this runs.
   */
  public ItemContactBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView contactFirstLetter, @NonNull AppCompatImageView contactImage,
      @NonNull AppCompatImageView contactIsSelectedIndicator,
      @NonNull AppCompatTextView contactName, @NonNull AppCompatTextView contactPhoneNumber,
      @NonNull AppCompatImageView isMBWayIndicator) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contactFirstLetter = contactFirstLetter;
    this.contactImage = contactImage;
    this.contactIsSelectedIndicator = contactIsSelectedIndicator;
    this.contactName = contactName;
    this.contactPhoneNumber = contactPhoneNumber;
    this.isMBWayIndicator = isMBWayIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root, so its layout_ attributes are
    // not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the item root rather than parent.
    // Attaching, when requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if contactName is the only child missing, cardView through
   * contactIsSelectedIndicator are found. id is then set to contactName's id, the null check
   * breaks out, and the exception names that resource.
   */
  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.ViewIds.contactFirstLetter;
      AppCompatTextView contactFirstLetter = ViewBindings.findChildViewById(rootView, id);
      if (contactFirstLetter == null) {
        break missingId;
      }

      id = R.ViewIds.contactImage;
      AppCompatImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.ViewIds.contactIsSelectedIndicator;
      AppCompatImageView contactIsSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (contactIsSelectedIndicator == null) {
        break missingId;
      }

      id = R.ViewIds.contactName;
      AppCompatTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.ViewIds.contactPhoneNumber;
      AppCompatTextView contactPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneNumber == null) {
        break missingId;
      }

      id = R.ViewIds.isMBWayIndicator;
      AppCompatImageView isMBWayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (isMBWayIndicator == null) {
        break missingId;
      }

      return new ItemContactBinding((ConstraintLayout) rootView, cardView, contactFirstLetter,
          contactImage, contactIsSelectedIndicator, contactName, contactPhoneNumber,
          isMBWayIndicator);
    }
    // Converts the id of the failed lookup into its package:type/name form so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
