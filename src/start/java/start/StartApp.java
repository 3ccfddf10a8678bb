/*
 * Logs a user into the StandIn server, builds and sets up HomeActivity under Robolectric, and lets
 * pending requests and main-looper work drain. It then prints the visible text of the activity's
 * view tree, labelling adapter rows by their position.
 */
package start;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drasavik.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import request.HostRequest;
import standin.StandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine: logs a user of the stand-in server in (system property "user",
 * default RT1001), runs the launcher activity under Robolectric and prints what its screen shows.
 * Run: mvn -q test -Dtest=StartApp -Dredirect.output=false [-Duser=RT1002]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIn.login(RuntimeEnvironment.getApplication(), System.getProperty("user", "RT1001"));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each round waits for an empty task submitted to HostRequest.WORKER, then idles the main
        // looper so replies posted back to it run. Five rounds leave room for replies that send
        // further requests.
        for (int i = 0; i < 5; i++) {
            HostRequest.WORKER.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Walks the tree depth first. A view that is INVISIBLE or GONE returns at once, so its whole
     * subtree is skipped.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become " / " so each text stays on one printed line.
            System.out.println(indent + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        // An AdapterView's rows come from its adapter, not its child list, so each row view is
        // built with getView and printed with its index. For example, the third row is printed
        // with indent plus "  [2] ".
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                print(adapter.getView(i, null, (ViewGroup) view), indent + "  [" + i + "] ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
