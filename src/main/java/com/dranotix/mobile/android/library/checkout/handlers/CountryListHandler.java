/*
 * Fetches the country list through the checkout data services and passes the outcome to an
 * optional listener. Each start call first stores the integer array resource of available
 * countries in the Checkout data manager. It then starts the request with this object as the
 * callback and keeps the returned action handler so that cancel can stop it. Success, failure and
 * finish are passed on only when a listener is set, and progress is ignored.
 */
package com.dranotix.mobile.android.library.checkout.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Country;
import com.obrenor.services.parsers.ParseException;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.checkout.Checkout;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.dataservices.DataServicesCheckout;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public class CountryListHandler implements DataCallback<List<Country>> {

    public interface CountryListListener {

        void onCountryListSuccess(List<Country> countryList);

        void onCountryListFailure(Throwable throwable) throws IOException, ParseException;

        void onCountryListFinish();
    }

    /**
     * Set by each start call and null before that, so cancel does nothing until a request has been
     * started.
     */
    private DataActionHandler handler;
    private CountryListListener listener;

    public CountryListHandler() {

    }

    public CountryListHandler(CountryListListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the listener given to the constructor. After the no-argument constructor it is null, so
     * the request still runs but its results are dropped.
     */
    public void start() {
        // Runs on every start, before the request is issued.
        Checkout.getInstance(SharedToolkit.getApplicationContext()).getDataManager().setAvailableCountryList(SharedToolkit
                .getApplicationContext().getResources().getIntArray(R.array.tm_country_list));
        handler = DataServicesCheckout.getCountryList(this);
    }

    /**
     * Replaces any earlier listener, then does the same work as start().
     */
    public void start(CountryListListener listener) {
        this.listener = listener;
        Checkout.getInstance(SharedToolkit.getApplicationContext()).getDataManager().setAvailableCountryList(SharedToolkit
                .getApplicationContext().getResources().getIntArray(R.array.tm_country_list));
        handler = DataServicesCheckout.getCountryList(this);
    }

    @Override
    public void onProgress(Progress progress) {

    }

    @Override
    public void onSuccess(List<Country> countryList) {
        if (null != listener) {
            listener.onCountryListSuccess(countryList);
        }
    }

    /**
     * Checked exceptions that the listener throws while handling the failure are caught and logged
     * at info level, not passed back to the caller.
     */
    @Override
    public void onFailure(Throwable throwable) {
        if (null != listener) {
            try {
                listener.onCountryListFailure(throwable);
            } catch (IOException e) {
                Timber.i("CountryListHandler IO Exception: ", e);
            } catch (ParseException p) {
                Timber.i("CountryListHandler Parse Exception: ", p);
            }
        }
    }

    @Override
    public void onFinish() {
        if (null != listener) {
            listener.onCountryListFinish();
        }
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
    }
}
