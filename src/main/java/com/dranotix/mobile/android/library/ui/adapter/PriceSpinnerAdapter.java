/*
 * Supplies the text of each ticket price spinner row: getTextAtPosition passes the row's item to
 * getFormattedAmount, which returns the fetched "any price" label for a price without an id and
 * otherwise the amount formatted in that price's own currency.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;

import com.obrenor.app.ResourceFetcher;
import com.obrenor.app.model.Price;
import com.obrenor.app.model.TicketPrice;
import com.dranotix.mobile.android.library.Format;
import com.dranotix.mobile.android.library.checkout.ui.adapter.TmAbstractSpinnerAdapter;

import java.util.List;

import timber.log.Timber;

public class PriceSpinnerAdapter extends TmAbstractSpinnerAdapter<TicketPrice> {

  public PriceSpinnerAdapter(Context context, List<TicketPrice> objects) {
    super(context, objects);
  }

  @Override protected String getTextAtPosition(int position) {

    return getFormattedAmount(getItem(position));

  }

  public String getFormattedAmount(Price ticketPrice) {
    // A null item yields an empty label instead of an exception.
    if (ticketPrice == null)
      return "";
    String priceString;
    Timber.i("PriceSpinnerAdapter,getFormattedAmount,currencyCode:" + ticketPrice.getCurrency());
    if (ticketPrice.getId() == null) {   // special case for displaying the "Any Price" option
      priceString = ResourceFetcher.getAnyPriceOption();
    } else {
      // A formatter is built per call so each price uses its own currency code.
      Format formatter = new Format(ticketPrice.getCurrency());
      priceString = formatter.priceFormatter.format(ticketPrice.getAmount());
    }
    return priceString;
  }
}
