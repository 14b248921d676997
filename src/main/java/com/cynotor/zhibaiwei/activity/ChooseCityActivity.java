/*
 * Shows a city list next to a letter index. loadData fills cityNames from the cities string array
 * and letters from a fixed array, and both lists go to a SectionedListAdapter. The letter column
 * shows the same letters list. Taps on cities and letters are handled by separate listener objects
 * given this activity. The title shows the current city from TApplication.instance.
 */
package com.cynotor.zhibaiwei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.adapter.SectionedListAdapter;
import com.cynotor.zhibaiwei.image.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout backLayout;
	private TextView cityTitle;
	private ListView letterList;
	ListView cityList;
	SectionedListAdapter cityAdapter;
	/**
	 * Both lists must be filled before the adapters are built; loadData only appends, so calling
	 * it again duplicates every entry.
	 */
	List cityNames = new ArrayList();
	List letters = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_city_activity);
		// Any exception during setup is printed and swallowed. The screen still opens, but the
		// lists may have no adapter or listeners; for example, a missing view leaves them empty.
		try {
			findViews();
			loadData();

			cityAdapter = new SectionedListAdapter(this,cityNames,letters);
			cityList.setAdapter(cityAdapter);
			letterList.setAdapter(new ArrayAdapter(this,R.layout.letters_layout,letters));
			bindListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		cityList.setOnItemClickListener(new ChooseCityItemClickListener(this));
		letterList.setOnItemClickListener(new ChooseCityLetterClickListener(this));
	}

	private void findViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		cityTitle = (TextView) findViewById(R.id.title);
		cityTitle.setText(TApplication.instance.city);
		cityList = (ListView) findViewById(R.id.city_list);
		letterList = (ListView) findViewById(R.id.letter_list);
	}

	public void loadData() {
		String[] cityArray = getResources().getStringArray(R.array.cities);
		DebugLog.log("city", cityArray.length);
		for (int i = 0; i < cityArray.length; i++) {
			cityNames.add(cityArray[i]);
			DebugLog.log("city",cityNames.get(i));
		}

		// The index holds 20 letters; I, O, P, R, U and V are not included.
		String[] letterArray = new String[] { "A", "B", "C", "D", "E", "F", "G",
				"H", "J", "K", "L", "M", "N", "Q", "S", "T", "W", "X", "Y",
				"Z" };
		for (int i = 0; i < letterArray.length; i++) {
			letters.add(letterArray[i]);
			DebugLog.log("city",letters.get(i));
		}
	
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		}
	}

}
