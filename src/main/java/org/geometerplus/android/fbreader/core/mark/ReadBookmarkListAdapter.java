/*
 * Keeps BookMark records wrapped in BookmarkInfo, sorted newest-first by their createTime text,
 * and binds each one to a row showing summary, progress percent, date and book name.
 * refreshBookmark replaces the whole list and sorts it. addBookmark toggles a single bookmark by
 * its position. updata replaces the list without sorting. A tap on a row hands that row's
 * BookmarkInfo to the registered ReadBookmarkListClickListener.
 */
package org.geometerplus.android.fbreader.core.mark;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okserver.networkbean.BookMark;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import hc.library.common.utils.StringUtils;
import org.geometerplus.zlibrary.ui.android.R;

public class ReadBookmarkListAdapter extends RecyclerView.Adapter<ReadBookmarkListAdapter.BookmarkHolder> {

    private List<BookmarkInfo> mMarkList;
    private Context mContext;
    private ReadBookmarkListClickListener itemClickListener;

    public ReadBookmarkListAdapter(Context mContext) {
        this.mContext = mContext;
        mMarkList = new ArrayList<>();
    }

    /**
     * Works as a toggle keyed on position. If an entry with the same position exists, the first
     * match is removed and its BookMark is returned. Otherwise the new bookmark is added, the list
     * is re-sorted and null is returned. For example, adding position 12 twice adds it and then
     * removes it.
     */
    public BookMark addBookmark(BookMark bookMark) {
        if (mMarkList.size() != 0) {
            int listSize = mMarkList.size();

            for (int i = 0; i < listSize; i++) {
                BookmarkInfo markInfo = mMarkList.get(i);
                if (markInfo.getIndex() == bookMark.getPosition()) {
                    BookMark mark = mMarkList.get(i).getReadBookMark();
                    // Removing one item keeps the remaining order, so no sort is needed on this
                    // path.
                    mMarkList.remove(i);
                    notifyDataSetChanged();
                    return mark;
                }
            }
        }
        mMarkList.add(new BookmarkInfo(bookMark));
        doSort(mMarkList);
        notifyDataSetChanged();
        return null;
    }

    /**
     * Lists with zero entries are returned as they are, before a comparator is built.
     */
    private void doSort(List<BookmarkInfo> Infos) {
        if (Infos.size() < 1) {
            return;
        }
        Collections.sort(Infos, new Comparator<BookmarkInfo>() {
            // These fields are shared across every compare call made during this one sort.
            Date date1, date2;

            @Override
            public int compare(BookmarkInfo bookmarkInfo, BookmarkInfo t1) {
                date1 = stringToDate(bookmarkInfo.getDate());
                date2 = stringToDate(t1.getDate());

                // A date that fails to parse is mapped to the smallest long value.
                long time1 = date1 == null ? Long.MIN_VALUE : date1.getTime();
                long time2 = date2 == null ? Long.MIN_VALUE : date2.getTime();

                // A later date sorts first, which gives newest-first order. Unparsed dates sort last.
                if (time1 < time2) {
                    return 1;
                } else if (time1 > time2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Parses text in the form 2020-01-31 08:05:09. A SimpleDateFormat given a ParsePosition
     * returns null on a failed parse instead of throwing. A new formatter is built on each call.
     */
    private Date stringToDate(String s) {
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date strtodate = sdf2.parse(s, position);
        return strtodate;
    }

    @Override
    public int getItemCount() {
        return mMarkList.size();
    }

    /**
     * 刷新书签
     */
    public void refreshBookmark(List<BookMark> bookMarks) {
        // The list is cleared first, so a null or empty argument leaves zero rows.
        mMarkList.clear();

        if (bookMarks != null) {
            if (!bookMarks.isEmpty()) {
                int listSize = bookMarks.size();

                for (int i = 0; i < listSize; i++) {
                    BookMark bookMark = bookMarks.get(i);
                    mMarkList.add(new BookmarkInfo(bookMark));
                }
                doSort(mMarkList);
            }
        }
        // The notify runs on every path, so clearing to empty also redraws the list.
        notifyDataSetChanged();
    }

    public void setReadBookmarkListClickListener(ReadBookmarkListClickListener readBookmarkListClickListener) {
        this.itemClickListener = readBookmarkListClickListener;
    }

    public interface ReadBookmarkListClickListener {
        void onClicked(BookmarkInfo bookmark);
    }

    /**
     * Inner class wrapping one BookMark. The getters read straight from the wrapped object on each
     * call.
     */
    public class BookmarkInfo {
        private BookMark newMark;

        public BookmarkInfo(BookMark newMark) {
            this.newMark = newMark;
        }

        public String getSummary() {
            return newMark.getAbstracts();
        }


        public int getIndex() {
            return newMark.getPosition();
        }


        public String getBookName() {
            return newMark.getTitle();
        }

        public String getDate() {
            return newMark.getCreateTime();
        }

        public String getProgress() {
            // Concatenating an empty string turns the progress value into text, which
            // onBindViewHolder parses back into a float.
            return newMark.getProgress() + "";
        }

        public BookMark getReadBookMark() {
            return newMark;
        }


    }

    /**
     * A null list is ignored. Otherwise the list is cleared and refilled in the given order, with
     * null entries skipped. There is no sort and no change notification here, so the rows redraw
     * only when the adapter is notified some other way.
     */
    public void updata(ArrayList<BookMark> arrayList) {
        if (arrayList == null) return;
        mMarkList.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            BookMark bookMark = arrayList.get(i);
            if (bookMark != null) {
                mMarkList.add(new BookmarkInfo(bookMark));
            }
        }
    }

    class BookmarkHolder extends RecyclerView.ViewHolder {
        TextView textSummary;
        TextView textProgress;
        TextView textDate;
        TextView textBookName;
        View itemView;

        public BookmarkHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textSummary = (TextView) itemView.findViewById(R.id.text_summary);
            textProgress = (TextView) itemView.findViewById(R.id.text_progress);
            textDate = (TextView) itemView.findViewById(R.id.text_date);
            textBookName = (TextView) itemView.findViewById(R.id.text_bookname);
        }
    }

    @Override
    public void onBindViewHolder(final BookmarkHolder holder, int position) {
        final BookmarkInfo item = mMarkList.get(position);
        holder.textSummary.setText(item.getSummary());
        float progressValue = StringUtils.valueOfFloat(item.getProgress());
        // Values above 1 are treated as percentages already, and values of 1 or less as fractions.
        // For example, 0.25 becomes 25 and 37.5 stays 37.5. The result then goes through
        // valueTwoFloat before the percent sign is added.
        float progress = StringUtils.valueTwoFloat(progressValue>1?progressValue/100*100:progressValue*100);
        holder.textProgress.setText(progress + "%");
        // 19 is the length of the date pattern used for sorting.
        holder.textDate.setText(StringUtils.substringEndIndex(item.getDate(), 19));
        String bookName = item.getBookName();
        // A null or empty name becomes an empty string so that replace can run. Every occurrence
        // of ".epub" is then removed from the name.
        if (TextUtils.isEmpty(bookName)) bookName = "";
        holder.textBookName.setText(bookName.replace(".epub", ""));
        // The listener is set again on each bind and captures this row's item, so a recycled
        // holder reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onClicked(item);
            }
        });
    }

    @Override
    public BookmarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.demo_kc_item_read_bookmark_list, parent, false);
        return new BookmarkHolder(itemView);
    }
}
