package com.brivilio.lovenovel.comicmodel;

/**
 * Banner item: an image url and its theme colour ("#RRGGBB").
 */
public class PublicIntent {
    private String image;
    private String color;

    public String getImage() {
        return image;
    }

    public String getColor() {
        return color;
    }
}
