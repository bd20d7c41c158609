package com.android.gl2jni;

import android.content.res.AssetManager;

/**
 * JNI bindings into the gl2jni library. Every method is static, with its state held on the native
 * side.
 */
public class GL2JNILib {

    static {
        // Runs on first use of the class, before any native call. A missing library throws
        // UnsatisfiedLinkError here.
        System.loadLibrary("gl2jni");
    }

    /**
     * @param width the current view width
     * @param height the current view height
     */
    public static native void init(int width, int height, int level, float upWall, float rightWall, float leftWall, float lowWall);
    public static native void step();
    /*
     * Score and Scoreloop state from the native code.
     */
    public static native void clearScoreLoop();
    public static native void clearEnterScore();
    public static native int getEnterScoreNow();
    public static native int getDisplayScoreLoopNow();
    
    public static native int getHighScore();
    public static native int getHighSkill();
    
    public static native void pass(int timeWindow, int nextState);
    
    /*
     * Touch input
     */
    
    public static native void setScreenTouch(int idx, float x, float y);
    
    public static native void setScreenTouch2(int idx, boolean isPressed, float x, float y);
    
    /**
     * idx is a touch slot from 0 to 4 as the activity uses it. This call sets only the pressed
     * state, with no coordinates.
     */
    public static native void setScreenTouch3(int idx, boolean isPressed);
    
    
    public static native void createSoundEngine();
    public static native void killSoundEngine();
    
    /**
     * index is the slot number that the other sound calls take. The activity ignores the returned
     * flag.
     */
    public static native boolean createAssetAudioPlayer(AssetManager assetManager, String filename, int index);
    
    public static native void setPlayingAssetAudioPlayer(
    		boolean isPlaying,
    		int index, 
    		boolean looping, 
    		float levelDBValue);
    
    //Pausing & Resuming according to the Android lifecycle
    
    public static native void pauseSoundEngine();
    public static native void resumeSoundEngine();
    public static native void pauseSound(int index);
    public static native void resumeSound(int index);
}
