/*
 * The app's start for runs on this machine (the tests and the README's start, set in
 * robolectric.properties): the app's own start, with Firebase Crashlytics' automatic data
 * collection off beforehand, as its API setting does, so that no run reaches Firebase's servers.
 * Android creates the manifest's content providers before the application starts; Robolectric
 * leaves that to the test, so this start creates Picasso's, which gives Picasso its context.
 */
package standin;

import com.drasavik.App;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

public class StandInApp extends App {

    @Override
    public void onCreate() {
        getSharedPreferences("com.google.firebase.crashlytics", MODE_PRIVATE).edit()
                .putBoolean("firebase_crashlytics_collection_enabled", false).commit();
        Robolectric.setupContentProvider(PicassoProvider.class);
        super.onCreate();
    }
}
