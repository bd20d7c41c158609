package com.scoreloop.client.android.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the leaderboard SDK's screen: lists the kept scores of the "mode" extra, best first,
 * one a line.
 */
public class LeaderboardsScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Double> scores = new ArrayList<>(
                ScoreloopManagerSingleton.get().getScores(getIntent().getIntExtra("mode", 0)));
        Collections.sort(scores, Collections.reverseOrder());
        StringBuilder text = new StringBuilder();
        for (Double score : scores) {
            text.append(score.longValue()).append('\n');
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
