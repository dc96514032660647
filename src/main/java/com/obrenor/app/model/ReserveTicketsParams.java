/*
 * Collects the inputs for reserving tickets for one event: area ids, place ids, ticket selections,
 * a row, section and seat range, plus top-picks, cart-offer, region, puzzle and login fields.
 * Callers fill it in through the add and set methods, and each add method creates its collection
 * on first use, so areas, places and ticketSelections stay null until something is added. toMap
 * and addToMap then export a fixed subset keyed by ParameterKey: event, areas, row, section,
 * places, tickets and the two seat bounds. The top-picks, offer, region, puzzle and login values
 * are never put in the map and are read only through getters.
 */
package com.obrenor.app.model;

import com.obrenor.app.model.resale.Offer;
import com.obrenor.app.model.resale.SeatDetails;
import com.obrenor.app.ws.ParameterKey;
import com.dranotix.common.TmUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReserveTicketsParams {
	private String eventId;
	private Set<String> areas;
	private Set<String> places;
	private List<TicketSelection> ticketSelections;
	private String row;
	private String section;
	private int startingSeat;
	private int endingSeat;
	private double topPicksPrice;
	private int topPicksQuantity;
	private SeatDetails topPicksSeats;

	private String sourceRegionId;
	private Offer cartOffer = null;
	private String clientPuzzleSolution;

	/**
	 * Package-visible with no modifier, so classes in this package can read it directly as well as
	 * through requiresLogin.
	 */
	boolean requireLogin;

	public ReserveTicketsParams(String eventId) {
		this.eventId = eventId;
		requireLogin = false;
	}

	/**
	 * Only the area's id is kept, and because the ids go into a set, adding two areas with the
	 * same id leaves one entry.
	 */
	public void addArea(Area area) {
		if (areas == null) {
			areas = new HashSet<String>();
		}
		areas.add(area.getId());
	}

	/**
	 * Returns the live set, which is null when addArea was never called.
	 */
	public Set<String> getAreas() {
		return areas;
	}

	public void addPlace(String placeId) {
		if (places == null) {
			places = new HashSet<String>();
		}
		places.add(placeId);
	}

	/**
	 * A quantity of zero or less is rejected before anything is stored. Selections keep insertion
	 * order, and the same ticketId added twice gives two separate entries rather than one merged
	 * quantity.
	 */
	public void addTicketSelection(String ticketId, int quantity, String priceId, TicketPromo promo, Area area) {
		if (quantity <= 0) {
			throw new IllegalArgumentException(getClass().getSimpleName() + ": please specify a quantity > 0 for this ticket selection");
		}
		TicketSelection sel = new TicketSelection(ticketId, quantity, priceId, area);
		if (promo != null) {
			sel.setPromo(promo);
		}
		if (ticketSelections == null) {
			ticketSelections = new ArrayList<ReserveTicketsParams.TicketSelection>();
		}
		ticketSelections.add(sel);
	}

	/**
	 * Adds one to the quantity of every selection whose ticket id matches, ignoring case. For
	 * example, a selection "A" with quantity 2 becomes 3 after a call with "a". If no selection
	 * matches or none exist, nothing changes.
	 */
	public void updateTicketSelectionQuantity(String ticketId) {
		if (!TmUtil.isEmpty(ticketSelections)) {
			for (TicketSelection sel : ticketSelections) {
				if (sel.getTicketId().equalsIgnoreCase(ticketId)) {
					sel.quantity++;
				}
			}
		}
	}

	public void addTicketSelection(String ticketId, int quantity, String priceId, Area area) {
		this.addTicketSelection(ticketId, quantity, priceId, null, area);
	}

	public void addTicketSelection(String ticketId, int quantity, Area area) {
		this.addTicketSelection(ticketId, quantity, null, null, area);
	}

	/**
	 * Builds a new map on each call. Collections that were never started go in as null values, and
	 * the seat bounds are always present, as 0 when unset.
	 */
	public Map<ParameterKey, Object> toMap() {
		Map<ParameterKey,Object> map = new HashMap<ParameterKey,Object>();
		map.put(ParameterKey.EVENT_ID, eventId);
		map.put(ParameterKey.AREAS, areas);
		map.put(ParameterKey.ROW, row);
		map.put(ParameterKey.SECTION, section);
		map.put(ParameterKey.PLACES, places);
		map.put(ParameterKey.TICKETS, ticketSelections);
		map.put(ParameterKey.BEGIN_SEAT, startingSeat);
		map.put(ParameterKey.END_SEAT, endingSeat);
		return map;
	}

	/**
	 * Writes the same keys as toMap into the caller's map, replacing any values already under
	 * those keys and leaving other keys alone. Returns the map it was given.
	 */
	public Map<ParameterKey, Object> addToMap(Map<ParameterKey,Object> map) {
		map.put(ParameterKey.EVENT_ID, eventId);
		map.put(ParameterKey.AREAS, areas);
		map.put(ParameterKey.ROW, row);
		map.put(ParameterKey.SECTION, section);
		map.put(ParameterKey.PLACES, places);
		map.put(ParameterKey.TICKETS, ticketSelections);
		map.put(ParameterKey.BEGIN_SEAT, startingSeat);
		map.put(ParameterKey.END_SEAT, endingSeat);
		return map;
	}

	public boolean hasTicketSelections() {
		return ticketSelections != null && ticketSelections.size() > 0;
	}

	/**
	 * Stops and returns true at the first selection that carries a promo.
	 */
	public boolean containsPromotion() {
		if (hasTicketSelections()) {
			for (TicketSelection ti : ticketSelections) {
				if (ti.getPromo() != null) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Sums the quantities of all selections. For example, selections of 2 and 3 give 5, and no
	 * selections give 0.
	 */
	public int getTicketCount() {

		int ticketCount = 0;

		if (!hasTicketSelections()) {
			return ticketCount;
		}

		for (TicketSelection ti : ticketSelections) {

			ticketCount = ticketCount + ti.getQuantity();
		}

		return ticketCount;
	}

	public Offer getCartOffer() {
		return cartOffer;
	}

	public void setCartOffer(Offer cartOffer) {
		this.cartOffer = cartOffer;
	}

	public String getSourceRegionId() {
		return sourceRegionId;
	}

	public void setSourceRegionId(String sourceRegionId) {
		this.sourceRegionId = sourceRegionId;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getRow() {
		return row;
	}

	public void setRow(String row) {
		this.row = row;
	}

	public double getTopPicksPrice() {
		return topPicksPrice;
	}

	public void setTopPicksPrice(double topPicksPrice) {
		this.topPicksPrice = topPicksPrice;
	}

	public int getTopPicksQuantity() {
		return topPicksQuantity;
	}

	public void setTopPicksQuantity(int topPicksQuantity) {
		this.topPicksQuantity = topPicksQuantity;
	}

	public SeatDetails getTopPicksSeats() {
		return topPicksSeats;
	}

	public void setTopPicksSeats(SeatDetails topPicksSeats) {
		this.topPicksSeats = topPicksSeats;
	}

	public int getStartingSeat() {
		return startingSeat;
	}

	public void setStartingSeat(int startingSeat) {
		this.startingSeat = startingSeat;
	}

	public int getEndingSeat() {
		return endingSeat;
	}

	public void setEndingSeat(int endingSeat) {
		this.endingSeat = endingSeat;
	}

	public List<TicketSelection> getTicketSelections() {
		return ticketSelections;
	}

	public boolean requiresLogin() {
		return requireLogin;
	}

	public void setRequireLogin(boolean requireLogin) {
		this.requireLogin = requireLogin;
	}

	public String getClientPuzzleSolution() {
		return clientPuzzleSolution;
	}

	public void setClientPuzzleSolution(String clientPuzzleSolution) {
		this.clientPuzzleSolution = clientPuzzleSolution;
	}

	public String getEventId() {
		return eventId;
	}

	/**
	 * This is a non-static inner class, so each instance belongs to an enclosing params object.
	 * Its constructors are private, so selections are created only through addTicketSelection, and
	 * quantity is left package-visible so updateTicketSelectionQuantity can increment it directly.
	 */
	public class TicketSelection {
		String ticketId;
		int quantity;
		String priceId;
		TicketPromo promo;
		private Area area;

		private TicketSelection(String ticketId, int quantity, String priceId) {
			this.ticketId = ticketId;
			this.quantity = quantity;
			this.priceId = priceId;
		}

		private TicketSelection(String ticketId, int quantity, String priceId, Area area) {
			this(ticketId, quantity, priceId);
			this.area = area;
		}

		public String getTicketId() {
			return ticketId;
		}

		public int getQuantity() {
			return quantity;
		}

		public String getPriceId() {
			return priceId;
		}

		public TicketPromo getPromo() {
			return promo;
		}

		public void setPromo(TicketPromo promo) {
			this.promo = promo;
		}

		public Area getArea() {
			return area;
		}

		public void setArea(Area area) {
			this.area = area;
		}
	}
}
