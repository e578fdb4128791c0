package pt.sibs.android.mbway.core.shared.enums

/**
 * List of file type codes
 * @param code type code
 */
enum class EnumFileTypeCode(val code: String) {
    INVOICE("INV"),
    RECEIPT("RCP");

    companion object {

        /**
         * Get the corresponding EnumFileTypeCode based on its code
         * @param code
         * @return EnumFileTypeCode or null if not found
         */
        fun getFileTypeByCode(
            code: String?
        ): EnumFileTypeCode? {
            // Unlike the other lookups in these enums, there is no default here. A null or unknown
            // code returns null, and matching is exact, so "inv" does not find INVOICE.
            var result: EnumFileTypeCode? = null
            values().forEach {
                if (it.code == code) {
                    result = it
                    return@forEach
                }
            }
            return result
        }

    }

}
