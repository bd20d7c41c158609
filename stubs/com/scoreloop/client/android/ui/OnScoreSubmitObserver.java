package com.scoreloop.client.android.ui;

/** Stand-in for the leaderboard SDK's callback for a submitted score. */
public interface OnScoreSubmitObserver {
    int STATUS_SUCCESS = 0;

    void onScoreSubmit(int status, Exception exception);
}
