/*
 * Loads the default bounding boxes from a JSON file bundled as a raw resource and hands them to
 * the data manager, which replaces the stored boxes and reports the result through the inherited
 * callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.content.Context;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.BoundingBox;
import com.obrenor.app.model.PendingResult;
import com.obrenor.services.parsers.BoundingBoxesParser;
import com.obrenor.services.parsers.DefaultJSONParser;
import com.obrenor.services.parsers.Parsers;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.mobile.android.library.R;

import java.util.List;

import timber.log.Timber;

public class DefaultBoundingBoxesAction extends TmAppDataAction<List<BoundingBox>> {

  @Override
  protected PendingResult<List<BoundingBox>> doRequest() throws DataOperationException {
    // The file is read each time doRequest runs, before the data manager is called.
    List<BoundingBox> boxes = getBoundingBoxesLocally(SharedToolkit.getApplicationContext());
    Timber.i("DefaultBoundingBoxesAction.doRequest() boxes=" + boxes);
    return getDataManager().replaceBoundingBoxes(boxes, callback);
  }

  private static List<BoundingBox> getBoundingBoxesLocally(Context context) {
    List<BoundingBox> boxes;
    try {
      DefaultJSONParser parser = (DefaultJSONParser) Parsers
          .getDataParser(BoundingBoxesParser.class);
      String json = ToolkitHelper.readRawTextFile(context, R.raw.bounding_boxes);
      boxes = (List<BoundingBox>) parser.parse(json);
    } catch (Exception e) {
      Timber.i(
          "getBoundingBoxesLocally,could not read res/raw/bounding_boxes.json,exception:" + e
              .getMessage());
      e.printStackTrace();
      boxes = null;
    }
    return boxes;
  }
}
