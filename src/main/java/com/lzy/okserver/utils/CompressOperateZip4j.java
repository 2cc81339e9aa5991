package com.lzy.okserver.utils;

import android.text.TextUtils;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.File;

/**
 * Zip packing and unpacking on zip4j. An EPUB is rebuilt with its "mimetype" entry first and
 * stored uncompressed, as the EPUB container format asks. A password, when given, is used to open
 * an encrypted archive or to encrypt the new one.
 */
public class CompressOperateZip4j {

    /**
     * Unpacks the archive at zipPath into destDir (created when missing).
     *
     * @return false when the archive can't be read or written out
     */
    public boolean uncompressZip4j(String zipPath, String destDir, String password) {
        try {
            ZipFile zipFile = new ZipFile(zipPath);
            if (!zipFile.isValidZipFile()) {
                return false;
            }
            if (zipFile.isEncrypted() && !TextUtils.isEmpty(password)) {
                zipFile.setPassword(password);
            }
            File dir = new File(destDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            zipFile.extractAll(destDir);
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Packs the contents of srcDir into destDir/NAME.epub, NAME being srcDir's last segment. An
     * older file of that name is replaced.
     *
     * @return the path of the new file, or null when packing fails
     */
    public String compressZip4jEpub(String srcDir, String destDir, String password) throws CloneNotSupportedException {
        File src = new File(srcDir);
        File[] children = src.listFiles();
        if (children == null) {
            return null;
        }
        File out = new File(destDir, src.getName() + ".epub");
        if (out.exists()) {
            out.delete();
        }
        ZipParameters deflated = new ZipParameters();
        deflated.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        deflated.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        if (!TextUtils.isEmpty(password)) {
            deflated.setEncryptFiles(true);
            deflated.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            deflated.setPassword(password);
        }
        ZipParameters stored = (ZipParameters) deflated.clone();
        stored.setCompressionMethod(Zip4jConstants.COMP_STORE);
        try {
            ZipFile zipFile = new ZipFile(out);
            File mimetype = new File(src, "mimetype");
            if (mimetype.isFile()) {
                zipFile.addFile(mimetype, stored);
            }
            for (File child : children) {
                if (child.equals(mimetype)) {
                    continue;
                }
                if (child.isDirectory()) {
                    zipFile.addFolder(child, deflated);
                } else {
                    zipFile.addFile(child, deflated);
                }
            }
            return out.getPath();
        } catch (ZipException e) {
            e.printStackTrace();
            return null;
        }
    }
}
