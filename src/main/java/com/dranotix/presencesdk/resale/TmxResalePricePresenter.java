/*
 * Drives a keypad-style price entry screen for reselling tickets. start builds a digit buffer from
 * the model's saved value, and key presses and deletes edit that buffer. formatText turns the
 * buffer into a locale-formatted display string and writes the same value back to the model;
 * handleVisible then reads that value to enable or disable Next. getListedPrice checks the buffer
 * against the posting policy limits, then asks the model for the paid price asynchronously and
 * either shows the payout in place or moves to the next page. start must run before any key
 * handling, because it creates the buffer.
 */
package com.dranotix.presencesdk.resale;

import android.os.Bundle;
import android.text.TextUtils;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;
import com.dranotix.presencesdk.util.Log;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

class TmxResalePricePresenter extends BasePresenter<TmxResalePriceContract.View> implements
        TmxResalePriceContract.Presenter {

    private TmxResalePriceModel mModel;
    /**
     * Typed price as plain digits with at most one '.', at most two digits after it and at most
     * nine characters, so its whole part always fits in an int.
     */
    private StringBuilder mQuantityBuilder;
    /**
     * Whole-number part of the buffer as last parsed by formatText; validation falls back to it
     * when the buffer is empty.
     */
    private float mLeftSideNumber;
    /**
     * Remembers which mode started the paid-price request, because the asynchronous callbacks read
     * it later.
     */
    private boolean mClickedViewListPrice = false;
    private String TAG = TmxResalePricePresenter.class.getName();

    TmxResalePricePresenter(TmxResalePriceModel model) {
        mModel = model;
    }

    @Override
    public void saveInstanceState(Bundle bundle) {
        // The typed price is saved under "price_key", which the restored model reads as both its
        // current value and its previous edit price, so the restored screen shows the typed price.
        bundle.putString("resale_tickets", mModel.getFileName());
        bundle.putString("price_key", mModel.getCurValue());
        bundle.putBoolean("is_resale_edit", mModel.getIsResaleEdit());
    }

    @Override
    public boolean isHost() {
        return mModel.getIsHostEvent();
    }

    @Override
    public void start() {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        // With no saved value the buffer starts empty, and formatText then shows and stores "0".
        if(mModel == null || TextUtils.isEmpty(mModel.getCurValue())){
            mQuantityBuilder = new StringBuilder();
        }else{
            // Fallback: if parsing fails, the raw saved string is kept as the buffer.
            mQuantityBuilder = new StringBuilder(mModel.getCurValue());

            try {
                // Parsing in the default locale strips grouping separators, so the buffer holds
                // only digits and '.'; for example "1,234.5" in a US locale becomes 1234.5, and
                // "1,234" becomes the Long 1234, giving "1234".
                Number value = format.parse(mModel.getCurValue());
                mQuantityBuilder = new StringBuilder(String.valueOf(value));
            } catch (ParseException e) {
                Log.e("start", "Message: " + e.getMessage());
            }
        }

        refreshView();
    }

    @Override
    public void handleButtonPress(int buttonId) {
        // Key presses are ignored once nine characters are typed, which keeps the buffer within
        // int range for the parsing in formatText.
        if(mQuantityBuilder.length() < 9) {
            if (buttonId == R.id.presence_sdk_btn_one)
                mQuantityBuilder.append('1');
            else if (buttonId == R.id.presence_sdk_btn_two)
                mQuantityBuilder.append('2');
            else if (buttonId == R.id.presence_sdk_btn_three)
                mQuantityBuilder.append('3');
            else if (buttonId == R.id.presence_sdk_btn_four)
                mQuantityBuilder.append('4');
            else if (buttonId == R.id.presence_sdk_btn_five)
                mQuantityBuilder.append('5');
            else if (buttonId == R.id.presence_sdk_btn_six)
                mQuantityBuilder.append('6');
            else if (buttonId == R.id.presence_sdk_btn_seven)
                mQuantityBuilder.append('7');
            else if (buttonId == R.id.presence_sdk_btn_eight)
                mQuantityBuilder.append('8');
            else if (buttonId == R.id.presence_sdk_btn_nine)
                mQuantityBuilder.append('9');
            else if (buttonId == R.id.presence_sdk_btn_decimal) {
                // Only one decimal point is allowed, and never as the first character, so the
                // buffer never starts with '.'.
                if (mQuantityBuilder.indexOf(".") == -1 && mQuantityBuilder.length() > 0) {
                    mQuantityBuilder.append('.');
                }
            } else if (buttonId == R.id.presence_sdk_btn_zero) {
                // A leading zero is never added, so an empty buffer stays empty when zero is
                // pressed.
                if (mQuantityBuilder.length() != 0)
                    mQuantityBuilder.append('0');
            }
            // formatText also updates the model's current value, which handleVisible reads next,
            // so this order matters.
            getView().setPrice(formatText());
            handleVisible();
        }
    }

    @Override
    public void handleDelete() {
        if (mQuantityBuilder.length() != 0) {
            mQuantityBuilder.deleteCharAt(mQuantityBuilder.length() - 1);
        }
        if (mQuantityBuilder.length() == 0) {
            mQuantityBuilder.delete(0, mQuantityBuilder.length());
        }
        getView().setPrice(formatText());

        handleVisible();
    }

    @Override
    public boolean getListedPrice(boolean clickedViewListPrice) {
        // The request starts only when a model exists and the entered price is within the policy
        // limits; true means the request was sent, and the result arrives later through the
        // listener.
        if (validateEnteredPrice()) {
            if (mModel != null) {
                mClickedViewListPrice = clickedViewListPrice;
                mModel.getPaidPrice(new TmxResalePriceModel.PaidPriceListener() {
                    @Override
                    public void onPaidPriceLoaded(String paidPrice) {
                        updatePaidPrice(paidPrice);
                    }

                    @Override
                    public void onPaidPriceError(TmxResalePriceModel.TmxPostingPriceError error) {
                        // Errors are shown only on the path that goes on to the next page; the
                        // view-list-price path stays silent.
                        if(!mClickedViewListPrice) getView().showError(error);
                    }
                });
                return true;
            }
        }
        return false;
    }

    private void handleVisible() {
        float currentPrice = 0;
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        try {
            // Reads the model's value rather than the buffer; formatText stored it in the same
            // locale format, so parsing it back gives the number, e.g. "1,234.56" gives 1234.56
            // and Next is enabled.
            if (mModel != null)
                currentPrice = format.parse(TextUtils.isEmpty(mModel.getCurValue()) ? "0" : mModel.getCurValue()).floatValue();
        } catch (ParseException e) {
            Log.e("handleVisible", "Message: " + e.getMessage());
        }

        if (currentPrice != 0) {
            getView().enableNext(true);
        } else {
            getView().enableNext(false);
        }
    }

    /**
     * refresh whole view. Set the price of resale tickets, the original ticket price
     * and the price guidance.
     */
    private void refreshView(){
        if(mModel != null) {
            getView().setupView();

            Log.d("value", "current value for resale -> " + mModel.getCurValue());
            if (mModel.getIsResaleEdit()) {
                // When editing an existing listing, the previous price is shown as is, but
                // formatText still runs so the model's current value matches the buffer.
                if (!TextUtils.isEmpty(mModel.getResaleEditPreviousPrice())) {
                    getView().setPrice(String.format(Locale.getDefault(),"%s%s", mModel.getCurrencySymbol(), mModel.getResaleEditPreviousPrice()));
                    formatText();
                } else {
                    getView().setPrice(formatText());
                }
            } else {
                getView().setPrice(formatText());
            }

            String paidPrice = null;
            if (mModel.getEventTickets() != null && !mModel.getEventTickets().isEmpty()) {
                TmxEventTicketsResponseBody.EventTicket firstEventForPrice = mModel.getEventTickets().get(0);
                // The paid price is shown for host tickets even when it is zero; other tickets
                // need a non-zero price, otherwise null is passed to the view.
                if (firstEventForPrice.mIsHostTicket || firstEventForPrice.getTicketPrice() != 0.0f) {
                    paidPrice = formatPrice(String.valueOf(firstEventForPrice.getTicketPrice()));
                }
                // The title is told whether more than one ticket is being listed.
                getView().setPriceTitle(mModel.getEventTickets().size() > 1);
            }

            String priceGuidance = PostingPolicyCache.getInstance().getPriceGuidance();
            if (priceGuidance != null && !priceGuidance.isEmpty()) {
                // formatPrice returns null for a non-numeric guidance value, so the view can
                // receive null here.
                priceGuidance = formatPrice(priceGuidance);
            }
            getView().setOriginalTicketPrice(paidPrice);
            getView().setPriceGuidance(priceGuidance);
            handleVisible();
        }
    }

    /**
     * Format the entered digits as a price to display
     *
     * @return the string after formatting
     */
    private String formatText() {
        if (mQuantityBuilder.length() > 0) {
            NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
            // Worked example for a US locale: buffer "1234.567" splits at index 4 into "1234" and
            // "567", the decimals are cut to "56", and the buffer itself is truncated to
            // "1234.56", giving "1,234.56" with the currency symbol in front.
            int decimalPlaceIndex = mQuantityBuilder.indexOf(".");
            String rightSideNumberString = null;
            if (decimalPlaceIndex != -1) {
                String leftSideNumberString = mQuantityBuilder.substring(0, decimalPlaceIndex);
                mLeftSideNumber = Integer.parseInt(leftSideNumberString);
                rightSideNumberString = mQuantityBuilder.substring(decimalPlaceIndex + 1, mQuantityBuilder.length());
                // max is 99 cents
                if (rightSideNumberString.length() > 2) {
                    // The third and later decimal digits are dropped both from the display and
                    // from the buffer, so further digit presses after two decimals have no lasting
                    // effect.
                    rightSideNumberString = mQuantityBuilder.substring(decimalPlaceIndex + 1, decimalPlaceIndex + 3);
                    mQuantityBuilder.delete(decimalPlaceIndex + 3, mQuantityBuilder.length());
                }
            } else {
                mLeftSideNumber = Integer.parseInt(mQuantityBuilder.toString());
            }

            // The price description is enabled only when the whole part is above zero; the
            // decimals alone do not count.
            getView().setEnabledPriceDescription(mLeftSideNumber > 0);
            getView().setPriceDescription(R.color.presence_sdk_tm_brand_blue, false);

            String leftFormat = format.format(mLeftSideNumber);
            if (rightSideNumberString != null) {
                // The decimal part is joined with the locale's decimal separator, as the whole part
                // uses locale grouping, so the model parses the value back in the same locale.
                char separator = DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator();
                // A buffer ending in '.' gives an empty decimal part, so "12." is displayed and
                // stored as "12.".
                String priceStringNoCurrency = String.format(Locale.getDefault(), "%s%s%s", leftFormat, separator, rightSideNumberString);
                if(mModel != null)
                    mModel.setCurValue(priceStringNoCurrency);
                return String.format(Locale.getDefault(), "%s%s", mModel.getCurrencySymbol(), priceStringNoCurrency);
            } else {
                String priceStringNoCurrency = String.format(Locale.getDefault(), "%s", leftFormat);
                if(mModel != null)
                    mModel.setCurValue(priceStringNoCurrency);
                return String.format(Locale.getDefault(), "%s%s", mModel.getCurrencySymbol(), leftFormat);
            }
        } else {
            if(mModel != null)
                mModel.setCurValue("0");
            return String.format(Locale.getDefault(), "%s%s", mModel.getCurrencySymbol(), "0");
        }
    }

    private boolean validateEnteredPrice() {
        if (mModel == null) return false;
        float enteredPrice = mLeftSideNumber;
        // The buffer holds only digits and '.', so Float.parseFloat reads it; "12." parses as
        // 12.0.
        if (!TextUtils.isEmpty(mQuantityBuilder)) {
            enteredPrice = Float.parseFloat(mQuantityBuilder.toString());
        }
        float minListingPrice, maxListingPrice;
        // A missing or unparsable minimum becomes 0, which the check below treats as no lower
        // limit.
        if (!TextUtils.isEmpty(PostingPolicyCache.getInstance().getMinListingPrice()))
            try {
                minListingPrice = Float.parseFloat(PostingPolicyCache.getInstance().getMinListingPrice());
            } catch (NumberFormatException e) {
                minListingPrice = 0.0f;
                Log.e(TAG, "PostingPolicy: min_listing_price is incorrect (" + PostingPolicyCache.getInstance().getMinListingPrice() + ")");
            }
        else {
            minListingPrice = 0.0f;
            Log.e(TAG, "PostingPolicy: no min_listing_price");
        }
        // A missing or unparsable maximum becomes 0, which the check below treats as no upper
        // limit.
        if (!TextUtils.isEmpty(PostingPolicyCache.getInstance().getMaxListingPrice()))
            try {
                maxListingPrice = Float.parseFloat(PostingPolicyCache.getInstance().getMaxListingPrice());
            } catch (NumberFormatException e) {
                maxListingPrice = 0.0f;
                Log.e(TAG, "PostingPolicy: max_listing_price is incorrect (" + PostingPolicyCache.getInstance().getMaxListingPrice() + ")");
            }
        else {
            maxListingPrice = 0.0f;
            Log.e(TAG, "PostingPolicy: no max_listing_price");
        }
        // Example: with a maximum of 500 and an entry of 650, the check fails, the buffer is
        // emptied so the next key press starts a new price, and the description turns red showing
        // both limits.
        if ((maxListingPrice > 0.0f && enteredPrice > maxListingPrice) || (minListingPrice > 0.0f && enteredPrice < minListingPrice)) {
            mQuantityBuilder.delete(0, mQuantityBuilder.length());
            getView().setPriceDescription(minListingPrice, maxListingPrice, R.color.presence_sdk_tm_red, false);
            return false;
        }
        return true;
    }

    private void updatePaidPrice(String paidPrice) {
        // In view-list mode the payout is shown in place; otherwise the next page opens with the
        // paid price and the model's current value.
        if (mClickedViewListPrice) {
            getView().setPayoutPrice(paidPrice, R.color.presence_sdk_your_ticket_sell_price_color, true);
        } else if (mModel != null) {
            getView().showNextPage(paidPrice, mModel.getCurValue());
        }
    }

    /**
     * Formats a numeric string as currency in the default locale, e.g. "25.0" in a US locale gives
     * "$25.00"; null or non-numeric input returns null.
     */
    private String formatPrice(String price) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        String formattedPrice = null;
        try {
            formattedPrice = format.format(Double.parseDouble(price));
        } catch (Exception e) {
            // price may be null or non numeric
        }
        return formattedPrice;
    }
}
