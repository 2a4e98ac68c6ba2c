package com.norlemex.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.Cache;

/** Start job: the intent's title id and sign-in link reach Cache. */
@RunWith(RobolectricTestRunner.class)
public class IntentTest extends BrowseStand {

    private static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /**
     * Builds a VIEW intent whose data carries the token as the t query parameter of the entrar
     * link; the boundary tests below change only the token's length.
     */
    private static Intent loginLink(String token) {
        return mainIntent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("flixzera://entrar?t=" + token));
    }

    /**
     * Cycles through the lowercase alphabet, so token(28) gives a through z followed by ab, and
     * tokens of any length are easy to build and compare.
     */
    private static String token(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append((char) ('a' + i % 26));
        }
        return sb.toString();
    }

    @Test
    public void openTitleIdReachesCacheAndOpensTheTitle() {
        Intent intent = mainIntent().putExtra("open_title_id", 104L);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent)) {
            controller.create();
            assertEquals(Long.valueOf(104L), Cache.INSTANCE.getOpenTitleId().getValue());
            // The extra is taken once.
            assertFalse(controller.get().getIntent().hasExtra("open_title_id"));

            controller.start().resume().visible();
            StartState.settle();
            // MainContent opened the title's detail screen and took the id.
            setActivity(controller.get());
            until("the title's detail", 40_000L, () -> shows("Midnight at Kessler Station"));
            assertNull(Cache.INSTANCE.getOpenTitleId().getValue());
        }
    }

    @Test
    public void openTitleIdOnNewIntentReachesCache() {
        // The activity is already set up with a plain intent, so the id can only arrive through
        // onNewIntent.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            controller.newIntent(mainIntent().putExtra("open_title_id", 102L));
            assertEquals(Long.valueOf(102L), Cache.INSTANCE.getOpenTitleId().getValue());
            setActivity(controller.get());
            until("the title's detail", 40_000L, () -> shows("Ironwood Run"));
        }
    }

    @Test
    public void aMissingOrNonPositiveTitleIdIsNoRequest() {
        // Zero counts as non-positive and, like an intent without the extra, leaves the id null.
        MainActivity.handleIntent(mainIntent().putExtra("open_title_id", 0L));
        assertNull(Cache.INSTANCE.getOpenTitleId().getValue());
        MainActivity.handleIntent(mainIntent());
        assertNull(Cache.INSTANCE.getOpenTitleId().getValue());
    }

    @Test
    public void loginLinkTokenReachesCache() {
        String token = token(32);
        try (ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, loginLink(token))) {
            controller.create();
            assertEquals(token, Cache.INSTANCE.getLoginToken().getValue());
            // The link is taken once; the sign-in screen then signs in with the token
            // (AccountMagicLinkTest).
            assertNull(controller.get().getIntent().getData());
        }
    }

    @Test
    public void aShortLoginTokenDoesNotReachCache() {
        // A 19-character token is one short of the accepted range; the app still starts on its
        // home screen.
        try (ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, loginLink(token(19))).setup()) {
            StartState.settle();
            assertNull(Cache.INSTANCE.getLoginToken().getValue());
            setActivity(controller.get());
            until("the home screen", 40_000L, () -> shows("Populares"));
        }
    }

    @Test
    public void tokensOf20To128CharactersAreTaken() {
        MainActivity.handleIntent(loginLink(token(20)));
        assertEquals(token(20), Cache.INSTANCE.getLoginToken().getValue());
        MainActivity.handleIntent(loginLink(token(128)));
        assertEquals(token(128), Cache.INSTANCE.getLoginToken().getValue());

        // Clearing the token first lets the null check below prove that none of the next four
        // intents was taken; otherwise the 128-character token would still be there.
        Cache.INSTANCE.getLoginToken().setValue(null);
        MainActivity.handleIntent(loginLink(token(129)));
        MainActivity.handleIntent(loginLink(token(19)));
        // These two keep a valid length but change the host, then the scheme, so each part of the
        // link is checked.
        MainActivity.handleIntent(mainIntent().setData(Uri.parse("flixzera://other?t=" + token(30))));
        MainActivity.handleIntent(mainIntent().setData(Uri.parse("https://entrar?t=" + token(30))));
        assertNull(Cache.INSTANCE.getLoginToken().getValue());
    }
}
