package com.android.gl2jni;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GL view that the native library draws into. Its renderer hands the surface size and each
 * frame to GL2JNILib, and passes the library's leaderboard requests on to GL2JNIActivity.
 */
class GL2JNIView extends GLSurfaceView {

    public GL2JNIView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setRenderer(new Renderer());
    }

    static class Renderer implements GLSurfaceView.Renderer {

        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Nothing to do: the library sets itself up in init.
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // Level 1 starts a new game; the walls (up, right, left, low) are the surface's edges.
            GL2JNILib.init(width, height, 1, 0, width, 0, height);
        }

        public void onDrawFrame(GL10 gl) {
            GL2JNILib.step();
            // This runs on the GL thread, so the handlers take the requests to the UI thread.
            if (GL2JNILib.getEnterScoreNow() != 0) {
                GL2JNILib.clearEnterScore();
                GL2JNIActivity.mScoreloopEnterScoreHandler.sendEmptyMessage(0);
            }
            if (GL2JNILib.getDisplayScoreLoopNow() != 0) {
                GL2JNILib.clearScoreLoop();
                GL2JNIActivity.mScoreloopDisplayScoresHandler.sendEmptyMessage(0);
            }
        }
    }
}
