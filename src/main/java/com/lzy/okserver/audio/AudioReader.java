/*
 * Audio variant of the CommonReader authorize flow: it stores the content external id in the
 * inherited field before passing the request to the base toAuthorize. Its authorize callbacks have
 * empty bodies, so subclasses override only the ones they need.
 */
package com.lzy.okserver.audio;

import com.lzy.okserver.CommonReader;
import com.lzy.okserver.bean.AuthorizeCert;

/**
 * 音频播放：授权相关业务逻辑
 * 
 */
public abstract class AudioReader extends CommonReader {

	public void toAuthorizeAudio(String authorizeUrl,
			long contentId,String contentExternalId,
			String startPageDescription) {
		contentexternalId = contentExternalId;
		super.toAuthorize(authorizeUrl, contentId,contentExternalId,
				startPageDescription);

	}


	@Override
	public void onAuthorizeError(int errorCode, String errorDescription) {

	}

	@Override
	public void onClearCache() {

	}

	@Override
	public void onAuthorizeSucceed(AuthorizeCert pCertificates) {
	}

	@Override
	public void onAuthorizeSucceed() {
	}

}
