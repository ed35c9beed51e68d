/*
 * Exercises LivenessActivity's task steps by feeding its face analyzer one synthetic camera frame
 * at a time. FaceDetection.setTestFaces sets what detection returns. The frame helper builds an
 * ImageProxy from dynamic proxies, passes it to the analyzer, runs the looper briefly and reads
 * the status prompt. The after-hook resets the faces to none because that list is set statically
 * and would otherwise carry into the next test.
 */
package com.bs.doostino.app.activity;

import static com.bs.doostino.app.AppTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.std.ichat.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

/** The liveness capture steps through its tasks as the face detector reports faces in the camera's frames. */
@RunWith(RobolectricTestRunner.class)
public class LivenessActivityTest {
    private LivenessActivity activity;

    @Before
    public void open() {
        // Camera permission is granted before the activity is built, so setup finds it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(LivenessActivity.class).setup().get();
    }

    @After
    public void noFaces() {
        FaceDetection.setTestFaces(Collections.emptyList());
    }

    /**
     * Every face has the same box; only the turn and smile values vary.
     */
    private static Face face(float turn, float smile) {
        return new Face(new Rect(100, 100, 300, 300), turn, smile);
    }

    /** One camera frame in which the detector finds these faces; returns the prompt then shown. */
    private String frame(Face... faces) throws InterruptedException {
        FaceDetection.setTestFaces(Arrays.asList(faces));
        // ImageInfo answers 0 for int or long returns and null for every other method.
        ImageInfo info = (ImageInfo) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ImageInfo.class},
                (p, m, a) -> m.getReturnType() == int.class ? (Object) 0 : m.getReturnType() == long.class ? (Object) 0L : null);
        // The frame is 640 by 480 with a blank bitmap; other int methods answer 0 and everything
        // else answers null.
        ImageProxy image = (ImageProxy) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ImageProxy.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getWidth": return 640;
                        case "getHeight": return 480;
                        case "getImageInfo": return info;
                        case "toBitmap": return Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                        default: return m.getReturnType() == int.class ? (Object) 0 : null;
                    }
                });
        activity.getFaceAnalyzer().analyze(image);
        // 50 ms of looper time lets main-thread work from the analysis run before the prompt is
        // read.
        run(50);
        return ((TextView) activity.findViewById(R.id.statusText)).getText().toString();
    }

    @Test
    public void theTasksFollowEachOtherUntilThePhotoCanBeTaken() throws Exception {
        assertEquals("چهره خودت رو بطور کامل در تصویر قرار بده", frame(face(0, 0)));
        assertEquals("به آرامی سر خودت رو به چپ و راست حرکت بده", frame(face(30, 0)));
        // 30 then -30 turns the head to one side and then the other, which completes the head-turn
        // task.
        frame(face(-30, 0));
        assertEquals("لطفا لبخند بزن", frame(face(0, 0.9f)));
        // the second smile must be a new one: first the face stops smiling
        frame(face(0, 0.9f));
        // After one smile the capture button is still hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btnCapture).getVisibility());
        frame(face(0, 0.1f));
        frame(face(0, 0.9f));
        assertEquals("آماده برای گرفتن عکس پروفایل", frame(face(0, 0)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCapture).getVisibility());
    }

    @Test
    public void twoFacesOrNoFaceHoldTheStep() throws Exception {
        // A frame with no face at all comes first.
        frame();
        assertEquals("بیش از یک چهره در تصویر شناسایی شد!", frame(face(0, 0), face(20, 0)));
        // the face-in-frame step is still the current one: the next single face completes it
        frame(face(0, 0));
        assertEquals("به آرامی سر خودت رو به چپ و راست حرکت بده", frame(face(30, 0)));
    }

    @Test
    public void closingLeavesWithoutPhotos() {
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
        // Closing gives a canceled result and no photo.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
