/*
 * Models a country entry with a numeric code, display name, locale and flag drawable id. It is
 * built either from a single JSON object by fromJson or in bulk from a bundled asset file by
 * getAll. getAll picks the asset and the name key from the language argument, resolves each flag
 * drawable from the locale, and stores the result in a static list that onCancel later clears.
 * getPinyin fills the pinyin field lazily through getPingYin on its first call. The remaining
 * package-private methods only read the clock, spin or throw, and touch no fields.
 */
package com.brivilio.lovenovel.comicmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryBean implements PyEntity {
    public int code;
    public String name;
    /**
     * Starts null because the constructor never sets it; getPinyin fills it on first call and
     * reuses it afterwards.
     */
    public String pinyin;
    public String locale;
    /**
     * Drawable resource id found by getAll, or 0 when the locale is empty or no matching drawable
     * exists; fromJson copies it from the JSON instead.
     */
    public int flag;

    public CountryBean(int code, String name, String locale, int flag) {
        this.code = code;
        this.name = name;
        this.flag = flag;
        this.locale = locale;
    }

    /**
     * Returns null for a null or empty string and for text that is not a JSON object. Missing keys
     * do not fail: optInt gives 0 and optString gives an empty string, so {"code":66} yields code
     * 66, an empty name and locale, and flag 0.
     */
    public static CountryBean fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            return new CountryBean(jsonObj.optInt("code"), jsonObj.optString("name"), jsonObj.optString("locale"),
                    jsonObj.optInt("flag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared by all callers: each getAll call replaces it with a new list and onCancel sets it to
     * null, so a list handed out earlier is not changed by later calls.
     */
    private static ArrayList<CountryBean> countries;
    /**
     * language must not be null, since equals is called on it. "th" reads codeth.json and takes
     * each name from the "county" key; any other value reads code.json and uses the language
     * itself as the key, so "en" reads each entry's "en" value.
     */
    public static ArrayList<CountryBean> getAll(@NonNull Context context,String language) {
        countries = new ArrayList<>();
            try {
                BufferedReader bufferedReader;
                //國碼
                if (language.equals("th")){
                    bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("codeth.json")));
                }else {
                    bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("code.json")));
                }

                // readLine drops line terminators, so the lines are joined with no separator
                // before being parsed as one JSON array.
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                bufferedReader.close();
                JSONArray jsonArray = new JSONArray(stringBuilder.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getString and getInt throw JSONException when a key is absent, which ends
                    // the loop; entries added before that stay in the list.
                    String locale = jsonObject.getString("locale");
                    int flag = 0;
                    if (!TextUtils.isEmpty(locale)) {
                        // Builds the drawable name from the lower-cased locale, so locale "TW"
                        // looks up flag_tw; getIdentifier gives 0 when none exists.
                        flag = context.getResources().getIdentifier("flag_" + locale.toLowerCase(), "drawable", context.getPackageName());
                    }
                    if (language.equals("th")){
                        countries.add(new CountryBean(jsonObject.getInt("code"), jsonObject.getString("county"), locale, flag));
                    }else {
                        countries.add(new CountryBean(jsonObject.getInt("code"), jsonObject.getString(language), locale, flag));
                    }

                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        // This is never null here. After a read or parse failure, which is logged, it holds
        // whatever was added before the failure, possibly nothing.
        return countries;
    }

    /**
     * The next getAll builds a fresh list after this.
     */
    public  static void onCancel(){
        countries = null;
    }
    @Override
    public int hashCode() {
        return code;
    }
    /**
     * Ignores src and always returns an empty string.
     */
    private String getPingYin(String src) {
        return "";
    }



    /**
     * A non-null pinyin is returned unchanged; a null one is set from getPingYin, so after the
     * first call the result stays empty unless the public field is assigned directly.
     */
    @NonNull
    @Override
    public String getPinyin() {
        if (pinyin == null){
            pinyin = getPingYin(name);
        }
        return pinyin;
    }

    /**
     * Reads the clock once, then takes a fresh reading in each comparison, so the equality test
     * uses a third reading; it prints one of three messages and returns nothing.
     */
    void checkClockDrift() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends by throwing a RuntimeException whose cause is the checked Exception "Failed", so
     * callers need no throws clause.
     */
    void rethrowWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockSkew() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Counts to ten with an empty body and has no other effect.
     */
    void spinLoopOne() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinLoopTwo() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinLoopThree() {
        for (int i = 0; i < 10; i++) { }
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockTick() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeFlow() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockJump() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockShift() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockRate() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-reading clock comparison as checkClockDrift, printing to standard out.
     */
    void checkClockDelta() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
