package com.artifex.mupdf.fitz.standardinterface;

import com.lzy.okserver.bean.IAuthorizeRequestData;
import com.lzy.okserver.listener.AuthorizeListener;

/**
 *All available library interfaces, the business side only calls these methods
 */

public interface ISampleBusiness {

    /**
     * Opening interface 1
     *
     * @param bookOid bookOid
     */
    void openBook(String bookOid);

    /**
     * Open interface 2
     *
     * @param bookOid  bookOid
     * @param fileName fileName
     */
    void openBook(String bookOid, String fileName);

    /**
     * Open interface 3
     *
     * @param bookOid   bookOid
     * @param fileName  fileName
     * @param localPath localPath
     */
    void openBook(String bookOid, String fileName, String localPath);

    /**
     * Open interface 4
     *
     * @param bookOid   bookOid
     * @param fileName  fileName
     * @param localFilePath Local file address FilePath
     * @param fileSize  fileSize
     */
    void openBook(String bookOid, String fileName, String localFilePath, long fileSize);

    /**
     * Open interface 5
     *
     * @param bookOid   bookOid
     * @param fileName  fileName
     * @param localFilePath Local file address FilePath
     * @param fileSize  fileSize
     * @param sessionKey session information
     */
    void openBook(String bookOid, String fileName, String localFilePath, long fileSize, String sessionKey);

    /**
     * Update book data 1
     *
     * @param bookOid  bookOid
     * @param fileName fileName
     */
    void updateBookData(String bookOid, String fileName);

    /**
     * Update book data 2
     *
     * @param bookOid   bookOid
     * @param fileName  fileName
     * @param localFilePath Local file address FilePath
     */
    void updateBookData(String bookOid, String fileName, String localFilePath);


    /**
     * Update book data 3
     *
     * @param bookOid   bookOid
     * @param fileName  fileName
     * @param localFilePath Local file address FilePath
     * @param fileSize  fileSize
     */
    void updateBookData(String bookOid, String fileName, String localFilePath, long fileSize);


    /**
     * Update book data 4
     *
     * @param bookOid   bookOid
     * @param fileName  fileName
     * @param localFilePath Local file address FilePath
     * @param fileSize  fileSize
     * @param sessionKey session information
     */
    void updateBookData(String bookOid, String fileName, String localFilePath, long fileSize, String sessionKey);

    /**
     * Update authorization
     *
     * @param authorizeCode authorization code
     */
    void updateAuthorize(String authorizeCode);

    /**
     * Unified opening method
     *
     * @param iAuthorizeRequestData Opening parameters
     */
    void openBook(IAuthorizeRequestData iAuthorizeRequestData);

    /**
     * Update book data
     *
     * @param iAuthorizeRequestData Opening parameters
     */
    void updateBookData(IAuthorizeRequestData iAuthorizeRequestData);

    /**
     * Unified opening method with a callback
     *
     * @param iAuthorizeRequestData Opening parameters
     * @param authorizeListener Authorization callback
     */
    void openBook(IAuthorizeRequestData iAuthorizeRequestData, AuthorizeListener authorizeListener);

    /**
     * Update book data with a callback
     *
     * @param iAuthorizeRequestData Opening parameters
     * @param authorizeListener Authorization callback
     */
    void updateBookData(IAuthorizeRequestData iAuthorizeRequestData, AuthorizeListener authorizeListener);
}
