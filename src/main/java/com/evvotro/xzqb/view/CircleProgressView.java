/*
 * Draws a ring-style progress indicator: two concentric full circles, an arc over each showing
 * progress as a fraction of maxProgress, and centred text chosen by the current style constant.
 * Setters store values in fields that onDraw reads. setProgress, setHomeAndDetailText and
 * setRingColors also request a redraw, while the other setters take effect at the next redraw. The
 * single Paint field is reconfigured step by step during onDraw, so each drawing step relies on
 * the colour, style and size set just before it. startProgressAnimation also attaches a rotation
 * animation to a view passed in by the caller.
 */
package com.evvotro.xzqb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class CircleProgressView extends View {
	private int maxProgress = 100;
	private float progress = 0.0f;// 当前进度
	private int strokeWidth = 8;// 圆圈的宽度

	private int padding = 8;

	private String homeAndDetailText = "";
	private String titleText;
	private String subtitleText;

	/**
	 * Style codes are consecutive integers starting at 1. The default field value 0 matches none
	 * of them, so only the rings are drawn until setCurrentStyle is called.
	 */
	public static final int STYLE_INCOME = 1;
	public static final int STYLE_PERCENT = STYLE_INCOME + 1;
	public static final int STYLE_ASSETS = STYLE_PERCENT + 1;
	public static final int STYLE_BALANCE = STYLE_ASSETS + 1;
	public static final int STYLE_RATE = STYLE_BALANCE + 1;
	public static final int STYLE_EXPECTED = STYLE_RATE + 1;
	public static final int STYLE_PROGRESS = STYLE_EXPECTED + 1;
	private int style;
	private float textSize;

	public int textColor = 0;
	private String moneyText = "0";

	private int outerColor = Color.rgb(240, 162, 138);
	private int middleColor = Color.rgb(234, 129, 94);
	private int innerColor = Color.rgb(197, 11, 20);
	RectF outerBounds = new RectF();
	RectF innerBounds = new RectF();
	RectF thirdBounds = new RectF();
	RectF fourthBounds = new RectF();
	Paint paint = new Paint();

	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		// The drawing area is a square whose side is the smaller view dimension, anchored at the
		// top-left; for a 300x200 view the rings fit a 200x200 square.
		int width = viewWidth;
		if (viewWidth > viewHeight) {
			width = viewHeight;
		}

		int height = width;
		if (viewWidth <= viewHeight) {
			height = width;
		}

		// 设置画笔相关属性
		paint.setAntiAlias(true);// 抗锯齿
		paint.setColor(outerColor);
		canvas.drawColor(Color.TRANSPARENT);
		paint.setStyle(Paint.Style.STROKE);
		// The income style widens the rings to 16 pixels by overwriting the fields, so the wider
		// values remain if the style later changes.
		if (style == STYLE_INCOME) {
			strokeWidth = 16;
			padding = 16;
		}
		paint.setStrokeWidth(strokeWidth);

		// The outer ring's stroke is centred on bounds inset by padding/2, and the inner ring sits
		// strokeWidth further in. With the defaults of 8 and 8 on a 200-pixel square, the outer
		// bounds run from 4 to 196 and the inner bounds from 12 to 188.
		outerBounds.left = padding / 2;
		outerBounds.top = padding / 2;
		outerBounds.right = width - padding / 2;
		outerBounds.bottom = height - padding / 2;

		innerBounds.left = padding / 2 + strokeWidth;
		innerBounds.top = padding / 2 + strokeWidth;
		innerBounds.right = width - padding / 2 - strokeWidth;
		innerBounds.bottom = height - padding / 2 - strokeWidth;

		// 基本的圈的颜色
		canvas.drawArc(outerBounds, -90, 360, false, paint);
		paint.setColor(middleColor);
		canvas.drawArc(innerBounds, -90, 360, false, paint);

		// 进度的比对圈的颜色
		paint.setColor(innerColor);
		paint.setStrokeWidth(padding);
		// Progress arcs start at -90 degrees (twelve o'clock) and sweep clockwise by the progress
		// fraction of a full turn, so progress 25 of 100 sweeps 90 degrees. maxProgress is the
		// divisor here, and a zero maximum gives a non-finite sweep.
		canvas.drawArc(outerBounds, -90, 360 * (progress / maxProgress), false,
				paint);
		canvas.drawArc(innerBounds, -90, 360 * (progress / maxProgress), false,
				paint);
		paint.setStrokeWidth(1);

		// The float progress is concatenated directly, so a progress of 25f renders as "25.0%".
		String percent = progress + "%";
		// The text height is a quarter of the square's side and sets the main text size. textWidth
		// is measured at that size for the LEFT-aligned percent text, so that text can be centred
		// by hand.
		int textHeight = height / 4;
		paint.setTextSize(textHeight);
		paint.setTextAlign(Paint.Align.LEFT);
		int textWidth = (int) paint.measureText(percent, 0, percent.length());
		paint.setStyle(Paint.Style.FILL);

		// The percent and progress styles draw the same centred percent text. The other styles
		// switch to CENTER alignment and draw a value line near the middle, with a fixed caption
		// below it sized by setTextSize.
		if (style == STYLE_PERCENT) {
			canvas.drawText(percent, width / 2 - textWidth / 2, height / 2
					+ textHeight / 2, paint);
		} else if (style == STYLE_INCOME) {
			paint.setTextAlign(Paint.Align.CENTER);
			String textShow = homeAndDetailText + "%";
			canvas.drawText(textShow, width / 2, height / 2, paint);
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("预期年化收益", width / 2, height / 2 + textHeight / 2,
					paint);
		} else if (style == STYLE_ASSETS) {
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(textSize + 20);
			paint.setColor(Color.rgb(73, 175, 215));
			canvas.drawText(moneyText, width / 2, height / 2, paint);
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.rgb(57, 70, 89));
			canvas.drawText("理财中资产", width / 2, height / 2 + textHeight,
					paint);
		} else if (style == STYLE_BALANCE) {
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize((float) (textSize * 1.5));
			paint.setColor(Color.rgb(234, 129, 94));
			canvas.drawText(moneyText, width / 2, height / 2, paint);
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.rgb(57, 70, 89));
			canvas.drawText("账户余额", width / 2, height / 2 + textHeight, paint);
		} else if (style == STYLE_RATE) {
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.rgb(245, 79, 13));
			String textShow = homeAndDetailText + "%";
			canvas.drawText(textShow, width / 2, height / 2, paint);
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("预期年化收益率", width / 2, height / 2 + textHeight / 2,
					paint);
		} else if (style == STYLE_EXPECTED) {
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize((float) (textSize * 1.5));
			paint.setColor(Color.rgb(245, 79, 13));
			canvas.drawText(moneyText, width / 2, height / 2 - height / 10,
					paint);
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("预期收益(元)", width / 2, height / 2 + textHeight / 2,
					paint);
		} else if (style == STYLE_PROGRESS) {
			canvas.drawText(percent, width / 2 - textWidth / 2, height / 2
					+ textHeight / 2, paint);
		}
	}

	/**
	 * 获取最大进度
	 */
	public int getMaxProgress() {
		return maxProgress;
	}

	/**
	 * 设置最大进度
	 * 
	 * @param maxProgress
	 *            最大进度
	 */
	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
	}

	/**
	 * Stores the text shown by the assets, balance and expected styles as given; no redraw is
	 * requested.
	 */
	public void setGetMoney(String bigDecimal) {
		this.moneyText = bigDecimal;
	}

	/**
	 * set current progress and redraw
	 * 
	 * @param value
	 *            progress value
	 */
	public void setProgress(float value) {
		this.progress = value;
		invalidate();
	}

	/**
	 * Sets progress without invalidating this view directly, attaches a rotation to the given view
	 * and posts a redraw, which postInvalidate allows from any thread. The rotation target is
	 * 360/maxProgress degrees per unit, so a value of 50 out of 100 gives 180 degrees.
	 */
	public void startProgressAnimation(int value, View view) {
		progress = value;
		view.setAnimation(createRotateAnimation(0,
				(int) (360.0f / maxProgress * value)));
		this.postInvalidate();
	}

	private Animation createRotateAnimation(float fromDegrees, float toRotation) {
		// The end angle is set 306 degrees past the requested rotation, so 180 becomes 486,
		// pivoting on the view's centre. With a 1 ms duration, one repeat and fillAfter, the
		// animation in effect jumps to that final angle and holds it.
		RotateAnimation rAnima = new RotateAnimation(fromDegrees, toRotation
				+ 306, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rAnima.setDuration(1);
		rAnima.setRepeatCount(1);
		rAnima.setFillAfter(true);
		return rAnima;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setCurrentStyle(int style) {
		this.style = style;
	}

	public void setHomeAndDetailText(
			String tempStr) {
		this.homeAndDetailText = tempStr;
		invalidate();
	}

	/**
	 * Sets the caption text size used by every style except percent and progress; it stays 0 until
	 * set.
	 */
	public void setTextSize(int i) {
		textSize = i;
	}

	/**
	 * The colours go, in order, to the outer ring, the inner ring and both progress arcs.
	 */
	public void setRingColors(int color1, int color2, int color3) {
		outerColor = color1;
		middleColor = color2;
		innerColor = color3;
		invalidate();
	}
}
