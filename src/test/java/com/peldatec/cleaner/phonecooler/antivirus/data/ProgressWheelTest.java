/*
 * Checks that ProgressWheel's sweep, fed a reading through repeated incrementProgress calls, stops
 * at that reading's share of 360 degrees and starts again after resetCount.
 */
package com.peldatec.cleaner.phonecooler.antivirus.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ProgressWheelTest {

    @Test
    public void sweepStopsAtTheAngleOfTheReading() {
        ProgressWheel wheel = new ProgressWheel(RuntimeEnvironment.getApplication(), null);
        // A reading of 37 stops at 37% of 360 = 133.2, kept as 133 degrees.
        for (int i = 0; i < 361; i++) wheel.incrementProgress(37);
        assertEquals(133, (int) ReflectionHelpers.getField(wheel, "progress"));

        wheel.resetCount();
        for (int i = 0; i < 361; i++) wheel.incrementProgress(100);
        assertEquals(360, (int) ReflectionHelpers.getField(wheel, "progress"));
    }
}
