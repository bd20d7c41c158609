/*
 * Runs the game screen: a full-screen GL view with a banner ad pinned bottom-centre, plus MoPub,
 * Chartboost and Scoreloop hookups, and a native sound engine loaded with numbered asset players.
 * Touches are forwarded to the native library as per-pointer slots. Lifecycle callbacks pass
 * pause, resume and teardown on to the sound engine, the GL view and Chartboost. Two static
 * handlers let any holder of them open the leaderboard or submit the native high score on the
 * thread that created them.
 */
package com.android.gl2jni;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.mopub.mobileads.MoPubView;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class GL2JNIActivity extends Activity implements OnScoreSubmitObserver {

	/*
		Banner ad
	*/
	private static final int BANNER_AD_HEIGHT = 50;
    private static final int BANNER_AD_WIDTH = 320;
	private MoPubView mAdView = null;
    
	/*
		Sound assets
	*/
	static AssetManager assetManager;
	static boolean isPlayingAsset = false;

	/*	
		GL View Code
	*/
	
    GL2JNIView mView = null;
    
    /*
    	Chartboost code
    */
    
    private Chartboost cb;
    
    @Override protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        
        // Portrait only
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	
    	
    	// we need this for sound volume to work
     	setVolumeControlStream(AudioManager.STREAM_MUSIC);
     	
     	// bind the whole screen to the GL view
      	mView = new GL2JNIView(getApplication());
      	
      	/*
      		Add Ads
      	*/
      	 mAdView = new MoPubView(this);
      	/*
      		Get ad dimensions
      	*/
        int nBannerAdHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                BANNER_AD_HEIGHT,
                getResources().getDisplayMetrics());
        // Banner size is converted from density-independent pixels to physical pixels, so on a
        // display with density 2.0 the 320 by 50 dp banner becomes 640 by 100 px.
        int nBannerAdWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                BANNER_AD_WIDTH,
                getResources().getDisplayMetrics());



       /*
      		Create layout
      	*/
       RelativeLayout root = new RelativeLayout(this);
       RelativeLayout.LayoutParams adParams =
    		   new RelativeLayout.LayoutParams(nBannerAdWidth, nBannerAdHeight);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        mAdView.setLayoutParams(adParams);
        
      	// The GL view is added first so the ad view, added after it, is drawn on top of it along
      	// the bottom edge.
      	root.addView(mView);
      	if (null != mAdView) {
      		root.addView(mAdView);      	
      	}
        setContentView(root);
        /*
      		Load ad
      	*/
        if (null != mAdView) {
            mAdView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
        		mAdView.loadAd();
        }
        
        /*
        	Chartboost code
        */
        cb = Chartboost.sharedChartboost();
        String appId = "YOUR_CHARTBOOST_APP_ID";
        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
        // Chartboost is set up and a session started before the interstitial is requested below.
        cb.onCreate(this, appId, appSignature, null);
        cb.startSession();


        	// Requests an interstitial on every onCreate of this activity.
        	cb.showInterstitial(); 
        /*
        	Scoreloop
        */
        ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
        
        
        /*
         * 
         * Set up score loop UI to be launched 
         * when our GL library tells us to.
         * 
         */
        mScoreloopDisplayScoresHandler = new Handler() {
            // A no-argument Handler binds to the Looper of the creating thread, here the main
            // thread, so showScoreLoop runs on the UI thread whichever thread sends the message;
            // the message contents are ignored.
            public void handleMessage(Message msg) {
            	showScoreLoop();
            }
        };
        
        mScoreloopEnterScoreHandler = new Handler() {
            // Same pattern: any message triggers a score submission built from native state.
            public void handleMessage(Message msg) {
            	enterScoreLoopScore();
            }
        };
        
   	 /*
	 * 
	 * Native audio players for the sound assets
	 *  
	 */
	    assetManager = getAssets();
	    // The engine is created before any asset player is added to it; each call below binds one
	    // asset file to the slot number given as its last argument.
	    GL2JNILib.createSoundEngine();
	    GL2JNILib.createAssetAudioPlayer(assetManager, "beachfun.mp3", 0);
	    
	    GL2JNILib.createAssetAudioPlayer(assetManager, "3.wav", 2);
	    GL2JNILib.createAssetAudioPlayer(assetManager, "2.wav", 3);
	    GL2JNILib.createAssetAudioPlayer(assetManager, "1.wav", 4);
	    GL2JNILib.createAssetAudioPlayer(assetManager, "ready.wav", 5);
		
	    GL2JNILib.createAssetAudioPlayer(assetManager, "power2.wav", 6);
	    GL2JNILib.createAssetAudioPlayer(assetManager, "eat.wav", 7);
	    GL2JNILib.createAssetAudioPlayer(assetManager, "power.wav", 8);
	    GL2JNILib.createAssetAudioPlayer(assetManager, "eatghost.wav", 9);
	    GL2JNILib.createAssetAudioPlayer(assetManager, "death.wav", 10);
	    GL2JNILib.createAssetAudioPlayer(assetManager, "eatfruit.wav", 11);
	    GL2JNILib.createAssetAudioPlayer(assetManager, "birds2.wav", 13);
	    
	    GL2JNILib.createAssetAudioPlayer(assetManager, "fruiton.wav", 14);
	    GL2JNILib.createAssetAudioPlayer(assetManager, "pop.wav", 15);
	    GL2JNILib.createAssetAudioPlayer(assetManager, "gameover.wav", 16);
	    
	    GL2JNILib.createAssetAudioPlayer(assetManager, "extra.wav", 17);
	    GL2JNILib.createAssetAudioPlayer(assetManager, "complete.wav", 18);
	    GL2JNILib.createAssetAudioPlayer(assetManager, "life lost2.wav", 19);
    }
/*
 *
 * handleTouch
 * 
 * This also handles multipointer action
 * 
 */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
    	
    	// getActionMasked strips the pointer-index bits so multi-touch actions match the ACTION_
    	// constants, and getActionIndex recovers which pointer changed.
    	final int action = event.getActionMasked();
    	final int pointerIndex = event.getActionIndex();
        final int pointerCount = event.getPointerCount();
        
        // Stays true unless the last remaining pointer lifts; false triggers the release-all loop
        // after the switch.
        boolean isStillPressed = true;
        
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // The first pointer to touch down always takes slot 0.
            GL2JNILib.setScreenTouch2(0, isStillPressed, event.getX(), event.getY());
        	break;
        case MotionEvent.ACTION_UP:
            GL2JNILib.setScreenTouch2(0, false, event.getX(), event.getY());
            
			// ACTION_UP means the final pointer lifted, so all five slots are released below.
			if (pointerCount == 1) {
				isStillPressed = false;
			}			
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
        	// A later pointer is reported at its own index, with its own coordinates rather than
        	// the primary pointer's.
        	GL2JNILib.setScreenTouch2(pointerIndex, isStillPressed,event.getX(pointerIndex), event.getY(pointerIndex));
        	break;
        case MotionEvent.ACTION_POINTER_UP:
        	GL2JNILib.setScreenTouch3(pointerIndex, false);
			if (pointerCount == 1) {
				isStillPressed = false;
			}			
        	break;
        case MotionEvent.ACTION_MOVE:
            // Five fixed slots: each pointer index below pointerCount gets its current position,
            // and every slot above it is released. With two fingers down, slots 0 and 1 update and
            // slots 2 to 4 are released; pointers past the fifth are never forwarded.
            for (int i = 0; i < 5; i++) {
                if (i < pointerCount) {
                        GL2JNILib.setScreenTouch2(i, isStillPressed,event.getX(i), event.getY(i));
                        } else {
                        GL2JNILib.setScreenTouch3(i, false);   
                }
        }
        break;

        }
        
        /*
         * Once the last pointer is lifted, release all pointers
         */
        
        if (isStillPressed == false) {
        	for (int i = 0; i < 5; i++) {
        		 GL2JNILib.setScreenTouch3(i, false);
        	}
        }
        
        
    	// Every event is consumed, so the activity keeps receiving the rest of each gesture.
    	return true;
    }
    
    /*
     * 
     * Score Loop code follows.
     */
    
    public void showScoreLoop() {
		Intent intent = new Intent(this, LeaderboardsScreenActivity.class);
        intent.putExtra("mode", 1);
		startActivity(intent);
    }
    
 // this is how the C library calls into scoreloop functions
    public void enterScoreLoopScore() {
    	 if(mView != null) {
    		 // Both values are read from the native side at call time, then boxed into the Double
    		 // and Integer arguments that onGamePlayEnded takes.
    		 int gameScore = GL2JNILib.getHighScore();
			 int gameSkill = GL2JNILib.getHighSkill();
			 
			 ScoreloopManagerSingleton.get().onGamePlayEnded(
		                Double.valueOf(gameScore),
		                Integer.valueOf(gameSkill));
    	 }
    }
    
    /**
     * Submission results, success or failure, are ignored.
     */
    @Override
	public void onScoreSubmit(int status, Exception exception) {
    	// Nothing for now
	}
    
	/*
	 * 
	 * Chartboost lifecycle
	 * 
	 */
    @Override
    protected void onStart() {
    	// Chartboost receives the start and stop callbacks after the framework's own handling.
    	super.onStart();
        cb.onStart(this);
    }
    @Override
    protected void onStop() {
    	super.onStop();
    	cb.onStop(this);
    }
    
    
    
    /*
     * Sound engine is paused and resumed with the activity
     */
    
    @Override
    protected void onPause() {
        // The native sound engine is paused before the activity and GL view are, and in onResume
        // it is resumed before them.
        GL2JNILib.pauseSoundEngine(); // the C plumbing needs to know what's going on
        
        
        super.onPause();
        mView.onPause();
    }

    @Override
    protected void onResume() {
        GL2JNILib.resumeSoundEngine();  // the C plumbing needs to know what's going on
        super.onResume();
        mView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GL2JNILib.killSoundEngine();    // Shut down sound library
        if (null != mAdView) {
            mAdView.destroy();
        }
        cb.onDestroy(this);
        // Each anonymous handler holds its enclosing activity. Clearing the observer and both
        // static handlers drops references that would otherwise keep this destroyed activity
        // reachable.
        ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(null);
        mScoreloopDisplayScoresHandler = null;
        mScoreloopEnterScoreHandler = null;
    }

    @Override
	public void onBackPressed() {
		if (!cb.onBackPressed())
			// If a Chartboost view exists, close it and return
		// If no Chartboost view exists, do what you would normally do
			super.onBackPressed(); 
	}
    
    
    /**
     * Static so they can be reached without an activity reference; each onCreate replaces them and
     * onDestroy clears them.
     */
    public static Handler mScoreloopDisplayScoresHandler=null;
    public static Handler mScoreloopEnterScoreHandler=null;
}
