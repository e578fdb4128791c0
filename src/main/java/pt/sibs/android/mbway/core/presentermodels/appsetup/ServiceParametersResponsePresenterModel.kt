/*
 * Service-parameters response that adds an optional list of contact definitions and a
 * string-to-string parameter map.
 */
package pt.sibs.android.mbway.core.presentermodels.appsetup

import java.util.HashMap

import pt.sibs.android.mbway.core.entities.ContactDefinition
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ServiceParametersResponsePresenterModel : BaseSDKResponse() {
    var listContactDefinition: List<ContactDefinition>? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var paramsList: HashMap<String, String>
}
