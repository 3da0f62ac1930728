/*
 * Starts MainActivity with the reactor switched on and plays both halves of a location pick:
 * ReactorActivity's result, and MainActivity receiving it. The setup gives Globals resources that
 * answer "true" for enable_reactor before the activity is built. The for-result intent
 * MainActivity starts is kept for both tests to reply to.
 */
package led.android.mexicana;

import static led.android.mexicana.MainActivityTest.contentOf;
import static led.android.mexicana.MainActivityTest.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.facebook.react.ReactRootView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ReactorActivityTest {
    private MainActivity main;
    private ShadowActivity.IntentForResult reactorStart;

    /** The shipped strings keep the reactor off; this context answers "true" for enable_reactor. */
    @Before
    public void startWithReactorEnabled() {
        final Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The wrapper's resources change only enable_reactor; every other id comes from the real
        // resources.
        Globals.init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Resources getResources() {
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.enable_reactor ? "true" : super.getString(id);
                    }
                };
            }
        });
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        reactorStart = shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void reactorLocationReachesBundy() {
        // MainActivity waits for the reactor under request code 256 and puts up no view until a
        // result arrives.
        assertEquals(256, reactorStart.requestCode);
        assertEquals(ReactorActivity.class.getName(), reactorStart.intent.getComponent().getClassName());
        assertNull(contentOf(main));

        ReactorActivity reactor = Robolectric.buildActivity(ReactorActivity.class, reactorStart.intent).setup().get();
        ReactRootView view = contentOf(reactor);
        assertEquals("reactor", view.getJSModuleName());
        assertEquals("assets://reactor.bundle", view.getReactInstanceManager().getJSBundleFile());
        assertEquals("http://localhost:8080", view.getAppProperties().getString("envUrl"));
        ((ReactorTools) module(view, "ReactorTools")).selectLocation("loc-42");
        assertTrue(reactor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reactor).getResultCode());

        // The reactor's result intent carries loc-42 as reactorLocationId. Handing it to main
        // makes bundy start with that locationId and with previewApp true.
        shadowOf(main).receiveResult(reactorStart.intent, Activity.RESULT_OK, shadowOf(reactor).getResultIntent());
        assertEquals("loc-42", contentOf(main).getAppProperties().getString("locationId"));
        assertTrue(contentOf(main).getAppProperties().getBoolean("previewApp"));
    }

    @Test
    public void resultWithoutLocationFallsBackToTheString() {
        // A cancelled result with no intent still brings bundy up, with locationId taken from the
        // strings.
        shadowOf(main).receiveResult(reactorStart.intent, Activity.RESULT_CANCELED, null);
        assertEquals("location-1", contentOf(main).getAppProperties().getString("locationId"));
    }
}
