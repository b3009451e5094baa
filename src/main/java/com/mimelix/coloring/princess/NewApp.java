/*
 * Full-screen promotional screen that shows the bitmap held in AdManager.promoteMain, pulses the
 * Yes button, and reacts to three buttons. Yes stores a do-not-show-again flag, closes the screen
 * and opens the store page for AdManager.promoteLink. Never stores the same flag and closes.
 * Cancel only closes. onCreate clears MyConstant.showNewApp on entry. The store page opens in the
 * Play Store app when that app can handle the market link, and in a web page otherwise.
 */
package com.mimelix.coloring.princess;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.game.draw.R;

import java.util.List;

public class NewApp extends Activity implements View.OnClickListener{
	public MainActivity activity;
	public boolean showAppsRelative=false;
	private ImageView btnYes,btnNever,btnCancel;
	private SharedPreferences sharedPrefisShow;
	private ImageView iv;
	private SharedPreference sharedPref;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyConstant.showNewApp=false;
		setContentView(R.layout.newapp);
	    iv=findViewById(R.id.imageView);
		iv.setImageBitmap(AdManager.promoteMain);

		System.err.println("promo code new app::"+AdManager.promoteMain+","+AdManager.promoteCode);


		// Created only once per instance. The name and key passed here select the stored flag that
		// the Yes and Never buttons set.
		if (sharedPref == null) sharedPref = new SharedPreference("pref_name_isshownewapp", "pref_key_isshownewapp");

		btnYes = (ImageView) findViewById(R.id.btnYes);
		btnYes.setOnClickListener(this);
		startButtonAnimation(btnYes);

		btnNever = (ImageView) findViewById(R.id.btnNever);
		btnNever.setOnClickListener(this);

		btnCancel = (ImageView) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);

		System.err.println("promo code::"+AdManager.promoteCode);
	}

	@Override
	public void onResume() {
		super.onResume();
		hideNavigation();
	}

	private void hideNavigation() {
		// On ICE_CREAM_SANDWICH and later, this requests full screen with hidden, sticky-immersive
		// system bars. HONEYCOMB through the next lower level only dims the bars with low profile.
		// Below HONEYCOMB nothing changes.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getWindow().getDecorView()
						.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
			}

		}
	}

	private void startButtonAnimation(ImageView newapp_btn) {
		Animation anim = AnimationUtils.loadAnimation(this,R.anim.zoomin_zoomout_coloringbook);
		// Replaces the duration stored in the animation resource with 800 ms.
		anim.setDuration(800);
		newapp_btn.startAnimation(anim);
	}

	@Override
	public void onClick(View v) {
		animateClicked(v);
		switch (v.getId()) {
			case R.id.btnYes:
                System.err.println("promolink:"+AdManager.promoteLink);
				sharedPref.setDialogNoShow(true);
				// finish only schedules the close, so adPressed below still starts the store
				// activity from this context.
				finish();
				adPressed(AdManager.promoteLink);
				break;
			case R.id.btnNever:
				sharedPref.setDialogNoShow(true);
				finish();
				break;
			case R.id.btnCancel:
				finish();
				break;
		}

	}

	private void animateClicked(View v) {
		v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
	}

	public void adPressed(String packageName) {
		// Prefer the Play Store app; fall back to the web store page
		boolean isOpenLink = false;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName));
		PackageManager pm = getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo info : list) {

			// Only a handler belonging to the Play Store package is used. Setting its component
			// explicitly sends the intent straight there with no chooser.
			if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
				ActivityInfo activityInfo = info.activityInfo;

				ComponentName comp = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);

				// The flags open the store in its own task and clear any activities above an
				// existing store activity in that task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(comp);
				startActivity(intent);
				isOpenLink = true;
				break;
			}
		}
		// Taken when no resolved activity belongs to com.android.vending, for example when the
		// Play Store is not installed.
		if (!isOpenLink) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="+ packageName)));
		}
	}

}
