/*
 * Scans external storage on a background thread for txt and epub files larger than 50KB and lists
 * them in a selectable RecyclerView. Each match is added to books and posted to the adapter on the
 * main thread as it is found. A Timer checks every second whether the scan thread has ended, and
 * then onScanFinished sorts the list with the newest first and hides the loading overlay. The
 * bottom bar's select-all, delete and add-to-bookshelf actions work on the adapter's selected map,
 * and the bar is refreshed through the adapter's count listener.
 */
package com.galronor.kezhiphone.ui.localbook;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

import hc.library.common.base.AbstractFragment;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.DialogUtils;
import hc.library.common.utils.FileSizeUtil;
import hc.library.common.utils.PxDpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import galronor.netsdk.R;

import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.module.bean.LocalBook;
import com.galronor.kezhiphone.ui.user.dialog.ConfirmDialog;
import com.norveto.videoplay.common.thread.MainThreadHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描本地 txt/epub 书籍，可加入书架或删除
 */
public class AudioFindBookFragment extends BaseFragment {
    @BindView(R.id.fileListRV)
    RecyclerView fileListRV;
    @BindView(R.id.defaultLayout)
    RelativeLayout defaultLayout;
    @BindView(R.id.loadingIV)
    ImageView loadingIV;
    @BindView(R.id.listRL)
    RelativeLayout listRL;
    @BindView(R.id.loadingRL)
    RelativeLayout loadingRL;
    @BindView(R.id.startFind)
    TextView startFind;
    @BindView(R.id.editBttonLL)
    RelativeLayout editBttonLL;
    @BindView(R.id.hasSelected)
    TextView hasSelected;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.addBookShelf)
    TextView addBookShelf;
    @BindView(R.id.selectIV)
    ImageView selectIV;
    @BindView(R.id.selectText)
    TextView selectText;
    @BindView(R.id.tvAll)
    LinearLayout tvAll;
    Unbinder unbinder;
    private FileListAdapter adapter;
    /**
     * Written by the scan thread while matches are found; onScanFinished then sorts it on the main
     * thread and hands it to the adapter.
     */
    private ArrayList<LocalBook> books = new ArrayList<>();
    private Thread scanThread;
    /**
     * scanTimer and scanTask watch scanThread from startScan until onScanFinished cancels them.
     */
    private Timer scanTimer;
    private TimerTask scanTask;
    /**
     * Mirrors the select-all button; toggleSelectAll flips it, and updateSelectionState recomputes
     * it from the selected count.
     */
    private boolean allSelected = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audioplay_find_book, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so SelectedFilesEvent refreshes the
        // list only while the view exists.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectedFilesEvent event) {

        if (event != null) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }

    }


    /**
     * 递归扫描目录下大于 50KB 的 txt/epub 文件
     *
     * @param dir 扫描的目录
     */
    private void scanDirectory(File dir) {
        // listFiles returns null for a directory that cannot be read, so such a directory is
        // skipped instead of failing the scan.
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                // Both sides are upper-cased, so the extension match ignores case.
                if (file.getName().toUpperCase().endsWith(".txt".toUpperCase()) || (file.getName().toUpperCase().endsWith(".epub".toUpperCase()))) {
                    // 50 * 1024 is 51200 bytes; smaller files and files that cannot be read are
                    // not listed.
                    if (file.exists() && file.length() > 50 * 1024 && file.canRead()) {
                        LocalBook book = new LocalBook();
                        // The modification time is stored in coverPath as a yyyy-MM-dd HH:mm:ss
                        // string, and onScanFinished parses it back to sort the list.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String time = format.format(new Date(file.lastModified()));
                        book.setCoverPath(time);
                        if (file.getName().toUpperCase().endsWith(".txt".toUpperCase())) {
                            book.setFormat(".txt");
                            book.setName(file.getName().replace(".txt", ""));
                        } else if (file.getName().toUpperCase().endsWith(".epub".toUpperCase())) {
                            book.setFormat(".epub");
                            book.setName(file.getName().replace(".epub", ""));
                        }else if (file.getName().toUpperCase().endsWith(".pdf".toUpperCase())) {
                            book.setFormat(".pdf");
                            book.setName(file.getName().replace(".pdf", ""));
                        }
                        // suffix holds the formatted file size and lastReadTime holds the raw
                        // length in bytes.
                        book.setSuffix(FileSizeUtil.FormetFileSize(file.length()));
                        book.setLastReadTime(file.length());
                        book.setPath(file.getAbsolutePath());
                        books.add(book);
                        // The adapter is only changed on the main thread; the lambda-free Runnable
                        // uses the book captured for this file.
                        MainThreadHelper.post(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter != null) {
                                    adapter.appendItem(book);
                                }
                            }
                        });
                        Log.e("scanFile", "已扫描出" + books.size() + "个文件");

                    }
                }
                // Recursion enters every subdirectory except any directory named
                // StoragePaths.appDirName.
                if (file.isDirectory() && !StoragePaths.appDirName.equals(file.getName())) {
                    scanDirectory(file);
                }
            }
        }
    }

    @OnClick({R.id.startFind, R.id.tvAll, R.id.tvDelete, R.id.addBookShelf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startFind:
                startScan();
                break;
            case R.id.tvAll:
                toggleSelectAll();
                break;
            case R.id.tvDelete:
                confirmDelete("文件");
                break;
            case R.id.addBookShelf:
                addSelectedToBookshelf();
                break;
        }
    }


    /**
     * Shows the loading overlay and animation, then starts the recursive scan from the external
     * storage root on a new thread.
     */
    private void startScan() {
        defaultLayout.setVisibility(View.GONE);
        loadingIV.setVisibility(View.VISIBLE);
        listRL.setVisibility(View.VISIBLE);
        loadingRL.setVisibility(View.VISIBLE);
        startAnimation(loadingIV);
        String SDCardpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dir = new File(SDCardpath);
        scanThread = new Thread(new Runnable() {
            @Override
            public void run() {
                scanDirectory(dir);
            }
        });
        scanTimer = new Timer();
        // 每秒检查一次扫描线程是否结束
        scanTask = new TimerTask() {
            @Override
            public void run() {
                Log.e("TimerTask", "线程状态： " + scanThread.getState().toString());
                if (scanThread.getState() == Thread.State.TERMINATED) {
                    MainThreadHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("TimerTask", "扫描完成，共扫描出" + books.size() + "个文件");
                            onScanFinished();
                        }
                    });
                }
            }
        };
        // The timer is scheduled before the thread starts; a tick that runs first sees the state
        // NEW rather than TERMINATED and just waits for the next second.
        scanTimer.schedule(scanTask, 0, 1000);
        scanThread.start();
    }

    /**
     * Saves each selected book through FileBeanManager and posts a SelectedFilesEvent carrying the
     * joined titles.
     */
    private void addSelectedToBookshelf() {
        if (adapter == null)
            return;
        if (adapter.getSelectedMap().size() > 0) {
            Iterator<LocalBook> its = adapter.getSelectedMap().values().iterator();
            StringBuilder titles = new StringBuilder();
            while (its.hasNext()) {
                LocalBook book = its.next();
                // Titles are joined with commas and the last comma is removed, so books A and B
                // give 《A》,《B》.
                titles.append("《" + book.getName() + "》,");
                FileBeanManager.create().save(book);
            }
            // Clearing the selection and then notifying the count listener resets the bottom bar
            // to the state with nothing selected.
            adapter.selectedMap.clear();
            adapter.notifyCountChanged();
            EventBus.getDefault().post(new SelectedFilesEvent(titles.length() > 0 ? titles.substring(0, titles.length() - 1) : ""));

        } else {
            Toast.makeText(getContext(), "请选择文件", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Cancels the polling task, sorts books newest first, replaces the adapter items and stops the
     * loading overlay, then stops the timer.
     */
    private void onScanFinished() {
        if (scanTask != null) {
            scanTask.cancel();
        }
        // 按修改时间倒序排列
        Collections.sort(books, new Comparator<LocalBook>() {
            @Override
            public int compare(LocalBook lhs, LocalBook rhs) {
                // A new formatter is created on each compare. A time that cannot be parsed makes
                // the pair compare as equal.
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date l1 = sd.parse(lhs.getCoverPath());
                    Date l2 = sd.parse(rhs.getCoverPath());
                    if (l1.getTime() > l2.getTime()) {
                        return -1;
                    } else if (l1.getTime() < l2.getTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return 0;
            }
        });
        if (adapter != null) {
            adapter.replaceItems(books);
            adapter.notifyCountChanged();
        }
        // Guards against views that are already unbound, because this runs from a post after the
        // scan may outlive the view.
        if (loadingRL != null) {
            AbstractFragment.stopAnimation(loadingIV);
            loadingRL.setVisibility(View.GONE);
        }
        if (scanTimer != null) {
            scanTimer.purge();
            scanTimer.cancel();
        }
    }


    private void initViews() {
        adapter = new FileListAdapter(getActivity());
        fileListRV.setLayoutManager(new LinearLayoutManager(getContext()));
        fileListRV.setAdapter(adapter);
        fileListRV.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int position, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, position, parent);
                // The first row gets 15dp above it and every other row gets 10dp. The last row
                // also gets 85dp below it.
                if (position == 0) {
                    outRect.top = PxDpUtils.dipToPx(getContext(), 15);
                } else {
                    outRect.top = PxDpUtils.dipToPx(getContext(), 10);
                }
                if (adapter == null)
                    return;
                if (position == adapter.getItemCount() - 1) {
                    outRect.bottom = PxDpUtils.dipToPx(getContext(), 85);
                }
            }
        });
        // Every selection change in the adapter is routed to updateSelectionState.
        adapter.setCountListener(new FileListAdapter.CountListener() {
            @Override
            public void onCountChanged(int selectedCount) {
                updateSelectionState(selectedCount);
            }
        });

        // 加载中拦截触摸事件
        loadingRL.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    /**
     * 刷新“全选/已选”按钮状态
     */
    public void updateSelectionState(int selectedCount) {
        // Returns early when the views are unbound.
        if (tvDelete == null)
            return;
        tvDelete.setEnabled(selectedCount != 0);
        tvDelete.setSelected(selectedCount != 0);
        addBookShelf.setEnabled(selectedCount != 0);
        addBookShelf.setSelected(selectedCount != 0);
        tvAll.setEnabled((adapter.getItemCount() != 0));
        if (selectedCount != 0) {
            tvDelete.setTextColor(getBaseActivity().getResources().getColor(R.color.color_333333));
            addBookShelf.setBackground(getBaseActivity().getResources().getDrawable(R.drawable.shape_radius_12f5aa));
        } else {
            tvDelete.setTextColor(getBaseActivity().getResources().getColor(R.color.color_9D9D9D));
            addBookShelf.setBackground(getBaseActivity().getResources().getDrawable(R.drawable.shape_radius_9d9d9d));
        }

        hasSelected.setText("已选择 " + selectedCount + " 项");
        // Counts as all selected when the selected count equals the row count minus
        // FileBeanManager.create().countFiles(true). For example, 10 rows with 3 counted files
        // means 7 selections turn the button to 取消.
        if (adapter != null && adapter.getItemCount() > 0 && selectedCount != 0 && selectedCount == (adapter.getItemCount() - FileBeanManager.create().countFiles(true))) {
            tvAll.setSelected(true);
            allSelected = true;
            selectText.setText("取消");
        } else {
            selectText.setText("全选");
            allSelected = false;
            tvAll.setSelected(false);
        }

    }

    /**
     * 全选或取消操作
     */
    public void toggleSelectAll() {
        // The label and flag change before the adapter check, so the button still toggles when
        // there is no adapter.
        if (!allSelected) {
            allSelected = true;
            selectText.setText("取消");

        } else {
            allSelected = false;
            selectText.setText("全选");
        }
        if (adapter == null)
            return;
        adapter.selectAll(allSelected);
    }

    /**
     * 删除确认
     */
    public void confirmDelete(final String content) {
        // Shows a confirmation dialog only when something is selected; otherwise shows a toast
        // asking the user to select files.
        if (adapter == null)
            return;
        if (adapter.getSelectedMap().size() > 0) {
            final ConfirmDialog dialog = new ConfirmDialog(getCurrentActivityNotEmpt(), "您是否删除" + content);
            dialog.show();
            dialog.setOnSuccessListener(new ConfirmDialog.OnSuccessListener() {
                @Override
                public void onSuccessChange() {
                    DialogUtils.cancel();
                    deleteSelectedFiles();
                    dialog.dismiss();
                }
            });
        } else {
            Toast.makeText(getContext(), "请选择文件", Toast.LENGTH_LONG).show();
        }
    }

    public void deleteSelectedFiles() {
        if (adapter == null)
            return;

        // A row is removed only when its file existed and was deleted. Files that could not be
        // deleted stay listed, but the whole selection is cleared afterwards.
        for (LocalBook book : (java.util.Collection<LocalBook>) adapter.getSelectedMap().values()) {
            File file = new File(book.getPath());
            if (file.exists() && file.delete()) {
                adapter.removeItem(book);
            }
        }
        adapter.selectedMap.clear();
        adapter.notifyDataSetChanged();
        adapter.notifyCountChanged();
    }
}
