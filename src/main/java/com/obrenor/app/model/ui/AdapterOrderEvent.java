package com.obrenor.app.model.ui;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;

/**
 * Holds an event together with an order and its ticket count.
 */
public class AdapterOrderEvent {
  /**
   * Fields are package-private, so same-package code can change them without the constructor.
   */
  Event event;
  Order order;
  int ticketsCount;


  public AdapterOrderEvent(Event event, Order order, int ticketsCount) {
    this.event = event;
    this.order = order;
    this.ticketsCount = ticketsCount;
  }

  public Event getEvent() {
    return event;
  }

  public Order getOrder() {
    return order;
  }

  public int getTicketsCount() {
    return ticketsCount;
  }

}
