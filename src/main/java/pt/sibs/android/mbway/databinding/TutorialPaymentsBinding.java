/*
 * Binds the tutorial_payments layout: a ConstraintLayout root holding a TableLayout, two
 * CustomSeparatorH dividers and eight text views. The inflate overloads create the view tree and
 * pass its root to bind. Bind looks up the eleven children one after another and builds the
 * binding only when all are found. The instance keeps the views in final fields, so it reflects a
 * single inflated tree for its whole life.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class TutorialPaymentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TableLayout, so the view under content_table must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TableLayout contentTable;

  @NonNull
  public final CustomSeparatorH paymentTutorialSeparator1;

  @NonNull
  public final CustomSeparatorH paymentTutorialSeparator2;

  @NonNull
  public final AppCompatTextView paymentsTutorialTitle;

  /**
   * Bound to the plain id subtitle; lookups search only beneath rootView, so a view with the same
   * id elsewhere on screen is not picked up.
   */
  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView tvActivateDigitalProof;

  @NonNull
  public final AppCompatTextView tvAddNif;

  @NonNull
  public final AppCompatTextView tvContactless;

  @NonNull
  public final AppCompatTextView tvEmailReceipt;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  @NonNull
  public final AppCompatTextView tvQrCode;

  /**
   * Assigns references only, with no lookup or null check; the guarantee that every field is
   * present comes from bind.
   */
  public TutorialPaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableLayout contentTable,
      @NonNull CustomSeparatorH paymentTutorialSeparator1,
      @NonNull CustomSeparatorH paymentTutorialSeparator2,
      @NonNull AppCompatTextView paymentsTutorialTitle, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView tvActivateDigitalProof, @NonNull AppCompatTextView tvAddNif,
      @NonNull AppCompatTextView tvContactless, @NonNull AppCompatTextView tvEmailReceipt,
      @NonNull AppCompatTextView tvPhoneNumber, @NonNull AppCompatTextView tvQrCode) {
    this.rootView = rootView;
    this.contentTable = contentTable;
    this.paymentTutorialSeparator1 = paymentTutorialSeparator1;
    this.paymentTutorialSeparator2 = paymentTutorialSeparator2;
    this.paymentsTutorialTitle = paymentsTutorialTitle;
    this.subtitle = subtitle;
    this.tvActivateDigitalProof = tvActivateDigitalProof;
    this.tvAddNif = tvAddNif;
    this.tvContactless = tvContactless;
    this.tvEmailReceipt = tvEmailReceipt;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvQrCode = tvQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached from parent, which only shapes layout parameters. Attachment, if
    // requested, happens on the next line and needs parent to be non-null.
    View root = inflater.inflate(R.layout.tutorial_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after attachment, so a failing bind still leaves the new view inside parent.
    return bind(root);
  }

  @NonNull
  public static TutorialPaymentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids here mix styles, such as content_table, payment_tutorial_separator1 and tv_addNif,
      // while the fields are camel case; bind uses the ids exactly as spelled.
      id = R.id.content_table;
      TableLayout contentTable = ViewBindings.findChildViewById(rootView, id);
      if (contentTable == null) {
        break missingId;
      }

      id = R.id.payment_tutorial_separator1;
      CustomSeparatorH paymentTutorialSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (paymentTutorialSeparator1 == null) {
        break missingId;
      }

      id = R.id.payment_tutorial_separator2;
      CustomSeparatorH paymentTutorialSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (paymentTutorialSeparator2 == null) {
        break missingId;
      }

      id = R.id.paymentsTutorialTitle;
      AppCompatTextView paymentsTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentsTutorialTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_activateDigitalProof;
      AppCompatTextView tvActivateDigitalProof = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateDigitalProof == null) {
        break missingId;
      }

      id = R.id.tv_addNif;
      AppCompatTextView tvAddNif = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNif == null) {
        break missingId;
      }

      id = R.id.tv_contactless;
      AppCompatTextView tvContactless = ViewBindings.findChildViewById(rootView, id);
      if (tvContactless == null) {
        break missingId;
      }

      id = R.id.tv_emailReceipt;
      AppCompatTextView tvEmailReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailReceipt == null) {
        break missingId;
      }

      id = R.id.tv_phoneNumber;
      AppCompatTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_qrCode;
      AppCompatTextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new TutorialPaymentsBinding((ConstraintLayout) rootView, contentTable,
          paymentTutorialSeparator1, paymentTutorialSeparator2, paymentsTutorialTitle, subtitle,
          tvActivateDigitalProof, tvAddNif, tvContactless, tvEmailReceipt, tvPhoneNumber, tvQrCode);
    }
    // For example, if tv_emailReceipt is absent, the first eight lookups succeed and the ninth
    // breaks out with id set to it, so its resource name lands in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding ever escapes bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
