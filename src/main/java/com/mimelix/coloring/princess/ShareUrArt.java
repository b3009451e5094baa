/*
 * Shows the saved artwork and lets the user share it or leave. onCreate finishes right away when
 * CapturePhotoUtils.file does not exist. Otherwise it decodes the path in the BitmapImage extra
 * into the preview. The share button re-encodes the file at CapturePhotoUtils.file as PNG into
 * cache/images and sends it through a FileProvider content URI. Leaving by the back button or the
 * system back key sets MyConstant.shareScreenLeft and starts one of three screens, chosen by
 * MyConstant.isBackFromImageEditor and isBackFromGlow.
 */
package com.mimelix.coloring.princess;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.game.draw.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUrArt extends Activity implements android.view.View.OnClickListener {
	private ImageView back;
	private ImageView share_btn;
	private Bitmap m_image, bitmap, image;
	TextView titleView;
	ImageView pictureView;
	Typeface titleFont;

	private MyMediaPlayer mediaPlayer;

    @Override
    public void onBackPressed() {
        finishActivity();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleFont = Typeface.createFromAsset(getAssets(), "ARLRDBD.TTF");
		mediaPlayer = new MyMediaPlayer(this);

        try {

            // Checked before setContentView, so a missing file exits without building the layout.
            // The return skips the view lookups below.
            if (CapturePhotoUtils.file.exists()==false) {
                finishActivityWhenUrlNull();
                return;
            }

            setContentView(R.layout.shareurart);
            titleView = (TextView) findViewById(R.id.textTite);
            titleView.setTypeface(titleFont);

            back = (ImageView) findViewById(R.id.back);
            back.setOnClickListener(this);
            pictureView = (ImageView) findViewById(R.id.iv_urart);
            Bundle extras = getIntent().getExtras();
            // Throws NullPointerException, caught below, when the intent carries no extras.
            // decodeFile returns null for an unreadable path, which leaves the preview empty.
            pictureView.setImageBitmap(getPicture(extras.getString("BitmapImage")));

            share_btn = (ImageView) findViewById(R.id.share_btn);
            share_btn.setOnClickListener(this);


        }
        catch(NullPointerException e) {
            e.printStackTrace();
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		hideNavigation();
	}

	private Bitmap getPicture(String image) {
		Bitmap bitmap;
		bitmap = BitmapFactory.decodeFile(image);
		return bitmap;
	}

	private void hideNavigation() {
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		                | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	@Override
	public void onClick(View v) {
		animateClicked(v);
		int id = v.getId();
		if (id == R.id.back) {
			finishActivity();
		} else if (id == R.id.share_btn) {
			sharePicture();
		}
	}

	private void finishActivity() {
		// The catch repeats the exit steps, so a failure while playing the click sound still
		// closes the screen and navigates away.
		try {
			MyConstant.shareScreenLeft=true;
			mediaPlayer.playSound(R.raw.click);
			finish();
			menuActivityStart();
			// Applies the slide animation to the switch from this screen to the one just started.
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		} catch (Exception e) {
			finish();
			menuActivityStart();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		}
	}

	private void finishActivityWhenUrlNull() {
		MyConstant.shareScreenLeft=true;

		finish();
		menuActivityStart();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

	}

	private void menuActivityStart() {
		// The editor flag takes priority over the glow flag. When neither is set, the plain
		// coloring grid opens.
		if (MyConstant.isBackFromImageEditor)
			startActivity(new Intent(this, MainActivity.class));
		else if (MyConstant.isBackFromGlow)
			startActivity(new Intent(this, GridActivityColoringBookGlow.class));
		else
			startActivity(new Intent(this, GridActivityColoringBook.class));
	}

	private void animateClicked(View v) {
		v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
	}

	/**
	 * Sends a plain file path parsed as a URI, typed image/jpeg, rather than the FileProvider URI
	 * that sharePicture uses.
	 */
	public void shareApp() {
		mediaPlayer.playClickSound();
		Intent shareIntent = new Intent();
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(CapturePhotoUtils.file.getAbsolutePath()));
		shareIntent.setType("image/jpeg");
		startActivity(Intent.createChooser(shareIntent, "Share"));
	}

	/**
	 * Stores the decoded bitmap in the image field as well. On IOException it returns whatever
	 * image held before.
	 */
	private Bitmap uriToBitmap(Uri selectedFileUri) {
		try {
			ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedFileUri, "r");
			FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
			image = BitmapFactory.decodeFileDescriptor(fileDescriptor);

			parcelFileDescriptor.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	public void sharePicture() {
        String path = CapturePhotoUtils.file.getAbsolutePath();
        String sharePath  = getPackageName();
        Uri imageUri = null;

        // Copy the picture into the cache so it can be shared through the FileProvider
        Bitmap sharebitmap = BitmapFactory.decodeFile(path);
        // A millisecond timestamp gives each share its own file name, so repeated shares do not
        // overwrite one another.
        String image_file_name = System.currentTimeMillis() + ".png";
        File file = null;

        try {

            file = new File(getCacheDir(), "images");
            // mkdirs returns false when the folder already exists. The result is ignored and
            // writing goes ahead.
            file.mkdirs();
            FileOutputStream fout = new FileOutputStream(file + "/" + image_file_name);
            // PNG is lossless, so the quality value of 100 does not change the output.
            sharebitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Points at the same cache/images/<name> path written above.
        File imgfile = new File(file,image_file_name);

        // getUriForFile throws IllegalArgumentException unless this authority matches a provider
        // declared for the app and cache/images is among its shared paths.
        imageUri = FileProvider.getUriForFile(this, "com.game.draw.fileprovider", imgfile);
        if (imageUri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Grants the receiving app read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The type comes from the provider, for example image/png for the .png name.
            intent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(intent, "Choose an app"));
        }
	}

}
