/*
 * A process-wide holder for one completion listener. The presenter reports each merchant-action
 * result here. The result goes to whichever listener is set at that moment and is dropped when
 * none is.
 */
package com.rallelio.sdk.internal.merchantaction;

import com.rallelio.sdk.models.MerchantAction;

@SuppressWarnings({"WeakerAccess", "unused"})
public class MerchantActionObserver {

    private static final MerchantActionObserver OUR_INSTANCE = new MerchantActionObserver();

    /**
     * Returns the singleton of this class.
     */
    public static MerchantActionObserver getInstance() {
        return OUR_INSTANCE;
    }

    private MerchantAction.OnCompleteListener listener;

    private MerchantActionObserver() {}

    public void setListener(MerchantAction.OnCompleteListener listener) {
        this.listener = listener;
    }

    public void onMerchantActionComplete(MerchantAction action, int result, Throwable error) {
        // Read once into a local so the null check and the call use the same reference, even if
        // setListener runs in between.
        final MerchantAction.OnCompleteListener listener = this.listener;
        if (listener != null) {
            listener.onMerchantActionComplete(action, result, error);
        }
    }
}
