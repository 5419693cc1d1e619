/*
 * Launches Card1 from its launcher intent under Robolectric and checks the screen and its ads
 * against a stubbed Audience Network. That network fills only the placements stocked in a static
 * map, so each test stocks its placements before launching. Loads are posted to the main looper,
 * and native ads only appear after fifteen seconds of looper time. The @After hook empties the
 * shared stock between tests.
 */
package com.dalvalin.legendsguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Card1Test {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearStock() {
        // The stock is static and lives across tests in one JVM, so without this a placement
        // stocked earlier would fill in the unfilled-ads test.
        AudienceNetworkAds.clearStock();
    }

    private Intent launcher() {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Launches the app as Android does, from its launcher intent. */
    private Card1 launch() {
        // setup() drives the activity through create, start and resume. The idle then runs the
        // load callbacks the stub posted, but not tasks delayed into the future.
        Card1 card = Robolectric.buildActivity(Card1.class, launcher()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return card;
    }

    /**
     * The placement is a string resource id, so it must be the same resource Card1 loads from.
     * Texts derive from the name: "Tavern" gives body "Tavern body" and social context "Tavern
     * friends".
     */
    private void stock(int placement, String name, String callToAction) {
        AudienceNetworkAds.stock(context.getString(placement), name, name + " body", name + " friends", callToAction);
    }

    private static List<String> logs() {
        // Messages logged under the tag "Card1", in the order they were logged.
        return ShadowLog.getLogsForTag("Card1").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static String text(View ad, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test.
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    @Test
    public void cardScreenOpensFullScreenWithoutActionBar() {
        assertEquals(Card1.class.getName(), launcher().getComponent().getClassName());
        Card1 card = launch();
        assertTrue((card.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertFalse(card.getSupportActionBar().isShowing());
        assertNotNull(card.findViewById(R.id.banner_container));
    }

    @Test
    public void bannerOfFiftyDpIsLoadedInItsContainer() {
        stock(R.string.banner, "Banner", "");
        Card1 card = launch();
        // Assumes the banner is the container's first child.
        AdView banner = (AdView) ((ViewGroup) card.findViewById(R.id.banner_container)).getChildAt(0);
        assertTrue(banner.isAdLoaded());
        // The stub measures the banner at exactly 50 dp times density, e.g. 100 px at density 2.0.
        assertEquals(Math.round(50 * context.getResources().getDisplayMetrics().density), banner.getHeight());
    }

    @Test
    public void interstitialLoadsForItsPlacement() {
        stock(R.string.interstitial, "Interstitial", "Install");
        launch();
        assertTrue(logs().contains("Interstitial ad is loaded and ready to be displayed!"));
    }

    @Test
    public void nativeAdsAreShownEachInItsOwnContainerAfterFifteenSeconds() {
        stock(R.string.native1, "Tavern", "Play");
        stock(R.string.native2, "Forge", "");
        stock(R.string.native3, "Arena", "Join");
        Card1 card = launch();
        ViewGroup[] containers = {card.findViewById(R.id.native_ad_container),
                card.findViewById(R.id.native_ad_container2), card.findViewById(R.id.native_ad_container3)};
        // Fourteen seconds, then one more, pins the native ads to the fifteen-second mark and not
        // earlier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(0, containers[0].getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String[] names = {"Tavern", "Forge", "Arena"};
        for (int i = 0; i < 3; i++) {
            View ad = containers[i].getChildAt(0);
            assertEquals(names[i], text(ad, R.id.native_ad_title));
            assertEquals(names[i] + " body", text(ad, R.id.native_ad_body));
            assertEquals(names[i] + " friends", text(ad, R.id.native_ad_social_context));
            assertEquals("Sponsored", text(ad, R.id.native_ad_sponsored_label));
            // Forge (index 1) was stocked with an empty call to action, so its button must be
            // INVISIBLE, keeping its space, rather than GONE.
            assertEquals(i == 1 ? View.INVISIBLE : View.VISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
            ViewGroup adChoices = ad.findViewById(R.id.ad_choices_container);
            // Exactly one AdOptionsView, so AdChoices is added once per ad.
            assertEquals(1, adChoices.getChildCount());
            assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
        }
        assertEquals("Join", text(containers[2].getChildAt(0), R.id.native_ad_call_to_action));
        containers[0].getChildAt(0).findViewById(R.id.native_ad_title).performClick();
        containers[2].getChildAt(0).findViewById(R.id.native_ad_call_to_action).performClick();
        // The title and the call to action are both registered as clickable. Requiring exactly two
        // clicks also proves that nothing else, such as impressions, logs a click.
        assertEquals(2, logs().stream().filter("Native ad clicked!"::equals).count());
    }

    @Test
    public void unfilledAdsLeaveTheirPlaceEmptyAndTheRestShown() {
        stock(R.string.native1, "Tavern", "Play");
        Card1 card = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Only native1 is stocked, so the interstitial and the second and third native placements
        // all get "No fill". contains only proves at least one native failure.
        assertTrue(logs().contains("Interstitial ad failed to load: No fill"));
        assertTrue(logs().contains("Native ad failed to load: No fill"));
        assertEquals(1, ((ViewGroup) card.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(0, ((ViewGroup) card.findViewById(R.id.native_ad_container2)).getChildCount());
        // The banner placement was never stocked, so the stub leaves it unloaded.
        assertFalse(((AdView) ((ViewGroup) card.findViewById(R.id.banner_container)).getChildAt(0)).isAdLoaded());
    }
}
