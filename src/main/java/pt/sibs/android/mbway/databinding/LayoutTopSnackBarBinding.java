/*
 * Binds the top snackbar layout to typed fields: a LinearLayout root whose children include a
 * ConstraintLayout container, a button, a close image and a message text. inflate creates the root
 * detached, adds it to parent only when asked, and passes it to bind. bind finds the four children
 * in order and throws on the first one missing, naming it by resource name.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class LayoutTopSnackBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton snackbarAction;

  @NonNull
  public final AppCompatImageView snackbarClose;

  /**
   * The container is itself a child looked up by ID, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout snackbarContainer;

  @NonNull
  public final AppCompatTextView snackbarText;

  public LayoutTopSnackBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton snackbarAction, @NonNull AppCompatImageView snackbarClose,
      @NonNull ConstraintLayout snackbarContainer, @NonNull AppCompatTextView snackbarText) {
    this.rootView = rootView;
    this.snackbarAction = snackbarAction;
    this.snackbarClose = snackbarClose;
    this.snackbarContainer = snackbarContainer;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, which is what
    // bind needs. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_top_snack_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopSnackBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs use snake_case names while the fields use camelCase; matching goes by the ID
      // alone, so renaming a field does not change which view is found.
      id = R.id.snackbar_action;
      AppCompatButton snackbarAction = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAction == null) {
        break missingId;
      }

      id = R.id.snackbar_close;
      AppCompatImageView snackbarClose = ViewBindings.findChildViewById(rootView, id);
      if (snackbarClose == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      ConstraintLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.snackbar_text;
      AppCompatTextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      // Casting to LinearLayout last means a missing child is reported before a wrong root type
      // is.
      return new LayoutTopSnackBarBinding((LinearLayout) rootView, snackbarAction, snackbarClose,
          snackbarContainer, snackbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
