/*
 * Lists delivery service kinds, each holding a string equal to its own name, plus string constants
 * naming the e-ticket variants.
 */
package com.obrenor.app.model;

public enum DeliveryServiceType {
    BOXOFFICE("BOXOFFICE"), CREDITCARD("CREDITCARD"), MAIL("MAIL"), PRINTER("PRINTER"), NONE("NONE");
    public static String ETICKET = "ETICKET";
    public static String ETICKET_TICKETFAST = "TICKETFAST";
    public static String ETICKET_PAPERLESS = "PAPERLESS";
    public static String ETICKET_MOBILE = "MOBILE";
    
    private String type;

    DeliveryServiceType(String type){
        this.type = type;
    }
    
    /**
     * Overloads rather than overrides Object.equals, matching the constant's name exactly.
     */
    public boolean equals(String test){
        return this.toString().equals(test);
    }
    
    /**
     * A null argument gives false.
     */
    public static boolean isETicket(String test){
        return (ETICKET.equals(test)) ? true : false;
    }
}
