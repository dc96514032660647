/*
 * Stand-in for the consent SDK's start-up parameters (com.lansano.otpublishers.headless), which no
 * registry serves: holds the web-consent sync flag.
 */
package com.lansano.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private final boolean syncWebSDKConsent;

    private OTSdkParams(boolean syncWebSDKConsent) {
        this.syncWebSDKConsent = syncWebSDKConsent;
    }

    public boolean isSyncWebSDKConsent() {
        return syncWebSDKConsent;
    }

    public static class SdkParamsBuilder {
        private boolean syncWebSDKConsent;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setSyncWebSDKConsent(boolean sync) {
            this.syncWebSDKConsent = sync;
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(syncWebSDKConsent);
        }
    }
}
