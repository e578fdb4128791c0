/*
 * Maps a fixed set of bundled font resources to Typeface objects, either by enum constant or by
 * the constant's string name. The string overload resolves the name to a constant and then hands
 * it to the enum overload, which does the actual resource load through ResourcesCompat.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import pt.sibs.android.mbway.R

class FontUtils {
    /**
     * fontName is the key the String overload compares against, exactly and case-sensitively; for
     * example "barlowBold" resolves to BarlowBold but "BarlowBold" resolves to nothing.
     */
    enum class EnumFonts(var fontName: String) {
        BarlowRegular           ("barlowRegular"        ),
        BarlowSemiBold          ("barlowSemiBold"       ),
        BarlowBold              ("barlowBold"           ),
        BarlowItalic            ("barlowItalic"         ),
        BarlowBlack             ("barlowBlack"          ),
        BarlowMedium            ("barlowMedium"         ),
        BarlowMediumItalic      ("barlowMediumItalic"   ),
        MuliLight               ("muliLight"            ),
        BarlowLightItalic       ("barlowLightItalic"    ),
    }

    companion object {
        fun getCustomTypeface(context : Context, font : EnumFonts) : Typeface {
            // Each branch forces the loaded font non-null with !!, so a font that fails to load
            // throws NullPointerException instead of returning null.
            return when (font) {
                EnumFonts.BarlowRegular             -> ResourcesCompat.getFont(context, R.font.barlow_regular)!!
                EnumFonts.BarlowSemiBold            -> ResourcesCompat.getFont(context, R.font.barlow_semi_bold)!!
                EnumFonts.BarlowBold                -> ResourcesCompat.getFont(context, R.font.barlow_bold)!!
                EnumFonts.BarlowItalic              -> ResourcesCompat.getFont(context, R.font.barlow_italic)!!
                EnumFonts.BarlowBlack               -> ResourcesCompat.getFont(context, R.font.barlow_black)!!
                EnumFonts.BarlowMedium              -> ResourcesCompat.getFont(context, R.font.barlow_medium)!!
                EnumFonts.BarlowMediumItalic        -> ResourcesCompat.getFont(context, R.font.barlow_medium_italic)!!
                EnumFonts.MuliLight                 -> ResourcesCompat.getFont(context, R.font.muli_light)!!
                EnumFonts.BarlowLightItalic         -> ResourcesCompat.getFont(context, R.font.barlow_light_italic)!!
            }
        }
        fun getCustomTypeface(context : Context, font : String?) : Typeface? {
            if (font == null) return null
            // Linear scan over all constants; a null name or a name that matches no fontName
            // yields null rather than a default typeface.
            for (f in EnumFonts.values()) {
                if (f.fontName == font) {
                    return getCustomTypeface(context, f)
                }
            }
            return null
        }
    }
}
