/*
 * Returns the tapped city to whichever activity started ChooseCityActivity. The row position
 * indexes cityNames, and the name goes back as the "city" extra with result code 100 before the
 * picker closes.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChooseCityItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCityActivity activity;







    ChooseCityItemClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, LocationActivity.class);
        intent.putExtra("city", (String)this.activity.cityNames.get(position));
        this.activity.setResult(100, intent);
        this.activity.finish();
    }
}
