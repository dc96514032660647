/*
 * Fetches the OPE event white list named by a filename through the data manager.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.OpeEventWhiteList;
import com.obrenor.app.model.PendingResult;

public class OpeEventWhiteListAction extends TmAppDataAction<OpeEventWhiteList> {

    private String filename;

    public OpeEventWhiteListAction(String filename) {
        this.filename = filename;
    }

    @Override
    protected PendingResult<OpeEventWhiteList> doRequest() throws DataOperationException {
        // Any Exception raised while starting the request is caught and printed, and null is then
        // returned. Callers must therefore be ready for a null PendingResult.
        PendingResult<OpeEventWhiteList> request = null;
        try {
            request =  getDataManager().getOpeEventWhiteList(filename, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
        return request;
    }
}
