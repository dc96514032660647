/*
 * Assembles purchase-event parameters. Builder writes fees, methods and identifiers as strings
 * into a shared string map, puts revenue, tax, shipping, coupon and order ID into an mParticle
 * TransactionAttributes, and collects products. build then hands that same map, list and
 * attributes object to the result, which exposes them only through getters. initWithCart fills
 * most of these from a Cart in one call, and the other setters can be called before or after it.
 */
package com.dranotix.android.shared.tracking.product.commerce;

import androidx.collection.ArrayMap;

import com.obrenor.app.model.Cart;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.mparticle.commerce.TransactionAttributes;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.product.TmProduct;
import com.dranotix.common.TmUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommerceEventPurchaseParams implements CommerceParamProvider {

    private static final String EVENT_NAME = "eCommerce Event - Purchase";

    /**
     * This is the same map object the builder wrote into, so the builder's later changes stay
     * visible here; the same holds for products and transactionAttributes.
     */
    private final Map<String, String> sharedParams;
    private final List<TmProduct> products;
    private final TransactionAttributes transactionAttributes;
    private final String currency;

    protected CommerceEventPurchaseParams(Builder builder) {
        this.sharedParams = builder.sharedParams;
        this.products = builder.products;
        this.transactionAttributes = builder.transactionAttributes;
        this.currency = builder.currency;
    }

    @Override
    public Map<String, String> getSharedParams() {
        return sharedParams;
    }

    @Override
    public List<TmProduct> getProducts() {
        return products;
    }

    @Override
    public TransactionAttributes getTransactionAttributes() {
        return transactionAttributes;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public String getProductAction() {
        return "purchase";
    }

    public static class Builder {
        /**
         * Keys under which the setters below write their values into the shared map.
         */
        private static final String SOURCE_EDP = "Source EDP";
        private static final String SERVICE_FEE = "Service Fee";
        private static final String FACE_VALUE_AMOUNT = "Face Value Amount";
        private static final String DISCOUNT = "Discount";
        private static final String ORDER_PROCESSING_FEE = "Order Processing Fee";
        private static final String CONVENIENCE_FEE = "Convenience Fee";
        private static final String DELIVERY_METHOD = "Delivery Method";
        private static final String PAYMENT_METHOD = "Payment Method";
        private static final String EVENT_CODE = "Event Code";
        private static final String ACTION_TRACKER = "Action Tracker";
        private static final String ACTION_TRACKER_ID = "Action Tracker ID";

        /**
         * Filled only by initWithCart. It starts empty, so a builder that is never given a cart
         * yields no products.
         */
        private final List<TmProduct> products = new ArrayList<>();
        private final TransactionAttributes transactionAttributes = new TransactionAttributes();
        private final Map<String, String> sharedParams;
        private String currency;

        /**
         * The setters put into the map obtained here. With a SharedParams they write into whatever
         * getParams returned; otherwise they write into a new, empty ArrayMap.
         */
        public Builder(SharedParams sharedParams) {
            if (sharedParams != null) {
                this.sharedParams = sharedParams.getParams();
            } else {
                this.sharedParams = new ArrayMap<>();
            }
        }

        /**
         * Puts the service, face value, processing and convenience amounts into the map as strings
         * via String.valueOf (e.g. 12.5 becomes "12.5"), and sets shipping, revenue, tax and
         * currency. Products are built last from the same map, so fromOffers sees the fee keys
         * just written. Because this map is never null, fromOffers never uses its null-params
         * defaults such as the "Tickets" product type. Each call appends the cart's products
         * again.
         */
        public Builder initWithCart(Cart cart) {
            serviceFee(String.valueOf(cart.getFeeTotal(FeeType.SERVICE_FEE)));
            faceValueAmount(String.valueOf(cart.getTotalFaceValue()));
            orderProcessingFee(String.valueOf(cart.getFeeTotal(FeeType.PROCESSING_FEE)));
            convenienceFee(String.valueOf(cart.getFeeTotal(FeeType.CONVENIENCE_CHARGE)));
            deliveryFee(cart);
            // Revenue is the cart's grand total, and tax is the total of its TAX fees.
            revenue(cart.getGrandTotal());
            tax(cart.getFeeTotal(FeeType.TAX));
            currency(cart.getCurrency());

            products.addAll(TmProduct.fromOffers(cart.getOffers(), sharedParams));

            return this;
        }

        public Builder sourceEdp(String sourceEdp) {
            sharedParams.put(SOURCE_EDP, sourceEdp);
            return this;
        }

        public Builder serviceFee(String serviceFee) {
            sharedParams.put(SERVICE_FEE, serviceFee);
            return this;
        }

        public Builder faceValueAmount(String faceValue) {
            sharedParams.put(FACE_VALUE_AMOUNT, faceValue);
            return this;
        }

        public Builder discount(String discount) {
            sharedParams.put(DISCOUNT, discount);

            return this;
        }

        public Builder orderProcessingFee(String processingFee) {
            sharedParams.put(ORDER_PROCESSING_FEE, processingFee);
            return this;
        }

        public Builder convenienceFee(String convenienceFee) {
            sharedParams.put(CONVENIENCE_FEE, convenienceFee);
            return this;
        }

        /**
         * Stores a value under the "Delivery Method" key. It is separate from deliveryFee, which
         * sets shipping from the cart.
         */
        public Builder deliverMethod(String deliveryMethod) {
            sharedParams.put(DELIVERY_METHOD, deliveryMethod);
            return this;
        }

        public Builder paymentMethod(String paymentMethod) {
            sharedParams.put(PAYMENT_METHOD, paymentMethod);
            return this;
        }

        public Builder eventCode(String eventCode) {
            sharedParams.put(EVENT_CODE, eventCode);
            return this;
        }

        public Builder actionTracker(String actionTracker) {
            sharedParams.put(ACTION_TRACKER, actionTracker);
            return this;
        }

        public Builder actionTrackerId(String trackerId) {
            sharedParams.put(ACTION_TRACKER_ID, trackerId);
            return this;
        }

        /**
         * Each DELIVERY fee overwrites shipping rather than adding to it, so the last one wins:
         * fees of 2.0 and then 3.5 give a shipping of 3.5. A null cart or an empty fee list leaves
         * shipping unchanged.
         */
        public Builder deliveryFee(Cart cart) {
            if (cart != null) {
                if (!TmUtil.isEmpty(cart.getTotalFees())) {
                    for (Fee fee : cart.getTotalFees()) {
                        if (fee.getType() == FeeType.DELIVERY) {
                            transactionAttributes.setShipping(fee.getAmount());
                        }
                    }
                }
            }
            return this;
        }

        public Builder couponCode(String couponCode) {
            this.transactionAttributes.setCouponCode(couponCode);
            return this;
        }

        public Builder tax(double tax) {
            transactionAttributes.setTax(tax);
            return this;
        }

        public Builder revenue(double revenue) {
            this.transactionAttributes.setRevenue(revenue);
            return this;
        }

        public Builder orderId(String orderId) {
            transactionAttributes.setId(orderId);
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        /**
         * The result shares this builder's map, list and attributes object, so builder calls made
         * after build still change it.
         */
        public CommerceEventPurchaseParams build() {
            return new CommerceEventPurchaseParams(this);
        }
    }
}
