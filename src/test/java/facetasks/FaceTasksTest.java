/*
 * Feeds the liveness tasks synthetic faces under Robolectric and checks on which frame each first
 * succeeds, and that start clears what it has seen.
 */
package facetasks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.google.mlkit.vision.face.Face;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The conditions of the liveness steps. */
@RunWith(RobolectricTestRunner.class)
public class FaceTasksTest {
    private static Face face(float turn, Float smile) {
        return new Face(new Rect(0, 0, 100, 100), turn, smile);
    }

    @Test
    public void theHeadTurnNeedsBothSidesPastTwentyDegreesSinceItsStart() {
        HeadTurnTask turn = new HeadTurnTask();
        turn.start();
        // 25 then -20 fails, because -20 does not pass twenty degrees, so only one side has been
        // turned.
        assertFalse(turn.process(face(25, null)));
        assertFalse(turn.process(face(-20, null)));
        // After a new start the earlier 25 no longer counts, so -21 alone fails and 21 completes
        // both sides.
        turn.start();
        assertFalse(turn.process(face(-21, null)));
        assertTrue(turn.process(face(21, null)));
    }

    @Test
    public void aSmileCountsAboveSevenTenthsAndAnUnclassifiedFaceNever() {
        SmileTask smile = new SmileTask();
        // Exactly 0.7 fails, as do a null face and a face with no smile value.
        assertFalse(smile.process(face(0, 0.7f)));
        assertFalse(smile.process(face(0, null)));
        assertFalse(smile.process(null));
        assertTrue(smile.process(face(0, 0.71f)));
    }

    @Test
    public void theSecondSmileNeedsARelaxedFaceFirst() {
        SecondSmileTask again = new SecondSmileTask();
        again.start();
        // 0.5 is not relaxed enough; only after 0.2 does the next 0.9 count, and start asks for
        // the relaxed face again.
        assertFalse(again.process(face(0, 0.9f)));
        assertFalse(again.process(face(0, 0.5f)));
        assertFalse(again.process(face(0, 0.9f)));
        assertFalse(again.process(face(0, 0.2f)));
        assertTrue(again.process(face(0, 0.9f)));
        again.start();
        assertFalse(again.process(face(0, 0.9f)));
    }
}
