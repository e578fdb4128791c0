/*
 * Holds typed references to the views of the fragment_ivaucher_balance layout, whose root is a
 * SwipeRefreshLayout. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up thirty child views by id in a fixed order and passes them, with the root, to the
 * private constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource, so a returned binding has every field set. The fields
 * are final and public, so callers read them directly, and getRoot gives back the top view.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.StackedCardImages;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * once built, a binding never changes which views it points to, though the views themselves stay
 * mutable.
 */
public final class FragmentIvaucherBalanceBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind also stores this same object in
   * swipeToRefresh, so both names reach one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatTextView amountError;

  @NonNull
  public final AppCompatTextView amountErrorDesc;

  @NonNull
  public final ConstraintLayout amountErrorMessages;

  @NonNull
  public final AppCompatTextView availableAmount;

  @NonNull
  public final ConstraintLayout availableAmountArea;

  @NonNull
  public final AppCompatTextView availableAmountLabel;

  @NonNull
  public final ConstraintLayout balanceWrapper;

  /**
   * Typed as the app's StackedCardImages component, so the layout must hold that class or a
   * subclass under this id; any other class makes the assignment in bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final StackedCardImages cardImage;

  @NonNull
  public final AppCompatTextView cardName;

  @NonNull
  public final AppCompatTextView cardNumber;

  @NonNull
  public final LinearLayoutCompat cardsLine;

  @NonNull
  public final AppCompatTextView cardsTitle;

  @NonNull
  public final ConstraintLayout contextError;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final ConstraintLayout errorNifArea;

  @NonNull
  public final AppCompatImageView errorNifArrow;

  @NonNull
  public final AppCompatTextView errorNifLabel;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final AppCompatTextView lastUpdate;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Held only as a plain View, so bind accepts any view class under this id, and callers get no
   * type-specific methods without a cast.
   */
  @NonNull
  public final View loadingBg;

  @NonNull
  public final ConstraintLayout nifArea;

  @NonNull
  public final AppCompatImageView nifArrow;

  @NonNull
  public final AppCompatTextView nifLabel;

  @NonNull
  public final AppCompatTextView selectedNif;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final AppCompatTextView tvErrorDesc1;

  @NonNull
  public final AppCompatTextView tvErrorDesc2;

  @NonNull
  public final AppCompatTextView tvErrorLink;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  @NonNull
  public final CardView zeroBalanceMsg;

  /**
   * Assigns each argument to its field without checks, relying on bind having rejected nulls. Many
   * parameters share the type AppCompatTextView, so swapping two in the call from bind would still
   * compile but wire the wrong views to the fields.
   */
  private FragmentIvaucherBalanceBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatTextView amountError, @NonNull AppCompatTextView amountErrorDesc,
      @NonNull ConstraintLayout amountErrorMessages, @NonNull AppCompatTextView availableAmount,
      @NonNull ConstraintLayout availableAmountArea, @NonNull AppCompatTextView availableAmountLabel,
      @NonNull ConstraintLayout balanceWrapper, @NonNull StackedCardImages cardImage,
      @NonNull AppCompatTextView cardName, @NonNull AppCompatTextView cardNumber,
      @NonNull LinearLayoutCompat cardsLine, @NonNull AppCompatTextView cardsTitle,
      @NonNull ConstraintLayout contextError, @NonNull AppCompatImageView errorIcon,
      @NonNull ConstraintLayout errorNifArea, @NonNull AppCompatImageView errorNifArrow,
      @NonNull AppCompatTextView errorNifLabel, @NonNull ImageView infoButton,
      @NonNull AppCompatTextView lastUpdate, @NonNull LinearLayout linearLayout,
      @NonNull View loadingBg, @NonNull ConstraintLayout nifArea, @NonNull AppCompatImageView nifArrow,
      @NonNull AppCompatTextView nifLabel, @NonNull AppCompatTextView selectedNif,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull AppCompatTextView tvErrorDesc1,
      @NonNull AppCompatTextView tvErrorDesc2, @NonNull AppCompatTextView tvErrorLink,
      @NonNull AppCompatTextView tvErrorTitle, @NonNull CardView zeroBalanceMsg) {
    this.rootView = rootView;
    this.amountError = amountError;
    this.amountErrorDesc = amountErrorDesc;
    this.amountErrorMessages = amountErrorMessages;
    this.availableAmount = availableAmount;
    this.availableAmountArea = availableAmountArea;
    this.availableAmountLabel = availableAmountLabel;
    this.balanceWrapper = balanceWrapper;
    this.cardImage = cardImage;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.cardsLine = cardsLine;
    this.cardsTitle = cardsTitle;
    this.contextError = contextError;
    this.errorIcon = errorIcon;
    this.errorNifArea = errorNifArea;
    this.errorNifArrow = errorNifArrow;
    this.errorNifLabel = errorNifLabel;
    this.infoButton = infoButton;
    this.lastUpdate = lastUpdate;
    this.linearLayout = linearLayout;
    this.loadingBg = loadingBg;
    this.nifArea = nifArea;
    this.nifArrow = nifArrow;
    this.nifLabel = nifLabel;
    this.selectedNif = selectedNif;
    this.swipeToRefresh = swipeToRefresh;
    this.tvErrorDesc1 = tvErrorDesc1;
    this.tvErrorDesc2 = tvErrorDesc2;
    this.tvErrorLink = tvErrorLink;
    this.tvErrorTitle = tvErrorTitle;
    this.zeroBalanceMsg = zeroBalanceMsg;
  }

  /**
   * Returns the top view of the bound tree; every field's view was found by searching from it, so
   * all of them sit at or below it.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the root then gets no layout params
   * from a parent, so whoever adds it later has to supply them.
   */
  @NonNull
  public static FragmentIvaucherBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIvaucherBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; passing parent
    // still lets it build layout params for the root from the parent's type, and the attaching is
    // done on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_ivaucher_balance, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a view is missing, the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only on one built by inflate; the
   * view must be a SwipeRefreshLayout, or the cast into swipeToRefresh throws a
   * ClassCastException.
   */
  @NonNull
  public static FragmentIvaucherBalanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below; finishing every
    // lookup returns from inside it, so the throw always reports the id held at the moment of the
    // break.
    missingId: {
      id = R.id.amountError;
      AppCompatTextView amountError = rootView.findViewById(id);
      if (amountError == null) {
        break missingId;
      }

      id = R.id.amountErrorDesc;
      AppCompatTextView amountErrorDesc = rootView.findViewById(id);
      if (amountErrorDesc == null) {
        break missingId;
      }

      id = R.id.amountErrorMessages;
      ConstraintLayout amountErrorMessages = rootView.findViewById(id);
      if (amountErrorMessages == null) {
        break missingId;
      }

      id = R.id.availableAmount;
      AppCompatTextView availableAmount = rootView.findViewById(id);
      if (availableAmount == null) {
        break missingId;
      }

      id = R.id.availableAmountArea;
      ConstraintLayout availableAmountArea = rootView.findViewById(id);
      if (availableAmountArea == null) {
        break missingId;
      }

      id = R.id.availableAmountLabel;
      AppCompatTextView availableAmountLabel = rootView.findViewById(id);
      if (availableAmountLabel == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first null wins: if both balance_wrapper and
      // cardImage were absent, only balance_wrapper would be named in the exception. Id names
      // written with underscores, like this one, map to camelCase fields.
      id = R.id.balance_wrapper;
      ConstraintLayout balanceWrapper = rootView.findViewById(id);
      if (balanceWrapper == null) {
        break missingId;
      }

      id = R.id.cardImage;
      StackedCardImages cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardName;
      AppCompatTextView cardName = rootView.findViewById(id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      AppCompatTextView cardNumber = rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardsLine;
      LinearLayoutCompat cardsLine = rootView.findViewById(id);
      if (cardsLine == null) {
        break missingId;
      }

      id = R.id.cardsTitle;
      AppCompatTextView cardsTitle = rootView.findViewById(id);
      if (cardsTitle == null) {
        break missingId;
      }

      id = R.id.context_error;
      ConstraintLayout contextError = rootView.findViewById(id);
      if (contextError == null) {
        break missingId;
      }

      id = R.id.error_icon;
      AppCompatImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorNifArea;
      ConstraintLayout errorNifArea = rootView.findViewById(id);
      if (errorNifArea == null) {
        break missingId;
      }

      id = R.id.errorNifArrow;
      AppCompatImageView errorNifArrow = rootView.findViewById(id);
      if (errorNifArrow == null) {
        break missingId;
      }

      id = R.id.errorNifLabel;
      AppCompatTextView errorNifLabel = rootView.findViewById(id);
      if (errorNifLabel == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageView infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.lastUpdate;
      AppCompatTextView lastUpdate = rootView.findViewById(id);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loading_bg;
      View loadingBg = rootView.findViewById(id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.nifArea;
      ConstraintLayout nifArea = rootView.findViewById(id);
      if (nifArea == null) {
        break missingId;
      }

      id = R.id.nifArrow;
      AppCompatImageView nifArrow = rootView.findViewById(id);
      if (nifArrow == null) {
        break missingId;
      }

      id = R.id.nifLabel;
      AppCompatTextView nifLabel = rootView.findViewById(id);
      if (nifLabel == null) {
        break missingId;
      }

      id = R.id.selectedNif;
      AppCompatTextView selectedNif = rootView.findViewById(id);
      if (selectedNif == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup or null check is needed; this cast runs
      // before the remaining lookups, so a root of another class fails here with
      // ClassCastException rather than at the final return.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvErrorDesc1;
      AppCompatTextView tvErrorDesc1 = rootView.findViewById(id);
      if (tvErrorDesc1 == null) {
        break missingId;
      }

      id = R.id.tvErrorDesc2;
      AppCompatTextView tvErrorDesc2 = rootView.findViewById(id);
      if (tvErrorDesc2 == null) {
        break missingId;
      }

      id = R.id.tvErrorLink;
      AppCompatTextView tvErrorLink = rootView.findViewById(id);
      if (tvErrorLink == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      AppCompatTextView tvErrorTitle = rootView.findViewById(id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.zeroBalanceMsg;
      CardView zeroBalanceMsg = rootView.findViewById(id);
      if (zeroBalanceMsg == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order exactly, because most
      // neighbouring arguments share a type and a swap would not be caught.
      return new FragmentIvaucherBalanceBinding((SwipeRefreshLayout) rootView, amountError,
          amountErrorDesc, amountErrorMessages, availableAmount, availableAmountArea,
          availableAmountLabel, balanceWrapper, cardImage, cardName, cardNumber, cardsLine,
          cardsTitle, contextError, errorIcon, errorNifArea, errorNifArrow, errorNifLabel,
          infoButton, lastUpdate, linearLayout, loadingBg, nifArea, nifArrow, nifLabel,
          selectedNif, swipeToRefresh, tvErrorDesc1, tvErrorDesc2, tvErrorLink, tvErrorTitle,
          zeroBalanceMsg);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/name, so the message names the missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than as a binding with a null
    // field, so callers never need null checks on these fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
