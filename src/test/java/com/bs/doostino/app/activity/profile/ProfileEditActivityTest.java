/*
 * Tests of the profile edit screen, using the Session rule and the helpers statically imported
 * from ProfileActivityTest: signIn, button, pick and token. Each test signs in first and then
 * opens the screen. A null intent edits the user's own profile, while a "Profile" extra holding
 * another user's profile lets an admin act on that user. Each test acts through fields, spinners
 * and dialogs, then reads the result back from the server with profile/get, or checks dialog text
 * and view state.
 */
package com.bs.doostino.app.activity.profile;

import static com.bs.doostino.app.AppTest.call;
import static com.bs.doostino.app.AppTest.run;
import static com.bs.doostino.app.activity.profile.ProfileActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.activity.admin.Admins;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.std.ichat.app.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {

    /**
     * The same per-test server on "device-1" and the same permissions as in ProfileActivityTest.
     */
    @Rule
    public final Session session = new Session();

    /**
     * With a null intent, Robolectric supplies a default intent that has no extras.
     */
    private static ProfileEditActivity open(Intent intent) throws Exception {
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class, intent).setup().get();
        run(1000);
        return edit;
    }

    /** Picks the row of a spinner's drop-down with that text, as a finger does. */
    private static void choose(MaterialSpinner spinner, String text) {
        // A touch down and up at (1, 1) opens the spinner's drop-down popup, whose content view is
        // a ListView.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ListView list = (ListView) spinner.getPopupWindow().getContentView();
        // Every row whose text equals the given text is clicked. If no row matches, nothing
        // happens, and the error only appears later in the test's asserts.
        for (int row = 0; row < list.getCount(); row++)
            if (text.equals(list.getItemAtPosition(row).toString())) list.performItemClick(null, row, row);
    }

    /**
     * Returns the whole reply. Tests read its "user" object, or check that the object is absent
     * after the account is deleted.
     */
    private static JsonObject me() throws Exception {
        return call("GET", "profile/get", token);
    }

    @Test
    public void savingStoresTheNewNameAboutAndCity() throws Exception {
        signIn("مریم", "vip_30");
        ProfileEditActivity edit = open(null);
        ((EditText) edit.findViewById(R.id.editName)).setText("سارا");
        ((EditText) edit.findViewById(R.id.editAbout)).setText("اهل کتابم");
        // The province is chosen first; the city is then picked from the city spinner.
        choose(edit.binding.spinnerOstan, "اصفهان");
        choose(edit.binding.spinnerCity, "کاشان");
        edit.findViewById(R.id.btnSave).performClick();
        run(1000);
        JsonObject user = me().getAsJsonObject("user");
        assertEquals("سارا", user.get("name").getAsString());
        assertEquals("اهل کتابم", user.get("about").getAsString());
        // The stored city value begins with a tab, followed by province, tab, city. This differs
        // from the wizard's form at 338, which has no leading tab.
        assertEquals("\tاصفهان\tکاشان", user.get("city").getAsString());
        assertTrue(AppTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(edit.getString(R.string.saved)));
    }

    @Test
    public void anAgeUnder13IsRefusedAndNothingIsSent() throws Exception {
        signIn("مریم");
        ProfileEditActivity edit = open(null);
        ((EditText) edit.findViewById(R.id.editName)).setText("سارا");
        ((EditText) edit.findViewById(R.id.editAge)).setText("12");
        edit.findViewById(R.id.btnSave).performClick();
        run(500);
        // The refusal is shown as an error on the age field.
        assertEquals(edit.getString(R.string.age_is_under_13), edit.binding.editAge.getError().toString());
        // The server still holds the signed-up name, which shows the save request was never made.
        assertEquals("مریم", me().getAsJsonObject("user").get("name").getAsString());
    }

    @Test
    public void leavingWithUnsavedChangesAsksAndCanDiscardThem() throws Exception {
        signIn("مریم");
        ProfileEditActivity edit = open(null);
        ((EditText) edit.findViewById(R.id.editName)).setText("سارا");
        // The first back press does not finish the screen because the name was changed. The
        // discard button in the dialog it opens does finish it.
        edit.onBackPressed();
        assertFalse(edit.isFinishing());
        button(ShadowDialog.getLatestDialog(), "بی\u200cخیالش").performClick();
        assertTrue(edit.isFinishing());
        assertEquals("مریم", me().getAsJsonObject("user").get("name").getAsString());
    }

    @Test
    public void leavingWithoutChangesDoesNotAsk() throws Exception {
        signIn("مریم");
        // the city in the form the sign-up wizard sends it (province, tab, city)
        call("POST", "profile/set", token, "city", "تهران\tتهران");
        // The stored profile is refreshed after the server change, so the form opens with the
        // server's current values and sees nothing to save.
        com.bs.doostino.app.SessionStore.saveUser(Admins.profile(token, null));
        ProfileEditActivity edit = open(null);
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServer() throws Exception {
        signIn("مریم");
        ProfileEditActivity edit = open(null);
        // The delete confirmation dialog's button is found by the delete_it string. Afterwards,
        // profile/get returns no "user" object.
        edit.findViewById(R.id.btnDelete).performClick();
        button(ShadowDialog.getLatestDialog(), edit.getString(R.string.delete_it)).performClick();
        run(1000);
        assertFalse(me().has("user"));
        assertTrue(AppTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(edit.getString(R.string.done)));
    }

    @Test
    public void anAdminDeletesAnotherUsersAvatar() throws Exception {
        signIn("مدیر", "admin");
        String other = ProfileActivityTest.other("device-2", "علی");
        Admins.upload("profile/upload", other);
        // The "Profile" extra carries the other user's profile, as read through that user's own
        // token.
        ProfileEditActivity edit = open(new Intent().putExtra("Profile", Admins.profile(other, null)));
        edit.findViewById(R.id.btnDeleteAvatar).performClick();
        button(ShadowDialog.getLatestDialog(), "حذف عکس").performClick();
        run(1000);
        // After the avatar is deleted, the other user's profile has no default-size avatar, and
        // the delete button is hidden.
        assertTrue(Admins.profile(other, null).getAvatar(com.bs.doostino.app.model.Users.AvatarSize.Default) == null);
        assertEquals(View.GONE, edit.findViewById(R.id.btnDeleteAvatar).getVisibility());
    }

    @Test
    public void anAdminBlocksAnotherUserForAChosenReason() throws Exception {
        signIn("مدیر", "admin");
        String other = ProfileActivityTest.other("device-2", "علی");
        ProfileEditActivity edit = open(new Intent().putExtra("Profile", Admins.profile(other, null)));
        edit.findViewById(R.id.btnDisable).performClick();
        MaterialDialog reasons = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The pause lets the reasons dialog's list lay out, so the holder at position 1 exists
        // before it is tapped.
        run(300);
        reasons.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        reasons.getActionButton(DialogAction.POSITIVE).performClick();
        run(1000);
        // The other user is read by id with the admin's token. The stored reason ends with a
        // newline.
        JsonObject user = call("GET", "profile/get/" + Admins.profile(other, null).getId(), token).getAsJsonObject("user");
        assertTrue(user.get("isRestrict").getAsBoolean());
        assertEquals("عکس پروفایل شما نامناسب بود\n", user.get("blockReason").getAsString());
    }

    @Test
    public void aPickedPictureIsCroppedAndUploadedAsTheAvatar() throws Exception {
        signIn("مریم");
        ProfileEditActivity edit = open(null);
        edit.findViewById(R.id.imgAvatar).performClick();
        button(ShadowDialog.getLatestDialog(), "انتخاب عکس").performClick();
        pick(edit);
        // After the pick, the screen starts a crop activity for result. The test runs
        // UCropActivity itself and feeds its result code and intent back to the edit screen.
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(edit).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        run(1500);
        assertNotNull(Admins.profile(token, null).getAvatar(com.bs.doostino.app.model.Users.AvatarSize.Default));
    }
}
