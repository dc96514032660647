package com.obrenor.app.model.resale;

import com.obrenor.app.model.Price;

/**
 * Fee model from App
 */
public class Fee extends Price implements Comparable<Fee>{

    private FeeType type;
    private String description;
    private double tax;

    public Fee(FeeType type) {
       this.type = type;
    }

    public Fee() {

    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A null price leaves the current amount and currency unchanged instead of clearing them.
     */
    public void setPrice(Price price) {
        if (price != null) {
            setAmount(price.getAmount());
            setCurrency(price.getCurrency());
        }
    }

    public double getAmount() {
        return super.getAmount();
    }

    public FeeType getType() {
        return type;
    }

    public void setType(FeeType type) {
        this.type = type;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    /**
     * Copies type, description, amount, currency and tax into a new Fee; any other Price state is
     * not carried over.
     */
    public Fee copy() {
        Fee fee = new Fee();
        fee.setDescription(description);
        fee.setType(type);
        fee.setAmount(getAmount());
        fee.setCurrency(getCurrency());
        fee.setTax(getTax());
        return fee;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(200);
        sb.append("<");
        sb.append("type=").append(type);
        sb.append(", description=").append(description);
        sb.append(", price=").append(super.toString());
        sb.append(", tax=").append(tax);
        sb.append(">");
        return sb.toString();
    }

    /**
     * Orders by the enum position of the fee type, so reordering FeeType constants changes sort
     * order. A null argument, or an argument with a null type, sorts this fee first; if only this
     * fee's type is null, this fee sorts after the argument.
     */
    @Override
    public int compareTo(Fee fee) {
        if (fee != null) {
            if ((this.getType() == null) && (fee.getType() == null)) {
                return 0;
            }
            if (this.getType() == null) {
                return 1;
            }
            if (fee.getType() != null){
                return this.type.ordinal()-fee.getType().ordinal();
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

}
