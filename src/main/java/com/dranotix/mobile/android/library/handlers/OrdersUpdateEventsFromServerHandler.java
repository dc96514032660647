/*
 * Fetches the member's events from the server and hands the outcome to one
 * OrdersUpdateFromServerListener. When Identity holds no OAuth string, start first asks
 * SharedToolkit to refresh the login, with this object as the FetchOAuthListener; otherwise it
 * sends the request at once. The DataActionHandler returned by DataServices is kept so that a
 * later request or cancel() can stop the one in flight, and the DataCallback methods pass success,
 * failure and finish on to the listener.
 */
package com.dranotix.mobile.android.library.handlers;

import android.app.Activity;
import android.content.Context;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.dranotix.android.shared.FetchOAuthListener;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.checkout.gdpr.UserRestrictionUtil;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.voltron.Identity;

import timber.log.Timber;

public class OrdersUpdateEventsFromServerHandler implements DataCallback<AdapterListEvent>, FetchOAuthListener {

    OrdersUpdateFromServerListener listener;
    DataActionHandler handler;
    /**
     * Set only on the login path, where the OAuth callbacks read it; a direct start leaves it
     * unchanged.
     */
    Member mMember;

    public interface OrdersUpdateFromServerListener {

        void onOrdersFromServerSuccess(AdapterListEvent result);


        void onOrdersFromServerFailure(Throwable error);

        void onOrdersFromServerFinish();
    }

    public OrdersUpdateEventsFromServerHandler(OrdersUpdateFromServerListener listener) {
        this.listener = listener;
    }

    public void start(Member member) {

        if (Identity.getInstance().getCurrentOauthString() == null) {
            onUpdateLogin(member);
        } else {
            fetchMyOrders(member);
        }
    }

    public void onUpdateLogin(Member member) {
        this.mMember = member;
        SharedToolkit.onUpdateLogin(this, this.getClass().getSimpleName());

    }

    private void fetchMyOrders(Member member) {
        // Stops the earlier request so that only the newest one is held and can be cancelled.
        if (this.handler != null) {
            cancel();
        }
        this.handler = DataServices.getMyEventsFromServer(member, this);
    }

    @Override
    public void onOAuthFetched() {
        fetchMyOrders(mMember);

    }

    @Override
    public void onOAuthFailure() {
        // A failed token fetch still sends the request for the saved member, the same as a
        // successful one.
        fetchMyOrders(mMember);

    }

    @Override
    public void onSuccess(AdapterListEvent result) {

        // A null result is dropped without any listener call.
        if (result != null) {
            Timber.i("UpdateMyEventsHandler.onSuccess has results: %s", result.getList().size());
            listener.onOrdersFromServerSuccess(result);


        }


    }

    @Override
    public void onProgress(Progress progress) {

    }

    /**
     * A member the service reports as restricted (error 40181, with GDPR on) is sent to the
     * restriction screen, unless that screen is the one asking.
     */
    @Override
    public void onFailure(Throwable error) {
        if (UserRestrictionUtil.canHandleUserRestrictionError(error)
                && !(listener instanceof Activity && UserRestrictionUtil.isUserRestrictionActivity((Activity) listener))) {
            Context context = SharedToolkit.getApplicationContext();
            // setPackage keeps the intent inside this app's own package.
            context.startActivity(UserRestrictionUtil.createUserRestrictionIntent().setPackage(context.getPackageName()));
        }
        listener.onOrdersFromServerFailure(error);
    }

    @Override
    public void onFinish() {
        listener.onOrdersFromServerFinish();

    }

    public void cancel() {
        if (this.handler != null) {
            this.handler.cancel();
        }

        // Cleared so that the next fetch finds nothing to cancel.
        this.handler = null;
    }


}
