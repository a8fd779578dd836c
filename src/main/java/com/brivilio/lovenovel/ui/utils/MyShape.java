package com.brivilio.lovenovel.ui.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class MyShape {

    /**
     * A filled rectangle of the given colour with corners of radius px.
     */
    public static Drawable setMyshape(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
