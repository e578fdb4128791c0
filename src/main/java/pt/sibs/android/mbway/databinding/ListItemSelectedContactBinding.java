/*
 * Builds the selected-contact row and holds typed references to its initial-letter text, contact
 * image, selection indicator, name text, photo CardView and unselect icon, plus the
 * ConstraintLayout root. inflate creates the tree from the layout and hands it to bind, and bind
 * can also wrap an existing tree. bind looks up six children by id in constructor order and takes
 * the root itself as contactListItem. The first lookup that returns null ends binding with an
 * exception naming that resource, so a binding exists only when all six are found.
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

public final class ListItemSelectedContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contactFirstLetter;

  @NonNull
  public final AppCompatImageView contactImage;

  @NonNull
  public final AppCompatImageView contactIsSelectedIndicator;

  /**
   * This is the same object as rootView, filled by casting the root in bind rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout contactListItem;

  @NonNull
  public final AppCompatTextView contactName;

  @NonNull
  public final CardView contactPhotoArea;

  @NonNull
  public final AppCompatImageView ivUnselect;

  public ListItemSelectedContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contactFirstLetter, @NonNull AppCompatImageView contactImage,
      @NonNull AppCompatImageView contactIsSelectedIndicator,
      @NonNull ConstraintLayout contactListItem, @NonNull AppCompatTextView contactName,
      @NonNull CardView contactPhotoArea, @NonNull AppCompatImageView ivUnselect) {
    this.rootView = rootView;
    this.contactFirstLetter = contactFirstLetter;
    this.contactImage = contactImage;
    this.contactIsSelectedIndicator = contactIsSelectedIndicator;
    this.contactListItem = contactListItem;
    this.contactName = contactName;
    this.contactPhotoArea = contactPhotoArea;
    this.ivUnselect = ivUnselect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectedContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. addView below does so, and that needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_selected_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectedContactBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent. The
      // earliest one in this sequence wins.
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

      // This step does not touch id, so a later failed lookup still reports its own id rather than
      // a stale one. The cast needs a ConstraintLayout root.
      ConstraintLayout contactListItem = (ConstraintLayout) rootView;

      id = R.ViewIds.contactName;
      AppCompatTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.ViewIds.contactPhotoArea;
      CardView contactPhotoArea = ViewBindings.findChildViewById(rootView, id);
      if (contactPhotoArea == null) {
        break missingId;
      }

      // The id here is named iv_unselect while the field is ivUnselect. The lookup depends on the
      // id name as declared in R.ViewIds.
      id = R.ViewIds.iv_unselect;
      AppCompatImageView ivUnselect = ViewBindings.findChildViewById(rootView, id);
      if (ivUnselect == null) {
        break missingId;
      }

      // contactListItem and rootView are passed as the same object, filling two constructor slots.
      return new ListItemSelectedContactBinding((ConstraintLayout) rootView, contactFirstLetter,
          contactImage, contactIsSelectedIndicator, contactListItem, contactName, contactPhotoArea,
          ivUnselect);
    }
    // For example, if the first five views are found and iv_unselect is absent, id holds that id,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
