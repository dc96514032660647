/*
 * Gathers purchase details from a TrackerParams once, in the constructor, and later sends them to
 * the data manager's trackETPurchaseCompleted call in doRequest, along with the database key,
 * access token and inherited callback. The constructor first settles on one cart and its matching
 * order. It then derives ticket type, value and quantity from that cart through TrackerUtil, and
 * copies the payment, delivery, market, device and time values. Nothing is read from params after
 * construction, so the request reflects params as they were then.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.common.TmUtil;

public class TrackETPurchaseCompletedAction extends TmAppDataAction {
	private String databaseKey, accessToken;
	private Artist artist;
    private Event event;
    private String ticketType;
    private double ticketValue;
    private int ticketQuantity;
    private String methodOfPay;
    private String ccType;
    private String deliveryType;
    private int browseMarket;
    private String deviceId;
    private String timeStamp;
    private String orderId;
    private String notificationId;
    private static final String TICKET_TYPE_LIST_PREFIX = "COMBO: ";

	public TrackETPurchaseCompletedAction(String databaseKey, String accessToken, TrackerParams params, boolean sendNotification, String notificationId) {
		
		// Resale cart and order are used only when there is no primary cart
		Order order = params.getOrderParam();
        Cart cart;
		if(params.getCartParam() != null){
			cart = params.getCartParam();

		} else if(params.getResaleCartParam() != null) {
			cart = params.getResaleCartParam();
			order = params.getResaleOrderParam();
		} else {
			// With no cart, ticketType stays null, ticketValue 0.0 and ticketQuantity 0, and those
			// defaults are what the request sends.
			cart = null;
		}

        this.databaseKey = databaseKey;
        this.accessToken = accessToken;
        artist = params.getArtistParam();
        event = params.getEventParam();

		if (cart != null) {
        	ticketType = TrackerUtil.getTicketType(cart);
        	ticketValue = TrackerUtil.getTicketValue(cart, params);
        	ticketQuantity = cart.getQuantity();
        }

		methodOfPay = TrackerUtil.getPaymentMethod(params);
		// ccType receives the same value as methodOfPay, so both parameters of the request carry
		// the payment method.
		ccType = methodOfPay;
        deliveryType = TrackerUtil.getDeliveryType(params);
        browseMarket = params.getBrowseMarket();
        deviceId = params.getDeviceId();
        timeStamp = params.getTimeStamp();
        
        // Order id and notification id are reported only when a notification is sent; otherwise both
        // stay null, as does either one when it is empty.
        if (sendNotification) {
        	if (order != null && !TmUtil.isEmpty(order.getId())) {
        		orderId = order.getId();
        	}
        
        	if (!TmUtil.isEmpty(notificationId)) {
        		this.notificationId = notificationId;
        	}
        }

	}

	@Override
	protected PendingResult<ETTrackParserResponse> doRequest() throws DataOperationException {
		return getDataManager().trackETPurchaseCompleted(databaseKey, accessToken, artist, event, ticketType, ticketValue,
				ticketQuantity, methodOfPay, ccType, deliveryType, browseMarket, deviceId, timeStamp, orderId, notificationId, callback);
	}

}
