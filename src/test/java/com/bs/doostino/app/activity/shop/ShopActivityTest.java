/*
 * Exercises the shop screen against a local chat server started for each test and against test
 * purchases registered with the billing helper. signIn() registers a user, saves its token and
 * profile into SessionStore, and records the starting credit so each test can compare the server's
 * credit afterwards. open() builds the activity, settles the app's background work and the main
 * looper, then lays out the package list. buy() taps a row's button, and outcomes are read from
 * the texts of the newest dialog. stopServer() stops the server and consumes each purchase the
 * test added.
 */
package com.bs.doostino.app.activity.shop;

import static com.bs.doostino.app.AppTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bs.doostino.app.AppHelper;
import com.bs.doostino.app.AppTest;
import com.bs.doostino.app.SessionStore;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.Users;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import chatserver.Server;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.Purchase;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    private Server server;
    private String token;
    /**
     * Credit right after sign-up. Tests expect credit() to equal it when nothing is credited, or
     * to equal it plus the package's coins when a purchase succeeds.
     */
    private int signUpCredit;

    @Before
    public void signIn() throws Exception {
        server = AppTest.startServer("device-p");
        token = AppTest.signUp("device-p", "خریدار", "male").getAsJsonObject("token").get("token").getAsString();
        Token t = new Token();
        t.setToken(token);
        SessionStore.saveToken(RuntimeEnvironment.getApplication(), t);
        SessionStore.saveUser(new Gson().fromJson(call("GET", "profile/get", token).get("user"), Users.User.class));
        signUpCredit = credit();
    }

    @After
    public void stopServer() {
        server.stop();
        // the store stand-in keeps its purchases for the whole run: take out what this test put in
        IabHelper store = new IabHelper(RuntimeEnvironment.getApplication(), "");
        // Setup is started before consuming; its result callback does nothing.
        store.startSetup(result -> { });
        for (Purchase p : bought) store.consumeAsync(p, null);
    }

    /**
     * Purchases added through inStore during the current test, consumed again in stopServer().
     */
    private final List<Purchase> bought = new java.util.ArrayList<>();

    /** The store reports this purchase as made (a test's own call). */
    private void inStore(String sku, String purchaseToken) throws Exception {
        // The purchase JSON carries only the product id and the purchase token. The token is what
        // server.markPaid names, so the two must match for a test to expect coins.
        Purchase p = new Purchase("inapp", "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + purchaseToken + "\"}", "");
        IabHelper.addTestPurchase(p);
        bought.add(p);
    }

    /**
     * Runs the app's pending work for ms milliseconds through AppTest.run, then idles the main
     * looper 1.2 seconds so that results posted back to the UI, such as dialogs, are shown before
     * the test asserts.
     */
    private static void settle(long ms) throws Exception {
        AppTest.run(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }

    private int credit() throws Exception {
        return call("GET", "profile/get", token).getAsJsonObject("user").get("credit").getAsInt();
    }

    private static ShopActivity open() throws Exception {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        settle(2000);
        // After a 2000 ms settle for the package request, the list is laid out at 1000 by 10000
        // pixels so that each row has a child view for buy() and AppTest.texts to find.
        View list = shop.binding.packageList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        return shop;
    }

    /** Taps the buy button of the row titled title (continuing past the VPN warning if the machine has a tunnel up). */
    private static void buy(ShopActivity shop, String title) throws Exception {
        ViewGroup list = shop.binding.packageList;
        // Every row whose texts contain the title is clicked, so a title shared by several rows
        // would start several purchases. A row carries either btnBuy or subbtnBuy.
        for (int i = 0; i < list.getChildCount(); i++)
            if (AppTest.texts(list.getChildAt(i)).contains(title)) {
                View row = list.getChildAt(i);
                Button b = row.findViewById(com.std.ichat.app.R.id.btnBuy);
                (b != null ? b : row.findViewById(com.std.ichat.app.R.id.subbtnBuy)).performClick();
            }
        if (AppHelper.isVpnActive()) click(dialog(), "ادامه");
        settle(1500);
    }

    /**
     * Fails the test unless a dialog is showing, and returns that dialog's decor view for
     * AppTest.texts and click().
     */
    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /**
     * Recursive walk that clicks every Button whose text equals label, not just the first one.
     */
    private static void click(View root, String label) {
        if (root instanceof Button && label.equals(((Button) root).getText().toString())) root.performClick();
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), label);
    }

    @Test
    public void theShopListsTheServersPackages() throws Exception {
        ShopActivity shop = open();
        List<String> rows = AppTest.texts(shop.binding.packageList);
        assertTrue(rows.toString(), rows.containsAll(List.of("50 سکه", "150 سکه", "500 سکه", "ستاره طلایی", "دیدن بازدیدکنندگان")));
        assertEquals(View.VISIBLE, shop.binding.vipLayout.getVisibility());
        // The expected count of two extra packages ties this test to the package data the test
        // server returns.
        assertEquals(2, shop.getExtraPackages().size());
        // a second after the packages show, a bubble points out the failed-purchases check
        assertTrue(AppTest.texts(shop.getWindow().getDecorView()).contains("بررسی خریدهای ناموفق"));
    }

    @Test
    public void anInAppPurchaseTheStoreDidNotMakeEndsUnpaid() throws Exception {
        ShopActivity shop = open();
        // No inStore call is made, so the billing helper holds no purchase for this product and
        // the flow ends on the not-completed message with the credit unchanged.
        buy(shop, "50 سکه");
        assertTrue(AppTest.texts(dialog()).contains("خرید کامل نشد"));
        assertEquals(signUpCredit, credit());
    }

    @Test
    public void aPurchaseTheServerMarkedPaidAddsTheCoins() throws Exception {
        inStore("coin_50", "tok-50");
        // Marking the token paid on the server before the shop opens is what lets this purchase
        // add 50 coins.
        server.markPaid("tok-50");
        ShopActivity shop = open();
        buy(shop, "50 سکه");
        assertTrue(AppTest.texts(dialog()).contains("خرید با موفقیت انجام شد"));
        assertEquals(signUpCredit + 50, credit());
    }

    @Test
    public void aPurchaseTheStoreReportsButTheServerDidNotMarkPaidIsNotCredited() throws Exception {
        // The store holds this purchase, but the server never marked tok-150 paid, so payment
        // verification fails and no credit is added.
        inStore("coin_150", "tok-150");
        ShopActivity shop = open();
        buy(shop, "150 سکه");
        assertTrue(AppTest.texts(dialog()).contains("پرداخت تایید نشد"));
        assertEquals(signUpCredit, credit());
    }

    @Test
    public void checkingFailedPurchasesCreditsAPaidOneTheStoreStillHolds() throws Exception {
        inStore("coin_500", "tok-500");
        server.markPaid("tok-500");
        ShopActivity shop = open();
        // tok-500 was never bought through the UI, so only this check can find it in the store and
        // credit its 500 coins.
        shop.findViewById(com.std.ichat.app.R.id.btnCheck).performClick();
        settle(1500);
        assertTrue(AppTest.texts(dialog()).toString(), AppTest.texts(dialog()).contains("خرید با موفقیت انجام شد"));
        assertEquals(signUpCredit + 500, credit());
    }

    @Test
    public void theWebPaymentOpensTheBankPageAndItsReturnLinkReportsUnpaid() throws Exception {
        // A second user gains admin access with the shared password and flags the shopper. After
        // that, the buy tap opens a bank page instead of the store flow.
        String admin = AppTest.signUp("admin-p", "مدیر", "male").getAsJsonObject("token").get("token").getAsString();
        call("POST", "user/set-access", admin, "pas", AppTest.ADMIN_PASSWORD);
        call("POST", "admin/user/flag", admin, "userId", SessionStore.getUser(RuntimeEnvironment.getApplication()).getId(), "flag", "1");
        // The profile is fetched and saved again so the app sees the flag the admin just set.
        SessionStore.saveUser(new Gson().fromJson(call("GET", "profile/get", token).get("user"), Users.User.class));
        ShopActivity shop = open();
        buy(shop, "ستاره طلایی");
        Intent bank = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        assertTrue(bank.getDataString().startsWith(server.baseUrl() + "store/payment/return"));
        HttpURLConnection c = (HttpURLConnection) new URL(bank.getDataString()).openConnection();
        // Redirects are not followed, so the Location header, which is the link back into the app,
        // can be read directly.
        c.setInstanceFollowRedirects(false);
        Uri back = Uri.parse(c.getHeaderField("Location"));
        // Resolving that link through the package manager checks that the manifest routes it to
        // ShopActivity.
        assertEquals(ShopActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, back), 0).activityInfo.name);
        // Opening the shop with the return link as its intent reproduces the browser's return. The
        // link reports unpaid, so the credit stays at signUpCredit.
        Robolectric.buildActivity(ShopActivity.class, new Intent(Intent.ACTION_VIEW, back)).setup().get();
        settle(1500);
        assertTrue(AppTest.texts(dialog()).contains("خرید کامل نشد"));
        assertEquals(signUpCredit, credit());
    }

    @Test
    public void aSuccessLinkForAnotherUserIsAGiftAndClosesTheShop() throws Exception {
        // The link names a user other than the signed-in one, so success is shown as a gift.
        // Pressing the dialog's close button finishes the activity.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("chatapp://payment?result=success&user=someone-else"))).setup().get();
        settle(500);
        assertTrue(AppTest.texts(dialog()).contains("هدیه با موفقیت خریداری شد"));
        click(dialog(), "بستن");
        assertTrue(shop.isFinishing());
    }
}
