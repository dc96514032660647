/*
 * Display content for an insurance offer, split into header, intro, body, footer and disclaimer
 * lists of UIElement, plus an image. Each setter stores the given reference.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InsuranceOffer extends AbstractEntity implements Serializable {

    /**
     * Every section starts as null until its setter runs, so readers must handle a missing
     * section.
     */
    private ArrayList<UIElement> header;
    private InsuranceImage image;
    private ArrayList<UIElement> intro;
    private ArrayList<UIElement> body;
    private ArrayList<UIElement> footer;
    private ArrayList<UIElement> disclaimer;

    public ArrayList<UIElement> getHeader() {
        return header;
    }

    public void setHeader(final ArrayList<UIElement> header) {
        this.header = header;
    }

    public InsuranceImage getImage() {
        return image;
    }

    public void setImage(final InsuranceImage image) {
        this.image = image;
    }

    public ArrayList<UIElement> getIntro() {
        return intro;
    }

    public void setIntro(final ArrayList<UIElement> intro) {
        this.intro = intro;
    }

    public ArrayList<UIElement> getBody() {
        return body;
    }

    public void setBody(final ArrayList<UIElement> body) {
        this.body = body;
    }

    public ArrayList<UIElement> getFooter() {
        return footer;
    }

    public void setFooter(final ArrayList<UIElement> footer) {
        this.footer = footer;
    }

    public ArrayList<UIElement> getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(final ArrayList<UIElement> disclaimer) {
        this.disclaimer = disclaimer;
    }
}
