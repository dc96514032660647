/*
 * Builds the text declared by LocalizationHelper, mostly from the given Context's string
 * resources. The SSL message maps an SslError code to one resource and appends a confirmation
 * sentence. The web error message puts fixed English text around the URL and the error details and
 * marks those two parts bold with spans. Each call builds a new builder, so returned messages
 * share no state.
 */
package com.dranotix.mobile.android.library.iccp;

import android.content.Context;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.dranotix.mobile.android.library.R;

public class LocalizationHelperImpl implements LocalizationHelper {
    private final Context context;

    public LocalizationHelperImpl(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence createSslErrorMessage(int error) {
        SpannableStringBuilder message = new SpannableStringBuilder();
        // Each known SslError code picks its own resource; for example, SSL_EXPIRED gives the
        // expired-certificate text.
        switch (error) {
            case SslError.SSL_IDMISMATCH:
                message.append(context.getString(R.string.ssl_error_dialog_cert_id_mismatch));
                break;

            case SslError.SSL_NOTYETVALID:
                message.append(context.getString(R.string.ssl_error_dialog_cert_not_valid_yet));
                break;

            case SslError.SSL_EXPIRED:
                message.append(context.getString(R.string.ssl_error_dialog_cert_expired));
                break;

            case SslError.SSL_DATE_INVALID:
                message.append(context.getString(R.string.ssl_error_dialog_cert_date_invalid));
                break;

            case SslError.SSL_UNTRUSTED:
                message.append(context.getString(R.string.ssl_error_dialog_cert_untrusted));
                break;

            case SslError.SSL_INVALID:
                message.append(context.getString(R.string.ssl_error_dialog_cert_invalid));
                break;

            // Unlisted codes fall back to the untrusted-certificate text, so the reason part is
            // never empty.
            default:
                message.append(context.getString(R.string.ssl_error_dialog_cert_untrusted));
        }

        // Runs after the switch for every code, so the confirmation text always follows the
        // reason, separated by one space.
        message.append(" ").append(context.getString(R.string.ssl_error_dialog_confirm));
        return message;
    }

    @Override
    public CharSequence getDefaultTitle() {
        return context.getString(R.string.tm_general_web_view_default_title);
    }

    @Override
    public CharSequence getTicketTransferTitle() {
        return context.getString(R.string.tm_general_web_view_transfer_title);
    }

    @Override
    public CharSequence getOrderReceiptTitle() {
        return context.getString(R.string.tm_general_web_view_receipt_title);
    }

    @Override
    public CharSequence createWebErrorMessage(String url, int errorCode, String description) {
        int start;
        int end;
        // Unlike the other methods, this text is hard-coded English and not read from resources.
        SpannableStringBuilder errorStringBuilder =
                new SpannableStringBuilder("The webpage at ");

        // start and end bracket exactly the appended URL; "The webpage at " is 15 characters, so a
        // 10-character url is bolded over 15 to 25.
        start = errorStringBuilder.length();
        errorStringBuilder.append(url);
        end = errorStringBuilder.length();
        // EXCLUSIVE_EXCLUSIVE keeps text appended right after the URL from taking on the bold
        // style.
        errorStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        errorStringBuilder.append(" could not be loaded because ");

        // The second bold run covers the code in parentheses plus the description; code 404 with
        // "Not Found" gives "(404) Not Found".
        start = errorStringBuilder.length();
        errorStringBuilder
                .append("(").append(Integer.toString(errorCode)).append(") ").append(description);
        end = errorStringBuilder.length();
        errorStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return errorStringBuilder;
    }
}
