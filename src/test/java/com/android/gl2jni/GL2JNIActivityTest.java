/*
 * Builds GL2JNIActivity once through Robolectric and checks what onCreate leaves behind: the
 * application class, portrait orientation, the GL view and banner layout, the interstitial, and
 * which sound player slots the shadow recorded.
 */
package com.android.gl2jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the game screen as the host does and checks what onCreate sets up. */
@RunWith(RobolectricTestRunner.class)
public class GL2JNIActivityTest {

    @Test
    public void startsTheGameScreen() {
        GL2JNIActivity activity = Robolectric.setupActivity(GL2JNIActivity.class);

        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationController);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // The GL view's parent is the root RelativeLayout, with the GL view as child 0 and the
        // banner as child 1, pinned bottom centre.
        RelativeLayout root = (RelativeLayout) activity.mView.getParent();
        assertSame(activity.mView, root.getChildAt(0));
        MoPubView banner = (MoPubView) root.getChildAt(1);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        // The banner stub stores the unit id unchanged, so this is exactly what onCreate passed.
        assertEquals("YOUR_MOPUB_AD_UNIT_ID", banner.getAdUnitId());
        // The stub banner starts GONE and only loadAd makes it VISIBLE, so this shows that loadAd
        // was called.
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The interstitial covers the screen over the root layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The second child exists only if startSession ran before showInterstitial, since the stub
        // ignores showInterstitial until a session has started.
        assertEquals(2, content.getChildCount());

        assertTrue(ShadowGL2JNILib.soundEngine);
        // Slots 1 and 12 must stay empty, and every other slot must hold a file name, which the
        // shadow writes only after that asset opens.
        for (int slot = 0; slot < 20; slot++) {
            if (slot == 1 || slot == 12) {
                assertNull(ShadowGL2JNILib.players[slot]);
            } else {
                assertNotNull("slot " + slot, ShadowGL2JNILib.players[slot]);
            }
        }
    }
}
