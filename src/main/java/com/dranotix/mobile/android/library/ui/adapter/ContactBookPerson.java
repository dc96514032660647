/*
 * Holds the fields of one matched contact. They are set through plain setters and wiped by clear,
 * so the object can be refilled. The name logic is layered: getDisplayName builds the trimmed full
 * name, isNameEmpty tests it, and isValid requires it along with a lookup key and an email.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.text.TextUtils;

/**
 * One address book contact offered by the contact search: its row id, lookup key, name and the
 * email it was matched with.
 */
public class ContactBookPerson {

    private String id;
    private String lookup;
    private String firstName;
    private String lastName;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLookup() {
        return lookup;
    }

    public void setLookup(String lookup) {
        this.lookup = lookup;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Both parts are set together, and passing null for one clears that part.
     */
    public void setName(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * First and last name joined by a space, leaving out an empty part; "" without a name.
     */
    public String getDisplayName() {
        StringBuilder displayName = new StringBuilder();
        if (!TextUtils.isEmpty(firstName)) {
            // Parts are trimmed after the emptiness check, so a blank part adds nothing. For
            // example, first name "  " and last name "Lee" give "Lee" with no leading space,
            // because the builder is still empty when the space check runs. If both parts are
            // blank, the result is "" and isNameEmpty is true.
            displayName.append(firstName.trim());
        }
        if (!TextUtils.isEmpty(lastName)) {
            if (displayName.length() > 0) {
                displayName.append(' ');
            }
            displayName.append(lastName.trim());
        }
        return displayName.toString();
    }

    public boolean isNameEmpty() {
        return TextUtils.isEmpty(getDisplayName());
    }

    /**
     * A contact can be offered only with a lookup key, a name and an email.
     */
    public boolean isValid() {
        // The id is not required for validity.
        return !TextUtils.isEmpty(lookup) && !TextUtils.isEmpty(email) && !isNameEmpty();
    }

    public void clear() {
        id = null;
        lookup = null;
        firstName = null;
        lastName = null;
        email = null;
    }
}
