/*
 * Fetches the event blacklist and, on a usable response, replaces the set held statically by
 * OPEBlackListHolder. The constructor builds a Retrofit client and one prepared Call; start
 * enqueues it asynchronously, and cancel aborts it. Until the response arrives, readers of the
 * holder see the previous set, or none.
 */
package com.dranotix.mobile.android.library.thirdpartyevents.networking;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.thirdpartyevents.OPEBlackListHolder;
import com.dranotix.mobile.android.library.thirdpartyevents.datamodels.OPEBlackListEventsContainer;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import timber.log.Timber;

public class OPEBlackListHandler {

    private static final String OPE_BLACK_LIST_HOST = "https://config.example";
    private static final String OPE_BLACK_LIST_PATH = "event/event-blacklist.json";

    interface OPEBlackListApi {
        @GET(OPE_BLACK_LIST_PATH)
        Call<OPEBlackListEventsContainer> getOPEBlackList();
    }

    private Call<OPEBlackListEventsContainer> opeBlackEventListRequest;

    public OPEBlackListHandler() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(OPE_BLACK_LIST_HOST).addConverterFactory(GsonConverterFactory.create());
        // Only debuggable builds get a client that logs full request and response bodies;
        // otherwise Retrofit uses its default client.
        if (SharedToolkit.isDebuggable()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            retrofitBuilder.client(new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .build());
        }
        Retrofit retrofit = retrofitBuilder.build();
        OPEBlackListApi blackListApi = retrofit.create(OPEBlackListApi.class);
        // The Call is created once here, and a Retrofit Call can be enqueued only once, so start
        // must run at most once per handler.
        opeBlackEventListRequest = blackListApi.getOPEBlackList();
    }

    public void start(){
        Timber.i("ThirdPartyEventsBlackListHandler.start()");
        opeBlackEventListRequest.enqueue(new Callback<OPEBlackListEventsContainer>() {
            @Override
            public void onResponse(Call<OPEBlackListEventsContainer> call, Response<OPEBlackListEventsContainer> response) {
                Timber.i("ThirdPartyEventsBlackListHandler success ", response);
                // Retrofit also reaches onResponse for HTTP error codes, where body() is null;
                // those responses, and an empty ID set, leave the previously held blacklist in
                // place.
                if (response != null && response.body() != null && !TmUtil.isEmpty(response.body().getEvents())) {
                    OPEBlackListHolder.setBlackListEvent(response.body().getEvents());
                }
            }

            @Override
            public void onFailure(Call<OPEBlackListEventsContainer> call, Throwable t) {
                // Failures are only logged, so the holder keeps whatever set it had.
                Timber.e("OPEBlackListHandler", t);
            }
        });
    }

    public void cancel(){
        if (opeBlackEventListRequest != null){
            opeBlackEventListRequest.cancel();
        }
    }

}
