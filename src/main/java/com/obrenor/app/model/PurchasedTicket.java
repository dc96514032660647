/*
 * Holds one purchased ticket's seat, order, barcode, delivery, fee and tax data, plus a mutable
 * set of Eligibility flags that records transfer, resale and void states together.
 * setTransferStatus and setResaleStatus each clear one fixed enum range (transferFeature or
 * resaleFeature) before adding the new state, so flags outside that range survive, while setVoided
 * toggles VOIDED on its own. equals and hashCode rest on order number, barcode id, event tap id,
 * id and the three seat text fields, whereas compareTo orders tickets by type, section, row and
 * seat for display. copy builds a new instance with its own eligibility set and per-fee copies,
 * and custom serialization appends the inherited id after the default fields.
 */
package com.obrenor.app.model;

import com.obrenor.app.Utils;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.dranotix.common.TmUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PurchasedTicket extends AbstractEntity implements Serializable, Comparable<PurchasedTicket>
{	
    public static final double EMPTY_CHARGE_VALUE = 0;
    private static Logger logger = LoggerFactory.getLogger(PurchasedTicket.class);
    private double rolledUpTicketPrice = 0;
	private TicketType type;
    private String barcodeId;
    private String barcodeSignature;
    private String barcodeURL;
    private String eventRowId;
    private String eventTapId;
    // this can be applied to section, row, seat
    private String text1; //section, short description
    private String text2; //row, long description
    private String text3; // seat
    private String orderNumber;
    private String orderDisplayNumber;
    private String username;
    private String barcodeDisplayDate;
    private boolean requestBarcode;
    private DeliveryOption deliveryOption;
    private Date voidedDate;
    private String seatId;
    private int seatIndex;
    private int seatIncrement;
    private boolean isGA;
    private String ticketTypeDescription;
    private String ticketTypeId;
    private double taxes = 0;
    private String eventCode = null;
    private String exitPortal = null;
    private String eventHost= null;
    private String portal= null;
    private String portal_display= null;
    private List<Fee> fees;
    private String sixLine;
    /**
     * Starts as an empty set rather than null, so the add, remove and contains calls below need no
     * null check; getEligibilityStatus hands out this same instance, so callers that change it
     * change the ticket.
     */
    private EnumSet<Eligibility> eligibilityStatus = EnumSet.noneOf(Eligibility.class);
    private TicketTransfer transferRequest;
    private String postingId;
    
    private Order.OrderType orderType;
    private String postRequestId;

    private String secnamDescriptorE;
    private String secnamDescriptorF;
    private String productId;
    
    /**
     * Joins layout id and seat id in setSeatId(String, String), and getTAPSeatId splits on it;
     * String.split reads it as a regex, which matches a plain underscore.
     */
    private static final String SEAT_ID_DELIMITER = "_";
	
	  /**
	   * The inherited id is written after the default fields, and readObject reads it back from
	   * the same position, so any further custom value must be added to both methods in the same
	   * order.
	   */
	  private void  writeObject(ObjectOutputStream out) throws IOException
	    {
	        out.defaultWriteObject();
	        out.writeObject(getId());      
	    }
	    
	    private void readObject(ObjectInputStream in)
	     throws IOException, ClassNotFoundException
	    {
	        in.defaultReadObject();
	        id = (String)in.readObject();
	    }
	  
    public String getEventRowId() {
        return eventRowId;
    }

    public void setEventRowId(String eventRowId) {
        this.eventRowId = eventRowId;
    }

    /**
     * Row and long description share text2, so setting either one replaces the other; section and
     * short description share text1 in the same way.
     */
    public String getRow()
    {
        return text2;
    }

    public void setRow(String row)
    {
        text2 = row;
    }
    public String getSeat()
    {
        return text3;
    }

    public void setSeat(String seat)
    {
        text3 = seat;
    }

    public String getSection()
	{
        return text1;
    }

    public void setSection(String section)
	{
        text1 = section;
    }

    public String getShortDescription()
    {
        return text1;
    }

    public void setShortDescription(String shortDescription)
    {
        this.text1 = shortDescription;
    }

    public String getLongDescription()
    {
        return text2;
    }

    public void setLongDescription(String longDescription)
    {
        this.text2 = longDescription;
    }

    public String getOrderNumber() 
    {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber)
    {
        this.orderNumber = orderNumber;
    }

    public String getOrderDisplayNumber()
    {
        return orderDisplayNumber;
    }

    public void setOrderDisplayNumber(String orderDisplayNumber)
    {
        this.orderDisplayNumber = orderDisplayNumber;
    }

    public String getBarcodeURL() {
        return barcodeURL;
    }

    public void setBarcodeURL(String barcodeURL) {
        this.barcodeURL = barcodeURL;
    }

	public String getEventTapId()
	{
		return eventTapId;
	}

	public void setEventTapId(String eventTapId)
	{
		this.eventTapId = eventTapId;
	}

	public String getUsername()
	{
	    return username;
	}

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getBarcodeSignature()
    {
        return barcodeSignature;
    }

    public void setBarcodeSignature(String barcodeSignature)
    {
        this.barcodeSignature = barcodeSignature;
    }

    public DeliveryOption getDeliveryOption()
    {
        return deliveryOption;
    }

    public void setDeliveryOption(DeliveryOption deliveryOption)
    {
        this.deliveryOption = deliveryOption;
    }

	public String getBarcodeId() {
	    return barcodeId;
	}

	
	public void setBarcodeId(String barcodeId) {
	    this.barcodeId = barcodeId;
	}
	
	public void setBarcodeDisplayDate(String date) {
	    this.barcodeDisplayDate = date;
	}

    public String getBarcodeDisplayDate() {
        return barcodeDisplayDate;
    }

	public boolean requestBarcode()
	{
		return requestBarcode;
	}

	public void setRequestBarcode(boolean requestBarcode)
	{
		this.requestBarcode = requestBarcode;
	}

	public TicketType getType()
	{
		return type;
	}

	public void setType(TicketType type)
	{
		this.type = type;
	}
	
	/**
	 * Removes every state in transferFeature, then adds the new one, so at most one transfer state
	 * is held while VOIDED and resale flags are kept; a null argument throws, because EnumSet
	 * rejects null elements.
	 */
	public void setTransferStatus(Eligibility eligible) {
        eligibilityStatus.removeAll(transferFeature);
        eligibilityStatus.add(eligible);
    }
    
    /**
     * Covers NOT_AVAILABLE through COMPLETE in declaration order (five constants), so reordering
     * Eligibility changes which flags setTransferStatus clears.
     */
    public static final EnumSet<Eligibility> transferFeature=  EnumSet.range(Eligibility.NOT_AVAILABLE, Eligibility.COMPLETE);
        					
    public TicketTransfer getTransferRequest()
	{
        return transferRequest;
    }

    public void setTransferRequest(TicketTransfer transferRequest)
	{
        this.transferRequest = transferRequest;
    }

    public String getTicketTypeDescription()
	{
        return ticketTypeDescription;
    }

    public void setTicketTypeDescription(String ticketTypeDescription)
	{
        this.ticketTypeDescription = ticketTypeDescription;
    }
    
    public String getTicketTypeId()
	{
        return ticketTypeId;
    }

    public void setTicketTypeId(String ticketTypeId)
	{
        this.ticketTypeId = ticketTypeId;
    }
    
    /**
     * Reads only the VOIDED flag; voidedDate is a separate field that setVoided neither reads nor
     * sets.
     */
    public boolean isVoided()
    {
    	return eligibilityStatus.contains(Eligibility.VOIDED);
    }
    
    public void setVoided(boolean voided)
    {
    	if(voided)
    		eligibilityStatus.add(Eligibility.VOIDED);
    	else
    		eligibilityStatus.remove(Eligibility.VOIDED);
    }

    public String getSeatId()
    {
    	return seatId;
    }

    /**
     * Returns the part after the delimiter only when the id splits into exactly two pieces, e.g.
     * "L12_345" gives "345"; "345", "a_b_c" and "L12_" (split drops the trailing empty piece) come
     * back whole.
     */
    public String getTAPSeatId()
    {
    	if(TmUtil.isEmpty(seatId))
    		return seatId;
    	else
    	{
	    	String[]splitSeatId = seatId.split(SEAT_ID_DELIMITER);
	    	if(splitSeatId != null && splitSeatId.length == 2)
	    		return splitSeatId[1];
	    	else
	    		return seatId;
    	}
    }

    public void setSeatId(String seatId)
    {
    	this.seatId = seatId;
    }
    
    /**
     * Builds layoutId + "_" + seatId, skipping empty parts: ("L12","345") gives "L12_345",
     * (null,"345") gives "345", ("L12",null) gives "L12_", and both empty give "".
     */
    public void setSeatId(String layoutId, String seatId)
    {
    	StringBuilder acctInvSeatIdSplitter = new StringBuilder();
        if (!TmUtil.isEmpty(layoutId))
        {
        	acctInvSeatIdSplitter.append(layoutId);
        }
        if (acctInvSeatIdSplitter.length() > 0)
        {
        	acctInvSeatIdSplitter.append(PurchasedTicket.SEAT_ID_DELIMITER);
        }
        if (!TmUtil.isEmpty(seatId))
        {
        	acctInvSeatIdSplitter.append(seatId);
        }
        this.seatId = acctInvSeatIdSplitter.toString();
    }
    
    public boolean isGA() 
    {
		return isGA;
	}

	public void setGA(boolean isGA) 
	{
		this.isGA = isGA;
	}

	public Date getVoidedDate() {
		return voidedDate;
	}

	public void setVoidedDate(Date voidedDate) {
		this.voidedDate = voidedDate;
	}
	
	/**
	 * Despite the local name, changed holds true while the two tickets match, and the method
	 * returns its negation, so the result is true when eligibility flags, event row id, order
	 * number, presence of a transfer request, or the transfer recipient differ.
	 */
	public boolean ticketDataChanged(PurchasedTicket otherTicket)
	{
		// The single & operator evaluates all three comparisons even after one has already failed.
		boolean changed = (Utils.encodeEnumFlags(getEligibilityStatus()) 
			== Utils.encodeEnumFlags(otherTicket.getEligibilityStatus()))
			& 
			Utils.stringsMatch(getEventRowId(), otherTicket.getEventRowId()) 
		&		
			   Utils.stringsMatch(getOrderNumber(), otherTicket.getOrderNumber());

		
			if(changed) //no need to check transfer if not equal so proceed
			{  
			   TicketTransfer tr1 = getTransferRequest();
			   TicketTransfer tr2 = otherTicket.getTransferRequest(); 
			   
			   // Still equal only if both transfer requests are null or both are present; one
			   // present and one missing counts as changed.
			   changed &= ((tr1 == null && tr2 == null) || tr1 != null && tr2 != null);
			   
			   //still equal check to see if there is need to the recipient
			   //then continue to check on that
			   if(changed && tr1 != null) //if null no need to check tr2...done
			       changed &= tr1.recipientMatches(tr2); //if one instance of the recipient is not equal we
			   										     //are done ticket changed
			}
			
		return !changed;
	}

	/**
	 * Picks the seat id, falling back to the entity id, then to the barcode id, and appends the
	 * order number; seat "L12_345" with order "A1" gives "L12_345A1".
	 */
	public String getUniqueTicketKey()
	{
		StringBuilder key = new StringBuilder();
		
		String seat = getSeatId();
		if (TmUtil.isEmpty(seat))
		{
			seat = getId();
		}
		
		if (TmUtil.isEmpty(seat) && !TmUtil.isEmpty(getBarcodeId()))
		{
			seat = getBarcodeId();
		}
		
		// StringBuilder appends a null value as the text "null", so a ticket with none of the
		// three ids and order "A1" gives "nullA1".
		return key.append(seat).append(getOrderNumber()).toString();
				
	}

    @Override
    public String toString()
    {
        // Only whether a barcode URL exists is printed, not the URL itself.
        return "<id=" + getId() + ", type=" + getType() + ", eventTapId=" + getEventTapId() +
                ", orderNumber=" + getOrderNumber() +
                ", orderDisplayNumber=" +  getOrderDisplayNumber() +
                ", username=" + getUsername() +
                ", section=" + getSection() +
                ", row=" + getRow() + ", seat=" + getSeat() +

                ", seat_id=" + getSeatId() +
                ", seat_index=" + getSeatIndex() +
                ", seat_increment=" + getSeatIncrement() +

                ", hasBarcodeURL=" + !TmUtil.isEmpty(getBarcodeURL()) +
                ", barcodeId=" + getBarcodeId() +
                ", eligibility=" + getEligibilityStatus() +
                ", ticketTransfer=" + getTransferRequest() +
                ", postingId=" + getPostingId() +
                ">";
    }

	/**
	 * getClass comparison means a subclass instance never equals a PurchasedTicket, even with
	 * identical fields.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (object == null)
		{
			return false;
		}
		if (getClass() != object.getClass())
		{
			return false;
		}

		PurchasedTicket otherTicket = (PurchasedTicket) object;
		
		// Quick rejection: hashCode reads only orderNumber, barcodeId and eventTapId, all of which
		// are compared below, so equal tickets always share a hash and differing hashes prove
		// inequality.
		if (hashCode() != otherTicket.hashCode())
		{
			return false;
		}
		
		if (id == null ? otherTicket.id != null : !id.equals(otherTicket.id)) {
			return false;
		}
		
		if (eventTapId == null ? otherTicket.eventTapId != null : !eventTapId.equals(otherTicket.eventTapId)) {
			return false;
		}
		
		if (orderNumber == null ? otherTicket.orderNumber != null : !orderNumber.equals(otherTicket.orderNumber)) {
			return false;
		}
		
		if (text1 == null ? otherTicket.text1 != null : !text1.equals(otherTicket.text1)) {
			return false;
		}

		if (text2 == null ? otherTicket.text2 != null : !text2.equals(otherTicket.text2)) {
			return false;
		}

		if (text3 == null ? otherTicket.text3 != null : !text3.equals(otherTicket.text3)) {
			return false;
		}

		if (barcodeId == null ? otherTicket.barcodeId != null : !barcodeId.equals(otherTicket.barcodeId)) {
			return false;
		}

		
		return true;
	}

	/**
	 * Folds only orderNumber, barcodeId and eventTapId, adding pairwise and triple products for
	 * whichever are non-null; all three null gives 1, and int overflow simply wraps.
	 */
	@Override
	public int hashCode()
	{
		
		int hashRet = 1;

		if (orderNumber != null && barcodeId != null && eventTapId != null) {
			hashRet = 31 + orderNumber.hashCode() * barcodeId.hashCode() * eventTapId.hashCode();
		}
		
		if (orderNumber != null && barcodeId != null) {
			hashRet = 31 * hashRet + barcodeId.hashCode() * orderNumber.hashCode();
		}
		
		if (orderNumber != null && eventTapId != null) {
			hashRet = 31 * hashRet + eventTapId.hashCode() * orderNumber.hashCode();
		}

		if (eventTapId != null && barcodeId != null) {
			hashRet = 31 * hashRet + barcodeId.hashCode() * eventTapId.hashCode();
		}

		if (orderNumber != null) {
			hashRet = 31 * hashRet + orderNumber.hashCode();
		}
		
		if (barcodeId != null) {
			hashRet = 31 * hashRet + barcodeId.hashCode();
		}
		
		if (eventTapId != null) {
			hashRet = 31 * hashRet + eventTapId.hashCode();
		}

		return hashRet;

	}

  	public String getTransferRequestToken()
    {
    	return getTransferRequest() != null?getTransferRequest().getRequestTransferToken():null;
    }

  	
	/**
	 * Null is ignored; otherwise the nine resaleFeature states are cleared and the new one added,
	 * leaving transfer and VOIDED flags untouched.
	 */
	public void setResaleStatus(Eligibility eligible) {
		if(eligible != null)
		{
	        eligibilityStatus.removeAll(resaleFeature);
	        eligibilityStatus.add(eligible);
	        // EDIT_RESALE also adds REMOVE_RESALE, so one call can leave two resale states set.
	        if(eligible == Eligibility.EDIT_RESALE) //an editable listing can also be removed
	        	eligibilityStatus.add(Eligibility.REMOVE_RESALE);
		}
    } 
	
	/**
	 * Merges into the existing flags rather than replacing them; use replaceEligibility to discard
	 * prior state.
	 */
	public void setEligibility(EnumSet<Eligibility> eligibility) {
		eligibilityStatus.addAll(eligibility);
    }  
    
	/**
	 * The argument must be a different set than this ticket's own, since clearing first would
	 * empty it before addAll reads it.
	 */
	public void replaceEligibility(EnumSet<Eligibility> eligibility) {
		eligibilityStatus.clear();
		eligibilityStatus.addAll(eligibility);
    }  
    
	public EnumSet<Eligibility> getEligibilityStatus() {
		return eligibilityStatus;
    }  

	public void addEligibility(Eligibility eligibility) {
		eligibilityStatus.add(eligibility);
	}
	
	public boolean hasEligibility(Eligibility eligibility) {
		
		// The ternary binds after &&, so this returns false for a null argument or an empty flag
		// set and otherwise tests membership.
		return  !TmUtil.isEmpty(eligibilityStatus) && (eligibility != null)?eligibilityStatus.contains(eligibility):false;
		
	}
	
	/**
	 * Spans AVAILABLE_RESALE through PENDING_SOLD, nine constants, leaving out
	 * NOT_AVAILABLE_RESALE and THIRD_PARTY_INVENTORY, so those survive setResaleStatus.
	 */
	public static final EnumSet<Eligibility> resaleFeature=  EnumSet.range(Eligibility.AVAILABLE_RESALE,  Eligibility.PENDING_SOLD);

	public int getSeatIncrement() {
		return seatIncrement;
	}

	public void setSeatIncrement(int seatIncrement) {
		this.seatIncrement = seatIncrement;
	}
	
	public void setFees(List<Fee> feesList) {
		this.fees = feesList;
	}
	
	public List<Fee> getFees() {
		return this.fees;
	}
	
	/**
	 * A null list, or an empty one given to setFees, is replaced by a new ArrayList before the fee
	 * is added.
	 */
	public void addFee(Fee fee) {
		if(TmUtil.isEmpty(fees))
			fees = new ArrayList<>();
		fees.add(fee);
	}
	
	public String getEventCode() {
		return eventCode;
	}

	public String getExitPortal() {
		return exitPortal;
	}

	public double getTaxes() {
	    
		return taxes;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}
	
	public void setExitPortal(String exitPortal) {
		this.exitPortal = exitPortal;
	}

	public void setTaxes(double taxes) {
		this.taxes = taxes;
	}

	public String getEventHost() {
		return eventHost;
	}

	public void setEventHost(String eventHost) {
		this.eventHost = eventHost;
	}

	/**
	 * @return whether a portal_display is set
	 */
	public boolean hasPortalDisplay() {
		return !TmUtil.isEmpty(portal_display);
	}

	public String getPortalDisplay() {
		return portal_display;
	}
	/**
	 * @param portal_display the portal_display to set
	 */
	public void setPortalDisplay(String portal_display) {
		this.portal_display = portal_display;
	}

	/**
	 * @return the portal
	 */
	public String getPortal() {
		return portal;
	}

	/**
	 * @param portal the portal to set
	 */
	public void setPortal(String portal) {
		this.portal = portal;
	}

	/**
	 * @return the sixLine
	 */
	public String get6Line() {
		return sixLine;
	}

	/**
	 * @param sixLine the sixLine to set
	 */
	public void set6Line(String sixLine) {
		this.sixLine = sixLine;
	}

    /**
     * Sum of all possible fees for this ticket
     * 
     *  see {@link FeeType} for all fee types
     */
	public Fee getTotalFees() {
		// Returns null rather than a zero-valued Fee when there are no fees.
		if (TmUtil.isEmpty(fees)){
			return null;
		}
		
		Fee totalFees = new Fee(FeeType.TOTAL_CHARGES);
		String feeCurrency = "";
		double totalFeeCharge = 0;
		
		for (Fee fee : fees){
			totalFeeCharge += fee.getAmount();
			// The total takes the first non-empty currency seen; amounts are added as they are,
			// e.g. 2.50 USD and 1.25 USD give a 3.75 USD TOTAL_CHARGES fee.
			if(TmUtil.isEmpty(feeCurrency)){
				feeCurrency = fee.getCurrency();
			}
		}
		
		Price price = new Price();
		price.setAmount(totalFeeCharge);
		price.setCurrency(feeCurrency);
		totalFees.setPrice(price);
		return totalFees;
	}

	public int getSeatIndex() {
		return seatIndex;
	}

	public void setSeatIndex(int index) {
		this.seatIndex = index;
	}
	
	public String getPostingId() {
		return postingId;
	}

	public void setPostingId(String postingId) {
		this.postingId = postingId;
	}
	
	public double getRolledUpTicketPrice() {
		return rolledUpTicketPrice;
	}

	public void setRolledUpTicketPrice(double rolledUpTicketPrice) {
		this.rolledUpTicketPrice = rolledUpTicketPrice;
	}

	/**
	 * Null types sort after non-null ones; tickets of the same type compare by seatIndex, so
	 * indexes 3 and 7 give -4, otherwise the type ordinals are subtracted.
	 */
	public int  compareToOrig(PurchasedTicket another) {
        if (type == null && another.getType() == null) return 0;
        if (type == null) return 1;
        if (another.getType() == null) return -1;
        int val1, val2;
        if (type.ordinal() == another.getType().ordinal()) {
            val1 = this.seatIndex;
            val2 = another.getSeatIndex();
        } else {
            val1 = type.ordinal();
            val2 = another.getType().ordinal();
        }
        return val1 - val2;
    }

    /**
     * order: type, section, row, seat, seatId
     */
    @Override
    public int compareTo(PurchasedTicket another) {
        // Each key is used only when both tickets have it; a null or empty value on either side
        // skips that key instead of deciding the order, so compareTo can return 0 for tickets that
        // equals tells apart.
        int t = 0;
        // first, sort by type
        if (type != null && another.getType() != null) {
            t = type.compareTo(another.getType());

            if (t != 0)
                return t;
        }

        // second, sort by section
        if (!TmUtil.isEmpty(getSection()) && !TmUtil.isEmpty(another.getSection())) {
            t = getSection().compareTo(another.getSection());
            if (t != 0)
                return t;
        }

        // third, sort by row - String.compareTo throws NPE
        if (!TmUtil.isEmpty(getRow()) && !TmUtil.isEmpty(another.getRow())) {
            t = getRow().compareTo(another.getRow());
            if (t != 0)
                return t;
        }

        if (!TmUtil.isEmpty(getRow()) && !TmUtil.isEmpty(another.getRow())) {
            t = getRow().compareTo(another.getRow());
            if (t != 0)
                return t;
        }

        // finally, sort by seat
        int seat1 = getSeatAsInt();
        int seat2 = another.getSeatAsInt();
        if (seat1 != seat2) return seat1 - seat2;

        if (!TmUtil.isEmpty(getSeat()) && !TmUtil.isEmpty(another.getSeat())) {
            t = getSeat().compareTo(another.getSeat());
            if (t != 0)
                return t;
        }


        if (!TmUtil.isEmpty(getSeatId()) && !TmUtil.isEmpty(another.getSeatId())) {
            t = getSeatId().compareTo(another.getSeatId());
            if (t != 0) return t;
        }


        return 0;
    }

    /**
     * Trims and parses the seat, e.g. " 12 " gives 12; empty or non-numeric values such as "12A"
     * give 0 instead of throwing.
     */
    protected int getSeatAsInt() {
        if (TmUtil.isEmpty(getSeat()))
            return 0;
        try {
            return Integer.parseInt(getSeat().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setOrderType(Order.OrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * Maps the text through Order.OrderType.getOrderType and stores whatever that returns.
     */
    public void setOrderType(String orderType) {
        setOrderType(Order.OrderType.getOrderType(orderType));
    }

    public Order.OrderType getOrderType() {
        return orderType;
    }

    public boolean isResale() {
        return Order.OrderType.isResale(getOrderType());
    }

    public String getPostRequestId() {
        return postRequestId;
    }

    public void setPostRequestId(String postRequestId) {
        this.postRequestId = postRequestId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSecnamDescriptorE() {
        return secnamDescriptorE;
    }

    public void setSecnamDescriptorE(String secnamDescriptorE) {
        this.secnamDescriptorE = secnamDescriptorE;
    }

    public String getSecnamDescriptorF() {
        return secnamDescriptorF;
    }

    public void setSecnamDescriptorF(String secnamDescriptorF) {
        this.secnamDescriptorF = secnamDescriptorF;
    }

    @Override
    public PurchasedTicket copy()
    {
        // Fields not set here, such as id, postingId, postRequestId, orderDisplayNumber,
        // barcodeDisplayDate, ticketTypeId, portal_display and seatIncrement, keep their defaults
        // in the copy.
        PurchasedTicket purchasedTicket = new PurchasedTicket();
        purchasedTicket.setSection(getSection());
        purchasedTicket.setRow(getRow());
        purchasedTicket.setSeat(getSeat());
        purchasedTicket.setOrderNumber(orderNumber);
        purchasedTicket.setBarcodeId(barcodeId);
        purchasedTicket.setBarcodeSignature(barcodeSignature);
        purchasedTicket.setBarcodeURL(barcodeURL);
        purchasedTicket.setEventRowId(eventRowId);
        purchasedTicket.setEventTapId(eventTapId);
        purchasedTicket.setUsername(username);
        purchasedTicket.setDeliveryOption(deliveryOption);
        purchasedTicket.setRequestBarcode(requestBarcode);
        purchasedTicket.setVoidedDate(voidedDate);
        purchasedTicket.setType(type);
        purchasedTicket.setTicketTypeDescription(ticketTypeDescription);
        // setEligibility adds into the copy's own new set, so later flag changes on either ticket
        // do not affect the other.
        purchasedTicket.setEligibility(eligibilityStatus);
        // The transfer request object is shared by reference, not duplicated, unlike the fees
        // below.
        purchasedTicket.setTransferRequest(transferRequest);
        purchasedTicket.setSeatId(seatId);
        purchasedTicket.setSeatIndex(seatIndex);
        purchasedTicket.setRolledUpTicketPrice(rolledUpTicketPrice);
        purchasedTicket.setGA(isGA);
        purchasedTicket.setTaxes(taxes);
        purchasedTicket.setExitPortal(exitPortal);
        purchasedTicket.setEventCode(eventCode);

        // Each fee is copied through Fee.copy so the new ticket's fee list can be changed
        // independently; with no fees the copy's list stays null.
        if (!TmUtil.isEmpty(fees)) {
            List <Fee>feeCopy = new ArrayList<>(fees.size());
            for (Fee fee:fees)
                feeCopy.add(fee.copy());
            purchasedTicket.setFees(feeCopy);
        }
        purchasedTicket.setEventHost(eventHost);
        purchasedTicket.setPortal(portal);
        purchasedTicket.set6Line(sixLine);
        purchasedTicket.setOrderType(orderType);
        purchasedTicket.setProductId(productId);
        purchasedTicket.setSecnamDescriptorE(secnamDescriptorE);
        purchasedTicket.setSecnamDescriptorF(secnamDescriptorF);

        return purchasedTicket;
    }
    
    /**
     * Declaration order matters: transferFeature and resaleFeature are defined as ordinal ranges,
     * and each flag value comes from the ordinal.
     */
    public static enum Eligibility
	{
	        NOT_AVAILABLE,
	        AVAILABLE,
	        PENDING,
	        ATTEMPT_TO_CANCEL,
	        COMPLETE,
	        VOIDED,
	        AVAILABLE_RESALE,
	        WAITING_LISTED_FOR_SALE,
	        LISTED_FOR_SALE,
	        EDIT_RESALE,  
	        REMOVE_RESALE,  
	        PENDING_CANCELED,  
	        SOLD,
	        WAITING_EDIT_LISTED_FOR_SALE,
	        PENDING_SOLD,
	        NOT_AVAILABLE_RESALE,
	        THIRD_PARTY_INVENTORY;

		public final int flag;

		Eligibility() {
			// Gives each constant one bit, e.g. NOT_AVAILABLE is 1 and VOIDED is 32; Java masks
			// int shift distances to five bits, so a constant with ordinal 32 or more would reuse
			// a lower bit.
			flag = 1 << ordinal();
		}
	}
}
