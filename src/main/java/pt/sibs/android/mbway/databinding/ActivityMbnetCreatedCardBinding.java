/*
 * Binds the screen for a newly created card. It inflates R.layout.activity_mbnet_created_card and
 * turns its view tree into one object with typed fields. The views include the close button, the
 * copy and show IconButtons, two Guidelines, card images, text fields and containers. The inflate
 * methods only create the tree, and all checking happens in bind. bind finds twenty child views in
 * a fixed order and builds the object only if each one is present. Its fields are final and hold
 * the views for as long as the object lives.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.IconButton;

public final class ActivityMbnetCreatedCardBinding implements ViewBinding {
	/**
	 * Points to the same view as activityMbnetCreatedCardRoot, because bind uses the root for both
	 * constructor parameters.
	 */
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ConstraintLayout activityMbnetCreatedCardRoot;

	@NonNull
	public final AppCompatButton btmMBNetCreatedCardClose;

	@NonNull
	public final IconButton buttonCopy;

	@NonNull
	public final IconButton buttonShow;

	@NonNull
	public final Guideline guidelineLeft;

	@NonNull
	public final Guideline guidelineRight;

	@NonNull
	public final ImageView mbNetCreatedCardBankLogo;

	@NonNull
	public final ImageView mbNetCreatedCardBrand;

	@NonNull
	public final LinearLayout mbNetCreatedCardButtonsContainer;

	@NonNull
	public final ConstraintLayout mbNetCreatedCardContainer;

	@NonNull
	public final AppCompatTextView mbNetCreatedCardExpDate;

	@NonNull
	public final AppCompatTextView mbNetCreatedCardExpDateLabel;

	@NonNull
	public final ImageView mbNetCreatedCardExpand;

	@NonNull
	public final AppCompatTextView mbNetCreatedCardLimit;

	@NonNull
	public final AppCompatTextView mbNetCreatedCardNumber;

	@NonNull
	public final AppCompatTextView mbNetCreatedCardSecretCode;

	@NonNull
	public final AppCompatTextView mbNetCreatedCardSecretCodeLabel;

	/**
	 * Typed as a plain View, so bind accepts any kind of view carrying this ID.
	 */
	@NonNull
	public final View mbNetCreatedCardTopView;

	@NonNull
	public final AppCompatTextView mbNetCreatedCardType;

	@NonNull
	public final ConstraintLayout mbNetCreatedCardTypeView;

	@NonNull
	public final AppCompatTextView mbnetCardCreatedTitle;

	/**
	 * Takes twenty-two views, the root twice followed by the twenty found children, in the order
	 * bind passes them. Adding a view to the layout means adding a matching field, parameter,
	 * assignment and lookup.
	 */
	public ActivityMbnetCreatedCardBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull ConstraintLayout activityMbnetCreatedCardRoot,
		@NonNull AppCompatButton btmMBNetCreatedCardClose,
		@NonNull IconButton buttonCopy,
		@NonNull IconButton buttonShow,
		@NonNull Guideline guidelineLeft,
		@NonNull Guideline guidelineRight,
		@NonNull ImageView mbNetCreatedCardBankLogo,
		@NonNull ImageView mbNetCreatedCardBrand,
		@NonNull LinearLayout mbNetCreatedCardButtonsContainer,
		@NonNull ConstraintLayout mbNetCreatedCardContainer,
		@NonNull AppCompatTextView mbNetCreatedCardExpDate,
		@NonNull AppCompatTextView mbNetCreatedCardExpDateLabel,
		@NonNull ImageView mbNetCreatedCardExpand,
		@NonNull AppCompatTextView mbNetCreatedCardLimit,
		@NonNull AppCompatTextView mbNetCreatedCardNumber,
		@NonNull AppCompatTextView mbNetCreatedCardSecretCode,
		@NonNull AppCompatTextView mbNetCreatedCardSecretCodeLabel,
		@NonNull View mbNetCreatedCardTopView,
		@NonNull AppCompatTextView mbNetCreatedCardType,
		@NonNull ConstraintLayout mbNetCreatedCardTypeView,
		@NonNull AppCompatTextView mbnetCardCreatedTitle
	) {
		this.rootView = rootView;
		this.activityMbnetCreatedCardRoot = activityMbnetCreatedCardRoot;
		this.btmMBNetCreatedCardClose = btmMBNetCreatedCardClose;
		this.buttonCopy = buttonCopy;
		this.buttonShow = buttonShow;
		this.guidelineLeft = guidelineLeft;
		this.guidelineRight = guidelineRight;
		this.mbNetCreatedCardBankLogo = mbNetCreatedCardBankLogo;
		this.mbNetCreatedCardBrand = mbNetCreatedCardBrand;
		this.mbNetCreatedCardButtonsContainer = mbNetCreatedCardButtonsContainer;
		this.mbNetCreatedCardContainer = mbNetCreatedCardContainer;
		this.mbNetCreatedCardExpDate = mbNetCreatedCardExpDate;
		this.mbNetCreatedCardExpDateLabel = mbNetCreatedCardExpDateLabel;
		this.mbNetCreatedCardExpand = mbNetCreatedCardExpand;
		this.mbNetCreatedCardLimit = mbNetCreatedCardLimit;
		this.mbNetCreatedCardNumber = mbNetCreatedCardNumber;
		this.mbNetCreatedCardSecretCode = mbNetCreatedCardSecretCode;
		this.mbNetCreatedCardSecretCodeLabel = mbNetCreatedCardSecretCodeLabel;
		this.mbNetCreatedCardTopView = mbNetCreatedCardTopView;
		this.mbNetCreatedCardType = mbNetCreatedCardType;
		this.mbNetCreatedCardTypeView = mbNetCreatedCardTypeView;
		this.mbnetCardCreatedTitle = mbnetCardCreatedTitle;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		// Returns the root as a ConstraintLayout, a valid narrowing because bind has already cast
		// it to that type.
		return rootView;
	}

	@NonNull
	public static ActivityMbnetCreatedCardBinding inflate(@NonNull LayoutInflater inflater) {
		// Calls the three-argument form with a null parent and false, so the new tree stays
		// detached until the caller adds it.
		return ActivityMbnetCreatedCardBinding.inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityMbnetCreatedCardBinding inflate(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent,
		boolean attachToParent
	) {
		// The inflater never attaches here; attaching is done by addView below, so root is always
		// the layout's top view and not the parent passed in.
		View root = inflater.inflate(R.layout.activity_mbnet_created_card, parent, false);
		if (attachToParent) {
			// Asking to attach while passing a null parent fails here with a NullPointerException.
			parent.addView(root);
		}
		// bind can still throw after the view was added to the parent, which leaves that view
		// attached even though no binding is returned.
		return ActivityMbnetCreatedCardBinding.bind(root);
	}

	@NonNull
	public static ActivityMbnetCreatedCardBinding bind(@NonNull View rootView) {
		int id;
		// Every missing view breaks out of this block to the throw at its end, so the constructor
		// call is reached only when all twenty lookups succeed.
		missingId:
		{
			// Casts before any lookup, so a root of another type fails with ClassCastException and
			// not with the missing-view error.
			ConstraintLayout activityMbnetCreatedCardRoot = (ConstraintLayout) rootView;

			// id is overwritten just before each lookup, so when a lookup fails it holds that
			// view's ID for the error message.
			id = R.id.btmMBNetCreatedCardClose;
			AppCompatButton btmMBNetCreatedCardClose = ViewBindings.findChildViewById(rootView, id);
			if (btmMBNetCreatedCardClose == null) {
				break missingId;
			}

			id = R.id.buttonCopy;
			// IconButton is the app's own component class, and the found view is assigned to that
			// type just as the standard widgets are.
			IconButton buttonCopy = ViewBindings.findChildViewById(rootView, id);
			if (buttonCopy == null) {
				break missingId;
			}

			id = R.id.buttonShow;
			IconButton buttonShow = ViewBindings.findChildViewById(rootView, id);
			if (buttonShow == null) {
				break missingId;
			}

			id = R.id.guidelineLeft;
			// Guideline is part of ConstraintLayout, but it is looked up and required like any
			// visible child.
			Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
			if (guidelineLeft == null) {
				break missingId;
			}

			id = R.id.guidelineRight;
			Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
			if (guidelineRight == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardBankLogo;
			ImageView mbNetCreatedCardBankLogo = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardBankLogo == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardBrand;
			ImageView mbNetCreatedCardBrand = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardBrand == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardButtonsContainer;
			LinearLayout mbNetCreatedCardButtonsContainer = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardButtonsContainer == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardContainer;
			ConstraintLayout mbNetCreatedCardContainer = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardContainer == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardExpDate;
			AppCompatTextView mbNetCreatedCardExpDate = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardExpDate == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardExpDateLabel;
			AppCompatTextView mbNetCreatedCardExpDateLabel = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardExpDateLabel == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardExpand;
			ImageView mbNetCreatedCardExpand = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardExpand == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardLimit;
			AppCompatTextView mbNetCreatedCardLimit = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardLimit == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardNumber;
			AppCompatTextView mbNetCreatedCardNumber = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardNumber == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardSecretCode;
			AppCompatTextView mbNetCreatedCardSecretCode = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardSecretCode == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardSecretCodeLabel;
			AppCompatTextView mbNetCreatedCardSecretCodeLabel = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardSecretCodeLabel == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardTopView;
			// The lookups run in field order, so when several views are missing the error reports
			// only the first one in this order.
			View mbNetCreatedCardTopView = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardTopView == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardType;
			AppCompatTextView mbNetCreatedCardType = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardType == null) {
				break missingId;
			}

			id = R.id.mbNetCreatedCardTypeView;
			ConstraintLayout mbNetCreatedCardTypeView = ViewBindings.findChildViewById(rootView, id);
			if (mbNetCreatedCardTypeView == null) {
				break missingId;
			}

			id = R.id.mbnetCardCreatedTitle;
			AppCompatTextView mbnetCardCreatedTitle = ViewBindings.findChildViewById(rootView, id);
			if (mbnetCardCreatedTitle == null) {
				break missingId;
			}

			// The root value is repeated: one copy fills rootView (returned by getRoot) and the
			// other fills activityMbnetCreatedCardRoot.
			return new ActivityMbnetCreatedCardBinding(
				(ConstraintLayout) rootView,
				activityMbnetCreatedCardRoot,
				btmMBNetCreatedCardClose,
				buttonCopy,
				buttonShow,
				guidelineLeft,
				guidelineRight,
				mbNetCreatedCardBankLogo,
				mbNetCreatedCardBrand,
				mbNetCreatedCardButtonsContainer,
				mbNetCreatedCardContainer,
				mbNetCreatedCardExpDate,
				mbNetCreatedCardExpDateLabel,
				mbNetCreatedCardExpand,
				mbNetCreatedCardLimit,
				mbNetCreatedCardNumber,
				mbNetCreatedCardSecretCode,
				mbNetCreatedCardSecretCodeLabel,
				mbNetCreatedCardTopView,
				mbNetCreatedCardType,
				mbNetCreatedCardTypeView,
				mbnetCardCreatedTitle
			);
		}
		// For example, if mbNetCreatedCardLimit is missing, id equals R.id.mbNetCreatedCardLimit,
		// and the message ends with that resource's full "package:id/name" form. This local
		// variable shares its name with the block label, which Java allows because labels and
		// variables are kept apart.
		String missingId = rootView.getResources().getResourceName(id);
		// The exception is a NullPointerException, not an exception for bad layouts, so callers
		// that handle layout errors must catch this type.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
