/*
 * Shows a two-column grid of colouring pages for the category in MyConstant.selectedIndex. Bundled
 * pattern images come first, followed by PNGs saved earlier in the app-private directory named by
 * pic_directory. A background thread reads a count from the server's "0.txt" and queues a Volley
 * download for each numbered PNG that is not yet stored locally. Each download that arrives is
 * saved, appended to imagePaths and pushed to ImageAdapter. onCreate must run intialize before
 * anything that reads pic_directory. The lifecycle callbacks start and pause the background music
 * and reapply immersive mode.
 */
package com.mimelix.coloring.princess;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.game.draw.R;
import com.game.draw.utils.LocalShared;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class GridActivityColoringBook extends Activity implements
		View.OnClickListener {
	private ImageView back, gallery, imageEditor;
	private LinearLayout topll;
	ImageAdapter imageAdapter;
	/**
	 * Shared with ImageAdapter. Bundled entries are the string forms of the patternImages
	 * elements; the rest are absolute file paths.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Written by the download thread from the first line of the server's "0.txt".
	 */
	int imageCount;
	private Intent intent;
	private RecyclerView gridView;
	private MyMediaPlayer myMediaPlayer;
	private MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic;

	private final String img_file = "";
	private final String txt_file = "0.txt";
	private FrameLayout adContainer;
	private boolean isRewarded = false;
	/**
	 * Replaced in onCreate by the rebased http or https base, depending on the Android version.
	 */
	public String file_url = "http://studio-assets.example/wp-content/uploads/PrincessColoring/";
	/**
	 * Set by intialize; it names both the server subfolder and the local directory.
	 */
	public String pic_directory = "";
	/**
	 * Created lazily by the first startDownload and stopped in onDestroy.
	 */
	private RequestQueue queue;


	private void CustomToast(){
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast,null);
		Toast toast = new Toast(this);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER,0,0);
		toast.show();
	}
	private void animateClicked(View v){
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
		v.startAnimation(animation);
	}

	/**
	 * Runs on a new thread because network reads are not allowed on the main thread. If "0.txt"
	 * holds "12", it checks 1.png through 12.png. A missing or non-numeric line makes parseInt
	 * throw, which is logged, and nothing is downloaded.
	 */
	private void checkTotalServerImages(){
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					if(isNetworkAvailable())
					{
						String total="";
						URL url = new URL(file_url+pic_directory + "/" + txt_file);
						Log.d("Download_Testing", "url: " + file_url+pic_directory + "/" + txt_file);
						try (BufferedReader r = new BufferedReader(new InputStreamReader(url.openStream()))) {
							total = r.readLine();
						}

						imageCount = Integer.parseInt(total);

						Log.d("Download_Testing", "max: " + imageCount);

						// Only files absent from the local directory are requested, so pages saved
						// earlier are not fetched again.
						for (int i = 1; i <= imageCount; i++) {
							String filename = i + ".png";
							String path = checkifImageExists(filename);
							if (path == null) {
								startDownload(filename);
							}
						}
					}
				}catch (Exception e) {
					Log.d("Download_Testing", "error: " + e.toString());
				}

			}
		});
		thread.start();

	}

	private void hideNavigation() {
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_IMMERSIVE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | // hide
																		// navigation
																		// bar
						View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav
																// bar
						View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
						View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * Maps selectedIndex to a bundled image list and a directory name used both on the server and
	 * locally. Indices 1, 2 and any unlisted value fall through to hardImages and "Princess_big".
	 * Display height is stored in displayHeight and width in displayWidth.
	 */
	private void intialize() {
		// Reset on every entry to this screen, before the category is chosen below.
		MyConstant.selectedImageFromBitmap = null;
		Display display = getWindowManager().getDefaultDisplay();
		MyConstant.displayHeight = display.getHeight();
		MyConstant.displayWidth = display.getWidth();
		if (MyConstant.selectedIndex == 0) {
			MyConstant.patternImages = MyConstant.easyImages;
			pic_directory="Princess_small";
		} else if (MyConstant.selectedIndex == 3) {
			MyConstant.patternImages = MyConstant.coupleImages;
			pic_directory="Couples";

		}  else  if (MyConstant.selectedIndex == 4) {
			MyConstant.patternImages = MyConstant.dollImages;
			pic_directory="Dolls";

		} else  if (MyConstant.selectedIndex == 6) {
			MyConstant.patternImages = MyConstant.accessoriesImages;
			pic_directory="Accessories";

		} else  if (MyConstant.selectedIndex == 5) {
			MyConstant.patternImages = MyConstant.nailImages;
			pic_directory="Nail_arts";

		}  else  if (MyConstant.selectedIndex == 7) {
			MyConstant.patternImages = MyConstant.petImages;
			pic_directory="Pets";

		} else  if (MyConstant.selectedIndex == 8) {
			MyConstant.patternImages = MyConstant.unicornImages;
			pic_directory="Unicorn";

		}  else  if (MyConstant.selectedIndex == 9) {
			MyConstant.patternImages = MyConstant.frameImages;
			pic_directory="Frames";

		}  else  if (MyConstant.selectedIndex == 10) {
			MyConstant.patternImages = MyConstant.mandalaImages;
			pic_directory="Mandala";

		}else {
			MyConstant.patternImages = MyConstant.hardImages;
			pic_directory="Princess_big";
		}
	}

	/**
	 * True only when there is an active network and it reports connected.
	 */
	public boolean isNetworkAvailable(){
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	private void launchImageEditor(){
		// The image editor opens only on Lollipop and later; older versions show a "not supported"
		// toast.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			startActivity(new Intent(this, ImageEditorActivity.class));
		} else {
			Toast.makeText(this, getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
		}
	}
	private void loadBannerAd() {
	}
	/**
	 * Appends the directory's entries from the last to the first element of listFiles, after the
	 * bundled images already in imagePaths.
	 */
	private void loadPictures() {
		ContextWrapper cw = new ContextWrapper(this);
		// app-private directory named after pic_directory
		File file = cw.getDir(pic_directory, Context.MODE_PRIVATE);

		if (file.isDirectory()) {
			File f[] = file.listFiles();
			if(f != null && f.length >0){
				for (int i=f.length-1;i>=0;i--) {
					imagePaths.add(f[i].getAbsolutePath());
				}
			}

		}
	}
	private void openUrl(String url) {
		try {
			Uri uri = Uri.parse(url);
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException ancfe) {
			Log.w("", "Android Market is not installed");
		}
	}
	/**
	 * Writes the bitmap as PNG, which is lossless, so the quality argument has no effect. A file
	 * with the same name is overwritten. Returns the absolute path, or null if an IOException
	 * occurs.
	 */
	public String saveBitmapToInternalStorage(Bitmap bitmapImage, String imageName){
		ContextWrapper cw = new ContextWrapper(this);
		// app-private directory named after pic_directory
		File file = new File(cw.getDir(pic_directory, Context.MODE_PRIVATE), imageName);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Use the compress method on the BitMap object to write image to the OutputStream
			bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * All calls share one RequestQueue, stopped in onDestroy. A width and height of 0 mean no
	 * downscaling, and RGB_565 drops transparency. Volley calls the listeners on the main thread,
	 * so imagePaths and the adapter are only changed there.
	 */
	public void startDownload(final String fileName) {
		if (queue == null) {
			queue = Volley.newRequestQueue(this);
		}
		ImageRequest imageRequest = new ImageRequest(
				file_url+pic_directory + "/" + fileName, new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap response) {

				// The path is added to the grid only after saving succeeds.
				String path = saveBitmapToInternalStorage(response,fileName);
				Log.d("Download_Testing","path: "+path);
				if(path != null)
				{
					response = BitmapFactory.decodeFile(path);
					imagePaths.add(path);

					// Safe without a null check: Volley delivers on the main thread, and onCreate
					// assigns imageAdapter before this can run.
					imageAdapter.refresh(imagePaths);
				}
			}
		}, 0, 0, ImageView.ScaleType.CENTER_CROP,
				Bitmap.Config.RGB_565, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				Log.d("Download_Testing","onErrorResponse: "+error.toString());
			}
		});
		queue.add(imageRequest);
	}


	/**
	 * Returns the file's absolute path in the current pic_directory, or null if it does not exist;
	 * this is only meaningful after intialize.
	 */
	public String checkifImageExists(String imagename) {
		ContextWrapper cw = new ContextWrapper(this);
		// app-private directory named after pic_directory
		File file = new File(cw.getDir(pic_directory, Context.MODE_PRIVATE), imagename);
		Log.d("ImagesActivity", " string " + file);
		if (file.exists()) {
			return file.getAbsolutePath();
		} else {
			return null;
		}
	}

	public void finishActivity() {
			// The flag is set before MainActivity starts, so it is in place when that screen
			// opens.
			MyConstant.showNewApp = true;
			finish();
			intent = new Intent(this, MainActivity.class);
			startActivity(intent);

	}

	@Override
	public void onBackPressed() {
		// Default back handling finishes this activity, and finishActivity then opens
		// MainActivity.
		super.onBackPressed();
		finishActivity();
	}

	@Override
	public void onClick(View v) {
		// Every click animates and plays a sound before it is dispatched by view id.
		animateClicked(v);
		myMediaPlayer.playClickSound();
		int id = v.getId();
		if (id == R.id.ImgEditor) {
			launchImageEditor();
		} else if (id == R.id.back) {
			finishActivity();
		} else if (id == R.id.gallery) {
			Intent pictureActionIntent = new Intent(
					GridActivityColoringBook.this, GalleryActivity.class);
			startActivity(pictureActionIntent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// KitKat and earlier use the http base; later versions use https. Both pass through
		// rebase.
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
			file_url = ChangeBaseUrlInterceptor.rebase("http://studio-assets.example/wp-content/uploads/PrincessColoring/");
		}else{
			file_url = ChangeBaseUrlInterceptor.rebase("https://studio-assets.example/wp-content/uploads/PrincessColoring/");
		}
		// Must precede checkTotalServerImages and loadPictures, which both build paths from
		// pic_directory.
		intialize();
		setContentView(R.layout.grid_layout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		adContainer = findViewById(R.id.adContainer);
		// The container is hidden first and shown only when the banner switch is on.
		adContainer.setVisibility(View.GONE);
		if(LocalShared.getBannerAdSwitch() && adContainer.getVisibility() == View.GONE){
			adContainer.setVisibility(View.VISIBLE);
			loadBannerAd();
		}
		myMediaPlayer = new MyMediaPlayer(this);
		mediaPlayerSoundAndMusic = new MediaPlayerSoundAndMusic();
		mediaPlayerSoundAndMusic.instializeMusic(this,R.raw.submenu);
		int size = (MyConstant.displayWidth/20);
		topll = (LinearLayout) findViewById(R.id.topll);
		gridView = (RecyclerView) findViewById(R.id.grid_view);
		gridView.setHasFixedSize(true);
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this,2);
		gridView.setLayoutManager(layoutManager);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		gallery = (ImageView) findViewById(R.id.gallery);
		gallery.setOnClickListener(this);
		imageEditor = (ImageView) findViewById(R.id.ImgEditor);
		imageEditor.setOnClickListener(this);
		// The download thread starts before the adapter exists. This is fine because its results
		// reach imageAdapter only through main-thread Volley callbacks, which run after onCreate
		// returns.
		checkTotalServerImages();
		// Bundled images come first, so downloaded and stored pages always follow them.
		for (int i=0;i<MyConstant.patternImages.length;i++) {
			imagePaths.add(String.valueOf(MyConstant.patternImages[i]).trim());

		}

		loadPictures();
		imageAdapter = new ImageAdapter(this, imagePaths);
		gridView.setAdapter(imageAdapter);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mediaPlayerSoundAndMusic.destroyMusic();
		if (queue != null) {
			// Stopping the queue halts its dispatchers, so no further responses are delivered to
			// this finished activity.
			queue.stop();
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		mediaPlayerSoundAndMusic.pauseMainMusic();
	}

	@Override
	public void onResume(){
		super.onResume();
		hideNavigation();
	}

	@Override
	public void onStart(){
		super.onStart();
		// Music starts on every start and pauses in both onPause and onStop.
		mediaPlayerSoundAndMusic.startMainMusic();

	}


	@Override
	public void onStop(){
		super.onStop();
		mediaPlayerSoundAndMusic.pauseMainMusic();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplies immersive mode whenever focus returns, for example after a dialog or toast
		// window.
		if (hasFocus){
			hideNavigation();
		}
	}


}
