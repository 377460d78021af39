/*
 * Runnable that applies a fixed checked state to a UISwitchButton when run, so the change can be
 * posted to run later.
 */
package com.evvotro.xzqb.view;

class SwitchCheckedTask implements Runnable {

    final UISwitchButton button;

    final boolean checked;

    SwitchCheckedTask(UISwitchButton button, boolean checked) {
        this.button = button;
        this.checked = checked;
    }

    @Override
    public void run() {
        this.button.setChecked(this.checked);
    }
}
