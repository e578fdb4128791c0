/*
 * Reports or creates a directory under the base path held by FileHelperManager. invoke decodes a
 * MobileLocalPathRequest. Without newPath it returns the base path. Otherwise isInsideBase checks
 * that newPath stays inside the base before FileHelperManager.makeDirs is asked to create it.
 */
package pt.sibs.xplatform.sdk.services.device.io

import pt.sibs.xplatform.framework.controller.ServiceUnit
import pt.sibs.xplatform.framework.helper.DefaultError
import pt.sibs.xplatform.framework.interfaces.IMapper
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.Utils
import pt.sibs.xplatform.sdk.domain.model.natives.MobileLocalPathRequest
import pt.sibs.xplatform.sdk.domain.model.natives.MobileLocalPathResponse
import pt.sibs.xplatform.sdk.providers.io.FileHelperManager
import java.io.File

class MobileLocalPathService : ServiceUnit() {
    override var URI: String = "device/common/mobilePath"
    override var mapper: IMapper? = null

    companion object {
        const val TAG = "MobileLocalPathService"
    }

    /**
     * Resolves both paths canonically, so ".." segments collapse before the comparison. With base
     * /data/app, "docs" gives /data/app/docs and passes, while "../x" gives /data/x and fails. The
     * added separator also stops /data/app2 from matching.
     */
    private fun isInsideBase(basePath: String, child: String): Boolean {
        val base = File(basePath).canonicalFile
        val target = File(base, child).canonicalFile
        val basePrefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
        return target.path == base.path || target.path.startsWith(basePrefix)
    }


    override fun invoke(param: String): Any {
        Logger.logd(TAG, "Service Processing...")

        Utils.let {
            val request: MobileLocalPathRequest = JsonBuilder.fromJson(param, MobileLocalPathRequest::class)!!
            val actualPath = FileHelperManager.absolutePath
            try {
                if (request.newPath.isNullOrEmpty()) {
                    // The flag only says whether the base path is non-empty.
                    return MobileLocalPathResponse(actualPath, actualPath.isNotEmpty())
                }

                val path = "$actualPath/${request.newPath}"
                if (!isInsideBase(actualPath, request.newPath!!)) {
                    // A rejected path is still reported, with false, and no directory is made.
                    return MobileLocalPathResponse(path, false)
                }
                return MobileLocalPathResponse(path, FileHelperManager.makeDirs(request.newPath!!))
            } catch (e: Exception) {
                val error = DefaultError.platformError(
                    DefaultError.Device.customError(e.message.toString())
                )
                Logger.loge(TAG, error.toString())

            }
            // Reached only after an exception was logged, so failures return Unit.
            return Unit
        }
    }
}
