package com.norlemex.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.Cache;

/** Start job: the intent's title id and sign-in link reach Cache. */
@RunWith(RobolectricTestRunner.class)
public class IntentTest {
    @Before
    public void setUp() {
        StartState.reset();
    }

    @After
    public void tearDown() {
        StartState.settle();
    }

    private static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    private static Intent loginLink(String token) {
        return mainIntent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("flixzera://entrar?t=" + token));
    }

    private static String token(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append((char) ('a' + i % 26));
        }
        return sb.toString();
    }

    @Test
    public void openTitleIdReachesCacheAndOpensTheTitle() {
        Intent intent = mainIntent().putExtra("open_title_id", 42L);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent)) {
            controller.create();
            assertEquals(Long.valueOf(42L), Cache.INSTANCE.getOpenTitleId().getValue());
            // The extra is taken once.
            assertFalse(controller.get().getIntent().hasExtra("open_title_id"));

            controller.start().resume().visible();
            StartState.settle();
            // MainContent opened the title's detail screen and took the id.
            String texts = WindowContent.texts(controller.get()).toString();
            assertTrue(texts, texts.contains("DetailScreen"));
            assertTrue(texts, texts.contains("titleId=42"));
            assertNull(Cache.INSTANCE.getOpenTitleId().getValue());
        }
    }

    @Test
    public void openTitleIdOnNewIntentReachesCache() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            controller.newIntent(mainIntent().putExtra("open_title_id", 7L));
            assertEquals(Long.valueOf(7L), Cache.INSTANCE.getOpenTitleId().getValue());
            StartState.settle();
            assertTrue(WindowContent.texts(controller.get()).toString().contains("titleId=7"));
        }
    }

    @Test
    public void aMissingOrNonPositiveTitleIdIsNoRequest() {
        MainActivity.handleIntent(mainIntent().putExtra("open_title_id", 0L));
        assertNull(Cache.INSTANCE.getOpenTitleId().getValue());
        MainActivity.handleIntent(mainIntent());
        assertNull(Cache.INSTANCE.getOpenTitleId().getValue());
    }

    @Test
    public void loginLinkTokenReachesCache() {
        String token = token(32);
        try (ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, loginLink(token)).setup()) {
            StartState.settle();
            assertEquals(token, Cache.INSTANCE.getLoginToken().getValue());
            // The link is taken once.
            assertNull(controller.get().getIntent().getData());
            // The token opens the sign-in screen, where the sign-in code takes it.
            assertTrue(WindowContent.texts(controller.get()).contains("SignInScreen"));
        }
    }

    @Test
    public void aShortLoginTokenDoesNotReachCache() {
        try (ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, loginLink(token(19))).setup()) {
            StartState.settle();
            assertNull(Cache.INSTANCE.getLoginToken().getValue());
            assertTrue(WindowContent.texts(controller.get()).contains("HomeScreen"));
        }
    }

    @Test
    public void tokensOf20To128CharactersAreTaken() {
        MainActivity.handleIntent(loginLink(token(20)));
        assertEquals(token(20), Cache.INSTANCE.getLoginToken().getValue());
        MainActivity.handleIntent(loginLink(token(128)));
        assertEquals(token(128), Cache.INSTANCE.getLoginToken().getValue());

        Cache.INSTANCE.getLoginToken().setValue(null);
        MainActivity.handleIntent(loginLink(token(129)));
        MainActivity.handleIntent(loginLink(token(19)));
        MainActivity.handleIntent(mainIntent().setData(Uri.parse("flixzera://other?t=" + token(30))));
        MainActivity.handleIntent(mainIntent().setData(Uri.parse("https://entrar?t=" + token(30))));
        assertNull(Cache.INSTANCE.getLoginToken().getValue());
    }
}
