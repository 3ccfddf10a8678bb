/*
 * Calls isValid on the helper's shared instance through valid, which packs the enabled flag,
 * domain and pins into a configuration.
 */
package core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lordafen.aepssdk.util.config.SslPinningConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Which pinning settings the splash screen accepts. */
@RunWith(RobolectricTestRunner.class)
public class SslPinningHelperTest {

    /**
     * The prefix sha256/ followed by 44 base64 characters, the encoded length of a 32-byte SHA-256
     * digest.
     */
    private static final String PIN = "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=";

    private static boolean valid(boolean enabled, String domain, String... pins) {
        return SslPinningHelper.Companion.getInstance().isValid(new SslPinningConfiguration(enabled, domain, List.of(pins)));
    }

    @Test
    public void offIsValidOnNeedsDomainAndWellFormedPins() {
        // Off passes even with an empty pin. On needs a domain, at least one pin and every pin
        // well formed, so one short, sha1 or non-base64 pin fails the whole list.
        assertTrue(valid(false, "localhost:8443", ""));
        assertTrue(valid(true, "localhost:8443", PIN));
        assertFalse(valid(true, "localhost:8443"));
        assertFalse(valid(true, "", PIN));
        assertFalse(valid(true, "localhost:8443", PIN, "sha256/abc="));
        assertFalse(valid(true, "localhost:8443", "sha1/AAAAAAAAAAAAAAAAAAAAAAAAAAA="));
        assertFalse(valid(true, "localhost:8443", "sha256/not base64!"));
    }
}
