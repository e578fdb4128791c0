/*
 * Gives direct access to the item_device layout, a ConstraintLayout root with two image views, two
 * horizontal separators and two text views. inflate creates the tree without attaching it and
 * passes it to bind. bind resolves the six children in declaration order and builds the binding
 * only if every one is present. Field names are camel-cased while several ids keep underscores;
 * for example, ivArrownext is read from iv_arrownext. A renamed id in the layout has to be matched
 * in bind.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrownext;

  @NonNull
  public final ImageView ivMaisdispositivosIcon;

  @NonNull
  public final CustomSeparatorH seperator1;

  @NonNull
  public final CustomSeparatorH seperator2;

  @NonNull
  public final AppCompatTextView tvMaisdispositivosLastaccess;

  @NonNull
  public final AppCompatTextView tvMaisdispositivosName;

  /**
   * Stores the root and the six children as given; bind does the lookups and null checks before
   * calling this.
   */
  public ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrownext,
      @NonNull ImageView ivMaisdispositivosIcon, @NonNull CustomSeparatorH seperator1,
      @NonNull CustomSeparatorH seperator2,
      @NonNull AppCompatTextView tvMaisdispositivosLastaccess,
      @NonNull AppCompatTextView tvMaisdispositivosName) {
    this.rootView = rootView;
    this.ivArrownext = ivArrownext;
    this.ivMaisdispositivosIcon = ivMaisdispositivosIcon;
    this.seperator1 = seperator1;
    this.seperator2 = seperator2;
    this.tvMaisdispositivosLastaccess = tvMaisdispositivosLastaccess;
    this.tvMaisdispositivosName = tvMaisdispositivosName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item root rather than parent. A true
    // attachToParent with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with seperator2 missing, iv_arrownext, iv_maisdispositivos_icon and seperator1
   * are found. The fourth lookup then returns null and the exception names seperator2's resource,
   * so the two text views are never looked up.
   */
  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.iv_arrownext;
      ImageView ivArrownext = ViewBindings.findChildViewById(rootView, id);
      if (ivArrownext == null) {
        break missingId;
      }

      id = R.ViewIds.iv_maisdispositivos_icon;
      ImageView ivMaisdispositivosIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMaisdispositivosIcon == null) {
        break missingId;
      }

      id = R.ViewIds.seperator1;
      CustomSeparatorH seperator1 = ViewBindings.findChildViewById(rootView, id);
      if (seperator1 == null) {
        break missingId;
      }

      id = R.ViewIds.seperator2;
      CustomSeparatorH seperator2 = ViewBindings.findChildViewById(rootView, id);
      if (seperator2 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_maisdispositivos_lastaccess;
      AppCompatTextView tvMaisdispositivosLastaccess = ViewBindings.findChildViewById(rootView, id);
      if (tvMaisdispositivosLastaccess == null) {
        break missingId;
      }

      id = R.ViewIds.tv_maisdispositivos_name;
      AppCompatTextView tvMaisdispositivosName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaisdispositivosName == null) {
        break missingId;
      }

      return new ItemDeviceBinding((ConstraintLayout) rootView, ivArrownext, ivMaisdispositivosIcon,
          seperator1, seperator2, tvMaisdispositivosLastaccess, tvMaisdispositivosName);
    }
    // id still holds the failing lookup's value, which getResourceName converts to the
    // package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
