/*
 * Converts bookshelf, history, plain content, local-book and download records into RelatedObject
 * entries that carry an object id, an object type and a Content. The list-producing methods return
 * an empty list for null input and skip null elements. The download path runs in a fixed order:
 * downloadInfosToItems sorts the caller's list in place with sortByCreateTime, walks it from the
 * end so the newest come first, and maps each entry through downloadInfoToContent, which drops
 * .m3u8 entries by returning null. Bookshelf and history conversion change the Content objects
 * they receive, overwriting their create time and process.
 */
package com.galronor.kezhiphone.module.bean;

import com.lzy.okserver.download.DownloadInfo;

import hc.library.common.utils.ConstUtils;
import hc.library.common.utils.ConvertUtils;
import hc.library.common.utils.DateUtils;
import hc.library.common.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.model.Bookshelf;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.DataFile;
import galronor.netsdk.model.History;
import galronor.netsdk.model.RelatedObject;

public class ContentConverter {


    /**
     * Each entry's Content is wrapped in a RelatedObject keyed by the bookshelf record's own id,
     * not the content's id, and its DataFile is attached; entries that are null or have no content
     * are skipped.
     */
    public static ArrayList<Object> bookshelvesToItems(ArrayList<Bookshelf> bookshelves) {
        ArrayList<Object> items = new ArrayList<>();
        if (bookshelves == null) {
            return items;
        }
        if (bookshelves.isEmpty()) {
            return items;
        }
        for (int i = 0; i < bookshelves.size(); i++) {
            Bookshelf bookshelf = bookshelves.get(i);
            if (bookshelf == null) {
                continue;
            }
            if (bookshelf.getContentInfo() == null) {
                continue;
            }
            Content content = bookshelf.getContentInfo();
            DataFile dataFile = bookshelf.getDataFileInfo();
            // The Content is modified in place: its create time is cut at index 10 by
            // StringUtils.substringEndIndex and its process becomes the read progress as a string.
            // RelatedItem.groupByDate groups consecutive items whose createTime strings are equal,
            // so this cut decides which items share a group.
            content.setCreateTime(StringUtils.substringEndIndex(bookshelf.getCreateTime(), 10));
            content.setProcess("" + bookshelf.getReadProcess());
            RelatedObject object = new RelatedObject();
            object.setObjectId(bookshelf.getId());
            object.setObjectType(content.getObjectType());
            object.setContent(content);
            object.setDataFile(dataFile);
            items.add(object);
        }
        return items;
    }



    /**
     * Each non-null Content is wrapped as is, keyed by its own id and object type; no DataFile is
     * attached and the Content is not changed.
     */
    public static ArrayList<Object> contentsToItems(ArrayList<Content> contents) {
        ArrayList<Object> items = new ArrayList<>();
        if (contents == null) {
            return items;
        }
        if (contents.isEmpty()) {
            return items;
        }
        for (int i = 0; i < contents.size(); i++) {
            Content content = contents.get(i);
            if (content == null) {
                continue;
            }
            RelatedObject object = new RelatedObject();
            object.setObjectId(content.getId());
            object.setObjectType(content.getObjectType());
            object.setContent(content);
            items.add(object);
        }
        return items;
    }

    /**
     * Returns null for a null record or for one whose file name ends in ".m3u8";
     * downloadInfosToItems relies on that null to skip such entries.
     */
    public static Content downloadInfoToContent(DownloadInfo info) {
        if (info == null) {
            return null;
        }
        // The file name must be non-null here, because endsWith is called on it directly.
        if (info.getFileName().endsWith(".m3u8")) {
            return null;
        }
        Content content = new Content();
        // A non-empty description is parsed as the content id, and Long.parseLong throws
        // NumberFormatException if it is not a decimal number; otherwise the resource id is used.
        if (!StringUtils.isEmpty(info.getDescription())) {
            content.setId(Long.parseLong(info.getDescription()));
        } else {
            content.setId(info.getResourceId());
        }
        content.setExternalId(info.getExternalId());
        // For resource type 106 the title stays unset. For other types the file name becomes the
        // title with ".epub" removed and every "null" substring deleted, e.g. "nullMyBook.epub"
        // gives "nullMyBook" and then "MyBook".
        if (info.getResourceType() != 106) {
            if (!StringUtils.isEmpty(info.getFileName())) {
                content.setTitle(info.getFileName().replace(".epub", "").replaceAll("null", ""));
            }
        }
        content.setObjectType(info.getResourceType());
        content.setCoverUrl(info.getCoverUrl());
        content.setAuthor(info.getAuthor());
        content.setAuthorizeUrl(info.getUrl());
        content.setDefaultFileExtension(info.getFileSuffix());
        content.setCreateTime(DateUtils.getLongDate("" + info.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        if (info.getTargetPath() != null) {
            // The read count field holds the size of the downloaded file on disk, converted to
            // megabytes and cast to int; File.length() yields 0 for a missing file.
            content.setReadCount((int) ConvertUtils.byte2Size(new File(info.getTargetPath()).length(), ConstUtils.MemoryUnit.MB));
        }
        return content;
    }

    /**
     * The caller's list is reordered by this call. After the ascending sort the loop runs from the
     * last index down, so the result is newest first: create times 30, 10, 20 sort to 10, 20, 30
     * and come out as 30, 20, 10.
     */
    public static ArrayList<RelatedObject> downloadInfosToItems(List<DownloadInfo> downloadInfos) {
        ArrayList<RelatedObject> items = new ArrayList<>();
        // sortByCreateTime returns at once for null, which is why it can run before the null check
        // below.
        sortByCreateTime(downloadInfos);
        if (downloadInfos == null) {
            return items;
        }
        for (int i = downloadInfos.size() - 1; i >= 0; i--) {
            DownloadInfo info = downloadInfos.get(i);
            Content content = downloadInfoToContent(info);
            if (content == null) {
                continue;
            }
            RelatedObject object = new RelatedObject();
            object.setObjectId(content.getId());
            object.setObjectType(content.getObjectType());
            object.setContent(content);
            items.add(object);
        }
        return items;
    }

    /**
     * Exchange sort in place, ascending by getCreateTime(), with O(n²) comparisons; it returns the
     * same list object. Elements must be non-null and the list must support set().
     */
    public static List<DownloadInfo> sortByCreateTime(List<DownloadInfo> files) {
        if (files == null) {
            return files;
        }
        for (int i = 0; i < files.size() - 1; i++) {
            for (int j = i + 1; j < files.size(); j++) {
                if (files.get(i).getCreateTime() > files.get(j).getCreateTime()) {
                    DownloadInfo tmp = files.get(i);
                    files.set(i, files.get(j));
                    files.set(j, tmp);
                }
            }
        }
        return files;
    }

    /**
     * Applies the bookshelf mapping to History records: each RelatedObject is keyed by the history
     * record's id and carries its file info, and the Content gets the history create time cut at
     * index 10 and the history process value.
     */
    public static ArrayList<Object> historiesToItems(ArrayList<History> bookshelves) {
        ArrayList<Object> items = new ArrayList<>();
        if (bookshelves == null) {
            return items;
        }
        if (bookshelves.isEmpty()) {
            return items;
        }
        for (int i = 0; i < bookshelves.size(); i++) {
            History bookshelf = bookshelves.get(i);
            if (bookshelf == null) {
                continue;
            }
            if (bookshelf.getContent() == null) {
                continue;
            }
            Content content = bookshelf.getContent();
            DataFile dataFile = bookshelf.getFileInfo();
            content.setCreateTime(StringUtils.substringEndIndex(bookshelf.getCreateTime(), 10));
            content.setProcess("" + bookshelf.getProcess());
            RelatedObject object = new RelatedObject();
            object.setObjectId(bookshelf.getId());
            object.setObjectType(content.getObjectType());
            object.setContent(content);
            object.setDataFile(dataFile);
            items.add(object);
        }
        return items;
    }

    /**
     * Builds a new Content and RelatedObject for each local book, marked local with object type
     * 104 and the book's file path; no object id is set. The Content's on-shelf flag is the string
     * "true" and its process the max progress as text, e.g. 0.5 gives "0.5", while the
     * RelatedObject gets progress and, as its show progress, the max progress.
     */
    public static ArrayList<Object> localBooksToItems(ArrayList<LocalBook> localBooks) {
        ArrayList<Object> items = new ArrayList<>();

        if (localBooks == null) {
            return items;
        }
        if (localBooks.isEmpty()) {
            return items;
        }
        for (int i = 0; i < localBooks.size(); i++) {
            LocalBook localBook = localBooks.get(i);
            if (localBook == null) {
                continue;
            }
            Content content = new Content();
            content.setTitle(localBook.getName());
            content.setDefaultFileExtension(localBook.getFormat());
            content.setIsOnShelf("true");
            content.setProcess("" + localBook.getMaxProgress());

            RelatedObject object = new RelatedObject();
            object.setLocal(true);
            object.setObjectType(104);
            object.setPath(localBook.getPath());
            object.setContent(content);
            object.setProgress(localBook.getProgress());
            object.setShowProgress(localBook.getMaxProgress());
            items.add(object);
        }
        return items;
    }
}
