package com.drasavik;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * The application start: Firebase is set up from the app's resources here, since no content
 * provider of the libraries does it where the app runs without one.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
