package com.evvotro.xzqb.loan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.evvotro.xzqb.R;

import java.io.File;

/**
 * Shared steps of the loan screens: camera, album and video pick, the one-button dialog and the
 * Chinese-name rule.
 */
public class CommonUtils {

	/** Starts the camera for a photo saved to a new file, and returns that file's path. */
	public static String takePhoto(Activity activity, int requestCode) {
		File file = new File(activity.getExternalFilesDir(null), "photo_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, requestCode);
		return file.getPath();
	}

	public static void pickImage(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void pickVideo(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, requestCode);
	}

	/** A dialog with a title, two lines and one button that closes it and the screen. */
	public static void showSingleButtonDialog(final Context context, String title, String line1, String line2) {
		final Dialog dialog = new Dialog(context, R.style.mydialogfullscreen);
		View view = View.inflate(context, R.layout.view_alert_dialog_single, null);
		((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
		((TextView) view.findViewById(R.id.tv_dialog_tips)).setText(line1 + "\n" + line2);
		view.findViewById(R.id.tv_dialog_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				((Activity) context).finish();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	public static boolean isAllChinese(String text) {
		return text != null && text.matches("[\\u4e00-\\u9fa5]+");
	}
}
