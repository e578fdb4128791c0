/*
 * Chooses what an activity row shows by scanning the entries in declaration order and taking the
 * first whose type equals the activity's and whose side and status either equal the activity's or
 * are null on the entry. The four private colour aliases point the badges at fixed colour
 * resources, so a palette change is made in one place. Because the scan stops at the first hit, a
 * null-status entry above specific entries of the same type would hide them; each type's
 * null-status entry comes after its specific ones. An unmatched activity gets DEFAULT, which
 * carries only the default movement icon.
 */
package pt.sibs.android.mbway.core.shared.enums

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus.ACCEPTED
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus.ACTIVE
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus.ANNULLED
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus.CANCELED
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus.COMPLETED
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus.EXPIRED
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus.INACTIVE
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus.PENDING
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus.PENDING_ADHERENCE
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus.PROCESSING
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus.REFUSED
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus.REJECTED
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode as T

/**
 * Green marks rows that ended well: completed or accepted, and the any-status rows of completed
 * kinds such as PURCHASE_NFC or WEARABLES_PURCHASE.
 */
private val GREEN = R.color.green_68bd06
/**
 * Yellow marks rows still open: pending, pending adherence, processing, active or inactive.
 */
private val YELLOW = R.color.yellow_ffbd00
/**
 * Red marks refused and rejected rows, for every type that has them.
 */
private val RED = R.color.red_d61e00
/**
 * Grey marks rows closed without payment (cancelled, expired or annulled) and the return, refund,
 * reversal and cancel-authorization rows.
 */
private val GREY = R.color.grey_999999

/**
 * What an activity shows for its type, side (owner = started by the user; null = either side) and
 * status (null = any status): the badge text and colour, the icon and the title. -1 marks a missing
 * resource. The first entry that matches wins, so the entries for one status come before the
 * entries for any status.
 */
enum class EnumActivitiesOperationStatus(
    val operationTypeCode: T,
    val owner: Boolean?,
    val operationStatus: EnumOperationStatus?,
    val statusStringID: Int,
    val statusColorID: Int,
    val iconID: Int,
    val operationTitleID: Int
) {
    //region Send money
    SEND_MONEY_OWNER_COMPLETED(T.P2P_TRANSFER, true, COMPLETED, R.string.activitiesListStatusOwnerTransferCompleted, GREEN, R.drawable.ic_activities_send_money_sender, R.string.activitiesTitleOwnerSentMoney),
    /**
     * Every owner-side transfer row except the completed one above uses the sending-money title,
     * so only a completed transfer reads as already sent.
     */
    SEND_MONEY_OWNER_PENDING_ACCEPTANCE(T.P2P_TRANSFER, true, PENDING, R.string.activitiesListStatusOwnerTransferPendingAcceptance, YELLOW, R.drawable.ic_activities_send_money_sender, R.string.activitiesTitleOwnerSendingMoney),
    /**
     * No receiver-side row has PENDING_ADHERENCE, so a transfer received in that status (isFromYou
     * false) matches nothing of its type and shows DEFAULT.
     */
    SEND_MONEY_OWNER_PENDING_ADHERENCE(T.P2P_TRANSFER, true, PENDING_ADHERENCE, R.string.activitiesListStatusOwnerTransferPendingAdherence, YELLOW, R.drawable.ic_activities_send_money_sender, R.string.activitiesTitleOwnerSendingMoney),
    /**
     * Processing keeps yellow and the sender icon; the badge text alone tells it from the pending
     * rows.
     */
    SEND_MONEY_OWNER_PROCESSING(T.P2P_TRANSFER, true, PROCESSING, R.string.activitiesListStatusOwnerTranferProcessing, YELLOW, R.drawable.ic_activities_send_money_sender, R.string.activitiesTitleOwnerSendingMoney),
    /**
     * Cancelled, expired and annulled owner transfers share grey; the refused and rejected ones
     * after them are red.
     */
    SEND_MONEY_OWNER_CANCELED(T.P2P_TRANSFER, true, CANCELED, R.string.activitiesListStatusOwnerTransferCanceled, GREY, R.drawable.ic_activities_send_money_sender, R.string.activitiesTitleOwnerSendingMoney),
    SEND_MONEY_OWNER_EXPIRED(T.P2P_TRANSFER, true, EXPIRED, R.string.activitiesListStatusOwnerTransferExpired, GREY, R.drawable.ic_activities_send_money_sender, R.string.activitiesTitleOwnerSendingMoney),
    SEND_MONEY_OWNER_ANNULLED(T.P2P_TRANSFER, true, ANNULLED, R.string.activitiesListStatusOwnerTransferNulled, GREY, R.drawable.ic_activities_send_money_sender, R.string.activitiesTitleOwnerSendingMoney),
    SEND_MONEY_OWNER_REFUSED(T.P2P_TRANSFER, true, REFUSED, R.string.activitiesListStatusOwnerTransferRefused, RED, R.drawable.ic_activities_send_money_sender, R.string.activitiesTitleOwnerSendingMoney),
    SEND_MONEY_OWNER_REJECTED(T.P2P_TRANSFER, true, REJECTED, R.string.activitiesListStatusOwnerTransferRejected, RED, R.drawable.ic_activities_send_money_sender, R.string.activitiesTitleOwnerSendingMoney),
    /**
     * Badge text is -1: a completed received transfer shows green, the recipient icon and the
     * received-money title with no status string.
     */
    SEND_MONEY_RECEIVER_COMPLETED(T.P2P_TRANSFER, false, COMPLETED, -1, GREEN, R.drawable.ic_activities_send_money_recipient, R.string.activitiesTitleReceivedMoney),
    /**
     * The side picks the text for the same status: a pending transfer with isFromYou true stops at
     * SEND_MONEY_OWNER_PENDING_ACCEPTANCE, with false it passes all owner rows and stops here.
     */
    SEND_MONEY_RECEIVER_PENDING(T.P2P_TRANSFER, false, PENDING, R.string.activitiesListStatusTransferPendingAcceptance, YELLOW, R.drawable.ic_activities_send_money_recipient, R.string.activitiesTitleReceivingMoney),
    /**
     * Receiver rows from here on keep the recipient icon and the receiving-money title, whatever
     * the status.
     */
    SEND_MONEY_RECEIVER_PROCESSING(T.P2P_TRANSFER, false, PROCESSING, R.string.activitiesListStatusTransferProcessing, YELLOW, R.drawable.ic_activities_send_money_recipient, R.string.activitiesTitleReceivingMoney),
    SEND_MONEY_RECEIVER_CANCELED(T.P2P_TRANSFER, false, CANCELED, R.string.activitiesListStatusTransferCancelled, GREY, R.drawable.ic_activities_send_money_recipient, R.string.activitiesTitleReceivingMoney),
    SEND_MONEY_RECEIVER_EXPIRED(T.P2P_TRANSFER, false, EXPIRED, R.string.activitiesListStatusTransferExpired, GREY, R.drawable.ic_activities_send_money_recipient, R.string.activitiesTitleReceivingMoney),
    /**
     * Annulled is grey like cancelled and expired.
     */
    SEND_MONEY_RECEIVER_ANNULLED(T.P2P_TRANSFER, false, ANNULLED, R.string.activitiesListStatusTransferNulled, GREY, R.drawable.ic_activities_send_money_recipient, R.string.activitiesTitleReceivingMoney),
    SEND_MONEY_RECEIVER_REFUSED(T.P2P_TRANSFER, false, REFUSED, R.string.activitiesListStatusTransferRefused, RED, R.drawable.ic_activities_send_money_recipient, R.string.activitiesTitleReceivingMoney),
    SEND_MONEY_RECEIVER_REJECTED(T.P2P_TRANSFER, false, REJECTED, R.string.activitiesListStatusTransferRejected, RED, R.drawable.ic_activities_send_money_recipient, R.string.activitiesTitleReceivingMoney),
    /**
     * owner null, so sender and receiver see the same row; the type has rows only for completed,
     * processing and refused, and any other status gives DEFAULT.
     */
    TRANSFER_IN_SERVICE(T.TRANSFER_IN_SERVICE, null, COMPLETED, R.string.activitiesListStatusTransferInServiceCompleted, GREEN, R.drawable.ic_transferir_contas, R.string.activitiesListTranferInService),
    TRANSFER_IN_SERVICE_PROCESSING(T.TRANSFER_IN_SERVICE, null, PROCESSING, R.string.activitiesListStatusTransferInServiceProcessing, YELLOW, R.drawable.ic_transferir_contas, R.string.activitiesListTranferInService),
    /**
     * All three in-service rows share one icon and title; only the badge text and colour change.
     */
    TRANSFER_IN_SERVICE_REFUSED(T.TRANSFER_IN_SERVICE, null, REFUSED, R.string.activitiesListStatusTransferInServiceRefused, RED, R.drawable.ic_transferir_contas, R.string.activitiesListTranferInService),
    //endregion

    //region Request money
    REQUEST_MONEY_OWNER_PENDING(T.REQUEST_MONEY, true, ACTIVE, R.string.activitiesListStatusOwnerRequestMoneyPending, YELLOW, R.drawable.ic_activities_request_money, R.string.activitiesTitleOwnerRequestMoney),
    /**
     * The owner's open request is matched by ACTIVE in the row above, not PENDING, while the
     * receiver's open request uses PENDING; an owner request reported as PENDING therefore finds
     * no row and shows DEFAULT.
     */
    REQUEST_MONEY_OWNER_PROCESSING(T.REQUEST_MONEY, true, PROCESSING, R.string.activitiesListStatusOwnerRequestMoneyProcessing, YELLOW, R.drawable.ic_activities_request_money, R.string.activitiesTitleOwnerRequestMoney),
    REQUEST_MONEY_OWNER_COMPLETED(T.REQUEST_MONEY, true, COMPLETED, R.string.activitiesListStatusOwnerRequestMoneyCompleted, GREEN, R.drawable.ic_activities_request_money, R.string.activitiesTitleOwnerRequestMoney),
    REQUEST_MONEY_OWNER_CANCELED(T.REQUEST_MONEY, true, CANCELED, R.string.activitiesListStatusOwnerRequestMoneyCanceled, GREY, R.drawable.ic_activities_request_money, R.string.activitiesTitleOwnerRequestMoney),
    REQUEST_MONEY_OWNER_EXPIRED(T.REQUEST_MONEY, true, EXPIRED, R.string.activitiesListStatusOwnerRequestMoneyExpired, GREY, R.drawable.ic_activities_request_money, R.string.activitiesTitleOwnerRequestMoney),
    REQUEST_MONEY_OWNER_ANNULLED(T.REQUEST_MONEY, true, ANNULLED, R.string.activitiesListStatusOwnerRequestMoneyNulled, GREY, R.drawable.ic_activities_request_money, R.string.activitiesTitleOwnerRequestMoney),
    /**
     * The owner side stops at REFUSED: unlike the receiver side, it has no REJECTED row, so an
     * owner request that is rejected shows DEFAULT.
     */
    REQUEST_MONEY_OWNER_REFUSED(T.REQUEST_MONEY, true, REFUSED, R.string.activitiesListStatusOwnerRequestMoneyRefused, RED, R.drawable.ic_activities_request_money, R.string.activitiesTitleOwnerRequestMoney),
    /**
     * Receiver rows use the non-owner texts and title but the same icon as the owner's, so only
     * the text tells the sides apart.
     */
    REQUEST_MONEY_RECEIVER_PENDING(T.REQUEST_MONEY, false, PENDING, R.string.activitiesListStatusRequestMoneyPending, YELLOW, R.drawable.ic_activities_request_money, R.string.activitiesTitleRequestMoney),
    REQUEST_MONEY_RECEIVER_PROCESSING(T.REQUEST_MONEY, false, PROCESSING, R.string.activitiesListStatusRequestMoneyProcessing, YELLOW, R.drawable.ic_activities_request_money, R.string.activitiesTitleRequestMoney),
    /**
     * Completed requests are green on both sides; only the text and title differ.
     */
    REQUEST_MONEY_RECEIVER_COMPLETED(T.REQUEST_MONEY, false, COMPLETED, R.string.activitiesListStatusRequestMoneyCompleted, GREEN, R.drawable.ic_activities_request_money, R.string.activitiesTitleRequestMoney),
    REQUEST_MONEY_RECEIVER_CANCELED(T.REQUEST_MONEY, false, CANCELED, R.string.activitiesListStatusRequestMoneyCanceled, GREY, R.drawable.ic_activities_request_money, R.string.activitiesTitleRequestMoney),
    REQUEST_MONEY_RECEIVER_EXPIRED(T.REQUEST_MONEY, false, EXPIRED, R.string.activitiesListStatusRequestMoneyExpired, GREY, R.drawable.ic_activities_request_money, R.string.activitiesTitleRequestMoney),
    REQUEST_MONEY_RECEIVER_ANNULLED(T.REQUEST_MONEY, false, ANNULLED, R.string.activitiesListStatusRequestMoneyNulled, GREY, R.drawable.ic_activities_request_money, R.string.activitiesTitleRequestMoney),
    REQUEST_MONEY_RECEIVER_REFUSED(T.REQUEST_MONEY, false, REFUSED, R.string.activitiesListStatusRequestMoneyRefused, RED, R.drawable.ic_activities_request_money, R.string.activitiesTitleRequestMoney),
    REQUEST_MONEY_RECEIVER_REJECTED(T.REQUEST_MONEY, false, REJECTED, R.string.activitiesListStatusRequestMoneyRejected, RED, R.drawable.ic_activities_request_money, R.string.activitiesTitleRequestMoney),
    /**
     * Owner QR code requests only have closing rows (cancelled, expired, refused, rejected); an
     * owner request that is open, processing or completed shows DEFAULT.
     */
    QR_CODE_REQUEST_MONEY_OWNER_CANCELED(T.QR_CODE_REQUEST_MONEY, true, CANCELED, R.string.activitiesListOwnerRequestMoneyQRCodeCancelled, GREY, R.drawable.ic_activities_request_money_qrcode, R.string.activitiesTitleRequestMoneyQRCode),
    QR_CODE_REQUEST_MONEY_OWNER_EXPIRED(T.QR_CODE_REQUEST_MONEY, true, EXPIRED, R.string.activitiesListOwnerRequestMoneyQRCodeExpired, GREY, R.drawable.ic_activities_request_money_qrcode, R.string.activitiesTitleRequestMoneyQRCode),
    QR_CODE_REQUEST_MONEY_OWNER_REFUSED(T.QR_CODE_REQUEST_MONEY, true, REFUSED, R.string.activitiesListOwnerRequestMoneyQRCodeRefused, RED, R.drawable.ic_activities_request_money_qrcode, R.string.activitiesTitleRequestMoneyQRCode),
    QR_CODE_REQUEST_MONEY_OWNER_REJECTED(T.QR_CODE_REQUEST_MONEY, true, REJECTED, R.string.activitiesListOwnerRequestMoneyQRCodeRejected, RED, R.drawable.ic_activities_request_money_qrcode, R.string.activitiesTitleRequestMoneyQRCode),
    /**
     * Only this payer row uses the completed QR code title; every other QR code request row, owner
     * or payer, keeps the plain one.
     */
    QR_CODE_REQUEST_MONEY_PAYER_COMPLETED(T.QR_CODE_REQUEST_MONEY, false, COMPLETED, R.string.activitiesListRequestMoneyQRCodeCompleted, GREEN, R.drawable.ic_activities_request_money_qrcode, R.string.activitiesTitleRequestMoneyQRCodeCompleted),
    QR_CODE_REQUEST_MONEY_PAYER_PROCESSING(T.QR_CODE_REQUEST_MONEY, false, PROCESSING, R.string.activitiesListRequestMoneyQRCodeProcessing, YELLOW, R.drawable.ic_activities_request_money_qrcode, R.string.activitiesTitleRequestMoneyQRCode),
    /**
     * Borrows the plain request-money annulled text rather than a QR code one.
     */
    QR_CODE_REQUEST_MONEY_PAYER_ANNULLED(T.QR_CODE_REQUEST_MONEY, false, ANNULLED, R.string.activitiesListStatusRequestMoneyNulled, GREY, R.drawable.ic_activities_request_money_qrcode, R.string.activitiesTitleRequestMoneyQRCode),
    QR_CODE_REQUEST_MONEY_PAYER_REFUSED(T.QR_CODE_REQUEST_MONEY, false, REFUSED, R.string.activitiesListRequestMoneyQRCodeRefused, RED, R.drawable.ic_activities_request_money_qrcode, R.string.activitiesTitleRequestMoneyQRCode),
    QR_CODE_REQUEST_MONEY_PAYER_REJECTED(T.QR_CODE_REQUEST_MONEY, false, REJECTED, R.string.activitiesListRequestMoneyQRCodeRejected, RED, R.drawable.ic_activities_request_money_qrcode, R.string.activitiesTitleRequestMoneyQRCode),
    /**
     * Cash-out rows match either side and have no title (-1); only completed, pending, expired,
     * annulled, refused and rejected are covered.
     */
    CASHOUT_COMPLETED(T.CASHOUT, null, COMPLETED, R.string.activitiesListStatusCashoutCompleted, GREEN, R.drawable.ic_activities_request_money_qrcode, -1),
    /**
     * A pending cash-out is yellow and keeps the QR code icon.
     */
    CASHOUT_PENDING(T.CASHOUT, null, PENDING, R.string.activitiesListStatusCashoutPendingAcceptance, YELLOW, R.drawable.ic_activities_request_money_qrcode, -1),
    CASHOUT_EXPIRED(T.CASHOUT, null, EXPIRED, R.string.activitiesListStatusCashoutExpired, GREY, R.drawable.ic_activities_request_money_qrcode, -1),
    CASHOUT_ANNULLED(T.CASHOUT, null, ANNULLED, R.string.activitiesListStatusCashoutNulled, GREY, R.drawable.ic_activities_request_money_qrcode, -1),
    /**
     * Refused and rejected cash-outs swap the QR code icon for the reject icon.
     */
    CASHOUT_REFUSED(T.CASHOUT, null, REFUSED, R.string.activitiesListStatusCashoutRefused, RED, R.drawable.ic_cashout_reject, -1),
    CASHOUT_REJECTED(T.CASHOUT, null, REJECTED, R.string.activitiesListStatusCashoutRejected, RED, R.drawable.ic_cashout_reject, -1),
    /**
     * Cash-out from a merchant has a title, unlike plain cash-out, but only completed and refused
     * rows; a pending one shows DEFAULT.
     */
    CASHOUT_FROM_MERCHANT_COMPLETED(T.CASHOUT_FROM_MERCHANT, null, COMPLETED, R.string.activitiesListStatusCashoutFromMerchantCompleted, GREEN, R.drawable.ic_activities_request_money_qrcode, R.string.activitiesTitleCashoutFromMerchant),
    CASHOUT_FROM_MERCHANT_REFUSED(T.CASHOUT_FROM_MERCHANT, null, REFUSED, R.string.activitiesListStatusCashoutFromMerchantRejected, RED, R.drawable.ic_cashout_reject, R.string.activitiesTitleCashoutFromMerchant),
    //endregion

    //region Bill split
    BILLSPLIT_OWNER_ACTIVE(T.REQUEST_BILL_SPLIT, true, ACTIVE, R.string.activitiesListBillsplitPending, YELLOW, R.drawable.ic_activities_bill_split, R.string.activitiesTitleOwnerBillsplit),
    /**
     * The split's owner has only the ACTIVE row above and this one; any other owner status gives
     * DEFAULT. The owner's active row reuses the pending text of the receiver's pending row.
     */
    BILLSPLIT_OWNER_COMPLETED(T.REQUEST_BILL_SPLIT, true, COMPLETED, R.string.activitiesListBillsplitCompleted, GREEN, R.drawable.ic_activities_bill_split, R.string.activitiesTitleOwnerBillsplit),
    /**
     * The receiver's open split is matched by PENDING, the owner's by ACTIVE: the same open split
     * needs a different status code on each side.
     */
    BILLSPLIT_RECEIVER_PENDING(T.REQUEST_BILL_SPLIT, false, PENDING, R.string.activitiesListBillsplitPending, YELLOW, R.drawable.ic_activities_bill_split, R.string.activitiesTitleBillsplit),
    BILLSPLIT_RECEIVER_PROCESSING(T.REQUEST_BILL_SPLIT, false, PROCESSING, R.string.activitiesListBillsplitProcessing, YELLOW, R.drawable.ic_activities_bill_split, R.string.activitiesTitleBillsplit),
    BILLSPLIT_RECEIVER_COMPLETED(T.REQUEST_BILL_SPLIT, false, COMPLETED, R.string.activitiesListBillsplitCompleted, GREEN, R.drawable.ic_activities_bill_split, R.string.activitiesTitleBillsplit),
    BILLSPLIT_RECEIVER_CANCELED(T.REQUEST_BILL_SPLIT, false, CANCELED, R.string.activitiesListBillsplitCanceleed, GREY, R.drawable.ic_activities_bill_split, R.string.activitiesTitleBillsplit),
    BILLSPLIT_RECEIVER_EXPIRED(T.REQUEST_BILL_SPLIT, false, EXPIRED, R.string.activitiesListBillsplitExpired, GREY, R.drawable.ic_activities_bill_split, R.string.activitiesTitleBillsplit),
    BILLSPLIT_RECEIVER_ANULLED(T.REQUEST_BILL_SPLIT, false, ANNULLED, R.string.activitiesListBillsplitAnnulled, GREY, R.drawable.ic_activities_bill_split, R.string.activitiesTitleBillsplit),
    BILLSPLIT_RECEIVER_REFUSED(T.REQUEST_BILL_SPLIT, false, REFUSED, R.string.activitiesListBillsplitRefused, RED, R.drawable.ic_activities_bill_split, R.string.activitiesTitleBillsplit),
    BILLSPLIT_RECEIVER_REJECTED(T.REQUEST_BILL_SPLIT, false, REJECTED, R.string.activitiesListBillsplitRejected, RED, R.drawable.ic_activities_bill_split, R.string.activitiesTitleBillsplit),
    //endregion

    //region Purchases and authorizations
    PURCHASE_COMPLETED(T.PURCHASE, null, COMPLETED, R.string.activitiesListPurchaseCompleted, GREEN, R.drawable.ic_shopping, R.string.activitiesTitlePurchase),
    /**
     * An inactive purchase shows the pending text in yellow.
     */
    PURCHASE_INACTIVE(T.PURCHASE, null, INACTIVE, R.string.activitiesListPurchasePending, YELLOW, R.drawable.ic_shopping, R.string.activitiesTitlePurchase),
    /**
     * Annulled purchases are grey with the annulled text that reversals also use.
     */
    PURCHASE_ANNULLED(T.PURCHASE, null, ANNULLED, R.string.activitiesListPurchaseAnnulled, GREY, R.drawable.ic_shopping, R.string.activitiesTitlePurchase),
    /**
     * Plain purchases cover completed, inactive, annulled and refused; a pending or expired
     * purchase gives DEFAULT.
     */
    PURCHASE_REFUSED(T.PURCHASE, null, REFUSED, R.string.activitiesListPurchaseRefused, RED, R.drawable.ic_shopping, R.string.activitiesTitlePurchase),
    /**
     * Null status: every purchase return takes this row whatever status the server reports.
     */
    PURCHASE_RETURN(T.PURCHASE_RETURN, null, null, R.string.activitiesListPurchaseReturned, GREY, R.drawable.ic_shopping, R.string.activitiesTitlePurchaseReturn),
    PURCHASE_IN_APP_REFUSED(T.PURCHASE_IN_APP, null, REFUSED, R.string.activitiesListPurchaseRefused, RED, R.drawable.ic_shopping_online, R.string.activitiesTitlePurchaseInApp),
    /**
     * Must stay below PURCHASE_IN_APP_REFUSED: with a null status it would otherwise catch refused
     * in-app purchases as well and show them green as completed.
     */
    PURCHASE_IN_APP(T.PURCHASE_IN_APP, null, null, R.string.activitiesListPurchaseCompleted, GREEN, R.drawable.ic_shopping_online, R.string.activitiesTitlePurchaseInApp),
    /**
     * Any status, refused included, shows the completed text in green, since no status-specific
     * NFC row comes before it.
     */
    PURCHASE_NFC(T.PURCHASE_NFC, null, null, R.string.activitiesListPurchaseCompleted, GREEN, R.drawable.ic_pay_nfc, R.string.activitiesTitlePurchaseNFC),
    PURCHASE_NFC_RETURN(T.PURCHASE_NFC_RETURN, null, null, R.string.activitiesListPurchaseReturned, GREY, R.drawable.ic_pay_nfc, R.string.activitiesTitlePurchaseNFCReturn),
    /**
     * Same rule as NFC: every QR code purchase reads completed.
     */
    PURCHASE_QR_CODE(T.PURCHASE_QR_CODE, null, null, R.string.activitiesListPurchaseCompleted, GREEN, R.drawable.ic_mbway_qrcode_logo, R.string.activitiesTitlePurchaseQRCODE),
    PURCHASE_QR_CODE_RETURN(T.PURCHASE_QR_CODE_RETURN, null, null, R.string.activitiesListPurchaseReturned, GREY, R.drawable.ic_mbway_qrcode_logo, R.string.activitiesTitlePurchaseQRCodeReturn),
    /**
     * Static QR purchases have only completed and rejected rows and no title; a refused one
     * matches neither and gives DEFAULT.
     */
    PURCHASE_STATIC_QR_CODE_COMPLETED(T.PURCHASE_STATIC_QR_CODE, null, COMPLETED, R.string.activitiesListPurchaseCompleted, GREEN, R.drawable.ic_mbway_qrcode_logo, -1),
    /**
     * A rejected static QR purchase shows the refused text in red with its own reject icon.
     */
    PURCHASE_STATIC_QR_CODE_REJECTED(T.PURCHASE_STATIC_QR_CODE, null, REJECTED, R.string.activitiesListPurchaseRefused, RED, R.drawable.ic_sdk_reject_static_qr, -1),
    PURCHASE_STATIC_QR_CODE_RETURN(T.PURCHASE_STATIC_QR_CODE_RETURN, null, null, R.string.activitiesListPurchaseReturned, GREY, R.drawable.ic_mbway_qrcode_logo, -1),
    /**
     * A static QR reversal reads as annulled with the reversal icon, for any status.
     */
    PURCHASE_STATIC_QR_CODE_REVERSAL(T.PURCHASE_STATIC_QR_CODE_REVERSAL, null, null, R.string.activitiesListPurchaseAnnulled, GREY, R.drawable.ic_movement_reversal, -1),
    /**
     * A purchase after authorization matches any status and reads completed.
     */
    PURCHASE_AFTER_AUTHORIZATION(T.PURCHASE_AFTER_AUTHORIZATION, null, null, R.string.activitiesListPurchaseCompleted, GREEN, R.drawable.ic_shopping, R.string.activitiesTitlePurchaseAfterAutorization),
    /**
     * A completed authorization reads as authorization completed, not purchase completed.
     */
    AUTHORIZATION_COMPLETED(T.AUTHORIZATION, null, COMPLETED, R.string.activitiesListPurchaseAuthorizationCompleted, GREEN, R.drawable.ic_shopping, R.string.activitiesTitlePurchaseAuthorization),
    /**
     * Authorizations cover completed, inactive and refused; an inactive one shows the
     * authorization pending text.
     */
    AUTHORIZATION_INACTIVE(T.AUTHORIZATION, null, INACTIVE, R.string.activitiesListAuthorizationPending, YELLOW, R.drawable.ic_shopping, R.string.activitiesTitlePurchaseAuthorization),
    /**
     * A refused authorization shares the purchase refused text.
     */
    AUTHORIZATION_REFUSED(T.AUTHORIZATION, null, REFUSED, R.string.activitiesListPurchaseRefused, RED, R.drawable.ic_shopping, R.string.activitiesTitlePurchaseAuthorization),
    AUTHORIZATION_IN_APP_REFUSED(T.AUTHORIZATION_IN_APP, null, REFUSED, R.string.activitiesListPurchaseRefused, RED, R.drawable.ic_shopping_online, R.string.activitiesTitlePurchaseAuthorizationInApp),
    /**
     * Same order rule as PURCHASE_IN_APP: below its refused row so refused in-app authorizations
     * stay red.
     */
    AUTHORIZATION_IN_APP(T.AUTHORIZATION_IN_APP, null, null, R.string.activitiesListPurchaseAuthorizationCompleted, GREEN, R.drawable.ic_shopping_online, R.string.activitiesTitlePurchaseAuthorizationInApp),
    /**
     * Cancelling an authorization shows grey with the cancelled text for any status.
     */
    CANCEL_AUTHORIZATION(T.CANCEL_AUTHORIZATION, null, null, R.string.activitiesListPurchaseAuthorizationCanceled, GREY, R.drawable.ic_shopping, R.string.activitiesTitlePurchaseCancelAuthorization),
    ACV_AUTHORIZATION_PENDING(T.ACV_AUTHORIZATION, null, PENDING, R.string.activitiesListAuthorizationPending, YELLOW, R.drawable.ic_confirm_acv, R.string.activitiesTitlePurchaseAuthorization),
    /**
     * The only row matched by ACCEPTED; an ACV authorization in any status other than pending or
     * accepted gives DEFAULT.
     */
    ACV_AUTHORIZATION_ACCEPTED(T.ACV_AUTHORIZATION, null, ACCEPTED, R.string.activitiesListPurchaseAuthorizationCompleted, GREEN, R.drawable.ic_confirm_acv, R.string.activitiesTitlePurchaseAuthorization),
    /**
     * State payments cover completed and inactive; other statuses give DEFAULT.
     */
    STATE_PAYMENT_COMPLETED(T.STATE_PAYMENT, null, COMPLETED, R.string.activitiesListStatePaymentCompleted, GREEN, R.drawable.ic_shopping, R.string.activitiesTitleStatePayment),
    /**
     * An inactive state payment reads as a pending purchase.
     */
    STATE_PAYMENT_INACTIVE(T.STATE_PAYMENT, null, INACTIVE, R.string.activitiesListPurchasePending, YELLOW, R.drawable.ic_shopping, R.string.activitiesTitleStatePayment),
    STATE_IN_APP_PAYMENT(T.STATE_IN_APP_PAYMENT, null, null, R.string.activitiesListStatePaymentCompleted, GREEN, R.drawable.ic_shopping_online, R.string.activitiesTitlePurchaseStateInApp),
    /**
     * A reversal has no title (-1) and shows the annulled text.
     */
    REVERSAL(T.REVERSAL, null, null, R.string.activitiesListPurchaseAnnulled, GREY, R.drawable.ic_movement_reversal, -1),
    /**
     * The three wearable rows match any side and status, so WearablesMovementsInteractor, which
     * passes isFromYou false, gets one row per wearable type: a purchase always shows paid in
     * green.
     */
    WEARABLES_PURCHASE(T.WEARABLES_PURCHASE, null, null, R.string.wearablePurchasePaid, GREEN, R.drawable.ic_wearable_default_list, R.string.wearablesManagementMovementsPayment),
    /**
     * Refund and reversal show grey with their own icons and titles.
     */
    WEARABLES_REFUND(T.WEARABLES_REFUND, null, null, R.string.wearablePurchaseReturn, GREY, R.drawable.ic_wearables_return, R.string.wearablesManagementMovementsReturn),
    WEARABLES_REVERSAL(T.WEARABLES_REVERSAL, null, null, R.string.wearablePurchaseReversal, GREY, R.drawable.ic_movement_reversal, R.string.wearablesManagementMovementsReversal),
    //endregion

    //region Withdrawals (the title takes the date's preposition)
    WITHDRAWAL_WITHOUT_CONTACT_ACTIVE(T.WITHDRAWAL_WITHOUT_CONTACT, null, ACTIVE, R.string.withdrawalDetailsStatusValid, YELLOW, R.drawable.ic_withdrawal_dialog, -1),
    /**
     * An active code (the row above) has no title (-1); each finished state has its own title
     * resource.
     */
    WITHDRAWAL_WITHOUT_CONTACT_COMPLETED(T.WITHDRAWAL_WITHOUT_CONTACT, null, COMPLETED, R.string.withdrawalDetailsStatusUsed, GREEN, R.drawable.ic_withdrawal_dialog, R.string.withdrawalDetailsCompletedAt),
    WITHDRAWAL_WITHOUT_CONTACT_CANCELED(T.WITHDRAWAL_WITHOUT_CONTACT, null, CANCELED, R.string.withdrawalDetailsStatusCanceled, GREY, R.drawable.ic_withdrawal_dialog, R.string.withdrawalDetailsCanceledAt),
    WITHDRAWAL_WITHOUT_CONTACT_EXPIRED(T.WITHDRAWAL_WITHOUT_CONTACT, null, EXPIRED, R.string.withdrawalDetailsExpired, GREY, R.drawable.ic_withdrawal_dialog, R.string.withdrawalDetailsExpiredAt),
    WITHDRAWAL_WITHOUT_CONTACT_REFUSED(T.WITHDRAWAL_WITHOUT_CONTACT, null, REFUSED, R.string.withdrawalDetailsRefused, RED, R.drawable.ic_withdrawal_dialog, R.string.withdrawalDetailsRefusedAt),
    /**
     * Codes with a contact reuse every resource of the codes without one; only the type differs,
     * and both cover active, completed, cancelled, expired and refused.
     */
    WITHDRAWAL_WITH_CONTACT_ACTIVE(T.WITHDRAWAL_WITH_CONTACT, null, ACTIVE, R.string.withdrawalDetailsStatusValid, YELLOW, R.drawable.ic_withdrawal_dialog, -1),
    WITHDRAWAL_WITH_CONTACT_COMPLETED(T.WITHDRAWAL_WITH_CONTACT, null, COMPLETED, R.string.withdrawalDetailsStatusUsed, GREEN, R.drawable.ic_withdrawal_dialog, R.string.withdrawalDetailsCompletedAt),
    WITHDRAWAL_WITH_CONTACT_CANCELED(T.WITHDRAWAL_WITH_CONTACT, null, CANCELED, R.string.withdrawalDetailsStatusCanceled, GREY, R.drawable.ic_withdrawal_dialog, R.string.withdrawalDetailsCanceledAt),
    WITHDRAWAL_WITH_CONTACT_EXPIRED(T.WITHDRAWAL_WITH_CONTACT, null, EXPIRED, R.string.withdrawalDetailsExpired, GREY, R.drawable.ic_withdrawal_dialog, R.string.withdrawalDetailsExpiredAt),
    WITHDRAWAL_WITH_CONTACT_REFUSED(T.WITHDRAWAL_WITH_CONTACT, null, REFUSED, R.string.withdrawalDetailsRefused, RED, R.drawable.ic_withdrawal_dialog, R.string.withdrawalDetailsRefusedAt),
    /**
     * Badge text and colour are both -1, so only the door icon and the title show, for any status.
     */
    ATM_AUTHENTICATION(T.ATM_AUTHENTICATION, null, null, -1, -1, R.drawable.ic_open_door, R.string.activitiesTitleAtmAuth),
    //endregion

    //region Approvals, donations, contracts
    SCA_PENDING(T.STRONG_CUSTOMER_AUTHENTICATION, null, PENDING, R.string.activitiesListAuthorizationPending, YELLOW, R.drawable.ic_sdk_padlock, -1),
    /**
     * Strong-authentication rows have no title; they cover pending, completed, rejected and
     * expired, so a refused one gives DEFAULT.
     */
    SCA_COMPLETED(T.STRONG_CUSTOMER_AUTHENTICATION, null, COMPLETED, R.string.strongAuthenticationStateSuccess, GREEN, R.drawable.ic_sdk_padlock, -1),
    SCA_REJECTED(T.STRONG_CUSTOMER_AUTHENTICATION, null, REJECTED, R.string.strongAuthenticationStateRefused, RED, R.drawable.ic_sdk_padlock, -1),
    SCA_EXPIRED(T.STRONG_CUSTOMER_AUTHENTICATION, null, EXPIRED, R.string.strongAuthenticationStateExpired, GREY, R.drawable.ic_sdk_padlock, -1),
    /**
     * The SAM variant repeats the four strong-authentication rows with the same resources under
     * its own type.
     */
    SAM_SCA_PENDING(T.SAM_STRONG_CUSTOMER_AUTHENTICATION, null, PENDING, R.string.activitiesListAuthorizationPending, YELLOW, R.drawable.ic_sdk_padlock, -1),
    SAM_SCA_COMPLETED(T.SAM_STRONG_CUSTOMER_AUTHENTICATION, null, COMPLETED, R.string.strongAuthenticationStateSuccess, GREEN, R.drawable.ic_sdk_padlock, -1),
    SAM_SCA_REJECTED(T.SAM_STRONG_CUSTOMER_AUTHENTICATION, null, REJECTED, R.string.strongAuthenticationStateRefused, RED, R.drawable.ic_sdk_padlock, -1),
    SAM_SCA_EXPIRED(T.SAM_STRONG_CUSTOMER_AUTHENTICATION, null, EXPIRED, R.string.strongAuthenticationStateExpired, GREY, R.drawable.ic_sdk_padlock, -1),
    ASSOCIATOR_AUTHENTICATOR_PENDING(T.REQUEST_MBWAY_ASSOCIATOR_AUTHENTICATION, null, PENDING, R.string.activitiesListAuthorizationPending, YELLOW, R.drawable.ic_sdk_padlock, -1),
    /**
     * A rejected associator authentication borrows the transfer rejected text.
     */
    ASSOCIATOR_AUTHENTICATOR_REJECTED(T.REQUEST_MBWAY_ASSOCIATOR_AUTHENTICATION, null, REJECTED, R.string.activitiesListStatusTransferRejected, RED, R.drawable.ic_sdk_padlock, -1),
    ASSOCIATOR_AUTHENTICATOR_COMPLETED(T.REQUEST_MBWAY_ASSOCIATOR_AUTHENTICATION, null, COMPLETED, R.string.strongAuthenticationStateSuccess, GREEN, R.drawable.ic_sdk_padlock, -1),
    ASSOCIATOR_AUTHENTICATOR_EXPIRED(T.REQUEST_MBWAY_ASSOCIATOR_AUTHENTICATION, null, EXPIRED, R.string.strongAuthenticationStateExpired, GREY, R.drawable.ic_sdk_padlock, -1),
    /**
     * Donations cover completed, pending and refused only.
     */
    DONATION_COMPLETED(T.DONATE, null, COMPLETED, R.string.activitiesListDonationCompleted, GREEN, R.drawable.ic_donations_rounded, R.string.activitiesTitleDonation),
    DONATION_PENDING(T.DONATE, null, PENDING, R.string.activitiesListDonationPending, YELLOW, R.drawable.ic_donations_rounded, R.string.activitiesTitleDonation),
    DONATION_REFUSED(T.DONATE, null, REFUSED, R.string.activitiesListDonationRefused, RED, R.drawable.ic_donations_rounded, R.string.activitiesTitleDonation),
    /**
     * One-click activation rows carry no title; pending, completed and rejected are covered.
     */
    ONE_CLICK_ACTIVATION_PENDING(T.ONE_CLICK, null, PENDING, R.string.activitiesOneClickActivationPending, YELLOW, R.drawable.ic_one_click_rounded, -1),
    ONE_CLICK_ACTIVATION_COMPLETED(T.ONE_CLICK, null, COMPLETED, R.string.activitiesOneClickActivationCompleted, GREEN, R.drawable.ic_one_click_rounded, -1),
    ONE_CLICK_ACTIVATION_REJECTED(T.ONE_CLICK, null, REJECTED, R.string.activitiesOneClickActivationRejected, RED, R.drawable.ic_one_click_rounded, -1),
    //endregion

    DEFAULT(T.DEFAULT, null, null, -1, -1, R.drawable.ic_movement_default, -1);

    companion object {
        /**
         * The first entry of the type whose side and status match; DEFAULT when none does. For
         * example, a P2P transfer the user sent, completed, gives SEND_MONEY_OWNER_COMPLETED.
         */
        fun getEnumActivitiesOperationStatus(
            activityOperationTypeCode: T,
            isFromYou: Boolean,
            statusCode: EnumOperationStatus
        ): EnumActivitiesOperationStatus = values().firstOrNull {
            // values() builds a new array on each call and the scan keeps declaration order, so
            // position settles which row wins. Trace: a received REQUEST_MONEY in PROCESSING
            // passes over the owner rows (owner true is not false) and stops at
            // REQUEST_MONEY_RECEIVER_PROCESSING.
            it.operationTypeCode == activityOperationTypeCode &&
                (it.owner == null || it.owner == isFromYou) &&
                (it.operationStatus == null || it.operationStatus == statusCode)
        } ?: DEFAULT
    }
}
