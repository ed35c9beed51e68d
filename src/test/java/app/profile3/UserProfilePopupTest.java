/*
 * Robolectric tests of the profile popup that opens when the signed-in user taps a visitor's row.
 * The popup helper has a second user view the signed-in user's profile, optionally has the
 * signed-in user block that second user, then opens the main screen and taps the first visitor
 * row. It returns the latest dialog as the popup. Each test drives the popup's buttons, its menu
 * and the dialogs they open. It checks the result either on the server, through the profile and
 * likes endpoints, or in the intent the main activity starts.
 */
package app.profile3;

import static com.bs.doostino.app.AppTest.call;
import static com.bs.doostino.app.AppTest.run;
import static com.bs.doostino.app.activity.profile.ProfileActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.admin.Admins;
import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.std.ichat.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.visitor.VisitorListFragment;

/** Another user's profile popup, opened from a row of the visitors list. */
@RunWith(RobolectricTestRunner.class)
public class UserProfilePopupTest {
    private MainActivity main;
    /**
     * The second user's token and id, kept for server checks made after the popup acts.
     */
    private String ali, aliId;

    @Rule
    public final Session session = new Session();

    /** Ali visits the signed-in user, who taps his row in the visitors list. */
    private UserProfilePopup popup(boolean blocked, String... packages) throws Exception {
        signIn("مریم", packages);
        ali = other("device-2", "علی");
        aliId = call("GET", "profile/get", ali).getAsJsonObject("user").get("id").getAsString();
        // Viewing the signed-in user's profile puts the second user first in their visitors list.
        call("GET", "profile/get/" + userId + "/view", ali);
        // The block is made by the signed-in user, so the popup opens on someone they have
        // blocked.
        if (blocked) call("POST", "user/block", token, "userId", aliId);
        main = main();
        row(page(main, VisitorListFragment.class).binding.recyclerView, 0).performClick();
        run(800);
        // The popup is taken as the most recent dialog, which the row tap is expected to have
        // opened.
        return (UserProfilePopup) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheUserAndHidesTheAdminToolsFromANormalUser() throws Exception {
        UserProfilePopup popup = popup(false, "vip_30");
        assertEquals("علی", popup.binding.txtName.getText().toString());
        assertEquals("25 " + popup.getContext().getString(R.string.year), popup.binding.txtAge.getText().toString());
        // For a user without the admin package, the menu, the admin actions, the version and the
        // time zone all stay hidden.
        for (View admin : new View[]{popup.binding.imgMenu, popup.binding.imgProfile, popup.binding.imgPayment,
                popup.binding.imgUserMessage, popup.binding.txtVersion, popup.binding.txtTimeZone})
            assertEquals(View.GONE, admin.getVisibility());
    }

    @Test
    public void aGalleryPictureOpensZoomedAtTheAddressTheGalleryLoads() throws Exception {
        signIn("مریم", "vip_30");
        ali = other("device-2", "علی");
        // A picture is uploaded to the second user's gallery before the visit, so the popup has
        // one to show.
        Admins.upload("profile/upload/gallery", ali);
        call("GET", "profile/get/" + userId + "/view", ali);
        main = main();
        row(page(main, VisitorListFragment.class).binding.recyclerView, 0).performClick();
        run(800);
        UserProfilePopup popup = (UserProfilePopup) ShadowDialog.getLatestDialog();
        // The gallery list sits as the first child of galleryRecyclerView; tapping its first
        // picture opens the zoom screen.
        row((RecyclerView) popup.binding.galleryRecyclerView.getChildAt(0), 0).findViewById(R.id.imgImage).performClick();
        String picture = call("GET", "profile/get", ali).getAsJsonObject("user").getAsJsonArray("gallery").get(0).getAsJsonObject().get("picture").getAsString();
        // The zoom screen's Image extra must equal the server string resource, a slash, and the
        // picture path the server stores.
        assertEquals(popup.getContext().getString(R.string.server) + "/" + picture, shadowOf(main).getNextStartedActivity().getStringExtra("Image"));
    }

    @Test
    public void likingStoresTheLike() throws Exception {
        UserProfilePopup popup = popup(false, "vip_30");
        popup.binding.likeButton.performClick();
        run(800);
        // Exactly one like must be stored in the signed-in user's likes.
        assertEquals(1, call("GET", "profile/get/mylikes", token).getAsJsonArray("likes").size());
    }

    @Test
    public void chatOpensAChatWithTheUser() throws Exception {
        UserProfilePopup popup = popup(false, "vip_30");
        popup.binding.btnChat.performClick();
        // Creating a chat first asks for confirmation; its button is found by label.
        button(ShadowDialog.getLatestDialog(), "باشه، چت رو بساز").performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chattingWithABlockedUserUnblocksHimFirst() throws Exception {
        UserProfilePopup popup = popup(true, "vip_30");
        popup.binding.btnChat.performClick();
        // For a blocked user, the confirmation button has a different label and its action
        // unblocks the user.
        button(ShadowDialog.getLatestDialog(), "آنبلاک کن و چت رو بساز").performClick();
        run(800);
        // The server must report the user as no longer blocked by the signed-in user.
        assertEquals(false, call("GET", "profile/get/" + aliId, token).getAsJsonObject("user").get("isBlockedByMe").getAsBoolean());
    }

    @Test
    public void anAdminFlagsTheUserFromTheMenu() throws Exception {
        UserProfilePopup popup = popup(false, "admin");
        popup.binding.imgMenu.performClick();
        // The menu opens as a popup window; its flag item opens a dialog of choices with a confirm
        // button.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.itemFlag).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.radioGoogle).performClick();
        sheet.findViewById(R.id.btnOk).performClick();
        run(800);
        // After picking the radio option and confirming, the server has to store flag 1 for the
        // user.
        assertEquals(1, call("GET", "profile/get", ali).getAsJsonObject("user").get("flag").getAsInt());
    }

    @Test
    public void anAdminGrantsTheChosenVipPackage() throws Exception {
        UserProfilePopup popup = popup(false, "admin");
        popup.binding.imgUserVip.performClick();
        run(800);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The fourth package row is chosen, and its type is read from the popup's adapter for the
        // check at the end.
        row(sheet.findViewById(R.id.recyclerView), 3).performClick();
        String chosen = popup.getSubscriptionAdapter().packages.get(3).getSubscribeType();
        sheet.findViewById(R.id.btnOk).performClick();
        // A second confirmation dialog has to be accepted before the grant is sent.
        button(ShadowDialog.getLatestDialog(), "فعال شود").performClick();
        run(800);
        // The chosen package's subscribeType must appear in the user's subscriptions, compared as
        // JSON text.
        assertTrue(call("GET", "profile/get", ali).getAsJsonObject("user").getAsJsonArray("subscriptions").toString()
                .contains("\"subscribeType\":\"" + chosen + "\""));
    }
}
