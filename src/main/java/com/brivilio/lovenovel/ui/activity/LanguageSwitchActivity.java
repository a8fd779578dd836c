/*
 * Lists the supported language codes, each by its own name, and checks the row of the current
 * language. A tap hands the code at the tapped position to LanguageUtil.setLanguage and closes the
 * screen. Row positions equal LANGUAGES indexes, which the click handler relies on.
 */
package com.brivilio.lovenovel.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivilio.lovenovel.comicbase.BaseActivityComic;
import com.brivilio.lovenovel.utils.LanguageUtil;
import com.brivilio.novelfull.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 多语言设置: each language by its own name; the one tapped is kept and used from then on.
 */
public class LanguageSwitchActivity extends BaseActivityComic {
    /**
     * The order here fixes the row order, and each code also builds the Locale used for its
     * display name.
     */
    private static final String[] LANGUAGES = {"zh", "en"};

    @Override
    public int initContentView() {
        usePublicHeader = true;
        useBackButton = true;
        return R.layout.activity_language_switch;
    }

    @Override
    public void initView() {
        titleTextView.setText(LanguageUtil.getString(this, R.string.SettingsActivity_language));
        List<String> names = new ArrayList<>();
        for (String language : LANGUAGES) {
            Locale locale = new Locale(language);
            // Passing the same locale as argument gives each name in its own language, so "en"
            // shows as English in any current language.
            names.add(locale.getDisplayLanguage(locale));
        }
        ListView listView = findViewById(R.id.activity_language_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        String current = LanguageUtil.getLanguage(this);
        // If the current code matches no entry, no row is checked.
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(current)) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes LANGUAGES directly, because the rows were built from it in the
                // same order.
                LanguageUtil.setLanguage(activity, LANGUAGES[position]);
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }
}
