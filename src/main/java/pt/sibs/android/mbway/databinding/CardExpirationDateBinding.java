/*
 * Binds the card expiry layout: a month field, a year field and an info text under a LinearLayout
 * root. inflate expands the layout detached, attaches it to the parent only when asked, and then
 * calls bind. bind requires all three children and throws an exception naming the first id it
 * cannot find. The root is cast to LinearLayout only after all lookups succeed.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText;

/** View container for the expiration date fields.
 */
public final class CardExpirationDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GenericEditText etMonth;

  @NonNull
  public final GenericEditText etYear;

  @NonNull
  public final AppCompatTextView tvExpirationDateInfo;

  /**
   * Stores the references without checks; bind is the path that guarantees they are non-null.
   */
  public CardExpirationDateBinding(@NonNull LinearLayout rootView, @NonNull GenericEditText etMonth,
      @NonNull GenericEditText etYear, @NonNull AppCompatTextView tvExpirationDateInfo) {
    this.rootView = rootView;
    this.etMonth = etMonth;
    this.etYear = etYear;
    this.tvExpirationDateInfo = tvExpirationDateInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardExpirationDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardExpirationDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_expiration_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardExpirationDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The month is checked first, then the year, then the info text, so with the month and info
    // both missing, the message names etMonth.
    missingId: {
      id = R.ViewIds.etMonth;
      GenericEditText etMonth = ViewBindings.findChildViewById(rootView, id);
      if (etMonth == null) {
        break missingId;
      }

      id = R.ViewIds.etYear;
      GenericEditText etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      id = R.ViewIds.tvExpirationDateInfo;
      AppCompatTextView tvExpirationDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDateInfo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after every child
      // was found.
      return new CardExpirationDateBinding((LinearLayout) rootView, etMonth, etYear,
          tvExpirationDateInfo);
    }
    // Names the id that ended the lookups in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
