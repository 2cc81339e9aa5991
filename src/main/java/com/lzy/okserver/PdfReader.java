/*
 * Reads encrypted PDF content that is split into files. Authorization supplies the split-file
 * URLs, page count, key and lock flag. getPDFByte picks one file, download fetches it through
 * FileDownManager, and decret decrypts it on a background thread. The bytes or an error text come
 * back through PDFDocumentSucceed or PDFDocumentError, which subclasses override.
 * onAuthorizeSucceed must have run with a certificate first; otherwise splitFileUrls is null and
 * getPDFByte(int) does nothing.
 */
package com.lzy.okserver;

import android.text.TextUtils;

import com.lzy.okserver.async.NormalAsyncTask;
import com.lzy.okserver.bean.AuthorizeCert;
import com.lzy.okserver.bean.IAuthorizeRequestData;
import com.lzy.okserver.bean.SplitFile;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.utils.DecryptPDFUtill;
import hc.library.common.utils.FileUtils;
import com.lzy.okserver.utils.RsaUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * PDF阅读器基类。
 */

public abstract class PdfReader extends CommonReader {

    /**
     * This is set only by the onAuthorizeSucceed overloads. Entry i is the file for page i+1, as
     * getPDFByte maps pages.
     */
    private ArrayList<SplitFile> splitFileUrls;
    private long totalPages;
    /**
     * This is never reassigned in this class, so the URL lookups and deletes in download use 0.
     */
    private long userId = 0;
    /**
     * Holds the last page passed to getPDFByte. download uses it to name the cached file when no
     * target path is given.
     */
    private int page = 0;


    /**
     * 初始化PDF下载
     */
    public static void PDFDownload(String url, String targetPath, IDownLoadCallBack iDownLoadCallBack) {
        // If a record exists for this target path but its file is gone from disk, the record for
        // the URL is deleted before downLoadPDF is called.
        DownloadInfo downloadInfoByFileName = FileDownManager.getInstance().getDownloadInfoByFileName(targetPath);
        //判断数据是否存在
        if (downloadInfoByFileName != null) {
            //判断是否文件不存在了
            if (!TextUtils.isEmpty(downloadInfoByFileName.getTargetPath())) {
                if (!new File(downloadInfoByFileName.getTargetPath()).exists()) {
                    FileDownManager.getInstance().deleteDownLoad(url);
                }
            }
        }
        FileDownManager.getInstance().downLoadPDF(url,
                targetPath,
                "",
                iDownLoadCallBack);
    }


    /**
     * 解密文件，结果通过PDFDocumentSucceed或PDFDocumentError回调
     */
    private void decret(final String fileUrl) {
        // An empty path or a missing file returns silently, so neither result callback fires.
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        if (!FileUtils.isFileExists(fileUrl)) {
            return;
        }
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {

            @Override
            public Serializable doInBackground() {
                // The AES key comes from RSA-decrypting screct. On an empty key, on null data or
                // on an exception, the task returns the Integer 0 to signal failure.
                String aesKey = RsaUtils.decryptDataStrsi(screct, RsaUtils.privateKey);
                if (TextUtils.isEmpty(aesKey)) {
                    return 0;
                }

                try {
                    byte[] data = DecryptPDFUtill.decryWithoutCache(fileUrl, aesKey);
                    if (data != null) {
                        return data;
                    }
                    return 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }

            }


            @Override
            public void onPostExecute(Serializable result) {
                // Only a byte[] counts as success. The 0 from any failure path ends in
                // PDFDocumentError("解密失败").
                if (result instanceof byte[]) {
                    PDFDocumentSucceed((byte[]) result);
                } else {
                    PDFDocumentError("解密失败");
                }
            }
        });

    }



    /**
     * 下载文件，完成后解密
     */
    private void download(String url, final String updateTargetPath) {
        //判断数据是否存在
        DownloadInfo downloadInfoByFileName = FileDownManager.getInstance().getDownLoadInfoByUrl(url, userId);
        // This is the same stale-record check as in PDFDownload, but keyed by URL and userId.
        if (downloadInfoByFileName != null) {
            //判断是否文件不存在了
            if (!TextUtils.isEmpty(downloadInfoByFileName.getTargetPath())) {
                if (!new File(downloadInfoByFileName.getTargetPath()).exists()) {
                    FileDownManager.getInstance().deleteDownLoad(url, userId);
                }
            }
        }

        String filePath;
        String fileName;
        if (!TextUtils.isEmpty(updateTargetPath)) {
            // A given path is split at its last slash: "/a/b/3.pdf" gives fileName "3.pdf" and
            // filePath "/a/b/". With no slash, i is -1, so fileName is the whole string and
            // filePath is empty.
            int i = updateTargetPath.lastIndexOf("/");
            fileName = updateTargetPath.substring(i + 1, updateTargetPath.length());
            filePath = updateTargetPath.substring(0, i + 1);
        } else {
            // Default naming: page 3 becomes "3.pdf" in a folder named by contentexternalId under
            // the cache folder.
            fileName = page + TypeConfig.PDF_SUFFIX;
            filePath = FileDownManager.getInstance().getCacheFolder() + contentexternalId + File.separator;
        }
        FileDownManager.getInstance().downLoad(url,
                contentexternalId,
                0L,
                fileName,
                filePath,
                new IDownLoadCallBack() {

                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {

                    }

                    @Override
                    public void onFinish(DownloadInfo downloadInfo, boolean waitLock) {
                        // When waitLock is true, the record gets the key, the suffix "pdf" and the
                        // PDF type, and is saved in the background. Decryption below starts at
                        // once and does not wait for that save.
                        if (waitLock) {
                            downloadInfo.setSecretKey(authorizeCert.getKey());
                            downloadInfo.setFileSuffix(TypeConfig.PDF_SUFFIX.replace(".", ""));
                            downloadInfo.setResourceType(TypeConfig.BOOK_PDF);
                            NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Boolean>() {

                                @Override
                                public Boolean doInBackground() {
                                    FileDownManager.getInstance().update(downloadInfo);
                                    return true;
                                }

                                @Override
                                public void onPostExecute(Boolean data) {
                                }


                            });
                        }
                        decret(downloadInfo.getTargetPath());

                    }

                    // Download errors are forwarded to PDFDocumentError.
                    @Override
                    public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
                        PDFDocumentError(errorMsg);
                    }

                    // This finish overload is empty, so only the two-argument onFinish starts
                    // decryption.
                    @Override
                    public void onFinish(DownloadInfo downloadInfo, int totalSize, boolean waitLock) {

                    }


                    @Override
                    public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e, int code) {
                        // The overload with a code reports the same way; the code itself is
                        // dropped.
                        PDFDocumentError(errorMsg);
                    }
                });
    }

    /**
     * 获取该ur的下载信息
     */
    public static DownloadInfo getDownLoadInfo(String url) {
        return FileDownManager.getInstance().getDownLoadInfo(url);
    }

    /**
     * 获取该targetPath的下载信息
     */
    public static DownloadInfo getDownloadInfoByFileName(String targetPath) {
        return FileDownManager.getInstance().getDownloadInfoByFileName(targetPath);
    }

    /**
     * Decrypts only a download whose state is FINISH and that has a target path. Null and other
     * states are ignored.
     */
    private void refreshDownload(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        // 状态4：下载完成
        if (downloadInfo.getState() == DownloadManager.FINISH && downloadInfo.getTargetPath() != null) {
            decret(downloadInfo.getTargetPath());
        }
    }


    /**
     * These are empty hooks. Subclasses override them to receive the decrypted PDF bytes or the
     * failure text.
     */
    public void PDFDocumentSucceed(byte[] data) {
    }

    public void PDFDocumentError(String reason) {
    }





    /**
     * 获取PDFByte数据
     *
     * @param page
     */
    public void getPDFByte(final int page) {
        getPDFByte(page, "");
    }


    /**
     * 获取PDFByte数据
     */
    public void getPDFByte(final int page, String updateTargetPath) {
        // Unless isLocked, as taken from the certificate, is true, the call is refused with an
        // error.
        if (!isLocked) {
            PDFDocumentError("isLocked为" + isLocked + "无法解密");
            return;
        }
        this.page = page;
        if (splitFileUrls != null) {
            // Page 0 and page 1 both map to index 0, and page 5 maps to index 4. An index past the
            // list returns without any callback.
            int i = page == 0 ? page : page - 1;
            if (i >= splitFileUrls.size()) {
                return;
            }
            download(splitFileUrls.get(i).getUrl(), updateTargetPath);
        }
    }


    /**
     * 根据下载地址获取PDFByte数据
     */
    public void getPDFByte(String url, String updateTargetPath) {
        if (!isLocked) {
            PDFDocumentError("isLocked为" + isLocked + "无法解密");
            return;
        }
        // An empty URL returns without calling either callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        download(url, updateTargetPath);
    }


    public long getTotalPages() {
        return totalPages;
    }


    public ArrayList<SplitFile> getSplitFileUrls() {
        return splitFileUrls;
    }


    /**
     * 授权成功
     */
    @Override
    public void onAuthorizeSucceed() {
        // Copies the split files, page count, key and lock flag from the inherited certificate.
        // With a null certificate, the earlier values stay.
        if (authorizeCert != null) {
            splitFileUrls = authorizeCert.getSplitFiles();
            totalPages = authorizeCert.getNumberOfPages();
            screct = authorizeCert.getKey();
            isLocked = authorizeCert.isLocked();
        }
    }


    /**
     * 授权成功
     */
    @Override
    public void onAuthorizeSucceed(AuthorizeCert cert) {
        // Does the same from the passed certificate. A null argument leaves all state unchanged.
        if (cert != null) {
            splitFileUrls = cert.getSplitFiles();
            totalPages = cert.getNumberOfPages();
            screct = cert.getKey();
            isLocked = cert.isLocked();
        }
    }


    @Override
    public void onAuthorizeError(int code, String errorMsg) {

    }

    @Override
    public void onClearCache() {
        // Clears only the cached downloads of the PDF type.
        FileDownManager.getInstance().onClearCache(TypeConfig.BOOK_PDF);
    }


    /**
     * This and the next three overrides only delegate to the matching superclass method.
     */
    @Override
    public void toAuthorize(String s, String s1) {
        super.toAuthorize(s, s1);
    }


    @Override
    public void toAuthorize(String s, String s1, String s2) {
        super.toAuthorize(s, s1, s2);
    }


    @Override
    public void toAuthorize(String s, String s1, String s2, long l) {
        super.toAuthorize(s, s1, s2, l);
    }


    @Override
    public void toAuthorize(String s, String s1, String s2, long l, String s3) {
        super.toAuthorize(s, s1, s2, l, s3);
    }


    /**
     * Both PDF authorization entry points pass straight through to the superclass toAuthorize
     * overloads.
     */
    public void toAuthorizePdf(String externalId, long userId, String deviceToken) {
        super.toAuthorize(externalId, userId, deviceToken);

    }


    public void toAuthorizePdf(IAuthorizeRequestData data) {
        super.toAuthorize(data);

    }

}
