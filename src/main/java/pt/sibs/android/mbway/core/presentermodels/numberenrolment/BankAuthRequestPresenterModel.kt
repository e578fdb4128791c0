package pt.sibs.android.mbway.core.presentermodels.numberenrolment

/**
 * @property alias The caller's alias
 * @property aliasTypeCode The alias type code
 * @property pin the caller's pin code
 */
data class BankAuthRequestPresenterModel(

    val token: String = "",

    val alias: String,

    val aliasTypeCode: Int,

    val pin: String
)
