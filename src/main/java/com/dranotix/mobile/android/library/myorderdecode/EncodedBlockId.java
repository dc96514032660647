package com.dranotix.mobile.android.library.myorderdecode;

/**
 * The block ids: the first character of every encoded block (an index into
 * {@link EncodedBlockBuilder#encodedCharSet}, so 0 to 63). Each id names the block's category and
 * either a predefined data length or, when that is null, that the length follows as the next
 * character.
 * <p>
 * The table: the 29 predefined values take ids 0 to 28 and carry no data; a UUID of 22 six-bit
 * digits (any UUID whose top six bits are not all zero) has its own id, every other block writes
 * its length; 63 is padding, which ends the id.
 */
enum EncodedBlockId {
    PREDEF1(0, EncodedBlockCategory.PREDEF1, 0),
    PREDEF2(1, EncodedBlockCategory.PREDEF2, 0),
    PREDEF3(2, EncodedBlockCategory.PREDEF3, 0),
    PREDEF4(3, EncodedBlockCategory.PREDEF4, 0),
    PREDEF5(4, EncodedBlockCategory.PREDEF5, 0),
    PREDEF6(5, EncodedBlockCategory.PREDEF6, 0),
    PREDEF7(6, EncodedBlockCategory.PREDEF7, 0),
    PREDEF8(7, EncodedBlockCategory.PREDEF8, 0),
    PREDEF9(8, EncodedBlockCategory.PREDEF9, 0),
    PREDEF10(9, EncodedBlockCategory.PREDEF10, 0),
    PREDEF11(10, EncodedBlockCategory.PREDEF11, 0),
    PREDEF12(11, EncodedBlockCategory.PREDEF12, 0),
    PREDEF13(12, EncodedBlockCategory.PREDEF13, 0),
    PREDEF14(13, EncodedBlockCategory.PREDEF14, 0),
    PREDEF15(14, EncodedBlockCategory.PREDEF15, 0),
    PREDEF16(15, EncodedBlockCategory.PREDEF16, 0),
    PREDEF17(16, EncodedBlockCategory.PREDEF17, 0),
    PREDEF18(17, EncodedBlockCategory.PREDEF18, 0),
    PREDEF19(18, EncodedBlockCategory.PREDEF19, 0),
    PREDEF20(19, EncodedBlockCategory.PREDEF20, 0),
    PREDEF21(20, EncodedBlockCategory.PREDEF21, 0),
    PREDEF22(21, EncodedBlockCategory.PREDEF22, 0),
    PREDEF23(22, EncodedBlockCategory.PREDEF23, 0),
    PREDEF24(23, EncodedBlockCategory.PREDEF24, 0),
    PREDEF25(24, EncodedBlockCategory.PREDEF25, 0),
    PREDEF26(25, EncodedBlockCategory.PREDEF26, 0),
    PREDEF27(26, EncodedBlockCategory.PREDEF27, 0),
    PREDEF28(27, EncodedBlockCategory.PREDEF28, 0),
    PREDEF29(28, EncodedBlockCategory.PREDEF29, 0),
    UUID_22(29, EncodedBlockCategory.UUID, 22),
    UUID(30, EncodedBlockCategory.UUID, null),
    UPPER_HEXA(31, EncodedBlockCategory.UPPER_HEXA, null),
    HEXA(32, EncodedBlockCategory.HEXA, null),
    NUMBER(33, EncodedBlockCategory.NUMBER, null),
    REPEAT(34, EncodedBlockCategory.REPEAT, null),
    SIMPLE(35, EncodedBlockCategory.SIMPLE, null),
    BASE_64(36, EncodedBlockCategory.BASE_64, null),
    PADDING(63, EncodedBlockCategory.PADDING, 0);

    final int id;
    final EncodedBlockCategory category;
    /**
     * Null when the block writes its length after the id.
     */
    final Integer predefinedLength;

    EncodedBlockId(int id, EncodedBlockCategory category, Integer predefinedLength) {
        this.id = id;
        this.category = category;
        this.predefinedLength = predefinedLength;
    }

    boolean isLengthExplicit() {
        return predefinedLength == null;
    }

    EncodingStrategy getEncodingStrategy() {
        return category.encodingStrategy;
    }

    static EncodedBlockId ofId(int id) {
        for (EncodedBlockId blockId : values()) {
            if (blockId.id == id) {
                return blockId;
            }
        }
        throw new InvalidEncodedId("Unknown block id " + id);
    }

    /**
     * The id whose predefined length equals the data length, else the category's explicit-length
     * id.
     */
    static EncodedBlockId of(EncodedBlockCategory category, int length) {
        EncodedBlockId explicit = null;
        for (EncodedBlockId blockId : values()) {
            if (blockId.category != category) {
                continue;
            }
            if (blockId.isLengthExplicit()) {
                explicit = blockId;
            } else if (blockId.predefinedLength == length) {
                return blockId;
            }
        }
        if (explicit == null) {
            throw new InvalidEncodedId("No block id for " + category + " of length " + length);
        }
        return explicit;
    }
}
