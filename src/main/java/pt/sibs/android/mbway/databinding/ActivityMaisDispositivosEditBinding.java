/*
 * Gives typed access to the twelve required children of the activity_mais_dispositivos_edit
 * layout. Those children are two buttons, a GenericEditText, a MaterialSwitch, several text views,
 * two guidelines and two containers. Either inflate overload produces a root view and passes it to
 * bind. bind casts the root to RelativeLayout and looks up each child by its snake_case resource
 * ID, storing it in a camelCase field. It returns a binding only when every child is present, and
 * otherwise throws with the first missing ID's resource name.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText;

public final class ActivityMaisDispositivosEditBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both fields.
   */
  @NonNull
  public final RelativeLayout activityMaisDispositivosEditRoot;

  @NonNull
  public final AppCompatButton btRemoveDispositivo;

  @NonNull
  public final AppCompatButton btSaveDispositivo;

  @NonNull
  public final GenericEditText etDevicename;

  /**
   * Typed as AppCompatTextView despite its et prefix; the view type declared here is what callers
   * get, whatever the name suggests.
   */
  @NonNull
  public final AppCompatTextView etMaisdispositivosEditLastaccess;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * Typed as ConstraintLayout despite its ll prefix; casting it to another layout type would fail
   * at run time.
   */
  @NonNull
  public final ConstraintLayout llButtonArea;

  @NonNull
  public final RelativeLayout rlSwitchArea;

  @NonNull
  public final MaterialSwitch swDeviceState;

  @NonNull
  public final AppCompatTextView textDeviceState;

  @NonNull
  public final AppCompatTextView tvMaisdispositivosEditLine1;

  @NonNull
  public final AppCompatTextView tvMaisdispositivosEditLine2;

  /**
   * Stores each view with no checks; only bind guarantees that none of them is null.
   */
  public ActivityMaisDispositivosEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMaisDispositivosEditRoot,
      @NonNull AppCompatButton btRemoveDispositivo, @NonNull AppCompatButton btSaveDispositivo,
      @NonNull GenericEditText etDevicename,
      @NonNull AppCompatTextView etMaisdispositivosEditLastaccess, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ConstraintLayout llButtonArea,
      @NonNull RelativeLayout rlSwitchArea, @NonNull MaterialSwitch swDeviceState,
      @NonNull AppCompatTextView textDeviceState,
      @NonNull AppCompatTextView tvMaisdispositivosEditLine1,
      @NonNull AppCompatTextView tvMaisdispositivosEditLine2) {
    this.rootView = rootView;
    this.activityMaisDispositivosEditRoot = activityMaisDispositivosEditRoot;
    this.btRemoveDispositivo = btRemoveDispositivo;
    this.btSaveDispositivo = btSaveDispositivo;
    this.etDevicename = etDevicename;
    this.etMaisdispositivosEditLastaccess = etMaisdispositivosEditLastaccess;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.llButtonArea = llButtonArea;
    this.rlSwitchArea = rlSwitchArea;
    this.swDeviceState = swDeviceState;
    this.textDeviceState = textDeviceState;
    this.tvMaisdispositivosEditLine1 = tvMaisdispositivosEditLine1;
    this.tvMaisdispositivosEditLine2 = tvMaisdispositivosEditLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the XML root's layout params are dropped and the view is
   * returned unattached.
   */
  @NonNull
  public static ActivityMaisDispositivosEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaisDispositivosEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params, and attaching is left to
    // addView; passing attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_mais_dispositivos_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaisDispositivosEditBinding bind(@NonNull View rootView) {
    // Casting first means a root of another view type fails with a ClassCastException before any
    // lookup.
    RelativeLayout activityMaisDispositivosEditRoot = (RelativeLayout) rootView;

    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block, skipping the return; id then still holds the ID
    // that was being searched.
    missingId: {
      // IDs in this layout are snake_case, so the ID constant and the field name differ in form,
      // such as bt_remove_dispositivo and btRemoveDispositivo.
      id = R.ViewIds.bt_remove_dispositivo;
      AppCompatButton btRemoveDispositivo = ViewBindings.findChildViewById(rootView, id);
      if (btRemoveDispositivo == null) {
        break missingId;
      }

      id = R.ViewIds.bt_save_dispositivo;
      AppCompatButton btSaveDispositivo = ViewBindings.findChildViewById(rootView, id);
      if (btSaveDispositivo == null) {
        break missingId;
      }

      id = R.ViewIds.et_devicename;
      GenericEditText etDevicename = ViewBindings.findChildViewById(rootView, id);
      if (etDevicename == null) {
        break missingId;
      }

      id = R.ViewIds.et_maisdispositivos_edit_lastaccess;
      AppCompatTextView etMaisdispositivosEditLastaccess = ViewBindings.findChildViewById(rootView, id);
      if (etMaisdispositivosEditLastaccess == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.ll_button_area;
      ConstraintLayout llButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (llButtonArea == null) {
        break missingId;
      }

      id = R.ViewIds.rl_switch_area;
      RelativeLayout rlSwitchArea = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchArea == null) {
        break missingId;
      }

      // Example: if the first eight lookups succeed but this one returns null, the exception names
      // sw_device_state's resource, and textDeviceState and both line views are not searched.
      id = R.ViewIds.sw_device_state;
      MaterialSwitch swDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (swDeviceState == null) {
        break missingId;
      }

      id = R.ViewIds.textDeviceState;
      AppCompatTextView textDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceState == null) {
        break missingId;
      }

      id = R.ViewIds.tv_maisdispositivos_edit_line1;
      AppCompatTextView tvMaisdispositivosEditLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMaisdispositivosEditLine1 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_maisdispositivos_edit_line2;
      AppCompatTextView tvMaisdispositivosEditLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMaisdispositivosEditLine2 == null) {
        break missingId;
      }

      return new ActivityMaisDispositivosEditBinding((RelativeLayout) rootView,
          activityMaisDispositivosEditRoot, btRemoveDispositivo, btSaveDispositivo, etDevicename,
          etMaisdispositivosEditLastaccess, guidelineLeft, guidelineRight, llButtonArea,
          rlSwitchArea, swDeviceState, textDeviceState, tvMaisdispositivosEditLine1,
          tvMaisdispositivosEditLine2);
    }
    // Resolves the failing numeric ID to its package:type/entry resource name so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a binding in which one of the twelve views is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
