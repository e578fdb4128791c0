/*
 * Binds the card-detail layout's view tree to typed fields so callers use views directly without
 * looking them up. The inflate methods build the tree from R.layout.activity_mbnet_card_detail and
 * hand its root to bind. bind looks up nine child views by ID, in a fixed order, and stops at the
 * first one missing. A complete set of views yields an instance whose final fields never change; a
 * missing one ends in a NullPointerException that names the absent ID.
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

public final class ActivityMbnetCardDetailBinding implements ViewBinding {
	/**
	 * Holds the same object as activityMbnetCardDetailRoot, because bind passes the one root view
	 * for both parameters.
	 */
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final ConstraintLayout activityMbnetCardDetailRoot;

	@NonNull
	public final ImageView mbNetActivityDetailBankLogo;

	@NonNull
	public final ImageView mbNetActivityDetailBrand;

	@NonNull
	public final ConstraintLayout mbNetActivityDetailCardArea;

	@NonNull
	public final AppCompatTextView mbNetActivityDetailExpDate;

	@NonNull
	public final AppCompatTextView mbNetActivityDetailExpDateLabel;

	@NonNull
	public final AppCompatTextView mbNetActivityDetailNumber;

	@NonNull
	public final AppCompatTextView mbNetActivityDetailSecretCode;

	@NonNull
	public final AppCompatTextView mbNetActivityDetailSecretCodeLabel;

	@NonNull
	public final ImageView zoomOut;

	/**
	 * Stores the views exactly as given and runs no checks, so non-null values rest on the
	 * callers; bind supplies only views it has found.
	 */
	public ActivityMbnetCardDetailBinding(
		@NonNull ConstraintLayout rootView,
		@NonNull ConstraintLayout activityMbnetCardDetailRoot,
		@NonNull ImageView mbNetActivityDetailBankLogo,
		@NonNull ImageView mbNetActivityDetailBrand,
		@NonNull ConstraintLayout mbNetActivityDetailCardArea,
		@NonNull AppCompatTextView mbNetActivityDetailExpDate,
		@NonNull AppCompatTextView mbNetActivityDetailExpDateLabel,
		@NonNull AppCompatTextView mbNetActivityDetailNumber,
		@NonNull AppCompatTextView mbNetActivityDetailSecretCode,
		@NonNull AppCompatTextView mbNetActivityDetailSecretCodeLabel,
		@NonNull ImageView zoomOut
	) {
		this.rootView = rootView;
		this.activityMbnetCardDetailRoot = activityMbnetCardDetailRoot;
		this.mbNetActivityDetailBankLogo = mbNetActivityDetailBankLogo;
		this.mbNetActivityDetailBrand = mbNetActivityDetailBrand;
		this.mbNetActivityDetailCardArea = mbNetActivityDetailCardArea;
		this.mbNetActivityDetailExpDate = mbNetActivityDetailExpDate;
		this.mbNetActivityDetailExpDateLabel = mbNetActivityDetailExpDateLabel;
		this.mbNetActivityDetailNumber = mbNetActivityDetailNumber;
		this.mbNetActivityDetailSecretCode = mbNetActivityDetailSecretCode;
		this.mbNetActivityDetailSecretCodeLabel = mbNetActivityDetailSecretCodeLabel;
		this.zoomOut = zoomOut;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		// Narrows ViewBinding's View return type to ConstraintLayout, the type that bind casts the
		// root to.
		return rootView;
	}

	@NonNull
	public static ActivityMbnetCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
		// Passes no parent, so the inflater has no container from which to build the root's layout
		// parameters.
		return ActivityMbnetCardDetailBinding.inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityMbnetCardDetailBinding inflate(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent,
		boolean attachToParent
	) {
		// Always inflates with attach set to false and adds the view by hand afterwards, so bind
		// gets the layout's own root and not the parent.
		View root = inflater.inflate(R.layout.activity_mbnet_card_detail, parent, false);
		// A true flag with a null parent throws a NullPointerException at addView.
		if (attachToParent) {
			parent.addView(root);
		}
		return ActivityMbnetCardDetailBinding.bind(root);
	}

	@NonNull
	public static ActivityMbnetCardDetailBinding bind(@NonNull View rootView) {
		int id;
		// Each failed lookup breaks out of this labelled block to the error code below it; only
		// the return inside the block avoids that code.
		missingId:
		{
			// The layout's root must be a ConstraintLayout, otherwise this cast throws
			// ClassCastException before any lookup runs.
			ConstraintLayout activityMbnetCardDetailRoot = (ConstraintLayout) rootView;

			// id is set before every lookup, so after a break it still holds the ID that was not
			// found.
			id = R.id.mbNetActivityDetailBankLogo;
			ImageView mbNetActivityDetailBankLogo = ViewBindings.findChildViewById(rootView, id);
			if (mbNetActivityDetailBankLogo == null) {
				break missingId;
			}

			id = R.id.mbNetActivityDetailBrand;
			ImageView mbNetActivityDetailBrand = ViewBindings.findChildViewById(rootView, id);
			if (mbNetActivityDetailBrand == null) {
				break missingId;
			}

			id = R.id.mbNetActivityDetailCardArea;
			ConstraintLayout mbNetActivityDetailCardArea = ViewBindings.findChildViewById(rootView, id);
			if (mbNetActivityDetailCardArea == null) {
				break missingId;
			}

			id = R.id.mbNetActivityDetailExpDate;
			AppCompatTextView mbNetActivityDetailExpDate = ViewBindings.findChildViewById(rootView, id);
			if (mbNetActivityDetailExpDate == null) {
				break missingId;
			}

			id = R.id.mbNetActivityDetailExpDateLabel;
			AppCompatTextView mbNetActivityDetailExpDateLabel = ViewBindings.findChildViewById(rootView, id);
			if (mbNetActivityDetailExpDateLabel == null) {
				break missingId;
			}

			id = R.id.mbNetActivityDetailNumber;
			AppCompatTextView mbNetActivityDetailNumber = ViewBindings.findChildViewById(rootView, id);
			if (mbNetActivityDetailNumber == null) {
				break missingId;
			}

			id = R.id.mbNetActivityDetailSecretCode;
			AppCompatTextView mbNetActivityDetailSecretCode = ViewBindings.findChildViewById(rootView, id);
			if (mbNetActivityDetailSecretCode == null) {
				break missingId;
			}

			id = R.id.mbNetActivityDetailSecretCodeLabel;
			AppCompatTextView mbNetActivityDetailSecretCodeLabel = ViewBindings.findChildViewById(rootView, id);
			if (mbNetActivityDetailSecretCodeLabel == null) {
				break missingId;
			}

			id = R.id.zoomOut;
			ImageView zoomOut = ViewBindings.findChildViewById(rootView, id);
			if (zoomOut == null) {
				break missingId;
			}

			// The same root fills both the rootView and the activityMbnetCardDetailRoot slots.
			return new ActivityMbnetCardDetailBinding(
				(ConstraintLayout) rootView,
				activityMbnetCardDetailRoot,
				mbNetActivityDetailBankLogo,
				mbNetActivityDetailBrand,
				mbNetActivityDetailCardArea,
				mbNetActivityDetailExpDate,
				mbNetActivityDetailExpDateLabel,
				mbNetActivityDetailNumber,
				mbNetActivityDetailSecretCode,
				mbNetActivityDetailSecretCodeLabel,
				zoomOut
			);
		}
		// If zoomOut is absent, id still equals R.id.zoomOut, and getResourceName gives its full
		// name in the form "package:id/zoomOut" for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
