/*
 * Checks the amount helpers on Int amounts in minor units: 1234 shows as "12,34", with a comma
 * separator and a left-to-right mark before the euro sign.
 */
package pt.sibs.android.mbway.core.shared

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmountUtilsTest {

    @Test
    fun amountsInMinorUnitsAreShownWithTheCurrencyDecimals() {
        assertEquals("12,34 \u200E€", 1234.getFormattedAmount())
        assertEquals("12 \u200E€", 1200.getFormattedAmount())
        assertEquals("12,00 \u200E€ (EUR)", 1200.getFormattedAmount(showISO = true, showDecimalIfInteger = true))
        // The null entry adds nothing: 100 + 250 = 350 minor units, shown as 3,50.
        assertEquals("3,50 \u200E€", addAmountsAndFormat(arrayOf(100, null, 250)))
        assertEquals(1234, moneyValueFromDecimalToUnit(12.34, EnumCurrencyCode.EUR))
    }
}
