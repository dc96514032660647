/*
 * Records one seller posting for an event: status, quantity, creation date, four Price amounts,
 * payout and clawback payment methods, and its items. Status is held as a private two-value enum
 * that can be set from its name or directly; every other field uses a plain pass-through accessor.
 */
package com.obrenor.app.model.resale;

import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.Price;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Posting extends AbstractEntity implements Serializable {

    /**
     * Only PENDING_POSTED and POSTED exist; setPostingStatus(String) rejects any other status
     * string.
     */
    private enum PostingStatus {
        PENDING_POSTED, POSTED
    }

    private String eventId;
    private PostingStatus postingStatus;
    private int quantity;
    /**
     * Date is mutable and is stored by reference as passed, so changes to the caller's Date show
     * through getCreationDate.
     */
    private Date creationDate;
    private Price sellerPayout;
    private Price sellerFee;
    private Price price;
    private Price buyerCost;
    private PaymentMethod payoutOption;
    private PaymentMethod clawbackOption;
    private List<PostingItem> postingItems;

    /**
     * Enum.valueOf needs the exact constant name. "POSTED" works, but "posted" or " POSTED" throws
     * IllegalArgumentException and null throws NullPointerException, both leaving the old status
     * in place.
     */
    public void setPostingStatus(String postingStatus) {
        this.postingStatus = PostingStatus.valueOf(postingStatus);
    }

    public void setPostingStatus(PostingStatus postingStatus) {
        this.postingStatus = postingStatus;
    }

    /**
     * Returns the private enum type, so code outside this class can use the value but cannot name
     * its type.
     */
    public PostingStatus getPostingStatus() {
        return postingStatus;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Price getSellerPayout() {
        return sellerPayout;
    }

    public void setSellerPayout(Price sellerPayout) {
        this.sellerPayout = sellerPayout;
    }

    public Price getSellerFee() {
        return sellerFee;
    }

    public void setSellerFee(Price sellerFee) {
        this.sellerFee = sellerFee;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public Price getBuyerCost() {
        return buyerCost;
    }

    public void setBuyerCost(Price buyerCost) {
        this.buyerCost = buyerCost;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public PaymentMethod getPayoutOption() {
        return payoutOption;
    }

    public void setPayoutOption(PaymentMethod payoutOption) {
        this.payoutOption = payoutOption;
    }

    public PaymentMethod getClawbackOption() {
        return clawbackOption;
    }

    public void setClawbackOption(PaymentMethod clawbackOption) {
        this.clawbackOption = clawbackOption;
    }

    public List<PostingItem> getPostingItems() {
        return postingItems;
    }

    public void setPostingItems(List<PostingItem> postingItems) {
        this.postingItems = postingItems;
    }

    /**
     * Prints the event id, status, quantity, date and the four prices; payout, clawback and items
     * are not included, and null values print as "null".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(200);
        sb.append("<");
        sb.append("eventId=").append(getEventId());
        sb.append(", postingStatus=").append(getPostingStatus());
        sb.append(", quantity=").append(getQuantity());
        sb.append(", creationDate=").append(getCreationDate());
        sb.append(", sellerPayout=").append(getSellerPayout());
        sb.append(", sellerFee=").append(getSellerFee());
        sb.append(", price=").append(getPrice());
        sb.append(", buyerCost=").append(getBuyerCost());
        sb.append(">");
        return sb.toString();
    }

}
