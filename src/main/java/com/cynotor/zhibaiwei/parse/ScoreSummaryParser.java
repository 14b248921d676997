package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.PageResult;
import com.cynotor.zhibaiwei.model.ProgressInfo;

public class ScoreSummaryParser {

	/**
	 * Fills a PageResult from scoreList and three top-level int counts.
	 */
	public static PageResult parseScoreSummary(String paramString) {
        PageResult localPageResult = new PageResult();
        try {
            JSONObject localJSONObject = new JSONObject(paramString);
            JSONArray localJSONArray = localJSONObject.getJSONArray("scoreList");
            ArrayList list = new ArrayList();
            for (int i = 0; i < localJSONArray.length(); i++) {
                ProgressInfo localScoreInfo = new ProgressInfo();
                JSONObject localJSONObject2 = localJSONArray.getJSONObject(i);
                localScoreInfo.setLevel(localJSONObject2.getInt("level"));
                localScoreInfo.setPhone(localJSONObject2.getString("phone"));
                localScoreInfo.setText(localJSONObject2.getString("text"));
                localScoreInfo.setTime(localJSONObject2.getString("time"));
                list.add(localScoreInfo);
            }
            // Records are set before the counts are read. A missing count key keeps the records
            // but leaves the remaining count setters uncalled.
            localPageResult.setScores(list);
            localPageResult.setAllLevel(localJSONObject.getInt("allLevel"));
            localPageResult.setAllScoreCount(localJSONObject.getInt("allScoreCount"));
            localPageResult.setTextScoreCount(localJSONObject.getInt("textScoreCount"));
            // The catch path returns this same object. An error inside scoreList leaves it with no
            // records set.
            return localPageResult;
        }
        catch (Exception e) {
        }
        return localPageResult;
    }

}
