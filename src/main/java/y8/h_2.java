package y8;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The short name the first commit uses for {@link FirebaseCrashlytics}; each call hands on to it.
 */
public final class h_2 {

    private final FirebaseCrashlytics crashlytics;

    private h_2(FirebaseCrashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    /** {@link FirebaseCrashlytics#getInstance()}. */
    public static h_2 b() {
        return new h_2(FirebaseCrashlytics.getInstance());
    }

    /** {@link FirebaseCrashlytics#log(String)}. */
    public void d(String message) {
        crashlytics.log(message);
    }

    /** {@link FirebaseCrashlytics#recordException(Throwable)}. */
    public void e(Throwable throwable) {
        crashlytics.recordException(throwable);
    }
}
