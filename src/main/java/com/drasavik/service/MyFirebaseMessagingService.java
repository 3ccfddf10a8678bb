/*
 * Receives Firebase Cloud Messaging messages, turns either the notification payload or the data
 * payload into a JSONObject holding title, body, icon and a formatted timestamp, and posts it as a
 * system notification that opens NotificationActivity when tapped. Data messages whose beep flag
 * is "true", while the stored TTS preference is also "true", go to a separate silent beep channel
 * and are spoken aloud through a TextToSpeech engine. The engine is created in onCreate but
 * finishes initialising asynchronously in onInit, so onMessageReceived copies the beep flag and
 * text into fields that onInit can speak later, and ttsReady tells later messages they can speak
 * at once. Token refreshes are saved to two preference stores and announced with a local
 * broadcast, and onDestroy stops and shuts down the engine.
 */
package com.drasavik.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.drasavik.activity.NotificationActivity;

import resource.Colors;
import resource.Drawables;
import resource.Icons;
import resource.Strings;

import prefs.PreferenceStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConstants;

/**
 * Handles incoming Firebase Cloud Messaging (FCM) notifications and token refresh.
 * Supports standard notifications and Text-to-Speech (TTS) voice alerts for beep notifications.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService implements TextToSpeech.OnInitListener {

    /**
     * Written to Crashlytics as a log line just before the exception is recorded when building a
     * notification fails.
     */
    public static final String TAG = "MyFirebaseMessagingService";
    /** Channel name used for the beep notification channel on Android 8+ (API 26+). */
    public static final String beepChannelName = "Beep Notifications " + AppConstants.BEEP_CHANNEL_SUFFIX;
    /** Text-to-Speech engine. */
    public TextToSpeech tts;
    /** Holds the intent used to open the notification activity. */
    public Intent notificationIntent;
    /** Tracks the total number of notifications shown. */
    public int notificationCount = 0;
    /** Preference storage for notification-related data. */
    public PreferenceStore preferenceStore;
    /** Indicates if beep notification is enabled. */
    public String beepEnabled = "false";
    /** Text to speak when a beep notification is received. */
    public String beepText = "";
    /** Indicates whether TTS is initialized and ready. */
    public boolean ttsReady;
    public String isFromForeground = "";

    /**
     * Runs before any message callback; the TextToSpeech constructor registers this service as its
     * init listener, so onInit fires later with the engine's status.
     */
    @Override
    public void onCreate() {
        try {
            super.onCreate();

            // Must be assigned before the TextToSpeech constructor, because onInit and speakText
            // read the language and TTS setting from it; if anything here throws, the exception is
            // only logged and tts may stay null, which onDestroy and speakText check for.
            preferenceStore = new PreferenceStore(getApplicationContext());
            //Initiate TTS engine
            tts = new TextToSpeech(getApplicationContext(), this, AppConstants.TTS_ENGINE);

        } catch (Exception e) {
            // Swallowing the exception keeps the service alive without speech; ttsReady then stays
            // false, so beep messages still show their notification but are not spoken.
            Log.e("Exception", " == " + e);
        }
    }

    @Override
    public void onDestroy() {

        try {
            //If tts is not null ; Stop speaking and shut down the Text-to-Speech engine
            if (tts != null) {
                // Stopping first cuts off any utterance still playing before the engine's
                // resources are released by shutdown.
                tts.stop();
                tts.shutdown();
            }
        } catch (Exception e) {
            Log.e("Exception", " == " + e);
        }
        // Kept outside the try so the framework's teardown still runs even when stopping or
        // shutting down the engine throws.
        super.onDestroy();
    }

    /**
     * Callback for TTS engine initialization.
     */
    @Override
    public void onInit(int status) {
        // Sets the engine's language from the stored language tag; only when that language is
        // usable does it speak any beep left pending by onMessageReceived and mark the engine
        // ready. A failed status or a missing or unsupported language leaves ttsReady false, so
        // later beep messages are shown without speech.
        try {
            if (status == TextToSpeech.SUCCESS) {
                //Choose language
                int result = tts.setLanguage(Locale.forLanguageTag(preferenceStore.getLanguage()));
                //If TTS language is valid and user enabled text to speech ; Speak the given text
                if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                    // A beep is pending only after a data message has set beepEnabled to "true"
                    // and a non-empty beepText; the field starts as "false", so an engine that
                    // initialises before any message speaks nothing, and the "true".equals form
                    // also treats a null flag as no beep.
                    if ("true".equals(beepEnabled) && preferenceStore.getTtsEnabled().equals("true") && !beepText.isEmpty()) {
                        if (preferenceStore.getLanguage().equals(AppConstants.LANGUAGE_ENGLISH)) {//English
                            // The full sentence is stored through setSpeechText before it is
                            // spoken, with the suffix chosen by language; for example beepText
                            // "Door open" with English selected becomes "Door open" followed by
                            // the beep_speech_suffix string.
                            preferenceStore.setSpeechText(beepText + getString(Strings.beep_speech_suffix));
                            speakText(beepText + getString(Strings.beep_speech_suffix));
                        } else if (preferenceStore.getLanguage().equals(AppConstants.LANGUAGE_SPANISH)) {//Spanish
                            preferenceStore.setSpeechText(beepText + getString(Strings.beep_speech_suffix_spanish));
                            speakText(beepText + getString(Strings.beep_speech_suffix_spanish));
                        } else { // Default English
                            // Any language other than the English and Spanish constants falls back
                            // to the English suffix, matching the same choice in
                            // onMessageReceived.
                            preferenceStore.setSpeechText(beepText + getString(Strings.beep_speech_suffix));
                            speakText(beepText + getString(Strings.beep_speech_suffix));
                        }
                    }
                    // Set whether or not a pending beep was spoken, since it only means the engine
                    // can now speak; onMessageReceived checks it to decide whether to speak
                    // immediately.
                    ttsReady = true;
                }
                //Utterance progress listener; no action is taken on any event
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String s) {

                    }

                    @Override
                    public void onDone(String s) {
                    }

                    @Override
                    public void onError(String s) {

                    }
                });
            }
        } catch (Exception e) {
            Log.e("Exception", " == " + e);
        }
    }

    /**
     * Notification-only messages always take the standard channel; data messages pick the beep or
     * standard channel from their beep flag and the stored TTS setting. Every exception along
     * either path is caught and logged here so a malformed payload does not escape the callback.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String title = null;
        String message = null;
        String imageUrl = null;
        try {
            // The inherited handler is called first, before any payload is inspected.
            super.onMessageReceived(remoteMessage);

            //Log the message sender
            if (AppConstants.DEBUG) {
                // Sender and payload logging happen only in debug builds, where AppConstants.DEBUG
                // is true.
                Log.e("From", " = " + remoteMessage.getFrom());
            }

            // When getData() is empty, only the getNotification() branch can notify. If that is also
            // null, the message is ignored.
            if (remoteMessage.getData().isEmpty()) {

                //Check if notification payload exists
                if (remoteMessage.getNotification() != null) {

                    if (AppConstants.DEBUG) {
                        Log.e("Notification Body: ", " = " + remoteMessage.getNotification().getBody());
                    }

                    try {
                        //format the current date and time
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  hh:mm aa");
                        // The pattern uses a 12-hour clock with an AM/PM marker, two spaces
                        // between date and time, and the device's default locale; this string
                        // travels to NotificationActivity as the "time" extra.
                        String currentDateTime = simpleDateFormat.format(Calendar.getInstance().getTime());

                        //notification payload -> extract notification data
                        String notificationTitle = remoteMessage.getNotification().getTitle();
                        String notificationBody = remoteMessage.getNotification().getBody();
                        String notificationIcon = remoteMessage.getNotification().getIcon();


                        JSONObject jsonObject = new JSONObject();
                        // Both branches write the same four keys; a null or empty icon is stored
                        // as "", which makes showNotification choose the big-text style instead of
                        // trying to download an image.
                        if (notificationIcon == null || notificationIcon.isEmpty()) {
                            jsonObject.put(AppConstants.KEY_TITLE, notificationTitle);
                            jsonObject.put(AppConstants.KEY_BODY, notificationBody);
                            jsonObject.put(AppConstants.KEY_ICON, "");
                            jsonObject.put("timestamp", currentDateTime);
                        } else {
                            jsonObject.put(AppConstants.KEY_TITLE, notificationTitle);
                            jsonObject.put(AppConstants.KEY_BODY, notificationBody);
                            jsonObject.put(AppConstants.KEY_ICON, notificationIcon);
                            jsonObject.put("timestamp", currentDateTime);
                        }
                        // Notification-only payloads carry no beep keys, so they are never spoken
                        // and always use the standard sounding channel.
                        showNotification(jsonObject);

                    } catch (JSONException e) {
                        if (AppConstants.DEBUG) {
                            Log.e("Json Exception: ", e.getMessage());
                        }
                    } catch (Exception e) {
                        if (AppConstants.DEBUG) {
                            Log.e("Exception: ", e.getMessage());
                        }
                    }
                }
            } else {
                // data payload present -> log full data payload
                if (AppConstants.DEBUG) {
                    Log.e("Data Payload: ", " = " + remoteMessage.getData().toString());
                }

                try {

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  hh:mm aa");
                    String currentDateTime = simpleDateFormat.format(Calendar.getInstance().getTime());
                    JSONObject json = null;


                    // Absent keys come back as null; org.json's put with a null value removes the
                    // key, so a data message missing title, body or icon makes showNotification's
                    // getString throw and no notification is posted, the exception being sent to
                    // Crashlytics.
                    title = remoteMessage.getData().get(AppConstants.KEY_TITLE);
                    message = remoteMessage.getData().get(AppConstants.KEY_BODY);
                    imageUrl = remoteMessage.getData().get(AppConstants.KEY_ICON);
                    // The local copies drive this message's own JSON and immediate speech, while
                    // the fields assigned below keep the values for onInit in case the engine is
                    // still initialising.
                    final String beepEnabledTemp = remoteMessage.getData().get(AppConstants.KEY_BEEP_ENABLED);
                    final String beepTextTemp = remoteMessage.getData().get(AppConstants.KEY_BEEP_TEXT);
                    final String storeFlag =  remoteMessage.getData().get(AppConstants.KEY_STORE_FLAG);
                    try {
                        // A missing store flag gives null and throws here, which the surrounding
                        // try absorbs so the message is still shown; only "true" in any letter
                        // case is saved, and other values leave the stored flag unchanged.
                        if(storeFlag.equalsIgnoreCase("true")){
                            preferenceStore.setStoreFlag(storeFlag);
                        }
                    } catch (Exception e) {
                        Log.e("Exception ", " == " + e.toString());
                    }

                    // These fields keep the message's values so that onInit can speak a pending
                    // beep if TTS is not ready yet. beepEnabled becomes null when the key is
                    // absent, which counts as no beep.
                    beepEnabled = remoteMessage.getData().get(AppConstants.KEY_BEEP_ENABLED);
                    // A missing beep text leaves the field null rather than empty.
                    beepText = remoteMessage.getData().get(AppConstants.KEY_BEEP_TEXT);

                    // The beep keys are included in the JSON, but both show methods read only
                    // title, body, icon and timestamp from it.
                    json = new JSONObject();
                    json.put(AppConstants.KEY_TITLE, title);
                    json.put(AppConstants.KEY_BODY, message);
                    json.put(AppConstants.KEY_ICON, imageUrl);
                    json.put(AppConstants.KEY_BEEP_ENABLED, beepEnabledTemp);
                    json.put(AppConstants.KEY_BEEP_TEXT, beepTextTemp);
                    json.put("timestamp", currentDateTime);

                    //If beep notification enabled and user enabled TTS ; Show beep notification and speak the TTS text
                    if ("true".equals(beepEnabledTemp) && preferenceStore.getTtsEnabled().equals("true")) {

                        //Speak the text if the TTS engine is ready
                        if (ttsReady) {
                            // Speaks immediately only when onInit has already succeeded; otherwise
                            // the text is not spoken here, and onInit speaks the pending beep from
                            // the fields once initialisation succeeds.
                            if (preferenceStore.getLanguage().equals(AppConstants.LANGUAGE_ENGLISH)) {
                                preferenceStore.setSpeechText(beepTextTemp + getString(Strings.beep_speech_suffix));
                                speakText(beepTextTemp + getString(Strings.beep_speech_suffix));
                            } else if (preferenceStore.getLanguage().equals(AppConstants.LANGUAGE_SPANISH)) {
                                preferenceStore.setSpeechText(beepTextTemp + getString(Strings.beep_speech_suffix_spanish));
                                speakText(beepTextTemp + getString(Strings.beep_speech_suffix_spanish));
                            } else {
                                preferenceStore.setSpeechText(beepTextTemp + getString(Strings.beep_speech_suffix));
                                speakText(beepTextTemp + getString(Strings.beep_speech_suffix));
                            }
                        }
                        // The beep notification is posted whether or not speech started, on a
                        // channel of its own that makes no notification sound.
                        showBeepNotification(json);
                    } else {
                        // Reached for data messages without a "true" beep flag and also for beep
                        // messages while the stored TTS preference is not "true", so those fall
                        // back to the standard channel with its sound.
                        showNotification(json);
                    }
                } catch (Exception e) {
                    if (AppConstants.DEBUG) {
                        Log.e("Exception: ", e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception", " == " + e);
        }
    }

    /**
     * Stores the token first so it can be read back through either preference store, then sends a
     * local "registrationComplete" broadcast with the token in a "token" extra for receivers
     * registered with LocalBroadcastManager.
     */
    @Override
    public void onNewToken(String token) {
        saveToken(token);
        handleToken(token);

        // notify registration complete locally
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
        handleToken(token);
    }

    public final void handleToken(String token) {

    }

   /**
     * Builds and displays a standard push notification (non-beep).
     * Supports optional large image and its own notification channel.
     * Includes image loading from URL if icon URL is provided.
     */
    public final void showNotification(JSONObject jsonObject) {

        // Reads four required keys with getString, which throws JSONException if any is missing,
        // so no notification is built without all of them; the builder, the pending intent and the
        // channel are then assembled and posted under id 0.
        try {

            // The toString round-trip parses into a separate object, so reading here never touches
            // the caller's JSONObject.
            JSONObject data = new JSONObject(jsonObject.toString());

            String title = data.getString(AppConstants.KEY_TITLE);
            String message = data.getString(AppConstants.KEY_BODY);
            String imageUrl = data.getString(AppConstants.KEY_ICON);
            String timestamp = data.getString("timestamp");

            //When tap on notification ; It will be redirect to notification activity
            notificationIntent = new Intent(this, NotificationActivity.class);
            // These extra keys, "title", "body", "time" and "icon", are what NotificationActivity
            // receives when the notification is tapped.
            notificationIntent.putExtra("title", title);
            notificationIntent.putExtra("body", message);
            notificationIntent.putExtra("time", timestamp);
            // The PendingIntent below always uses request code 0 with FLAG_UPDATE_CURRENT, so all
            // notifications share one intent whose extras are replaced by the latest message;
            // tapping an older notification opens with the newest data.
            notificationIntent.putExtra("icon", imageUrl);

            //Add PendingIntent to the notification builder to handle click actions.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // Stays null if BitmapFactory cannot decode the downloaded bytes, and BigPictureStyle
            // then receives a null picture.
            Bitmap remoteImageFile = null;

            //Build the notification
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "101010com.example.app")
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(resultPendingIntent)
                    .setContentInfo(getString(Strings.notification_text))
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), Drawables.notification_large_icon))
                    .setColor(getColor(Colors.notification_color))
                    .setLights(Color.RED, 1000, 300)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setNumber(++notificationCount)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setChannelId("101010com.example.app")
                    .setSmallIcon(Icons.notification_small_icon);

            // The image is fetched synchronously on the thread running this callback; an
            // IOException, including a malformed URL, is logged and leaves the builder without any
            // style, so neither the picture nor the big text is applied.
            try {
                // Only the exact empty string selects the big-text style; any other value is
                // treated as a URL and downloaded.
                if (!("").equals(imageUrl)) {
                    // decode the image from the icon URL
                    URL url = new URL(imageUrl);
                    try (InputStream stream = url.openConnection().getInputStream()) {
                        remoteImageFile = BitmapFactory.decodeStream(stream);
                    }
                    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(remoteImageFile)
                            .setSummaryText(message));
                } else {
                    // If there is no icon then display big text style
                    notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(message));
                }
            } catch (IOException e) {
                Log.e("Exception", " == " + e);
            }

            // The builder's channel id must match the id of the channel created below, or the
            // notification is not tied to that channel's settings on Android 8 and later.
            NotificationManager notificationManager = (NotificationManager) MyFirebaseMessagingService.this.getSystemService(Context.NOTIFICATION_SERVICE);

            //Set notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Created on every call; Android keeps an existing channel's importance, lights
                // and vibration after the first creation, so later changes to these settings do
                // not reach devices that already have the channel.
                NotificationChannel notificationChannel = new NotificationChannel("101010com.example.app", "Notifications", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("Firebase Cloud Messaging");
                notificationChannel.setShowBadge(true);
                notificationChannel.canShowBadge();
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{
                        100L, 200L, 300L, 400L, 500L
                });
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Every notification from either show method uses id 0, so each new one replaces
            // whatever this service last posted, while setNumber still counts up from 1 per
            // service instance.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            // The tag is logged first so the recorded exception appears in Crashlytics next to the
            // name of this service.
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Speaks the given text using TTS.
     */
    public final void speakText(String text) {
        // Rechecks the engine and the TTS preference so callers need not; a blank utterance with
        // QUEUE_FLUSH drops anything still queued, and the real text is then added behind it, so
        // only the newest beep is heard. Pitch 1.05 and rate 0.95 are relative to the engine's
        // normal value of 1.0.
        try {
            if (tts != null && preferenceStore.getTtsEnabled().equals("true")) {
                tts.setPitch(1.05f);
                tts.setSpeechRate(0.95f);

                //Used for identifying a spoken utterance with a unique ID
                tts.speak(" ", TextToSpeech.QUEUE_FLUSH, null, "tts1");
                tts.speak(text, TextToSpeech.QUEUE_ADD, null, "tts2");
            }
        } catch (Exception e) {
            Log.e("Exception", " == " + e);
        }
    }

   /**
     * Persists the received FCM registration token locally for later retrieval.
     */
    public final void saveToken(String token) {

        //saved the token in the app's SharedPreferences.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        // The token is written under "regId" in the private "ah_firebase" file with apply, which
        // saves asynchronously, and is also stored through PreferenceStore so both lookups see it.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("regId", token);
        editor.apply();
        new PreferenceStore(getApplicationContext()).setFcmToken(token);
    }

   /**
     * Builds and shows a notification specifically for beep messages
     * including vibration and optional large image.
     */
    public final void showBeepNotification(JSONObject jsonObject) {

        // Mirrors showNotification except for its own channel id, the beepChannelName channel name
        // and setSilent(true) in place of a notification sound, so the audible part of a beep
        // comes from speakText; missing keys throw and are recorded in Crashlytics the same way.
        try {

            // Parsing a copy keeps the caller's JSONObject unchanged, exactly as in
            // showNotification.
            JSONObject data = new JSONObject(jsonObject.toString());

            String title = data.getString(AppConstants.KEY_TITLE);
            String message = data.getString(AppConstants.KEY_BODY);
            String imageUrl = data.getString(AppConstants.KEY_ICON);
            String timestamp = data.getString("timestamp");

            notificationIntent = new Intent(this, NotificationActivity.class);
            notificationIntent.putExtra("title", title);
            notificationIntent.putExtra("body", message);
            notificationIntent.putExtra("time", timestamp);
            notificationIntent.putExtra("icon", imageUrl);


            //Add PendingIntent to the notification builder to handle click actions.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // Null unless an image is downloaded and decoded successfully below.
            Bitmap remoteImageFile = null;

            //Build the notification
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "123456com.example.app")
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setSilent(true)
                    .setContentIntent(resultPendingIntent)
                    .setContentInfo(getString(Strings.notification_text))
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), Drawables.notification_large_icon))
                    .setColor(getColor(Colors.notification_color))
                    .setLights(Color.RED, 1000, 300)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setNumber(++notificationCount)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setChannelId("123456com.example.app")
                    .setSmallIcon(Icons.notification_small_icon);


            // As in showNotification, the download runs on this thread and an IOException leaves
            // the notification without a style.
            try {
                if (!("").equals(imageUrl)) {
                    // decode the image from the icon URL
                    URL url = new URL(imageUrl);
                    try (InputStream stream = url.openConnection().getInputStream()) {
                        remoteImageFile = BitmapFactory.decodeStream(stream);
                    }
                    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(remoteImageFile)
                            .setSummaryText(message));
                } else {
                    // If there is no icon then display big text style
                    notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(message));
                }
            } catch (IOException e) {
                Log.e("Exception", " == " + e);
            }

            NotificationManager notificationManager = (NotificationManager) MyFirebaseMessagingService.this.getSystemService(Context.NOTIFICATION_SERVICE);

            //Set notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A distinct channel id lets users control beep alerts separately from standard
                // ones; the channel name carries the suffix from AppConstants.
                NotificationChannel notificationChannel = new NotificationChannel("123456com.example.app", beepChannelName, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("Firebase Cloud Messaging");
                notificationChannel.setShowBadge(true);
                notificationChannel.canShowBadge();
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{
                        100L, 200L, 300L, 400L, 500L
                });
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Shares id 0 with showNotification, so a beep notification replaces a standard one
            // and the reverse.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception e) {
            Log.e("Exception", " == " + e);
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
