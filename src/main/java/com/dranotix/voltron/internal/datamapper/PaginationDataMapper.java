/*
 * Base class for mappers of paged responses. It copies the paging fields (href, next, previous,
 * limit, total) into PaginationData and leaves item conversion to subclasses through
 * mapItemsResponse. mapResponse reads the body directly, so it expects a successful response.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.PaginationData;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.PaginationResponse;

import java.util.List;

import retrofit2.Response;

public abstract class PaginationDataMapper<R, D>
        extends DataMapper<Response<PaginationResponse<R>>, PaginationData<D>> {

    @Override
    public PaginationData<D> mapResponse(Response<PaginationResponse<R>> response) {
        return mapSerializedResponse(response.body());
    }

    private PaginationData<D> mapSerializedResponse(PaginationResponse<R> response) {
        return PaginationData.<D>builder()
                .href(response.href)
                .next(response.next)
                .previous(response.previous)
                .limit(response.limit)
                .total(response.total)
                .items(mapItemsResponse(response))
                .build();
    }

    /**
     * Called once per response while the PaginationData is being built. It receives the whole
     * paged response, so a subclass can read the items and any other field.
     */
    public abstract List<D> mapItemsResponse(PaginationResponse<R> response);
}
