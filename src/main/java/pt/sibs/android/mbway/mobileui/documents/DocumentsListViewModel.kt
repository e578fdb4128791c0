/*
 * Plain holder for one document row, with a file type, provider, name, code and display date.
 */
package pt.sibs.android.mbway.mobileui.documents

import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import sibs.intra.sw.mbwaysdk.implementation.services.model.ServiceProviderObject

class DocumentsListViewModel {

    var fileType: EnumFileTypeCode? = null
    var serviceProvider: ServiceProviderObject? = null
    var fileName: String = ""
    var fileCode: String = ""
    var fileDate: String = ""

}
