/*
 * Holds one payment card: either the full number or only its last four digits, the issuer and a
 * derived sub-issuer, brand, expiry, CIN data and several flags. setIssuer derives subIssuer,
 * which has no setter of its own, so the sub-issuer is set only there or in the Parcel
 * constructor. The card moves between Android components as a Parcelable, where writeToParcel and
 * the private constructor must handle the fields in the same order, and copy builds a duplicate
 * through the setters. toString masks the number and the CIN.
 */
package com.obrenor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.common.TmUtil;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * POJO for API mapper for a single PaymentCard
 */
public class PaymentCard implements Serializable, Parcelable {

	private static Logger logger = LoggerFactory.getLogger(PaymentCard.class);

	/**
	 * Android rebuilds cards from a Parcel through this creator, which calls the private
	 * constructor.
	 */
	public static final Parcelable.Creator<PaymentCard> CREATOR = new Parcelable.Creator<PaymentCard>() {
		public PaymentCard createFromParcel(Parcel in) {
			return new PaymentCard(in);
		}

		public PaymentCard[] newArray(int size) {
			return new PaymentCard[size];
		}
	};

	private String number;
	private String last4Digits;
	private String brand;
	private String issuer;
	private String subIssuer;
	private int expirationMonth;
	private int expirationYear;
	private boolean cinValidated;
	private boolean clawback;
	private String cin;
	private boolean enabled = true;

	private int cardNumberLength;

	public PaymentCard() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, with each boolean arriving
	 * as a byte where 1 means true. A new field has to be added at the same position in both
	 * methods.
	 */
	private PaymentCard(Parcel in) {
		number = in.readString();
		issuer = in.readString();
		brand = in.readString();
		expirationMonth = in.readInt();
		expirationYear = in.readInt();
		cinValidated = in.readByte() == 1;
		clawback = in.readByte() == 1;
		cin = in.readString();
        subIssuer = in.readString();
        last4Digits = in.readString();
        enabled = in.readByte() == 1;
        cardNumberLength = in.readInt();
	}

	public String getNumber() {
		return number;
	}

    /**
     * Prefers the full number: a 16-digit number yields its final four digits, and a number of
     * four or fewer characters is returned whole. Only when the number is empty does it fall back
     * to the stored last4Digits, and it returns null when both are empty.
     */
    public String getLast4Digits() {
        if (!TmUtil.isEmpty(number)) {
            int numberLength = number.length();
            return numberLength > 4 ? number.substring(numberLength - 4, numberLength) : number;
        } else if (!TmUtil.isEmpty(last4Digits)) {
            return last4Digits;
        }
        return null;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

	public void setNumber(String number) {
		this.number = number;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
        // A null or empty issuer is stored but leaves subIssuer unchanged.
        if (TmUtil.isEmpty(issuer)) {
            return;
        }
        // Five known issuer codes map to a fixed sub-issuer and overwrite any earlier value.
        if ("CITIAMEX".equals(issuer)) {
            subIssuer = "AMEX";
        }
        if ("CITIVISA".equals(issuer)) {
            subIssuer = "VISA";
        }
        if ("CITIMC".equals(issuer)) {
            subIssuer = "MC";
        }
        if ("DISCOVER_NETWORK".equals(issuer)) {
            subIssuer = "DISCOVER";
        }
        if ("EATONS".equals(issuer)) {
            subIssuer = "SEARSMCCA";
        }
        // Any other code becomes the sub-issuer only when none is set yet, so a second call with a
        // different unlisted code keeps the first value.
        if (subIssuer == null) {
            subIssuer = issuer;
        }
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
	/**
	 * @return Returns the expirationMonth.
	 */
	public int getExpirationMonth() {
		return expirationMonth;
	}

	/**
	 * @param expirationMonth The expirationMonth to set.
	 */
	public void setExpirationMonth(int expirationMonth) {
		this.expirationMonth = expirationMonth;
	}

	/**
	 * @return Returns the expirationYear.
	 */
	public int getExpirationYear() {
		return expirationYear;
	}

	/**
	 * @param expirationYear The expirationYear to set.
	 */
	public void setExpirationYear(int expirationYear) {
		this.expirationYear = expirationYear;
	}

	/**
	 * @return Returns the cinValidated.
	 */
	public boolean isCinValidated() {
		return cinValidated;
	}

	/**
	 * @param cinValidated The cinValidated to set.
	 */
	public void setCinValidated(boolean cinValidated) {
		this.cinValidated = cinValidated;
	}

	/**
	 * @return Returns true if this is a Clawback card
	 */
	public boolean isClawback() {
		return clawback;
	}
	
	/**
	 * @param clawback The clawback bool to set.
	 */
	public void setClawback(boolean clawback) {
		this.clawback = clawback;
	}
	
	public String getCin() {
		return cin;
	}

	public void setCin(String cin) {
		this.cin = cin;
	}

	public String getSubIssuer() {
		return subIssuer;
	}

    public int getCardNumberLength() {
        return cardNumberLength;
    }

    public void setCardNumberLength(int cardNumberLength) {
        this.cardNumberLength = cardNumberLength;
    }

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		// Prints only whether the number and the CIN are present, shown as asterisks; the last
		// four digits come from getLast4Digits.
		str.append("<number=").append(number == null ? null : "****");
		str.append(", issuer=").append(issuer);
		str.append(", brand=").append(brand);
		str.append(", cinValidated=").append(cinValidated);
		str.append(", cin=").append(cin == null ? null : "***");
        str.append(", last4Digits=").append(getLast4Digits());
        str.append(", enabled=").append(enabled);
		str.append(">");
		return str.toString();
	}

	/**
	 * Creates and returns a copy of this object.
	 */
	public PaymentCard copy() {
		// Calling setIssuer here also derives subIssuer. The subIssuer value is not copied
		// directly.
		PaymentCard paymentCard = new PaymentCard();
		paymentCard.setBrand(brand);
		paymentCard.setCin(cin);
		paymentCard.setCinValidated(cinValidated);
		paymentCard.setClawback(clawback);
		paymentCard.setExpirationMonth(expirationMonth);
		paymentCard.setExpirationYear(expirationYear);
		paymentCard.setIssuer(issuer);
		paymentCard.setNumber(number);
        paymentCard.setEnabled(enabled);
        paymentCard.setCardNumberLength(cardNumberLength);
        paymentCard.setLast4Digits(last4Digits);
		return paymentCard;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(number);
		dest.writeString(issuer);
		dest.writeString(brand);
		dest.writeInt(expirationMonth);
		dest.writeInt(expirationYear);
		dest.writeByte((byte) (cinValidated ? 1 : 0));
		dest.writeByte((byte) (clawback ? 1 : 0));
		dest.writeString(cin);
        // subIssuer is written as it stands, so a card rebuilt from a Parcel keeps its sub-issuer
        // without any call to setIssuer.
        dest.writeString(subIssuer);
        dest.writeString(last4Digits);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(cardNumberLength);
    }
}
