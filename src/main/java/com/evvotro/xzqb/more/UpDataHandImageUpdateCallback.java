/*
 * Finishes the head image update. On success it stores headType and the selected index in user
 * preferences and shows a toast. On failure it shows the error text. Both paths dismiss the
 * progress helper.
 */
package com.evvotro.xzqb.more;

import com.evvotro.xzqb.util.ToastUtil;
import com.evvotro.xzqb.account.ResponseCallback;

class UpDataHandImageUpdateCallback implements ResponseCallback {
    final UpDataHandImage image;

    UpDataHandImageUpdateCallback(UpDataHandImage image) {
        this.image = image;
    }

    @Override
    public void getRequestDataSucceed(Object response) {
        image.userPrefs.setHeadImageType(image.headType);
        // The zero-based selectedIndex is stored here, while headUrl held the one-based value.
        image.userPrefs.setHeadImage(image.selectedIndex + "");
        ToastUtil.showToast(image.context, "修改成功！");
        image.progressHelper.dismiss();
    }

    @Override
    public void getRequestDataFailure(String error, String errorCode) {
        // Appending "" turns a null error into the text "null".
        ToastUtil.showToast(image.context, error + "");
        image.progressHelper.dismiss();
    }
}
