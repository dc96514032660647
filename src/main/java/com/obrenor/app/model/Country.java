package com.obrenor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.common.TmUtil;

import java.io.Serializable;

/**
 * Country keyed by its numeric code, kept as a string id. It acts as a CharSequence over its name,
 * so it can be placed directly in text views and adapters.
 */
public class Country extends AbstractEntity implements Serializable, CharSequence, Parcelable {
	public static final int US_COUNTRY_CODE = 840;
	public static final int CANADA_COUNTRY_CODE = 124;
	public static final int MX_COUNTRY_CODE = 484;
	public static final int IE_COUNTRY_CODE = 372;
	public static final int UK_COUNTRY_CODE = 826;
	/**
	 * Note that this table uses 30 for Australia.
	 */
	public static final int AU_COUNTRY_CODE = 30;
	public static final int NZ_COUNTRY_CODE = 554;

	private String abbrev;
	private String countryName;

	public String getAbbrev() {
		if (this.abbrev == null && hasCountryCode()) {
			// Worked out lazily from the numeric id and cached. A later setCountryCode does not
			// clear it.
			abbrev = convertCountryCodeToAbbre(getCountryCode());
		}
		return abbrev;
	}

	public void setAbbrev(String abbrev) {
		this.abbrev = abbrev;
	}
	public boolean hasCountryCode() {
		return !TmUtil.isEmpty(getId());
	}

	/**
	 * Get the country id as an int.
	 * 
	 * @return country id as int data type
	 */
	public int getCountryCode() {
		// The id must be a decimal integer string. Integer.valueOf throws NumberFormatException on
		// null or other text.
		return Integer.valueOf(getId());
	}
	
	public void setCountryCode(int countryCode) {
		setId(String.valueOf(countryCode));
	}
	
	public String getCountryName() {
		// Show the long US name in its short form
		if (countryName != null && countryName.equals("United States Of America")) {
			return "United States";
		} else {
			return countryName;
		}
    }
    
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
    
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
	
    @Override
    public String toString() {
		return countryName;
	}
    
    //---------------------------------------------
    // Implement CharSequence
    //
    @Override
    public int length() {
        // Works on the raw stored name, not on getCountryName, so length and characters follow the
        // long US form. It needs countryName to be set.
        return countryName.length();
    }
    @Override
    public char charAt(int i) {
        return countryName.charAt(i);
    }
    @Override
    public CharSequence subSequence(int start, int end) {
        return countryName.subSequence(start, end);
    }
    
    public Country() {
    	
    }
    
    /**
     * This function returns US if the zip code contains only digits, otherwise, it returns CA
     * @param code zip code
     * @return the country code either 840 (US) or 124 (Canada)
     */
    public static int getCountryCode(String code) {
    	// An empty or null postal code falls back to the US.
    	if (TmUtil.isEmpty(code)) {
    		return US_COUNTRY_CODE;
    	}
    	// if zip contains all digit
    	if (code.matches("[0-9]+")) {
    		return US_COUNTRY_CODE;
    	}
    	// if zip contains alphabet, default is Canada
    	return CANADA_COUNTRY_CODE;
	}
    
    /**
     * This function converts a numeric country code to its 2 letter abbreviation
     * @param countryCode numeric country code
     * @return abbrev of a country
     */
    private String convertCountryCodeToAbbre(int countryCode) {
		// Any code not listed, including 840, gives "US".
		String abbre = "US";
		switch (countryCode) {
		case CANADA_COUNTRY_CODE:
			abbre = "CA";
			break;
		case MX_COUNTRY_CODE:
			abbre = "MX";
			break;
		case IE_COUNTRY_CODE:
			abbre = "IE";
			break;
		case UK_COUNTRY_CODE:
			// Returns "UK", not the ISO code "GB".
			abbre = "UK";
			break;
		case AU_COUNTRY_CODE:
			abbre = "AU";
			break;
		case NZ_COUNTRY_CODE:
			abbre = "NZ";
			break;
		default:
			abbre = "US";
			break;
		}
		return abbre;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The read order in Country(Parcel) must match this write order exactly.
		dest.writeString(getId());
		// Writes the cached field, which may be null. On the other side, getAbbrev then rebuilds
		// it from the id.
		dest.writeString(abbrev);
		dest.writeString(countryName);		
		
	}
	/**
	 * Creator
	 */
	public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
		public Country createFromParcel(Parcel in) {
			return new Country(in);
		}

		public Country[] newArray(int size) {
			return new Country[size];
		}
	};
	/**
	 * Private ctor for creator
	 * 
	 * @param in
	 */
	private Country(Parcel in) {
		id = in.readString();
		abbrev = in.readString();
		countryName = in.readString();		
	}
}
