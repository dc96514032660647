/*
 * A person record whose fields can be changed, with an optional Address. matches decides whether
 * two records are the same person by first name, last name and email only, and ignores phone,
 * region code and address.
 */
package com.obrenor.app.model;

import com.dranotix.common.TmUtil;

import java.io.Serializable;

/**
 * The person tickets are transferred to, or the customer a transfer comes from.
 */
public class Recipient implements Serializable {

    private String fname;
    private String lname;
    private String email;
    private String phone;
    private int regionCode;
    private Address address;

    public Recipient() {
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public int getRegionCode() {
        return regionCode;
    }

    public Address getAddress() {
        return address;
    }

    /** Same person: first name, last name and email match, ignoring case. */
    public boolean matches(Recipient other) {
        if (other == null) {
            return false;
        }
        return same(fname, other.fname) && same(lname, other.lname) && same(email, other.email);
    }

    private static boolean same(String a, String b) {
        if (TmUtil.isEmpty(a) || TmUtil.isEmpty(b)) {
            return TmUtil.isEmpty(a) && TmUtil.isEmpty(b);
        }
        return a.equalsIgnoreCase(b);
    }

    @Override
    public String toString() {
        // Phone, region code and address are left out of the text.
        return "<fname=" + fname + ", lname=" + lname + ", email=" + email + ">";
    }
}
