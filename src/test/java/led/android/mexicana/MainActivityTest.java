package led.android.mexicana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;

import led.android.mexicana.opensettings.OpenSettingsModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs create, start and resume, so every test begins with bundy already on screen and
     * the instance resumed.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    /** What the screen shows: the root view set as the activity's content. */
    static ReactRootView contentOf(Activity activity) {
        // The content frame's first child is whatever setContentView last placed. It is null when
        // nothing was set, which ReactorActivityTest relies on.
        return (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** What a bundle's JS does: take a native module by name from its instance's context. */
    @SuppressWarnings("unchecked")
    static <T> T module(ReactRootView view, String name) {
        // Goes from the view through its instance manager to the current context. This throws once
        // the view is unmounted or the instance destroyed, so call it only on live views; the name
        // is the module's getName(), such as BundyTools.
        return (T) view.getReactInstanceManager().getCurrentReactContext().getNativeModule(name);
    }

    private ReactRootView phoenixView() {
        // Reads the private field by name, so renaming phoenixReactRootView in MainActivity breaks
        // every test that uses this.
        return ReflectionHelpers.getField(activity, "phoenixReactRootView");
    }

    private BundyTools bundyTools() {
        // Looks BundyTools up on whatever is on screen, so it only works while bundy is the
        // content view.
        return module(contentOf(activity), "BundyTools");
    }

    private PhoenixTools loadPhoenix(String version) {
        // This is the call bundy's JS makes once a phoenix version is ready. PhoenixTools is then
        // fetched from the new phoenix view, since it lives in phoenix's own context and not in
        // bundy's.
        bundyTools().phoenixLoaded(version);
        return module(phoenixView(), "PhoenixTools");
    }

    @Test
    public void startShowsBundyWithPropsFromStrings() {
        assertTrue(activity.getApplication() instanceof MainApplication);
        // No activity is started at launch, because the reactor is off in the shipped strings.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ReactRootView bundy = contentOf(activity);
        assertEquals("bundy", bundy.getJSModuleName());
        assertEquals("assets://bundy.bundle", bundy.getReactInstanceManager().getJSBundleFile());
        Bundle props = bundy.getAppProperties();
        // These literals mirror the test build's string resources; changing strings.xml means
        // changing them here.
        assertEquals("http://localhost:8080", props.getString("envUrl"));
        assertEquals("1.0.0", props.getString("bundledPhoenixVersion"));
        assertSharedProps(props);
    }

    /** The props that bundy and phoenix both take from strings.xml, with the reactor off. */
    private static void assertSharedProps(Bundle props) {
        assertEquals("location-1", props.getString("locationId"));
        assertEquals("development", props.getString("environmentId"));
        assertEquals("1.0", props.getString("binaryVersion"));
        assertEquals("location-1-secret", props.getString("locationSecret"));
        // The default of true makes the check fail when the key is missing, not only when it is
        // true.
        assertFalse(props.getBoolean("previewApp", true));
    }

    @Test
    public void phoenixLoadedPreparesPhoenixInTheBackground() {
        bundyTools().setInstallationId("inst-1");
        // The installation id is set before loading so that it shows up in phoenix's props below.
        bundyTools().phoenixLoaded("1.2.3");
        ReactRootView phoenix = phoenixView();
        assertEquals("phoenix", phoenix.getJSModuleName());
        // A version becomes a cached file name with dots replaced by underscores: 1.2.3 gives the
        // cache dir plus /bundles/phoenix_1_2_3.bundle.
        assertEquals(activity.getCacheDir().getAbsolutePath() + "/bundles/phoenix_1_2_3.bundle",
                phoenix.getReactInstanceManager().getJSBundleFile());
        Bundle props = phoenix.getAppProperties();
        assertSharedProps(props);
        assertEquals("inst-1", props.getString("installationId"));
        assertEquals("1.2.3", props.getString("phoenixVersion"));
        // Preparing phoenix leaves bundy on screen; phoenix appears only on phoenixReady.
        assertEquals("bundy", contentOf(activity).getJSModuleName());
    }

    @Test
    public void emptyPhoenixVersionLoadsTheBundledAsset() {
        loadPhoenix("");
        // An empty version falls back to the APK asset and to version 1.0.0. This is the same
        // value bundy gets as bundledPhoenixVersion.
        assertEquals("assets://index.android.bundle", phoenixView().getReactInstanceManager().getJSBundleFile());
        assertEquals("1.0.0", phoenixView().getAppProperties().getString("phoenixVersion"));
    }

    @Test
    public void phoenixReadyShowsPhoenixOncePerRunAndDropsProgress() {
        // The context is captured before the swap because getBundyContext() gives null afterwards.
        // Its event list stays readable through this reference.
        ReactContext bundyContext = activity.getBundyContext();
        BundyTools bundyTools = bundyTools();
        bundyTools.bundyReportProgressToNative(0.5);
        PhoenixTools phoenixTools = loadPhoenix("1.2.3");
        phoenixTools.phoenixReportProgressToNative(0.25);
        // Progress from both sides reaches bundy as progressReport events, told apart by
        // isPhoenix. Bundy's 0.5 is sent with isPhoenix false and phoenix's 0.25 with isPhoenix
        // true.
        List<Pair<String, Object>> events = bundyContext.getEmittedEvents();
        assertProgress(events.get(0), 0.5, false);
        assertProgress(events.get(1), 0.25, true);

        ReactRootView phoenix = phoenixView();
        phoenixTools.phoenixReady();
        assertSame(phoenix, contentOf(activity));
        // Once phoenix shows, bundy's context is dropped, so the later 0.75 from phoenix is never
        // emitted and the count stays at two.
        assertNull(activity.getBundyContext());
        phoenixTools.phoenixReportProgressToNative(0.75);
        assertEquals(2, events.size());

        // A second prepare followed by phoenixReady in the same run still leaves the first phoenix
        // view on screen.
        activity.preparePhoenix("1.2.4");
        phoenixTools.phoenixReady();
        assertSame(phoenix, contentOf(activity));
    }

    private static void assertProgress(Pair<String, Object> event, double value, boolean isPhoenix) {
        assertEquals("progressReport", event.first);
        // The stub map stores boxed values, so value compares as a Double and isPhoenix as a
        // Boolean.
        HashMap<String, Object> params = ((WritableMap) event.second).toHashMap();
        assertEquals(value, params.get("value"));
        assertEquals(isPhoenix, params.get("isPhoenix"));
    }

    @Test
    public void restartAppPresentsAFreshBundyThatCanBringPhoenixBack() {
        ReactRootView firstBundy = contentOf(activity);
        PhoenixTools phoenixTools = loadPhoenix("1.2.3");
        phoenixTools.phoenixReady();
        ReactRootView firstPhoenix = phoenixView();
        ReactInstanceManager firstPhoenixManager = firstPhoenix.getReactInstanceManager();
        // Restart tears phoenix down fully: its view loses the manager and the manager loses its
        // context.
        phoenixTools.restartApp();
        assertNull(firstPhoenix.getReactInstanceManager());
        assertNull(firstPhoenixManager.getCurrentReactContext());
        ReactRootView bundy = contentOf(activity);
        assertEquals("bundy", bundy.getJSModuleName());
        // The bundy after a restart is a new view, not the first one shown again.
        assertNotSame(firstBundy, bundy);

        // The restarted bundy can load another version and bring it to the screen, so showing
        // phoenix is possible again after a restart.
        loadPhoenix("1.2.4").phoenixReady();
        assertEquals("phoenix", contentOf(activity).getJSModuleName());
        assertEquals(activity.getCacheDir().getAbsolutePath() + "/bundles/phoenix_1_2_4.bundle",
                contentOf(activity).getReactInstanceManager().getJSBundleFile());
    }

    @Test
    public void resumeHandsOnOrPresentsAFreshBundy() {
        ReactRootView bundy = contentOf(activity);
        controller.pause();
        // Pause moves the instance to BEFORE_RESUME and resume moves it back to RESUMED. The same
        // view stays when nothing asks for a fresh bundy.
        assertEquals(LifecycleState.BEFORE_RESUME, bundy.getReactInstanceManager().getLifecycleState());
        controller.resume();
        assertEquals(LifecycleState.RESUMED, bundy.getReactInstanceManager().getLifecycleState());
        assertSame(bundy, contentOf(activity));

        ReactInstanceManager bundyManager = bundy.getReactInstanceManager();
        // After outForBinaryUpdate, the next resume replaces bundy with a new view and destroys
        // the old instance's context.
        bundyTools().outForBinaryUpdate();
        controller.pause().resume();
        assertNotSame(bundy, contentOf(activity));
        assertNull(bundy.getReactInstanceManager());
        assertNull(bundyManager.getCurrentReactContext());

        bundy = contentOf(activity);
        controller.pause();
        // Backdating pauseTime by 25 hours also makes resume show a fresh bundy. This shows only
        // that 25 hours is past the limit, not where the limit lies.
        ReflectionHelpers.setField(activity, "pauseTime", new Date(System.currentTimeMillis() - 25 * 3600 * 1000L));
        controller.resume();
        assertNotSame(bundy, contentOf(activity));
    }

    @Test
    public void destroyHandsOnAndUnmountsTheViews() {
        ReactRootView bundy = contentOf(activity);
        loadPhoenix("1.2.3");
        ReactRootView phoenix = phoenixView();
        ReactInstanceManager phoenixManager = phoenix.getReactInstanceManager();
        ReactInstanceManager bundyManager = bundy.getReactInstanceManager();
        // Destroy gives both instances the host-destroy call, which leaves state BEFORE_CREATE,
        // and unmounts both views. Phoenix is included even though it never reached the screen.
        controller.pause().stop().destroy();
        assertEquals(LifecycleState.BEFORE_CREATE, bundyManager.getLifecycleState());
        assertEquals(LifecycleState.BEFORE_CREATE, phoenixManager.getLifecycleState());
        assertNull(bundy.getReactInstanceManager());
        assertNull(phoenix.getReactInstanceManager());
    }

    @Test
    public void announceForAccessibilityReachesThePhoenixView() {
        AccessibilityManager accessibility = (AccessibilityManager) activity.getSystemService(Activity.ACCESSIBILITY_SERVICE);
        // Android sends announcements only while accessibility is enabled, so the shadow switches
        // it on first.
        shadowOf(accessibility).setEnabled(true);
        PhoenixTools phoenixTools = loadPhoenix("1.2.3");
        phoenixTools.phoenixReady();
        phoenixTools.announceForAccessibility("Menu loaded");
        List<AccessibilityEvent> sent = shadowOf(accessibility).getSentAccessibilityEvents();
        // The last event is taken because other accessibility events may be sent before the
        // announcement.
        AccessibilityEvent announcement = sent.get(sent.size() - 1);
        assertEquals(AccessibilityEvent.TYPE_ANNOUNCEMENT, announcement.getEventType());
        // getText() is a list of CharSequence, so its toString gives the bracketed form.
        assertEquals("[Menu loaded]", announcement.getText().toString());
    }

    @Test
    public void backGoesThroughPhoenixToTheDefault() {
        loadPhoenix("1.2.3");
        // The instance gets its back handler from the host's next resume.
        controller.pause().resume();
        // The stub manager passes back straight to the handler it got at resume, here
        // MainActivity's default, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // An activity that never loaded phoenix also finishes on back.
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void menuKeyIsConsumedWhileAnInstanceExists() {
        // The menu key is consumed (true) while an instance exists; other keys go on to the
        // default handling, which reports false here.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void permissionResultReachesTheListener() {
        final int[] seen = new int[1];
        String[] perms = {"android.permission.CAMERA"};
        activity.requestPermissions(perms, 7, (requestCode, permissions, grantResults) -> {
            seen[0] = requestCode;
            return true;
        });
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(perms), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // The result for code 7 reaches the listener registered under it. The 0 in grantResults is
        // PERMISSION_GRANTED, yet the checks below still say denied until the shadow grants the
        // permission.
        activity.onRequestPermissionsResult(7, perms, new int[] {0});
        assertEquals(7, seen[0]);
        assertEquals(PackageManager.PERMISSION_DENIED, activity.checkSelfPermission(perms[0]));
        // checkPermission with this process's pid and uid agrees with checkSelfPermission.
        assertEquals(PackageManager.PERMISSION_DENIED, activity.checkPermission(perms[0], Process.myPid(), Process.myUid()));
        shadowOf(activity.getApplication()).grantPermissions(perms);
        assertEquals(PackageManager.PERMISSION_GRANTED, activity.checkSelfPermission(perms[0]));
    }

    @Test
    public void openSettingsOpensThisAppsSettingsPage() {
        loadPhoenix("1.2.3");
        ((OpenSettingsModule) module(phoenixView(), "OpenSettings")).openSettings();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data is "package:" plus the activity's package name, which is led.android.mexicana
        // in tests.
        assertEquals("package:led.android.mexicana", started.getDataString());
    }
}
