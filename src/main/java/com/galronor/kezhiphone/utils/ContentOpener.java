/*
 * Opens content in the reader behind a loading dialog. openContent resolves the server id, fetches
 * the content detail on a background task, and in onPostExecute builds a ReadItem from the fetched
 * content. It adds per-resourceType fields taken from the content passed in, opens it, and can
 * finish the calling activity. openRelatedObject builds and opens a ReadItem directly on the
 * calling thread, with no network call.
 */
package com.galronor.kezhiphone.utils;

import android.app.Activity;

import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseActivity;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.RelatedObject;

public class ContentOpener {
    public static void openContent(final Activity activity, final Content content, final int resourceType, final boolean finishAfter, final boolean verification, final String title) {
        LoadingDialogUtils.showDetailLoading(activity);
        // Object type 156 stops here: the dialog is dismissed and nothing is fetched or opened.
        if (156 == content.getObjectType()) {
            LoadingDialogUtils.cancel();
            return;
        }
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback() {
            @Override
            public Object doInBackground() {
                long id = 0L;
                // A non-empty external id is first mapped to a server id. If that lookup fails, id
                // stays 0 and the task yields null.
                if (!StringUtils.isEmpty(content.getExternalId())) {
                    BaseResponse<Content> contentResponse = Content.getId(activity, content.getExternalId(), null);
                    if (contentResponse != null && contentResponse.isSuccess()) {
                        id = contentResponse.getData().getId();
                    }
                } else {
                    id = content.getId();
                }
                if (id != 0) {
                    BaseResponse<Content> baseResponse = Content.detail(activity, id, 0, ShareStrategyManager.Instance.getValidShareKey(), null);
                    if (baseResponse != null) {
                        // The background result is a tagged union for onPostExecute: a Content on
                        // success, the server's Description string on failure, or null when there
                        // was no id or no response.
                        if (!baseResponse.Success || baseResponse.getData() == null) {
                            return baseResponse.Description;
                        } else {
                            return baseResponse.getData();
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object result) {
                // A null result shows a generic retry toast, and a String result shows the server
                // message. In both cases the activity is never finished, even when finishAfter is
                // set.
                if (result == null) {
                    LoadingDialogUtils.cancel();
                    ToastUtil.showShort("获取资源错误，请重试！");
                } else if (result instanceof String) {
                    LoadingDialogUtils.cancel();
                    ToastUtil.showShort(result.toString());
                } else {
                    ReadItem readItem;
                    Content contentInfo = (Content) result;
                    // The fetched content's default file extension picks the ReadItem kind: 1 for
                    // EPUB, 2 for everything else.
                    if (FileTypeUtils.isEpub(contentInfo.getDefaultFileExtension())) {
                        readItem = ReadItem.create(1);
                    } else {
                        readItem = ReadItem.create(2);
                    }
                    readItem.setContent(contentInfo);
                    readItem.setResourceType(contentInfo.getObjectType());
                    readItem.setExternalId(contentInfo.getExternalId());
                    readItem.setLocalId((contentInfo.getContentId()));
                    readItem.setLocked(true);
                    // Progress, score and file name come from the caller's content, not from the
                    // fetched one. For any resourceType other than 5, 19, 9 or 22 the item is
                    // built but not opened, yet the dialog is still dismissed and finishAfter
                    // still applies.
                    switch (resourceType) {
                        case 5:
                        case 19:
                            readItem.setProgress(content.getReadCount());
                            readItem.open(activity);
                            break;
                        case 9:
                            readItem.setScore(StringUtils.valueOfFloat(content.getProcess()));
                            readItem.open(activity);
                            break;
                        case 22:
                            readItem.setFileName(content.getUrl());
                            readItem.setProgress(content.getReadCount());
                            readItem.setFree(verification);
                            readItem.setTitle(title);
                            readItem.open(activity);
                            break;
                    }
                    // The dialog is dismissed only after open has been called, so finishing the
                    // activity comes last.
                    LoadingDialogUtils.cancel();
                    if (finishAfter) {
                        activity.finish();
                    }
                }
            }
        });
    }

    public static void openRelatedObject(BaseActivity activity, RelatedObject relatedObject) {
        LoadingDialogUtils.showDetailLoading(activity);
        // If the related object carries no content, nothing opens and the dialog is shown and
        // dismissed at once. Unlike openContent, the item is unlocked and its resource type is
        // derived from the file extension.
        Content contentInfo = relatedObject.getContent();
        if (contentInfo != null) {
            ReadItem readItem = ReadItem.create(1);
            readItem.setPath(relatedObject.getPath());
            readItem.setCover(contentInfo.getName());
            readItem.setResourceType(FileTypeUtils.getFileTypeCode(contentInfo.getDefaultFileExtension()));
            readItem.setLocked(false);
            readItem.setScore(relatedObject.getProgress());
            readItem.open(activity);
        }
        LoadingDialogUtils.cancel();
    }
}
