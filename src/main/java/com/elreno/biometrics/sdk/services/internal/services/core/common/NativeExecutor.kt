/*
 * Sends each step of a biometric SDK flow to a native service and turns the reply into listener
 * calls. Each sender builds a request model and logs it. It serializes the request with JsonHelper
 * and runs it through a RequestExecutor bound to a service path. The reply is then deserialized
 * into the matching response type and passed to a per-call handler object. The process functions
 * route a reply through ResponseStatusTree into success, error or partial branches. Errors end in
 * processErrorCode or processNoResultError, which call the listener's onError. Partials end in
 * processActionRequired, which starts the next step through an ExecutorResultForwarder. Optional
 * confirm and result callbacks sit between a reply and its outcome: the outcome runs inside the
 * continuation handed to them, or at once when they are null.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.framework.RequestExecutor
import com.elreno.biometrics.sdk.domain.inner.model.CMDConfig
import com.elreno.biometrics.sdk.domain.inner.model.CMDData
import com.elreno.biometrics.sdk.domain.inner.model.CommonResponse
import com.elreno.biometrics.sdk.domain.inner.model.ErrorCode
import com.elreno.biometrics.sdk.domain.inner.model.IdCardData
import com.elreno.biometrics.sdk.domain.inner.model.IdentificationData
import com.elreno.biometrics.sdk.domain.inner.model.IdentificationResult
import com.elreno.biometrics.sdk.domain.inner.model.IdentifyRequest
import com.elreno.biometrics.sdk.domain.inner.model.IdentifyResponse
import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.domain.inner.model.LivenessData
import com.elreno.biometrics.sdk.domain.inner.model.LivenessPINConfig
import com.elreno.biometrics.sdk.domain.inner.model.LivenessProcessRequest
import com.elreno.biometrics.sdk.domain.inner.model.LivenessProcessResponse
import com.elreno.biometrics.sdk.domain.inner.model.LivenessResult
import com.elreno.biometrics.sdk.domain.inner.model.NFCConfig
import com.elreno.biometrics.sdk.domain.inner.model.OCRData
import com.elreno.biometrics.sdk.domain.inner.model.RegistrationRequest
import com.elreno.biometrics.sdk.domain.inner.model.RegistrationResponse
import com.elreno.biometrics.sdk.domain.inner.model.RequiredAttributes
import com.elreno.biometrics.sdk.domain.inner.model.SetIdentificationDataRequest
import com.elreno.biometrics.sdk.domain.inner.model.SetIdentificationDataResponse
import com.elreno.biometrics.sdk.domain.inner.model.SetLivenessDataRequest
import com.elreno.biometrics.sdk.domain.inner.model.SetLivenessDataResponse
import com.elreno.biometrics.sdk.domain.inner.model.SetLivenessPINRequest
import com.elreno.biometrics.sdk.domain.inner.model.SetLivenessPINResponse
import com.elreno.biometrics.sdk.domain.inner.model.UserActionRequired
import com.elreno.biometrics.sdk.domain.inner.model.UserAttributesRequest
import com.elreno.biometrics.sdk.domain.inner.model.UserAttributesResponse
import com.elreno.biometrics.sdk.domain.inner.model.ValidationRequest
import com.elreno.biometrics.sdk.domain.inner.model.ValidationResponse
import com.elreno.biometrics.sdk.domain.inner.model.TelvatraData
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.ActionRequired
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.ErrorDetailType
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.ErrorType
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.LivenessProvider
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.RecoveryType
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.ResponseStatus
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.core.services.attributes.AttrExecutorCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.core.services.common.DefaultNativeCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.core.services.identify.NativeExecutorCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.core.services.registration.CoreRegistrationRequest
import com.elreno.biometrics.sdk.services.internal.services.core.services.validation.NativeValidationExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.CmdDataCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessResultForwarder
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.OcrDataCallback
import com.elreno.biometrics.xUtils.helpers.JsonHelper
import com.elreno.biometrics.xUtils.helpers.LogHelper

/**
 * Holds no mutable state: every field is a constant, so concurrent flows share only the tag and
 * the fixed service paths. Everything a later step needs is carried in the contextBlob returned
 * with each required action and sent back by the caller.
 */
object NativeExecutor {

    /**
     * Log tag for every LogHelper call in this object, including the nested helpers and
     * processActionRequired.
     */
    private const val TAG = "NativeExecutor"

    /**
     * Fixed service paths handed to RequestExecutor. The start calls and the registration and
     * identify liveness senders use these. The identification, card, CMD, OCR, PIN and
     * liveness-validation senders take a serviceURI argument instead, so their endpoint is chosen
     * by the caller.
     */
    private const val SERVICE_REGISTRATION = "midbiometrics/sdk/registration"
    private const val SERVICE_VALIDATION = "midbiometrics/sdk/validation"
    private const val SERVICE_IDENTIFY = "midbiometrics/sdk/identify"
    private const val SERVICE_USER_ATTRIBUTES = "midbiometrics/sdk/attributes/start"
    private const val SERVICE_LIVENESS_PROCESS = "midbiometrics/sdk/liveness/process"
    /**
     * Used only by setLivenessRegistrationData and setLivenessIdentifyData. Both send template
     * fields rather than the tag and data pair.
     */
    private const val SERVICE_REGISTRATION_LIVENESS = "midbiometrics/sdk/registration/liveness"
    private const val SERVICE_IDENTIFY_LIVENESS = "midbiometrics/sdk/identify/liveness"

    /**
     * Starts registration from a bare token. The call waits for RequestExecutor.execute to return
     * the reply string, so it blocks its thread for the whole round trip before the handler sees
     * anything.
     */
    fun register(token: String,
                  listener: CoreRegistrationRequest) {
        // The handler wraps the listener and is invoked once, at the end, with the deserialized
        // reply. Nothing else in this method touches the listener.
        val handler = RegistrationResponseHandler(listener)

        /* Build request object */
        LogHelper.log(tag = TAG,
                      text = "register(...) # midbiometrics/sdk/registration")

        // Only the token goes into the start request. Later steps in the flow send a contextBlob
        // taken from the previous reply instead.
        val
        request = RegistrationRequest(
                token
        )

        /* Execute request */
        LogHelper.log(tag = TAG,
                      text = "### Executing... $SERVICE_REGISTRATION \n" +
                              "\twith request $request ###")

        // `!!` turns a null reply into a NullPointerException thrown to the caller. In that case
        // the handler and listener are never reached, so no onError is delivered.
        val
        out = RequestExecutor(SERVICE_REGISTRATION).execute(request = JsonHelper.serialize(request))!!

        /* Process response */
        val
        // A deserialized reply whose result is absent still reaches the handler.
        // processRegistrationResponse accepts a null response or result and routes it to its error
        // branch through ResponseStatusTree.
        response = JsonHelper.deserialize(out,
                                          RegistrationResponse::class)

        handler.invoke(response)
    }

    /**
     * Same build, log, execute and deserialize sequence as register, sent to the identify path
     * with the reply typed as IdentifyResponse.
     */
    fun identify(token: String,
                 listener: NativeExecutorCallbackListener) {
        val handler = IdentifyResponseHandler(listener)

        /* Build request object */
        LogHelper.log(tag = TAG,
                      text = "identify(...) # midbiometrics/sdk/identify")

        val
        request = IdentifyRequest(
                token
        )

        /* Execute request */
        LogHelper.log(tag = TAG,
                      text = "### Executing... $SERVICE_IDENTIFY \n" +
                              "\twith request $request ###")

        val
        // A null reply throws here exactly as in register, before the handler runs.
        out = RequestExecutor(SERVICE_IDENTIFY).execute(request = JsonHelper.serialize(request))!!

        /* Process response */
        val
        response = JsonHelper.deserialize(out,
                                          IdentifyResponse::class)

        handler.invoke(response)
    }


    /**
     * Same sequence against the validation path. The listener type NativeValidationExecutor is
     * also the one processValidationResponse takes.
     */
    fun validate(token: String,
                 listener: NativeValidationExecutor) {
        val handler = ValidationResponseHandler(listener)

        /* Build request object */
        LogHelper.log(tag = TAG,
                      text = "validate(...) # midbiometrics/sdk/validation")

        val
        request = ValidationRequest(
                token
        )

        /* Execute request */
        LogHelper.log(tag = TAG,
                      text = "### Executing... $SERVICE_VALIDATION \n" +
                              "\twith request $request ###")


        val
        // Throws on a null reply, like the other start calls.
        out = RequestExecutor(SERVICE_VALIDATION).execute(request = JsonHelper.serialize(request))!!

        /* Process response */
        val
        response = JsonHelper.deserialize(out,
                                          ValidationResponse::class)

        handler.invoke(response)
    }

    /**
     * Same sequence against the attributes start path. Like registration, and unlike validation
     * and identify, a Partial reply here forwards the reply's own userConsentURL (see
     * handleAttributesPartial).
     */
    fun readIdentificationAttributes(
            token: String,
            listener: AttrExecutorCallbackListener) {
        val handler = UserAttributesResponseHandler(listener)

        /* Build request object */
        LogHelper.log(tag = TAG, text = "readIdentificationAttributes(...) # " +
                "midbiometrics/sdk/attributes/start")

        val request = UserAttributesRequest(
                token
        )

        /* Execute request */
        LogHelper.log(tag = TAG,
                      text = "### Executing... $SERVICE_USER_ATTRIBUTES \n" +
                              "\twith request $request ###")

        // Throws on a null reply, like the other start calls.
        val out = RequestExecutor(SERVICE_USER_ATTRIBUTES).execute(
                request = JsonHelper.serialize(request))!!

        /* Process response */
        val response = JsonHelper.deserialize(out,
                                              UserAttributesResponse::class)

        handler.invoke(response)
    }

    /**
     * Sends only the chosen identification source under the contextBlob of the step that asked for
     * it, with no card, OCR or CMD payload. The endpoint is the caller's serviceURI. Unlike the
     * card, CMD and OCR senders, this one takes no result callback, only the native listener.
     */
    fun setIdentificationSource(
            serviceURI: String,
            source: IdentificationSource,
            contextBlob: String,
            nativeExecutorListener: DefaultNativeCallbackListener) {
        val handler = IdentificationDataNullHandler(nativeExecutorListener)

        /* Build request object */
        LogHelper.log(tag = TAG,
                      text = "setIdentificationSource(...) # $serviceURI")

        // IdentificationData is given only its source here. The card, OCR and CMD senders below
        // fill the matching payload field in addition to the source.
        val request = SetIdentificationDataRequest(contextBlob = contextBlob,
                                                   identificationData = IdentificationData(
                                                           source = source))

        /* Execute request */
        LogHelper.log(tag = TAG,
                      text = "### Executing... $serviceURI \n" +
                              "\twith request $request ###")

        // The request is logged in full before this call, since it holds no card or PIN data.
        val out = RequestExecutor(serviceURI).execute(request = JsonHelper.serialize(request))!!

        /* Process response */
        val response = JsonHelper.deserialize(out,
                                              SetIdentificationDataResponse::class)

        handler.invoke(response)
    }

    /**
     * On this start call a Success carries nothing the flow consumes, so it is reported through
     * processNoResultError as a generic error. Only Partial leads on to a next step. Validation,
     * attributes and identify below follow the same rule.
     */
    fun processRegistrationResponse(response: RegistrationResponse?,
                                    listener: CoreRegistrationRequest) =
            ResponseStatusTree(response = response?.result,
                               onSuccess = {
                                   processNoResultError(
                                           listener = listener)
                               },
                               onError = {
                                   processRegistrationError(response = response,
                                                            listener = listener)
                               },
                               onPartial = {
                                   handleRegistrationPartial(response = response,
                                                             listener = listener)
                               })

    /**
     * A missing response, a missing result or an absent errorCode all give a null code.
     * processErrorCode turns a null code into the generic error, so onError is still called
     * exactly once.
     */
    private fun processRegistrationError(response: RegistrationResponse?,
                                         listener: ExecutorResultListener) {
        val code = response?.result?.errorCode

        processErrorCode(errorCode = code,
                         listener = listener)
    }


    /**
     * processPartialResult fixes flag to false, so a WAIT_LIVENESS_PIN_VALIDATION action reached
     * from here starts with hasPin false. The reply's userConsentURL becomes the forwarder's
     * contextId; a null URL is passed on as an empty string.
     */
    private fun handleRegistrationPartial(response: RegistrationResponse?,
                                          listener: ExecutorResultListener) =
            processPartialResult(actionRequired = response?.actionRequired,
                                 userConsentURL = response?.userConsentURL ?: "",
                                 identificationResult = null,
                                 listener = listener)

    /**
     * Routes a validation reply with the same Success-is-an-error rule as registration. On a
     * Partial it passes an empty userConsentURL rather than reading one from the reply.
     */
    fun processValidationResponse(response: ValidationResponse?,
                                  listener: NativeValidationExecutor) =
            ResponseStatusTree(response = response?.result,
                               onSuccess = {
                                   processNoResultError(
                                           listener = listener)
                               },
                               onPartial = {
                                   handleValidationPartial(response = response,
                                                           validationListener = listener)
                               },
                               onError = {
                                   processValidationError(response = response,
                                                          validationListener = listener)
                               })

    /**
     * Same null handling as processRegistrationError: no errorCode means the generic error.
     */
    private fun processValidationError(response: ValidationResponse?,
                                       validationListener: ExecutorResultListener) {
        val code = response?.result?.errorCode

        processErrorCode(errorCode = code,
                         listener = validationListener)
    }

    /**
     * The forwarder built for this path gets an empty contextId and no identification result.
     */
    private fun handleValidationPartial(response: ValidationResponse?,
                                        validationListener: ExecutorResultListener) =
            processPartialResult(actionRequired = response?.actionRequired,
                                 userConsentURL = "",
                                 identificationResult = null,
                                 listener = validationListener)

    /**
     * Routes an attributes reply. It has the same shape as registration, including forwarding the
     * reply's userConsentURL on a Partial.
     */
    fun processAttributesResponse(response: UserAttributesResponse?,
                                  listener: AttrExecutorCallbackListener) =
            ResponseStatusTree(response = response?.result,
                               onSuccess = {
                                   processNoResultError(
                                           listener = listener)
                               },
                               onError = {
                                   processAttributesError(response = response,
                                                          attributesListener = listener)
                               },
                               onPartial = {
                                   handleAttributesPartial(response = response,
                                                           listener = listener)
                               })

    /**
     * A missing code falls through to the generic error in processErrorCode.
     */
    private fun processAttributesError(response: UserAttributesResponse?,
                                       attributesListener: ExecutorResultListener) {
        val code = response?.result?.errorCode

        processErrorCode(errorCode = code,
                         listener = attributesListener)
    }


    /**
     * A null userConsentURL becomes an empty contextId for the forwarder.
     */
    private fun handleAttributesPartial(response: UserAttributesResponse?,
                                        listener: ExecutorResultListener) =
            processPartialResult(actionRequired = response?.actionRequired,
                                 userConsentURL = response?.userConsentURL ?: "",
                                 identificationResult = null,
                                 listener = listener)

    /**
     * Routes an identify reply. A Partial passes an empty userConsentURL and no identification
     * result, the same as validation.
     */
    fun processIdentifyResponse(response: IdentifyResponse?,
                                identifyListener: NativeExecutorCallbackListener) =
            ResponseStatusTree(response = response?.result,
                               onSuccess = {
                                   processNoResultError(
                                           listener = identifyListener)
                               },
                               onError = {
                                   processIdentifyError(response = response,
                                                        listener = identifyListener)
                               },
                               onPartial = {
                                   handleIdentifyPartial(response = response,
                                                         listener = identifyListener)
                               })

    /**
     * Same null rule as the other start-call errors.
     */
    private fun processIdentifyError(response: IdentifyResponse?,
                                     listener: ExecutorResultListener) {
        val code = response?.result?.errorCode

        processErrorCode(errorCode = code,
                         listener = listener)
    }


    /**
     * The forwarder for identify partials carries the listener only: contextId is empty and
     * identificationResult is null.
     */
    private fun handleIdentifyPartial(response: IdentifyResponse?,
                                      listener: ExecutorResultListener) =
            processPartialResult(actionRequired = response?.actionRequired,
                                 userConsentURL = "",
                                 identificationResult = null,
                                 listener = listener)


    /**
     * Sends one tag and data pair to the liveness process path. processLivenessProcessResponse
     * takes the same two listeners. On Success, messageListener hears resultData. On Error and
     * Partial, it first receives an empty message and the executor listener then gets an error. A
     * Partial is always reported as one fixed liveness error with ContactSupport recovery,
     * whatever action the reply named.
     */
    fun setLivenessProcessData(
            tag: String,
            data: String,
            messageListener: MessageListener,
            executorListener: DefaultNativeCallbackListener
    ) {
        // Both listeners go into the handler together. On error and partial replies
        // processLivenessProcessResponse calls messageListener first and the executor listener
        // second.
        val handler = LivenessProcessResponseHandler(messageListener, executorListener)

        LogHelper.log(
            TAG,
            "setLivenessProcessData(...) # midbiometrics/sdk/liveness/process"
        )

        // LivenessProcessRequest is built positionally from tag then data. Swapping the arguments
        // would still compile, since both are strings.
        val request = LivenessProcessRequest(
            tag,
            data
        )

        // Only the path is logged here, not the request with its data.
        LogHelper.log(
            TAG,
            "### Executing... $SERVICE_LIVENESS_PROCESS ###"
        )

        // Throws on a null reply, like every sender in this object.
        val out = RequestExecutor(SERVICE_LIVENESS_PROCESS).execute(JsonHelper.serialize(request))!!


        val response = JsonHelper.deserialize(out, LivenessProcessResponse::class)
        handler.invoke(response)
    }


    /**
     * Sends a liveness sample for validation to the caller's serviceURI, always with the fixed
     * liveness provider. The result forwarder and native listener both go to the handler.
     */
    fun setLivenessValidationData(
            serviceURI: String,
            contextBlob: String,
            tag: String,
            data: String,
            livenessResultCallback: LivenessResultForwarder,
            nativeExecutorListener: DefaultNativeCallbackListener,
    ) {
        // The handler pairs the forwarder with the native listener. This method never calls either
        // directly.
        val handler = LivenessDataControllerHandler(livenessResultCallback, nativeExecutorListener)

        LogHelper.log(
            TAG,
            "setLivenessValidationData(...) # $serviceURI"
        )

        // The positional TelvatraData arguments matter. Validation fills only the last two (tag,
        // data), while registration and identify fill only the first two (templateId,
        // biometricTemplate).
        val request = SetLivenessDataRequest(
            contextBlob = contextBlob,
            livenessData = LivenessData(
                provider = LivenessProvider.TELVATRA,
                telvatraData = TelvatraData(
                    null,
                    null,
                    tag,
                    data
                )
            )
        )

        // Only the path is logged, not the request carrying the sample data.
        LogHelper.log(
            TAG,
            "### Executing... $serviceURI ###"
        )

        val out = RequestExecutor(serviceURI).execute(JsonHelper.serialize(request))!!


        val response = JsonHelper.deserialize(out, SetLivenessDataResponse::class)
        handler.invoke(response)
    }

    /**
     * Sends a registration template to the fixed registration-liveness path. templateId and
     * biometricTemplate fill the first two TelvatraData slots, and the tag and data slots stay
     * null.
     */
    fun setLivenessRegistrationData(
            contextBlob: String,
            templateId: String,
            biometricTemplate: String,
            livenessListener: LivenessListener,
            registrationListener: CoreRegistrationRequest
    ) {
        // The liveness listener and registration listener are handed to the handler.
        // processLivenessDataResponse takes this pair of listener kinds, with the outcome run
        // inside onLivenessResult's continuation.
        val handler = LivenessDataRegistrationHandler(livenessListener, registrationListener)

        LogHelper.log(
            TAG,
            "setLivenessRegistrationData(...) # $SERVICE_REGISTRATION_LIVENESS"
        )

        // Positional order must stay templateId then biometricTemplate, matching
        // setLivenessIdentifyData.
        val request = SetLivenessDataRequest(
            contextBlob = contextBlob,
            livenessData = LivenessData(
                provider = LivenessProvider.TELVATRA,
                telvatraData = TelvatraData(
                    templateId,
                    biometricTemplate,
                    null,
                    null
                )
            )
        )

        LogHelper.log(
            TAG,
            "### Executing... $SERVICE_REGISTRATION_LIVENESS ###"
        )

        // Throws on a null reply, before the handler runs.
        val out = RequestExecutor(SERVICE_REGISTRATION_LIVENESS)
            .execute(JsonHelper.serialize(request))!!


        val response = JsonHelper.deserialize(out, SetLivenessDataResponse::class)
        handler.invoke(response)
    }

    /**
     * Same request shape as setLivenessRegistrationData, sent to the identify-liveness path, with
     * the identify listener type as the executor listener.
     */
    fun setLivenessIdentifyData(
            contextBlob: String,
            templateId: String,
            biometricTemplate: String,
            livenessListener: LivenessListener,
            livenessExecutorListener: NativeExecutorCallbackListener
    ) {
        val handler = LivenessDataResponseHandler(livenessListener, livenessExecutorListener)

        LogHelper.log(tag = TAG,
                      text = "setLivenessIdentifyData(...) #" +
                              " midbiometrics/sdk/identify/liveness")

        // The first two TelvatraData slots carry the template, and the tag and data slots are
        // null.
        val request = SetLivenessDataRequest(contextBlob = contextBlob,
                                             livenessData = LivenessData(
                                                     provider = LivenessProvider.TELVATRA,
                                                     telvatraData = TelvatraData(
                                                             templateId,
                                                             biometricTemplate,
                                                             null,
                                                             null)))

        LogHelper.log(tag = TAG,
                      text = "### Executing... $SERVICE_IDENTIFY_LIVENESS " +
                              "###")

        // Throws on a null reply.
        val out = RequestExecutor(SERVICE_IDENTIFY_LIVENESS).execute(
                request = JsonHelper.serialize(request))!!

        val response = JsonHelper.deserialize(out, SetLivenessDataResponse::class)
        handler.invoke(response)
    }

    /**
     * Sends card data for the given source without OCR data. The result callback lets the caller
     * confirm a result before the listener hears it (see processIdentificationDataResponse).
     */
    fun setIdCardData(
            serviceURI: String,
            contextBlob: String,
            source: IdentificationSource,
            idCardData: IdCardData,
            identificationResultCallback: ResultListener,
            nativeExecutorListener: DefaultNativeCallbackListener
    ) {
        val handler = IdentificationDataNfcHandler(identificationResultCallback, nativeExecutorListener)

        // Only the path is logged, not the card data.
        LogHelper.log(tag = TAG, text = "setIdCardData(...) # $serviceURI")

        // idCardData is set and ocrData is left out.
        val request = SetIdentificationDataRequest(
            contextBlob = contextBlob,
            identificationData = IdentificationData(
                source = source,
                idCardData = idCardData
            )
        )

        LogHelper.log(tag = TAG, text = "### Executing... $serviceURI ###")
        val out = RequestExecutor(serviceURI).execute(request = JsonHelper.serialize(request))!!

        val response = JsonHelper.deserialize(out, SetIdentificationDataResponse::class)
        handler.invoke(response)
    }

    /**
     * Sends the CMD redirect URL. The source is fixed to CMD whatever source the caller's action
     * offered, so this method takes no source argument.
     */
    fun setCmdData(
            serviceURI: String,
            contextBlob: String,
            redirectUrl: String,
            identificationResultCallback: CmdDataCallback,
            nativeExecutorListener: DefaultNativeCallbackListener
    ) {
        val handler = IdentificationDataHandler(identificationResultCallback, nativeExecutorListener)

        LogHelper.log(tag = TAG, text = "setCMDData(...) # $serviceURI")

        // IdentificationData's first positional parameter is the source; cmdData is named.
        val request = SetIdentificationDataRequest(
            contextBlob = contextBlob,
            identificationData = IdentificationData(
                IdentificationSource.CMD,
                cmdData = CMDData(redirectUrl)
            )
        )

        // This sender logs the full request, including the redirect URL.
        LogHelper.log(tag = TAG, text = "### Executing... $serviceURI \n" +
                "\twith request $request ###")
        val out = RequestExecutor(serviceURI).execute(request = JsonHelper.serialize(request))!!

        val response = JsonHelper.deserialize(out, SetIdentificationDataResponse::class)
        handler.invoke(response)
    }

    /**
     * Unlike setCmdData, the source here comes from the caller.
     */
    fun setCardData(
            serviceURI: String,
            contextBlob: String,
            source: IdentificationSource,
            ocrData: OCRData,
            idCardData: IdCardData,
            identificationResultCallback: ResultListener,
            nativeExecutorListener: DefaultNativeCallbackListener) {
        // The handler pairs the generic ResultListener with the native listener.
        val handler = IdentificationDataNfcOcrHandler(identificationResultCallback, nativeExecutorListener)

        LogHelper.log(tag = TAG, text = "setCardData(...) # $serviceURI")

        // Sends both card and OCR data. setIdCardData sends only the card, and setOcrCardData
        // only the OCR data.
        val request = SetIdentificationDataRequest(contextBlob = contextBlob,
                                                   identificationData = IdentificationData(
                                                           source = source,
                                                           idCardData = idCardData,
                                                           ocrData = ocrData))

        LogHelper.log(tag = TAG, text = "### Executing... $serviceURI ###")
        val out = RequestExecutor(serviceURI).execute(request = JsonHelper.serialize(request))!!

        val response = JsonHelper.deserialize(out, SetIdentificationDataResponse::class)
        handler.invoke(response)
    }

    /**
     * Sends a liveness PIN. confirmListener may be null. In that case processLivenessPinResponse
     * runs each outcome at once instead of passing it to onConfirm as a continuation.
     */
    fun setLivenessPinData(
            serviceURI: String,
            contextBlob: String, pin: String,
            retried: Boolean,
            confirmListener: ConfirmListener?,
            nativeExecutorListener: DefaultNativeCallbackListener) {
        val handler = LivenessPinResponseHandler(confirmListener, nativeExecutorListener)

        LogHelper.log(tag = TAG, text = "setLivenessPINData(...) # $serviceURI")

        // retried is sent as the request's requestAlways field. Nothing else in this method reads
        // it.
        val request = SetLivenessPINRequest(contextBlob = contextBlob, pin = pin, requestAlways = retried)
        /* The request holds the PIN, so it is not logged */
        LogHelper.log(tag = TAG, text = "### Executing... $serviceURI ###")

        // Throws on a null reply, before the PIN reply reaches any listener.
        val out = RequestExecutor(serviceURI).execute(request = JsonHelper.serialize(request))!!

        val response = JsonHelper.deserialize(out, SetLivenessPINResponse::class)
        handler.invoke(response)
    }

    /**
     * Sends OCR data for the given source without card data, and takes an OCR-specific result
     * callback.
     */
    fun setOcrCardData(
            serviceURI: String, contextBlob: String,
            source: IdentificationSource, ocrData: OCRData,
            identificationResultCallback: OcrDataCallback,
            executorCallbackListener: DefaultNativeCallbackListener
    )

    {
        val handler = IdentificationDataOcrHandler(identificationResultCallback, executorCallbackListener)

        // These three values feed only the log line below. It records the card type and whether
        // each photo is non-empty, never the photo data itself.
        val docType = ocrData.cardType
        val frontOk = ocrData.photoFront.isNotEmpty()
        val backOk = ocrData.photoBack.isNotEmpty()

        LogHelper.log(
            TAG,
            "setOCRCardData($source, $docType, $frontOk, $backOk) # $serviceURI"
        )

        // Only ocrData is set besides the source; setCardData is the sender that pairs OCR with
        // card data.
        val request = SetIdentificationDataRequest(
            contextBlob = contextBlob,
            identificationData = IdentificationData(source = source, ocrData = ocrData)
        )

        LogHelper.log(TAG, "### Executing... $serviceURI ###")
        // Throws on a null reply.
        val out = RequestExecutor(serviceURI).execute(JsonHelper.serialize(request))!!

        val response = JsonHelper.deserialize(out, SetIdentificationDataResponse::class)
        handler.invoke(response)
    }

    /* Utils */
    fun processLivenessProcessResponse(
            response: LivenessProcessResponse?,
            messageListener: MessageListener,
            executorListener: DefaultNativeCallbackListener
    ) = ResponseStatusTree(
            response = response?.result,
            onSuccess = {
                messageListener.onMessage(message = response?.resultData ?: "")

                val
                resultData = response?.resultData
                if (resultData == null || resultData.isEmpty()) {
                    // Reached only when resultData is null or empty. By then onMessage has already
                    // been called with an empty string. A non-empty resultData goes only to
                    // messageListener: executorListener is not called on that success.
                    processNoResultError(
                            listener = executorListener)
                }
            },
            onError = {
                messageListener.onMessage(message = "")
                processErrorCode(errorCode = response?.result?.errorCode,
                                 listener = executorListener)
            },
            onPartial = {
                messageListener.onMessage(message = "")
                processErrorCode(errorCode = ErrorCode(code = "ERR:MID:BIO.LIVENESS_ERROR",
                                                       message = "Could not process liveness data. Please, try again later.",
                                                       recovery = RecoveryType.ContactSupport,
                                                       type = ErrorType.Unspecified,
                                                       errorDetail = null),
                                 listener = executorListener)
            })

    /**
     * Routes a SetIdentificationDataResponse. Success and error both pass through the optional
     * identificationResultCallback, with status true or false, before the listener hears the
     * outcome. A Partial goes to handleIdentificationPin, which answers WAIT_ADDRESS_PIN itself
     * and sends every other action on to processActionRequired.
     */
    fun processIdentificationDataResponse(
            response: SetIdentificationDataResponse?,
            identificationResultCallback: ResultListener?,
            nativeExecutorListener: ExecutorResultListener) =
            ResponseStatusTree(response = response?.result,
                               onSuccess = {
                                   processIdentificationDataSuccess(response = response,
                                                                    identificationResultCallback = identificationResultCallback,
                                                                    executorListener = nativeExecutorListener)
                               },
                               onError = {
                                   handleIdentificationDataCallback(identificationResultCallback = identificationResultCallback,
                                                                    nativeExecutorListener = nativeExecutorListener,
                                                                    response = response)
                               },
                               onPartial = {
                                   handleIdentificationPin(response = response,
                                                           identificationResultCallback = identificationResultCallback,
                                                           nativeExecutorListener = nativeExecutorListener)
                               })

    /**
     * With a callback, the listener hears the outcome only if the callback runs the continuation
     * it is given. Without one, the outcome runs at once.
     */
    private fun processIdentificationDataSuccess(
            response: SetIdentificationDataResponse?,
            identificationResultCallback: ResultListener?,
            executorListener: ExecutorResultListener) {
        // Wrapping the outcome in a lambda lets the same code run either now or later from inside
        // onCallbackResult.
        val callback =
            {
                processIdentificationSuccess(response = response,
                                             listener = executorListener)
            }

        /* Don't ask for identificationResultCallback if no identificationResultCallback object provided */
        if (identificationResultCallback == null)
            return callback()

        identificationResultCallback.onCallbackResult(status = true,
                                                      callback = { callback() })
    }

    /**
     * Example: a Success whose resultProof is "" becomes the generic error rather than onSuccess.
     * identificationResult may be null and is passed on unchanged.
     */
    private fun processIdentificationSuccess(
            response: SetIdentificationDataResponse?,
            listener: ExecutorResultListener) {
        val resultProof = response?.resultProof
        val identificationResult = response?.identificationResult

        LogHelper.log(TAG, "processSuccess()")

        // Null and empty are treated alike, so onSuccess is called only with a non-empty proof.
        if (resultProof == null || resultProof.isEmpty())
            return processNoResultError(
                    listener = listener)

        listener.onSuccess(resultProof = resultProof,
                           result = identificationResult)
    }

    /**
     * Unlike the start calls, this forwards the reply's identificationResult. contextId is still
     * empty and flag is still false.
     */
    private fun handleIdentificationPartial(response: SetIdentificationDataResponse?,
                                            listener: ExecutorResultListener) =
            processPartialResult(actionRequired = response?.actionRequired,
                                 userConsentURL = "",
                                 identificationResult = response?.identificationResult,
                                 listener = listener)

    /* Error processing */
    fun processErrorCode(
            errorCode: ErrorCode?,
            listener: ExecutorResultListener
    ) {
        // Logs even when errorCode is null; both fields then print as null.
        LogHelper.log(TAG, "processError(...) # ${errorCode?.code}" +
                " # ${errorCode?.message}")

        // A present ErrorCode is mapped through ErrorMapper.toProcessorError. A null one gives the
        // generic GENERIC_ERROR. A null code can come from a missing response, a missing result,
        // an Error status with no code, or null passed in. Either way onError is called exactly
        // once.
        val error = errorCode?.let {
            ErrorMapper.toProcessorError(
                error = it
            )
        } ?: ErrorMapper.genericProcessorError(
                error = SdkErrorCode.GENERIC_ERROR
        )

        listener.onError(error = error)
    }


    /**
     * Used wherever a reply carries nothing usable. That covers a start-call Success, an empty
     * resultProof and empty liveness resultData. It also covers an address-PIN partial that
     * arrives without a result callback.
     */
    fun processNoResultError(
            listener: ExecutorResultListener
    ) {
        LogHelper.log(TAG, "processNoResultError()")


        /* Communicate */
        LogHelper.log(TAG, "Service returned success with no resultProof.")

        // Always the generic error: no code or message from the reply reaches the listener on this
        // path.
        listener.onError(
                error = ErrorMapper.genericProcessorError(
                        error = SdkErrorCode.GENERIC_ERROR
                )
        )
    }

    /**
     * Logs, then hands the action to processActionRequired with flag fixed to false. run only
     * sequences the call after the log, so the function returns processActionRequired's Unit.
     */
    fun processPartialResult(
            actionRequired: UserActionRequired?,
            userConsentURL: String,
            identificationResult: IdentificationResult?,
            listener: ExecutorResultListener
        ) = LogHelper.log(
                TAG, "processPartial(...)"
        ).run {

            // A fresh forwarder is built for each reply. It carries the listener, the
            // userConsentURL as contextId and the identification result for whichever start method
            // processActionRequired picks.
            processActionRequired(
                flag = false,
                action = actionRequired,
                fallback = ExecutorResultForwarder(
                        listener = listener,
                        contextId = userConsentURL,
                        identificationResult = identificationResult
                )
            )
        }

    /* Routes a response status to its success, error or partial handler; a missing response is an error */
    fun ResponseStatusTree(
            response: CommonResponse?,
            onSuccess: () -> Unit,
            onError: () -> Unit,
            onPartial: () -> Unit
    ) {
        // A null CommonResponse is routed to onError, for example a reply without a result field.
        // The error branches then find no errorCode and report the generic error.
        if (response == null) {
            onError()
            return
        }

        // Exactly one branch runs for each non-null response.
        when (response.status) {
            ResponseStatus.Success -> onSuccess()
            ResponseStatus.Partial -> onPartial()
            ResponseStatus.Error -> onError()
        }
    }

    /**
     * Routes a PIN reply. When confirmListener is given, each branch calls onConfirm with two
     * booleans and a continuation, and only the continuation reaches the listener. Success sends
     * (true, false), Error sends (false, invalidPin) and Partial sends (!validate, false).
     */
    fun processLivenessPinResponse(
            response: SetLivenessPINResponse?,
            confirmListener: ConfirmListener?,
            listener: DefaultNativeCallbackListener
        ) = ResponseStatusTree(response = response?.result,
                               onSuccess = {
                                   processLivenessPinCallback(confirmListener = confirmListener,
                                                              response = response,
                                                              listener = listener)
                               },
                               onError = {
                                   processLivenessPinError(response = response,
                                                           confirmListener = confirmListener,
                                                           listener = listener)
                               },
                               onPartial = {
                                   handlePinPartial(response = response,
                                                    confirmListener = confirmListener,
                                                    listener = listener)
                               })

    /**
     * Same rule as processIdentificationSuccess: a null or empty resultProof becomes the generic
     * error, and identificationResult may be null.
     */
    private fun processLivenessPinSuccess(
            response: SetLivenessPINResponse?,
            listener: ExecutorResultListener
        ) {
            val resultProof = response?.resultProof
            val identificationResult = response?.identificationResult

            LogHelper.log(tag = TAG,
                          text = "processSuccess()")

            // Example: resultProof "" leads to processNoResultError, never onSuccess.
            if (resultProof == null || resultProof.isEmpty())
                return processNoResultError(
                        listener = listener)

            listener.onSuccess(resultProof = resultProof,
                               result = identificationResult)
        }

        /**
         * Success is confirmed with true and false before processLivenessPinSuccess runs.
         */
        private fun processLivenessPinCallback(
            confirmListener: ConfirmListener?,
            response: SetLivenessPINResponse?,
            listener: ExecutorResultListener
        ) {
            // The lambda defers the success outcome so onConfirm can decide when, or whether, to
            // run it.
            val callback =
                {
                    processLivenessPinSuccess(response = response,
                                              listener = listener)
                }

            /* Don't ask for confirmListener if no confirmListener object provided */
            if (confirmListener == null)
                return callback()

            confirmListener.onConfirm(true,
                                      false,
                                      { callback() })
        }

        /**
         * Errors are confirmed with false, plus whether the reply's error detail marks an invalid
         * PIN. The error code itself is reported only from the continuation.
         */
        private fun processLivenessPinError(
            response: SetLivenessPINResponse?,
            confirmListener: ConfirmListener?,
            listener: ExecutorResultListener
        ) {
            val error = response?.result?.errorCode

            val errorDetailType = ErrorDetailType.InvalidPIN

            // Example: an errorDetail of type InvalidPIN gives true. A missing errorCode,
            // errorDetail or type gives false, since null never equals InvalidPIN.
            val invalidPin = (errorDetailType == error?.errorDetail?.type)

            // The listener gets the mapped error, or the generic one when no code came back, only
            // after the confirm step.
            val callback =
                {
                    processErrorCode(errorCode = error,
                                     listener = listener)
                }

            /* Don't ask for confirmListener if no confirmListener object provided */
            if (confirmListener == null)
                return callback()

            confirmListener.onConfirm(false,
                                      invalidPin,
                                      { callback() })
        }

        /**
         * A Partial PIN response that asks for another PIN, for registration or validation, is
         * confirmed with success false. Any other partial is confirmed with success true. The same
         * test becomes the flag handed to processActionRequired.
         */
        private fun handlePinPartial(response: SetLivenessPINResponse?,
                                     confirmListener: ConfirmListener?,
                                     listener: ExecutorResultListener) {
            // A missing action counts as NONE, so validate is false. processActionRequired then
            // reports the null or NONE action as invalid after the confirm.
            val action = response?.actionRequired?.action ?: ActionRequired.NONE

            // Example: WAIT_LIVENESS_PIN_VALIDATION gives validate true. onConfirm then gets
            // false, and processActionRequired passes hasPin true to startLivenessPinWithFlag.
            // WAIT_LIVENESS_DATA gives validate false, confirm true and then startLivenessProcess.
            var validate =
                    ((action == ActionRequired.WAIT_LIVENESS_PIN_REGISTRATION)
                            || (action == ActionRequired.WAIT_LIVENESS_PIN_VALIDATION))

            // The continuation reads validate when it runs. validate is never reassigned, so that
            // is the value computed above.
            var partialCallback = {
                processPinPartial(flag = validate,
                                  response = response,
                                  listener = listener)
            }

            /* Don't ask for confirmListener if no confirmListener object provided */
            if (confirmListener == null)
                return partialCallback()

            confirmListener.onConfirm(!validate,
                                      false,
                                      { partialCallback() })
        }

        /**
         * Handles a Partial identification response. If the service is waiting for an address PIN,
         * the answer goes out here through onIntResult. That case must not reach
         * processActionRequired, which reports WAIT_ADDRESS_PIN as an invalid action.
         */
        private fun handleIdentificationPin(
            response: SetIdentificationDataResponse?,
            identificationResultCallback: ResultListener?,
            nativeExecutorListener: ExecutorResultListener) {
            // A null action does not equal WAIT_ADDRESS_PIN. It therefore takes the ordinary
            // partial path and is reported there as an invalid action.
            val address = ActionRequired.WAIT_ADDRESS_PIN
            val action = response?.actionRequired?.action

            if (address != action) {
                // The ordinary partial is confirmed with status true, the same status a success
                // gets, before processActionRequired runs.
                val partialCallback =
                    {
                        handleIdentificationPartial(
                                response = response,
                                listener = nativeExecutorListener)
                    }

                /* Don't ask for identificationResultCallback if no identificationResultCallback object provided */
                if (identificationResultCallback == null)
                    return partialCallback()

                identificationResultCallback.onCallbackResult(status = true,
                                                              callback = { partialCallback() })
                return
            }

            // Reaching here means the action equalled WAIT_ADDRESS_PIN, so response and
            // actionRequired are non-null and the `!!` can't throw. Example: a null
            // addressPINConfig sends status false and code 0. Otherwise invalidPIN and
            // pinAllowedRetries are sent. The executor listener is not called on this path.
            if (identificationResultCallback != null)
                identificationResultCallback.onIntResult(
                        status = response!!.actionRequired!!.addressPINConfig?.invalidPIN
                                ?: false,
                        code = response.actionRequired!!.addressPINConfig?.pinAllowedRetries
                                ?: 0
                )
            else
                processNoResultError(
                        listener = nativeExecutorListener)
        }

        /**
         * Routes a liveness-data reply. Each branch first calls onLivenessResult with the reply's
         * result, or one carrying only the provider, and passes the outcome as continuation.
         * Success sends status true, retry false, end false. Error sends false, retry true, end
         * false. The flags for a Partial are set in processLivenessAction.
         */
        fun processLivenessDataResponse(response: SetLivenessDataResponse?,
                                        livenessListener: LivenessListener,
                                        livenessExecutorListener: DefaultNativeCallbackListener) =
                ResponseStatusTree(response = response?.result,
                                   onSuccess = {
                                       processLivenessCallback(livenessListener = livenessListener,
                                                               response = response,
                                                               livenessExecutorListener = livenessExecutorListener)
                                   },
                                   onError = {
                                       handleLivenessDataCallback(livenessListener = livenessListener,
                                                                  response = response,
                                                                  livenessExecutorListener = livenessExecutorListener)
                                   },
                                   onPartial = {
                                       processLivenessAction(livenessListener = livenessListener,
                                                             response = response,
                                                             livenessExecutorListener = livenessExecutorListener)
                                   })

        /**
         * Forwards the reply's identificationResult with an empty contextId and flag false.
         */
        private fun handleLivenessDataPartial(response: SetLivenessDataResponse?,
                                              nativeExecutorListener: ExecutorResultListener) =
                processPartialResult(actionRequired = response?.actionRequired,
                                     userConsentURL = "",
                                     identificationResult = response?.identificationResult,
                                     listener = nativeExecutorListener)

        /**
         * A missing code becomes the generic error in processErrorCode.
         */
        private fun handleLivenessDataError(response: SetLivenessDataResponse?,
                                            livenessExecutorListener: ExecutorResultListener) {
            val error = response?.result?.errorCode

            return processErrorCode(errorCode = error,
                                    listener = livenessExecutorListener)
        }

        /**
         * Error branch: the listener is told status false with isRetry true before the error is
         * reported from the continuation.
         */
        private fun handleLivenessDataCallback(livenessListener: LivenessListener,
                                               response: SetLivenessDataResponse?,
                                               livenessExecutorListener: ExecutorResultListener) {
            val
            // A reply without a liveness result still gives the listener a non-null value, built
            // with only the provider set.
            livenessResult = response?.livenessResult ?: LivenessResult(provider = LivenessProvider
                    .TELVATRA)

            livenessListener.onLivenessResult(status = false,
                                              isRetry = true,
                                              isEnd = false,
                                              livenessResult = livenessResult,
                                              callback = {
                                                  handleLivenessDataError(response = response,
                                                                          livenessExecutorListener = livenessExecutorListener)
                                              })
        }

        /**
         * Success branch: status true, no retry, not the end. processLivenessSuccess runs only
         * from the continuation.
         */
        private fun processLivenessCallback(livenessListener: LivenessListener,
                                            response: SetLivenessDataResponse?,
                                            livenessExecutorListener: ExecutorResultListener) {
            val
            livenessResult = response?.livenessResult ?: LivenessResult(provider = LivenessProvider
                    .TELVATRA)

            livenessListener.onLivenessResult(status = true,
                                              isRetry = false,
                                              isEnd = false,
                                              livenessResult = livenessResult,
                                              callback = {
                                                  processLivenessSuccess(response = response,
                                                                         livenessExecutorListener = livenessExecutorListener)
                                              })
        }

        /**
         * Same proof rule as the other success paths: a null or empty resultProof becomes the
         * generic error.
         */
        private fun processLivenessSuccess(response: SetLivenessDataResponse?,
                                           livenessExecutorListener: ExecutorResultListener) {
            val resultProof = response?.resultProof
            val identificationResult = response?.identificationResult

            LogHelper.log(tag = TAG,
                          text = "processSuccess()")

            // Example: a Success with resultProof "" calls processNoResultError, not onSuccess.
            if (resultProof == null || resultProof.isEmpty())
                return processNoResultError(
                        listener = livenessExecutorListener)

            livenessExecutorListener.onSuccess(resultProof = resultProof,
                                               result = identificationResult)
        }

        /**
         * Partial branch: the listener's status and isEnd flags depend on whether the next action
         * is one of the three liveness waits.
         */
        private fun processLivenessAction(livenessListener: LivenessListener,
                                          response: SetLivenessDataResponse?,
                                          livenessExecutorListener: ExecutorResultListener) {
            val
            livenessResult = response?.livenessResult ?: LivenessResult(provider = LivenessProvider
                    .TELVATRA)

            val
            // Example: WAIT_LIVENESS_DATA gives isPartial true, so the listener sees status false
            // and isEnd true. WAIT_IDENTIFICATION_DATA or a missing action gives status true and
            // isEnd false. In every case the continuation runs processPartialResult, and a missing
            // action is reported invalid there.
            isPartial = when (response?.actionRequired?.action ?: ActionRequired.NONE) {
                ActionRequired.WAIT_LIVENESS_REGISTRATION, ActionRequired.WAIT_LIVENESS_DATA, ActionRequired.WAIT_LIVENESS_IDENTIFY -> true

                else ->
                    false
            }

            // isRetry is always false on the partial path. Only the error branch sets it.
            livenessListener.onLivenessResult(status = !isPartial,
                                              isRetry = false,
                                              isEnd = isPartial,
                                              livenessResult = livenessResult,
                                              callback = {
                                                  return@onLivenessResult handleLivenessDataPartial(response = response,
                                                                                                    nativeExecutorListener = livenessExecutorListener)
                                              })
        }

        private fun
                /**
                 * Error counterpart of processIdentificationDataSuccess. It confirms with status
                 * false, then reports the reply's error code from the continuation, or at once
                 * when there is no callback.
                 */
                handleIdentificationDataCallback(identificationResultCallback: ResultListener?,
                                                 nativeExecutorListener: ExecutorResultListener,
                                                 response: SetIdentificationDataResponse?) {
            val callback =
                {
                    handleIdentificationError(response = response,
                                              nativeExecutorListener = nativeExecutorListener)
                }

            /* Don't ask for identificationResultCallback if no identificationResultCallback object provided */
            if (identificationResultCallback == null)
                return callback()

            identificationResultCallback.onCallbackResult(status = false,
                                                          callback = { callback() })
        }

        /**
         * A null response or code becomes the generic error.
         */
        private fun handleIdentificationError(response: SetIdentificationDataResponse?,
                                              nativeExecutorListener: ExecutorResultListener) {
            val code = response?.result?.errorCode

            return processErrorCode(errorCode = code,
                                    listener = nativeExecutorListener)
        }

        /**
         * Same as processPartialResult except that the flag comes from handlePinPartial and the
         * reply's identificationResult is forwarded. contextId is empty.
         */
        private fun processPinPartial(
            flag: Boolean,
            response: SetLivenessPINResponse?,
            listener: ExecutorResultListener
        )
= LogHelper.log(
        TAG, "processPartial(...)"
).run {

    processActionRequired(
        flag = flag,
        action = response?.actionRequired,
        fallback = ExecutorResultForwarder(
            listener,
            contextId = "",
            identificationResult = response?.identificationResult
        )
    )
}

/**
 * Turns a required action into exactly one fallback call. Each of these ends in
 * reportInvalidAction: a null action, an empty contextBlob, NONE, WAIT_ADDRESS_PIN, and any wait
 * whose matching config is null. Every step that does start gets the contextBlob carried by the
 * action itself.
 */
fun processActionRequired(flag: Boolean,
                           action: UserActionRequired?,
                           fallback: ExecutorResultForwarder) {
    // action may be null here; the log then prints null for it.
    LogHelper.log(tag = TAG,
                  text = "processActionRequired(...) # ${action?.action}")

    // The blob check runs before the action type. An action with a valid config but an empty
    // contextBlob still ends in reportInvalidAction.
    when {
        /* Actions have to have a contextBlob */
        (action == null) || action.contextBlob.isEmpty() -> {
            fallback.reportInvalidAction()

        }
        else -> {
            /* Process action required */
            when (action.action) {
                ActionRequired.NONE -> {
                    fallback.reportInvalidAction()
                }

                /* Process is waiting for identification data */
                ActionRequired.WAIT_IDENTIFICATION_DATA -> {
                    // Example: availableSources empty, with cmdConfig and source both set, starts
                    // CMD. Any non-empty list starts NFC with that list, whatever cmdConfig holds.
                    val identificationConfig = action.identificationConfig
                    val availableSources = identificationConfig?.availableSources

                    // The first else belongs to the inner if and the second to the outer one. An
                    // empty or missing source list leads to the CMD path, which needs both
                    // cmdConfig and source, or the action is invalid. A non-empty list always
                    // leads to startNfc, even though requiredAttributes and nfcConfig may still
                    // be null.
                    if (availableSources == null || availableSources.isEmpty())
                        // cmdConfig is checked non-null here, so the `!!` passed to startCmd
                        // below can't throw.
                        if (identificationConfig?.cmdConfig == null || identificationConfig.source == null)
                            fallback.reportInvalidAction()
                        else
                            fallback.startCmd(
                                    contextBlob = action.contextBlob,
                                    cmdConfig = identificationConfig.cmdConfig!!)
                    else
                        fallback.startNfc(
                                contextBlob = action.contextBlob,
                                availableSources = availableSources,
                                documentAttribs = identificationConfig?.requiredAttributes,
                                nfcConfig = identificationConfig?.nfcConfig)
                }

                // The three liveness waits share one rule: a null livenessConfig is invalid. They
                // differ only in the step they start: startLiveness, startLivenessProcess or
                // startLivenessSession.
                ActionRequired.WAIT_LIVENESS_REGISTRATION // Register liveness image
                -> {
                    val livenessConfig = action.livenessConfig

                    when (livenessConfig) {
                        null ->
                            fallback.reportInvalidAction()

                        else -> {
                            // The config passed is the non-null value matched by this when, so
                            // startLiveness never receives null.
                            fallback.startLiveness(
                                    contextBlob = action.contextBlob,
                                    livenessConfig = livenessConfig)
                        }
                    }
                }

                ActionRequired.WAIT_LIVENESS_DATA // Validate liveness image
                -> {
                    val livenessConfig = action.livenessConfig

                    when (livenessConfig) {
                        null ->
                            fallback.reportInvalidAction()

                        else -> {
                            // Same null rule as registration: only a non-null livenessConfig
                            // reaches startLivenessProcess.
                            fallback.startLivenessProcess(
                                    contextBlob = action.contextBlob,
                                    livenessConfig = livenessConfig)
                        }
                    }
                }

                ActionRequired.WAIT_LIVENESS_IDENTIFY // Validate liveness image
                -> {
                    val livenessConfig = action.livenessConfig

                    when (livenessConfig) {
                        null ->
                            fallback.reportInvalidAction()
                        else -> {
                            // Same null rule: only a non-null livenessConfig reaches
                            // startLivenessSession.
                            fallback.startLivenessSession(
                                    contextBlob = action.contextBlob,
                                    livenessConfig = livenessConfig)
                        }
                    }
                }

                // handleIdentificationPin answers this action before it gets here. It is reported
                // invalid when it reaches this branch by any route, such as a registration,
                // liveness or PIN partial.
                ActionRequired.WAIT_ADDRESS_PIN // Process is waiting update PIN
                -> {
                    fallback.reportInvalidAction()    // Handled locally
                }

                // flag is not passed on for PIN registration; startLivenessPin takes only the
                // blob and config.
                ActionRequired.WAIT_LIVENESS_PIN_REGISTRATION // Register liveness PIN
                -> {
                    // Both PIN waits check livenessPINConfig, not livenessConfig. A reply with
                    // only livenessConfig is therefore invalid here.
                    val livenessConfig = action.livenessPINConfig

                    when (livenessConfig) {
                        null ->
                            fallback.reportInvalidAction()
                        else -> {
                            fallback.startLivenessPin(
                                    contextBlob = action.contextBlob,
                                    livenessPINConfig = livenessConfig)
                        }
                    }
                }

                ActionRequired.WAIT_LIVENESS_PIN_VALIDATION // Process is waiting validate liveness PIN
                -> {
                    val livenessConfig = action.livenessPINConfig

                    when (livenessConfig) {
                        null ->
                            fallback.reportInvalidAction()

                        else -> {
                            // hasPin is false when reached through processPartialResult. Through
                            // handlePinPartial it is always true on this branch, since validate is
                            // true for this action.
                            fallback.startLivenessPinWithFlag(
                                    contextBlob = action.contextBlob,
                                    livenessPINConfig = livenessConfig,
                                    hasPin = flag
                            )
                        }
                    }
                }
            }
        }
    }
}

    /**
     * Outcome callbacks for one executor flow. In this object, onError and onSuccess are called
     * directly. The other methods take the data for a next step: a config plus the contextBlob to
     * send back with it.
     */
    interface ExecutorResultListener {
        /**
         * The contextBlob must go back with the CMD data for the service to link it to the flow.
         */
        fun onCMD(cmdConfig: CMDConfig, contextBlob: String)

        /**
         * result is nullable; a step may start without an identification result.
         */
        fun onLivenessRegistration(livenessConfig: LivenessConfig,
                                   contextBlob: String,
                                   userConsentURL: String,
                                   result: IdentificationResult?)

        fun onLivenessIdentify(livenessConfig: LivenessConfig, contextBlob: String, userConsentURL: String)

        fun onLivenessPINRegistration(livenessPINConfig: LivenessPINConfig, contextBlob: String)

        /**
         * Called once for each failing reply, through processErrorCode or processNoResultError.
         */
        fun onError(error: XSdkError)

        /**
         * When called from this object, resultProof is never null or empty. result may be null.
         */
        fun onSuccess(resultProof: String, result: IdentificationResult?)

        /**
         * availableSources is non-null; requiredAttributes and nfcParams may be null.
         */
        fun onIdentificationSources(availableSources: List<IdentificationSource>,
                                    requiredAttributes: List<RequiredAttributes>?,
                                    contextBlob: String,
                                    userConsentURL: String,
                                    nfcParams: NFCConfig?)

        /**
         * flag is taken in addition to the PIN config, unlike onLivenessPINRegistration, which has
         * no flag.
         */
        fun onLivenessPINValidation(flag: Boolean, livenessPINConfig: LivenessPINConfig, contextBlob: String)

        /**
         * Same parameter shape as onLivenessRegistration, including a nullable identification
         * result.
         */
        fun onLivenessValidation(livenessConfig: LivenessConfig,
                                 contextBlob: String,
                                 userConsentURL: String,
                                 result: IdentificationResult?)
    }
}
