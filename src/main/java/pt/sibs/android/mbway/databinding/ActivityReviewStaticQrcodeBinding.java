/*
 * Gives typed access to the views of the activity_review_static_qrcode layout, a RelativeLayout
 * root with thirty-seven required descendants. Fourteen of these are CustomDetailRow rows, and one
 * is an included layout wrapped in its own binding. inflate builds the view tree and hands it to
 * bind, which can also be called on a tree inflated elsewhere. bind resolves every ID in a fixed
 * order and stops at the first one it cannot find, reporting that resource name. Otherwise it
 * passes all views to the constructor, which only stores them in final fields.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

/**
 * Keeps no state but the view references fixed at construction; every field is final, so a new
 * view tree needs a new instance from bind.
 */
public final class ActivityReviewStaticQrcodeBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same RelativeLayout here and to rootView, so both
     * fields name one object.
     */
    @NonNull
    public final RelativeLayout rootView_;

    @NonNull
    public final LinearLayout amountArea;
    @NonNull
    public final TextView billingTitle;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final ImageView communicationIcon;
    @NonNull
    public final CardView communicationInfoBox;
    @NonNull
    public final TextView contactTitle;
    @NonNull
    public final RelativeLayout entityArea;
    @NonNull
    public final LinearLayout layoutDetails;
    @NonNull
    public final AppCompatTextView merchantTAndC;
    @NonNull
    public final AppCompatImageView operationIcon;
    @NonNull
    public final AppCompatTextView paymentAmount;
    /**
     * Typed as CustomSeparatorH, so the view under this ID must be that class or a subclass for
     * the assignment in bind to succeed.
     */
    @NonNull
    public final CustomSeparatorH paymentForArea;
    @NonNull
    public final CardView paymentHeader;
    @NonNull
    public final AppCompatTextView productBrand;
    @NonNull
    public final AppCompatTextView productName;
    @NonNull
    public final TextView purchaseSummaryTitle;
    @NonNull
    public final TextView receiverTitle;
    /**
     * The root itself, cast in bind rather than searched for, so it is never the subject of the
     * missing-view error.
     */
    @NonNull
    public final RelativeLayout rootView;
    /**
     * A nested binding, not a view: bind locates the included layout's root by ID and leaves the
     * views inside it to that binding's own bind.
     */
    @NonNull
    public final TransferActivityDetailsSolidButtonsBinding solidButtonsLayout;
    @NonNull
    public final TextView shippingAddressTitle;

    /**
     * The row fields are declared in an order unlike the constructor's alphabetical row
     * parameters; assignment is by name, so this order has no effect on which view lands where.
     */
    @NonNull
    public final CustomDetailRow rowMerchantName;
    @NonNull
    public final CustomDetailRow rowBillingAddress;
    @NonNull
    public final CustomDetailRow rowBillingEmail;
    @NonNull
    public final CustomDetailRow rowNif;
    @NonNull
    public final CustomDetailRow rowNifName;
    @NonNull
    public final CustomDetailRow rowShippingAddress;
    @NonNull
    public final CustomDetailRow rowTotalAmount;
    @NonNull
    public final CustomDetailRow rowEmail;
    @NonNull
    public final CustomDetailRow rowName;
    @NonNull
    public final CustomDetailRow rowPhoneNumber;
    @NonNull
    public final CustomDetailRow rowCard;
    @NonNull
    public final CustomDetailRow rowProductPrice;
    @NonNull
    public final CustomDetailRow rowQuantity;
    @NonNull
    public final CustomDetailRow rowShippingFee;
    /**
     * Typed as CustomScrollView; like every field here, it is located by searching from the
     * overall root, not from a parent container.
     */
    @NonNull
    public final CustomScrollView scrollStaticQrCodeDetails;

    @NonNull
    public final AppCompatTextView statusBadge;
    @NonNull
    public final AppCompatTextView tvCommunicationInfo;
    @NonNull
    public final AppCompatTextView tvReturnPolicy;

    /**
     * Assigns by name with no checks; only bind guarantees non-null views. There are fourteen
     * CustomDetailRow, seven AppCompatTextView, five TextView, three LinearLayout and three
     * RelativeLayout parameters. Swapping two neighbours in the call from bind therefore still
     * compiles but binds the wrong view, so that argument list must follow this parameter order
     * exactly.
     */
    public ActivityReviewStaticQrcodeBinding(
            @NonNull RelativeLayout rootView_,
            @NonNull LinearLayout amountArea,
            @NonNull TextView billingTitle,
            @NonNull LinearLayout buttonContainer,
            @NonNull ImageView communicationIcon,
            @NonNull CardView communicationInfoBox,
            @NonNull TextView contactTitle,
            @NonNull RelativeLayout entityArea,
            @NonNull LinearLayout layoutDetails,
            @NonNull AppCompatTextView merchantTAndC,
            @NonNull AppCompatImageView operationIcon,
            @NonNull AppCompatTextView paymentAmount,
            @NonNull CustomSeparatorH paymentForArea,
            @NonNull CardView paymentHeader,
            @NonNull AppCompatTextView productBrand,
            @NonNull AppCompatTextView productName,
            @NonNull TextView purchaseSummaryTitle,
            @NonNull TextView receiverTitle,
            @NonNull RelativeLayout rootView,
            @NonNull CustomDetailRow rowBillingAddress,
            @NonNull CustomDetailRow rowBillingEmail,
            @NonNull CustomDetailRow rowCard,
            @NonNull CustomDetailRow rowEmail,
            @NonNull CustomDetailRow rowMerchantName,
            @NonNull CustomDetailRow rowName,
            @NonNull CustomDetailRow rowNif,
            @NonNull CustomDetailRow rowNifName,
            @NonNull CustomDetailRow rowPhoneNumber,
            @NonNull CustomDetailRow rowProductPrice,
            @NonNull CustomDetailRow rowQuantity,
            @NonNull CustomDetailRow rowShippingAddress,
            @NonNull CustomDetailRow rowShippingFee,
            @NonNull CustomDetailRow rowTotalAmount,
            @NonNull CustomScrollView scrollStaticQrCodeDetails,
            @NonNull TextView shippingAddressTitle,
            @NonNull TransferActivityDetailsSolidButtonsBinding solidButtonsLayout,
            @NonNull AppCompatTextView statusBadge,
            @NonNull AppCompatTextView tvCommunicationInfo,
            @NonNull AppCompatTextView tvReturnPolicy) {

        // Only field assignments: no text, visibility or listener is set on any view, so all of
        // that falls to the code holding the binding.
        this.rootView_ = rootView_;
        this.amountArea = amountArea;
        this.billingTitle = billingTitle;
        this.buttonContainer = buttonContainer;
        this.communicationIcon = communicationIcon;
        this.communicationInfoBox = communicationInfoBox;
        this.contactTitle = contactTitle;
        this.entityArea = entityArea;
        this.layoutDetails = layoutDetails;
        this.merchantTAndC = merchantTAndC;
        this.operationIcon = operationIcon;
        this.paymentAmount = paymentAmount;
        this.paymentForArea = paymentForArea;
        this.paymentHeader = paymentHeader;
        this.productBrand = productBrand;
        this.productName = productName;
        this.purchaseSummaryTitle = purchaseSummaryTitle;
        this.receiverTitle = receiverTitle;
        this.rootView = rootView;
        this.rowMerchantName = rowMerchantName;
        this.rowBillingAddress = rowBillingAddress;
        this.rowBillingEmail = rowBillingEmail;
        this.rowNif = rowNif;
        this.rowNifName = rowNifName;
        this.rowShippingAddress = rowShippingAddress;
        this.rowTotalAmount = rowTotalAmount;
        this.rowEmail = rowEmail;
        this.rowName = rowName;
        this.rowPhoneNumber = rowPhoneNumber;
        this.rowCard = rowCard;
        this.rowProductPrice = rowProductPrice;
        this.rowQuantity = rowQuantity;
        this.rowShippingFee = rowShippingFee;
        this.scrollStaticQrCodeDetails = scrollStaticQrCodeDetails;
        this.shippingAddressTitle = shippingAddressTitle;
        this.solidButtonsLayout = solidButtonsLayout;
        this.statusBadge = statusBadge;
        this.tvCommunicationInfo = tvCommunicationInfo;
        this.tvReturnPolicy = tvReturnPolicy;
    }

    /**
     * Implements ViewBinding with the outermost view of the inflated layout, the one that holds
     * every other view referenced here.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    /**
     * With no parent, the inflater drops the root's XML layout attributes, and the root later gets
     * default LayoutParams from whichever container adds it.
     */
    @NonNull
    public static ActivityReviewStaticQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReviewStaticQrcodeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater turn the root's XML layout
        // attributes into LayoutParams suited to parent, while attaching is left to the check
        // below. parent must be non-null whenever attachToParent is true, since addView is called
        // on it.
        @NonNull final View root = inflater.inflate(R.layout.activity_review_static_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so inflating and binding an existing tree go through the
        // same lookups and the same failure.
        return bind(root);
    }

    /**
     * rootView must be the layout's root and a RelativeLayout. The cast that checks this runs only
     * after the first seventeen lookups succeed, and any other type throws ClassCastException
     * there rather than the missing-view error.
     */
    @NonNull
    public static ActivityReviewStaticQrcodeBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out so its resource name can be reported.
        int id;
        // The first null leaves id holding the ID that failed and skips every later lookup and the
        // constructor call. Example: if rowCard, the twentieth of thirty-seven lookups, is absent,
        // the nineteen before it have run and the message names rowCard's ID. Any of the seventeen
        // after it that is also missing is reported only once rowCard exists.
        missingId: {
            id = R.ViewIds.amountArea;
            // findChildViewById searches the descendants of rootView and returns the match typed
            // as the variable, so a view of another class under this ID throws ClassCastException
            // here instead of breaking out.
            LinearLayout amountArea = ViewBindings.findChildViewById(rootView, id);
            // The one-line break form behaves as in every lookup: a null here jumps straight past
            // the constructor call to the error below.
            if (amountArea == null) break missingId;

            id = R.ViewIds.billing_title;
            TextView billingTitle = ViewBindings.findChildViewById(rootView, id);
            if (billingTitle == null) break missingId;

            id = R.ViewIds.buttonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) break missingId;

            id = R.ViewIds.communication_icon;
            ImageView communicationIcon = ViewBindings.findChildViewById(rootView, id);
            if (communicationIcon == null) break missingId;

            id = R.ViewIds.communication_info_box;
            CardView communicationInfoBox = ViewBindings.findChildViewById(rootView, id);
            if (communicationInfoBox == null) break missingId;

            id = R.ViewIds.contact_title;
            TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
            if (contactTitle == null) break missingId;

            id = R.ViewIds.entityArea;
            RelativeLayout entityArea = ViewBindings.findChildViewById(rootView, id);
            if (entityArea == null) break missingId;

            id = R.ViewIds.layoutDetails;
            LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetails == null) break missingId;

            id = R.ViewIds.merchantTAndC;
            AppCompatTextView merchantTAndC = ViewBindings.findChildViewById(rootView, id);
            if (merchantTAndC == null) break missingId;

            id = R.ViewIds.operationIcon;
            AppCompatImageView operationIcon = ViewBindings.findChildViewById(rootView, id);
            if (operationIcon == null) break missingId;

            id = R.ViewIds.paymentAmount;
            AppCompatTextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (paymentAmount == null) break missingId;

            id = R.ViewIds.paymentForArea;
            CustomSeparatorH paymentForArea = ViewBindings.findChildViewById(rootView, id);
            if (paymentForArea == null) break missingId;

            id = R.ViewIds.paymentHeader;
            CardView paymentHeader = ViewBindings.findChildViewById(rootView, id);
            if (paymentHeader == null) break missingId;

            id = R.ViewIds.productBrand;
            AppCompatTextView productBrand = ViewBindings.findChildViewById(rootView, id);
            if (productBrand == null) break missingId;

            id = R.ViewIds.productName;
            AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) break missingId;

            // The ID purchaseSummary_title binds to the purchaseSummaryTitle field; field names
            // follow camel case whatever the ID's spelling.
            id = R.ViewIds.purchaseSummary_title;
            TextView purchaseSummaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (purchaseSummaryTitle == null) break missingId;

            id = R.ViewIds.receiver_title;
            TextView receiverTitle = ViewBindings.findChildViewById(rootView, id);
            if (receiverTitle == null) break missingId;

            // The root is cast rather than looked up, as the lookups only cover descendants; this
            // one object later fills both rootView_ and rootView.
            RelativeLayout rootView2 = (RelativeLayout) rootView;

            // The fourteen row lookups run in alphabetical order of their IDs, the same order as
            // the constructor's row parameters and the argument list below.
            id = R.ViewIds.rowBillingAddress;
            CustomDetailRow rowBillingAddress = ViewBindings.findChildViewById(rootView, id);
            if (rowBillingAddress == null) break missingId;

            id = R.ViewIds.rowBillingEmail;
            CustomDetailRow rowBillingEmail = ViewBindings.findChildViewById(rootView, id);
            if (rowBillingEmail == null) break missingId;

            id = R.ViewIds.rowCard;
            CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
            if (rowCard == null) break missingId;

            id = R.ViewIds.rowEmail;
            CustomDetailRow rowEmail = ViewBindings.findChildViewById(rootView, id);
            if (rowEmail == null) break missingId;

            id = R.ViewIds.rowMerchantName;
            CustomDetailRow rowMerchantName = ViewBindings.findChildViewById(rootView, id);
            if (rowMerchantName == null) break missingId;

            id = R.ViewIds.rowName;
            CustomDetailRow rowName = ViewBindings.findChildViewById(rootView, id);
            if (rowName == null) break missingId;

            id = R.ViewIds.rowNif;
            CustomDetailRow rowNif = ViewBindings.findChildViewById(rootView, id);
            if (rowNif == null) break missingId;

            id = R.ViewIds.rowNifName;
            CustomDetailRow rowNifName = ViewBindings.findChildViewById(rootView, id);
            if (rowNifName == null) break missingId;

            id = R.ViewIds.rowPhoneNumber;
            CustomDetailRow rowPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (rowPhoneNumber == null) break missingId;

            id = R.ViewIds.rowProductPrice;
            CustomDetailRow rowProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (rowProductPrice == null) break missingId;

            id = R.ViewIds.rowQuantity;
            CustomDetailRow rowQuantity = ViewBindings.findChildViewById(rootView, id);
            if (rowQuantity == null) break missingId;

            id = R.ViewIds.rowShippingAddress;
            CustomDetailRow rowShippingAddress = ViewBindings.findChildViewById(rootView, id);
            if (rowShippingAddress == null) break missingId;

            id = R.ViewIds.rowShippingFee;
            CustomDetailRow rowShippingFee = ViewBindings.findChildViewById(rootView, id);
            if (rowShippingFee == null) break missingId;

            id = R.ViewIds.rowTotalAmount;
            CustomDetailRow rowTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (rowTotalAmount == null) break missingId;

            id = R.ViewIds.scrollStaticQrCodeDetails;
            CustomScrollView scrollStaticQrCodeDetails = ViewBindings.findChildViewById(rootView, id);
            if (scrollStaticQrCodeDetails == null) break missingId;

            id = R.ViewIds.shipping_address_title;
            TextView shippingAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (shippingAddressTitle == null) break missingId;

            id = R.ViewIds.solidButtonsLayout;
            // Only the included layout's root is checked here; its inner views are resolved by the
            // nested bind on the next step.
            View solidButtonsLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (solidButtonsLayoutView == null) break missingId;
            // Built before the last three lookups, so if statusBadge, tv_communication_info or
            // tv_return_policy is missing, this nested binding has already been made and is
            // dropped with the error.
            TransferActivityDetailsSolidButtonsBinding solidButtonsLayoutBinding =
                    TransferActivityDetailsSolidButtonsBinding.bind(solidButtonsLayoutView);

            id = R.ViewIds.statusBadge;
            AppCompatTextView statusBadge = ViewBindings.findChildViewById(rootView, id);
            if (statusBadge == null) break missingId;

            id = R.ViewIds.tv_communication_info;
            AppCompatTextView tvCommunicationInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvCommunicationInfo == null) break missingId;

            id = R.ViewIds.tv_return_policy;
            AppCompatTextView tvReturnPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnPolicy == null) break missingId;

            // rootView2 goes in twice, first as rootView_ and again as rootView, so getRoot and
            // the rootView field return the same RelativeLayout.
            return new ActivityReviewStaticQrcodeBinding(
                    rootView2,
                    amountArea,
                    billingTitle,
                    buttonContainer,
                    communicationIcon,
                    communicationInfoBox,
                    contactTitle,
                    entityArea,
                    layoutDetails,
                    merchantTAndC,
                    operationIcon,
                    paymentAmount,
                    paymentForArea,
                    paymentHeader,
                    productBrand,
                    productName,
                    purchaseSummaryTitle,
                    receiverTitle,
                    rootView2,
                    rowBillingAddress,
                    rowBillingEmail,
                    rowCard,
                    rowEmail,
                    rowMerchantName,
                    rowName,
                    rowNif,
                    rowNifName,
                    rowPhoneNumber,
                    rowProductPrice,
                    rowQuantity,
                    rowShippingAddress,
                    rowShippingFee,
                    rowTotalAmount,
                    scrollStaticQrCodeDetails,
                    shippingAddressTitle,
                    solidButtonsLayoutBinding,
                    statusBadge,
                    tvCommunicationInfo,
                    tvReturnPolicy
            );
        }
        // Reached only by a break, with id still set to the lookup that failed; getResourceName
        // expands it to the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding escapes: the caller gets a NullPointerException naming exactly one
        // missing view, whatever else may also be absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
