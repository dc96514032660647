/*
 * Lists the block categories in a fixed order, each holding the strategy that matches, encodes and
 * decodes its kind of text. Building a constant passes the constant to its strategy through
 * setCategory, so every strategy can report the category it serves. Twenty-nine constants stand
 * for fixed words that carry no data. They are followed by UUID, uppercase and lowercase hex,
 * decimal, repeated-character, plain and Base64 categories, and a PADDING constant with no
 * strategy.
 */
package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Defines the 'categories' of encoded blocks. As an example, a UUID string can be encoded in a specific manner, that is
 * transformed by this spec in an UuidEncodedBlock. On the other hand, another Encoded block can only represent an
 * hexadecimal string.
 *
 */
enum EncodedBlockCategory {
    PREDEF1(new PredefEncodingStrategy("attraction")), PREDEF2(new PredefEncodingStrategy("venue")),
    PREDEF3(new PredefEncodingStrategy("event")), PREDEF4(new PredefEncodingStrategy("dataAdmin-")),
    /**
     * These zero runs go twelve, thirteen, then eleven down to five; each must sit at the start of
     * input or after a non-hex character to match.
     */
    PREDEF5(new PredefEncodingStrategy("000000000000")), PREDEF6(new PredefEncodingStrategy("0000000000000")),
    PREDEF7(new PredefEncodingStrategy("00000000000")), PREDEF8(new PredefEncodingStrategy("0000000000")),
    PREDEF9(new PredefEncodingStrategy("000000000")), PREDEF10(new PredefEncodingStrategy("00000000")),
    PREDEF11(new PredefEncodingStrategy("0000000")), PREDEF12(new PredefEncodingStrategy("000000")),
    PREDEF13(new PredefEncodingStrategy("00000")), PREDEF14(new PredefEncodingStrategy("tweb")),
    PREDEF15(new PredefEncodingStrategy("ticket")), PREDEF16(new PredefEncodingStrategy("universe")),
    PREDEF17(new PredefEncodingStrategy("host")), PREDEF18(new PredefEncodingStrategy("offer")),
    PREDEF19(new PredefEncodingStrategy("order")), PREDEF20(new PredefEncodingStrategy("cart")),
    PREDEF21(new PredefEncodingStrategy("tmclassic")), PREDEF22(new PredefEncodingStrategy("tmonline")),
    PREDEF23(new PredefEncodingStrategy("archtics")), PREDEF24(new PredefEncodingStrategy("identi")),
    PREDEF25(new PredefEncodingStrategy("product")), PREDEF26(new PredefEncodingStrategy("mfx")),
    PREDEF27(new PredefEncodingStrategy("genre")), PREDEF28(new PredefEncodingStrategy("inventory")),
    PREDEF29(new PredefEncodingStrategy("parking")),
    /**
     * UPPER_HEXA and HEXA both read radix 16 and differ only in which letter case they match and
     * return; NUMBER reads radix 10.
     */
    UUID(new UuidEncodingStrategy()), UPPER_HEXA(new NumberEncodingStrategy(16, true)),
    HEXA(new NumberEncodingStrategy(16, false)), NUMBER(new NumberEncodingStrategy(10, false)),
    REPEAT(new RepeatingEncodingStrategy()),
    SIMPLE(new SimpleEncodingStrategy()),
    BASE_64(new Base64EncodingStrategy()),
    /**
     * With a null strategy, PADDING skips setCategory in the constructor and is dropped by
     * getFunctionalEncodingStrategies.
     */
    PADDING(null);

    /**
     * Each constant's strategy object is created once, when the enum class loads, and shared by
     * every use of that constant.
     */
    final EncodingStrategy encodingStrategy;

    EncodedBlockCategory(EncodingStrategy encodingStrategy) {
        this.encodingStrategy = encodingStrategy;
        if (encodingStrategy != null)
            encodingStrategy.setCategory(this);
    }

    public static List<EncodingStrategy> getFunctionalEncodingStrategies() {
        // Returns the strategies in declaration order, filtering out the null one; each call
        // collects a new list.
        return Arrays.stream(EncodedBlockCategory.values())
                .map(c -> c.encodingStrategy)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }
}
