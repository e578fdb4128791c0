/*
 * Chooses the text enhancer for an MRZ format: TD1, TD2 and TD3 each get their own object, and any
 * other format gets one that returns the input unchanged.
 */
package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.enhancers

import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZFormat

object MRZEnhancer {
    fun getEnhancer(format: MRZFormat): Enhancer {
        val enhancer: Enhancer = when (format) {
            MRZFormat.TD1 -> TD1Enhancer
            MRZFormat.TD2 -> TD2Enhancer
            MRZFormat.TD3 -> TD3Enhancer
            else -> DummyEnhancer
        }
        return enhancer
    }

    interface Enhancer {
        fun tryEnhance(input: String): String
    }

    object DummyEnhancer : Enhancer {
        override fun tryEnhance(input: String): String {
            return input
        }
    }
}
