/*
 * Checks that the data switch starts off and the sound switch on, that tapping the data switch
 * stores true under the shared preference key sync, and that a newly built settings screen shows
 * the data switch still on.
 */
package com.evvaren.housekeeper.ui.activity.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evvaren.housekeeper.R;
import com.jaydenxiao.common.commonutils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The auto-upload and sound switches, kept across visits. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void switchesAreKept() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(settings.findViewById(R.id.imgData).isSelected());
        assertTrue(settings.findViewById(R.id.imgAudio).isSelected());
        settings.findViewById(R.id.imgData).performClick();
        assertTrue(SPUtils.getSharedBooleanData(settings, "sync"));

        // This is a second activity that shares no views with the first. A selected data switch
        // here can therefore only come from state kept outside the first screen, such as the sync
        // preference read above.
        Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(again.findViewById(R.id.imgData).isSelected());
    }
}
