// Stand-in for the Facebook SDK's AppEventsLogger (analytics, facebook-core): events are only
// written to the log. Only the members the app uses.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, eventName + " " + valueToSum + " " + parameters);
    }
}
