/*
 * Models one order returned by the API: its id from the base entity, the owning user, a display
 * id, the date, a voided flag, a type and the purchased tickets. Orders sort newest first by date
 * through compareTo. Java serialization writes the default fields and then appends the id and the
 * ordinal of the type, and readObject reads them back in that same order. The type is either a
 * primary or a resale order, resolved from a string with a fallback to primary.
 */
package com.obrenor.app.model;

import com.dranotix.common.TmUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * POJO for API mapper for a single Order
 */
public class Order extends AbstractEntity implements Serializable, Comparable<Order>{

	private static Logger logger = LoggerFactory.getLogger(Order.class);

	public static final String RESALE_ORDER_ID_PREFIX = "COP-"; 
	
    public static enum OrderType {
        HOST_PRIMARY("HOST_PRIMARY"),
        COP_SECONDARY("COP_SECONDARY");
        private String type;

        OrderType(String type) {
            this.type = type;
        }

        /**
         * Matches the constant's name exactly; null or any other string falls back to
         * HOST_PRIMARY, so "COP_SECONDARY" gives COP_SECONDARY and "cop_secondary" gives
         * HOST_PRIMARY.
         */
        public static OrderType getOrderType(String name) {
            if (HOST_PRIMARY.toString().equals(name)) {
                return HOST_PRIMARY;
            } else if (COP_SECONDARY.toString().equals(name)) {
                return COP_SECONDARY;
            }
            return HOST_PRIMARY;
        }

        /**
         * A null type counts as not resale.
         */
        public static boolean isResale(OrderType orderType) {
            return orderType != null && COP_SECONDARY.equals(orderType);
        }
    }

    /**
     * -999 marks an unset date; hasData rejects any date that is not above zero.
     */
    private long date = -999;
	private String userId;
    private String displayId;
    private boolean voided = false;
    private OrderType orderType;
	private List<PurchasedTicket> purchasedTickets;
	List<PurchasedTicket> tickets;
    private String secnamDescriptorE;
    private String secnamDescriptorF;

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(final String userId) {
		this.userId = userId;
	}

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(final String displayId) {
        this.displayId = displayId;
    }

	/**
	 * An order counts as loaded only with a non-empty id, a non-empty user id and a positive date,
	 * so a newly constructed order fails this check.
	 */
	public boolean hasData() {
		return !TmUtil.isEmpty(getId()) && !TmUtil.isEmpty(userId) && date > 0;
	}

    public boolean isVoided() {
        return voided;
    }

    public void setVoided(boolean voided) {
        this.voided = voided;
    }

	public boolean hasPurchasedTickets() {
		return purchasedTickets != null && purchasedTickets.size() > 0;
	}

	public int getPurchasedTicketCount() {
		return purchasedTickets != null ? purchasedTickets.size() : 0;
	}

	public List<PurchasedTicket> getPurchasedTickets() {
		return purchasedTickets;
	}

	public void setPurchasedTickets(List<PurchasedTicket> purchasedTickets) {
		this.purchasedTickets = purchasedTickets;
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("<id=").append(getId());
		str.append(", userId=").append(userId);
        str.append(", displayId=").append(displayId);
		str.append(", date=").append((long) date);
        str.append(", isVoided=").append(voided);
		str.append(", hasPurchasedTickets=").append(hasPurchasedTickets());
		str.append(">");
		return str.toString();
	}

	/**
	 * Serialization
	 */
    private void writeObject(ObjectOutputStream out) throws IOException {
		// serialize/persist the object by non-standard means
		out.defaultWriteObject();
		// A null type is stored as the ordinal of HOST_PRIMARY, so it comes back as HOST_PRIMARY
		// rather than null. Ordinals follow declaration order, so reordering the OrderType
		// constants would change the type read back from data that is already stored.
		out.writeObject(getId());
        out.writeInt(getOrderType() != null ? getOrderType().ordinal() : OrderType.HOST_PRIMARY.ordinal());
    }

	/**
	 * Deserialization
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// deserialize/unpersist the object by non-standard means
		in.defaultReadObject();
		id = (String) in.readObject();
        // Indexes values() with the int that writeObject wrote; the reads must stay in write
        // order, the id first and then the type.
        orderType = OrderType.values()[in.readInt()];
    }

    @Override
    public int compareTo(final Order order) {
        // A later date compares as smaller, so sorting a list puts the most recent order first;
        // equal dates compare as 0.
        if(this.getDate() > order.getDate()) return -1;
        if(this.getDate() < order.getDate()) return 1;
        return 0;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * An unrecognised string becomes HOST_PRIMARY through getOrderType, never null.
     */
    public void setOrderType(final String orderType) {
        this.setOrderType(OrderType.getOrderType(orderType));
    }
    
    /**
     * Returns true if this order is a COP_SECONDARY/Resale order.
     */
    public boolean isResale() {
    	return OrderType.isResale(getOrderType()); 
    }


    public List<PurchasedTicket> getTickets() {
        return tickets;
    }

    public void setTickets(List<PurchasedTicket> tickets) {
        this.tickets = tickets;
    }

    public void setSecnamDescriptorE(String secnamDescriptorE) {
        this.secnamDescriptorE = secnamDescriptorE;
    }

    public String getSecnamDescriptorE() {
        return secnamDescriptorE;
    }

    public void setSecnamDescriptorF(String secnamDescriptorF) {
        this.secnamDescriptorF = secnamDescriptorF;
    }

    public String getSecnamDescriptorF() {
        return secnamDescriptorF;
    }
}
