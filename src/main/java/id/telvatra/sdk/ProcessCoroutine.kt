package id.telvatra.sdk

internal suspend fun processCoroutine(sessionId: String, viewModel: ProcessViewModel) {
    // The callback handler and multiple-faces flag are read from Telvatra on each call.
    LivenessVerifier.processLiveness(sessionId, viewModel.progressLiveData, viewModel.stateLiveData, Telvatra.processCallbackHandler, Telvatra.allowMultipleFacesCapture)
}
