/*
 * Flattens a list of Chapters into RecyclerView rows for the NotebookDetailFragment list, with
 * each chapter header followed by one row per notebook in it. updateItems stores the chapters,
 * clears items and rebuilds them through buildItems and buildChildren, then notifies the
 * RecyclerView. Each ListItem's view type (1 for a header, 2 for a note) is returned by
 * getItemViewType and picks the layout and holder in onCreateViewHolder. Holders read the shared
 * items list by position. Note rows show the notebook's contents, a whitespace-free preview of its
 * object content and a badge on the chapter's last note, and they report taps to the registered
 * listener.
 */
package com.galronor.kezhiphone.ui.user.list.note;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;

import hc.library.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import galronor.netsdk.model.Chapters;
import galronor.netsdk.model.Notebook;

public class NotebookNoteAdapter extends RecyclerView.Adapter<NotebookNoteAdapter.BaseViewHolder>  {
    private Context context;
    /**
     * Display list that holders index by adapter position; getItemCount and getItemViewType both
     * read it, so it changes only alongside notifyDataSetChanged in updateItems.
     */
    public List<ListItem> items;
    private OnItemClickListener listener;
    private List<Chapters> chapters;

    public NotebookNoteAdapter(Context context){
        this.context = context;
        items = new ArrayList<>();
    }
    //构建ListItem
    private void buildItems() {
        // Adds to items without clearing and needs a non-null chapters list, both handled by
        // updateItems. Null chapters add no rows. Example: [A with 1 note, B with 3 notes] yields
        // [A, A1, B, B1, B2, B3], six rows.
        for (Chapters chapter : chapters){
            if (chapter == null){
                continue;
            }
            ListItem folderItem = new ListItem(1, chapter.getChapterId(), chapter.getChapterTitle());
            folderItem.level = 1;
            folderItem.data = chapter;

            // Children are built first so the header can hold them, then added right after the
            // header so each chapter's notes sit directly under it.
            List<ListItem> children = buildChildren(folderItem, chapter.getNotebooks());
            folderItem.children = children;

            items.add(folderItem);
            items.addAll(children);
        }

    }
    /**
     * Returns a new list, empty when notes is null or empty, with one type-2 row per non-null
     * notebook, each linked to folderItem as its parent.
     */
    private List<ListItem> buildChildren(ListItem folderItem, ArrayList<Notebook> notes) {
        List<ListItem> list = new ArrayList<>();

        if(notes == null){
            return list;
        }

        if (!notes.isEmpty()) {
            for (int i = 0; i < notes.size(); i++) {
                Notebook note = notes.get(i);
                if (note == null){
                    continue;
                }
                ListItem cf = new ListItem(2, note.getId(), note.getTitle());
                cf.level = 2;
                cf.data = note;
                cf.notebook = note;
                cf.parent = folderItem;

                // The index test uses the position in notes, so when the final notebook is null no
                // row in the chapter gets isLast, and the badge below stays hidden for that
                // chapter.
                if (i == notes.size() -1) {
                    cf.isLast = true;
                }
                list.add(cf);
            }
        }
        return list;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        View itemView;
        // Only type 2 gets the notebook note layout; type 1 and any other value fall back to the
        // chapter header layout.
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(context).inflate(R.layout.list_item_chapter_header, parent, false);
                viewHolder = new ChapterViewHolder(itemView);
                break;
            case 2:
                itemView = LayoutInflater.from(context).inflate(R.layout.list_item_notebook_notes, parent, false);
                viewHolder = new NotebookViewHolder(itemView);
                break;
            default:
                itemView = LayoutInflater.from(context).inflate(R.layout.list_item_chapter_header, parent, false);
                viewHolder = new ChapterViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    /**
     * A null or empty list leaves items empty, and notifyDataSetChanged runs in every case, so the
     * RecyclerView always drops the old rows.
     */
    public void updateItems(List<Chapters> chapters){
        this.chapters = chapters;
        items.clear();

        if (this.chapters !=null && this.chapters.size() >0){
            buildItems();
        }
        notifyDataSetChanged();
    }

    abstract class BaseViewHolder extends RecyclerView.ViewHolder{
        public BaseViewHolder(View itemView) {
            super(itemView);
        };
        abstract void onBind(int position);
    }

    class ChapterViewHolder extends BaseViewHolder{
        private TextView titleText;
        public ChapterViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView)itemView.findViewById(R.id.title);
        }

        /**
         * Hides the title view for an empty title but still sets the text, so a recycled holder
         * shows no leftover title.
         */
        void onBind(int position) {
            ListItem listItem = items.get(position);
            if (StringUtils.isEmpty(listItem.title)){
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
            }
            titleText.setText(listItem.title);
        }
    }

    class NotebookViewHolder extends BaseViewHolder implements View.OnClickListener {
        private TextView titleText;
        private TextView contentText;
        private ImageView badgeIcon;

        ListItem item;
        private int position;
        private LinearLayout container;
        public NotebookViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout)itemView.findViewById(R.id.container);
            titleText = (TextView)itemView.findViewById(R.id.note_text);
            contentText = (TextView)itemView.findViewById(R.id.object_text);
            badgeIcon = (ImageView)itemView.findViewById(R.id.badge_icon);
        }
        /**
         * Saves the position for onClick. All three views are set only when the row has a
         * Notebook; each chapter header is bound by ChapterViewHolder instead.
         */
        void onBind(int position) {
            this.position = position;
            item = items.get(position);

            Notebook notebook = (Notebook) item.getData();
            if (notebook != null) {

                // Contents is shown as returned, without the HTML handling applied to the object
                // content below.
                titleText.setText(notebook.getContents());

                String objectContet = Html.fromHtml(StringUtils.trimHtmlTag(notebook.getObjectContent())).toString().trim();
                // Matches any whitespace character, so spaces between words are removed as well;
                // the empty matches from \s* change nothing. Example: " x  y\t" becomes "xy".
                Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                Matcher m = p.matcher(objectContet);
                String dest = m.replaceAll("");
                // The content view is cleared when the stripped text is empty.
                if (!StringUtils.isEmpty(dest)) {
                    contentText.setText(dest);
                } else {
                    contentText.setText("");
                }
                // Set on every bind, so a recycled row does not keep the badge from an earlier
                // last row.
                badgeIcon.setVisibility(item.isLast ? View.VISIBLE : View.GONE);
            }
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.container:

                    ListItem note = items.get(position);

                    if (listener != null){
                        listener.onItemClick(note, null);
                    }
                    break;
            }
        }
    }

    /**
     * One display row: viewType picks the holder, title is the header text, and data holds the
     * source Chapters or Notebook, returned by getData.
     */
    public class ListItem {
        private String title;
        private int viewType;
        private int level;
        private ListItem parent;
        private Object data;
        private List<ListItem> children;
        private boolean isLast;
        private Notebook notebook;
        public ListItem(int viewType, long id, String title){
            this.viewType = viewType;
            this.title = title;
        }
        public Object getData(){
            return data;
        }
    }


    /**
     * Gets the tapped row; this adapter always passes null for container.
     */
    public interface OnItemClickListener{
        void onItemClick(ListItem item, LinearLayout container);
    }
}
