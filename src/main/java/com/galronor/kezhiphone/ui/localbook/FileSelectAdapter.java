/*
 * Adapter for the file-browser list that tracks which unsaved files are selected. The selection
 * lives in a map from absolute path to File, which is handed to every row view so rows can draw
 * their mark, plus a counter kept in step with that map. Files already stored in the database are
 * checked by path on each call, and selectAll and toggleSelection never add them.
 */
package com.galronor.kezhiphone.ui.localbook;

import com.galronor.kezhiphone.module.bean.LocalBook;
import com.galronor.kezhiphone.utils.BaseListAdapter;
import com.galronor.kezhiphone.utils.ItemViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileSelectAdapter extends BaseListAdapter<File> {
    /**
     * Values are the File objects; getSelectedFiles casts them back.
     */
    private HashMap<String, Object> selectedFiles = new HashMap<>();

    /**
     * Meant to equal selectedFiles.size(); every method here that changes the map adjusts it in
     * the same step.
     */
    int selectedCount = 0;

    private boolean isSaved(String filePath) {
        FileBeanManager manager = FileBeanManager.create();
        LocalBook temp = manager.findByPath(filePath);
        return temp != null;
    }

    @Override
    protected ItemViewHolder<File> createItemDelegate(int viewType) {
        // Every row gets this same map instance, not a copy.
        return new FileItemView(selectedFiles);
    }

    @Override
    public void setItems(List<File> items) {
        // A new item list drops all earlier selections.
        selectedFiles.clear();
        selectedCount = 0;
        super.setItems(items);

    }

    @Override
    public void removeItems(List<File> items) {

        for (File item : items) {
            // Only entries actually removed from the map lower the count, so removing unselected
            // files leaves it unchanged.
            if (selectedFiles.remove(item.getAbsolutePath()) != null) {
                selectedCount--;
            }
        }
        super.removeItems(items);
    }

    public int countUnsaved() {
        int count = 0;
        for (File file : getItems()) {
            // Folders and saved files are not counted; this is the same test selectAll uses, so
            // right after selectAll(true) the two counts agree.
            if (!isSaved(file.getAbsolutePath()) && file.isFile()) {
                count++;
            }
        }
        return count;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public List<File> getSelectedFiles() {
        List<File> files = new ArrayList<>();
        // Order follows HashMap iteration, not list order.
        for (Map.Entry<String, Object> file : selectedFiles.entrySet()) {
            files.add((File) file.getValue());
        }
        return files;
    }

    public void selectAll(boolean isSelect) {
        selectedCount = 0;
        selectedFiles.clear();
        if (isSelect) {

            // E.g. five items with two saved files and one folder: the two unsaved files are
            // selected and selectedCount becomes 2.
            for (File file : getItems()) {
                if (!isSaved(file.getAbsolutePath()) && file.isFile()) {
                    selectedFiles.put(file.getAbsolutePath(), file);
                    selectedCount++;
                }
            }
        }

        notifyDataSetChanged();
    }

    public void toggleSelection(int dataPosition) {

        File file = getItem(dataPosition);
        // Each tap costs a database query.
        if (isSaved(file.getAbsolutePath())) {
            //已经保存字段不能点击
            return;
        }
        // A present entry means the file is selected, so the tap deselects it; otherwise it
        // selects it.
        File selectedFile = (File) selectedFiles.get(file.getAbsolutePath());
        if (selectedFile != null) {
            selectedFiles.remove(file.getAbsolutePath());
            selectedCount--;
        } else {
            selectedFiles.put(file.getAbsolutePath(), file);
            selectedCount++;
        }

        notifyDataSetChanged();
    }


}
