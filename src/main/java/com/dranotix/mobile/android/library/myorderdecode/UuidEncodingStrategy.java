/*
 * Packs a canonical lowercase UUID string into one unsigned 128-bit number and emits it as 6-bit
 * values, highest first. decode rebuilds the number and splits it back into two 64-bit halves.
 */
package com.dranotix.mobile.android.library.myorderdecode;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

class UuidEncodingStrategy extends EncodingStrategy {

    private static final Pattern UUID_PATTERN = Pattern.compile(".*?([0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}).*?");

    @Override
    public Optional<Match> getMatch(String input) {
        return Match.optionalFromMatcher(input, UUID_PATTERN.matcher(input));
    }

    @Override
    public IntStream encode(String originalId) {
        UUID uuid = UUID.fromString(originalId);
        List<BigInteger> bigIntCodes = BigIntUtils.bigIntTo6bits(bigIntegerFromUuid(uuid));
        return bigIntCodes.stream().mapToInt(BigInteger::intValue);
    }

    private BigInteger bigIntegerFromUuid(UUID uuid) {
        // Each half goes through its unsigned decimal form, so a negative long gains 2^64 instead
        // of being sign-extended; the high half shifted left 64 plus the low half spans 0 to
        // 2^128-1.
        return new BigInteger(BigIntUtils.asUnsignedDecimalString(uuid.getMostSignificantBits())).shiftLeft(64)
                .add(new BigInteger(BigIntUtils.asUnsignedDecimalString(uuid.getLeastSignificantBits())));
    }

    @Override
    public String decode(IntStream encodedStream) {
        BigInteger[] bigIntegerPair = BigIntUtils.encoded6BitsToBigInt(encodedStream.iterator())
                .divideAndRemainder(BigInteger.valueOf(2).pow(64));
        return new UUID(bigIntegerPair[0].longValue(), bigIntegerPair[1].longValue()).toString(); 
    }

}
