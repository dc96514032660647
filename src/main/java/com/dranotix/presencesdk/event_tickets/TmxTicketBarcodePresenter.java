/*
 * Presenter for a single ticket barcode page, reading all values from the model and pushing them
 * to the view. start() brackets the work with showProgress(true) and showProgress(false): a Super
 * Bowl ticket gets its own layout, while any other ticket gets general info, heading, ticket body,
 * seat restrictions and customer data. In both branches the section, row and seat headers are then
 * built, using the config manager's Archtics key and region. displayTicket picks the ticket body,
 * and updateTickets swaps the model's ticket and redraws only that body as a sub page.
 */
package com.dranotix.presencesdk.event_tickets;

import android.text.TextUtils;

import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.presencesdk.login.ConfigManager;

class TmxTicketBarcodePresenter extends BasePresenter<TmxTicketBarcodeContract.View> implements TmxTicketBarcodeContract.Presenter {
	private TmxTicketBarcodeModel model;
	private ConfigManager configManager;

	TmxTicketBarcodePresenter(TmxTicketBarcodeModel model, ConfigManager configManager) {
		this.model = model;
		this.configManager = configManager;
	}

	@Override
	public void start(boolean isSubPage) {
		getView().showProgress(true);

		if (model.isForTheSuperbowl()) {
			getView().displaySuperBowlTicket(model.getSectionInfo(),
					model.getRowInfo(), model.getSeatInfo(), model.getDelivery());
		} else {
			getView().displayGeneralTicketInfo(model.getEntryGate(), model.getSectionInfo(),
					model.getRowInfo(), model.getSeatInfo(), model.getSeatType());
			getView().displayTicketHeading(model.getTicketHeading());

			displayTicket(isSubPage);

			displaySeatData(model.getSeatData());
			displayCustomerData(model.getCustomerData());
		}

		getView().showProgress(false);
		// Headers are set up after progress is hidden and in both branches, so Super Bowl tickets
		// get them too.
		setupHeaderViews();
	}

	/**
	 * Each customer field is shown independently; a null field just leaves its view untouched.
	 */
	private void displayCustomerData(TMXCustomerData customerData) {
		if (customerData != null) {
			if (customerData.getCustomerReferenceNumber() != null) {
				getView().displayCustomerReferenceNumber(customerData.getCustomerReferenceNumber());
			}

			if (customerData.getCustomerDisplayName() != null) {
				getView().displayCustomerName(customerData.getCustomerDisplayName().getDisplayName());
			}
		}
	}

	private void displaySeatData(TMXSeatData seatData) {
		if (seatData != null) {
			if (seatData.getSeatRestrictions() != null) {
				getView().displaySeatRestrictions(seatData.getSeatRestrictions());
			}
		}
	}

	/**
	 * Priority: a delayed ticket wins, then a delivery type other than NONE or UNKNOWN (any case),
	 * then render status. Example: status "NOT AVAILABLE", isSubPage false, empty barcode number
	 * but a barcode URL gives the secured entry view; with isSubPage true nothing is drawn. A null
	 * status draws nothing.
	 */
	private void displayTicket(boolean isSubPage) {
		if (model.isTicketDelayed()) {
			getView().displayDelayedTicket();
		} else if (model.getDeliveryServiceType() != null &&
				!"NONE".equalsIgnoreCase(model.getDeliveryServiceType()) &&
				!"UNKNOWN".equalsIgnoreCase(model.getDeliveryServiceType())) {
			getView().displayDeliverableTicket(model.getDeliveryServiceType(), false);
		} else if (model.getRenderStatus() != null) {
			if (model.getRenderStatus().equalsIgnoreCase("AVAILABLE")
					|| (model.getRenderStatus().equalsIgnoreCase("NOT AVAILABLE") &&
					!isSubPage && (!TextUtils.isEmpty(model.getAppropiateBarcodeNumber())
					|| !TextUtils.isEmpty(model.getBarcodeUrl())))) {
				handleTicketDisplay();
			}
		}
	}

	/**
	 * The two wallet buttons never both show: with a JWT, binding required shows Google Wallet and
	 * not required shows save to phone; with no JWT neither shows.
	 */
	private void handleTicketDisplay() {
		getView().displaySecuredEntryView(model.getAppropiateBarcodeNumber());
		getView().displaySaveToPhoneButton(model.getAndroidWalletJwt() != null &&
				!model.getBindingRequired());
		getView().displayGoogleWalletButton(
				model.getAndroidWalletJwt() != null &&
						model.getBindingRequired());

		// Screen capture is disabled for every segment type except BARCODE, compared by enum name
		// ignoring case; a null segment type also disables it.
		if (!TmxTicketBarcodeModel.SegmentType.BARCODE.name().equalsIgnoreCase(model.getSegmentType())) {
			getView().disableScreenCapture();
		}
	}

	@Override
	public void updateTickets(EventTicket eventTicket) {
		model.updateEventTicket(eventTicket);
		// Passing true means a "NOT AVAILABLE" ticket is not drawn on update; general info and
		// headers are not refreshed here.
		displayTicket(true);
	}


	@Override
	public void saveToAndroidPayClicked() {
		// Both wallet actions use the URL from getSaveToAndroidPayUrl; only the second argument
		// differs.
		getView().displayAndroidPay(model.getSaveToAndroidPayUrl(), model.getEventTicket().mEventId);
	}

	@Override
	public void saveToGoogleWalletClicked() {
		getView().displayGoogleWallet(model.getSaveToAndroidPayUrl(),model.getEventTicket());
	}

	@Override
	public String getTicketId() {
		return model.getEventTicket().mTicketId;
	}

	@Override
	public String getEventId() {
		return model.getEventTicket().getEventId();
	}

	@Override
	public void handleObreNorColorization() {
		// Colours are applied only when the app supports them and the branding has way-finding
		// colours; the nested background, label and foreground must all be present.
		if (getView().isAppSupportingColorization() && model.getHostV3Branding() != null &&
				model.getHostV3Branding().wayFinding != null) {
			final EventTicket.HostV3Branding.WayFinding.Colors backgroundForegroundLabel =
					model.getHostV3Branding().wayFinding.colors;

			if (backgroundForegroundLabel != null && backgroundForegroundLabel.background != null &&
					backgroundForegroundLabel.label != null && backgroundForegroundLabel.foreground != null) {
				// Only the active variants of background, label and foreground are applied.
				getView().applyObreNorColorization(backgroundForegroundLabel.background.active,
						backgroundForegroundLabel.label.active,
						backgroundForegroundLabel.foreground.active);
			}
		}
	}

	private void setupHeaderViews() {

		final EventTicket eventTicket = model.getEventTicket();
		// An Archtics key counts only when non-empty; the region is supported only for host
		// tickets in the US or Canada.
		final boolean hasArchticsKey = !TextUtils.isEmpty(configManager.getArchticsApiKey());
		final boolean isSupportedRegion = eventTicket.mIsHostTicket &&
				(configManager.isUS() || configManager.isCanada());

		// Section, row and seat use the same helper call, differing only in the SecRowSeatTypes
		// value; each passes true as its last argument.
		getView()
				.setupSection(
						SeatLocationUtilsKt.getSeatLocationStatusWithGA(
								eventTicket,
								hasArchticsKey,
								isSupportedRegion,
								SecRowSeatTypes.SEC,
								true
						)
				);

		getView()
				.setupRow(
						SeatLocationUtilsKt.getSeatLocationStatusWithGA(
								eventTicket,
								hasArchticsKey,
								isSupportedRegion,
								SecRowSeatTypes.ROW,
								true
						)
				);

		getView()
				.setupSeat(
						SeatLocationUtilsKt.getSeatLocationStatusWithGA(
								eventTicket,
								hasArchticsKey,
								isSupportedRegion,
								SecRowSeatTypes.SEAT,
								true
						)
				);
	}
}
