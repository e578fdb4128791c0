/*
 * Binds the views of the PIN-entry layout: the PIN row, back and logo images, four Space views,
 * two text views and the keyboard view. As in the lock-code binding, inflate places the layout's
 * children into the given parent and binds against that parent, so the parent is what getRoot
 * returns. bind resolves ten child ids one after another and builds the binding only if every one
 * is found. Otherwise it throws an exception that names the first id that was missing.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.KeyboardView;
import pt.sibs.android.mbway.mobileui.components.pinRequest.CustomPinRow;

public final class CustomPinBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CustomPinRow customPinRow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMbwayLogo;

  /**
   * The four Space fields are bound like every other view, so dropping any of them from the layout
   * makes bind throw, even though nothing else here reads them.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final AppCompatTextView tvForgotPin;

  @NonNull
  public final AppCompatTextView tvForgotPinTitle;

  @NonNull
  public final KeyboardView viewKeyboard;

  public CustomPinBinding(@NonNull View rootView, @NonNull CustomPinRow customPinRow,
      @NonNull ImageView ivBack, @NonNull ImageView ivMbwayLogo, @NonNull Space space1,
      @NonNull Space space2, @NonNull Space space3, @NonNull Space space4,
      @NonNull AppCompatTextView tvForgotPin, @NonNull AppCompatTextView tvForgotPinTitle,
      @NonNull KeyboardView viewKeyboard) {
    this.rootView = rootView;
    this.customPinRow = customPinRow;
    this.ivBack = ivBack;
    this.ivMbwayLogo = ivMbwayLogo;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.tvForgotPin = tvForgotPin;
    this.tvForgotPinTitle = tvForgotPinTitle;
    this.viewKeyboard = viewKeyboard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the layout is always attached to it and then looked
    // up through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call adds the inflated children to parent, and its return value
    // is ignored. bind(parent) then finds those children there.
    inflater.inflate(R.layout.custom_pin, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomPinBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The order of lookups decides which id gets reported: customPinRow is checked first and
    // viewKeyboard last. For example, a layout lacking both space2 and viewKeyboard fails naming
    // space2.
    missingId: {
      id = R.id.customPinRow;
      CustomPinRow customPinRow = ViewBindings.findChildViewById(rootView, id);
      if (customPinRow == null) {
        break missingId;
      }

      // The back image is looked up under iv_back here, while the lock-code binding uses ivBack,
      // so the two layouts must give that image different ids.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mbway_logo;
      ImageView ivMbwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMbwayLogo == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pin;
      AppCompatTextView tvForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPin == null) {
        break missingId;
      }

      id = R.id.tvForgotPinTitle;
      AppCompatTextView tvForgotPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPinTitle == null) {
        break missingId;
      }

      id = R.id.viewKeyboard;
      KeyboardView viewKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboard == null) {
        break missingId;
      }

      return new CustomPinBinding(rootView, customPinRow, ivBack, ivMbwayLogo, space1, space2,
          space3, space4, tvForgotPin, tvForgotPinTitle, viewKeyboard);
    }
    // Runs only after a break, when id holds the id whose lookup returned null. Its resource name
    // is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
