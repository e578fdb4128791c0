/*
 * Holds the inputs for sending a transfer: the target kind, operation code, amount and PIN, plus
 * an optional alias, target name and description.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget

class RequestTransferRequestPresenterModel(
        val transferTarget: EnumTransferTarget,
        val operationCode:String,
        val decription:String?,
        val pin:String,
        val touchIdFlag:Boolean,
        val alias:String? = null,
        val amount:Int,
        val targetName: String?,
        val gifCode: String = "")
