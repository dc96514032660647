/*
 * A VoltronUnit that holds the access token and endpoint choice for the Spotify web API and hands
 * out NetworkCall objects for its requests. It must be registered through Voltron.with before
 * getInstance can find it. Each request method fetches a data mapper, builds a Retrofit Call from
 * SpotifyApiProvider and wraps both in a RetrofitExecutor, so nothing is sent until the executor's
 * onExecute runs.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.datamodel.ArtistData;
import com.dranotix.voltron.datamodel.PaginationData;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.TopArtistsMapper;
import com.dranotix.voltron.internal.response.ArtistDetails;
import com.dranotix.voltron.internal.response.PaginationResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import retrofit2.Call;

public class Spotify  implements VoltronUnit {
    private final SpotifyApiProvider apiProvider = new SpotifyApiProvider();
    private final MapperProvider mapperProvider = new MapperProvider();

    private String accessToken;
    private final int endpoint;

    /**
     * SOURCE retention means the annotation is dropped at compile time; ENDPOINT_PROD names the
     * value 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Endpoint {
        int ENDPOINT_PROD = 0;
    }

    public Spotify(int endpoint) {
        this.endpoint = endpoint;
    }

    int getEndpoint() {
        return endpoint;
    }

    public static Spotify getInstance() throws InitializationException {
        return Voltron.getUnit(Spotify.class);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    String getAccessToken() {
        return accessToken;
    }

    public NetworkCall<PaginationData<ArtistData>> getTopArtists(Map<String, String> queryParams) {
        TopArtistsMapper dataMapper = mapperProvider.getDataMapper(TopArtistsMapper.class);
        Call<PaginationResponse<ArtistDetails>> topArtists = apiProvider.getSpotifyApi().getTopArtists(queryParams);

        return new NetworkCall<>(new RetrofitExecutor<>(dataMapper, topArtists));
    }
}
