/*
 * Wraps the fragment's camera setup in a suspend function value that takes a CoroutineScope.
 */
package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.ui

import kotlinx.coroutines.CoroutineScope

class CameraSetupCoroutine(
    private val fragment: IdScannerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // initialize camera
        fragment.setUpCamera()
    }
}
