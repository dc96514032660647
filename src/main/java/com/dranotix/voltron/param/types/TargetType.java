/*
 * Annotation type that holds target names as string constants. The values follow no single casing
 * rule, so callers must use the constants rather than build values from the names.
 */
package com.dranotix.voltron.param.types;

public @interface TargetType {
    String AD_WORDS = "AdWords";
    String DOUBLE_CLICK = "DoubleClick";
    String FACEBOOK = "Facebook";
    String TMPIXEL = "TMPixel";
    String QUANTCAST = "Quantcast";
    String FLOODLIGHT = "Floodlight";
    /**
     * Starts lowercase, unlike most values here, so exact string comparisons must keep this case.
     */
    String GOOGLE_ANALYTICS = "googleAnalytics";
    String AD_ZERK = "AdZerk";
    String BRANCH = "Branch";
    String FACEBOOK_BRANCH = "FacebookBranch";
    String FULL_STORY = "FullStory";
    String S3_DUMP = "S3Dump";
    String SALESFORCE_DMP = "SalesforceDMP";
    /**
     * The value runs its words together with no separator.
     */
    String ATLAS_BY_FACEBOOK = "AtlasbyFacebook";
    String BING = "Bing";
    String QUALITY_ANALYTICS = "QualityAnalytics";
    String NARRATIVE = "Narrative";
    String PARDOT = "Pardot";
    /**
     * Starts lowercase while the constant name is split by an underscore.
     */
    String M_PARTICLE = "mParticle";
    String KRUX_ADM = "KruxADM";
    String SNOWFLAKE = "Snowflake";
    String MONETATE = "Monetate";
    String LIVE_RAMP = "LiveRamp";
    String MEDIA_MATH = "MediaMath";
    String BASIS_NET = "BasisNet";
    String LORROVIA = "Lorrovia";
    String BUTTON_SDK = "ButtonSDK";
    String FABRIC_CRASHLYTICS = "FabricCrashlytics";
    String AMPLITUDE = "Amplitude";
    String TAPLYTICS = "Taplytics";
    String SFMC = "SFMC";
    /**
     * Lowercase, and without the underscores of the constant name, so copy the value and not the
     * name.
     */
    String XG_4_KEN = "xg4ken";
    String AMAZON_S3 = "AmazonS3";
    String AMAZON_KINESIS = "AmazonKinesis";
    String IMPACT_RADIUS = "ImpactRadius";
    String ADJUST = "Adjust";
    String SLACK = "Slack";
    String GOOGLE_MARKETING_PLATFORM = "GoogleMarketingPlatform";
    String CLEVER_TAP = "CleverTap";
    String ADOBE_MARKETING_CLOUD = "AdobeMarketingCloud";
    String YOUTUBE = "Youtube";
}
