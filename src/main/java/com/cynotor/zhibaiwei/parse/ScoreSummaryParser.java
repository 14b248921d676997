/*
 * Builds a PageResult score summary: a list of ProgressInfo entries from "scoreList", each with
 * level, phone, text and time, plus three top-level counts read afterwards.
 */
package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.PageResult;
import com.cynotor.zhibaiwei.model.ProgressInfo;

public class ScoreSummaryParser {

	public static PageResult parseScoreSummary(String response) {
        PageResult summary = new PageResult();
        try {
            JSONObject json = new JSONObject(response);
            JSONArray scoreArray = json.getJSONArray("scoreList");
            ArrayList list = new ArrayList();
            for (int i = 0; i < scoreArray.length(); i++) {
                ProgressInfo score = new ProgressInfo();
                JSONObject scoreJson = scoreArray.getJSONObject(i);
                score.setLevel(scoreJson.getInt("level"));
                score.setPhone(scoreJson.getString("phone"));
                score.setText(scoreJson.getString("text"));
                score.setTime(scoreJson.getString("time"));
                list.add(score);
            }
            // The score list is set before the counts are read, so if "allLevel" or a later count
            // is missing, the returned summary still carries the scores while the remaining counts
            // stay unset. If scoreList itself fails, nothing is set.
            summary.setScores(list);
            summary.setAllLevel(json.getInt("allLevel"));
            summary.setAllScoreCount(json.getInt("allScoreCount"));
            summary.setTextScoreCount(json.getInt("textScoreCount"));
            return summary;
        }
        catch (Exception e) {
        }
        return summary;
    }

}
