/*
 * Drives MyFirebaseMessagingService under Robolectric by handing it RemoteMessage objects built
 * from bundles, then checks the posted notification, the text spoken by the shadow TextToSpeech,
 * the values saved in preferences and the local broadcast. setUp starts the service with English
 * available and session fields that turn speech on. Tests that expect speech call engineReady
 * first, which fakes a successful engine start; one test calls it late to check that a beep
 * received earlier is still spoken. posted always reads notification id 0, so each new message is
 * expected to replace the one before.
 */
package com.drasavik.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drasavik.activity.NotificationActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.Locale;

import prefs.PreferenceStore;

/** Push messages through the service as Firebase delivers them. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private MyFirebaseMessagingService service;
    private PreferenceStore store;

    @Before
    public void setUp() throws Exception {
        // Runs before the service is created, so any language check made while the service starts
        // already sees English as available.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        // setupService creates the service and runs onCreate, so service.tts can be read through
        // its shadow by the helpers below.
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        store = new PreferenceStore(service);
        // The store is built on the service's own context, so the service reads these same session
        // fields.
        store.storeSessionFields(new JSONObject().put("language", "en").put("tts", "true"));
    }

    /**
     * Every key and value goes into the Bundle as a string, the way a delivered message arrives;
     * message("title", "Credit") gives {from=sender, title=Credit}. Keys starting with "gcm.n."
     * are read by RemoteMessage as notification fields and the others as data. pairs must have an
     * even length, or pairs[i + 1] throws.
     */
    private static RemoteMessage message(String... pairs) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    /**
     * Returns null when nothing was posted under id 0.
     */
    private Notification posted() {
        return shadowOf(service.getSystemService(NotificationManager.class)).getNotification(0);
    }

    /**
     * Calls the listener the service registered, with SUCCESS, as a real engine would once it is
     * bound. Until this runs, the service has not been told the engine is ready.
     */
    private void engineReady() {
        shadowOf(service.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    @Test
    public void notificationPayloadIsShownWithItsBodyAndOpensNotifications() {
        // Only notification keys are sent and engineReady is not called, because this path is not
        // expected to speak.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Offer", "gcm.n.body", "Cashback today"));

        Notification n = posted();
        assertEquals("101010com.example.app", n.getChannelId());
        assertEquals("Offer", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Cashback today", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // contentIntent is a PendingIntent; the shadow returns the Intent it wraps, so the target
        // and extras can be checked without launching anything.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Cashback today", open.getStringExtra("body"));
        // A payload with no icon is expected to pass an empty string, not null.
        assertEquals("", open.getStringExtra("icon"));
    }

    @Test
    public void dataPayloadIsShownAndKeepsTheStoreFlag() {
        engineReady();
        // With beep "false", the message is expected on the default channel with no speech, while
        // "store" is persisted.
        service.onMessageReceived(message("title", "Credit", "body", "Rs 50 added", "icon", "",
                "beep", "false", "beeptext", "", "store", "true"));

        Notification n = posted();
        assertEquals("101010com.example.app", n.getChannelId());
        assertEquals("Credit", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("true", store.getStoreFlag());
        // Null means nothing at all was spoken, even though the engine is ready.
        assertNull(shadowOf(service.tts).getLastSpokenText());
    }

    @Test
    public void beepIsSpokenAndShownOnTheVoiceChannel() {
        engineReady();
        service.onMessageReceived(message("title", "Payment", "body", "Received", "icon", "",
                "beep", "true", "beeptext", "Rs 100"));

        // The spoken text is beeptext followed by the suffix resource, for example "Rs 100" plus
        // that suffix.
        String spoken = "Rs 100" + service.getString(resource.Strings.beep_speech_suffix);
        // Exactly two utterances are expected, in this order: a single space, then the beep text.
        assertEquals(Arrays.asList(" ", spoken), shadowOf(service.tts).getSpokenTextList());
        assertEquals(spoken, store.getSpeechText());
        Notification n = posted();
        assertEquals("123456com.example.app", n.getChannelId());
        // The voice channel must exist under that id and carry the name held in beepChannelName.
        assertEquals(MyFirebaseMessagingService.beepChannelName, service.getSystemService(NotificationManager.class)
                .getNotificationChannel("123456com.example.app").getName().toString());
    }

    @Test
    public void beepBeforeTheEngineIsReadyIsSpokenOnInit() {
        // The engine has not been initialised yet at this point.
        service.onMessageReceived(message("title", "Payment", "body", "Received", "icon", "",
                "beep", "true", "beeptext", "Rs 7"));
        // Nothing has been spoken yet, but the notification is already posted on the voice
        // channel, so showing it does not wait for the engine.
        assertNull(shadowOf(service.tts).getLastSpokenText());
        assertEquals("123456com.example.app", posted().getChannelId());

        // After a successful init, the beep held back earlier is spoken.
        engineReady();
        assertEquals("Rs 7" + service.getString(resource.Strings.beep_speech_suffix),
                shadowOf(service.tts).getLastSpokenText());
    }

    @Test
    public void dataWithoutTheBeepKeyIsShownAndLaterBeepsAreSpoken() {
        // The beep key is absent here, and the engine is not ready yet. This checks that such a
        // message shows on the default channel and does not stop later beeps from being spoken.
        service.onMessageReceived(message("title", "Credit", "body", "Rs 50 added", "icon", ""));
        assertEquals("101010com.example.app", posted().getChannelId());

        engineReady();
        service.onMessageReceived(message("title", "Payment", "body", "Received", "icon", "",
                "beep", "true", "beeptext", "Rs 9"));
        assertEquals("Rs 9" + service.getString(resource.Strings.beep_speech_suffix),
                shadowOf(service.tts).getLastSpokenText());
    }

    @Test
    public void eachNotificationOpensItsOwnMessage() {
        engineReady();
        // Each array holds a title key and title, then a body key and body, so pairs[1] is the
        // title and pairs[3] the body. The three rows are a notification payload, a beeping data
        // payload and a silent data payload.
        String[][] messages = {{"gcm.n.title", "Offer", "gcm.n.body", "Cashback today", "gcm.n.e", "1"},
                {"title", "Payment", "body", "Received", "icon", "", "beep", "true", "beeptext", "Rs 100"},
                {"title", "Credit", "body", "Rs 50 added", "icon", "", "beep", "false", "beeptext", ""}};
        for (String[] pairs : messages) {
            service.onMessageReceived(message(pairs));
            // posted() gives the notification from the message just sent, because each one
            // replaces id 0.
            Intent open = shadowOf(posted().contentIntent).getSavedIntent();
            assertEquals(pairs[1], open.getStringExtra("title"));
            assertEquals(pairs[3], open.getStringExtra("body"));
        }
    }

    @Test
    public void newTokenIsSavedThenBroadcast() {
        // A one-element array lets the anonymous receiver hand a value back, since a captured
        // local must be effectively final.
        String[] heard = new String[1];
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Joins the token saved in preferences at delivery time with the token in the
                // intent. Getting "tok-1/tok-1" shows the token was saved before the broadcast
                // went out.
                heard[0] = new PreferenceStore(context).getFcmToken() + "/" + intent.getStringExtra("token");
            }
        }, new IntentFilter("registrationComplete"));

        service.onNewToken("tok-1");
        // LocalBroadcastManager delivers through a handler on the main looper, so the receiver
        // runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("tok-1/tok-1", heard[0]);
        // Also reads the raw preferences file directly, to check where the token was written.
        assertEquals("tok-1", service.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null));
    }
}
