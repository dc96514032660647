/*
 * Shows an editable per-ticket resale price field, checks it against a price range, and switches a
 * buyer-price button, an error label and a split hint to match. Callers set the limits and
 * currency with setPriceLimits, then call initView with the tickets. Every text change in the
 * field runs updateView, which parses the text into the shared Price object and enables or
 * disables the button. Losing focus reformats the entry as currency and checks the lower bound;
 * gaining focus turns it back into a plain number and reports an edit to the tracker. Child views
 * are looked up lazily and cached, and the first getEditTextCost call also attaches the field's
 * listeners.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Price;
import com.obrenor.app.model.PurchasedTicket;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.common.CurrencyFormat;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;

import java.text.DecimalFormat;
import java.util.List;

import timber.log.Timber;

public class ResalePayoutSummary extends LinearLayout {
    private TextView textViewPerTicketsLabel, buyerPayLabel, errorTextview;
    private Button buyersPriceButton;
    private TextView splitToSellTextview;
    private TextView feeAndTaxLink;
    private EditText editTextCost;
    private LinearLayout buyerPaysLayout;
    /**
     * Shared, mutable parse result. getPricePerTicket overwrites its amount and currency, and
     * getSellerPayoutPrice returns this same instance. It is created only outside the layout
     * editor.
     */
    private Price price = null;
    private Context context;
    private String currencyCode = "";
    /**
     * Used both for the seller total and to decide whether the split hint appears.
     */
    private int numberOfTickets = 1;
    public boolean isResale = false;
    private boolean ticketsAreGA = true;
    /**
     * These defaults apply until setPriceLimits replaces them.
     */
    private double lowerPrice = 0.0, higherPrice = 1000000.0;
    private Event event;
    private String postingId;

    /**
     * Delegates to the two-argument constructor, which inflates the layout.
     */
    public ResalePayoutSummary(Context context) {
        this(context, null);
        this.context = context;
        if (!isInEditMode()) {
            price = new Price();
        }
    }

    public ResalePayoutSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.tm_view_resale_payout_summary, this);
        if (!isInEditMode()) {
            price = new Price();
        }
    }

    public void setEvent(Event event){
        this.event=event;
    }

    public void setPostingId(String postingId) {
        this.postingId=postingId;
    }

    /**
     * Puts the view back in its pre-quote state: the button shows, the buyer-pays layout and split
     * hint hide, and the error clears. Calling getEditTextCost here attaches the field's listeners
     * before any text arrives. tickets must be non-null, because size() is called on it first.
     * isResale is taken from the first ticket only.
     */
    public void initView(List<PurchasedTicket> tickets) {
        hideErrorLabel();
        getEditTextCost();
        getBuyersPriceButton().setVisibility(View.VISIBLE);
        getBuyerPaysLayout().setVisibility(View.GONE);
        getSplitToSellTextview().setVisibility(View.GONE);
        if (tickets.size() > 1) {
            // The count both picks the plural form and fills the placeholder, so 3 tickets gives
            // the plural text with 3 in it.
            String perticketlabel = getResources().getQuantityString(R.plurals.tm_payout_per_ticket_price_label
                    , tickets.size(), tickets.size());
            Timber.i("ResalePayoutSummary,initView,numberOfTickets=" + numberOfTickets);
            Timber.i("ResalePayoutSummary,initView,perticketlabel=" + perticketlabel);
            getTextViewPerTicketsLabel().setText(perticketlabel);
        } else {
            //explicitly only show  "per ticket" label when the number of tickets >1
            getTextViewPerTicketsLabel().setVisibility(GONE);
        }
        updateNumberOfTicket(tickets.size());
        updateGA(tickets);
        if (tickets != null && tickets.size() > 0) {
            isResale = tickets.get(0).isResale();
        }

    }

    public void hideTextViewPerTicketsLabel() {
        getTextViewPerTicketsLabel().setVisibility(GONE);
    }

    private TextView getTextViewPerTicketsLabel() {
        if (textViewPerTicketsLabel == null) {
            textViewPerTicketsLabel = findViewById(R.id.tm_payout_textview_per_ticket_price_label);
        }
        return textViewPerTicketsLabel;
    }

    /**
     * Parses the field again and applies the upper-bound check. The split hint appears for three
     * or more tickets, or for two when all are GA; two reserved seats leave it hidden. Only
     * initView hides it again.
     */
    public void updateView() {
        Timber.i("ResalePayoutSummary,updateView(),pricePerTicket " + getPricePerTicket());
        double pricePerTicketValue = getPricePerTicket().getAmount();
        handlePricePerTicketRangeError(pricePerTicketValue);
        if (numberOfTickets >= 3 || (numberOfTickets >= 2 && ticketsAreGA)) {
            getSplitToSellTextview().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the field into the shared price and returns it. Empty text leaves the previous amount
     * and currency untouched.
     */
    private Price getPricePerTicket() {
        Editable text = getEditTextCost().getText();
        if (text != null) {
            String inputText = text.toString();
            if (!TmUtil.isEmpty(inputText)) {
                Timber.i("getPricePerTicket,price entered " + getEditTextCost().getText().toString());

                if(inputText.length()==1&&(inputText.startsWith("$")||inputText.startsWith("."))){
                    price.setAmount(0.0); // a lone "$" or "." counts as zero
                } else {
                    // Everything except digits and the decimal point is stripped, so "$1,000"
                    // parses as 1000. If the parse still fails, the old amount is kept.
                    String priceString = getEditTextCost().getText().toString().replaceAll("[^0-9.]", "");
                    try {
                        price.setAmount(Double.parseDouble(priceString));
                    }catch(NumberFormatException ex) {
                        FirebaseCrashlytics.getInstance().log(ex.toString());
                    }
                }
                // Currency is reapplied on every non-empty parse, so a later setPriceLimits call
                // takes effect on the next read.
                price.setCurrency(currencyCode);
            }
        }

        return price;
    }

    public Price getSellerPayoutPrice() {
        return price;
    }
    /**
     * Parses the field again, then multiplies: 4 tickets at 25.5 gives 102.0.
     */
    public double getSellerTotal(){
        return getNumberOfTickets()*getPricePerTicket().getAmount();
    }
    /**
     * Only the upper bound is enforced here; the lower bound is checked on focus loss. Zero or a
     * negative amount disables the button without any error. An amount above higherPrice shows the
     * formatted limit, disables the button and switches to the error background.
     */
    private void handlePricePerTicketRangeError(double pricePerTicket) {
        if (pricePerTicket > 0.0) {
            if (pricePerTicket > higherPrice) {
                showErrorLabel(getContext().getString(R.string.tm_resale_price_below, new CurrencyFormat(currencyCode).format(higherPrice)));
                getBuyersPriceButton().setEnabled(false);
                getEditTextCost().setBackgroundResource(R.drawable.tm_ndroid_ticketperprice_error_container);
            } else {
                hideErrorLabel();
                getBuyersPriceButton().setEnabled(true);
                getEditTextCost().setBackgroundResource(R.drawable.tm_ndroid_ticketperprice_container);
            }
        } else {
            getBuyersPriceButton().setEnabled(false);
            hideErrorLabel();
        }
    }

    /**
     * The amount is formatted with the current currency code. Setting the text fires the field's
     * watcher, so updateView runs again on the formatted string.
     */
    public void setPrice(double price) {
        String formatted = new CurrencyFormat(currencyCode).format(price);
        getEditTextCost().setText(formatted);
    }

    /**
     * Produces the formatted amount followed by a space and the per-ticket payout string.
     */
    public void updateBuyerPaysLabel(double price) {
        String formatted = new CurrencyFormat(currencyCode).format(price);
        String payoutLabel = getContext().getString(R.string.tm_resale_payout_per_ticket);
        getBuyerPayLabel().setText(formatted + " " + payoutLabel);
    }

    private TextView getBuyerPayLabel() {
        if (buyerPayLabel == null) {
            buyerPayLabel = findViewById(R.id.tm_resell_payout_buyerpay_label);
        }
        return buyerPayLabel;
    }

    private TextView getErrorLabel() {
        if (errorTextview == null) {
            errorTextview = findViewById(R.id.tm_resell_payout_error_label);
        }
        return errorTextview;
    }

    /**
     * The HTML text is set only on the first lookup, when the cached view is still null.
     */
    private TextView getFeeAndTextLabel() {
        if (feeAndTaxLink == null) {
            feeAndTaxLink = findViewById(R.id.tm_resell_payout_feeandtax_label);
            feeAndTaxLink.setText(Html.fromHtml(String.format(context.getString(R.string.tm_resale_payout_link_includes_buyer_fee))));
        }
        return feeAndTaxLink;
    }

    public void setOnClickListenerHyperLinkFeeAndTaxes(OnClickListener clickListener) {
        getFeeAndTextLabel().setOnClickListener(clickListener);
    }

    public LinearLayout getBuyerPaysLayout() {
        if (buyerPaysLayout == null) {
            buyerPaysLayout = findViewById(R.id.tm_resell_payout_buyerpay_layout);
        }
        return buyerPaysLayout;
    }

    public Button getBuyersPriceButton() {
        if (buyersPriceButton == null) {
            buyersPriceButton = findViewById(R.id.tm_resell_payout_see_buyer_price_button);
        }
        return buyersPriceButton;
    }

    public void setOnClickListenerBuyersPriceButton(OnClickListener l) {
        getBuyersPriceButton().setOnClickListener(l);
    }

    /**
     * Falls back to 0 only when no Price object exists.
     */
    public double getPriceInput() {
        Price priceInput = getPricePerTicket();
        if (priceInput != null) {
            return priceInput.getAmount();
        }
        return 0;
    }

    public void updateNumberOfTicket(int numberOfTickets) {
        this.numberOfTickets = numberOfTickets;
    }

    /**
     * Stays true only if every ticket is non-null and GA. An empty list leaves it true.
     */
    public void updateGA(List<PurchasedTicket> tickets) {
        ticketsAreGA = true;
        for (PurchasedTicket ticket : tickets) {
            ticketsAreGA = ticketsAreGA && (ticket != null && ticket.isGA());
        }
    }

    public void showErrorLabel(String errorText) {
        getErrorLabel().setVisibility(View.VISIBLE);
        getErrorLabel().setText(errorText);
    }

    public void hideErrorLabel() {
        getErrorLabel().setVisibility(View.GONE);
    }

    private TextView getSplitToSellTextview() {
        if (splitToSellTextview == null) {
            splitToSellTextview = findViewById(R.id.tm_resell_payout_splittosell_textview);
        }
        return splitToSellTextview;
    }

    public void addEditTextCostTextChangedListener(TextWatcher textWatcher) {
        getEditTextCost().addTextChangedListener(textWatcher);
    }

    public void removeEditTextCostTextChangedListener(TextWatcher textWatcher) {
        getEditTextCost().removeTextChangedListener(textWatcher);
    }

    /**
     * Clearing and then appending leaves the cursor at the end. "#.##" drops trailing zeros, so
     * 12.50 shows as "12.5" and 12.0 as "12". Null or non-positive prices are ignored.
     */
    public void setEditTextCost(Price price) {
        if (price != null && price.getAmount() > 0) {
            getEditTextCost().setText("");
            getEditTextCost().append(new DecimalFormat("#.##").format(price.getAmount()));
        }
    }

    /**
     * Attaches the three listeners once, on the first lookup.
     */
    public EditText getEditTextCost() {
        if (editTextCost == null) {
            editTextCost = findViewById(R.id.tm_resell_payout_cost_edittext);
            editTextCost.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    Timber.i("ResalePayoutSummary,TextWatcher,onTextChanged,text " + text);
                    getBuyersPriceButton().setVisibility(View.VISIBLE);
                    getBuyerPaysLayout().setVisibility(View.GONE);
                    updateView();
                }

                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    Timber.i("ResalePayoutSummary,TextWatcher,beforeTextChanged,text " + text);

                }

                @Override
                public void afterTextChanged(Editable text) {
                    Timber.i("ResalePayoutSummary,TextWatcher,afterTextChanged,text " + text);

                }
            });
            editTextCost.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Timber.i("ResalePayoutSummary,getEditTextCost,edittext hasFocus " + hasFocus);

                    // setPrice runs first. It fires the watcher, and updateView may hide the
                    // error. The lower-bound check runs after it, so its error wins; with
                    // lowerPrice 10, an entry of 5 ends with the error showing and the button
                    // disabled.
                    if (!hasFocus) {
                        setPrice(getPriceInput());
                        if (getPricePerTicket().getAmount() < lowerPrice) {
                            showErrorLabel(getContext().getString(R.string.tm_resale_price_above, new CurrencyFormat(currencyCode).format(lowerPrice)));
                            getBuyersPriceButton().setEnabled(false);
                            getEditTextCost().setBackgroundResource(R.drawable.tm_ndroid_ticketperprice_error_container);
                        }
                    } else {
                        // Tracks the edit, then swaps the currency text for a plain number so it
                        // can be edited.
                        Price currentInputPrice = getPricePerTicket();
                        trackEditPayout();
                        if (currentInputPrice != null && currentInputPrice.getAmount() > 0) {
                            getEditTextCost().setText("");
                            getEditTextCost().append(new DecimalFormat("#.##").format(currentInputPrice.getAmount()));
                        }
                    }
                }
            });

            editTextCost.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    Timber.d("ResalePayoutSummary,getEditTextCost,edit text actionId ,event  = " + actionId + ", " + event);
                    // Accepts Done, or a key-down with action id 0 such as a hardware Enter.
                    // Clearing focus triggers the focus-loss formatting and check. Returning false
                    // lets default handling go on.
                    if ((v == getEditTextCost()) && (actionId == EditorInfo.IME_ACTION_DONE || (actionId == 0 && event != null && event.getAction() == KeyEvent.ACTION_DOWN))) {
                        getEditTextCost().clearFocus();
                        InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return false;
                }
            });
        }
        return editTextCost;
    }

    private int getNumberOfTickets() {
        return numberOfTickets;
    }

    public void setNumberOfTickets(int numberOfTickets) {
        this.numberOfTickets = numberOfTickets;
    }

    /**
     * Call before the user types, because the currency code is used by every formatting step and
     * by each parse.
     */
    public void setPriceLimits(double lowerPrice, double higherPrice, String currencyCode) {
        this.lowerPrice = lowerPrice;
        this.higherPrice = higherPrice;
        this.currencyCode = currencyCode;
    }

    /**
     * Does nothing without a tracker. Artist and venue are added only when an event has been set.
     */
    private void trackEditPayout() {
        Tracker mTracker = SharedToolkit.getTracker();
        Timber.i("ResalePayoutSummary,trackEditPayout,tracker="+mTracker);
        if (mTracker != null) {
            TrackerParams params = new TrackerParams();
            Timber.i("ResalePayoutSummary,trackEditPayout,event="+this.event);
            params.setResale(this.isResale);
            params.setEventParam(this.event);
            if (this.event != null) {
                params.setArtistParam(this.event.getHeadlinerArtist());
                params.setVenueParam(this.event.getVenue());
            }
            params.setPostingId(this.postingId);
            mTracker.editPayout(params);
        }
    }
}
