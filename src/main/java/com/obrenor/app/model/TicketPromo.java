/*
 * Describes one promotion on a ticket, such as its id, name, prompt id, a user password and
 * display text and link. It can be passed both through Java serialization and as an Android
 * Parcel. toString masks the password.
 */
package com.obrenor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TicketPromo implements Serializable, Parcelable {
	@SuppressWarnings("unused")
	private static Logger logger = LoggerFactory.getLogger(TicketPromo.class);
	
	private String promoId;
	private String promoName;
	private int promoPromptId;
	private String userPassword;
	private String infoText;
	private String link;
	private String linkLabel;
	private String textLabel;
	
	public TicketPromo() { }
	
	/**
	 * The remaining fields, including the password and the display text, stay null.
	 */
	public TicketPromo(String id, String name, int promptId) {
		this.promoId = id;
		this.promoName = name;
		this.promoPromptId = promptId;
	}
	
	public String getPromoId() {
		return promoId;
	}
	public void setPromoId(String promoId) {
		this.promoId = promoId;
	}
	public String getPromoName() {
		return promoName;
	}
	public void setPromoName(String promoName) {
		this.promoName = promoName;
	}
	public int getPromoPromptId() {
		return promoPromptId;
	}
	public void setPromoPromptId(int promoPromptId) {
		this.promoPromptId = promoPromptId;
	}
	public String getUserPassword() {
		return userPassword;
	}
	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}
	public String getInfoText() {
		return infoText;
	}
	public void setInfoText(String infoText) {
		this.infoText = infoText;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getLinkLabel() {
		return linkLabel;
	}
	public void setLinkLabel(String linkLabel) {
		this.linkLabel = linkLabel;
	}
	public String getTextLabel() {
		return textLabel;
	}
	public void setTextLabel(String textLabel) {
		this.textLabel = textLabel;
	}

	@Override
	public String toString() {
		// the password is masked since this string ends up in logs
		return "<promoId=" + promoId +
				", promoName=" + promoName + 
				", promoPromptId=" + promoPromptId + 
				", userPassword=" + (userPassword != null ? "***" : null) + 
				", infoText=" + infoText + 
				", link=" + link + 
				", linkLabel=" + linkLabel + 
				", textLabel=" + textLabel + ">";
	}

    /**
     * Reads fields in exactly the order writeToParcel writes them: seven strings with the
     * prompt-id int in third place. Any change to the fields must be made in the same position in
     * both methods, or the values will be read into the wrong fields.
     */
    protected TicketPromo(Parcel in) {
        promoId = in.readString();
        promoName = in.readString();
        promoPromptId = in.readInt();
        userPassword = in.readString();
        infoText = in.readString();
        link = in.readString();
        linkLabel = in.readString();
        textLabel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promoId);
        dest.writeString(promoName);
        dest.writeInt(promoPromptId);
        dest.writeString(userPassword);
        dest.writeString(infoText);
        dest.writeString(link);
        dest.writeString(linkLabel);
        dest.writeString(textLabel);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TicketPromo> CREATOR = new Parcelable.Creator<TicketPromo>() {
        @Override
        public TicketPromo createFromParcel(Parcel in) {
            return new TicketPromo(in);
        }

        @Override
        public TicketPromo[] newArray(int size) {
            return new TicketPromo[size];
        }
    };

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
