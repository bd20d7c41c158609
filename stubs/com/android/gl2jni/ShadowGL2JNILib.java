package com.android.gl2jni;

import java.io.IOException;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import android.content.res.AssetManager;

/**
 * Stand-in for the native gl2jni library (game engine, GL renderer and OpenSL sound engine), which
 * is built with the NDK for a device and is not in this repository. It keeps the native side's
 * state in public fields for a run to read or set, and draws and plays nothing.
 */
@Implements(GL2JNILib.class)
public class ShadowGL2JNILib {
    public static int width, height, level, frames;
    public static float upWall, rightWall, leftWall, lowWall;

    public static final boolean[] touchPressed = new boolean[5];
    public static final float[] touchX = new float[5];
    public static final float[] touchY = new float[5];

    public static boolean soundEngine, soundPaused;
    /** The asset file name of each player, by slot. */
    public static final String[] players = new String[20];

    /** Set by the game, or by a run in its place. */
    public static int enterScoreNow, displayScoreLoopNow, highScore, highSkill;

    @Resetter
    public static void reset() {
        width = height = level = frames = 0;
        upWall = rightWall = leftWall = lowWall = 0;
        for (int i = 0; i < 5; i++) {
            touchPressed[i] = false;
            touchX[i] = touchY[i] = 0;
        }
        soundEngine = soundPaused = false;
        Arrays.fill(players, null);
        enterScoreNow = displayScoreLoopNow = highScore = highSkill = 0;
    }

    @Implementation
    public static void init(int w, int h, int lvl, float up, float right, float left, float low) {
        width = w;
        height = h;
        level = lvl;
        upWall = up;
        rightWall = right;
        leftWall = left;
        lowWall = low;
    }

    @Implementation
    public static void step() {
        frames++;
    }

    @Implementation
    public static void clearScoreLoop() {
        displayScoreLoopNow = 0;
    }

    @Implementation
    public static void clearEnterScore() {
        enterScoreNow = 0;
    }

    @Implementation
    public static int getEnterScoreNow() {
        return enterScoreNow;
    }

    @Implementation
    public static int getDisplayScoreLoopNow() {
        return displayScoreLoopNow;
    }

    @Implementation
    public static int getHighScore() {
        return highScore;
    }

    @Implementation
    public static int getHighSkill() {
        return highSkill;
    }

    @Implementation
    public static void setScreenTouch2(int idx, boolean isPressed, float x, float y) {
        touchPressed[idx] = isPressed;
        touchX[idx] = x;
        touchY[idx] = y;
    }

    @Implementation
    public static void setScreenTouch3(int idx, boolean isPressed) {
        touchPressed[idx] = isPressed;
    }

    @Implementation
    public static void createSoundEngine() {
        soundEngine = true;
    }

    @Implementation
    public static void killSoundEngine() {
        soundEngine = false;
        Arrays.fill(players, null);
    }

    @Implementation
    public static boolean createAssetAudioPlayer(AssetManager assetManager, String filename, int index) {
        try {
            assetManager.open(filename).close();
        } catch (IOException e) {
            return false;
        }
        players[index] = filename;
        return true;
    }

    @Implementation
    public static void pauseSoundEngine() {
        soundPaused = true;
    }

    @Implementation
    public static void resumeSoundEngine() {
        soundPaused = false;
    }
}
