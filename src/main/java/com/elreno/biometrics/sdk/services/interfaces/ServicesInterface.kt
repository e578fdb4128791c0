package com.elreno.biometrics.sdk.services.interfaces

import android.app.Activity

/**
 * Interface of services to be offered to a client app.
 */
interface ServicesInterface {
    /**
     * Requests the registration of a user to the server.
     * @param view [Activity] to call the method. The activity that calls the method will be brought back to foreground.
     * @param jwt [String] Token used in the register request.
     * @param registrationListener [RegistrationListener] to get the values.
     */
    fun register(view: Activity, jwt: String, registrationListener: RegistrationListener)
    
    /**
     * Requests the validation of a user to the server.
     * @param view [Activity] to call the method. The activity that calls the method will be brought back to foreground.
     * @param jwt [String] Token used in the validate request
     * @param validationListener [ValidationListener] Object to get the values.
     */
    fun validate(view: Activity, jwt: String, validationListener: ValidationListener)
    
    /**
     * Requests the identification of a user to the server.
     * @param view [Activity] to call the method. The activity that calls the method will be brought back to foreground.
     * @param jwt [String] Token used in the identify request
     * @param identifyListener [IdentifyListener] Object to get the values.
     */
    fun identify(view: Activity, jwt: String, identifyListener: IdentifyListener)
    
    /**
     * Requests attributes of a user from server
     * @param view [Activity] to call the method. The activity that calls the method will be brought back to foreground.
     * @param jwt [String] Token used in the GetUserAttributes request.
     * @param getUserAttributesListener [GetUserAttributesListener] Object to get the values.
     */
    fun getUserAttributes(view: Activity, jwt: String, getUserAttributesListener: GetUserAttributesListener)
}
