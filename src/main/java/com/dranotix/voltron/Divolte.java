package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.param.DisclosureBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The Divolte collector unit: sends privacy disclosures for a party. Registered with Voltron
 * with the collector's base URL.
 */
public class Divolte implements VoltronUnit {

    interface DivolteApi {
        @POST("disclosure")
        Call<Void> sendDisclosure(@Header("X-Divolte-Party-Id") String partyId, @Body DisclosureBody body);
    }

    private final String endpoint;
    private DivolteApi api;

    public Divolte(String endpoint) {
        this.endpoint = endpoint;
    }

    public static Divolte getInstance() throws InitializationException {
        return Voltron.getUnit(Divolte.class);
    }

    private synchronized DivolteApi getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(endpoint)
                    .client(OkHttpProvider.getInstance().getDefaultOkhttpClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .build()
                    .create(DivolteApi.class);
        }
        return api;
    }

    public NetworkCall<Object> sendDisclosure(String partyId, DisclosureBody body) {
        return new NetworkCall<>(new RetrofitExecutor<>(new DataMapper<Response<Void>, Object>() {
            @Override
            public Object mapResponse(Response<Void> response) {
                return response.code();
            }
        }, getApi().sendDisclosure(partyId, body)));
    }
}
