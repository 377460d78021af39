/*
 * Adds view binding and Intent building to ProjectInfoActivity. While the parent's onCreate runs,
 * this instance's notifier is installed so that init_ registers the activity as a view-change
 * listener. Every setContentView overload then fires that notifier once the layout exists.
 * onViewChanged looks up the title-bar views, attaches the back-button listener and finally calls
 * initViews. The nested builder creates an Intent aimed at this class from a Context or from
 * either Fragment type, and starts it.
 */
package com.evvotro.xzqb.product;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvotro.xzqb.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProjectInfoActivity_
    extends ProjectInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it is the only notifier that the setContentView overrides fire.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is swapped in
        // first. The previous notifier is put back afterwards so that other components are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the bound view fields are still null while
        // the parent's onCreate runs.
        setContentView(R.layout.activity_product_project_information);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification must follow the super call, because onViewChanged looks up views that
        // exist only once the layout is inflated.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static ProjectInfoActivity_.IntentBuilder_ intent(Context context) {
        return new ProjectInfoActivity_.IntentBuilder_(context);
    }

    public static ProjectInfoActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new ProjectInfoActivity_.IntentBuilder_(supportFragment);
    }

    public static ProjectInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new ProjectInfoActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the matching field null.
        backButton = ((TextView) hasViews.findViewById(R.id.btn_title_left));
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title_text));
        rightButton = ((TextView) hasViews.findViewById(R.id.btn_title_right));
        View view_btn_title_left = hasViews.findViewById(R.id.btn_title_left);
        // The listener is attached only when the layout actually contains this id.
        if (view_btn_title_left!= null) {
            view_btn_title_left.setOnClickListener(new ProjectInfoClickListener(this));
        }
        // Called last, so initViews can rely on all three fields having been assigned.
        initViews();
    }

    public static class IntentBuilder_ {

        private Fragment appFragment_;

        private Context context_;

        private final Intent intent_;

        private android.support.v4.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context_, ProjectInfoActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            fragment_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, ProjectInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            appFragment_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, ProjectInfoActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        /**
         * Intent.setFlags replaces any flags set earlier rather than adding to them.
         */
        public ProjectInfoActivity_.IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * The caller is tried in this order: support fragment, then framework fragment, then
         * Activity context. The result is therefore delivered to whichever created the builder.
         */
        public void startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent_, requestCode);
            } else if (appFragment_ != null) {
                appFragment_.startActivityForResult(intent_, requestCode);
            } else {
                if (context_ instanceof Activity) {
                    ((Activity) context_).startActivityForResult(intent_, requestCode);
                } else {
                    // A plain Context cannot receive a result, so the activity is started without
                    // a request code.
                    context_.startActivity(intent_);
                }
            }
        }

    }

}
