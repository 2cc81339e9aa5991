/*
 * Shows local book files in a RecyclerView and tracks which ones the user has checked, keyed by
 * file path. Each row looks up its path in the FileBeanManager cache. A book found there shows a
 * tag instead of a checkbox and cannot be selected, so only unsaved books ever enter the selection
 * map. Binding a row, clicking a row and notifyCountChanged all report the current map size to the
 * CountListener, so the listener sees the count after any change.
 */
package com.galronor.kezhiphone.ui.localbook;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.module.bean.LocalBook;

import hc.library.common.base.BaseRecyclerAdapter;
import hc.library.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galronor.netsdk.R;

public class FileListAdapter extends BaseRecyclerAdapter<LocalBook, FileListAdapter.FileViewHolder> {

    /**
     * The cache lookup by path decides whether a row is already on the shelf; both bindItem and
     * updateSelection consult it.
     */
    private FileBeanManager bookCache = FileBeanManager.create();
    /**
     * Keys are book paths and values the selected LocalBook objects, so selecting the same path
     * twice leaves one entry. The field is public, so outside code can also edit the selection.
     */
    public HashMap<String, Object> selectedMap = new HashMap<>();
    private CountListener countListener;

    public FileListAdapter(Context context) {
        super(context);
    }

    /**
     * Adding one item refreshes every row, not just the new one.
     */
    public void appendItem(LocalBook localBook) {
        list.add(localBook);
        notifyDataSetChanged();
    }

    public HashMap getSelectedMap() {
        return selectedMap;
    }

    /**
     * Returns false rather than throwing if the public map field has been set to null.
     */
    public boolean isSelected(String path) {
        if (selectedMap != null) {
            return selectedMap.containsKey(path);
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        holder.bindItem(position);
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_file_status, parent, false);
        return new FileViewHolder(inflate);
    }

    /**
     * Applies to the adapter's own list; passing false simply empties the selection.
     */
    public void selectAll(boolean b) {
        setAllSelected(b, list);

    }

    /**
     * The map is cleared first, so false leaves nothing selected. With true, each item goes
     * through updateSelection, which skips saved books and empty paths: 5 items with 2 already
     * saved end with 3 entries.
     */
    public void setAllSelected(boolean selected, List<LocalBook> ubList) {
        selectedMap.clear();
        if (selected && ubList != null) {
            for (Object item : ubList) {
                updateSelection(item, selected);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the given books into the existing list instead of replacing the list object.
     */
    public void replaceItems(ArrayList<LocalBook> localBooks) {
        this.list.clear();
        this.list.addAll(localBooks);
        notifyDataSetChanged();
    }

    class FileViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView sizeView;
        private TextView dateView;
        private ImageView checkView;
        private TextView tagView;
        private ImageView typeIcon;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.item_file_text);
            sizeView = itemView.findViewById(R.id.item_file_size);
            dateView = itemView.findViewById(R.id.item_file_date);
            tagView = itemView.findViewById(R.id.item_file_tag);
            checkView = itemView.findViewById(R.id.item_file_check);
            typeIcon = itemView.findViewById(R.id.item_file_type_icon);

        }

        /**
         * The saved lookup happens at bind time and is captured by the click listener below, so a
         * row stays unselectable until it is bound again. The first space-separated token of
         * coverPath becomes the date text, so "A B" shows "A". Formats other than the three listed
         * leave whatever icon the recycled view last showed.
         */
        public void bindItem(int position) {
            LocalBook localBook = list.get(position);
            if (localBook != null) {
                final LocalBook saved = bookCache.findByPath(localBook.getPath());
                if (saved == null) {
                    //未导入书架，显示选中状态
                    checkView.setVisibility(View.VISIBLE);
                    checkView.setSelected(isSelected(localBook.getPath()));
                    tagView.setVisibility(View.GONE);

                } else {
                    checkView.setVisibility(View.GONE);

                    //已经导入书架，不显示选中状态
                    tagView.setVisibility(View.VISIBLE);
                }
                titleView.setText(localBook.getName());
                if (!StringUtils.isEmpty(localBook.getCoverPath())) {
                    String[] split = localBook.getCoverPath().split(" ");
                    dateView.setText(split[0]);
                } else {
                    dateView.setText("");
                }
                sizeView.setText(localBook.getSuffix());

                if (".txt".equals(localBook.getFormat())) {
                    typeIcon.setImageResource(R.mipmap.txt_type);
                } else if (".epub".equals(localBook.getFormat())) {
                    typeIcon.setImageResource(R.mipmap.epub_type);
                } else if (".pdf".equals(localBook.getFormat())) {
                    typeIcon.setImageResource(R.mipmap.pdf_type);
                }
                // Every bind reports the count, so scrolling also refreshes the listener.
                if (countListener != null) {
                    countListener.onCountChanged(selectedMap.size());
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saved books ignore clicks; the checkbox state is flipped first and then
                        // copied into the map.
                        if (saved == null) {
                            checkView.setSelected(!checkView.isSelected());
                            updateSelection(localBook, checkView.isSelected());
                            if (countListener != null) {
                                countListener.onCountChanged(selectedMap.size());
                            }
                        }
                    }
                });

            }

        }
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Objects that are not LocalBook get an empty path and are ignored. Selecting adds the entry
     * only when the path is absent from the cache; deselecting removes the key if present.
     */
    public void updateSelection(Object object, boolean selected) {
        if (object == null) {
            return;
        }
        String path = "";
        if (object instanceof LocalBook) {
            LocalBook book = (LocalBook) object;
            path = book.getPath();
        }
        if (!StringUtils.isEmpty(path)) {
            if (selectedMap != null) {
                if (selected) {
                    LocalBook book = bookCache.findByPath(path);
                    if (book == null) {
                        selectedMap.put(path, object);
                    }
                } else {
                    if (selectedMap.containsKey(path)) {
                        selectedMap.remove(path);
                    }
                }
            }
        }
    }

    public void notifyCountChanged() {
        if (countListener != null) {
            countListener.onCountChanged(selectedMap.size());
        }
    }

    interface CountListener {
        void onCountChanged(int count);
    }
}
