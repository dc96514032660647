/*
 * Groups one payment method: the billing address, payment type, credit card, debit card, ACH
 * account, the holder's name and phone, and billing, wallet and currency strings. It moves between
 * Android components as a Parcelable, with writeToParcel and the private Parcel constructor
 * handling the same fields in the same order. copy builds a new instance with its own copies of
 * the address and the card, but carries over only some of the fields.
 */
package com.obrenor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * POJO for API mapper for a single PaymentMethod
 */
public class PaymentMethod extends AbstractEntity implements Serializable, Parcelable {

	public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
		public PaymentMethod createFromParcel(Parcel in) {
			return new PaymentMethod(in);
		}

		public PaymentMethod[] newArray(int size) {
			return new PaymentMethod[size];
		}
	};

	private Address address;
	private PaymentType type;
	private PaymentCard paymentCard;
	private PaymentCard debitCard;
	private ACHAccount achAccount;
	private String fname;
	private String lname;
    private String homePhone;
	private String clawbackBillingId;
	private String walletToken;
    private String currencyCode;

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public PaymentType getType() {
		return type;
	}

	public void setType(PaymentType type) {
		this.type = type;
	}

	public PaymentCard getPaymentCard() {
		return paymentCard;
	}

	public void setPaymentCard(PaymentCard paymentCard) {
		this.paymentCard = paymentCard;
	}

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

	public void setFirstName(String fname) {
		this.fname = fname;
    }

	public void setLastName(String lname) {
		this.lname = lname;
	}

	public String getHomePhone() {
		return homePhone;
    }

	public String getFirstName() {
		return this.fname;
	}

	public String getLastName() {
		return this.lname;
	}
	
	public String getClawbackBillingId() {
		return clawbackBillingId;
	}
	
	public void setClawbackBillingId(String billingId) {
		this.clawbackBillingId = billingId;
	}

	public ACHAccount getAchAccount() {
		return achAccount;
	}

	public void setAchAccount(ACHAccount achAccount) {
		this.achAccount = achAccount;
	}
	
	public String getWalletToken() {
		return walletToken;
	}

	public void setWalletToken(String walletToken) {
		this.walletToken = walletToken;
	}

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

	/**
	 * The card is printed through PaymentCard.toString, which masks its number and CIN; the debit
	 * card and the ACH account are left out.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("<id=").append(getId());
		str.append(", address=").append(address);
		str.append(", fname=").append(fname);
		str.append(", lname=").append(lname);
		str.append(", homephone=").append(homePhone);
		str.append(", type=").append(type);
		str.append(", card=").append(paymentCard);
		str.append(">");
		return str.toString();
	}

	/**
	 * Creates and returns a copy of this object.
	 */
	@Override
	public PaymentMethod copy() {
		PaymentMethod paymentMethod = new PaymentMethod();
		paymentMethod.setId(id);
		// The address is copied with no null check, so copy needs a non-null address.
		paymentMethod.setAddress(address.copy());
		paymentMethod.setDeleted(deleted);
		paymentMethod.setFirstName(fname);
		paymentMethod.setLastName(lname);
		paymentMethod.setHomePhone(homePhone);
		paymentMethod.setType(type);
		paymentMethod.setLastModified(lastModified);
		// Only the credit card is copied; debitCard, achAccount, clawbackBillingId, walletToken
		// and currencyCode stay null in the new instance.
		if (paymentCard != null) {
			paymentMethod.setPaymentCard(paymentCard.copy());
		}
		// Resolves the type again from its payment code, which yields the constant already set
		// above.
		if (type != null) {
			paymentMethod.setType(PaymentType.getValue(type.getPaymentCode()));
		}
		return paymentMethod;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeParcelable(address, 0);
		// A null type is written as an empty string; on read, getValue("") matches no code, so the
		// type comes back as null.
		dest.writeString(type == null ? "" : type.getPaymentCode());
		dest.writeParcelable(paymentCard, 0);
		dest.writeParcelable(debitCard, 0);
		dest.writeParcelable(achAccount, 0);
		dest.writeString(homePhone);
		dest.writeString(fname);
		dest.writeString(lname);
		dest.writeString(clawbackBillingId);
		dest.writeString(walletToken);
        dest.writeString(currencyCode);
	}

    public PaymentCard getDebitCard() {
        return debitCard;
    }

    public void setDebitCard(PaymentCard debitCard) {
        this.debitCard = debitCard;
    }

    private PaymentMethod(Parcel in) {
		id = in.readString();
		// Each nested Parcelable is read with its own class's loader, at the position where
		// writeToParcel wrote it.
		address = in.readParcelable(Address.class.getClassLoader());
		type = PaymentType.getValue(in.readString());
		paymentCard = in.readParcelable(PaymentCard.class.getClassLoader());
		debitCard = in.readParcelable(PaymentCard.class.getClassLoader());
		achAccount = in.readParcelable(ACHAccount.class.getClassLoader());
		homePhone = in.readString();
		fname = in.readString();
		lname = in.readString();
		clawbackBillingId = in.readString();
		walletToken = in.readString();
        currencyCode = in.readString();
	}

	public PaymentMethod() {

    }
}
