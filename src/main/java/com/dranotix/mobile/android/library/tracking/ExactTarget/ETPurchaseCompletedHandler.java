/*
 * Sends a purchase-completed tracking request and logs its details on success. start cancels any
 * pending request and picks a cart from the TrackerParams; a resale cart also brings in the resale
 * order. It derives ticket type, value, payment and delivery type through TrackerUtil, reads the
 * ticket quantity from the cart, and captures artist, event, browse market, device id and
 * timestamp. When there is an order and sendNotification is true it also keeps the order id and
 * notification id. It then passes the params, the flag and the notification id to DataServices
 * with this object as the callback; the captured fields feed only onSuccess.
 */
package com.dranotix.mobile.android.library.tracking.ExactTarget;

import android.os.Handler;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class ETPurchaseCompletedHandler extends Handler implements DataCallback<ETTrackParserResponse> {
    private DataActionHandler handler;
    private String methodOfPay, ccType, deliveryType, ticketType, deviceId, timeStamp, notificationId, orderId;
    private int ticketQuantity;
    private double ticketValue;
    /**
     * Artist and event are held as object references rather than copied strings, so onSuccess
     * reads their state at log time.
     */
    private Artist artist;
    private Event  event;
    private int browseMarket;


    /**
     * No setup here; all state is filled in by start.
     */
    public ETPurchaseCompletedHandler()
    {
    }

    /**
     * sendNotification and notiId go to the request unchanged whether or not an order exists.
     * Locally they only decide whether orderId and notificationId are recorded for the log.
     */
    public void start(String clientId, String clientSecret, TrackerParams trackerParams, boolean sendNotification, String notiId) {
        // Make sure all other handlers are cancelled
        if(handler != null) {
            cancel();
        }
        Timber.d(getClass().getSimpleName() + ".start()");

        // Set any additional parameters
        Order order = trackerParams.getOrderParam();
        Cart cart;
        // A regular cart takes precedence over a resale cart. Only the resale branch replaces
        // order with the resale order, so a regular cart stays paired with getOrderParam even when
        // a resale order is also set.
        if(trackerParams.getCartParam() != null){
            cart = trackerParams.getCartParam();
        } else if(trackerParams.getResaleCartParam() != null){
            cart = trackerParams.getResaleCartParam();
            order = trackerParams.getResaleOrderParam();
        } else {
            // With neither cart present, the method returns before any request is made. A pending
            // request was already cancelled above, so nothing is in flight and the fields keep the
            // previous start's values.
            return;
        }
        ticketQuantity = cart.getQuantity();
        ticketType =  TrackerUtil.getTicketType(cart);
        ticketValue = TrackerUtil.getTicketValue(cart, trackerParams);
        artist = trackerParams.getArtistParam();
        event = trackerParams.getEventParam();
        methodOfPay = TrackerUtil.getPaymentMethod(trackerParams);
        // ccType is not derived separately: it copies the payment method, so both log lines show
        // the same value.
        ccType = methodOfPay;
        deliveryType = TrackerUtil.getDeliveryType(trackerParams);

        // set the remaining parameters
        browseMarket = trackerParams.getBrowseMarket();
        deviceId = trackerParams.getDeviceId();
        timeStamp = trackerParams.getTimeStamp();
        // orderId and notificationId are set only for an order with sendNotification true. They
        // are never reset otherwise, so a value from an earlier start can still be logged.
        if(order != null && sendNotification) {
            orderId = order.getId();
            notificationId = notiId;
        }
        // Fire off the handler
        handler = DataServices.trackETPurchaseCompleted(clientId, clientSecret, trackerParams, sendNotification, notiId, this);
    }

    @Override
    public void onSuccess(ETTrackParserResponse response) {
        Timber.d(getClass().getSimpleName() + ".onSuccess()");
        Timber.i("----------  ExactTarget track( Purchase Completed )  ----------");
        // The artist and event details are logged only when those params were set at start.
        if(artist != null) {
            Timber.i("ARTIST_ID : " + artist.getTapId());
            Timber.i("ARTIST_NAME : " + artist.getArtistName());
        }
        if(event != null) {
            Timber.i("EVENT_ID : " + event.getTapId());
            Timber.i("EVENT_NAME : " + event.getTitle());
            Timber.i("EVENT_DATE : " + event.getShortFormattedEventDateTime());
        }
        Timber.i("TICKET_TYPE : " + ticketType);
        // ticketValue is a double, so concatenation prints it in Java's double form, for example
        // 25.0 for a value of 25.
        Timber.i("TICKET_VALUE : " + ticketValue);
        Timber.i("TICKET_QUANTITY : " + ticketQuantity);
        Timber.i("METHOD_OF_PAY : " + methodOfPay);
        Timber.i("CC_TYPE : " + ccType);
        Timber.i("DELIVERY_TYPE : " + deliveryType);
        Timber.i("BROWSE_MARKET : " + browseMarket);
        Timber.i("DEVICE_ID : " + deviceId);
        Timber.i("TIMESTAMP : " + timeStamp);
        // TmUtil.isEmpty hides the order and notification lines whenever start did not record
        // them.
        if(!TmUtil.isEmpty(orderId))
            Timber.i("ORDER_ID : " + orderId);
        if(!TmUtil.isEmpty(notificationId))
            Timber.i("NI : " + notificationId);
        Timber.i("---------- " + "track()" + "  ----------" + "  complete");
    }

    @Override
    public void onFailure(Throwable throwable) {
        Timber.d(getClass().getSimpleName() + ".onFailure(), throwable:" + throwable);
    }

    @Override
    public void onProgress(Progress progress) {
        Timber.d(getClass().getSimpleName() + ".onProgress()");
    }

    @Override
    public void onFinish() {
        Timber.d(getClass().getSimpleName() +  ".onFinish()");
    }

    /**
     * Cancels and clears the pending request. start relies on this to leave handler null when it
     * returns early.
     */
    public void cancel() {
        Timber.d(getClass().getSimpleName() +  ".cancel()");
        if(handler != null) {
            handler.cancel();
            handler = null;
        }
    }
}
