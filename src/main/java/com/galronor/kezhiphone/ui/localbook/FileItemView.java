/*
 * Binds one row of a file-browser list to a File and picks the folder or file form in bind. reset
 * looks up the row's views, and each bind sets the visibility of every view so a recycled row
 * keeps nothing from its previous item. File rows query the database by absolute path to choose
 * between a "saved" label and a selection mark. The selection state is read from a map owned by
 * the list adapter.
 */
package com.galronor.kezhiphone.ui.localbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.module.bean.LocalBook;
import com.galronor.kezhiphone.utils.BaseItemViewHolder;
import com.galronor.kezhiphone.utils.FileTypeUtils;
import com.lzy.okserver.R;

import hc.library.common.utils.FileSizeUtil;
import hc.library.common.utils.FileUtils;

import java.io.File;
import java.util.HashMap;

public class FileItemView extends BaseItemViewHolder<File> {


    private ImageView selectedMark, fileIcon, folderIcon, folderBadge;
    private TextView nameText, infoText, savedMark;
    private RelativeLayout container;

    /**
     * The adapter's map of selected absolute paths, shared by reference, so changes the adapter
     * makes show up on the next bind.
     */
    private HashMap<String, Object> selectedPaths;

    public FileItemView(HashMap<String, Object> selectedPaths) {
        super();
        this.selectedPaths = selectedPaths;
    }


    /**
     * Hides every folder-only view first, so a row recycled from a folder looks like a file row.
     */
    private void bindFile(File item) {
        folderBadge.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        folderIcon.setVisibility(View.GONE);
        fileIcon.setVisibility(View.VISIBLE);

        FileBeanManager manager = FileBeanManager.create();


        // One database query per bind; a path already stored as a LocalBook shows the saved label
        // and never a selection mark.
        LocalBook temp = manager.findByPath(item.getAbsolutePath());
        if (temp != null) {
            savedMark.setVisibility(View.VISIBLE);
            selectedMark.setVisibility(View.GONE);
        } else {
            savedMark.setVisibility(View.GONE);
            selectedMark.setVisibility(View.VISIBLE);
            // Selection is keyed by the absolute path string, so the same file reached through a
            // different path string counts as unselected.
            selectedMark.setSelected(selectedPaths.containsKey(item.getAbsolutePath()));
        }

        // The shown name drops the suffix; the folder branch keeps the full name.
        nameText.setText(FileUtils.removeSuffix(item.getName()));

        // Only PDF, EPUB and TXT set an icon. Any other type has its icon cleared so the row shows
        // nothing from its previous use.
        String fileTypeName = FileTypeUtils.getFileTypeName(item.getName());
        if ("PDF".equals(fileTypeName)) {
            fileIcon.setImageResource(R.drawable.pdfopen);
        } else if ("EPUB".equals(fileTypeName)) {
            fileIcon.setImageResource(R.drawable.epubopen);
        } else if ("TXT".equals(fileTypeName)) {
            fileIcon.setImageResource(R.drawable.txt);
        } else {
            fileIcon.setImageDrawable(null);
        }

        // Shows the type name and the formatted size of item.length(); the type text is whatever
        // FileTypeUtils returned, even for types that get no icon.
        infoText.setText("类型：" + fileTypeName + " 大小：" + FileSizeUtil.FormetFileSize(item.length()));

    }

    @Override
    public void reset() {
        // Must run before any bind, because both bind methods dereference these fields.
        fileIcon = (ImageView) findView(R.id.file_icon);
        folderIcon = (ImageView) findView(R.id.folder_icon);
        nameText = (TextView) findView(R.id.name);
        infoText = (TextView) findView(R.id.info);
        selectedMark = (ImageView) findView(R.id.selected_mark);
        folderBadge = (ImageView) findView(R.id.folder_badge);
        savedMark = (TextView) findView(R.id.label_saved);
        container = (RelativeLayout) findView(R.id.container_select);

    }

    @Override
    public void bind(File item, int position) {
        super.bind(item, position);
        // Directories and files share one layout; only the visibility of views differs.
        if (item.isDirectory()) {
            bindFolder(item);
        } else {
            bindFile(item);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.install_item;
    }

    public void bindFolder(File item) {
        // Mirror of the visibility block in bindFile: folder views on, file icon and both marks
        // off, so a folder row shows no selection mark.
        folderBadge.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        folderIcon.setVisibility(View.VISIBLE);
        fileIcon.setVisibility(View.GONE);
        savedMark.setVisibility(View.GONE);
        selectedMark.setVisibility(View.GONE);

        nameText.setText(item.getName());
        // list() is null for unreadable directories
        String[] children = item.list();
        // Counts every direct entry, subfolders included; e.g. a folder with 3 files and 1
        // subfolder shows 4.
        infoText.setText((children == null ? 0 : children.length) + "个文件");


    }

}
