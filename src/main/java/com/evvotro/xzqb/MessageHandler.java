/*
 * Acts on BaseActivity's state by message code: 0 and 1 set isHasNet and close or open the
 * no-network alert, 333 builds and shows a non-cancelable loading dialog, 444 stops the progress
 * timer and dismisses that dialog, 555 shows a toast view, and 666 advances the dialog's bar and
 * three-dot animation. ProgressRunnable sends 666 on each timer tick, and it only has an effect
 * after 333 has found the views.
 */
package com.evvotro.xzqb;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvotro.xzqb.view.ToastView;

class MessageHandler extends Handler {
    final BaseActivity activity;

    MessageHandler(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Views of the latest loading dialog built by case 333; they stay null until then, and case
     * 666 does nothing while any of them is null.
     */
    private TextView dot1;
    private TextView dot2;
    private TextView dot3;
    private ProgressBar progressBar;
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                activity.isHasNet=true;
                if (activity.noNetDialog != null) {
                    activity.noNetDialog.close();
                    activity.noNetDialog = null;
                }
                break;
            case 1:

                activity.isHasNet=false;

                if(activity.noNetDialog == null){
                    // The alert is opened only if none is up, so repeated 1 messages don't stack
                    // dialogs.
                    activity.noNetDialog = activity.showAlertDialog("温馨提示", "数据加载异常，请您检查网络连接是否正常", "确定", null, true);
                }

                break;
            case 333:
                // A dialog that exists but is no longer showing is dropped so a new one is built
                // below.
                if(activity.loadingDialog != null && !activity.loadingDialog.isShowing()){
                    activity.loadingDialog = null;
                }

                if(activity.loadingDialog == null && activity.noNetDialog == null){//并且没有显示没有网络信息对话框时
                    activity.loadingDialog = new Dialog(activity, R.style.dialog);
                    View view = View.inflate(activity.getApplicationContext(), R.layout.dialog_loading, null);
                    dot1 = (TextView) view.findViewById(R.id.tv_dot1);
                    dot2 = (TextView) view.findViewById(R.id.tv_dot2);
                    dot3 = (TextView) view.findViewById(R.id.tv_dot3);
                    progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
                    view.setOnClickListener(new ConsumeClickListener(this));
                    activity.loadingDialog.setContentView(view);
                    activity.loadingDialog.setCancelable(false);//设置不响应系统返回键及不可触摸消失
                    activity.loadingDialog.show();
                }
                break;
            case 444:
                // Resetting progress and progressTick makes the next loading dialog start its bar
                // and dots from zero.
                if (activity.progressTimer != null) {
                    activity.progressTimer.cancel();
                    activity.progressTimer = null;
                    activity.progress = 0;
                    activity.progressTick = 0;
                }
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    try {
                        activity.loadingDialog.dismiss();
                        activity.loadingDialog = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A dialog that is not showing is still dropped, so the next 333 builds a
                    // fresh one.
                    activity.loadingDialog = null;
                }
                break;
            case 555:
                // Skipped once the activity has finished, so nothing is shown on a closed screen.
                if(!activity.isFinished){
                    ToastView.show(activity.context);
                }
                break;
            case 666:
                if(!activity.isFinished){
                    if (progressBar != null && dot1 != null && dot2 != null && dot3 != null) {
                        activity.progress++;
                        activity.progressTick++;
                        // progressTick cycles one, two and three visible dots: tick 4 gives 4 % 3
                        // = 1, so two dots; tick 5 gives three; tick 6 gives 0, one dot.
                        if(activity.progressTick % 3 == 0){
                            dot1.setVisibility(View.VISIBLE);
                            dot2.setVisibility(View.INVISIBLE);
                            dot3.setVisibility(View.INVISIBLE);
                        }else if(activity.progressTick % 3 == 1){
                            dot1.setVisibility(View.VISIBLE);
                            dot2.setVisibility(View.VISIBLE);
                            dot3.setVisibility(View.INVISIBLE);
                        }else{
                            dot1.setVisibility(View.VISIBLE);
                            dot2.setVisibility(View.VISIBLE);
                            dot3.setVisibility(View.VISIBLE);
                        }
                        // The bar is capped at 98: from the 99th tick on, progress is pulled back
                        // to 98 each time.
                        if (activity.progress > 98) {
                            activity.progress = 98;
                        }
                        progressBar.setProgress(activity.progress);
                    }
                }
                break;
        }
    }
}
