/*
 * Connects the item_card_options layout, whose root is a RelativeLayout, to typed view references.
 * inflate builds the tree, may add it to a parent, and hands it to bind. bind resolves five
 * children by id. It fills clMaiscartoesArea with the root itself, so that field and rootView hold
 * the same object. Any missing child makes bind throw a NullPointerException naming the first
 * absent id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView;

public final class ItemCardOptionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomCardImageView cardIcon;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of looking
   * up a child.
   */
  @NonNull
  public final RelativeLayout clMaiscartoesArea;

  @NonNull
  public final RadioGroup rbMaiscartoes;

  @NonNull
  public final AppCompatTextView tvBankTitle;

  @NonNull
  public final AppCompatTextView tvMaiscartoesLastoption;

  @NonNull
  public final AppCompatTextView tvMaskedPan;

  /**
   * Stores the seven references without checks; bind is what ensures they exist.
   */
  public ItemCardOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCardImageView cardIcon, @NonNull RelativeLayout clMaiscartoesArea,
      @NonNull RadioGroup rbMaiscartoes, @NonNull AppCompatTextView tvBankTitle,
      @NonNull AppCompatTextView tvMaiscartoesLastoption,
      @NonNull AppCompatTextView tvMaskedPan) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.clMaiscartoesArea = clMaiscartoesArea;
    this.rbMaiscartoes = rbMaiscartoes;
    this.tvBankTitle = tvBankTitle;
    this.tvMaiscartoesLastoption = tvMaiscartoesLastoption;
    this.tvMaskedPan = tvMaskedPan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not turned into LayoutParams yet.
   */
  @NonNull
  public static ItemCardOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The inflater gets the parent with attach
   * false, so LayoutParams are built from it, and addView then attaches the view.
   */
  @NonNull
  public static ItemCardOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    // cardIcon is looked up before the root is cast, so a missing cardIcon is reported even when
    // the root is not a RelativeLayout; after it, a wrong root type raises ClassCastException
    // before the remaining lookups.
    missingId: {
      id = R.id.cardIcon;
      CustomCardImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      RelativeLayout clMaiscartoesArea = (RelativeLayout) rootView;

      // The order from here, rb_maiscartoes then tv_bank_title, tv_maiscartoes_lastoption and
      // tv_masked_pan, decides which id the error names when several are missing.
      id = R.id.rb_maiscartoes;
      RadioGroup rbMaiscartoes = ViewBindings.findChildViewById(rootView, id);
      if (rbMaiscartoes == null) {
        break missingId;
      }

      id = R.id.tv_bank_title;
      AppCompatTextView tvBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTitle == null) {
        break missingId;
      }

      id = R.id.tv_maiscartoes_lastoption;
      AppCompatTextView tvMaiscartoesLastoption = ViewBindings.findChildViewById(rootView, id);
      if (tvMaiscartoesLastoption == null) {
        break missingId;
      }

      id = R.id.tv_masked_pan;
      AppCompatTextView tvMaskedPan = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskedPan == null) {
        break missingId;
      }

      return new ItemCardOptionsBinding((RelativeLayout) rootView, cardIcon, clMaiscartoesArea,
          rbMaiscartoes, tvBankTitle, tvMaiscartoesLastoption, tvMaskedPan);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
