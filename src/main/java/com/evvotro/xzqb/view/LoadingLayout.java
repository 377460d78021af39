/*
 * Builds its views in code: a centred row holding the image and a column with the label and a
 * last-updated line, which stays hidden until a label is set. Callers drive it through
 * pullToRefresh, releaseToRefresh, refreshing, reset and onPull. Each of these final methods sets
 * the label where it has one and then calls the matching abstract hook, so a subclass can add
 * animation without handling the text.
 */
package com.evvotro.xzqb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.view.PullToRefreshBase.Mode;
import com.evvotro.xzqb.view.PullToRefreshBase.Orientation;

/**
 * Header or footer of a pull-to-refresh view: an image and a label that follows the pull state.
 * Subclasses react to the states through the abstract hooks.
 */
public abstract class LoadingLayout extends FrameLayout implements LoadingLayoutLabels {

    protected final ImageView headerImage;
    protected final Mode mode;
    protected final Orientation scrollDirection;

    private final TextView labelText;
    private final TextView lastUpdatedText;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "松开立即刷新";
    private CharSequence refreshingLabel = "正在刷新...";

    public LoadingLayout(Context context, Mode mode, Orientation scrollDirection,
            TypedArray attrs) {
        super(context);
        this.mode = mode;
        this.scrollDirection = scrollDirection;
        // A layout that pulls from the end uses load-more wording instead of refresh wording; the
        // label setters can still replace either set.
        if (mode == Mode.PULL_FROM_END) {
            pullLabel = "上拉加载更多";
            releaseLabel = "松开加载更多";
            refreshingLabel = "正在加载...";
        }

        LinearLayout inner = new LinearLayout(context);
        inner.setGravity(Gravity.CENTER);
        headerImage = new ImageView(context);
        inner.addView(headerImage, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        labelText = new TextView(context);
        lastUpdatedText = new TextView(context);
        lastUpdatedText.setVisibility(View.GONE);
        texts.addView(labelText);
        texts.addView(lastUpdatedText);
        inner.addView(texts);
        addView(inner, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // The drawable comes from the ptrDrawable attribute when it is given, and otherwise from
        // the subclass's default resource.
        Drawable drawable = null;
        if (attrs != null && attrs.hasValue(R.styleable.PullToRefresh_ptrDrawable)) {
            drawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
        }
        if (drawable == null) {
            drawable = context.getResources().getDrawable(getDefaultDrawableResId());
        }
        // These calls run abstract hooks from inside the constructor, before the subclass's field
        // initialisers have run, so those hooks must not rely on subclass fields.
        setLoadingDrawable(drawable);
        reset();
    }

    /** scaleOfLayout is the pulled distance divided by the content size. */
    public final void onPull(float scaleOfLayout) {
        onPullProgress(scaleOfLayout);
    }

    public final void pullToRefresh() {
        labelText.setText(pullLabel);
        headerImage.setVisibility(View.VISIBLE);
        onPullToRefresh();
    }

    public final void releaseToRefresh() {
        labelText.setText(releaseLabel);
        onRelease();
    }

    public final void refreshing() {
        labelText.setText(refreshingLabel);
        onRefreshing();
    }

    public final void reset() {
        labelText.setText(pullLabel);
        onReset();
    }

    @Override
    public final void setLoadingDrawable(Drawable imageDrawable) {
        headerImage.setImageDrawable(imageDrawable);
        onLoadingDrawableSet(imageDrawable);
    }

    /**
     * The label setters only store the text; the label on screen changes at the next state change.
     */
    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedText.setText(label);
        // A null label hides the line, while any other text, even an empty one, shows it.
        lastUpdatedText.setVisibility(label == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        // Only the main label takes the typeface; the last-updated line keeps its own.
        labelText.setTypeface(tf);
    }

    /**
     * Resource used for the image when no ptrDrawable attribute is set.
     */
    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullProgress(float scaleOfLayout);

    protected abstract void onPullToRefresh();

    protected abstract void onRefreshing();

    protected abstract void onRelease();

    /**
     * Also runs once from the constructor, through reset.
     */
    protected abstract void onReset();
}
