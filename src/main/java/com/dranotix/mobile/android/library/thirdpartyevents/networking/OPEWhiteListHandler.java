/*
 * Fetches the third-party event whitelist, stores the IDs and the response ETag in
 * OPEWhiteListHolder, then tells an optional listener that the attempt is over. The constructor
 * prepares one Retrofit Call; start enqueues it asynchronously, and cancel aborts it and drops
 * both the Call and the listener. The listener fires on success, on an unusable response and on
 * failure alike, so it signals completion rather than success.
 */
package com.dranotix.mobile.android.library.thirdpartyevents.networking;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.thirdpartyevents.OPEWhiteListHolder;
import com.dranotix.mobile.android.library.thirdpartyevents.datamodels.ThirdPartyWhiteListEventsContainer;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import timber.log.Timber;

public class OPEWhiteListHandler {

    private static final String THIRD_PARTY_EVENTS_WHITE_LIST_HOST = "https://config.example";
    private static final String THIRD_PARTY_EVENTS_WHITE_LIST_PATH = "event/event-webview.json";

    public interface OPEWhiteListListener {
        void onOPEWhiteListComplete();
    }

    interface ThirdPartyEventWhiteListApi {
        @GET(THIRD_PARTY_EVENTS_WHITE_LIST_PATH)
        Call<ThirdPartyWhiteListEventsContainer> getThirdPartyEventWhiteList();
    }

    private Call<ThirdPartyWhiteListEventsContainer> opeWhiteEventListRequest;
    private OPEWhiteListListener listener;

    /**
     * The listener may be null; each callback checks before notifying it.
     */
    public OPEWhiteListHandler(final OPEWhiteListListener listener) {
        this.listener = listener;
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(THIRD_PARTY_EVENTS_WHITE_LIST_HOST).addConverterFactory(GsonConverterFactory.create());
        // Full request and response bodies are logged only in debuggable builds.
        if (SharedToolkit.isDebuggable()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            retrofitBuilder.client(new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .build());
        }
        Retrofit retrofit = retrofitBuilder.build();
        ThirdPartyEventWhiteListApi whiteListApi = retrofit.create(ThirdPartyEventWhiteListApi.class);
        // A Retrofit Call can be enqueued only once, so one handler supports one start.
        opeWhiteEventListRequest = whiteListApi.getThirdPartyEventWhiteList();
    }

    public void start() {
        Timber.i("ThirdPartyEventsWhiteListHandler.start()");
        opeWhiteEventListRequest.enqueue(new Callback<ThirdPartyWhiteListEventsContainer>() {
            public void onResponse(Call<ThirdPartyWhiteListEventsContainer> call, Response<ThirdPartyWhiteListEventsContainer> response) {
                Timber.i("ThirdPartyEventsWhiteListHandler success ", response);
                // HTTP error responses reach here with a null body; they and an empty set keep the
                // previous whitelist and ETag.
                if (response != null && response.body() != null && !TmUtil.isEmpty(response.body().getEvents())) {
                    OPEWhiteListHolder.setWhiteListEvents(response.body().getEvents());
                    String eTag = response.headers().get("ETag");
                    // The ETag is recorded only when a new set was stored; if the header is
                    // missing, the older version, initially "NOT_SET", stays next to the new set.
                    if (!TmUtil.isEmpty(eTag)) {
                        SharedToolkit.getAnswersTracker().trackUpdateWhitelist(eTag);
                        OPEWhiteListHolder.setETagVersion(eTag);
                    }
                }
                // Runs whether or not the set changed, so waiting callers resume even after an
                // empty or error response.
                if (listener != null) {
                    listener.onOPEWhiteListComplete();
                }
            }

            public void onFailure(Call<ThirdPartyWhiteListEventsContainer> call, Throwable t) {
                Timber.e("OPEWHhiteList", t);
                if (listener != null) {
                    listener.onOPEWhiteListComplete();
                }
            }
        });
    }

    public void cancel() {
        if (opeWhiteEventListRequest != null) {
            opeWhiteEventListRequest.cancel();
            // Clearing the listener means a callback arriving after cancel, such as Retrofit's
            // cancellation failure, notifies no one.
            this.opeWhiteEventListRequest = null;
            this.listener = null;
        }
    }
}
