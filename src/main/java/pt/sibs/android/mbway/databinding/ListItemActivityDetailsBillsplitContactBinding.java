/*
 * Binds a contact row layout, a TableRow root holding amount, name, paid, refused and reminder
 * indicators, to typed fields. inflate builds the row detached, adds it to parent only when
 * attachToParent is set, and passes it to bind. bind requires all five children and reports the
 * first missing one by name. The root is cast to TableRow only after all five are found, so the
 * layout must keep a TableRow root.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ListItemActivityDetailsBillsplitContactBinding implements ViewBinding {
  /**
   * The row the layout inflates to; getRoot returns it typed as TableRow so callers need no cast.
   */
  @NonNull
  public final TableRow rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView contactName;

  @NonNull
  public final AppCompatTextView paidIndication;

  @NonNull
  public final AppCompatTextView refusedIndication;

  /**
   * The only image among the five views; the other indicators are text views.
   */
  @NonNull
  public final AppCompatImageView reminderIndication;

  public ListItemActivityDetailsBillsplitContactBinding(@NonNull TableRow rootView,
      @NonNull AppCompatTextView amount, @NonNull AppCompatTextView contactName,
      @NonNull AppCompatTextView paidIndication, @NonNull AppCompatTextView refusedIndication,
      @NonNull AppCompatImageView reminderIndication) {
    this.rootView = rootView;
    this.amount = amount;
    this.contactName = contactName;
    this.paidIndication = paidIndication;
    this.refusedIndication = refusedIndication;
    this.reminderIndication = reminderIndication;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemActivityDetailsBillsplitContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller adds the row where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemActivityDetailsBillsplitContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the row pick up parent's layout params without being
    // added to it yet.
    View root = inflater.inflate(R.layout.list_item_activity_details_billsplit_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemActivityDetailsBillsplitContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run amount, contactName, paidIndication, refusedIndication, reminderIndication. If
    // the first three exist but refusedIndication does not, id holds refusedIndication's ID when
    // the block is left, and reminderIndication is never searched.
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.contactName;
      AppCompatTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.paidIndication;
      AppCompatTextView paidIndication = ViewBindings.findChildViewById(rootView, id);
      if (paidIndication == null) {
        break missingId;
      }

      id = R.id.refusedIndication;
      AppCompatTextView refusedIndication = ViewBindings.findChildViewById(rootView, id);
      if (refusedIndication == null) {
        break missingId;
      }

      id = R.id.reminderIndication;
      AppCompatImageView reminderIndication = ViewBindings.findChildViewById(rootView, id);
      if (reminderIndication == null) {
        break missingId;
      }

      return new ListItemActivityDetailsBillsplitContactBinding((TableRow) rootView, amount,
          contactName, paidIndication, refusedIndication, reminderIndication);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
