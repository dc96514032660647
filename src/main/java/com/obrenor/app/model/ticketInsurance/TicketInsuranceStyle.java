/*
 * Maps text style tags for ticket insurance content (none, bold, paragraph start and end,
 * hyperlink) to enum constants. Each constant carries its tag string, and lookups match tags
 * case-insensitively.
 */
package com.obrenor.app.model.ticketInsurance;

public enum TicketInsuranceStyle {
    STYLE_NONE("NONE"),
    STYLE_BOLD("BOLD"),
    STYLE_BEGIN_PARAGRAPH("BEGIN_PARAGRAPH"),
    STYLE_HYPERLINK("HYPERLINK"),
    STYLE_END_PARAGRAPH("END_PARAGRAPH");

    private String tag;

    TicketInsuranceStyle(String targetTag) {
        tag = targetTag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * equalsIgnoreCase returns false for a null argument, so a null tag matches no constant.
     */
    public boolean compareTag(String compareTag) {
        if(getTag().equalsIgnoreCase(compareTag)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks the constants in a fixed order and never returns null. Unknown or null tags fall back
     * to STYLE_NONE; for example "bold" gives STYLE_BOLD and "italic" gives STYLE_NONE.
     */
    public static TicketInsuranceStyle getStyle(String targetTag) {
        if(STYLE_NONE.compareTag(targetTag)) {
            return STYLE_NONE;
        } else if(STYLE_BEGIN_PARAGRAPH.compareTag(targetTag)) {
            return STYLE_BEGIN_PARAGRAPH;
        } else if(STYLE_END_PARAGRAPH.compareTag(targetTag)) {
            return STYLE_END_PARAGRAPH;
        } else if(STYLE_BOLD.compareTag(targetTag)) {
            return STYLE_BOLD;
        } else if(STYLE_HYPERLINK.compareTag(targetTag)) {
            return STYLE_HYPERLINK;
        } else {
            return STYLE_NONE;
        }
    }
}
