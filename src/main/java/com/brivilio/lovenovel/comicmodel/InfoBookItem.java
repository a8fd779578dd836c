/*
 * Groups an InfoBook with its label list, advert and comment list, each behind a getter and setter
 * that store and return the reference as given.
 */
package com.brivilio.lovenovel.comicmodel;

import java.util.List;

public class InfoBookItem {
    public InfoBook book;
    public List<BaseLabelBean> label;
    public BaseAd advert;

    public BaseAd getAdvert() {
        return advert;
    }

    public InfoBook getBook() {
        return book;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public List<BaseLabelBean> getLabel() {
        return label;
    }

    public void setAdvert(BaseAd advert) {
        this.advert = advert;
    }

    public void setBook(InfoBook book) {
        this.book = book;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public void setLabel(List<BaseLabelBean> label) {
        this.label = label;
    }

    /**
     * Declared last but used by getComment and setComment above; Java resolves fields by name
     * regardless of declaration order within the class.
     */
    public List<Comment> comment;

}
