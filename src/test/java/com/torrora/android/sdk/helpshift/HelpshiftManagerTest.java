/*
 * Checks that HelpshiftManager takes its settings from the package's meta-data and passes them to
 * com.helpshift's Core and Support, whose static fields the test reads back. setUp writes API_KEY,
 * DOMAIN and APP_ID into that meta-data through the shadow package manager. It also clears the
 * static fields and HelpshiftManager.metadata, so each test starts from nothing. The tests cover a
 * full init followed by a conversation, init without an API key, and init without a domain.
 */
package com.torrora.android.sdk.helpshift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.helpshift.Core;
import com.helpshift.support.Support;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HelpshiftManagerTest {

    private Activity activity;
    private Bundle meta;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The application info's meta-data Bundle is edited in place, so a test can remove a key
        // before calling init.
        meta = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        meta.putString("API_KEY", "key-1");
        meta.putString("DOMAIN", "game.helpshift.com");
        meta.putString("APP_ID", "game_platform_1");
        // These static fields outlive a test, so they are emptied before each one.
        Core.provider = null;
        Core.apiKey = null;
        Support.shown = null;
        HelpshiftManager.metadata = null;
    }

    @Test
    public void initThenConversationCarriesTheMetadataSetLast() {
        HelpshiftManager manager = HelpshiftManager.getInstance();
        manager.init(activity);
        assertEquals("key-1", Core.apiKey);
        assertEquals("game.helpshift.com", Core.domain);
        assertEquals("game_platform_1", Core.appId);
        // The notification icon is compared by resource entry name, because its numeric id is
        // generated.
        assertEquals("ic_stat_ic_notification",
                activity.getResources().getResourceEntryName(Core.installConfig.notificationIcon));

        HashMap<String, Object> map = new HashMap<>();
        map.put("level", 12);
        manager.setMetadata(new String[]{"vip"}, map);
        manager.showConversation(activity);

        assertEquals("conversation", Support.shown);
        assertSame(activity, Support.shownActivity);
        assertTrue(Support.shownConfig.showConversationInfoScreen);
        assertEquals(12, Support.shownConfig.customMetadata.customMetadata.get("level"));
        // The callback Support holds must return the very object the manager keeps in metadata,
        // not a copy.
        assertSame(HelpshiftManager.metadata, Support.metadataCallback.call());
    }

    @Test
    public void unknownApiKeyStopsInit() {
        meta.remove("API_KEY");
        HelpshiftManager.getInstance().init(activity);
        // Without API_KEY, init stops before Core gets a provider or an API key.
        assertNull(Core.provider);
        assertNull(Core.apiKey);
    }

    @Test
    public void installFailureIsCaughtAndNothingShows() {
        meta.remove("DOMAIN");
        HelpshiftManager manager = HelpshiftManager.getInstance();
        manager.init(activity);
        // With DOMAIN gone, a provider is set but no API key is. init must not throw, and showFAQs
        // then shows nothing.
        assertNotNull(Core.provider);
        assertNull(Core.apiKey);
        manager.showFAQs(activity);
        assertNull(Support.shown);
    }
}
