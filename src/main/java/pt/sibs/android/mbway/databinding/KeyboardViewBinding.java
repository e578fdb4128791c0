/*
 * Gives typed access to the keyboard_view layout: a ConstraintLayout holding ten digit buttons, an
 * image back button and a cancel button. bind looks up the twelve children by ID in a fixed order:
 * digits 0 to 9, then back, then cancel. Only after all of them are found does it cast the root
 * and pass everything to the constructor. inflate builds the tree from the layout and forwards its
 * root to bind, so both routes go through the same checks.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class KeyboardViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The digit keys are ten separate fields rather than an array, so code that treats them alike
   * must name each one.
   */
  @NonNull
  public final AppCompatButton btnKey0;

  @NonNull
  public final AppCompatButton btnKey1;

  @NonNull
  public final AppCompatButton btnKey2;

  @NonNull
  public final AppCompatButton btnKey3;

  @NonNull
  public final AppCompatButton btnKey4;

  @NonNull
  public final AppCompatButton btnKey5;

  @NonNull
  public final AppCompatButton btnKey6;

  @NonNull
  public final AppCompatButton btnKey7;

  @NonNull
  public final AppCompatButton btnKey8;

  @NonNull
  public final AppCompatButton btnKey9;

  /**
   * Unlike the other keys, back is an ImageButton, not an AppCompatButton. It shows an image and
   * has no text of its own.
   */
  @NonNull
  public final ImageButton btnKeyBack;

  @NonNull
  public final AppCompatButton btnKeyCancel;

  /**
   * Same object as rootView; bind passes the one cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout keyboardViewRoot;

  public KeyboardViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnKey0,
      @NonNull AppCompatButton btnKey1, @NonNull AppCompatButton btnKey2,
      @NonNull AppCompatButton btnKey3, @NonNull AppCompatButton btnKey4,
      @NonNull AppCompatButton btnKey5, @NonNull AppCompatButton btnKey6,
      @NonNull AppCompatButton btnKey7, @NonNull AppCompatButton btnKey8,
      @NonNull AppCompatButton btnKey9, @NonNull ImageButton btnKeyBack,
      @NonNull AppCompatButton btnKeyCancel, @NonNull ConstraintLayout keyboardViewRoot) {
    this.rootView = rootView;
    this.btnKey0 = btnKey0;
    this.btnKey1 = btnKey1;
    this.btnKey2 = btnKey2;
    this.btnKey3 = btnKey3;
    this.btnKey4 = btnKey4;
    this.btnKey5 = btnKey5;
    this.btnKey6 = btnKey6;
    this.btnKey7 = btnKey7;
    this.btnKey8 = btnKey8;
    this.btnKey9 = btnKey9;
    this.btnKeyBack = btnKeyBack;
    this.btnKeyCancel = btnKeyCancel;
    this.keyboardViewRoot = keyboardViewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, the inflater returns the keyboard's own root rather than parent, and
   * parent only supplies layout params. The root is added by hand afterwards, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the first missing key in search
    // order. For example, if btnKey3 and btnKeyBack are both absent, only btnKey3 appears in the
    // exception.
    missingId: {
      id = R.ViewIds.btnKey0;
      AppCompatButton btnKey0 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey0 == null) {
        break missingId;
      }

      id = R.ViewIds.btnKey1;
      AppCompatButton btnKey1 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey1 == null) {
        break missingId;
      }

      id = R.ViewIds.btnKey2;
      AppCompatButton btnKey2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey2 == null) {
        break missingId;
      }

      id = R.ViewIds.btnKey3;
      AppCompatButton btnKey3 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey3 == null) {
        break missingId;
      }

      id = R.ViewIds.btnKey4;
      AppCompatButton btnKey4 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey4 == null) {
        break missingId;
      }

      id = R.ViewIds.btnKey5;
      AppCompatButton btnKey5 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey5 == null) {
        break missingId;
      }

      id = R.ViewIds.btnKey6;
      AppCompatButton btnKey6 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey6 == null) {
        break missingId;
      }

      id = R.ViewIds.btnKey7;
      AppCompatButton btnKey7 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey7 == null) {
        break missingId;
      }

      id = R.ViewIds.btnKey8;
      AppCompatButton btnKey8 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey8 == null) {
        break missingId;
      }

      id = R.ViewIds.btnKey9;
      AppCompatButton btnKey9 = ViewBindings.findChildViewById(rootView, id);
      if (btnKey9 == null) {
        break missingId;
      }

      id = R.ViewIds.btnKeyBack;
      ImageButton btnKeyBack = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyBack == null) {
        break missingId;
      }

      id = R.ViewIds.btnKeyCancel;
      AppCompatButton btnKeyCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyCancel == null) {
        break missingId;
      }

      // This cast comes after all twelve lookups. A missing child is therefore reported before a
      // root of the wrong type would raise ClassCastException.
      ConstraintLayout keyboardViewRoot = (ConstraintLayout) rootView;

      return new KeyboardViewBinding((ConstraintLayout) rootView, btnKey0, btnKey1, btnKey2,
          btnKey3, btnKey4, btnKey5, btnKey6, btnKey7, btnKey8, btnKey9, btnKeyBack, btnKeyCancel,
          keyboardViewRoot);
    }
    // Resolves the failing ID to its resource name, so the exception says which key is absent
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
