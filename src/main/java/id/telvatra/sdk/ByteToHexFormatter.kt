package id.telvatra.sdk

/**
 *  Formats a byte as two lowercase hex digits.
 */
internal object ByteToHexFormatter : (Byte) -> String {
   /**
    * With %02x a Byte prints as unsigned, so -1 gives "ff" and 10 gives "0a".
    */
   override fun invoke(b: Byte): String = String.format("%02x", b)
}
