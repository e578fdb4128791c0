/*
 * Defines named input formats, each pairing a string identifier with a '#'-based mask and a string
 * of permitted characters, and resolves an identifier string back to its format.
 */
package pt.sibs.android.mbway.mobileui.shared

class InputTypes {
    companion object {
        // Function to get the enumerator from the stringified input type
        fun getInputTypeEnum(type: String?): EnumTypes? {
            // Null and unknown names both return null; matching is exact and case-sensitive, so
            // "PhoneNumber" does not find PHONE_NUMBER.
            if (type == null) return null
            val types = EnumTypes.values()
            for (t in types) {
                if (t.typeName == type) {
                    return t
                }
            }
            return null
        }

    }

    /**
     * typeName is the lookup key for getInputTypeEnum, typeMask lays out '#' positions with
     * literal separators between them, and typeDigits lists the permitted characters. For example,
     * CARD_NUMBER's mask has 19 '#' positions in groups of 4, 4, 4, 4 and 3, and its typeDigits
     * include the space used between groups.
     */
    enum class EnumTypes(val typeName: String, val typeMask: String, val typeDigits: String) {
        PHONE_NUMBER    ("phoneNumber",         "### ### ###",              "0123456789 -."),
        CARD_NUMBER     ("cardNumber",          "#### #### #### #### ###",   "0123456789 "),
        DATE            ("dateString",          "##/##/##",                 "0123456789/"),
        DATE_MONTH_YEAR ("dateMonthYear",       "##/##",                    "0123456789/"),
        DATE_FULL_YEAR  ("dateLong",            "##/##/####",               "0123456789/"),
        /**
         * EMAIL has an empty mask, and its permitted characters contain lowercase letters only, so
         * uppercase letters fall outside typeDigits.
         */
        EMAIL           ("email",               "",                    "abcdefghijklmnopqrstuvwxyz0123456789@._-"),

        CODE_SINGLE_DIGIT   ("codeSingleDigit",         "#",                "0123456789"),
        CODE_THREE_DIGITS   ("codeThreeDigits",         "###",              "0123456789"),
        /**
         * These three code types all have empty masks and the same digit set, so they differ only
         * in typeName.
         */
        CODE_MULTIPLE_DIGITS("codeMultipleDigits",      "",            "0123456789"),
        CODE_CARD_LAST_DIGITS("codeCardLastDigits",     "",                  "0123456789"),
        CODE_CARD_RANDOM_DIGITS("codeCardRandomDigits", "",                  "0123456789"),
        REFERENCE_CODE      ("codeReference",           "### ### ### ### ####",  "0123456789"),
        NIF_NUMBER          ("nifNumber",               "### ### ###",          "0123456789 "),
        ZIP_CODE_FOUR_NUMBER("zipCodeFour",             "####",       "0123456789"),
        ZIP_CODE_THREE_NUMBER("zipCodeThree",           "###",        "0123456789"),

        DATE_DAY        ("dateDay",         "##",               "0123456789"),
        DATE_MONTH      ("dateMonth",       "##",               "0123456789"),
        DATE_YEAR       ("dateYear",        "####",             "0123456789"),
        DATE_YEAR_SHORT ("dateYearShort",   "##",               "0123456789"),
    }
}
