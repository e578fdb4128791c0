/*
 * Tests MRZParser on the ICAO 9303 specimen passport (TD3, two 44-character lines) and ID card
 * (TD1, three 30-character lines). Each test checks the extracted fields and the four check-digit
 * flags. The card test also breaks one check digit and expects only the flags that cover it to
 * turn false.
 */
package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZFormat

// ICAO 9303 specimen documents of "Utopia".
class MRZParserTest {

    @Test
    fun readsPassportTd3() {
        // The two lines are joined by a newline, and the test expects the '<' filler between given
        // names to become one space, as in "ANNA MARIA".
        val info = MRZParser().parse(
            "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\n" +
                "L898902C36UTO7408122F1204159ZE184226B<<<<<10"
        )!!

        assertEquals(MRZFormat.TD3, info.format)
        assertEquals("P", info.documentType)
        assertEquals("UTO", info.countryCode)
        assertEquals("L898902C3", info.documentNumber)
        assertEquals("ERIKSSON", info.surnames)
        assertEquals("ANNA MARIA", info.givenNames)
        assertEquals("740812", info.birthdate)
        assertEquals("F", info.sex)
        assertEquals("120415", info.expiryDate)
        assertEquals("UTO", info.nationalityCountryCode)
        assertTrue(info.documentNumberHashValid && info.birthdateHashValid && info.expiryDateHashValid && info.finalHashValid)
    }

    @Test
    fun readsIdCardTd1AndFlagsWrongCheckDigit() {
        val line1 = "I<UTOD231458907<<<<<<<<<<<<<<<"
        val line3 = "ERIKSSON<<ANNA<MARIA<<<<<<<<<<"
        // Here the three TD1 lines are joined with no separator, while the altered copy below uses
        // newlines, so the test expects the parser to accept both layouts.
        val info = MRZParser().parse(line1 + "7408122F1204159UTO<<<<<<<<<<<6" + line3)!!

        assertEquals(MRZFormat.TD1, info.format)
        assertEquals("I", info.documentType)
        assertEquals("D23145890", info.documentNumber)
        assertEquals("ERIKSSON", info.surnames)
        assertEquals("ANNA MARIA", info.givenNames)
        assertEquals("740812", info.birthdate)
        assertEquals("120415", info.expiryDate)
        assertTrue(info.documentNumberHashValid && info.birthdateHashValid && info.expiryDateHashValid && info.finalHashValid)

        // Birth date check digit 3 instead of 2.
        val wrong = MRZParser().parse("$line1\n7408123F1204159UTO<<<<<<<<<<<6\n$line3")!!
        // With ICAO's 7-3-1 weights, 740812 gives 7·7+4·3+0·1+8·7+1·3+2·1 = 122, so its check
        // digit is 2 and 3 fails. The composite digit covers the birth date field too, so the
        // final flag falls with it, while the document number and expiry date stay valid.
        assertFalse(wrong.birthdateHashValid)
        assertFalse(wrong.finalHashValid)
        assertTrue(wrong.documentNumberHashValid && wrong.expiryDateHashValid)
    }
}
