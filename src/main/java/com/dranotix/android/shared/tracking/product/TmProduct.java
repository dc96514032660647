/*
 * Turns cart offers, ticket selections and upsell items into TmProduct records for commerce
 * tracking, each with name, ID, price, quantity, category, brand, variant and a string attribute
 * map. The offer and ticket converters take event-level fields (name, ID, category, venue country)
 * from the shared params map and take seat and type details from each item. The upsell converter
 * uses only the item itself. Every product goes through Builder.build, which returns null when the
 * name or ID is empty or the price or quantity is -1.
 */
package com.dranotix.android.shared.tracking.product;

import androidx.collection.ArrayMap;

import com.obrenor.app.model.ReserveTicketsParams;
import com.obrenor.app.model.UpsellCartItem;
import com.obrenor.app.model.resale.CartOffer;
import com.obrenor.app.model.resale.Offer;
import com.dranotix.common.TmUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TmProduct {
    private static final String PRODUCT_BRAND = "Ticketmaster";

    private final String name;
    private final String id;
    private final double price;
    private final Map<String, String> attributes;
    private final int quantity;
    private final String category;
    private final String brand;
    private String variant;

    /**
     * Takes the builder's attribute map by reference, so later changes to that map show in the
     * product.
     */
    private TmProduct(final Builder builder) {
        attributes = builder.attributes;
        name = builder.name;
        id = builder.id;
        price = builder.price;
        quantity = builder.quantity;
        category = builder.category;
        brand = builder.brand;
        variant = builder.variant;
    }

    /**
     * Produces one product per offer, in offer order. With a null params map the name is empty,
     * the ID and category are null and the product type falls back to "Tickets". With a non-null
     * map each value is read from it and is null if its key is absent.
     */
    public static List<TmProduct> fromOffers(List<? extends Offer> offers, Map<String, String> params) {
        List<TmProduct> products = new ArrayList<TmProduct>();

        String productName;
        String productId;
        String category;

        String variant;
        int quantity;
        String inventoryType;
        String ticketType;
        String productType;
        double price;
        String sectionName;
        String rowName;
        String seatName;

        for (Offer offer : offers) {
            //Product name
            productName = params != null ? params.get("Event Name") : "";

            if (params != null) {
                productId = params.get("Event ID");
            } else {
                productId = null;
            }

            if (params != null) {
                category = params.get("Major Cat Name");
            } else {
                category = null;
            }

            // A CartOffer supplies its description as variant and ticket type. Any other offer
            // gets "resale" as its variant and has "resale" appended to its name, e.g. event name
            // "Show" becomes "Showresale".
            if (offer instanceof CartOffer) {
                CartOffer cartOffer = (CartOffer) offer;
                variant = cartOffer.getDescription();
            } else {
                productName += "resale";
                variant = "resale";
            }
            //Ticket type
            ticketType = variant;
            quantity = offer.getQuantity();
            // Inventory type comes from isResale alone, independent of the CartOffer check above,
            // so a CartOffer can still be "resale".
            inventoryType = offer.isResale() ? "resale" : "primary";

            if (params != null) {
                productType = params.get(ProductParamBuilder.PRODUCT_TYPE);
            } else {
                productType = "Tickets";
            }

            //Offer
            if (offer.getAttributes() != null) {
                sectionName = offer.getAttributes().getSection();
                rowName = offer.getAttributes().getRow();
                // A single seat keeps just the start seat, and a range is joined with a spaced
                // dash, e.g. start "5" and end "8" give "5 - 8". Without attributes, section, row
                // and seat are all null.
                if (TmUtil.isEmpty(offer.getAttributes().getEndSeat())) {
                    seatName = offer.getAttributes().getStartSeat();
                } else {
                    seatName = offer.getAttributes().getStartSeat() + " - " + offer.getAttributes().getEndSeat();
                }
            } else {
                sectionName = rowName = seatName = null;
            }

            // The offer's total amount is used as is, without dividing by quantity.
            price = offer.getTotalOffer().getAmount();

            ArrayMap<String, String> attributes = new ArrayMap<>();
            attributes.put(ProductParamBuilder.TICKET_TYPE, ticketType);
            attributes.put(ProductParamBuilder.PRODUCT_VARIANT, ticketType);
            attributes.put(ProductParamBuilder.INVENTORY_TYPE, inventoryType);
            attributes.put(ProductParamBuilder.SECTION, sectionName);
            attributes.put(ProductParamBuilder.ROW, rowName);
            attributes.put(ProductParamBuilder.SEAT, seatName);
            // IS_RESALE holds the same "resale"/"primary" string as the inventory type rather than
            // a boolean, and PRODUCT_VARIANT repeats the ticket type.
            attributes.put(ProductParamBuilder.IS_RESALE, inventoryType);
            attributes.put(ProductParamBuilder.PRODUCT_TYPE, productType);

            TmProduct product = new TmProduct.Builder().name(productName)
                    .id(productId)
                    .price(price)
                    .quantity(quantity)
                    .category(category)
                    .brand(getProductBrand(params))
                    .variant(ticketType)
                    .customAttributes(attributes)
                    .build();
            // A product rejected by build is added to the list as null.
            products.add(product);
        }

        return products;
    }

    /**
     * Produces one product per ticket selection. Name, ID, category and brand come from params as
     * in fromOffers, while section, row and seat come from the shared reservation, so every
     * product from one call gets the same seat details.
     */
    public static List<TmProduct> fromTicketSelections(ReserveTicketsParams tickets, Map<String, String> params) {
        List<TmProduct> products = new ArrayList<>();

        String productName;
        String productId;
        String category;
        String ticketType;

        int quantity;

        for (ReserveTicketsParams.TicketSelection selection : tickets.getTicketSelections()) {
            productName = "";

            if (params != null) {
                productName = params.get("Event Name");
            }

            if (params != null) {
                productId = params.get("Event ID");
            } else {
                productId = null;
            }

            if (params != null) {
                category = params.get("Major Cat Name");
            } else {
                category = null;
            }

            // The ticket ID serves as both the ticket type and the variant.
            ticketType = selection.getTicketId();
            String variant = ticketType;
            quantity = selection.getQuantity();

            ArrayMap<String, String> attributes = new ArrayMap<>();
            attributes.put(ProductParamBuilder.TICKET_TYPE, ticketType);
            attributes.put(ProductParamBuilder.PRODUCT_VARIANT, variant);
            attributes.put(ProductParamBuilder.INVENTORY_TYPE, "primary");
            attributes.put(ProductParamBuilder.SECTION, tickets.getSection());
            attributes.put(ProductParamBuilder.ROW, tickets.getRow());

            // Joined with an unspaced dash, e.g. seats "3" and "6" give "3-6".
            String concatSeat = tickets.getStartingSeat() + "-" + tickets.getEndingSeat();
            attributes.put(ProductParamBuilder.SEAT, concatSeat);

            // Inventory type and IS_RESALE are fixed to "primary", and no product type attribute
            // is set.
            attributes.put(ProductParamBuilder.IS_RESALE, "primary");

            // Price is never set here, so it stays at the builder's default of 0.0, which is not
            // PRICE_NOT_SET and therefore passes validation.
            Builder builder = new Builder();
            builder.name(productName)
                    .id(productId)
                    .quantity(quantity)
                    .category(category)
                    .brand(getProductBrand(params))
                    .variant(variant)
                    .customAttributes(attributes);
            TmProduct product = builder.build();
            products.add(product);
        }
        return products;
    }

    /**
     * Null items are skipped. Each other item gets a single attribute, its type's name as ticket
     * type, and has no category, brand or variant.
     */
    public static List<TmProduct> fromUpsells(final List<UpsellCartItem> upsellCartItems) {
        List<TmProduct> products = new ArrayList<>();

        for (UpsellCartItem item : upsellCartItems) {
            if (item != null) {
                Map<String, String> customAttributes = new HashMap<>();
                customAttributes.put(ProductParamBuilder.TICKET_TYPE, item.getType().name());

                TmProduct product = new TmProduct.Builder()
                        .name(item.getTitle())
                        .id(item.getId())
                        .price(item.getPrice().getAmount())
                        .quantity(item.getQuantity())
                        .customAttributes(customAttributes)
                        .build();

                products.add(product);
            }
        }
        return products;
    }

    /**
     * Returns PRODUCT_BRAND followed by a space and the "Venue Country" value, e.g. "CA" gives
     * PRODUCT_BRAND + " CA". A null map or a missing country gives the " US" suffix.
     */
    private static String getProductBrand(Map<String, String> params) {
        if (params != null && params.get("Venue Country") != null) {
            return PRODUCT_BRAND + " " + params.get("Venue Country");
        } else {
            return PRODUCT_BRAND + " US";
        }
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCategory() {
        return category;
    }

    public String getBrand() {
        return brand;
    }

    public String getVariant() {
        return variant;
    }

    /**
     * Collects the fields for one product; because the TmProduct constructor is private, build is
     * the only way to create one.
     */
    public static class Builder {
        /**
         * Sentinel values that isValid treats as unset.
         */
        private static final double PRICE_NOT_SET = -1d;
        private static final int QUANTITY_NOT_SET = -1;
        private String name;
        private String id;
        private double price;
        private Map<String, String> attributes;
        private int quantity;
        private String category;
        private String brand;
        private String variant;

        public Builder name(final String name) {
            this.name = name;
            return this;
        }

        public Builder id(final String id) {
            this.id = id;
            return this;
        }

        public Builder price(final double price) {
            this.price = price;
            return this;
        }

        public Builder customAttributes(final Map<String, String> attributes) {
            this.attributes = attributes;
            return this;
        }

        public Builder quantity(final int quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder category(final String category) {
            this.category = category;
            return this;
        }

        public Builder brand(final String brand) {
            this.brand = brand;
            return this;
        }

        public Builder variant(String variant) {
            this.variant = variant;
            return this;
        }

        /**
         * This will return a built TmProduct if the builder values are good. Note: if any of the
         * builder values are bad, this will return null.
         */
        public TmProduct build() {
            if (isValid()) {
                return new TmProduct(this);
            }
            return null;
        }

        /**
         * The price and quantity fields start at Java's default of 0, so these checks reject only
         * an explicit -1, and a builder that never sets price or quantity passes. Name and ID must
         * both be non-empty according to TmUtil.isEmpty.
         */
        private boolean isValid() {
            return !TmUtil.isEmpty(name) && !TmUtil.isEmpty(id) && price != PRICE_NOT_SET && quantity != QUANTITY_NOT_SET;
        }
    }
}
