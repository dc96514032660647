/*
 * Converts a recommendations response into a Recommendations tree. mapResponse unwraps the body,
 * and the private methods then descend one level at a time: request metadata, the personalized
 * block, each artist with its optional explanation, and each artist's events. Some artist and
 * event fields pass through wrapper valueOf conversions on the way, while the explanation fields
 * are copied unchanged.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.ArtistRecommendations;
import com.dranotix.voltron.datamodel.EventRecommendations;
import com.dranotix.voltron.datamodel.ExplanationRecommendations;
import com.dranotix.voltron.datamodel.PersonalizedRecommendations;
import com.dranotix.voltron.datamodel.Recommendations;
import com.dranotix.voltron.datamodel.RequestRecommendations;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.RecommendationResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class RecommendationsMapper extends DataMapper<Response<RecommendationResponse>, Recommendations>{

    @Override
    public Recommendations mapResponse(Response<RecommendationResponse> response) {
        // Retrofit's null body for an unsuccessful response flows into the null check below.
        return  mapRecommendationResponse(response.body());
    }
    private Recommendations mapRecommendationResponse(RecommendationResponse response){
        // A null body maps to a null Recommendations rather than to an empty one.
        if(response == null)
            return null;
        return Recommendations.builder()
                .timestamp(response.timestamp)
                .responseId(response.responseId)
                .request(getRequestRecommendations(response))
                .personalizedRecommendations(getPersonalizedRecommendations(response))
                .build();
    }

    private RequestRecommendations getRequestRecommendations(RecommendationResponse response){
        // The request block's fields are read directly, so this requires that block to be present
        // whenever the body is.
        if(response == null)
            return null;
        return RequestRecommendations.builder()
                .filter(response.request.filter)
                .logtag(response.request.logtag)
                .recommendationsType(response.request.recommendationsType)
                .backfill(response.request.backfill)
                .callerIdHash(response.request.callerIdHash)
                .build();
    }

    private PersonalizedRecommendations getPersonalizedRecommendations(RecommendationResponse response){
        if(response == null)
            return null;
        // Artists are mapped before userId and marketId are set. A failure while converting any
        // artist therefore aborts the whole mapping.
        return PersonalizedRecommendations.builder()
                .status(response.personalizedRecommendations.status)
                .artists(getArtistList(response))
                .userId(response.personalizedRecommendations.userId)
                .marketId(response.personalizedRecommendations.marketId)
                .build();
    }

    private List<ArtistRecommendations> getArtistList(RecommendationResponse response){
        if(response == null)
            return null;
        List<ArtistRecommendations> artistList = new ArrayList<>();
        // The artists array is walked by index, giving exactly one ArtistRecommendations per
        // element in array order. The array must be present, since its length is read directly.
        int len = response.personalizedRecommendations.artists.length;
        for(int i = 0; i < len; i++) {
            RecommendationResponse.Artist artist = response.personalizedRecommendations.artists[i];

            // The explanation is resolved first so that a missing one simply becomes null on the
            // artist.
            ExplanationRecommendations explanationRecommendations = getExplanationRecommendation(artist);

            // The artist's legacyId and score pass through Integer.valueOf and Double.valueOf
            // before reaching the builder. The artist's events are mapped by getEventList as part
            // of this same builder chain.
            artistList.add(ArtistRecommendations.builder()
                    .backfilled(artist.backfilled)
                    .explanation(explanationRecommendations)
                    .artistName(artist.artistName)
                    .legacyId(Integer.valueOf(artist.legacyId))
                    .artistImageUrl(artist.artistImageUrl)
                    .artistId(artist.artistId)
                    .score(Double.valueOf(artist.score))
                    .artistUrl(artist.artistUrl)
                    .eventList(getEventList(artist))
                    .build());
        }
        return artistList;
    }
    private List<EventRecommendations> getEventList(RecommendationResponse.Artist artist){
        // Every artist is expected to carry an events array, because its length is read directly.
        // Each element becomes one EventRecommendations, in order.
        int len = artist.eventList.length;
        List<EventRecommendations> eventRecommendationsList = new ArrayList<>();
        for(int i = 0; i < len; i++){
            RecommendationResponse.Event event = artist.eventList[i];
            // eventUtc becomes a Long, resaleEligible a Boolean and onsaleUtc a Double, through
            // the wrapper valueOf methods. The identifier, URL and name fields are copied as they
            // are.
            eventRecommendationsList.add(EventRecommendations.builder()
                    .eventId(event.eventId)
                    .eventUtc(Long.valueOf(event.eventUtc))
                    .resaleEligible(Boolean.valueOf(event.resaleEligible))
                    .tmEventId(event.tmEventId)
                    .onsaleUtc(Double.valueOf(event.onsaleUtc))
                    .imageUrl(event.imageUrl)
                    .eventUrl(event.eventUrl)
                    .eventName(event.eventName)
                    .build());
        }
        return eventRecommendationsList;
    }

    /**
     * The explanation is optional: an artist without one gets a null explanation instead of an
     * empty object.
     */
    private ExplanationRecommendations getExplanationRecommendation(RecommendationResponse.Artist artist){

        RecommendationResponse.Explanation explanation = artist.explanation;
        if(explanation != null){
            return ExplanationRecommendations.builder()
                    .artistName(explanation.artistName)
                    .score(explanation.score)
                    .legacyId(explanation.legacyId)
                    .reason(explanation.reason)
                    .build();
        }
        return null;
    }

}
