/*
 * Renders text as a QR code into an ImageView: it encodes the text as UTF-8 into a square bit
 * matrix, converts each module to an opaque black or white pixel and sets the result as a bitmap.
 */
package com.evvotro.xzqb.qrcode;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

	/**
	 * The size is shared and not final, so changing it affects every later call.
	 */
	private static int	width =	1000;
	private static int height = 1000;

	/**二维码*/
	public static void showQrCode(String QrCodeText, ImageView imageView) {
		try {

			// Null or empty text returns early and leaves the image view's current picture in
			// place.
			if (QrCodeText == null || "".equals(QrCodeText) || QrCodeText.length() < 1) {
				return;
			}

			Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

			BitMatrix qrCodeMatrix = new QRCodeWriter()
					.encode(QrCodeText, BarcodeFormat.QR_CODE, width, height, hst);
			// 1000 × 1000 ints is a 4 MB array, and the ARGB_8888 bitmap adds about another 4 MB.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (qrCodeMatrix.get(x, y)) {
						// Row-major index: for x = 5, y = 2 the pixel goes to 2 × 1000 + 5 = 2005.
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			imageView.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
}
