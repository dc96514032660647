/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * The module settings handed to SFMCSdk.configure: the push module's config.
 */
package com.salesforce.marketingcloud.sfmcsdk;

import com.salesforce.marketingcloud.MarketingCloudConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SFMCSdkModuleConfig {
    public final MarketingCloudConfig pushModuleConfig;

    private SFMCSdkModuleConfig(MarketingCloudConfig pushModuleConfig) {
        this.pushModuleConfig = pushModuleConfig;
    }

    public static SFMCSdkModuleConfig build(Function1<Builder, Unit> block) {
        Builder builder = new Builder();
        block.invoke(builder);
        return new SFMCSdkModuleConfig(builder.pushModuleConfig);
    }

    public static final class Builder {
        private MarketingCloudConfig pushModuleConfig;

        public void setPushModuleConfig(MarketingCloudConfig config) {
            pushModuleConfig = config;
        }
    }
}
