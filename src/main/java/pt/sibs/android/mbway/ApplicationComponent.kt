/*
 * Declares the Dagger component built from ApplicationModule and RepositoriesModule. It has no
 * provision methods, only member-injection methods: a caller passes an object it already created,
 * and Dagger sets that object's @Inject fields from the two modules. Each of those objects must
 * therefore call its inject overload before it uses those fields.
 */
package pt.sibs.android.mbway

import dagger.Component

import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbnet.ActivitiesMBNetInteractor
import pt.sibs.android.mbway.core.interactors.activitieslist.activitiesmbway.ActivitiesMBWAYInteractor
import pt.sibs.android.mbway.core.interactors.news.NewsInteractor
import pt.sibs.android.mbway.core.interactors.wearables.WearablesMovementsInteractor
import pt.sibs.android.mbway.core.shared.AppUpgradeUtils
import pt.sibs.android.mbway.core.shared.BiometricUtil
import pt.sibs.android.mbway.core.shared.LockCodeUtil
import pt.sibs.android.mbway.mobileui.components.cardpager.CardUtils
import pt.sibs.android.mbway.mobileui.shared.ReceiptUtils
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.contacts.phone.LocalContactsPhoneRepository

@Component(
    modules = [ApplicationModule::class, RepositoriesModule::class]
)
interface ApplicationComponent {
    /**
     * Dagger picks the overload by the argument's static type and injects only the fields declared
     * for that type.
     */
    fun inject(baseRouter: BaseRouter)

    fun inject(contactRepository: LocalContactsPhoneRepository)

    fun inject(activitiesMBWAYInteractor: ActivitiesMBWAYInteractor)

    fun inject(activitiesMBNetInteractor: ActivitiesMBNetInteractor)

    fun inject(lockCodeUtil: LockCodeUtil)

    fun inject(biometricUtil: BiometricUtil)

    fun inject(newsInteractor: NewsInteractor)

    fun inject(cardUtils: CardUtils)

    fun inject(appUgradeUtils: AppUpgradeUtils)

    fun inject(receiptUtils: ReceiptUtils)

    fun inject(wearablesMovementsInteractor: WearablesMovementsInteractor)
}
