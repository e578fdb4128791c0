/*
 * Declares what the participating-banks view model uses. The router opens the ATM enrolment screen
 * and builds intents for adding a card or loading bank information. The view supplies the launch
 * parameters and an optional launcher for those intents.
 */
package pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.core.entities.BankModel
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

interface ParticipatingBanksListContract {

    interface Router: BaseComposeRouterContract {
        fun navigateToAtmEnrolment()
        fun getAddCardIntent(comingFrom: EnumFeatures, phoneNumber: String, aliasStatus: EnumAliasStatus?, bank: BankModel, token: String?): Intent
        fun getBankLoadingIntent(comingFrom: EnumFeatures, phoneNumber: String, aliasStatus: EnumAliasStatus?, token: String): Intent
    }

    interface View: BaseComposeViewContract {
        val param: ParticipatingBanksListParam
        /**
         * Nullable: when it is null, the view model's card-add launch is skipped, because that
         * launch goes through a safe call.
         */
        var activityResultLauncher: ActivityResultLauncher<Intent>?
    }
}
