/*
 * Integer codes for each book resource type, and the file suffix for each; video and audio share
 * ".m3u8".
 */
package com.lzy.okserver;

/**
 * 类型配置
 */

public interface TypeConfig {


    int BOOK_ERROR = -1;
    int BOOK_EPUB = 1;
    int BOOK_PDF = 2;
    int BOOK_VIDEO = 3;
    int BOOK_AUDIO = 4;

    @interface BookType {
    }

    String EPUB_SUFFIX = ".epub";
    String PDF_SUFFIX = ".pdf";
    String VIDEO_suffix = ".m3u8";
    String AUDIO_suffix = ".m3u8";


}
