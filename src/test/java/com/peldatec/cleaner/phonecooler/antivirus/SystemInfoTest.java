/*
 * Robolectric tests that drive the system-info menu reached from M_B_Main_Page. Each menu entry
 * must start its detail screen, each detail screen must show values taken from shadowed Build,
 * telephony, sensor and connectivity services, and tapping a row must start DS_Share_Copy with
 * that row's label and value. The @Before method builds the main page and then the menu screen.
 * The helpers open, started and assertRowShares tie each click to the intent it should start, so
 * every check consumes the next started activity in the order the clicks happened. Fake device
 * state is put on the shadows before the screen that reads it is opened.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {

    private Activity systemInfo;

    @Before
    public void openSystemInfo() {
        Phone.freeRam(25);
        M_B_Main_Page main = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
        Phone.stopStartUp(main);
        // The click on imgSystem_info must start M_B_System_Info, and the started intent is reused
        // to build that screen so it receives the same extras it would get in the app.
        main.findViewById(R.id.imgSystem_info).performClick();
        systemInfo = Robolectric.buildActivity(M_B_System_Info.class,
                started(main, M_B_System_Info.class)).setup().get();
    }

    @Test
    public void entriesOpenTheirDetailScreens() {
        // entries and screens are parallel arrays: clicking entries[i] must start screens[i], e.g.
        // txtSim_Details starts M_B_System_SIM_Info, so both must keep the same length and order.
        int[] entries = {R.id.txtdeviceinfo, R.id.txtPlatform_Info, R.id.txtJVM_Info, R.id.txtSensor_Details,
                R.id.txtNetwork_Details, R.id.txtCPU_Details, R.id.txtSim_Details, R.id.txtMemory_Details};
        Class<?>[] screens = {M_B_System_Device_Info.class, M_B_System_Platform_Info.class,
                M_B_System_JVM_Info.class, M_B_System_sensor_Info.class, M_B_System_Network_Info.class,
                M_B_System_CPU_Info.class, M_B_System_SIM_Info.class, M_B_Memory_Status.class};
        for (int i = 0; i < entries.length; i++) {
            systemInfo.findViewById(entries[i]).performClick();
            // Each click's intent is taken and checked before the next click, so a missing or
            // wrong start fails at the entry that caused it.
            started(systemInfo, screens[i]);
        }
    }

    @Test
    public void detailScreensShowValuesAndRowsOpenShareCopy() {
        // Build values are faked before the device screen is opened; the manufacturer "samsung"
        // must appear with its first letter upper-cased, as "Samsung".
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G950F");
        Activity device = open(R.id.txtdeviceinfo, M_B_System_Device_Info.class);
        assertEquals("Samsung", text(device, R.id.txtManufacturer));
        assertEquals("Not available", text(device, R.id.txtDevice_ID));
        assertRowShares(device, R.id.llModel, R.id.txtModel, "Model", "SM-G950F");

        Activity platform = open(R.id.txtPlatform_Info, M_B_System_Platform_Info.class);
        assertRowShares(platform, R.id.llSystem_OS, R.id.txtSystem_OS, "System OS", System.getProperty("os.name"));

        Activity jvm = open(R.id.txtJVM_Info, M_B_System_JVM_Info.class);
        assertRowShares(jvm, R.id.llJava_Version, R.id.txtJava_Version, "Java Version", System.getProperty("java.version"));

        Activity cpu = open(R.id.txtCPU_Details, M_B_System_CPU_Info.class);
        // The core count is shown after one leading space as a positive number without a leading
        // zero, e.g. " 8"; the shared value reuses the text exactly as read, space included.
        assertTrue(text(cpu, R.id.txtCPU_Cores).matches(" [1-9][0-9]*"));
        assertRowShares(cpu, R.id.llCPU_Cores, R.id.txtCPU_Cores, "CPU Cores", text(cpu, R.id.txtCPU_Cores));

        // Only the operator name is set on the shadowed TelephonyManager; the country ISO stays
        // unset and is expected as "Not available".
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperatorName("Vodafone");
        Activity sim = open(R.id.txtSim_Details, M_B_System_SIM_Info.class);
        assertEquals("Not available", text(sim, R.id.txtSIM_card_country_ISO));
        assertRowShares(sim, R.id.llSIM_card_operator_name, R.id.txtSIM_card_operator_name, "SIM Card Operator Name", "Vodafone");

        SensorManager sm = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        // Only an accelerometer is registered, so the gyroscope row must read "Not supported"
        // while the accelerometer row reads "Supported".
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Activity sensors = open(R.id.txtSensor_Details, M_B_System_sensor_Info.class);
        assertEquals("Not supported", text(sensors, R.id.txtGyroscope));
        assertRowShares(sensors, R.id.llAccelerometer, R.id.txtAccelerometer, "Accelerometer", "Supported");

        Activity network = open(R.id.txtNetwork_Details, M_B_System_Network_Info.class);
        // The state here comes from the default shadowed connectivity, so only the match between
        // the displayed and the shared value is checked.
        assertRowShares(network, R.id.llNetwork_State, R.id.txtNetwork_State, "Network State", text(network, R.id.txtNetwork_State));
    }

    @Test
    public void networkScreenShowsTheActiveNetworkOrNotAvailable() {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        // NetworkInfo.getTypeName and getSubtypeName return these fields, so they are filled by
        // reflection for the screen to show "MOBILE" and "LTE".
        ReflectionHelpers.setField(info, "mTypeName", "MOBILE");
        ReflectionHelpers.setField(info, "mSubtypeName", "LTE");
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        Activity network = open(R.id.txtNetwork_Details, M_B_System_Network_Info.class);
        assertEquals("MOBILE", text(network, R.id.txtNetwork_Type));
        assertEquals("LTE", text(network, R.id.txtNetwork_Subtype));
        assertEquals("CONNECTED", text(network, R.id.txtNetwork_State));
        // isRoaming was never set on this NetworkInfo, so roaming is shown as the boolean text
        // "false".
        assertEquals("false", text(network, R.id.txtRoaming));
        assertRowShares(network, R.id.llNetwork_Type, R.id.txtNetwork_Type, "Network Type", "MOBILE");

        // With no active network, a freshly opened screen must show "Not available" in all four
        // fields, and that text is what the Roaming row shares.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity offline = open(R.id.txtNetwork_Details, M_B_System_Network_Info.class);
        for (int id : new int[] {R.id.txtNetwork_Type, R.id.txtNetwork_Subtype, R.id.txtNetwork_State, R.id.txtRoaming}) {
            assertEquals("Not available", text(offline, id));
        }
        assertRowShares(offline, R.id.llRoaming, R.id.txtRoaming, "Roaming", "Not available");
    }

    /**
     * Clicks an entry of the menu screen, checks that it started the expected screen, and builds
     * that screen from the started intent.
     */
    private Activity open(int entry, Class<? extends Activity> screen) {
        systemInfo.findViewById(entry).performClick();
        return Robolectric.buildActivity(screen, started(systemInfo, screen)).setup().get();
    }

    /**
     * Checks the displayed value first, then clicks the row and expects DS_Share_Copy with str_lbl
     * holding the label and str_data the value, so what is shown and what is shared must agree.
     */
    private static void assertRowShares(Activity screen, int row, int valueView, String label, String value) {
        assertEquals(value, text(screen, valueView));
        screen.findViewById(row).performClick();
        Intent share = started(screen, DS_Share_Copy.class);
        assertEquals(label, share.getStringExtra("str_lbl"));
        assertEquals(value, share.getStringExtra("str_data"));
    }

    /**
     * Takes the next started intent of from, so one click can be checked only once; if nothing was
     * started the intent is null and the test ends with a NullPointerException.
     */
    private static Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The id must point at a TextView or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The Robolectric application, whose system services are the shadows the tests configure.
     */
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
