/*
 * Keeps a static handle to the application and tracks the foreground activity through lifecycle
 * callbacks. Creation and resumption record the activity; destruction clears it only when it is
 * the one recorded, and getActivity reads it back.
 */
package com.brivilio.lovenovel.comicbase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The reader's application base: the app context for code without one, and the activity in front.
 */
public class BWNApplication extends Application {
    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    public static BWNApplication applicationContext;
    private WeakReference<Activity> currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Compares identity, so destroying a background activity leaves the recorded front
                // one in place.
                if (currentActivity != null && currentActivity.get() == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * The activity last created or resumed that is still alive, or null.
     */
    public Activity getActivity() {
        // Null either when nothing was recorded or when the weakly held activity has been
        // collected.
        return currentActivity == null ? null : currentActivity.get();
    }
}
