/*
 * Shows a four-page swipeable introduction. Each page layout is inflated once and held in
 * pageViews, and an inner adapter hands those same views to the ViewPager, adding and removing
 * them as pages come and go. A page change listener built with this activity calls two
 * package-level hooks. selectIndicator moves the disabled-dot marker among the indicator images,
 * and animatePage plays the entrance animation of the chosen page. On the last page, the close
 * text gets a click handler and the scale animation gets a listener, both built with this
 * activity.
 */
package com.evvotro.xzqb.splash;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 引导页的方法
 */
public class GuideActivity extends Activity implements OnClickListener {

	private static final String TAG = "GuideActivity";
	/** 准备要引导的页面 */
	private static final int[] guideLayouts = new int[] {
			R.layout.activity_view_guide1, R.layout.activity_view_guide2,
			R.layout.activity_view_guide3, R.layout.activity_view_guide4 };
	private ViewPager viewPager;

	private ImageView skipIcon;
	private Button nextButton;
	/** 当前活动页 */
	private int currentPage;
	/**
	 * Holds the page shown before the current animatePage call; page 0 uses it to hide page two's
	 * image when the user swipes back.
	 */
	private int previousPage = 0;

	ArrayList<View> pageViews;
	/** 最后一页 */
	private View lastPageView;

	/** 显示页数的指示器 */
	private LinearLayout indicatorLayout;
	/** 页数指示器数组 */
	private ImageView[] pageIndicators;

	/********************** 下面是最上层的控件 **************************/
	RelativeLayout bottomBg;
	ImageView bottomIcon;
	TextView startText;

	/********************** 下面是各个引导页的UI **************************/
	/** 引导页一的背景图片 */
	private ImageView guide1Image;
	/** 引导页一的标语 */
	private ImageView guide1Slogan;
	/** 引导页二的背景图片 */
	private ImageView guide2Image;
	/** 引导页二的标语 */
	private ImageView guide2Slogan;
	/** 引导页二的背景线条 */
	private ImageView guide2Line;
	/** 引导页三的背景图片 */
	private ImageView guide3Image;
	/** 引导页三的标语 */
	private ImageView guide3Slogan;
	/** 引导页四的背景图片 */
	private ImageView guide4Image;
	/** 引导页四的标语 */
	private ImageView guide4Slogan;
	/** 引导页四的背景线条 */
	private ImageView guide4Line;
	TextView guide4CloseText;
	/***************************** 下面是动画 ****************************/
	/** 平移动画 */
	private TranslateAnimation sloganAnimation;

	/**
	 * @Name onCreate
	 * @Description 可以设置这个activity的状态栏样式是怎样的 设置的是透明，灰色的，总之非活动状态下的
	 * @return void
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Translucent status and navigation bars need API 19, and the flags are added before
		// setContentView, so the window is set up before the layout is attached.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}


		super.onCreate(savedInstanceState);

		setContentView(R.layout.guide);
		initViews();
	}

	/**
	 * @Name initViews
	 * @Description 初始化所有的视图
	 * @return void
	 */
	private void initViews() {

		 // 引导页最上层的控件 底部背景图片
		bottomBg = (RelativeLayout) findViewById(R.id.rl_bottom_bg);
		 // 底部的图片
		bottomIcon = (ImageView) findViewById(R.id.iv_bottom_iv);
		// 立即开启文字
		startText = (TextView) findViewById(R.id.tv_start);

		// Each slogan lookup runs on its own page view, since all the pages reuse the tv_slogan
		// id.
		View page1 = View.inflate(this, R.layout.activity_view_guide1, null);
		guide1Image = (ImageView) page1.findViewById(R.id.iv_guide1);
		guide1Slogan = (ImageView) page1.findViewById(R.id.tv_slogan);

		View page2 = View.inflate(this, R.layout.activity_view_guide2, null);
		guide2Image = (ImageView) page2.findViewById(R.id.iv_guide2);
		guide2Slogan = (ImageView) page2.findViewById(R.id.tv_slogan);
		guide2Line = (ImageView) page2.findViewById(R.id.iv_guide_line1);

		View page3 = View.inflate(this, R.layout.activity_view_guide3, null);
		guide3Image = (ImageView) page3.findViewById(R.id.iv_guide3);
		guide3Slogan = (ImageView) page3.findViewById(R.id.tv_slogan);

		lastPageView = View.inflate(this, R.layout.activity_view_guide4, null);
		guide4Image = (ImageView) lastPageView.findViewById(R.id.iv_guide4);
		guide4Slogan = (ImageView) lastPageView.findViewById(R.id.tv_slogan);
		guide4CloseText = (TextView)lastPageView.findViewById(R.id.tv_close4);
		guide4Line = (ImageView) lastPageView.findViewById(R.id.iv_guide_line4);

		// Adding order is page order: position i in the pager is element i of this list.
		pageViews = new ArrayList<View>();
		pageViews.add(page1);
		pageViews.add(page2);
		pageViews.add(page3);
		pageViews.add(lastPageView);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new GuidePagerAdapter());

		PageChangeListener listener = new PageChangeListener(this);
		initIndicators();
		viewPager.setOnPageChangeListener(listener);
		// Attaching a listener does not report the page already on screen, so page 0 is announced
		// by hand.
		listener.onPageSelected(0);
	}

	/**
	 * @Name initIndicators
	 * @Description 初始化指示器
	 * @return void
	 */
	private void initIndicators() {
		indicatorLayout = (LinearLayout) findViewById(R.id.ll);
		// The ll layout must hold at least four ImageView children in page order; with fewer,
		// getChildAt gives null and the loop fails.
		pageIndicators = new ImageView[guideLayouts.length];

		for (int i = 0; i < guideLayouts.length; i++) {
			pageIndicators[i] = (ImageView) indicatorLayout.getChildAt(i);
			pageIndicators[i].setEnabled(true);
			pageIndicators[i].setOnClickListener(this);
			// Each dot's tag holds its page index, from 0 to 3.
			pageIndicators[i].setTag(Integer.valueOf(i));
		}

		currentPage = 0;
		// The disabled state marks the selected dot, and every other dot stays enabled.
		pageIndicators[currentPage].setEnabled(false);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * @Name selectIndicator
	 * @Description 选中的指示器
	 * @param position
	 * @return void
	 */
	final void selectIndicator(int position) {
		// Positions outside 0 to 3, and the page already selected, are ignored, so a repeated call
		// leaves the dots unchanged.
		if (position < 0 || position > guideLayouts.length - 1
				|| currentPage == position) {
			return;
		}

		// For a move from page 1 to 3, dot 3 is disabled, dot 1 is enabled again, and currentPage
		// becomes 3.
		pageIndicators[position].setEnabled(false);
		pageIndicators[currentPage].setEnabled(true);

		currentPage = position;
	}

	/**
	 * @Name animatePage
	 * @Description 执行动画
	 * @param page
	 * @return void
	 */
	final void animatePage(int page) {
		// Each case starts the animations for one page index; any other value only updates
		// previousPage.
		switch (page) {
		case 0:
			// Page two's image is hidden only on a move back from a later page; case 1 makes it
			// visible again.
			if (previousPage > page) {
				guide2Image.setVisibility(View.INVISIBLE);
			}
			Animation slogan1 = AnimationUtils.loadAnimation(this,
					R.anim.tutorail_scalate);
			guide1Image.setVisibility(View.VISIBLE);
			guide1Image.startAnimation(slogan1);

			// getLocationOnScreen fills [x, y]; only y is used, as end. TranslateAnimation
			// treats its values as offsets from the view's laid-out position. For example, at
			// (40, 900) on a 1920-high screen, X stays put and Y moves from 1020 below it to 0.
			int quX[] = new int[2];
			ScreenUtils screenX = new ScreenUtils(this);
			guide1Slogan.getLocationOnScreen(quX);
			float start = 0;
			float end = quX[1];
			sloganAnimation = new TranslateAnimation(start, start, screenX.getScreenHeight() - end, 0);
			// 设置动画持续时间
			sloganAnimation.setDuration(600);
			// 动画结束后不停留在结束位置
			sloganAnimation.setFillAfter(false);
			// 开始滑动过程
			guide1Slogan.startAnimation(sloganAnimation);

			break;
		case 1:

			// Pages 1, 2 and 3 reuse the slide-up animation built in case 0, so case 0 must have
			// run at least once before any of them.
			guide2Slogan.startAnimation(sloganAnimation);

			Animation rotate1 = AnimationUtils.loadAnimation(this,
					R.anim.tutorail_rotate);
			Animation rotate2 = AnimationUtils.loadAnimation(this,
					R.anim.tutorail_rotate_line1);
			LinearInterpolator interpolator1 = new LinearInterpolator();
			rotate1.setInterpolator(interpolator1);
			rotate2.setInterpolator(interpolator1);
			guide2Image.setVisibility(View.VISIBLE);
			guide2Image.startAnimation(rotate1);
			// REVERSE only has an effect if the loaded animation repeats; the repeat count comes
			// from the anim resource.
			rotate2.setRepeatMode(Animation.REVERSE);
			guide2Line.startAnimation(rotate2);

			break;
		case 2:
			Animation fadeIn = AnimationUtils.loadAnimation(this,R.anim.fade_in);
			LinearInterpolator interpolator2 = new LinearInterpolator();
			fadeIn.setInterpolator(interpolator2);
			guide3Image.startAnimation(fadeIn);
			guide3Slogan.startAnimation(sloganAnimation);
			break;
		case 3:
			

			guide4Slogan.startAnimation(sloganAnimation);

			Animation rotat4 = AnimationUtils.loadAnimation(this,R.anim.tutorail_rotate_line4);
			Animation scalate = AnimationUtils.loadAnimation(this,R.anim.tutorail_scalate);
			LinearInterpolator interpolator3 = new LinearInterpolator();
			rotat4.setInterpolator(interpolator3);
			scalate.setInterpolator(interpolator3);
			rotat4.setRepeatMode(Animation.REVERSE);
			guide4Line.startAnimation(rotat4);
			guide4Image.startAnimation(scalate);

			// This listener and the close-text handler below are set again each time page 3 is
			// shown, replacing the earlier ones.
			scalate.setAnimationListener(new LogoVisibilityListener(this));// 给缩放动画设置监听器
			guide4CloseText.setOnClickListener(new GuideNextClickListener(
					this));

			break;
		default:
			break;
		}
		// This is recorded after the switch, so case 0 compares against the page shown before this
		// one.
		previousPage = page;
	}

	/**
	 * Adapter over the fixed pageViews list; the page object it returns is the view itself, which
	 * is why isViewFromObject compares by identity.
	 */
	private class GuidePagerAdapter extends PagerAdapter {
		/**
		 * @Name getCount
		 * @Description 返回页面的个数
		 * @return int
		 */
		@Override
		public int getCount() {
			// The count follows the list, which initViews fills with four pages.
			return pageViews.size();
		}

		/**
		 * @Name isViewFromObject
		 * @Description 判断视图是否与对象对应
		 * @param view
		 * @param object
		 * @return boolean
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * @Name destroyItem
		 * @Description 销毁item
		 * @param container
		 * @param position
		 * @param object
		 * @return void
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			((ViewPager) container).removeView((View) object);
		}

		/**
		 * @Name instantiateItem
		 * @Description 针对指定位置来实例化item
		 * @param container
		 * @param position
		 * @return Object
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(pageViews.get(position));

			// The same view object is added again whenever a position is rebuilt, and a view with
			// a parent cannot be added twice, so destroyItem's removeView must run first.
			return pageViews.get(position);
		}
	}
}
