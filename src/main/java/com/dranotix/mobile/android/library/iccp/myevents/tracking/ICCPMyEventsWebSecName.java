/*
 * Holds one section-name entry from the "secnames" array of a purchased ticket, mapped by Gson
 * through @SerializedName keys. Every field is a string or a boolean with a plain getter and
 * setter; absent keys leave strings null and booleans false.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import com.google.gson.annotations.SerializedName;

class ICCPMyEventsWebSecName {

    @SerializedName("secnameId")
    private String secNameId;

    /**
     * The JSON key is "printCat"; the field and its accessors use the longer name printCategory.
     */
    @SerializedName("printCat")
    private String printCategory;

    /**
     * Kept as the raw string from the response; nothing here splits or parses it.
     */
    @SerializedName("otherSecnameBits")
    private String otherSecnameBits;

    @SerializedName("displaySellSequence")
    private boolean displaySellSequence;

    @SerializedName("messageFlag")
    private boolean messageFlag;

    @SerializedName("activeOnWeb")
    private boolean activeOnWeb;

    @SerializedName("description")
    private String description;

    /**
     * Separate from description and secNameId; its accessors are getSecname and setSecname, with a
     * lowercase n.
     */
    @SerializedName("secname")
    private String secname;


    /**
     * Getters & Setters
     */

    public String getSecNameId() {
        return secNameId;
    }

    public void setSecNameId(String secNameId) {
        this.secNameId = secNameId;
    }

    public String getSecname() {
        return secname;
    }

    public void setSecname(String secname) {
        this.secname = secname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrintCategory() {
        return printCategory;
    }

    public void setPrintCategory(String printCategory) {
        this.printCategory = printCategory;
    }

    public String getOtherSecnameBits() {
        return otherSecnameBits;
    }

    public void setOtherSecnameBits(String otherSecnameBits) {
        this.otherSecnameBits = otherSecnameBits;
    }

    public boolean isActiveOnWeb() {
        return activeOnWeb;
    }

    public void setActiveOnWeb(boolean activeOnWeb) {
        this.activeOnWeb = activeOnWeb;
    }

    public boolean isDisplaySellSequence() {
        return displaySellSequence;
    }

    public void setDisplaySellSequence(boolean displaySellSequence) {
        this.displaySellSequence = displaySellSequence;
    }

    public boolean isMessageFlag() {
        return messageFlag;
    }

    public void setMessageFlag(boolean messageFlag) {
        this.messageFlag = messageFlag;
    }
}
