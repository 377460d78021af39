/*
 * Draws five side-by-side bars of rising height and, once labels are supplied, a text label
 * centred above each bar. setLabels stores the list and requests a redraw; onDraw derives every
 * size from the current view width and height, so bar heights follow the view's size and no data
 * value. Each bar is drawn twice: a gray one-pixel outline, then a pale fill inset by one pixel so
 * the outline stays visible.
 */
package com.evvotro.xzqb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class BarChartView extends View {

	ArrayList<String> labels;
	String labelOne = "";
	String labelTwo = "";
	String labelThree = "";
	String labelFour = "";
	String labelFive = "";
	String labelSix = "";
	String labelSeven = "";
	String labelEight = "";
	String labelNine = "";
	String labelTen = "";

	public BarChartView(Context context) {
		super(context);
	}

	public BarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only the first list is kept. A non-empty list must hold at least five entries because onDraw
	 * reads indices 0 to 4. invalidate schedules onDraw to pick up the new list.
	 */
	public void setLabels(ArrayList<String> yearList,
			ArrayList<String> moneyList) {
		labels = yearList;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();

		// Bars start at a third of the height and each one rises one interval above the last. For
		// a 510x1000 view, maxHeight is 333, interval is 100 and barWidth is 100, so the bar tops
		// sit at y 657, 557, 457, 357 and 257 above a baseline at 990.
		int maxHeight = height / 3;
		int interval = height / 10;
		// A 5-pixel margin on each side leaves width minus 10 for the five equal bars; bar i spans
		// x from 5 + i*barWidth to 5 + (i+1)*barWidth.
		int barWidth = (width - 10) / 5;

		// 初始化画笔
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(Color.GRAY);

		// 画灰线
		canvas.drawRect(5, height - 10 - maxHeight, barWidth + 5, height - 10,
				paint);
		canvas.drawRect(5 + barWidth, height - 10 - maxHeight - interval * 1,
				5 + barWidth * 2, height - 10, paint);
		canvas.drawRect(5 + barWidth * 2, height - 10 - maxHeight - interval
				* 2, 5 + barWidth * 3, height - 10, paint);
		canvas.drawRect(5 + barWidth * 3, height - 10 - maxHeight - interval
				* 3, 5 + barWidth * 4, height - 10, paint);
		canvas.drawRect(5 + barWidth * 4, height - 10 - maxHeight - interval
				* 4, 5 + barWidth * 5, height - 10, paint);

		// 填色
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.rgb(250, 238, 238));
		canvas.drawRect(5 + 1, height - 10 - maxHeight + 1, barWidth + 5 - 1,
				height - 10 - 1, paint);
		canvas.drawRect(5 + barWidth + 1, height - 10 - maxHeight - interval
				* 1 + 1, 5 + barWidth * 2 - 1, height - 10 - 1, paint);
		canvas.drawRect(5 + barWidth * 2 + 1, height - 10 - maxHeight - interval
				* 2 + 1, 5 + barWidth * 3 - 1, height - 10 - 1, paint);
		canvas.drawRect(5 + barWidth * 3 + 1, height - 10 - maxHeight - interval
				* 3 + 1, 5 + barWidth * 4 - 1, height - 10 - 1, paint);
		canvas.drawRect(5 + barWidth * 4 + 1, height - 10 - maxHeight - interval
				* 4 + 1, 5 + barWidth * 5 - 1, height - 10 - 1, paint);

		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(20);
		paint.setTextSize(35);

		// Labels are drawn only after a list has been set. Each is centred on its bar through
		// CENTER alignment, with its baseline 10 pixels above that bar's top.
		if (null != labels && 0 != labels.size()) {
			labelSix = labels.get(0);
			labelSeven = labels.get(1);
			labelEight = labels.get(2);
			labelNine = labels.get(3);
			labelTen = labels.get(4);
			// 画每个柱子上方的文字
			canvas.drawText(labelSix, barWidth / 2 + 5, height - 10 - maxHeight
					- 10, paint);
			canvas.drawText(labelSeven, barWidth + 5 + barWidth / 2, height
					- 10 - maxHeight - interval * 1 - 10, paint);
			canvas.drawText(labelEight, 5 + barWidth * 2 + barWidth / 2, height
					- 10 - maxHeight - interval * 2 - 10, paint);
			canvas.drawText(labelNine, 5 + barWidth * 3 + barWidth / 2, height
					- 10 - maxHeight - interval * 3 - 10, paint);
			canvas.drawText(labelTen, 5 + barWidth * 4 + barWidth / 2, height
					- 10 - maxHeight - interval * 4 - 10, paint);
		}
	}
}
