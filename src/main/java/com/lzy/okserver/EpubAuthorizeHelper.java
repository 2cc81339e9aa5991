/*
 * Authorizes an epub for a user, downloads it and decrypts its chapters for display.
 * toAuthorizeEpub hands the request to the superclass, and onAuthorizeSucceed copies the key,
 * image base URL and lock flag from the inherited authorizeCert before calling download. The
 * download goes through the shared FileDownManager and reports to subclasses through the abstract
 * onDownloadProgress and onDownloadFinish, while failures go to onAuthorizeError. getDecodeByte
 * decrypts content with the stored key and points relative image sources at the base URL, so it
 * reads the values onAuthorizeSucceed stores. Private helpers can unpack a whole book, rewrite
 * each html file in place through the shared splitFileUrls list, and repack it.
 */
package com.lzy.okserver;

import android.text.TextUtils;

import com.lzy.okserver.app.AppConfig;
import com.lzy.okserver.async.NormalAsyncTask;
import com.lzy.okserver.bean.IAuthorizeRequestData;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.exception.DecodeException;
import com.lzy.okserver.net.ResponseCode;
import com.lzy.okserver.utils.CompressOperateZip4j;
import com.lzy.okserver.utils.DecryptPDFUtill;
import hc.library.common.utils.EncryptUtils;
import com.lzy.okserver.utils.FileReadUtils;
import hc.library.common.utils.FileUtils;
import com.lzy.okserver.utils.RsaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class EpubAuthorizeHelper extends CommonReader {
    /**
     * Private, so only the four-argument toAuthorizeEpub sets it. onAuthorizeSucceed passes it to
     * download, so after the IAuthorizeRequestData overloads it still holds the value from an
     * earlier call, or 0.
     */
    private long userId = 0;
    /**
     * Base URL taken from the cert and inserted before image sources by getDecodeByte and
     * autoReplace; it stays null until onAuthorizeSucceed has run.
     */
    private String imgInnerUrl;
    /**
     * Created lazily by todecompressingFiles, which clears it before each scan; getFileList then
     * fills it with the html files of the unpacked book.
     */
    private List<String> splitFileUrls;

    /**
     * Same as the four-argument form, using the default cache directory, which is also the folder
     * FileDownImpl.getCacheFolder returns.
     */
    public void toAuthorizeEpub(String id, long userId, String externalId) {
        toAuthorizeEpub(id, userId, externalId, AppConfig.DIR_CACHE_SD);
    }

    /**
     * Stores the external id and user before delegating, because the download started later from
     * onAuthorizeSucceed reads both.
     */
    public void toAuthorizeEpub(String id, long userId, String externalId, String cachePath) {
        this.contentexternalId = externalId;
        this.userId = userId;
        super.toAuthorize(id, userId, externalId, "", cachePath);
    }

    public void toAuthorizeEpub(IAuthorizeRequestData iAuthorizeRequestData) {
        super.toAuthorize(iAuthorizeRequestData);
    }

    public void toAuthorizeEpub(IAuthorizeRequestData iAuthorizeRequestData, String cachePath) {
        super.toAuthorize(iAuthorizeRequestData, cachePath);
    }

    /**
     * Empty by default. Download errors also arrive here, with code -204 and its description, so a
     * subclass overrides this to react to either kind of failure.
     */
    @Override
    public void onAuthorizeError(int error, String arg1) {
    }

    /**
     * Copies key, image base URL and lock flag from the inherited authorizeCert before
     * downloading, because getDecodeByte reads them later. The file is named after the MD5 hex of
     * the URL, so for one cachePath the same URL always maps to the same "<md5>.epub" file.
     */
    @Override
    public void onAuthorizeSucceed() {
        screct = authorizeCert.getKey();
        imgInnerUrl = authorizeCert.getPackageBaseUrl();
        isLocked = authorizeCert.isLocked();
        download(authorizeCert.getUrl(), cachePath + EncryptUtils.encryptMD5ToString(authorizeCert.getUrl()) + ".epub", userId);
    }

    /**
     * Looks up an existing record by the current external id. If that record points to a file that
     * no longer exists on disk, the record is deleted, so FileDownImpl adds a new task instead of
     * reporting the stale one as finished.
     */
    public void download(String url, String targetPath, long userid) {
        DownloadInfo downloadInfo = FileDownManager.getInstance().getDownloadInfoByExternalId(contentexternalId, userid);
        if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getTargetPath()) && !(new File(downloadInfo.getTargetPath()).exists())) {
            FileDownManager.getInstance().deleteDownLoadByExternalId(contentexternalId, userid);
        }
        // Default when targetPath is empty: the name is externalId + ".epub" and the folder is "".
        String fileName = this.contentexternalId + ".epub";
        String path = "";
        // Splits at the last "/": "/sd/cache/ab12.epub" gives fileName "ab12.epub" and path
        // "/sd/cache/". A path with no "/" gives the whole string as the name and "" as the
        // folder, since -1 + 1 is 0.
        if (!TextUtils.isEmpty(targetPath)) {
            fileName = targetPath.substring(targetPath.lastIndexOf("/") + 1, targetPath.length());
            path = targetPath.substring(0, targetPath.lastIndexOf("/") + 1);
        }
        // FileDownImpl reports an existing record at once through onFinish(info, false). A new
        // task reaches onFinish(info, true) through IDownLoadCallBack on its first completion.
        FileDownManager.getInstance().downLoad(url, contentexternalId, userid, fileName, path, new IDownLoadCallBack() {
            @Override
            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
                EpubAuthorizeHelper.this.onAuthorizeError(-204, ResponseCode.getDesError(-204));
            }

            @Override
            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e, int position) {
            }

            @Override
            public void onFinish(DownloadInfo downloadInfo, boolean isAdd) {
                // Only a newly added download is stamped with the key, suffix "epub" and resource
                // type 1. Type 1 is the type onClearCache passes to remove these records.
                if (isAdd) {
                    downloadInfo.setSecretKey(authorizeCert.getKey());
                    downloadInfo.setFileSuffix("epub");
                    downloadInfo.setResourceType(1);
                    NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Boolean>() {
                        @Override
                        public Boolean doInBackground() {
                            // The external id is set on the record before it is written;
                            // FileDownImpl.update only writes records whose id is above 0.
                            downloadInfo.setExternalId(contentexternalId);
                            FileDownManager.getInstance().update(downloadInfo);
                            return true;
                        }

                        @Override
                        public void onPostExecute(Boolean result) {
                        }
                    });
                }
                // Runs for both new and already present downloads, so subclasses receive the file
                // path in either case.
                onDownloadFinish(downloadInfo.getTargetPath());
                NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Serializable>() {

                    @Override
                    public Serializable doInBackground() {
                        Integer result;
                        synchronized ("EpubReader") {
                            result = 0;
                        }
                        return result;
                    }

                    @Override
                    public void onPostExecute(Serializable result) {
                        if (result != null) {
                            if (result instanceof byte[]) {
                            }
                        }
                    }
                });
            }

            @Override
            public void onFinish(DownloadInfo downloadInfo, int position, boolean isAdd) {
            }

            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                // Forwards each progress value unchanged to the abstract hook.
                onDownloadProgress(downloadInfo.getProgress());
            }

        });

    }

    public abstract void onDownloadProgress(float progress);

    public abstract void onDownloadFinish(String filePath);

    /**
     * Requires isLocked to be true, otherwise it throws DecodeException. The stored key is
     * RSA-decrypted with RsaUtils.privateKey on every call and used to decrypt src through
     * DecryptPDFUtill.decryWithoutCache. A null src or a null decryption result returns null; only
     * an empty final byte array raises DecodeException.
     */
    public byte[] getDecodeByte(long userId, String resourceId, byte[] src) throws DecodeException {
        if (!isLocked) {
            throw new DecodeException("isLocked为" + isLocked + "无法解密");
        }
        byte[] ret = null;
        if (src == null) {
            return ret;
        }
        ret = DecryptPDFUtill.decryWithoutCache(src, RsaUtils.decryptDataStrsi(screct, RsaUtils.privateKey));
        if (ret == null) {
            return null;
        }
        // The bytes are decoded with the platform default charset and re-encoded the same way
        // after the rewrite.
        String srcStr = new String(ret);
        // With DOTALL this matches the whole text only if some img tag has a src that starts with
        // a quote followed by http. When it matches, no tag in the text is rewritten.
        String pattern = ".*<img [^>]*src=['\"]http.*";
        // 创建 Pattern 对象
        Pattern r = Pattern.compile(pattern, Pattern.DOTALL);
        // 现在创建 matcher 对象
        Matcher m = r.matcher(srcStr);
        if (!m.matches()) {
            // Each lazy match runs from "<img" to the first double quote after "src=", and $0
            // keeps that text before the base URL, so <img src="p/1.png"> becomes <img
            // src="BASEp/1.png">, where BASE is imgInnerUrl.
            srcStr = srcStr.replaceAll("<img[\\s\\S]*?src=[\\s\\S]*?\"", "$0" + imgInnerUrl);
        }
        ret = srcStr.getBytes();
        if (ret == null || ret.length == 0) {
            throw new DecodeException("解密失败");
        }
        return ret;
    }

    /**
     * Same steps as the byte overload, except src is passed as a string to the same decrypter
     * overload that autoReplace calls with a file path. An empty string returns null before any
     * decryption.
     */
    public byte[] getDecodeByte(long userId, String resourceId, String src) throws DecodeException {
        if (!isLocked) {
            throw new DecodeException("isLocked为" + isLocked + "无法解密");
        }
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        byte[] ret = DecryptPDFUtill.decryWithoutCache(src, RsaUtils.decryptDataStrsi(screct, RsaUtils.privateKey));
        if (ret == null) {
            return null;
        }
        String srcStr = new String(ret);
        Pattern r = Pattern.compile(".*<img [^>]*src=['\"]http.*", Pattern.DOTALL);
        Matcher m = r.matcher(srcStr);
        if (!m.matches()) {
            srcStr = srcStr.replaceAll("<img[\\s\\S]*?src=[\\s\\S]*?\"", "$0" + imgInnerUrl);
        }
        ret = srcStr.getBytes();
        if (ret == null || ret.length == 0) {
            throw new DecodeException("解密失败");
        }
        return ret;
    }

    /**
     * 获取图片地址
     */
    public String getImgInnerUrl() {
        return imgInnerUrl;
    }

    /**
     * Unpacks the archive into a folder named after the path without its extension, so
     * "/sd/c/book.epub" goes to "/sd/c/book", then collects that folder's html files into
     * splitFileUrls. An empty or missing path returns "" and leaves the list as it was.
     */
    private String todecompressingFiles(String filePath) throws CloneNotSupportedException {
        if (splitFileUrls == null) {
            splitFileUrls = new ArrayList<>();
        }
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File obj = new File(filePath);
        if (!obj.exists()) {
            return "";
        }
        CompressOperateZip4j compressOperate = new CompressOperateZip4j();
        // The path must contain "."; with none, substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        String parentDirString = filePath.substring(0, filePath.lastIndexOf("."));
        File f = new File(parentDirString);
        if (!f.exists()) {
            f.mkdir();
        }
        compressOperate.uncompressZip4j(filePath, parentDirString, null);
        // Cleared after unpacking because getFileList only appends, so the list then holds just
        // this book's files.
        splitFileUrls.clear();
        getFileList(parentDirString);
        return parentDirString;
    }

    /**
     * Unpacks the book, rewrites every html file in place, repacks the folder into a temporary
     * archive, deletes the unpacked folder, reads the archive into memory and deletes it. Any
     * exception has its trace printed, and the finally block decides the returned value.
     */
    private Serializable decryptionProcess(DownloadInfo downloadInfo) {
        byte[] ret = null;
        try {
            String localPath = todecompressingFiles(downloadInfo.getTargetPath());
            String s = "---->splitFileUrls.size = " + splitFileUrls.size();
            if (splitFileUrls == null) {
                return 0;
            }
            for (int i = 0; i < splitFileUrls.size(); i++) {
                autoReplace(splitFileUrls.get(i));
            }
            String newFilePath = compressFile(localPath);
            // The unpacked folder and the repacked archive are both removed once the archive has
            // been read, so only the returned bytes remain.
            FileUtils.deleteDir(localPath);
            ret = FileReadUtils.getByteStream(newFilePath);
            File f = new File(newFilePath);
            if (f.exists()) {
                f.delete();
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 失败时返回 0 代替字节数组
            if (ret != null) {
                return ret;
            }
            return 0;
        }
    }

    /**
     * Decrypts one file with the stored key and overwrites it with image sources prefixed by
     * imgInnerUrl. Unlike getDecodeByte, it has no isLocked check and no test for existing
     * absolute http sources, so every img tag gets the prefix. A null decryption result leaves the
     * file untouched.
     */
    private void autoReplace(String filePath) {
        byte[] src = DecryptPDFUtill.decryWithoutCache(filePath, RsaUtils.decryptDataStrsi(screct, RsaUtils.privateKey));
        if (src == null) {
            return;
        }
        String srcStr = new String(src);
        srcStr = srcStr.replaceAll("<img[\\s\\S]*?src=[\\s\\S]*?\"", "$0" + imgInnerUrl);

        src = srcStr.getBytes();
        writeFileByFilePath(filePath, src);
    }

    /**
     * Creates a "temp" folder beside the given folder and packs that folder into it, returning the
     * archive path from compressZip4jEpub. Spaces are stripped from the parent path: "/sd/My
     * Books/book" gives "/sd/MyBooks/temp".
     */
    private String compressFile(String path) throws CloneNotSupportedException {
        CompressOperateZip4j compressOperate = new CompressOperateZip4j();
        String newFileString = path.substring(0, path.lastIndexOf("/")).replace(" ", "") + File.separator + "temp";

        File file = new File(newFileString);
        if (!file.exists()) {
            file.mkdir();
        }
        String newFilePath = compressOperate.compressZip4jEpub(path, newFileString, null);
        return newFilePath;
    }

    /**
     * Walks directories depth-first and appends the absolute path of every file whose path
     * contains "html", which also covers "xhtml". The test is on the whole path, so files inside a
     * folder whose name contains "html" are added too. Results accumulate in the shared list
     * without clearing.
     */
    private List<String> getFileList(String strPath) {
        File dir = new File(strPath);
        File[] files = dir.listFiles(); // 该文件目录下文件全部放入数组
        // listFiles returns null when strPath is not a readable directory, and the list is then
        // returned unchanged.
        if (files == null) {
            return splitFileUrls;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) { // 判断是文件还是文件夹
                getFileList(files[i].getAbsolutePath());
            } else {
                if (files[i].getAbsolutePath().contains("xhtml") || files[i].getAbsolutePath().contains("html")) {
                    splitFileUrls.add(files[i].getAbsolutePath());
                }
            }
        }
        return splitFileUrls;
    }

    /**
     * Overwrites the file with src, since append is false. Returns -1 when opening or writing
     * throws IOException and 0 otherwise; failures on close are only printed.
     */
    private int writeFileByFilePath(String filePath, byte[] src) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath, false);
            out.write(src);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * Reads the whole file into memory via FileReadUtils.getByteStream.
     */
    private byte[] getEpubByte(String filePath) {
        byte[] src = null;
        src = FileReadUtils.getByteStream(filePath);
        return src;
    }

    /**
     * Removes download records of resource type 1, the type that onFinish gives new epub
     * downloads.
     */
    @Override
    public void onClearCache() {
        FileDownManager.getInstance().onClearCache(1);
    }

}
