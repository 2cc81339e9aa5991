/*
 * Fragment that lists a book's table of contents in a vertical RecyclerView. setTocTree can be
 * called before or after the view exists. It always stores the whole tree, the current entry and
 * the paragraph index. If an adapter already exists it refreshes it, and otherwise onViewCreated
 * reaches refreshTocTree, which builds a fresh adapter from the stored fields. In both paths the
 * list data is loaded before the current entry is marked, and a placeholder view is shown when the
 * list ends up empty. A click on an unselected entry passes that TOCTree to the registered
 * listener.
 */
package org.geometerplus.android.fbreader.core.catalog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.zlibrary.ui.android.R;

/**
 * The constructor takes a Context, which is kept and later used to build the adapter and layout
 * manager.
 */
@SuppressLint("ValidFragment")
public class ReadCatalogFragment extends Fragment {


    private RecyclerView readCatalogList;
    private ReadCatalogRecycleAdapter readCatalogRecycleAdapter;
    /**
     * This holds the entry last clicked, which is passed on to the listener.
     */
    private TOCTree goTocTree;
    private TOCTree currentTOCElement;
    private Context context;
    /**
     * The paragraph index is passed through to the adapter together with the current entry to pick
     * the highlighted row.
     */
    private int canReadParagraphIndex;

    private OnClickedCatalogListener onClickedCatalogListener;

    private TOCTree allTocTree;
    private LinearLayout onCatalog;

    public interface OnClickedCatalogListener {
        /**
         *
         * @param fbOpenType 指定跳转到某一页
         */
        void onClicked(TOCTree tocTree,int fbOpenType);
    }

    @SuppressLint("ValidFragment")
    public ReadCatalogFragment(Context context) {
        this.context = context;
    }

    private void initView(View view) {
        readCatalogList = (RecyclerView)view.findViewById(R.id.readCatalogList);
        onCatalog = (LinearLayout) view.findViewById(R.id.onCatalog);
        refreshTocTree();

    }

    private void refreshTocTree() {
        // Each call builds a new adapter, replacing any earlier one along with its click listener.
        readCatalogRecycleAdapter = new ReadCatalogRecycleAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        if (readCatalogList != null){
            readCatalogList.setLayoutManager(layoutManager);
            readCatalogList.setAdapter(readCatalogRecycleAdapter);
            //点击事件
            readCatalogRecycleAdapter.setOnItemClickListener(new ReadCatalogRecycleAdapter.OnItemClickListener() {

                @Override
                public void onClick(int position, boolean isSelected) {
                    // A click on the entry already marked as current does nothing.
                    if (isSelected){
                        return;
                    }
                    goTocTree = readCatalogRecycleAdapter.getItem(position);

                    if (onClickedCatalogListener != null && goTocTree != null){
                        // Every catalog click passes the constant 2 as fbOpenType. The listener is
                        // read at click time, so one set after the view exists still works.
                        onClickedCatalogListener.onClicked(goTocTree,2);
                    }
                }
            });

            //更新 TOC 目录1
            readCatalogRecycleAdapter.refreshData(allTocTree);
            //根据目前目录2 找到index，并更新选中的条目样式，1要在2前面调用
            readCatalogRecycleAdapter.updateCurrentItem(currentTOCElement,canReadParagraphIndex);

            if (readCatalogRecycleAdapter != null){
                // With no rows, the onCatalog view is shown in place of the list.
                if (readCatalogRecycleAdapter.getItemCount() == 0){
                    onCatalog.setVisibility(View.VISIBLE);
                }else{
                    onCatalog.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_readcatalog,container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void setOnClickedCatalogListener(OnClickedCatalogListener onClickedCatalogListener){
        this.onClickedCatalogListener = onClickedCatalogListener;
    }

    /**
     *
     * @param tocTree 全部章节
     * @param currentTOCElement 目前所在章节
     * @param canReadParagraphIndex 目前所在段落
     *
     */
    public void setTocTree(TOCTree tocTree,TOCTree currentTOCElement,int canReadParagraphIndex){
        // These fields are stored in every case so that a view created later can rebuild the list
        // from them in refreshTocTree.
        this.allTocTree = tocTree;
        this.currentTOCElement = currentTOCElement;
        this.canReadParagraphIndex = canReadParagraphIndex;

        // The adapter is null until onViewCreated has run. The stored fields are used then.
        if (readCatalogRecycleAdapter != null){
            // The list data is refreshed first, then the current-item mark.
            readCatalogRecycleAdapter.refreshData(tocTree);
            readCatalogRecycleAdapter.updateCurrentItem(currentTOCElement,canReadParagraphIndex);
            if (readCatalogRecycleAdapter.getItemCount() == 0){
                onCatalog.setVisibility(View.VISIBLE);
            }else{
                onCatalog.setVisibility(View.GONE);
            }
        }
    }
}
