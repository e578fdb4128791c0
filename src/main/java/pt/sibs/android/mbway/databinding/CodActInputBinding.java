/*
 * Binds the cod_act_input layout, a LinearLayout with an inner LinearLayout container and two text
 * views, tvCodActError and tvCodActInfoText, into typed fields. inflate produces the view tree and
 * calls bind. bind resolves the three children by id and passes them to the constructor, or throws
 * a NullPointerException naming the first id it cannot find.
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

public final class CodActInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout child distinct from the root: bind finds it by id, while the root is the view
   * bind was given.
   */
  @NonNull
  public final LinearLayout llInputCodActContainer;

  @NonNull
  public final AppCompatTextView tvCodActError;

  @NonNull
  public final AppCompatTextView tvCodActInfoText;

  public CodActInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInputCodActContainer, @NonNull AppCompatTextView tvCodActError,
      @NonNull AppCompatTextView tvCodActInfoText) {
    this.rootView = rootView;
    this.llInputCodActContainer = llInputCodActContainer;
    this.tvCodActError = tvCodActError;
    this.tvCodActInfoText = tvCodActInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodActInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodActInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the new root for bind. The later
    // addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cod_act_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodActInputBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.llInputCodActContainer;
      LinearLayout llInputCodActContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInputCodActContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvCodActError;
      AppCompatTextView tvCodActError = ViewBindings.findChildViewById(rootView, id);
      if (tvCodActError == null) {
        break missingId;
      }

      id = R.ViewIds.tvCodActInfoText;
      AppCompatTextView tvCodActInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvCodActInfoText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; all three children have been
      // found by the time it runs.
      return new CodActInputBinding((LinearLayout) rootView, llInputCodActContainer, tvCodActError,
          tvCodActInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
