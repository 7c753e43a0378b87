/*
 * Runs the launcher activity under Robolectric, then checks its town list and what a tap on one
 * entry starts.
 */
package com.elvarex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChooseATownTest {

    @Test
    public void theLauncherListsTwelveTownsAndATapOpensThatTownOnTheMap() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elvarex");
        assertEquals(ChooseATown.class.getName(), launch.getComponent().getClassName());
        ChooseATown activity = Robolectric.buildActivity(ChooseATown.class, launch).setup().get();
        // setContentView made the ListView the only child of the content frame, so child 0 is the
        // list.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Fort Worth", list.getAdapter().getItem(1));

        // Position 1 is Fort Worth, checked above; the clicked view can be null because the
        // activity's listener reads only the position.
        list.performItemClick(null, 1, 1);

        // Robolectric records startActivity instead of launching, so the intent is read back from
        // the shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisitATown.class.getName(), started.getComponent().getClassName());
        assertEquals("Fort Worth", started.getStringExtra("county"));
    }
}
