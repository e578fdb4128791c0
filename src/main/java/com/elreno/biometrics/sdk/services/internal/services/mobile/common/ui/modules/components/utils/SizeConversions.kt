package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Returns the adjusted height of [dp] in dp plus [addend].
 */
@Composable
internal fun addHeight(addend: Int, dp: Int): Int {
  val heightValue = PixelConverter.dpHeight(dp)
  var carry = addend
  var value = heightValue

  // Bitwise addition of carry into value
  while (carry != 0) {
    // Xor adds the bits without carries, and the and-shift moves carries up one bit. The loop ends
    // within 32 passes. The result equals heightValue + addend, wrapping on overflow. For example,
    // 5 + 3 gives 8.
    val tempVal = value xor carry
    carry = (value and carry) shl 1
    value = tempVal
  }
  return value
}

@Composable
internal fun scale(value: Int): Int =
  PixelConverter.scale(value = value)

@Composable
internal fun dpWidth(value: Int): Float =
  PixelConverter.dpWidth(value = value).toFloat()

@Composable
internal fun dpHeight(value: Int): Float =
  PixelConverter.dpHeight(value = value).toFloat()

@Composable
internal fun asSp(value: Int): Int =
  PixelConverter.toSp(value = value)

@Composable
internal fun Dp.toSp(): TextUnit =
  with(LocalDensity.current) { this@toSp.toSp() }

// The same conversions in the receiver form that many screens call, e.g. 20.asSp().sp.
@Composable
@JvmName("dpWidthOf")
internal fun Int.dpWidth(): Float = dpWidth(this)

@Composable
@JvmName("dpHeightOf")
internal fun Int.dpHeight(): Float = dpHeight(this)

@Composable
@JvmName("asSpOf")
internal fun Int.asSp(): Int = asSp(this)
