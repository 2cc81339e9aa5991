/*
 * Callback that receives the SHARE_MEDIA platform chosen for a share.
 */
package com.galronor.kezhiphone.ui.product.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface OnShareListener {
    void onShare(SHARE_MEDIA platform);
}
