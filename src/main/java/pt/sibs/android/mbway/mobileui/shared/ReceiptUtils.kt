/*
 * Writes PDF bytes to a fixed file name in the app's internal files directory and starts an
 * ACTION_VIEW intent for the application/pdf type. The name depends only on the file type code, so
 * a new file of the same type overwrites the previous one. ctx is injected from the application
 * component in init.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import pt.sibs.android.mbway.ApplicationComponent
import pt.sibs.android.mbway.Injector
import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class ReceiptUtils(
    val activity: BaseActivity
) {

    @Inject
    lateinit var ctx: Context

    init {
        val appComponent: ApplicationComponent = Injector.appComponent!!
        appComponent.inject(this)
    }

    fun openReceipt(bArray: ByteArray, fileTypeCode: EnumFileTypeCode) {

        val fileName = when(fileTypeCode){
            EnumFileTypeCode.INVOICE -> "MBWAY-Fatura.pdf"
            EnumFileTypeCode.RECEIPT -> "MBWAY-Comprovativo.pdf"
        }

        val string = FileOutputStream("${ctx.filesDir.absolutePath}/$fileName")
        string.write(bArray)
        string.close()

        // The FileProvider authority is the package name plus ".provider". The read-grant flag
        // lets the receiving app open the content URI.
        activity.startActivity(Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setDataAndType(
            FileProvider.getUriForFile(
                ctx,
                ctx.applicationContext.packageName.toString() + ".provider",
                File("${ctx.filesDir.absolutePath}/$fileName")
            ), "application/pdf"))
    }
}
