/*
 * The app's start for runs on this machine (the tests and the README's start, set in
 * robolectric.properties): the app's own start, with Firebase Crashlytics' automatic data
 * collection off beforehand, as its API setting does, so that no run reaches Firebase's servers.
 */
package standin;

import com.drasavik.App;

public class StandInApp extends App {

    @Override
    public void onCreate() {
        getSharedPreferences("com.google.firebase.crashlytics", MODE_PRIVATE).edit()
                .putBoolean("firebase_crashlytics_collection_enabled", false).commit();
        super.onCreate();
    }
}
