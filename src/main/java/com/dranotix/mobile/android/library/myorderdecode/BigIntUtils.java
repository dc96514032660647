package com.dranotix.mobile.android.library.myorderdecode;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;
import java.util.PrimitiveIterator;

public class BigIntUtils {
    /**
     * 2^64 is added to a negative long to read its bits as unsigned.
     */
    private static final BigInteger TWO_64 = BigInteger.ONE.shiftLeft(64);

    /**
     * Convert a given BigInteger into a list of 6-bits integers.
     * The highest 6-bits will be first in the list.
     * The lowest will be last.
     */
    public static List<BigInteger> bigIntTo6bits(BigInteger bigInteger) {
        LinkedList<BigInteger> bigInts = new LinkedList<>();
        // Zero or a negative input yields an empty list, so zero encodes to no digits at all.
        while (bigInteger.compareTo(BigInteger.ZERO) > 0) {
            // shift 6 bits until no more remaining
            bigInts.addFirst(bigInteger.mod(BigInteger.valueOf(64)));
            bigInteger = bigInteger.shiftRight(6);
        }
        return bigInts;
    }

    /**
     * Convert a "stream" of 6-bit integers into a BigInteger.
     * The highest 6-bits must be first in the stream.
     * The lowest must be last.
     */
    public static BigInteger encoded6BitsToBigInt(PrimitiveIterator.OfInt encoded6BitsStream) {
        BigInteger result = BigInteger.ZERO;
        while (encoded6BitsStream.hasNext()) {
            // The values here are small non-negative ints, so the unsigned conversion leaves them
            // unchanged. [1, 36] rebuilds 1*64+36 = 100.
            result = result.shiftLeft(6).add(new BigInteger(asUnsignedDecimalString(encoded6BitsStream.next())));
        }
        return result;
    }

    /**
    * Returns the decimal representation of a 64 bit long read as an unsigned number.
    * For instance, -2 gives "18446744073709551614".
    * @param number the number to convert
    * @return the decimal representation as a string
    */
    public static String asUnsignedDecimalString(long number) {
        BigInteger result = BigInteger.valueOf(number);
        // For example, -2 + 2^64 gives 18446744073709551614.
        if (result.signum() < 0) {
            result = result.add(TWO_64);
        }
        return result.toString();
    }
}
