/*
 * Shows a three-frame splash on the first launch only, and on later launches goes straight to
 * MainActivity. The "isFirst" flag in the PrefKeys.userInfo preferences defaults to true and is
 * written as false before the splash plays, so each later launch skips it. The drawable and the
 * animation for a frame share an index. Each animation gets a FirstSlideAnimationListener with
 * that index, and a click listener on enter_tv is attached as well.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.PrefKeys;

public class FirstActivity extends Activity {

	ImageView splashImage;
	Drawable[] splashDrawables;
	Animation[] splashAnimations;
	int currentFrame;

	private void playSplash() {
		findViewById(R.id.enter_tv).setOnClickListener(new FirstEnterClickListener(FirstActivity.this));
		splashDrawables = new Drawable[]{getResources().getDrawable(R.drawable.first_splash_1),
				getResources().getDrawable(R.drawable.first_splash_2),
				getResources().getDrawable(R.drawable.first_splash_3)};
		splashAnimations = new Animation[]{AnimationUtils.loadAnimation(FirstActivity.this, R.anim.first_splash_1),
				AnimationUtils.loadAnimation(FirstActivity.this, R.anim.first_splash_2),
				AnimationUtils.loadAnimation(FirstActivity.this, R.anim.first_splash_3)};
		
		for (int i = 0; i < splashAnimations.length; i++) {
			// Forces every animation to 1500 ms, overriding the duration set in its resource, and
			// gives each listener its frame index i.
			splashAnimations[i].setDuration(1500);
			splashAnimations[i].setAnimationListener(new FirstSlideAnimationListener(FirstActivity.this, i));
		}
		// Only frame 0 is set up here; setAnimation attaches the animation to the view, which
		// starts it when the view is next drawn.
		splashImage.setImageDrawable(splashDrawables[0]);
		splashImage.setAnimation(splashAnimations[0]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.first_activity);
			SharedPreferences sp = getSharedPreferences(PrefKeys.userInfo, MODE_PRIVATE);
			boolean isFirst = sp.getBoolean("isFirst", true);
			splashImage = (ImageView) findViewById(R.id.first_image);
			if (isFirst) {
				// The flag is saved with commit before the splash plays, so the splash does not
				// show again even if the user leaves it early.
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("isFirst", false);
				editor.commit();
				playSplash();
			}
			else {
				startActivity(new Intent(this, MainActivity.class));
				// Finishing removes this activity, so pressing back in MainActivity does not
				// return here.
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
