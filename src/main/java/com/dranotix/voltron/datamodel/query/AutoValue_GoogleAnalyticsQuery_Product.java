/*
 * Holds one product line as an immutable value. The private constructor rejects a null name or id.
 * The nested Builder collects fields through chained setters, and build() checks the two required
 * ones before creating the instance. equals compares against any GoogleAnalyticsQuery.Product
 * through its accessors, so instances of other subclasses can match. hashCode folds the same seven
 * fields in the same order, so equal values hash alike. The Builder copy constructor lets a caller
 * start from an existing product and change only some fields.
 */
package com.dranotix.voltron.datamodel.query;

/**
 * Immutable product line of an analytics hit; name and id are required.
 */
final class AutoValue_GoogleAnalyticsQuery_Product extends GoogleAnalyticsQuery.Product {

  private final String productName;
  private final String productID;
  private final Double unitPrice;
  private final Integer quantity;
  private final Double fees;
  private final String majorCategory;
  private final String ticketType;

  /**
   * Only the Builder calls this, so these checks back up the ones in build() and no instance ever
   * holds a null name or id. Price, quantity, fees, category and ticket type may stay null.
   */
  private AutoValue_GoogleAnalyticsQuery_Product(
      String productName,
      String productID,
      Double unitPrice,
      Integer quantity,
      Double fees,
      String majorCategory,
      String ticketType) {
    if (productName == null) {
      throw new NullPointerException("Null productName");
    }
    this.productName = productName;
    if (productID == null) {
      throw new NullPointerException("Null productID");
    }
    this.productID = productID;
    this.unitPrice = unitPrice;
    this.quantity = quantity;
    this.fees = fees;
    this.majorCategory = majorCategory;
    this.ticketType = ticketType;
  }

  @Override
  public String productName() {
    return productName;
  }

  @Override
  public String productID() {
    return productID;
  }

  @Override
  public Double unitPrice() {
    return unitPrice;
  }

  @Override
  public Integer quantity() {
    return quantity;
  }

  @Override
  public Double fees() {
    return fees;
  }

  @Override
  public String majorCategory() {
    return majorCategory;
  }

  @Override
  public String ticketType() {
    return ticketType;
  }

  @Override
  public String toString() {
    return "Product{"
        + "productName=" + productName + ", "
        + "productID=" + productID + ", "
        + "unitPrice=" + unitPrice + ", "
        + "quantity=" + quantity + ", "
        + "fees=" + fees + ", "
        + "majorCategory=" + majorCategory + ", "
        + "ticketType=" + ticketType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Reads the other side through the abstract type's accessors, so any Product implementation
    // with the same values is equal. A nullable field matches only when both are null or both are
    // equal. Doubles use Double.equals, so 0.0 and -0.0 differ while NaN equals NaN.
    if (o instanceof GoogleAnalyticsQuery.Product) {
      GoogleAnalyticsQuery.Product that = (GoogleAnalyticsQuery.Product) o;
      return (this.productName.equals(that.productName()))
           && (this.productID.equals(that.productID()))
           && ((this.unitPrice == null) ? (that.unitPrice() == null) : this.unitPrice.equals(that.unitPrice()))
           && ((this.quantity == null) ? (that.quantity() == null) : this.quantity.equals(that.quantity()))
           && ((this.fees == null) ? (that.fees() == null) : this.fees.equals(that.fees()))
           && ((this.majorCategory == null) ? (that.majorCategory() == null) : this.majorCategory.equals(that.majorCategory()))
           && ((this.ticketType == null) ? (that.ticketType() == null) : this.ticketType.equals(that.ticketType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 1000003 and XORs in one field's hash, with null
    // giving 0. Overflow wraps as int arithmetic does. The field order matches equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.productName.hashCode();
    h$ *= 1000003;
    h$ ^= this.productID.hashCode();
    h$ *= 1000003;
    h$ ^= (unitPrice == null) ? 0 : this.unitPrice.hashCode();
    h$ *= 1000003;
    h$ ^= (quantity == null) ? 0 : this.quantity.hashCode();
    h$ *= 1000003;
    h$ ^= (fees == null) ? 0 : this.fees.hashCode();
    h$ *= 1000003;
    h$ ^= (majorCategory == null) ? 0 : this.majorCategory.hashCode();
    h$ *= 1000003;
    h$ ^= (ticketType == null) ? 0 : this.ticketType.hashCode();
    return h$;
  }

  /**
   * Values are mutable and unchecked until build(). Fields are not reset by build(), so a reused
   * Builder starts its next build from the same values.
   */
  static final class Builder extends GoogleAnalyticsQuery.Product.Builder {
    private String productName;
    private String productID;
    private Double unitPrice;
    private Integer quantity;
    private Double fees;
    private String majorCategory;
    private String ticketType;
    Builder() {
    }
    /**
     * Copies every field of source, so later setter calls change only what they name; source must
     * not be null.
     */
    Builder(GoogleAnalyticsQuery.Product source) {
      this.productName = source.productName();
      this.productID = source.productID();
      this.unitPrice = source.unitPrice();
      this.quantity = source.quantity();
      this.fees = source.fees();
      this.majorCategory = source.majorCategory();
      this.ticketType = source.ticketType();
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setProductName(String productName) {
      this.productName = productName;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setProductID(String productID) {
      this.productID = productID;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setUnitPrice(Double unitPrice) {
      this.unitPrice = unitPrice;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setQuantity(Integer quantity) {
      this.quantity = quantity;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setFees(Double fees) {
      this.fees = fees;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setMajorCategory(String majorCategory) {
      this.majorCategory = majorCategory;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setTicketType(String ticketType) {
      this.ticketType = ticketType;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product build() {
      // Each absent required field is appended with a leading space, so a builder missing both
      // throws "Missing required properties: productName productID". Setting a field to null
      // counts as missing.
      String missing = "";
      if (this.productName == null) {
        missing += " productName";
      }
      if (this.productID == null) {
        missing += " productID";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GoogleAnalyticsQuery_Product(
          this.productName,
          this.productID,
          this.unitPrice,
          this.quantity,
          this.fees,
          this.majorCategory,
          this.ticketType);
    }
  }

}
