/*
 * Feeds already finished Play-services Tasks into CallbackAdapter kind 2 with a shown
 * LocationPickerDialog. The picker's callback writes whatever location it is handed into the
 * one-slot array. Each test checks that slot and whether the picker is still showing.
 */
package app.callbacks2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.bs.doostino.app.activity.LocationActivity;
import com.google.android.gms.tasks.Tasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bottomsheet.LocationPickerDialog;
import kotlin.Unit;

/** The location picker's answer to the last-known-location lookup (CallbackAdapter kind 2). */
@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    /**
     * Stays null unless the picker hands over a location, which is how the second test tells that
     * nothing was passed on.
     */
    private final Location[] handed = new Location[1];
    private LocationPickerDialog picker;

    @Before
    public void showPicker() {
        // setup() takes the activity through creation and resume, so the picker has a live window
        // to show over.
        picker = new LocationPickerDialog(Robolectric.buildActivity(LocationActivity.class).setup().get(), l -> {
            handed[0] = l;
            return Unit.INSTANCE;
        });
        picker.show();
    }

    @Test
    public void aKnownLastLocationIsHandedOverAtOnce() {
        Location last = new Location("fused");
        // Tasks.forResult gives a task that is already complete, so onComplete runs its whole path
        // within this call.
        new CallbackAdapter(picker, 2).onComplete(Tasks.forResult(last));
        assertSame(last, handed[0]);
        assertFalse(picker.isShowing());
    }

    @Test
    public void withoutALastLocationOrALocationServiceThePickerWaitsForAFix() {
        new CallbackAdapter(picker, 2).onComplete(Tasks.forResult(null));
        // Neither a null result nor a failed task may hand anything on or close the picker.
        new CallbackAdapter(picker, 2).onComplete(Tasks.forException(new IllegalStateException("no location service")));
        assertNull(handed[0]);
        assertTrue(picker.isShowing());
    }
}
