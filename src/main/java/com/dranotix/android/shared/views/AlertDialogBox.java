package com.dranotix.android.shared.views;

import android.content.Context;
import android.text.TextUtils;

import com.obrenor.app.DataOperationException;
import com.dranotix.android.shared.R;

/**
 * The app's alert dialogs and the error texts they show.
 */
public class AlertDialogBox {

    public static boolean isThrowableExInstanceOfDataOperationException(Throwable throwable) {
        return throwable instanceof DataOperationException;
    }

    public static String extractRawErrorCodeOffDataOperationException(DataOperationException ex) {
        return ex.getErrorCode();
    }

    /**
     * The message to show for the failure: the service's own text when it is meant for users,
     * else its detail message; null when there is neither.
     */
    public static String parseExceptionAndReturnMessage(Context context, DataOperationException ex, String errorCode) {
        if (ex.isUserFriendlyMessage() && !TextUtils.isEmpty(ex.getMessage())) {
            return ex.getMessage();
        }
        return TextUtils.isEmpty(ex.getDetailMessage()) ? null : ex.getDetailMessage();
    }

    public static String getUnknownErrorMessageIfRequired(Context context, String errorMessage) {
        return TextUtils.isEmpty(errorMessage) ? context.getString(R.string.tm_unknown_error_message) : errorMessage;
    }
}
