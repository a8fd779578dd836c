package com.brivilio.lovenovel.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 多语言: the language chosen in LanguageSwitchActivity ("" follows the system) and the strings in
 * that language.
 */
public class LanguageUtil {
    private static final String LANGUAGE = "Language";

    /**
     * The chosen language code, or the system's when none was chosen.
     */
    public static String getLanguage(Context context) {
        String language = ShareUitls.getString(context, LANGUAGE, "");
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    public static void setLanguage(Context context, String language) {
        ShareUitls.putString(context, LANGUAGE, language);
    }

    public static String getString(Context context, int resId) {
        String language = ShareUitls.getString(context, LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            return context.getString(resId);
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration).getString(resId);
    }
}
