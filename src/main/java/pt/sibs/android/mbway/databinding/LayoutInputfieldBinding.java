/*
 * Binds the input field layout's five child views to typed fields. The layout is inflated straight
 * into a caller-supplied parent, and that parent then serves as the binding's root. So inflate
 * needs a parent, and bind must get the container that holds the children.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class LayoutInputfieldBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind, not a view created from the
   * layout itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatEditText etHidden;

  @NonNull
  public final AppCompatImageView imLeft;

  @NonNull
  public final AppCompatImageView imRight;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvValue;

  public LayoutInputfieldBinding(@NonNull View rootView, @NonNull AppCompatEditText etHidden,
      @NonNull AppCompatImageView imLeft, @NonNull AppCompatImageView imRight,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.etHidden = etHidden;
    this.imLeft = imLeft;
    this.imRight = imRight;
    this.tvMessage = tvMessage;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputfieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why parent, not a
    // returned view, is bound on the next line.
    inflater.inflate(R.layout.layout_inputfield, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutInputfieldBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, so the
    // code below names the first missing child. If imRight is absent, the error names imRight, and
    // tvMessage and tvValue are never looked up.
    missingId: {
      id = R.id.etHidden;
      AppCompatEditText etHidden = ViewBindings.findChildViewById(rootView, id);
      if (etHidden == null) {
        break missingId;
      }

      id = R.id.imLeft;
      AppCompatImageView imLeft = ViewBindings.findChildViewById(rootView, id);
      if (imLeft == null) {
        break missingId;
      }

      id = R.id.imRight;
      AppCompatImageView imRight = ViewBindings.findChildViewById(rootView, id);
      if (imRight == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new LayoutInputfieldBinding(rootView, etHidden, imLeft, imRight, tvMessage, tvValue);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
