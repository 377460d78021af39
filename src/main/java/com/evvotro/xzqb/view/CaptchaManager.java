/*
 * Keeps one shared captcha generator whose code field holds the text of the most recent image.
 * Each createBitmap call replaces the code, so getCode must be compared against the image that is
 * actually on screen. Before any image has been made, getCode returns an empty string.
 */
package com.evvotro.xzqb.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Makes the login screen's image captcha: a random 4-character code drawn on a small bitmap, with
 * noise lines. The code is checked on the device, against getCode.
 */
public class CaptchaManager {

    static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    static final int CODE_LENGTH = 4;
    static final int WIDTH = 200;
    static final int HEIGHT = 80;
    static final int LINE_COUNT = 5;

    private static CaptchaManager instance;

    private final Random random = new Random();
    private String code = "";

    public static synchronized CaptchaManager getInstance() {
        if (instance == null) {
            instance = new CaptchaManager();
        }
        return instance;
    }

    /** Makes a new code and returns its image. */
    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        // Each character gets a slot of WIDTH / 5 = 40 px and is drawn half a slot in, at x = 20,
        // 60, 100 and 140.
        float charWidth = WIDTH / (float) (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomDarkColor());
            // The baseline is 56 plus 0..15 minus 8, so it wanders between 48 and 63 px.
            canvas.drawText(code, i, i + 1, charWidth * (i + 0.5f),
                    HEIGHT * 0.7f + random.nextInt(HEIGHT / 5) - HEIGHT / 10f, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomDarkColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /** The code in the last image made. */
    public String getCode() {
        return code;
    }

    private int randomDarkColor() {
        // Keeping each channel below 160 keeps the text and lines dark against the white
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
