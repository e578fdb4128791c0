/*
 * Maps four-digit, zero-padded bank codes to the drawable of each bank's logo and finds the
 * drawable for a given code. Codes 0032 and 0269 share one drawable.
 */
package pt.sibs.android.mbway.core.shared.enums

import pt.sibs.android.mbway.R

enum class EnumBankLogos(var bankCode: String, var res: Int) {
    BC007("0007", R.drawable.logo_novo_banco),
    BC010("0010", R.drawable.logo_bpi),
    BC018("0018", R.drawable.logo_santander),
    BC019("0019", R.drawable.logo_bbva),
    BC023("0023", R.drawable.logo_active_bank),
    BC032("0032", R.drawable.logo_bankinter),
    BC033("0033", R.drawable.logo_millennium),
    BC035("0035", R.drawable.logo_cgd),
    BC036("0036", R.drawable.logo_banco_montepio),
    BC045("0045", R.drawable.logo_credito_agricola),
    BC059("0059", R.drawable.logo_cem),
    BC061("0061", R.drawable.logo_big),
    BC065("0065", R.drawable.logo_best_bank),
    BC079("0079", R.drawable.logo_eurobic),
    BC160("0160", R.drawable.logo_novo_banco_acores),
    BC193("0193", R.drawable.logo_banco_ctt),
    BC269("0269", R.drawable.logo_bankinter),
    BC5180("5180", R.drawable.logo_caixa_credito_leiria),

    ;
    companion object {
        /**
         * Trims whitespace and control characters (anything up to a space) and compares ignoring
         * case, so " 0035 " finds BC035's drawable. Leading zeros count, so "35" matches nothing.
         * Null or unmatched codes return -1 instead of a drawable id.
         */
        fun getBankLogo(code: String?): Int {
            if (code != null) {
                values().forEach {
                    if (code.trim { c -> c <= ' ' }.equals(it.bankCode, ignoreCase = true)) {
                        return it.res
                    }
                }
            }

            return -1
        }
    }
}
