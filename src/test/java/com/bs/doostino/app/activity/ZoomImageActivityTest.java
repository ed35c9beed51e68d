/*
 * Checks that a gallery picture on the profile opens full screen, using the Session rule and the
 * signIn, open, row and pick helpers from ProfileActivityTest. The first tap on the first gallery
 * cell is followed by pick, which supplies an image. The second tap must then start
 * ZoomImageActivity with the uploaded picture's path in the Image extra.
 */
package com.bs.doostino.app.activity;

import static com.bs.doostino.app.AppTest.run;
import static com.bs.doostino.app.activity.profile.ProfileActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bs.doostino.app.activity.profile.ProfileActivity;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomImageActivityTest {

    @Rule
    public final Session session = new Session();

    @Test
    public void tappingAGalleryPictureShowsItFullScreen() throws Exception {
        signIn("مریم");
        ProfileActivity profile = open();
        row(profile.binding.galleryRecyclerView, 0).findViewById(R.id.imgImage).performClick();
        pick(profile);
        row(profile.binding.galleryRecyclerView, 0).findViewById(R.id.imgImage).performClick();
        Intent zoom = shadowOf(profile).getNextStartedActivity();
        // The extra holds a server path containing uploads/; the zoom screen built from it must
        // hide its progress bar and have a drawable set once loading is done.
        assertTrue(zoom.getStringExtra("Image"), zoom.getStringExtra("Image").contains("uploads/"));
        ZoomImageActivity screen = Robolectric.buildActivity(ZoomImageActivity.class, zoom).setup().get();
        run(1500);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertNotNull(((ImageView) screen.findViewById(R.id.imgImage)).getDrawable());
    }
}
