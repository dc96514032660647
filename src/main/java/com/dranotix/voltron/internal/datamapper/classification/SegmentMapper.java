/*
 * Maps a segment response to SegmentData and turns a null id or name into an empty string.
 */
package com.dranotix.voltron.internal.datamapper.classification;

import com.dranotix.voltron.datamodel.classification.SegmentData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.classification.SegmentResponse;

import retrofit2.Response;

public class SegmentMapper extends DataMapper<Response<SegmentResponse>, SegmentData> {


    @Override
    public SegmentData mapResponse(Response<SegmentResponse> response) {
        return mapSerializeResponse(response.body());
    }

    /**
     * The argument's fields are read with no null check, so the caller must supply a non-null
     * segment. A response with a null id and a set name yields id "" and that name.
     */
    public SegmentData mapSerializeResponse(SegmentResponse segmentResponse) {
        return SegmentData.builder()
                .id(segmentResponse.id != null ? segmentResponse.id : "")
                .name(segmentResponse.name != null ? segmentResponse.name : "")
                .build();
    }
}
