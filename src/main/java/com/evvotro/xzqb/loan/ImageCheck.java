/*
 * Shows the image file whose path arrives in the "path" extra and passes clicks on the image to a
 * listener constructed with this activity.
 */
package com.evvotro.xzqb.loan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.evvotro.xzqb.R;

public class ImageCheck extends Activity {
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_check);
		imageView = (ImageView) findViewById(R.id.img_check);
		String sdPath = this.getIntent().getStringExtra("path");
		// The file is decoded at full size; decodeFile returns null when the path is missing or
		// cannot be decoded, which leaves the view empty.
		Bitmap bm = BitmapFactory.decodeFile(sdPath);
		imageView.setImageBitmap(bm);
		imageView.setOnClickListener(new ImageCheckCloseListener(this));
	}

}
