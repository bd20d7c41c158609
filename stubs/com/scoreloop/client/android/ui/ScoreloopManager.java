package com.scoreloop.client.android.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the leaderboard SDK's manager: a plain local leaderboard that keeps the submitted
 * scores in memory, under their mode, and talks to no server.
 */
public class ScoreloopManager {
    private final Map<Integer, List<Double>> scores = new HashMap<>();
    private OnScoreSubmitObserver observer;

    public void setOnScoreSubmitObserver(OnScoreSubmitObserver observer) {
        this.observer = observer;
    }

    public void onGamePlayEnded(Double score, Integer mode) {
        getScores(mode).add(score);
        if (observer != null) {
            observer.onScoreSubmit(OnScoreSubmitObserver.STATUS_SUCCESS, null);
        }
    }

    public List<Double> getScores(int mode) {
        return scores.computeIfAbsent(mode, m -> new ArrayList<>());
    }
}
