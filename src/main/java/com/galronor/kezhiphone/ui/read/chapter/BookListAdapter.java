/*
 * Shows MediaRecord entries as book rows. setBooks puts one BookItem per record in the list, sorts
 * the list so the newest date comes first and refreshes it. onBindViewHolder then fills each row's
 * title, progress, date and file name. BookItem reads record fields that its getter names don't
 * match: the summary is the file path, the author is the date text, the rating is the progress and
 * the type is the status.
 */
package com.galronor.kezhiphone.ui.read.chapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.entity.MediaRecord;

import hc.library.common.base.AbsBaseAdapter;
import hc.library.common.base.BaseActivity;
import hc.library.common.utils.StringUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import galronor.netsdk.R;

public class BookListAdapter extends AbsBaseAdapter<BookListAdapter.BookItem, BookListAdapter.BookViewHolder> {
    public BookListAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_book_layout, viewGroup, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BookViewHolder h, int p) {
        BookItem item = getItem(p);
        h.title.setText(item.getTitle());
        String percentStr = item.getProgressText();
        float percent = StringUtils.valueOfFloat(percentStr);
        // A value above 1 is taken as a percentage and scaled down to a fraction, so 45 and 0.45
        // both become 45 before StringUtils.valueTwoFloat. A value of exactly 1 counts as a
        // fraction and shows as 100.
        if (percent > 1) {
            percent = percent / 100;
        }
        percent = percent * 100;
        percent = StringUtils.valueTwoFloat(percent);
        h.percent.setText(percent + "%");
        // 19 characters is the length of a yyyy-MM-dd HH:mm:ss timestamp, the pattern that
        // parseDate expects.
        h.date.setText(StringUtils.substringEndIndex(item.getDate(), 19));
        String filePath = item.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            filePath = "";
        }
        String partStr = filePath;
        // While GlobalState.isRunning is set, the first match of the selected category id is
        // removed from the path, and replaceFirst reads that id as a regular expression. The .epub
        // text is removed in every case.
        if (GlobalState.isRunning) {
            partStr = filePath.replaceFirst(GlobalState.selectedCategoryId + "", "");
        }
        h.fileName.setText(partStr.replace(".epub", ""));
    }

    /**
     * Wraps one record, and each getter reads the record when it is called, so the values shown
     * come from the record at bind time.
     */
    public class BookItem {
        private MediaRecord book;

        public BookItem(MediaRecord book) {
            this.book = book;
        }

        public String getFilePath() {
            return book.getSummary();
        }

        public String getDate() {
            return book.getAuthor();
        }

        public int getStatus() {
            return book.getType();
        }

        public String getProgressText() {
            return "" + book.getRating();
        }

        public String getTitle() {
            return book.getTitle();
        }
    }

    class BookViewHolder extends ViewHolder {
        TextView title;
        TextView percent;
        TextView date;
        TextView fileName;

        public BookViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.book_title_text);
            percent = (TextView) view.findViewById(R.id.book_percent_text);
            date = (TextView) view.findViewById(R.id.book_date_text);
            fileName = (TextView) view.findViewById(R.id.book_filename_text);
        }
    }

    private void sortByTimeDesc(List<BookItem> list) {
        if (list.size() < 1) {
            return;
        }
        Collections.sort(list, new Comparator<BookItem>() {
            Date d1 = null;
            Date d2 = null;

            @Override
            public int compare(BookItem o1, BookItem o2) {
                // parseDate returns null for text it cannot parse; such records sort last.
                d1 = parseDate(o1.getDate());
                d2 = parseDate(o2.getDate());
                if (d1 == null || d2 == null) {
                    return d1 == null ? (d2 == null ? 0 : 1) : -1;
                }
                // An earlier o1 returns a positive value, so later dates come first.
                return d2.compareTo(d1);
            }
        });
    }

    /**
     * Parses from the start of the text and ignores anything after a valid timestamp. Text that
     * doesn't begin with that pattern gives null, which the comparator sorts last.
     */
    private Date parseDate(String date) {
        ParsePosition pos = new ParsePosition(0);
        Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .parse(date, pos);
        return date1;
    }

    /**
     * A null or empty list leaves no rows, and notifyDataSetChanged runs in both cases.
     */
    public void setBooks(List<MediaRecord> list){
        dataList.clear();
        if (list != null && !list.isEmpty()) {
            for (int i = 0, size = list.size(); i < size; i++) {
                MediaRecord book = list.get(i);
                dataList.add(new BookItem(book));
            }
            sortByTimeDesc(dataList);
        }
        notifyDataSetChanged();
    }
}
