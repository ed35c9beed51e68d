/*
 * Parses users from JSON with Gson and checks what Users.User derives from them: subscription
 * flags from both lists, the avatar for a size, the id, and integer config values.
 */
package com.bs.doostino.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class UsersTest {

    private static Users.User user(String json) {
        return new Gson().fromJson(json, Users.User.class);
    }

    @Test
    public void subscriptionChecksReadBothTheSubscriptionsAndTheSubscribesList() {
        Users.User user = user("{\"subscriptions\":[{\"subscribeType\":\"golden\"}],\"subscribes\":[\"remove_ads\"]}");
        assertTrue(user.isGoldenStar());
        assertTrue(user.isVIP());
        assertFalse(user.hasViewSub());

        Users.User plain = user("{\"subscriptions\":[{\"subscribeType\":\"view\"}]}");
        assertTrue(plain.hasViewSub());
        assertFalse(plain.isVIP());
        assertFalse(plain.isGoldenStar());
    }

    @Test
    public void sizedAvatarFallsBackToTheDefaultAndIdFallsBackToUnderscoreId() {
        // The JSON has avatar64 and _id but no 256 avatar, so Avatar256 must fall back to the
        // plain avatar and getId to _id.
        Users.User user = user("{\"avatar\":\"a.png\",\"avatar64\":\"a64.png\",\"_id\":\"u1\","
                + "\"config\":[{\"key\":\"limit\",\"value\":\"7\"}]}");
        assertEquals("a64.png", user.getAvatar(Users.AvatarSize.Avatar64));
        assertEquals("a.png", user.getAvatar(Users.AvatarSize.Avatar256));
        assertEquals("u1", user.getId());
        assertEquals(7, user.getConfigAsInt("limit"));
        // A config key that is absent reads as 0, while the string "7" under limit reads as 7.
        assertEquals(0, user.getConfigAsInt("missing"));
    }
}
