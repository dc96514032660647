package com.dranotix.mobile.android.library.models;

/**
 * Describes a page by identifier, domain, name, type, channel, experience, variant, environment,
 * platform, publisher, promoter and referring URL; only the page name and page type have getters.
 */
public class QueueItPageInfo {

    private String pageID;

    private String domain;

    private String pageName;

    private String pageType;

    private String pageChannel;

    private String pageExperience;

    private String pageVariant;

    private String environment;

    private String platform;

    private String publisherDivision;

    private String publisher;

    private String promoterID;

    private String referringURL;

    public String getPageName() {
        return pageName;
    }

    public String getPageType() {
        return pageType;
    }
}
