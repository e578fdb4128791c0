/*
 * Service parameters result: paramsList starts empty and listContactDefinition starts null until
 * filled.
 */
package pt.sibs.android.mbway.repositories.sdk.models.appsetup

import pt.sibs.android.mbway.core.entities.ContactDefinition
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ServiceParametersResponseRepoModel : BaseSDKResponse() {
    /**
     * Null until set, unlike paramsList.
     */
    var listContactDefinition: List<ContactDefinition>? = null
    var paramsList: HashMap<String, String> = hashMapOf()
}
