/*
 * Browses external storage one folder at a time, listing visible subfolders and .txt/.epub files,
 * and lets the user select files to add to the shelf or delete from disk. Opening a folder pushes
 * a FileStack entry holding the shown path text, a copy of the rows and the scroll offset; the
 * back button pops that entry and restores it. Every change of listing clears the selection and
 * refreshes the bottom buttons. The fragment stays registered with EventBus while its view exists.
 * It posts a SelectedFilesEvent after saving books and redraws the list whenever one arrives,
 * including its own.
 */
package com.galronor.kezhiphone.ui.localbook;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galronor.kezhiphone.module.bean.LocalBook;
import com.galronor.kezhiphone.ui.user.dialog.ConfirmDialog;
import com.galronor.kezhiphone.utils.BaseListAdapter;
import com.norveto.videoplay.common.utils.ToastHelper;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.DialogUtils;
import hc.library.common.utils.FileSizeUtil;
import hc.library.common.utils.PxDpUtils;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import galronor.netsdk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MannalFindFragement extends BaseFragment {

    /**
     * Created in initListeners. Its items are the File objects of the current folder, and its
     * selection holds the checked files.
     */
    FileSelectAdapter adapter;

    @BindView(R.id.file_category_back)
    TextView fileCategoryBack;
    @BindView(R.id.file_category_path)
    TextView fileCategoryPath;
    @BindView(R.id.category_l_l)
    LinearLayout categoryLL;
    @BindView(R.id.file_category_list)
    RecyclerView fileCategoryList;
    Unbinder unbinder;
    @BindView(R.id.select_iv)
    ImageView selectIV;
    @BindView(R.id.select_text)
    TextView selectText;
    @BindView(R.id.tv_all)
    LinearLayout tvAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.add_book_shelf)
    TextView addBookShelf;

    /**
     * Must exist before scanStorage runs, since showDirectory peeks it to decide whether the back
     * button is shown.
     */
    private FileStack history;
    @BindView(R.id.hasSelected)
    TextView hasSelected;
    @BindView(R.id.editBttonLL)
    RelativeLayout editBttonLL;


    public MannalFindFragement() {
    }

    /**
     * Order matters: history and the adapter must both exist before scanStorage, because
     * showDirectory uses them.
     */
    @Override
    public void baseInitView(View view) {
        super.baseInitView(view);
        history = new FileStack();
        initListeners();
        scanStorage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mannal_file_find, container, false);
        unbinder = ButterKnife.bind(this, view);
        // onDestroyView unregisters, so a view recreated while the fragment lives must register
        // again. The guard avoids registering twice when onCreate has just done so.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return view ;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }


    /**
     * Redraws every row so that rows added to the shelf elsewhere show their new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectedFilesEvent event) {
        if (event != null) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除选中文件
     */
    private void deleteSelected() {
        // Without a selection only a toast appears. Otherwise the confirm callback deletes the
        // files, dismisses the dialog and reports whether all of them went away.
        if (adapter.getSelectedCount()>0){
            ConfirmDialog confirmDialog = new ConfirmDialog(getCurrentActivityNotEmpt(), "是否删除文件？");
            confirmDialog.show();
            confirmDialog.setOnSuccessListener(new ConfirmDialog.OnSuccessListener() {
                @Override
                public void onSuccessChange() {
                    DialogUtils.cancel();
                    boolean allDeleted = deleteFiles();
                    confirmDialog.dismiss();
                    ToastHelper.showToast(getContext(), allDeleted ? "删除文件成功" : "删除文件失败");
                }
            });
        }else{
            Toast.makeText(getContext(),"请选择文件",Toast.LENGTH_LONG).show();
        }
    }




    /**
     * Browsing always starts at the external storage root, with an empty history.
     */
    private void scanStorage(){
        File exePath = Environment.getExternalStorageDirectory();
        showDirectory(exePath);
    }

    /**
     * 判断是否为电子书
     */
    private boolean isBookFile(String fileName) {
        // The suffix test is case-sensitive and accepts only these two extensions.
        return fileName.endsWith(".txt") || fileName.endsWith(".epub");
    }

    //添加到书架
    private void addToShelf() {
        // saveBooks must run before the event is built, because it refills selectedNames. The
        // trailing comma is dropped, so "《A》,《B》," is sent as "《A》,《B》". The selection is then
        // cleared and the buttons reset.
        if (adapter != null) {
            List<File> selectedFiles = adapter.getSelectedFiles();
            saveBooks(selectedFiles);
            //清空选择
            adapter.selectAll(false);
            updateButtons();
            updateAllButton();
            EventBus.getDefault().post(new SelectedFilesEvent(selectedNames.length()>0 ? selectedNames.substring(0, selectedNames.length() - 1):""));

        }
    }


    private void initListeners() {

        // Returning true consumes every touch on the bottom bar, so touches there are not handled
        // by views beneath it.
        editBttonLL.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        adapter = new FileSelectAdapter();

        fileCategoryList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Adds 85 dp below the last row only, giving extra space after the final item.
        fileCategoryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                if (adapter!=null){
                    if (itemPosition==adapter.getItemCount()-1){
                        outRect.bottom = PxDpUtils.dipToPx(getContext(),85);
                    }
                }
            }
        });


        fileCategoryList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                File file = adapter.getItem(position);

                // The entry is pushed before showDirectory so that its history.peek() finds it and
                // shows the back button. The scroll offset is in pixels and the rows are copied
                // because the adapter will receive a new list.
                if (file != null && file.isDirectory()) {
                    FileStack.FileEntry entry = new FileStack.FileEntry();
                    entry.path = fileCategoryPath.getText().toString();
                    entry.files = new ArrayList<>(adapter.getItems());
                    entry.count = fileCategoryList.computeVerticalScrollOffset();
                    history.push(entry);
                    showDirectory(file);

                }else{
                    // Files already on the shelf cannot be toggled; other files flip their
                    // selection and refresh the buttons.
                    LocalBook findByPath = file != null ? FileBeanManager.create().findByPath(file.getAbsolutePath()) : null;
                    if (findByPath!=null){
                        return;
                    }
                    adapter.toggleSelection(position);
                    updateButtons();
                }

            }
        });
    }

    /**
     * 显示指定目录下的所有目录和文件
     *
     * @param dir
     */
    private void showDirectory(File dir) {
        // The display path swaps each "/" for " > ": "/storage/emulated/0" becomes "/  > storage >
        // emulated > 0". The back handler later restores this text, not a real path.
        fileCategoryPath.setText("/ " + dir.getAbsolutePath().replace("/", " > "));
        File[] subFileArray = dir.listFiles(new VisibleFileFilter());
        // listFiles returns null for an unreadable folder, which shows as an empty list. The
        // fixed-size list from Arrays.asList can still be sorted.
        List<File> subFiles = subFileArray == null ? new ArrayList<File>() : Arrays.asList(subFileArray);
        Collections.sort(subFiles, new FileNameComparator());
        adapter.setItems(subFiles);
        if (history.peek()==null){
            fileCategoryBack.setVisibility(View.GONE);
        }else{
            fileCategoryBack.setVisibility(View.VISIBLE);

        }
        // A new listing starts with nothing selected, and both button states are recomputed for
        // it.
        clearSelection();
        updateButtons();
        updateAllButton();

    }

    /**
     * 更新全选/取消全选按钮
     */
    private void updateAllButton() {
        // Select-all is usable only while at least one listed file is not yet on the shelf.
        if (adapter != null) {
            if (adapter.countUnsaved() > 0){
                tvAll.setClickable(true);
                tvAll.setEnabled(true);
            }else {
                tvAll.setClickable(false);
                tvAll.setEnabled(false);
            }
        }
    }

    /**
     * 更新批量删除或加入书架按钮
     */
    private void updateButtons() {
        // Delete and add-to-shelf are enabled only with a selection. The toggle shows "取消" only
        // when every unsaved file is selected, for example 3 of 3, and "全选" otherwise, including
        // when nothing can be selected.
        if (adapter != null) {
            tvDelete.setEnabled(adapter.getSelectedCount() != 0);
            tvDelete.setSelected(adapter.getSelectedCount() != 0);
            addBookShelf.setEnabled(adapter.getSelectedCount() != 0);
            addBookShelf.setClickable(adapter.getSelectedCount() != 0);
            if (adapter.getSelectedCount() > 0) {
                tvDelete.setTextColor(getBaseActivity().getResources().getColor(R.color.color_333333));
                addBookShelf.setBackground(getBaseActivity().getResources().getDrawable(R.drawable.shape_day_night_btn_7dp_ea1a89));
            } else {
                tvDelete.setTextColor(getBaseActivity().getResources().getColor(R.color.color_999));
                addBookShelf.setBackground(getBaseActivity().getResources().getDrawable(R.drawable.shape_day_night_btn_7dp_85c8e7));
            }
            hasSelected.setText("已选择 " + adapter.getSelectedCount() + " 项");

            if (adapter.countUnsaved() != 0 && adapter.getSelectedCount() == adapter.countUnsaved()) {
                selectIV.setSelected(true);
                selectText.setText("取消");
            } else {
                selectIV.setSelected(false);
                selectText.setText("全选");
            }
        }

    }

    /**
     * 清空选择
     */
    private void clearSelection() {
        if (adapter != null) {
            adapter.selectAll(false);
        }

    }

    /**
     * Filled by saveBooks and read by addToShelf to build the event text; it is null until the
     * first save.
     */
    StringBuilder selectedNames ;

    /**
     * 保存电子书信息
     *
     * @param list
     */
    private void saveBooks(List<File> list) {
        // The modification date is stored in coverPath as yyyy-MM-dd, which the list adapter shows
        // as the date. The format is matched ignoring case, but replace removes every exact-case
        // match, so "a.txt.b.txt" becomes the name "a.b". The setters below store the size text,
        // the raw byte count in lastReadTime, and the absolute path that later lookups use as the
        // key.
        ArrayList<LocalBook> books = new ArrayList<>();
        selectedNames = new StringBuilder();
        for (File file : list) {
            LocalBook book = new LocalBook();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String format = sdf.format(new Date(file.lastModified()));
            book.setCoverPath(format);
            if (file.getName().toUpperCase().endsWith(".txt".toUpperCase())) {
                book.setFormat(".txt");//记录文件格式
                book.setName(file.getName().replace(".txt", ""));
            } else if (file.getName().toUpperCase().endsWith(".epub".toUpperCase())) {
                book.setFormat(".epub");//记录文件格式
                book.setName(file.getName().replace(".epub", ""));
            } else if (file.getName().toUpperCase().endsWith(".pdf".toUpperCase())) {
                book.setFormat(".pdf");//记录文件格式
                book.setName(file.getName().replace(".pdf", ""));
            }
            selectedNames.append("《"+book.getName()+"》"+",");

            book.setSuffix(FileSizeUtil.FormetFileSize(file.length()));//设置文件大小单位
            book.setLastReadTime(file.length());//记录文件大小
            book.setPath(file.getAbsolutePath());//记录路径
            books.add(book);
        }

        // All books are handed to FileBeanManager in a single call.
        FileBeanManager.create().saveAll(books);
    }

    @OnClick({R.id.file_category_back, R.id.tv_all, R.id.tv_delete, R.id.add_book_shelf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.file_category_back://后退
                // The current offset is read before the old rows are restored, and the difference
                // scrolls back to the saved spot: saved 600 and current 200 gives scrollBy(0,
                // 400). The back button is hidden once the stack is empty, and an empty pop ends
                // here.
                FileStack.FileEntry fileEntry = history.pop();
                int scrollY = fileCategoryList.computeVerticalScrollOffset();
                if (history.peek()==null){
                    fileCategoryBack.setVisibility(View.GONE);
                }
                if (fileEntry==null){
                    return;
                }
                fileCategoryPath.setText(fileEntry.path);
                adapter.setItems(fileEntry.files);
                fileCategoryList.scrollBy(0, fileEntry.count-scrollY);
                clearSelection();
                updateButtons();
                updateAllButton();

                break;
            case R.id.add_book_shelf://添加到书架
                addToShelf();

                break;
            case R.id.tv_all://全选
                if (adapter != null) {
                    // The icon's selected state means every unsaved file is already chosen, so the
                    // click inverts it.
                    boolean selected = selectIV.isSelected();
                    adapter.selectAll(!selected);
                    updateButtons();
                }
                break;
            case R.id.tv_delete://批量删除文件
                deleteSelected();
                break;
        }
    }


    /**
     * Returns whether every selected file is gone from disk.
     */
    public boolean deleteFiles() {
        // Returns true with no adapter or no selection, since 0 equals 0. With 3 selected and one
        // delete failing, it returns false and removes 2 rows.
        if (adapter != null) {
            List<File> files = adapter.getSelectedFiles();
            // Files still present on disk are deleted first, then only rows whose file is gone leave the list.
            List<File> removed = new ArrayList<>();
            for (File file : files) {
                if (!file.exists() || file.delete()) {
                    removed.add(file);
                }
            }
            adapter.removeItems(removed);
            clearSelection();
            updateButtons();
            updateAllButton();
            return removed.size() == files.size();
        }
        return true;
    }

    /**
     * 可见文件
     */
    public class VisibleFileFilter implements FileFilter {

        @Override
        public boolean accept(File pathname) {
            // Hides names starting with a dot. A folder is listed only if it has at least one
            // child of any kind. A file is listed only if it is non-empty and has a book suffix.
            if (pathname.getName().startsWith(".")) {
                return false;
            }
            // unreadable directories report no children
            String[] children = pathname.isDirectory() ? pathname.list() : null;
            if (pathname.isDirectory() && (children == null || children.length == 0)) {
                return false;
            } else if (pathname.isDirectory()) {
                return true;
            } else
                return pathname.length() != 0 && isBookFile(pathname.getName());
        }

    }

    public class FileNameComparator implements Comparator<File> {
        @Override
        public int compare(File left, File right) {
            // A folder compared with a file returns 1, so files come first. Two entries of the
            // same kind are ordered by name, ignoring case.
            if (left.isDirectory() && right.isFile()) {
                return 1;
            } else if (right.isDirectory() && left.isFile()) {
                return -1;
            } else {
                return left.getName().compareToIgnoreCase(right.getName());
            }
        }
    }
}
