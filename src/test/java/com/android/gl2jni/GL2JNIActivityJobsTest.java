/*
 * Drives a Robolectric-built GL2JNIActivity through touch, frame, lifecycle and back-key paths,
 * then checks the effects on ShadowGL2JNILib's public fields, the in-memory leaderboard and the
 * intents the activity starts. Each test gets a fresh activity from the field initialisers.
 * frame() stands in for the GL thread: it calls Renderer.onDrawFrame directly, then idles the main
 * looper so that the messages posted to GL2JNIActivity's handlers run before the assertions.
 */
package com.android.gl2jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The game screen's jobs, each driven through the real activity as the host does. */
@RunWith(RobolectricTestRunner.class)
public class GL2JNIActivityJobsTest {

    /**
     * setup() takes the activity through create, start and resume, so onCreate's sound, banner and
     * interstitial work is done before any test body runs.
     */
    private final ActivityController<GL2JNIActivity> controller =
            Robolectric.buildActivity(GL2JNIActivity.class).setup();
    private final GL2JNIActivity activity = controller.get();

    /** An event whose pointers sit at the given x, y pairs. */
    private static MotionEvent touch(int action, float... xy) {
        // Values pair up from the varargs: touch(action, 10, 20, 30, 40) gives count 2, with
        // pointer 0 at (10, 20) and pointer 1 at (30, 40); an odd trailing value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Each pointer id equals its index, so the slot the tests expect matches the pointer's
            // position in the event.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Both times are 0, meta and button state are 0, x and y precision are 1, and device, edge
        // flags, source and flags are 0, so only the action, count and coordinates vary.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void frame() {
        // A null GL10 is enough because onDrawFrame never reads it, and the renderer holds no
        // fields, so a new one per frame loses nothing.
        new GL2JNIView.Renderer().onDrawFrame(null);
        // Handler messages from onDrawFrame wait on the main looper until it is idled; without
        // this, the score submit or leaderboard start would not have happened yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void touchFillsTheFiveSlots() {
        // This is the shadow's own array, so it reflects every later setScreenTouch call without
        // being read again.
        boolean[] pressed = ShadowGL2JNILib.touchPressed;
        activity.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
        assertTrue(pressed[0]);
        assertEquals(20, ShadowGL2JNILib.touchY[0], 0);

        // Pointer index 1 goes into the action's index bits, so ACTION_POINTER_DOWN | second means
        // the second pointer went down.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        activity.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 10, 20, 30, 40));
        assertTrue(pressed[1]);
        assertEquals(30, ShadowGL2JNILib.touchX[1], 0);

        // Slot 2 is primed by hand so that the MOVE is seen to reset slots beyond the event's two
        // pointers to not pressed.
        pressed[2] = true;
        activity.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 11, 21, 31, 41));
        assertArrayEquals(new boolean[] {true, true, false, false, false}, pressed);
        assertEquals(11, ShadowGL2JNILib.touchX[0], 0);
        assertEquals(41, ShadowGL2JNILib.touchY[1], 0);

        // POINTER_UP for index 1 clears only slot 1, and slot 0 stays pressed.
        activity.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 11, 21, 31, 41));
        assertArrayEquals(new boolean[] {true, false, false, false, false}, pressed);

        // Slot 3 is primed so that the final UP is seen to clear all five slots, not just the
        // event's one pointer.
        pressed[3] = true;
        activity.onTouchEvent(touch(MotionEvent.ACTION_UP, 11, 21));
        assertArrayEquals(new boolean[5], pressed);
    }

    @Test
    public void engineSubmitsTheHighScore() {
        // With no flag raised, a frame must submit nothing under mode 2 and start no activity.
        frame();
        assertTrue(ScoreloopManagerSingleton.get().getScores(2).isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowGL2JNILib.enterScoreNow = 1;
        ShadowGL2JNILib.highScore = 1234;
        ShadowGL2JNILib.highSkill = 2;
        frame();
        // The renderer clears the flag before posting, so one raised flag gives one submission,
        // filed under highSkill 2 as the mode.
        assertEquals(0, ShadowGL2JNILib.enterScoreNow);
        assertEquals(Arrays.asList(1234.0), ScoreloopManagerSingleton.get().getScores(2));
    }

    @Test
    public void engineOpensTheLeaderboard() {
        // Two scores go under mode 1 and one under mode 2, so the board opened with mode 1 must
        // list 900 then 100 and leave out 500.
        ScoreloopManagerSingleton.get().onGamePlayEnded(100.0, 1);
        ScoreloopManagerSingleton.get().onGamePlayEnded(900.0, 1);
        ScoreloopManagerSingleton.get().onGamePlayEnded(500.0, 2);

        ShadowGL2JNILib.displayScoreLoopNow = 1;
        frame();
        assertEquals(0, ShadowGL2JNILib.displayScoreLoopNow);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaderboardsScreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("mode", 0));

        // The stub screen is built from the captured intent, so it reads the same mode extra the
        // activity set.
        LeaderboardsScreenActivity board =
                Robolectric.buildActivity(LeaderboardsScreenActivity.class, intent).setup().get();
        TextView list = (TextView) ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("900\n100\n", list.getText().toString());
    }

    @Test
    public void lifecycleReachesSoundBannerAndLeaderboard() {
        controller.pause();
        assertTrue(ShadowGL2JNILib.soundPaused);
        controller.resume();
        assertFalse(ShadowGL2JNILib.soundPaused);

        // The banner is fetched before teardown, as child 1 of the root layout that holds the GL
        // view.
        View banner = ((ViewGroup) activity.mView.getParent()).getChildAt(1);
        controller.pause().stop().destroy();
        assertFalse(ShadowGL2JNILib.soundEngine);
        assertNull(ShadowGL2JNILib.players[0]);
        assertEquals(View.GONE, banner.getVisibility());

        // Terminating the application must release the process's leaderboard manager.
        RuntimeEnvironment.getApplication().onTerminate();
        assertNull(ScoreloopManagerSingleton.get());
    }

    @Test
    public void backClosesTheInterstitialFirst() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first back removes the interstitial shown during setup, leaving only the root layout
        // in content, and does not finish.
        activity.onBackPressed();
        assertEquals(1, content.getChildCount());
        assertFalse(activity.isFinishing());

        // With no interstitial left, back falls through to finishing the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
