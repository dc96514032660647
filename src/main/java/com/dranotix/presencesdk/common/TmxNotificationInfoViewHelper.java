/*
 * Takes apart a message that carries one HTML anchor of the form <a href='url'>text</a>. It
 * returns the URL, the link text with an underscore appended, or the message with the anchor
 * replaced by that text. Each method looks only at the first match of its markers. When the
 * markers are missing or out of order, it returns an empty string or the input unchanged.
 */
package com.dranotix.presencesdk.common;

class TmxNotificationInfoViewHelper {

    private static final String LINK_TAG_START = "<a href";
    private static final String LINK_TAG_END = "</a>";
    private static final String HYPER_LINK_SUFFIX = "'>";
    private static final String HYPER_LINK_PREFIX = "href='";

    String getUrlFromDynamicString(String dynamicString) {

        if (dynamicString == null || dynamicString.isEmpty()) {
            return "";
        }

        // A missing prefix makes linkIndex -1 + 6 = 5, which the check rejects. For "see <a
        // href='x.org'>here</a>" the prefix is at 7, so linkIndex is 13; the suffix is at 18, and
        // the result is "x.org".
        int linkIndex = dynamicString.indexOf(HYPER_LINK_PREFIX) + HYPER_LINK_PREFIX.length();
        int lastLinkIndex = dynamicString.indexOf(HYPER_LINK_SUFFIX);

        if (linkIndex > HYPER_LINK_PREFIX.length() - 1 && lastLinkIndex != -1
                && lastLinkIndex > linkIndex) {
            return dynamicString.substring(linkIndex, lastLinkIndex);
        }

        return "";
    }

    String getMessageLink(String dynamicString) {

        if (dynamicString == null || dynamicString.isEmpty()) {
            return "";
        }

        // A missing suffix gives -1 + 2 = 1, which the check rejects. In the same example the
        // suffix at 18 gives linkIndex 20 and "</a>" sits at 24, so the result is "here_".
        int linkIndex = dynamicString.indexOf(HYPER_LINK_SUFFIX) + HYPER_LINK_SUFFIX.length();
        int lastLinkIndex = dynamicString.indexOf(LINK_TAG_END);

        if (linkIndex > HYPER_LINK_SUFFIX.length() + 1 && lastLinkIndex != -1
                && lastLinkIndex > linkIndex) {
            return dynamicString.substring(linkIndex, lastLinkIndex) + "_";
        }

        return "";
    }

    String removeHtmlFromDynamicString(String input, String linkName) {
        if (input == null || input.isEmpty() || linkName == null || linkName.isEmpty()) {
            return input;
        }

        // Replaces only the first anchor with linkName. A null or empty linkName returns the input
        // unchanged. The character after the anchor (normally a space) is dropped: linkName ends
        // in "_", which the view shows as a space.
        int startLink = input.indexOf(LINK_TAG_START);
        // A missing end tag gives -1 + 4 = 3, which the check rejects. For "see <a
        // href='x.org'>here</a> now", startLink is 4 and endLink is 28, so the result is "see " +
        // linkName + "now".
        int endLink = input.indexOf(LINK_TAG_END) + LINK_TAG_END.length();

        if (startLink != -1 && endLink > LINK_TAG_END.length() + 1 && endLink > startLink) {

            return input.substring(0, startLink)
                    + linkName
                    + input.substring(Math.min(endLink + 1, input.length()));

        } else {
            return input;
        }
    }
}
