/*
 * Turns a list of table-of-contents entries into a collapsible tree shown in a RecyclerView. Each
 * entry becomes a TocNode tagged with a depth-based view type, and only the nodes held in
 * visibleNodes are drawn, in list order. setTocData keeps the top-level entries that have a
 * positive page and computes the nearest entry pages around the current page with resetRange.
 * refreshData then builds the root nodes with their whole subtrees, finds the node for the current
 * page and expands the chain of its ancestors. Each row holder binds one node and colours it by
 * whether its page falls within pageCount times visibleRatio. Arrow taps insert or remove child
 * rows and notify ExpandListener and SelectListener; title taps report a page through
 * ClickListener.
 */
package com.galronor.kezhiphone.ui.bookmark;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.utils.LogUtils;
import com.lzy.okserver.R;

import hc.library.common.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import galronor.netsdk.model.TableOfContent;

public class TocAdapter extends RecyclerView.Adapter<TocAdapter.TocViewHolder> {
    /**
     * Page of the nearest entry before currentPage, at any depth, or 0 when no earlier entry
     * exists. resetRange and findNearestPages set it. When nothing matches currentPage exactly, it
     * is the fallback page for the current title, the current node and the highlight colour.
     */
    int lessPage;
    /**
     * Page of the nearest entry after currentPage. It starts from pageCount truncated to int, and
     * findNearestPages lowers it.
     */
    int morePage;
    /**
     * applyTextColor reads this map, casts each value to TableOfContent and copies its title and
     * page into currentTitle and currentTitlePage.
     */
    protected HashMap<String, Object> entries = new HashMap<>();
    /**
     * Ancestors of currentNode, keyed by their viewType and rebuilt by judeExpand. Each
     * expandLevelN method compares a child with the entry for level N to decide which child lies
     * on the path to the current node.
     */
    HashMap<Integer, TocNode> nodesByLevel = new HashMap<>();
    /**
     * Fraction of pageCount that counts as free. A node whose page is at most pageCount *
     * visibleRatio is free, and a ratio of 1 or more makes every node free.
     */
    double visibleRatio = 0;
    /**
     * Page being read. It is compared by exact value with entry and node pages.
     */
    public int currentPage;
    /**
     * Total pages, held as a double so the free limit keeps its fraction. For example, 150 * 0.25
     * = 37.5 makes page 37 free and page 38 not free.
     */
    double pageCount = 0;
    /**
     * Title of the entry matched to currentPage, or to lessPage as a fallback. updateCurrentTitle
     * and findTitleByPage set it, and getCurrentTitle returns it.
     */
    String currentTitle = "";
    int currentTitlePage = 0;
    /**
     * Node matched to currentPage, or to lessPage when nothing matches. It is drawn in the
     * highlight colour, and judeExpand starts its ancestor walk from it. It is null when neither
     * page occurs among the visible nodes and their descendants.
     */
    private TocAdapter.TocNode currentNode;
    /*
     * 已加载节点数
     */
    private int loadedCount = 0;
    /*
     * 展开子节点时要插入的位置。
     */
    int insertIndex = 1;
    /*
     * 目录内容
     */
    private ArrayList<TableOfContent> tocList = new ArrayList<>();
    /**
     * Receives the page of a tapped title row.
     */
    private ClickListener clickListener;
    private Context context;
    /**
     * Flattened rows in display order; the visible children of a node follow it directly.
     * getItemCount, getItemViewType and every holder read it by position. Each expand or collapse
     * edits it in place before notifyDataSetChanged runs. It is created once in the constructor.
     */
    private List<TocNode> visibleNodes;
    private ExpandListener expandListener;
    private SelectListener selectListener;

    /**
     * Root nodes are built only while visibleNodes is empty, so a later setTocData keeps the
     * existing nodes and only re-runs locating and expansion. loadedCount is reset first so
     * loadRootNodes starts from entry 0. locateCurrentNode must run before judeExpand, because
     * judeExpand walks the parents of the currentNode that it sets.
     */
    private void refreshData() {
        loadedCount = 0;
        if (visibleNodes.isEmpty() && tocList != null) {
            loadRootNodes(tocList.size());
        }
        locateCurrentNode();
        judeExpand();
        notifyDataSetChanged();

    }



    /**
     * Depth-first walk over entries and their children. Every entry whose page equals the argument
     * overwrites currentTitle and currentTitlePage, so the last match in pre-order wins. When
     * nothing matches, both fields keep their values.
     */
    private void findTitleByPage(ArrayList<TableOfContent> itemList, int currentPage) {
        for (TableOfContent item : itemList) {
            if (item.getPage() == currentPage) {
                currentTitle = item.getTitle();
                currentTitlePage = item.getPage();
            }
            if (item.getChilds() != null && !item.getChilds().isEmpty()) {
                findTitleByPage(item.getChilds(), currentPage);
            }
        }

    }

    /**
     * Same walk over TocNode children, setting currentNode on every match so the last match wins.
     * It calls isEmpty on children directly; nodes from the createLevelN builders hold a list,
     * empty at worst.
     */
    private void findNodeByPage(List<TocNode> nodeList, int currentPage) {
        for (TocNode item : nodeList) {
            if (item.page == currentPage) {
                currentNode = item;
            }
            if (!item.children.isEmpty()) {
                findNodeByPage(item.children, currentPage);
            }
        }

    }

    /**
     * Removes the whole visible subtree of parent. Each child that has children first has its
     * expanded flag cleared and is collapsed recursively, so grandchildren leave visibleNodes
     * before removeAll drops the direct children. Leaf children keep their flags. The parent's own
     * expanded flag is left to the caller. A null or empty child list returns at once.
     */
    private void collapseNode(TocNode parent) {
        List<TocNode> children = parent.children;
        if (null == children || children.size() <= 0) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) != null) {
                if (children.get(i).children != null && children.get(i).children.size() > 0) {
                    children.get(i).expanded = false;
                    collapseNode(children.get(i));
                }
            }
        }
        visibleNodes.removeAll(children);
    }


    /**
     * Inserts the direct children as one block at index, without checking for nodes already in the
     * list. Callers pass position + 1 so the block sits right under the tapped row.
     */
    private void insertNodes(List<TocNode> parent, int index) {
        if (parent == null) {
            return;
        }

        visibleNodes.addAll(index, parent);
        notifyDataSetChanged();

    }

    /**
     * Returns the key set of the map, or a new empty set for null, so callers can loop without a
     * null check.
     */
    public Set<String> getKeys(HashMap<String, Object> contents) {
        if (null != contents) {
            return contents.keySet();
        } else {
            return new HashSet<>();
        }
    }

    /**
     * Makes every child of a level-1 node visible directly under it and descends into the child
     * stored in nodesByLevel under level 2. insertIndex starts at the parent's row and grows with
     * each insert. Because it is a shared field, the recursive call leaves it at the last row it
     * inserted, so later siblings land after the expanded subtree. Example: A at row 0 with
     * children B and C, where B is on the path with children x and y, gives the rows A, B, x, y,
     * C.
     */
    private void expandLevel2(TocNode parent) {
        if (parent.children.isEmpty()) {
            return;
        } else {
            insertIndex = visibleNodes.indexOf(parent);
            for (TocNode item : parent.children) {
                // The child on the path is inserted and marked expanded before its later siblings,
                // so its own children end up directly below it.
                if (item == nodesByLevel.get(2)) {
                    if (!visibleNodes.contains(item)) {
                        visibleNodes.add(++insertIndex, item);
                    }
                    if (!item.children.isEmpty()) {
                        item.expanded = true;
                        expandLevel3(item);
                    }
                }
                // Every child, including the path child already inserted above, is added only if
                // it is not yet a row, so nodes already shown are not duplicated.
                if (!visibleNodes.contains(item)) {
                    visibleNodes.add(++insertIndex, item);
                }
            }
            return;
        }

    }

    /**
     * Same steps one level down: all children go under the parent, and the child stored under
     * level 3 is expanded through expandLevel4.
     */
    private void expandLevel3(TocNode parent) {
        if (parent.children.isEmpty()) {
            return;
        } else {
            insertIndex = visibleNodes.indexOf(parent);
            for (TocNode item : parent.children) {
                if (item == nodesByLevel.get(3)) {
                    if (!visibleNodes.contains(item)) {
                        visibleNodes.add(++insertIndex, item);
                    }
                    if (!item.children.isEmpty()) {
                        item.expanded = true;
                        expandLevel4(item);
                    }
                }
                if (!visibleNodes.contains(item)) {
                    visibleNodes.add(++insertIndex, item);
                }
            }
            return;
        }

    }

    /**
     * Same steps for level 4; the child stored under level 4 is expanded through expandLevel5.
     */
    private void expandLevel4(TocNode parent) {
        if (parent.children.isEmpty()) {
            return;
        } else {
            insertIndex = visibleNodes.indexOf(parent);
            for (TocNode item : parent.children) {
                if (item == nodesByLevel.get(4)) {
                    if (!visibleNodes.contains(item)) {
                        visibleNodes.add(++insertIndex, item);
                    }
                    if (!item.children.isEmpty()) {
                        item.expanded = true;
                        expandLevel5(item);
                    }
                }
                if (!visibleNodes.contains(item)) {
                    visibleNodes.add(++insertIndex, item);
                }
            }
            return;
        }

    }

    /**
     * Opens the path from the root to currentNode. It walks the parent links from currentNode's
     * parent and stores each ancestor under its viewType, so currentNode itself is not in the map.
     * A current node at root level leaves the map empty, and nothing expands. Expansion starts
     * only when the level-1 ancestor is already a visible row.
     */
    private void judeExpand() {
        Log.e("judeExpand", "currentNode:  " + currentNode+"currentPage  :"+currentPage);
        if (null == currentNode) {
            return;
        } else {
            TocNode tocNode = currentNode.parent;
            // Cleared so that ancestors of an earlier current node cannot steer this expansion.
            nodesByLevel.clear();
            while (tocNode != null) {
                nodesByLevel.put(tocNode.viewType, tocNode);
                tocNode = tocNode.parent;
            }
            if (nodesByLevel.get(1) != null) {
                TocNode node1 = nodesByLevel.get(1);

                if (visibleNodes.contains(node1)) {
                    // The flag is set before inserting so the root row binds with the expanded
                    // arrow and selected container.
                    node1.expanded = true;
                    if (!node1.children.isEmpty()) {
                        expandLevel2(node1);
                    }
                }
            }
            return;
        }

    }

    /**
     * Same steps for level 5; the child stored under level 5 is expanded through expandLevel6.
     */
    private void expandLevel5(TocNode parent) {
        if (parent.children.isEmpty()) {
            return;
        } else {
            insertIndex = visibleNodes.indexOf(parent);
            for (TocNode item : parent.children) {
                if (item == nodesByLevel.get(5)) {
                    if (!visibleNodes.contains(item)) {
                        visibleNodes.add(++insertIndex, item);
                    }
                    if (!item.children.isEmpty()) {
                        item.expanded = true;
                        expandLevel6(item);
                    }
                }
                if (!visibleNodes.contains(item)) {
                    visibleNodes.add(++insertIndex, item);
                }
            }
            return;
        }

    }

    /**
     * Same steps for level 6; the child stored under level 6 is expanded through expandLevel7.
     */
    private void expandLevel6(TocNode parent) {
        if (parent.children.isEmpty()) {
            return;
        } else {
            insertIndex = visibleNodes.indexOf(parent);
            for (TocNode item : parent.children) {
                if (item == nodesByLevel.get(6)) {
                    if (!visibleNodes.contains(item)) {
                        visibleNodes.add(++insertIndex, item);
                    }
                    if (!item.children.isEmpty()) {
                        item.expanded = true;
                        expandLevel7(item);
                    }
                }
                if (!visibleNodes.contains(item)) {
                    visibleNodes.add(++insertIndex, item);
                }
            }
            return;
        }

    }

    /**
     * Same insertion pattern, matching children against the node stored under level 7.
     */
    private void expandLevel7(TocNode parent) {
        if (parent.children.isEmpty()) {
            return;
        } else {
            insertIndex = visibleNodes.indexOf(parent);
            for (TocNode item : parent.children) {
                if (item == nodesByLevel.get(7)) {
                    if (!visibleNodes.contains(item)) {
                        visibleNodes.add(++insertIndex, item);
                    }
                    if (!item.children.isEmpty()) {
                        item.expanded = true;
                        expandLevel7(item);
                    }
                }
                if (!visibleNodes.contains(item)) {
                    visibleNodes.add(++insertIndex, item);
                }
            }
            return;
        }

    }

    /**
     * Creates one view type 1 node with nodeType 1 for each tocList entry from loadedCount up to
     * rootNodeCount and appends it to visibleNodes. It builds the full child tree at once, so
     * later expansion only moves existing nodes in and out of the list. Null entries are skipped
     * but still counted in loadedCount. Root nodes have no parent, which ends the ancestor walk in
     * judeExpand.
     */
    private void loadRootNodes(int rootNodeCount) {
        for (int i = loadedCount; i < rootNodeCount; i++) {

            TableOfContent topTocEntity = tocList.get(i);
            if (null != topTocEntity) {
                TocNode rootNode = new TocNode(1, 1, topTocEntity.getTitle(), topTocEntity.getPage());
                rootNode.nodeType = 1;
                rootNode.tocItem = topTocEntity;
                rootNode.page = topTocEntity.getPage();
                visibleNodes.add(rootNode);
                List<TocNode> childNodes = createLevel2Nodes(rootNode, rootNode.tocItem.getChilds());
                rootNode.children = childNodes;
            }
            loadedCount++;
        }
    }


    //更新当前正在读的文章的目录标题
    private void updateCurrentTitle(ArrayList<TableOfContent> itemList) {
        // Cleared first so the check below can tell whether any entry matched currentPage.
        // currentTitlePage is not cleared and keeps its last value when nothing matches.
        currentTitle = "";
        for (TableOfContent item : itemList) {
            if (item.getPage() == currentPage) {
                currentTitle = item.getTitle();
                currentTitlePage = item.getPage();
            }
            if (item.getChilds() != null && !item.getChilds().isEmpty()) {
                findTitleByPage(item.getChilds(), currentPage);
            }
        }
        // When no entry at any depth has exactly currentPage, the same search runs with lessPage.
        // With entries on pages 5 and 12 and currentPage 9, lessPage is 5, so the title on page 5
        // is used.
        if (StringUtils.isEmpty(currentTitle)) {
            for (TableOfContent item : itemList) {
                if (item.getPage() == lessPage) {
                    currentTitle = item.getTitle();
                    currentTitlePage = item.getPage();
                }
                if (item.getChilds() != null && !item.getChilds().isEmpty()) {
                    findTitleByPage(item.getChilds(), lessPage);
                }
            }
        }
    }

    /**
     * Chooses currentNode by the same two-pass rule as updateCurrentTitle: an exact currentPage
     * match first, then lessPage. Each visible node is checked along with all its descendants, so
     * a node whose parent is also visible is visited more than once; the last match in walk order
     * wins. It is reset to null first so a node from an earlier page is not kept.
     */
    private void locateCurrentNode() {
        currentNode = null;
        for (TocNode item : visibleNodes) {
            if (item.page == currentPage) {
                currentNode = item;
            }
            if (!item.children.isEmpty()) {
                findNodeByPage(item.children, currentPage);
            }
        }
        Log.e("judeExpand", "currentNode： " + currentNode+"currentPage: "+currentPage);
        if (currentNode == null) {
            for (TocNode item : visibleNodes) {
                if (item.page == lessPage) {
                    currentNode = item;
                }
                if (!item.children.isEmpty()) {
                    findNodeByPage(item.children, lessPage);
                }
            }
        }
        Log.e("judeExpand", "currentNode： " + currentNode+"lessCurrentPage: "+lessPage);
    }

    /**
     * Base for all row holders. The constructor calls initView to look up child views, and onBind
     * fills them from the node at the given position in visibleNodes.
     */
    abstract class TocViewHolder extends RecyclerView.ViewHolder {
        public TocViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        abstract void initView(View itemView);

        abstract void onBind(int position);


    }

    /**
     * Only the fragment's Context is kept, for inflating rows. Fragment.getContext returns null
     * while the fragment is detached, so construct the adapter while the fragment is attached.
     * visibleNodes starts empty so the first setTocData builds the root nodes.
     */
    public TocAdapter(Fragment context) {
        this.context = context.getContext();
        visibleNodes = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(TocAdapter.TocViewHolder holder, int position) {
        // The holder reads visibleNodes by position itself, so the list must not change between
        // notification and binding.
        holder.onBind(position);
    }

    @Override
    public TocAdapter.TocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 1 to 6 each get their own holder and layout. Any other value gets IntroHolder
        // with the layout used for level 1.
        switch (viewType) {
            case 1:
                View itemView1 = LayoutInflater.from(context).inflate(2131427760, parent, false);
                return new TocAdapter.Level1Holder(itemView1);
            case 2:
                View itemView2 = LayoutInflater.from(context).inflate(2131427763, parent, false);
                return new TocAdapter.Level2Holder(itemView2);
            case 3:
                View itemView3 = LayoutInflater.from(context).inflate(2131427762, parent, false);
                return new TocAdapter.Level3Holder(itemView3);
            case 4:
                View itemView4 = LayoutInflater.from(context).inflate(2131427759, parent, false);
                return new TocAdapter.Level4Holder(itemView4);
            case 5:
                View itemView5 = LayoutInflater.from(context).inflate(2131427758, parent, false);
                return new TocAdapter.Level5Holder(itemView5);
            case 6:
                View itemView6 = LayoutInflater.from(context).inflate(2131427761, parent, false);
                return new TocAdapter.Level6Holder(itemView6);
            default:
                View itemView7 = LayoutInflater.from(context).inflate(2131427760, parent, false);
                return new TocAdapter.IntroHolder(itemView7);
        }
    }

    /**
     * Updates currentPage, narrows lessPage and morePage, and recomputes currentTitle. resetRange
     * is not called first, so across calls lessPage can only rise and morePage only fall until the
     * next resetRange. It does not re-locate currentNode or notify the adapter.
     */
    public void setCurrentPage(ArrayList<TableOfContent> tocList, int currentPage) {
        this.currentPage = currentPage;
        findNearestPages(tocList);
        updateCurrentTitle(tocList);

    }

    /**
     * Copies the top-level entries that have a page above 0 into tocList, while their child lists
     * are kept as they are. It then resets the page range and rebuilds the rows through
     * refreshData. A null list leaves tocList empty and returns before any refresh. Example:
     * pageCount 200 with visibleRatio 0.3 makes pages up to 60 free.
     */
    public void setTocData(ArrayList<TableOfContent> tocList, double visibleRatio, int currentPage, int pageCount) {
        this.currentPage = currentPage;
        this.visibleRatio = visibleRatio;
        this.pageCount = (double) pageCount;
        new BigDecimal(visibleRatio * pageCount).setScale(0, RoundingMode.UP).intValue();
        this.tocList.clear();
        if (null == tocList) {
            return;
        }
        for (int index = 0; index < tocList.size(); index++) {
            // An entry with page 0 or below is dropped along with its whole subtree.
            if (tocList.get(index).getPage() > 0) {
                this.tocList.add(tocList.get(index));
            }
        }
        resetRange();
        refreshData();
    }

    /**
     * Shows the divider only when visibleRatio is below 1 and the node's page lies past the free
     * limit. With pageCount 200 and ratio 0.3, a node on page 45 hides the divider and one on page
     * 80 shows it. Rows at levels 2 to 6 read this visibility to decide whether a title tap
     * reaches ClickListener. Nothing happens when visibleNodes is empty.
     */
    public void updateDividerVisibility(ImageView divider, int position) {
        if (visibleNodes != null && visibleNodes.size() > 0) {
            TocNode node_level1 = visibleNodes.get(position);
            double page = node_level1.getPage();
            boolean isFree = page <= pageCount * visibleRatio;
            if (visibleRatio < 1) {
                if (isFree) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            } else {
                divider.setVisibility(View.GONE);
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Called with the page of the node whose title row was tapped.
     */
    public interface ClickListener {
        void onClick(int page);
    }

    /**
     * Chooses the title colour for the row at position. The current node gets "#2053E4". Other
     * nodes get "#333333" when free and "#e4e4e4" when past the free limit, and every node counts
     * as free once visibleRatio reaches 1.
     */
    public void applyTextColor(TextView titleView, int position) {
        if (visibleNodes != null && visibleNodes.size() > 0) {
            TocNode node_level1 = visibleNodes.get(position);
            int titleBlack = Color.parseColor("#333333");
            TableOfContent tableOfContent = null;

            // Each map value is cast to TableOfContent, and its title and page overwrite
            // currentTitle and currentTitlePage, so the last key visited wins. An empty or null
            // map leaves both fields unchanged.
            for (String key : getKeys(entries)) {
                tableOfContent = (TableOfContent) entries.get(key);
                LogUtils.info("setTextColor", "1 tableOfContent.getPage(): " + tableOfContent.getPage() + "\n" +
                        "1 currentPage: " + currentPage + "\n"
                        + "1 tableOfContent.getTitle(): " + tableOfContent.getTitle() + "\n" +
                        "1 currentTile: " + currentTitle);
                currentTitle = tableOfContent.getTitle();
                currentTitlePage = tableOfContent.getPage();
            }


            double page = node_level1.getPage();
            boolean isFree = page <= pageCount * visibleRatio;
            // With visibleRatio 0.3 and pageCount 200, page 60 gets "#333333" and page 61 gets
            // "#e4e4e4". At a ratio of 1.0, both get "#333333".
            int mTextColor = (visibleRatio < 1) ? isFree ? titleBlack : Color.parseColor("#e4e4e4") : titleBlack;

            if (currentNode != null) {
                if (node_level1 == currentNode) {
                    titleView.setTextColor(Color.parseColor("#2053E4"));
                } else {
                    titleView.setTextColor(mTextColor);
                }
            } else {
                // With no current node, the node on lessPage is highlighted only when it has no
                // children; a parent on that page is drawn in "#333333" instead.
                if (node_level1.getPage() == lessPage) {
                    if (null != node_level1.children && node_level1.children.size()>0) {
                        titleView.setTextColor(Color.parseColor("#333333"));
                    }else{
                        titleView.setTextColor(Color.parseColor("#2053E4"));
                    }
                } else {
                    titleView.setTextColor(mTextColor);
                }
            }
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return visibleNodes == null ? 0 : visibleNodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The node's viewType, which onCreateViewHolder maps to a holder.
        int viewType = visibleNodes.get(position).viewType;
        return viewType;
    }

    /**
     * 树节点
     */
    public class TocNode {

        /*
        0.简介
        1-6 目录第1-6级
         */
        private int viewType;
        /*
        标题
         */
        private String title;

        /*
        页码
         */
        private int page;

        /**
         * Set to 1 for root nodes, 2 for nodes from createLevel2Nodes and 3 for nodes from the
         * deeper builders.
         */
        private int nodeType;

        /**
         * Entry the node was built from; loadRootNodes reads the root's child entries from it.
         */
        private TableOfContent tocItem;

        /*
        是否已展开
         */
        public boolean expanded;

        /**
         * Drives the container's selected state in rows at levels 2 to 6. Level1Holder clears it
         * across a subtree when collapsing.
         */
        private boolean selected;

        /**
         * Direct child nodes in entry order. The builders set it to a list that is empty for
         * leaves, and the isEmpty checks in the walk and expand methods depend on that. It stays
         * null only until a builder assigns it.
         */
        private List<TocNode> children;
        /*
        父节点
         */
        private TocNode parent;

        /**
         * children and parent start null; the builders fill them in right after construction.
         */
        public TocNode(int viewType, long columnId, String title, int page) {
            this.viewType = viewType;
            this.title = title;
            this.page = page;
        }

        public int getPage() {
            return page;
        }
    }

    /**
     * Builds one view type 5 node per entry, with nodeType 3, a parent link to root and its own
     * children from createLevel6Nodes. Null or empty input gives a new empty list.
     */
    public List<TocNode> createLevel5Nodes(TocNode root, ArrayList<TableOfContent> childs) {
        List<TocNode> tocNodes = new ArrayList<TocNode>();
        if (childs == null) {
            return tocNodes;
        } else {
            if (!childs.isEmpty()) {
                for (TableOfContent child : childs) {
                    TocAdapter.TocNode node;
                    if (child != null) {
                        node = new TocAdapter.TocNode(5, 1, StringUtils.valueOfString(child.getTitle()), child.getPage());
                    } else {
                        node = new TocAdapter.TocNode(5, 1, "asd", 1);
                    }
                    node.nodeType = 3;
                    node.tocItem = child;
                    node.page = child.getPage();
                    List<TocNode> childNodes = createLevel6Nodes(node, child.getChilds());
                    node.children = childNodes;
                    node.parent = root;
                    tocNodes.add(node);
                }
                return tocNodes;
            }
        }

        return tocNodes;
    }


    /**
     * Starts the recursive build under a root node. It creates one view type 2 node with nodeType
     * 2 per entry, sets parent to root and takes children from createLevel3Nodes, which calls the
     * next builder in turn. Titles pass through StringUtils.valueOfString. Null or empty input
     * gives a new empty list, so the result is not null.
     */
    public List<TocNode> createLevel2Nodes(TocNode root, ArrayList<TableOfContent> childs) {
        List<TocNode> tocNodes = new ArrayList<TocNode>();
        if (childs == null) {
            return tocNodes;
        } else {
            if (!childs.isEmpty()) {
                for (TableOfContent child : childs) {
                    TocNode node;
                    if (child != null) {
                        node = new TocNode(2, 1, StringUtils.valueOfString(child.getTitle()), child.getPage());
                    } else {
                        node = new TocNode(2, 1, "asd", 1);
                    }

                    node.nodeType = 2;
                    node.tocItem = child;
                    node.page = child.getPage();

                    List<TocNode> childNodes = createLevel3Nodes(node, child.getChilds());
                    node.children = childNodes;
                    node.parent = root;
                    tocNodes.add(node);


                }
                return tocNodes;
            }
        }

        return tocNodes;
    }

    /**
     * Builds view type 4 nodes with nodeType 3, parent set to root, and children from
     * createLevel5Nodes; null or empty input gives an empty list.
     */
    public List<TocNode> createLevel4Nodes(TocNode root, ArrayList<TableOfContent> childs) {
        List<TocNode> tocNodes = new ArrayList<TocNode>();
        if (childs == null) {
            return tocNodes;
        } else {
            if (!childs.isEmpty()) {
                for (TableOfContent child : childs) {
                    TocAdapter.TocNode node;
                    if (child != null) {
                        node = new TocAdapter.TocNode(4, 1, StringUtils.valueOfString(child.getTitle()), child.getPage());
                    } else {
                        node = new TocAdapter.TocNode(4, 1, "asd", 1);
                    }
                    node.nodeType = 3;
                    node.tocItem = child;
                    node.page = child.getPage();
                    List<TocNode> childNodes = createLevel5Nodes(node, child.getChilds());
                    node.children = childNodes;
                    node.parent = root;
                    tocNodes.add(node);
                }
                return tocNodes;
            }
        }

        return tocNodes;
    }

    /**
     * Builds view type 6 nodes with nodeType 3 and parent set to root; null or empty input gives
     * an empty list.
     */
    public List<TocNode> createLevel6Nodes(TocNode root, ArrayList<TableOfContent> childs) {
        List<TocNode> tocNodes = new ArrayList<TocNode>();
        if (childs == null) {
            return tocNodes;
        } else {
            if (!childs.isEmpty()) {
                for (TableOfContent child : childs) {
                    TocAdapter.TocNode node;
                    if (child != null) {
                        node = new TocAdapter.TocNode(6, 1, StringUtils.valueOfString(child.getTitle()), child.getPage());
                    } else {
                        node = new TocAdapter.TocNode(6, 1, "asd", 1);
                    }
                    node.nodeType = 3;
                    node.tocItem = child;
                    node.page = child.getPage();
                    List<TocNode> childNodes = createLevel3Nodes(node, child.getChilds());
                    node.children = childNodes;
                    node.parent = root;
                    tocNodes.add(node);
                }
                return tocNodes;
            }
        }

        return tocNodes;
    }

    /**
     * Builds view type 3 nodes with nodeType 3, parent set to root, and children from
     * createLevel4Nodes; null or empty input gives an empty list.
     */
    public List<TocNode> createLevel3Nodes(TocNode root, ArrayList<TableOfContent> childs) {
        List<TocNode> tocNodes = new ArrayList<TocNode>();
        if (childs == null) {
            return tocNodes;
        } else {
            if (!childs.isEmpty()) {
                for (TableOfContent child : childs) {
                    TocAdapter.TocNode node;
                    if (child != null) {
                        node = new TocAdapter.TocNode(3, 1, StringUtils.valueOfString(child.getTitle()), child.getPage());
                    } else {
                        node = new TocAdapter.TocNode(3, 1, "asd", 1);
                    }
                    node.nodeType = 3;
                    node.tocItem = child;
                    node.page = child.getPage();
                    List<TocNode> childNodes = createLevel4Nodes(node, child.getChilds());
                    node.children = childNodes;
                    node.parent = root;
                    tocNodes.add(node);
                }
                return tocNodes;
            }
        }

        return tocNodes;
    }

    /**
     * Row for root nodes. Its container's selected state follows expanded, and its title taps are
     * forwarded whatever the page.
     */
    class Level1Holder extends TocViewHolder {
        private TextView titleView;
        private ImageView arrowView;
        LinearLayout container;
        ImageView divider;
        private View rootView;

        public Level1Holder(View itemView) {
            super(itemView);
            initView(itemView);
            rootView=itemView;
        }

        /**
         * Recursively clears selected and expanded on item and every descendant. A null item or a
         * null child list ends that branch.
         */
        private void clearSelection(TocNode item) {
            if (item == null) {
                return;
            }
            item.selected = false;
            item.expanded = false;
            if (item.children == null) {
                return;
            }
            for (TocNode child : item.children) {
                clearSelection(child);
            }
        }

        /**
         * Applies clearSelection to each node in the list, so whole subtrees are reset.
         */
        private void clearSelectionList(List<TocNode> list) {
            for (TocNode item : list) {
                clearSelection(item);
            }
        }

        @Override
        void initView(View itemView) {
            container = itemView.findViewById(R.id.container);
            titleView = itemView.findViewById(R.id.title);
            arrowView = itemView.findViewById(R.id.arrow);
            divider = itemView.findViewById(R.id.divider);
        }

        @Override
        void onBind(final int position) {
            final TocNode node = visibleNodes.get(position);
            String title =node.title;
            titleView.setText(Html.fromHtml(title));
            if (!node.expanded) {
                arrowView.setImageResource(2131558658);
            } else {
                arrowView.setImageResource(2131558657);
            }
            if (node.children != null && node.children.size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            updateDividerVisibility(divider, position);
            applyTextColor(titleView, position);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike deeper rows, a root title tap is not gated on the divider, so locked
                    // root pages are still reported.
                    if (null != node && clickListener != null) {
                        clickListener.onClick(node.getPage());
                    }
                }
            });
            arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On collapse, the flags of the whole subtree are cleared first, and
                    // collapseNode then drops every visible descendant. On expand, only the direct
                    // children are inserted under this row. ExpandListener receives this row after
                    // a collapse and the first child row after an expand.
                    if (node.expanded) {
                        if (node.children != null) {
                            clearSelectionList(node.children);
                            collapseNode(node);
                            notifyDataSetChanged();
                            if (expandListener != null)
                                expandListener.onNodeExpanded(position);
                        }
                    } else {
                        if (node.children != null) {
                            insertNodes(node.children, position + 1);
                            if (expandListener != null)
                                expandListener.onNodeExpanded(position + 1);
                        }
                    }
                    if (selectListener != null) {
                        selectListener.onNodeSelected(node);
                    }
                    // The flag flips only after the list change, because the branch above reads
                    // its old value.
                    node.expanded ^= true;
                    notifyDataSetChanged();
                }
            });
            container.setSelected(node.expanded);
        }
    }

    /**
     * Row for any view type other than 1 to 6. It is not clickable and shows the title prefixed
     * with "【简介】", or "无" when the title is null or blank.
     */
    class IntroHolder extends TocViewHolder {
        View rootView;
        private TextView titleView;
        ImageView divider;

        public IntroHolder(View itemView) {
            super(itemView);
            initView(itemView);
            rootView=itemView;
        }

        @Override
        void initView(View itemView) {
            titleView = itemView.findViewById(R.id.title);
            divider = itemView.findViewById(R.id.divider);
        }

        @Override
        void onBind(int position) {
            itemView.setClickable(false);
            TocNode node = visibleNodes.get(position);
            titleView.setText("专题名称：" + node.title);
            String title = node.title;
            // This text replaces the one set just above, so only the prefixed form is shown.
            title = "【简介】" + (title == null || title.trim().length() == 0 ? "无" : title);
            titleView.setText(title);
            updateDividerVisibility(divider, position);
            applyTextColor(titleView, position);
        }
    }

    /**
     * Row for view type 2: a plain-text title, container selection from selected, and title taps
     * forwarded only for free pages.
     */
    class Level2Holder extends TocViewHolder {
        View rootView;
        private TextView titleView;
        private ImageView arrowView;
        LinearLayout container;
        ImageView divider;

        public Level2Holder(View itemView) {
            super(itemView);
            initView(itemView);
            rootView=itemView;
        }

        @Override
        void initView(View itemView) {
            container = itemView.findViewById(R.id.container);
            titleView = itemView.findViewById(2131232512);
            arrowView = itemView.findViewById(R.id.arrow);
            divider = itemView.findViewById(R.id.divider);
        }

        @Override
        void onBind(final int position) {
            final TocNode node = visibleNodes.get(position);
            titleView.setText(node.title);
            if (!node.expanded) {
                arrowView.setImageResource(2131558658);
            } else {
                arrowView.setImageResource(2131558657);
            }
            if (node.children != null && node.children.size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            updateDividerVisibility(divider, position);
            applyTextColor(titleView, position);
            container.setSelected(node.selected);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap reaches ClickListener only when updateDividerVisibility hid the
                    // divider, that is, when the page is within pageCount * visibleRatio or
                    // visibleRatio is at least 1.
                    if (null != node && clickListener != null && divider.getVisibility() == View.GONE) {
                        clickListener.onClick(node.getPage());
                    }
                }
            });
            arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing here leaves the selected flags alone, unlike in root rows.
                    // collapseNode still resets expanded on descendants that have children.
                    if (node.expanded) {
                        if (node.children != null) {
                            collapseNode(node);
                            notifyDataSetChanged();
                            if (expandListener != null)
                                expandListener.onNodeExpanded(position);
                        }
                    } else {
                        if (node.children != null) {
                            insertNodes(node.children, position + 1);
                            if (expandListener != null)
                                expandListener.onNodeExpanded(position + 1);
                        }
                    }
                    if (selectListener != null) {
                        selectListener.onNodeSelected(node);
                    }
                    node.expanded ^= true;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Row for view type 3, with the same binding, free-page title gating and expand toggling as
     * Level2Holder.
     */
    class Level3Holder extends TocViewHolder {
        private TextView titleView;
        private ImageView arrowView;
        LinearLayout container;
        ImageView divider;
        View rootView;

        public Level3Holder(View itemView) {
            super(itemView);
            initView(itemView);
            rootView=itemView;
        }

        @Override
        void initView(View itemView) {
            container = itemView.findViewById(R.id.container);
            titleView = itemView.findViewById(2131232512);
            arrowView = itemView.findViewById(R.id.arrow);
            divider = itemView.findViewById(R.id.divider);
        }

        @Override
        void onBind(final int position) {
            final TocNode node = visibleNodes.get(position);
            titleView.setText(node.title);
            if (!node.expanded) {
                arrowView.setImageResource(2131558658);
            } else {
                arrowView.setImageResource(2131558657);
            }
            if (node.children != null && node.children.size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            updateDividerVisibility(divider, position);
            applyTextColor(titleView, position);
            container.setSelected(node.selected);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != node && clickListener != null && divider.getVisibility() == View.GONE) {
                        clickListener.onClick(node.getPage());
                    }
                }
            });
            arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (node.expanded) {
                        if (node.children != null) {
                            collapseNode(node);
                            notifyDataSetChanged();
                            if (expandListener != null)
                                expandListener.onNodeExpanded(position);
                        }
                    } else {
                        if (node.children != null) {
                            insertNodes(node.children, position + 1);
                            if (expandListener != null)
                                expandListener.onNodeExpanded(position + 1);
                        }
                    }
                    if (selectListener != null) {
                        selectListener.onNodeSelected(node);
                    }
                    node.expanded ^= true;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Row for view type 4, bound and toggled the same way as Level2Holder.
     */
    class Level4Holder extends TocViewHolder {
        View rootView;
        private TextView titleView;
        private ImageView arrowView;
        LinearLayout container;
        ImageView divider;

        public Level4Holder(View itemView) {
            super(itemView);
            initView(itemView);
            rootView=itemView;
        }

        @Override
        void initView(View itemView) {
            container = itemView.findViewById(R.id.container);
            titleView = itemView.findViewById(2131232512);
            arrowView = itemView.findViewById(R.id.arrow);
            divider = itemView.findViewById(R.id.divider);
        }

        @Override
        void onBind(final int position) {
            final TocNode node = visibleNodes.get(position);
            titleView.setText(node.title);
            if (!node.expanded) {
                arrowView.setImageResource(2131558658);
            } else {
                arrowView.setImageResource(2131558657);
            }
            if (node.children != null && node.children.size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            updateDividerVisibility(divider, position);
            applyTextColor(titleView, position);

            container.setSelected(node.selected);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != node && clickListener != null && divider.getVisibility() == View.GONE) {
                        clickListener.onClick(node.getPage());
                    }
                }
            });
            arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (node.expanded) {
                        if (node.children != null) {
                            collapseNode(node);
                            notifyDataSetChanged();
                            if (expandListener != null)
                                expandListener.onNodeExpanded(position);
                        }
                    } else {
                        if (node.children != null) {
                            insertNodes(node.children, position + 1);
                            if (expandListener != null)
                                expandListener.onNodeExpanded(position + 1);
                        }
                    }
                    if (selectListener != null) {
                        selectListener.onNodeSelected(node);
                    }
                    node.expanded ^= true;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Row for view type 5, bound and toggled the same way as Level2Holder.
     */
    class Level5Holder extends TocViewHolder {

        private TextView titleView;
        private ImageView arrowView;
        LinearLayout container;
        ImageView divider;
        View rootView;

        public Level5Holder(View itemView) {
            super(itemView);
            initView(itemView);
            rootView=itemView;
        }

        @Override
        void initView(View itemView) {
            container = itemView.findViewById(R.id.container);
            titleView = itemView.findViewById(2131232512);
            arrowView = itemView.findViewById(R.id.arrow);
            divider = itemView.findViewById(R.id.divider);
        }

        @Override
        void onBind(final int position) {
            final TocNode node = visibleNodes.get(position);
            titleView.setText(node.title);
            if (!node.expanded) {
                arrowView.setImageResource(2131558658);
            } else {
                arrowView.setImageResource(2131558657);
            }
            if (node.children != null && node.children.size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            updateDividerVisibility(divider, position);
            applyTextColor(titleView, position);

            container.setSelected(node.selected);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != node && clickListener != null && divider.getVisibility() == View.GONE) {
                        clickListener.onClick(node.getPage());
                    }
                }
            });
            arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (node.expanded) {
                        if (node.children != null) {
                            collapseNode(node);
                            notifyDataSetChanged();
                            if (expandListener != null)
                                expandListener.onNodeExpanded(position);
                        }
                    } else {
                        if (node.children != null) {
                            insertNodes(node.children, position + 1);
                            if (expandListener != null)
                                expandListener.onNodeExpanded(position + 1);
                        }
                    }
                    if (selectListener != null) {
                        selectListener.onNodeSelected(node);
                    }
                    node.expanded ^= true;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Row for view type 6, bound and toggled the same way as Level2Holder.
     */
    class Level6Holder extends TocViewHolder {
        View rootView;

        private TextView titleView;
        private ImageView arrowView;
        LinearLayout container;
        ImageView divider;

        public Level6Holder(View itemView) {
            super(itemView);
            initView(itemView);
            rootView=itemView;
        }

        @Override
        void initView(View itemView) {
            container = itemView.findViewById(R.id.container);
            titleView = itemView.findViewById(2131232512);
            arrowView = itemView.findViewById(R.id.arrow);
            divider = itemView.findViewById(R.id.divider);
        }

        @Override
        void onBind(final int position) {
            final TocNode node = visibleNodes.get(position);
            titleView.setText(node.title);
            if (!node.expanded) {
                arrowView.setImageResource(2131558658);
            } else {
                arrowView.setImageResource(2131558657);
            }
            if (node.children != null && node.children.size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            updateDividerVisibility(divider, position);
            applyTextColor(titleView, position);

            container.setSelected(node.selected);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != node && clickListener != null && divider.getVisibility() == View.GONE) {
                        clickListener.onClick(node.getPage());
                    }
                }
            });
            arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (node.expanded) {
                        if (node.children != null) {
                            collapseNode(node);
                            notifyDataSetChanged();
                            if (expandListener != null)
                                expandListener.onNodeExpanded(position);
                        }
                    } else {
                        if (node.children != null) {
                            insertNodes(node.children, position + 1);
                            if (expandListener != null)
                                expandListener.onNodeExpanded(position + 1);
                        }
                    }
                    if (selectListener != null) {
                        selectListener.onNodeSelected(node);
                    }
                    node.expanded ^= true;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Receives the row to bring into view: the tapped row after a collapse, or the first inserted
     * child after an expand.
     */
    public interface ExpandListener {
        void onNodeExpanded(int position);
    }

    /**
     * Receives the node whose arrow was tapped, after the rows change but before its expanded flag
     * flips.
     */
    public interface SelectListener {
        void onNodeSelected(TocNode node);
    }

    /**
     * Page of the entry whose title getCurrentTitle returns; it keeps its earlier value when a
     * search finds no match.
     */
    public int getCurrentTitlePage() {
        return currentTitlePage;
    }

    /**
     * Widens the range to 0 through pageCount before searching, so values from an earlier current
     * page do not carry over. Example: entries on pages 3, 10 and 25 with currentPage 12 and
     * pageCount 100 give lessPage 10 and morePage 25.
     */
    public void resetRange() {
        lessPage = 0;
        morePage = (int) pageCount;
        if (null != tocList) {
            findNearestPages(tocList);
        }
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    /**
     * Recursive scan of entries at every depth. It keeps the greatest page below currentPage in
     * lessPage and the smallest page above it in morePage, starting from their current values, so
     * it can only tighten them. Pages equal to currentPage or equal to 0 are ignored. A null or
     * empty list returns at once.
     */
    public void findNearestPages(ArrayList<TableOfContent> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        } else {
            for (TableOfContent item : itemList) {
                if (item != null && item.getPage() != 0) {
                    if (item.getPage() < currentPage) {
                        if (item.getPage() > lessPage) {
                            lessPage = item.getPage();
                        }
                    }
                }

                if (item != null && item.getPage() != 0) {
                    if (item.getPage() > currentPage) {
                        if (item.getPage() < morePage) {
                            morePage = item.getPage();
                        }
                    }
                }

                if (item.getChilds() != null && item.getChilds().size() > 0) {
                    findNearestPages(item.getChilds());
                }

            }
        }
    }
}
