package com.dranotix.mobile.android.library.ui.adapter;

/**
 * Provides conversion between two enums and an int, primarily for use in a RecyclerView Adapter's
 * getItemViewType(). Each enum value is converted into its ordinal and the two ordinals are bit shifted
 * into a single combined int. This is then reversed in order to extract each int from the combined one.
 * The number of bits required for each enum is calculated from the number of enum elements, so the total
 * number of bits required varies with how many elements exist.
 * <p>
 * Note that methods in this class are not thread safe and that the number of enum instances is expected
 * to remain fixed once created.
 * <p>
 * The general algorithm for working with ItemViewTypeEnumPair is as follows:
 * <OL><LI> Set the enum types being used ahead of time.</LI>
 * <LI> setup = combine values of these enum types into the int used to specify the item.</LI>
 * <LI> retrieval = that int is returned from the Adapter's getItemViewType()</LI>
 * <LI> creation = enum values are recovered and used to create the correct view.</LI></OL>
 */
public class ItemViewTypeEnumPair<A extends Enum<A>, B extends Enum<B>> {

  // Class variables
  protected Class<A> enumClassA;
  protected Class<B> enumClassB;
  // The number of enum elements for each enum
  protected int countForA = 0;
  protected int countForB = 0;
  // The # of bits required to hold the ordinals of each enum
  protected int bitsPerA;
  protected int bitsPerB;
  // Bit mask to recover the desired int from a combined int
  protected int maskForA = -1;
  protected int maskForB = -1;
  // countForA * countForB
  protected int totalCount = 0;

  /**
   * Constructor for single enum type usage.
   *
   * @param classA Enum class type being used.
   */
  private ItemViewTypeEnumPair(Class<A> classA) {
    // Single-enum setup; the two-class constructor always runs it first, so the A fields are set
    // before any B field is computed.
    enumClassA = classA;
    // Get the max number of bits required to handle each possible enum element.
    countForA = enumClassA.getEnumConstants().length;
    bitsPerA = getBitsForEnumCount(countForA);
    maskForA = getBitMaskForEnum(bitsPerA, 0);
    totalCount = countForA;
  }

  /**
   * Constructor for combining two enum classes into a single int.
   *
   * @param classA The first enum class that should be used.
   * @param classB The second enum class that will be combined.
   */
  public ItemViewTypeEnumPair(Class<A> classA, Class<B> classB) {
    this(classA);
    enumClassB = classB;
    // An enum B with no constants leaves bitsPerB at 0, maskForB at -1 and totalCount equal to
    // countForA.
    if ((countForB = enumClassB.getEnumConstants().length) > 0) {
      // Get the max number of bits required to handle each possible enum element.
      bitsPerB = getBitsForEnumCount(countForB);
      // Create a bit mask for enumB, which sits above the bits used by enumA.
      maskForB = getBitMaskForEnum(bitsPerB, bitsPerA);
      // Example: 3 A values times 5 B values gives 15 combinations, though the combined ints can
      // reach 0..31 because each part is rounded up to a whole number of bits.
      totalCount *= countForB;
    }
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////////
  // ABOUT
  //////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Returns the number of possible combinations of both enum values.
   *
   * @return
   */
  public int getTotalCount() {
    return totalCount;
  }

  /**
   * Number of total bits required by these two enums.
   *
   * @return
   */
  public int getTotalBits() {
    // Example: 3 A values need 2 bits and 5 B values need 3 bits, so 5 bits in all.
    return bitsPerA + bitsPerB;
  }

  /**
   * Given an int indicating the number of enum items, return the number of bits needed to represent
   * every ordinal, with a minimum of one bit.
   */
  protected int getBitsForEnumCount(int numEnumItems) {
    // Bits for the highest ordinal, numEnumItems - 1. Example: 5 items give highest ordinal 4,
    // highestOneBit(4) = 4, trailing zeros 2, plus one gives 3 bits. Counts of 0, 1 and 2 all give
    // 1 bit.
    return Integer.numberOfTrailingZeros(Integer.highestOneBit(Math.max(1, numEnumItems - 1))) + 1;
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////////
  // CONVERSION
  //////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Given two enum values from the configured enums, create a single identifier for them.
   *
   * @param enumA First enum value from enumA list
   * @param enumB Second enum value from enumB list
   */
  public int getItemViewType(A enumA, B enumB) {
    // The ordinals never overlap because B is shifted by the full width of A. Example with
    // bitsPerA = 2: A ordinal 1 and B ordinal 3 give 1 | (3 << 2) = 13.
    return
        (
            // enumA occupies the lower order bits
            enumA.ordinal()
            // For enumB, shift over enumA's size, this way it will not conflict.
                | (enumB.ordinal() << bitsPerA)
        );
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////////
  // DE-CONVERSION
  //////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Extract the A portion from the passed in itemViewType.
   *
   * @param itemViewType complete merged into int value
   * @return The index portion related to the A enum value.
   */
  public int getIntAFromItemViewType(int itemViewType) {
    // Apply the mask. Leave in place.
    return itemViewType & maskForA;
  }

  /**
   * Extract the B portion from the passed in itemViewType.
   *
   * @param itemViewType complete merged into int value
   * @return The index portion related to the B enum value.
   */
  public int getIntBFromItemViewType(int itemViewType) {
    // Apply the mask, and shift right back into place.
    return (itemViewType & maskForB) >> bitsPerA;
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////////
  // ENUM OBJECT
  //////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Given an enum object and a combined int value, return the corresponding Enum object of the same class.
   *
   * @param viewType The combined int value
   * @param fromEnum An enum object so we can match class for generic return.
   * @return
   */
  public Enum<?> get(int viewType, Enum fromEnum) {
    // The match is on the exact runtime class, so an enum constant with its own body (an anonymous
    // subclass) never matches and is returned unchanged.
    if ((fromEnum.getClass() == enumClassA) && (countForA > 0))
      return enumClassA.getEnumConstants()[getIntAFromItemViewType(viewType)];
    if ((fromEnum.getClass() == enumClassB) && (countForB > 0))
      return enumClassB.getEnumConstants()[getIntBFromItemViewType(viewType)];
    // A value of neither configured class is handed back as it was given.
    return fromEnum;
  }

  /**
   * Debugging
   */
  @Override
  public String toString() {
    return enumClassA.getSimpleName() + ":" +
        "count/" + countForA + "," +
        "bits/" + bitsPerA + "," +
        "mask/0b" + Integer.toBinaryString(maskForA) + "," +
        enumClassB.getSimpleName() + ":" +
        "count/" + countForB + "," +
        "bits/" + bitsPerB + "," +
        "mask/0b" + Integer.toBinaryString(maskForB);
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////////
  // MASK
  //////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Builds a mask of set bits shifted to the left.
   *
   * @param bitCount  Number of bits required to handle all values in the related enum
   * @param shift, the number of zero bits below the resulting set bits
   * @return the mask.
   */
  protected int getBitMaskForEnum(int bitCount, int shift) {
    // Example: bitCount = 3 and shift = 2 give (0b1000 - 1) << 2 = 0b11100.
    return ((1 << bitCount) - 1) << shift;
  }

}
