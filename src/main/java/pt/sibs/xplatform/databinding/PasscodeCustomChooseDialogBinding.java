/*
 * Binds the passcode_custom_choose_dialog layout, a LinearLayout root with cancel and continue
 * buttons, a code EditText and a header TextView, to typed fields. Both inflate overloads inflate
 * the layout and pass the root to bind. bind finds every child before constructing the binding, so
 * a returned instance holds no null field. The first missing child aborts with a
 * NullPointerException naming its ID.
 */
package pt.sibs.xplatform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.xplatform.R;

public final class PasscodeCustomChooseDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText editTextCode;

  @NonNull
  public final TextView textViewHeader;

  /**
   * btnCancel and btnContinue share a type, so swapping them at a call site still compiles but
   * wires the buttons the wrong way round. bind passes them in the order shown here.
   */
  public PasscodeCustomChooseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnContinue, @NonNull EditText editTextCode,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.editTextCode = editTextCode;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasscodeCustomChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasscodeCustomChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. When attachToParent is true, parent must be
    // non-null, because the addView below dereferences it.
    View root = inflater.inflate(R.layout.passcode_custom_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasscodeCustomChooseDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookups run cancel, continue, code, header. If both buttons were absent, only btn_cancel
    // would appear in the message.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.editText_code;
      EditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      // The lookup is relative to this root, so the same ID used in custom_nfc finds only the
      // header inside this dialog's layout.
      id = R.id.textView_Header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PasscodeCustomChooseDialogBinding((LinearLayout) rootView, btnCancel, btnContinue,
          editTextCode, textViewHeader);
    }
    // Reached only after a break. id still holds the failed ID, which getResourceName turns into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
