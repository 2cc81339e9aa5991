/*
 * Shows a book's table of contents as a flat RecyclerView list built from a nested TableOfContent
 * tree, and turns taps on rows into expand or collapse, open-for-reading or
 * purchase-recommendation flows. setData stores the tree and the current Content, and rebuildItems
 * then flattens every chapter and all its descendants into items, so the list starts fully
 * expanded. Each node's children list holds its whole descendant subtree in display order, so one
 * addAll or removeAll shows or hides a whole branch. Row holders share the adapter's items,
 * content and organization state. Locked entries lead to login or to a background tips request,
 * and its answer picks an identification dialog, a toast or a recommend-purchase dialog.
 */
package com.galronor.kezhiphone.ui.product.adapter;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.ui.dialogs.IdentificationDialog;
import com.galronor.kezhiphone.ui.dialogs.RecommendPurchaseDialog;
import com.galronor.kezhiphone.ui.multiwindow.MultiViewActivity;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.ContentReader;
import com.galronor.kezhiphone.utils.FileTypeUtils;
import com.galronor.kezhiphone.utils.PermissionRequester;
import com.galronor.kezhiphone.utils.ToastUtils;
import com.lzy.okserver.download.DownloadInfo;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.progress.TextDownloadView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.Recommend;
import galronor.netsdk.model.TableOfContent;

/**
 * 目录适配器（RecyclerView版本）
 * 支持多级展开/折叠、点击事件
 */
public class BookTableOfContentAdapter extends RecyclerView.Adapter<BookTableOfContentAdapter.BaseViewHolder> {
  /**
   * Used to inflate rows and to build toasts, dialogs and network calls. activity is set only when
   * this same object is a BaseActivity.
   */
  private Context context;
  private BaseActivity activity;

  /**
   * The rows currently shown, in display order. getItemCount and getItemViewType read it directly,
   * and every expand or collapse edits it in place before a full notifyDataSetChanged.
   */
  private List<TreeNode> items;

  // 已处理到第几个顶级节点的索引
  private int processedCount;

  // 是否允许荐购
  private boolean allowPurchase = false;

  // 当前产品信息
  private Content content;

  // 目录数据
  private ArrayList<TableOfContent> tocList;

  // 回调接口
  private OnPositionChangedListener positionListener;
  /**
   * Gets onNodeClick after each expand or collapse. It gets onNodeLongClick with the row's
   * container when the arrow of a node without children is tapped.
   */
  private OnNodeActionListener actionListener;
  /**
   * Called after the recommend-purchase dialog reports success, so the owner can reload the table
   * of contents. It is set through setRefreshListener.
   */
  private RefreshListener refreshListener;

  // 荐购弹窗
  RecommendPurchaseDialog actionDialog;

  // 身份认证弹窗
  private IdentificationDialog loadingDialog;

  // 机构信息
  private Organization organization = null;

  // ========== 构造方法 ==========
  public BookTableOfContentAdapter(Context context) {
    this.context = context;
    // For a context that is not a BaseActivity, activity stays null. showTipDialog checks for that
    // before it builds the purchase dialog; the permission, login and reader calls receive it as
    // is.
    if (context instanceof BaseActivity) {
      this.activity = (BaseActivity) context;
    }
    this.items = new ArrayList<TreeNode>();
  }

  // ========== 核心方法 ==========

  /**
   * 在指定位置插入子节点（展开）
   */
  private void insertChildren(List<TreeNode> list, int position) {
    // list is expected to be a node's full flattened subtree. A single addAll at position, the row
    // right below the parent, then restores the whole branch in order.
    if (list == null) return;
    items.addAll(position, list);
    // Every inserted node is marked expanded because its own descendants were inserted with it.
    // Without this, a later tap on an inner node would take the expand branch and insert rows that
    // are already visible.
    for (TreeNode node : list) {
      node.expanded = true;
    }
    // Uses a full refresh instead of a range insert, because every row position after the
    // insertion point shifts.
    notifyDataSetChanged();
  }

  /**
   * 从已处理位置起构建顶级节点及其子节点
   */
  private void expandToPosition(int targetPosition) {
    // Builds top-level chapters from processedCount up to targetPosition (exclusive), appending
    // each chapter row and then its flattened subtree. processedCount advances even for null
    // chapters, so they are skipped and never revisited. Example: a tocList of size 3 with null at
    // index 1 gives rows for chapters 0 and 2 and leaves processedCount at 3.
    for (int i = processedCount; i < targetPosition; i++) {
      TableOfContent chapter = tocList.get(i);
      if (chapter != null) {
        // Top-level rows use item type 1, which onCreateViewHolder maps to ChapterViewHolder.
        TreeNode topicNode = new TreeNode(1, 1, chapter.getTitle());
        topicNode.viewType = 1;
        topicNode.tocContent = chapter;
        // Builds the chapter's complete descendant list first, so the chapter node's children
        // match exactly the rows appended after it on the next line.
        topicNode.children = buildLevel2Nodes(topicNode, chapter.getChilds());
        items.add(topicNode);
        items.addAll(topicNode.children);
      }
      processedCount = i + 1;
    }
  }

  /**
   * 重建列表项
   */
  private void rebuildItems() {
    // Resets both the row list and processedCount before building all chapters, so a second
    // setData never appends onto old rows. A null tocList leaves the list empty.
    items.clear();
    processedCount = 0;
    if (tocList != null) {
      expandToPosition(tocList.size());
    }
    notifyDataSetChanged();
  }

  /**
   * 折叠节点
   */
  private void collapseNode(TreeNode node) {
    // Removes the node's subtree rows from items. removeAll compares with equals, and TreeNode
    // does not override it, so only these exact node objects are removed.
    List<TreeNode> children = node.children;
    if (children != null && children.size() > 0) {
      for (int i = 0; i < children.size(); i++) {
        if (children.get(i) != null) {
          // 如果子节点还有下级，递归折叠
          if (children.get(i).children != null && children.get(i).children.size() > 0) {
            children.get(i).expanded = false;
            collapseNode(children.get(i));
          }
        }
      }
      items.removeAll(children);
    }
  }

  // ========== 数据设置 ==========

  /**
   * 设置数据（外部传入）
   */
  public void setData(ArrayList<TableOfContent> data, boolean hasSEtting, Content content) {
    // Stores the tree and the product content that every open and purchase path reads, then
    // rebuilds all rows from scratch.
    this.tocList = data;
    this.content = content;
    rebuildItems();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The node's itemType serves as the view type. It is 1 for chapters, 2 for second-level
    // entries and 3 to 6 for deeper levels, matching the cases in onCreateViewHolder.
    return items.get(position).itemType;
  }

  /**
   * Turns one chapter's child entries into rows, each followed by its flattened descendants from
   * buildLevel3Nodes. A null entry still gets a row, with a fixed placeholder title and no
   * children. A null or empty input returns an empty list, so callers can addAll the result
   * without checks.
   */
  public List<TreeNode> buildLevel2Nodes(TreeNode parentItem, ArrayList<TableOfContent> child) {
    List<TreeNode> result = new ArrayList<>();
    if (child == null) return result;
    if (!child.isEmpty()) {
      for (TableOfContent toc : child) {
        TreeNode levelThreeItem = null;
        if (toc == null) {
          levelThreeItem = new TreeNode(2, 1, "asd");
        } else {
          levelThreeItem = new TreeNode(2, 1, StringUtils.valueOfString(toc.getTitle()));
        }
        levelThreeItem.viewType = 2;
        levelThreeItem.tocContent = toc;
        levelThreeItem.children = buildLevel3Nodes(levelThreeItem, toc == null ? null : toc.getChilds());
        // parent holds the parent's TableOfContent, not the parent TreeNode.
        levelThreeItem.parent = parentItem.tocContent;
        levelThreeItem.level = 1;
        result.add(levelThreeItem);
        result.addAll(levelThreeItem.children);
      }
    }
    return result;
  }

  /**
   * Same shape as the other builders. It makes item type 5 rows, and each entry's descendants come
   * from buildLevel6Nodes and are appended right after it.
   */
  public List<TreeNode> buildLevel5Nodes(TreeNode parentItem, ArrayList<TableOfContent> child) {
    List<TreeNode> result = new ArrayList<>();
    if (child == null) return result;
    if (!child.isEmpty()) {
      for (TableOfContent toc : child) {
        TreeNode levelThreeItem = null;
        if (toc == null) {
          levelThreeItem = new TreeNode(5, 1, "asd");
        } else {
          levelThreeItem = new TreeNode(5, 1, StringUtils.valueOfString(toc.getTitle()));
        }
        levelThreeItem.viewType = 3;
        levelThreeItem.tocContent = toc;
        levelThreeItem.children = buildLevel6Nodes(levelThreeItem, toc == null ? null : toc.getChilds());
        levelThreeItem.parent = parentItem.tocContent;
        levelThreeItem.level = 1;
        result.add(levelThreeItem);
        result.addAll(levelThreeItem.children);
      }
    }
    return result;
  }

  /**
   * Builds item type 4 rows whose descendants come from buildLevel5Nodes, each appended directly
   * after its own row.
   */
  public List<TreeNode> buildLevel4Nodes(TreeNode parentItem, ArrayList<TableOfContent> child) {
    List<TreeNode> result = new ArrayList<>();
    if (child == null) return result;
    if (!child.isEmpty()) {
      for (TableOfContent toc : child) {
        TreeNode levelThreeItem = null;
        if (toc == null) {
          levelThreeItem = new TreeNode(4, 1, "asd");
        } else {
          levelThreeItem = new TreeNode(4, 1, StringUtils.valueOfString(toc.getTitle()));
        }
        levelThreeItem.viewType = 3;
        levelThreeItem.tocContent = toc;
        levelThreeItem.children = buildLevel5Nodes(levelThreeItem, toc == null ? null : toc.getChilds());
        levelThreeItem.parent = parentItem.tocContent;
        levelThreeItem.level = 1;
        result.add(levelThreeItem);
        result.addAll(levelThreeItem.children);
      }
    }
    return result;
  }

  /**
   * Builds item type 6 rows, whose descendants go back to buildLevel3Nodes. Entries nested deeper
   * than six levels therefore reuse types 3 to 6 in a cycle, and recursion depth follows the
   * data's nesting. Example: counting the chapter as level 1, a seventh-level entry gets item type
   * 3 and an eighth-level one gets type 4.
   */
  public List<TreeNode> buildLevel6Nodes(TreeNode parentItem, ArrayList<TableOfContent> child) {
    List<TreeNode> result = new ArrayList<>();
    if (child == null) return result;
    if (!child.isEmpty()) {
      for (TableOfContent toc : child) {
        TreeNode levelThreeItem = null;
        if (toc == null) {
          levelThreeItem = new TreeNode(6, 1, "asd");
        } else {
          levelThreeItem = new TreeNode(6, 1, StringUtils.valueOfString(toc.getTitle()));
        }
        levelThreeItem.viewType = 3;
        levelThreeItem.tocContent = toc;
        levelThreeItem.children = buildLevel3Nodes(levelThreeItem, toc == null ? null : toc.getChilds());
        levelThreeItem.parent = parentItem.tocContent;
        levelThreeItem.level = 1;
        result.add(levelThreeItem);
        result.addAll(levelThreeItem.children);
      }
    }
    return result;
  }

  /**
   * Builds item type 3 rows with descendants from buildLevel4Nodes. From this level down, every
   * builder sets viewType 3 whatever its item type, while the holder is chosen by itemType.
   */
  public List<TreeNode> buildLevel3Nodes(TreeNode parentItem, ArrayList<TableOfContent> child) {
    List<TreeNode> result = new ArrayList<>();
    if (child == null) return result;
    if (!child.isEmpty()) {
      for (TableOfContent toc : child) {
        TreeNode levelThreeItem = null;
        if (toc == null) {
          levelThreeItem = new TreeNode(3, 1, "asd");
        } else {
          levelThreeItem = new TreeNode(3, 1, StringUtils.valueOfString(toc.getTitle()));
        }
        levelThreeItem.viewType = 3;
        levelThreeItem.tocContent = toc;
        levelThreeItem.children = buildLevel4Nodes(levelThreeItem, toc == null ? null : toc.getChilds());
        levelThreeItem.parent = parentItem.tocContent;
        levelThreeItem.level = 1;
        result.add(levelThreeItem);
        result.addAll(levelThreeItem.children);
      }
    }
    return result;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    // Each holder reads items.get(position) itself, so binding is handed entirely to the holder.
    holder.onBind(position);
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflate;
    // viewType is a TreeNode itemType. Values with no matching case fall back to the chapter
    // layout and ChapterViewHolder.
    switch (viewType) {
      case 0:
        // 标题
        inflate = LayoutInflater
            .from(context)
            .inflate(2131427710, parent, false);
        return new TitleViewHolder(inflate);

      case 1:
        // 一级目录
        inflate = LayoutInflater
            .from(context)
            .inflate(R.layout.item_table_of_content_topix2, parent, false);
        // topicHolder is overwritten each time a chapter holder is created, so it only refers to
        // the most recently inflated one.
        topicHolder = new ChapterViewHolder(inflate);
        return topicHolder;

      case 2:
        // 二级目录
        inflate = LayoutInflater
            .from(context)
            .inflate(R.layout.item_table_of_content2, parent, false);
        return new Level2ViewHolder(inflate);

      case 3:
        // 三级目录
        inflate = LayoutInflater
            .from(context)
            .inflate(R.layout.item_table_of_content3, parent, false);
        return new Level3ViewHolder(inflate);
      case 4:
        inflate = LayoutInflater
            .from(context)
            .inflate(R.layout.item_table_of_content4, parent, false);
        return new Level4ViewHolder(inflate);
      case 5:
        inflate = LayoutInflater
            .from(context)
            .inflate(R.layout.item_table_of_content5, parent, false);
        return new Level5ViewHolder(inflate);
      case 6:
        inflate = LayoutInflater
            .from(context)
            .inflate(R.layout.item_table_of_content6, parent, false);
        return new Level6ViewHolder(inflate);
      default:
        inflate = LayoutInflater
            .from(context)
            .inflate(R.layout.item_table_of_content_topix2, parent, false);
        topicHolder = new ChapterViewHolder(inflate);
        return topicHolder;
    }
  }

  /**
   * 最近创建的一级目录 ViewHolder
   */
  ChapterViewHolder topicHolder;

  /**
   * 基础 ViewHolder（抽象类）
   */
  abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * initView runs from this constructor, so subclass views are looked up as soon as super
     * returns.
     */
    public BaseViewHolder(View itemView) {
      super(itemView);
      initView(itemView);
    }

    abstract void onBind(int position);

    abstract void initView(View view);

    /**
     * 检查存储权限后打开内容
     */
    public void openWithPermission(TableOfContent toc, TextDownloadView textDownloadView) {
      // Does nothing for a row without a TableOfContent. If storage permission is missing, it asks
      // for both write and read external storage. A grant opens the entry. A refusal stores true
      // under GlobalState.storagePermissionKey and shows the permission explanation dialog.
      if (toc == null) return;
      if (!PermissionsUtils.checkReadWriteStoragePermissions(activity)) {
        String[] PERMISSIONS_READ = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionRequester.requestPermissions(activity, GlobalState.storagePermissionKey, PERMISSIONS_READ, 1,
            null, new Consumer<Boolean>() {
              @Override
              public void accept(@NonNull Boolean aBoolean) {
                if (aBoolean) {
                  openContent(toc);
                } else {
                  SPUtils.putBoolean(activity, GlobalState.storagePermissionKey, true);
                  new CameraPermissionDialog(activity, 1).show();
                }
              }
            });
      } else {
        openContent(toc);
      }
    }

    public void startDownload2(TextDownloadView textDownloadView) {
    }

    /**
     * 打开目录中某一章节/小节内容
     * - 加锁：已登录且允许荐购时请求荐购提示，未登录时跳转登录
     * - 已解锁：生成 ReadItem 直接阅读
     */
    private void openContent(TableOfContent toc) {
      // Locked entries never open a reader. If GlobalState.isRunning is set, a tips request is
      // made only when allowPurchase is true; otherwise nothing happens. If it is not set, the
      // login screen opens instead.
      if (toc.getIsLock()) {
        // 目录被锁定，检查用户登录状态
        if (GlobalState.isRunning) {
          if (allowPurchase) {
            requestTips();
          }
        } else {
          LoginActivity.start3(activity);
        }
        return;
      }

      LoadingDialogUtils.showDetailLoading();

      Content detailContent = content;
      if (detailContent != null) {
        // 补充内容字段
        detailContent.setAbstracts(content.getAbstracts());
        detailContent.setAuthor(content.getAuthor());
        detailContent.setCoverUrl(content.getCoverUrl());
        detailContent.setTitle(content.getTitle());

        // 创建阅读对象，将 toc 里的页码和地址复制过去
        ReadItem readItem;
        // The reader kind passed to ReadItem.create depends on whether the content's default file
        // extension passes FileTypeUtils.isEpub.
        if (FileTypeUtils.isEpub(detailContent.getDefaultFileExtension())) {
          readItem = ReadItem.create(1);
        } else {
          readItem = ReadItem.create(2);
        }

        // The reader item takes the product identity from content but the start page and file name
        // from this toc entry, so a row opens at its own chapter.
        if (readItem != null) {
          readItem.setContent(detailContent);
          readItem.setResourceType(detailContent.getObjectType());
          readItem.setExternalId(detailContent.getExternalId());
          readItem.setLocalId(detailContent.getContentId());
          readItem.setProgress(toc.getPage());
          readItem.setFileName(toc.getUrl());
          readItem.setLocked(true);

          String str = "---->getObjectType = " + detailContent.getObjectType();

          // 启动多窗口阅读器
          MultiViewActivity.start(activity, readItem);
        }

        LoadingDialogUtils.cancel();
      }
    }

    /**
     * 打开内容（加密版）
     */
    public void openResource2(DownloadInfo downloadInfo, TableOfContent toc, boolean isMessage) {
      // Needs content. ContentReader builds the reader item asynchronously; this method then
      // replaces its secret key with the download's key and sets its page and file name from this
      // entry before opening. A String result is shown as a short toast.
      if (content == null) return;
      Content detailContent = content;

      ContentReader.openContentByType(context, detailContent, "", true, isMessage,
          new Consumer<Serializable>() {
            @Override
            public void accept(Serializable serializable) {
              if (serializable != null && serializable instanceof ReadItem) {
                try {
                  LoadingDialogUtils.cancel();
                  ReadItem readItem = (ReadItem) serializable;
                  readItem.setSecretKey(downloadInfo.getSecretKey());
                  readItem.setProgress(toc.getPage());
                  readItem.setFileName(toc.getUrl());
                  readItem.open((BaseActivity) context);
                } catch (Exception e) {
                }
              }
              if (serializable != null && serializable instanceof String) {
                ToastUtil.showShort((String) serializable);
              }
            }
          });
    }

    /**
     * 请求荐购提示（网络请求）
     */
    public void requestTips() {
      // subscribeOn applies to the source wherever it appears, so the id is emitted and the
      // loader's network calls run on the io scheduler. The first observeOn moves the message
      // handler to the main thread. bindToLifecycle ties the chain to the activity's lifecycle.
      // Both subscriber callbacks are empty, so every visible effect comes from the message
      // handler.
      Observable
          .just(content.getId())
          .map(createDataLoader())
          .observeOn(AndroidSchedulers.mainThread())
          .map(createMessageHandler())
          .compose(activity.<Serializable>bindToLifecycle())
          .subscribeOn(Schedulers.io()).
          observeOn(AndroidSchedulers.mainThread()).
          subscribe(new Consumer<Serializable>() {
            @Override
            public void accept(@NonNull Serializable serializable) {
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) {
            }
          });
    }

    /**
     * 数据加载函数（子线程）
     */
    private Function<Long, Serializable> createDataLoader() {
      return new Function<Long, Serializable>() {
        @Override
        public Serializable apply(Long integer) {
          // An id of 0 skips both requests and passes the Long through, and the message handler
          // ignores it. Otherwise the organization is fetched if none is cached, then the tips
          // endpoint is asked for a message. A failed or empty tips answer also returns the id, so
          // nothing is shown.
          if (integer != 0) {
            // 机构信息为空时重新获取
            if (organization == null) {
              BaseResponse<Organization> organizationBaseResponse = Organization.getOrganization2(
                  AppContext.instance, ShareStrategyManager.getValidShareKey(),
                  "false", StringUtils.isEmpty(UserLoginManager.loginMessage) ? null : UserLoginManager.loginMessage, null);
              if (organizationBaseResponse != null && organizationBaseResponse.getData() != null && organizationBaseResponse.isSuccess()) {
                // Cached in the adapter field and reused by later requests. A failed fetch leaves
                // it null, so the next request tries again.
                organization = organizationBaseResponse.getData().getOrganizationInfo();
              }
            }

            BaseResponse<Recommend> response = Recommend.tips(context, integer, 1, null, null);
            if (response != null && response.isSuccess() && response.getData() != null) {
              return response.getData().getMessageForTableOfContent();
            }
          }
          return integer;
        }
      };
    }

    /**
     * 消息处理函数（UI线程）
     */
    private Function<Serializable, Serializable> createMessageHandler() {
      return new Function<Serializable, Serializable>() {
        @Override
        public Serializable apply(Serializable serializable) {
          // Only String results reach the user. recommendType 1 routes the message through
          // showTipDialog's checks. Any other type, or a null organization, shows it as a long
          // toast. The value is returned unchanged for the subscriber.
          if (serializable instanceof String) {
            if (organization != null && organization.getRecommendType() == 1) {
              showTipDialog((String) serializable);
            } else {
              Toast.makeText(context, (String) serializable, Toast.LENGTH_LONG).show();
            }
          }
          return serializable;
        }
      };
    }
  }

  /**
   * 根据数据状态显示身份认证弹窗或荐购弹窗
   */
  private void showTipDialog(String message) {
    // Checks run in order, and the first match returns. A user without an organization,
    // organization state 3, or state 1 or 4 with a warning count of zero or less each show the
    // identification dialog. Two aqrId checks then show fixed toasts. Anything else, including a
    // null userInfo, falls through to the recommend step.
    if (GlobalState.userInfo != null) {
      if (GlobalState.userInfo.getOrganization() == null) {
        if (loadingDialog == null) {
          // The dialog is built once and its message is set only here. Later calls show it again
          // with the message from the first call.
          loadingDialog = new IdentificationDialog(context, galronor.netsdk.R.style.customDialogStyle);
          loadingDialog.setMessage(message);
          loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
          loadingDialog.show();
        }
        return;
      }
      // Example: state 1 with warning "0" parses to 0 and shows the identification dialog. Warning
      // "2" skips it and moves on to the aqrId checks. A warning that is not an integer makes
      // parseInt throw NumberFormatException, which ends the tips chain in its empty error
      // consumer.
      if (GlobalState.userInfo.getOrganization().getState() == 3) {
        if (loadingDialog == null) {
          loadingDialog = new IdentificationDialog(context, galronor.netsdk.R.style.customDialogStyle);
          loadingDialog.setMessage(message);
          loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
          loadingDialog.show();
        }
        return;
      } else if ((GlobalState.userInfo.getOrganization().getState() == 1
          || GlobalState.userInfo.getOrganization().getState() == 4)
          && GlobalState.userInfo.getOrganization().getWarning() != null
          && Integer.parseInt(GlobalState.userInfo.getOrganization().getWarning()) <= 0) {
        if (loadingDialog == null) {
          loadingDialog = new IdentificationDialog(context, galronor.netsdk.R.style.customDialogStyle);
          loadingDialog.setMessage(message);
          loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
          loadingDialog.show();
        }
        return;
      } else if (GlobalState.userInfo.getOrganization().getId() == 981465
          && ("P00001-01".equals(content.getAqrId())
          || "P00109-01".equals(content.getAqrId()))
      ) {
        // 该机构暂不采购电子工业出版社和机械工业出版社的电子书
        ToastUtils.showToastWithDuration(activity, "本校暂不采购电子工业出版社和机械工业出版社的电子书，故不支持读者荐购!", 3 * 1000, Gravity.CENTER);
        return;
      } else if ("P00251-01".equals(content.getAqrId())) {
        // This check applies to any organization, unlike the previous one, which needs one fixed
        // organization id.
        ToastUtils.showToastWithDuration(activity, "本社暂不支持荐购采选模式", 3 * 1000, Gravity.CENTER);
        return;
      }
    }
    // Content that is already recommended only gets the message as a five-second centered toast.
    // Otherwise the purchase dialog is offered.
    if (content.getIsRecommend()) {
      ToastUtils.showToastWithDuration(activity, message, 5 * 1000, Gravity.CENTER);
    } else {
      // The purchase dialog and its success listener are created once per adapter and need a
      // non-null activity. Without one, nothing is shown.
      if (actionDialog == null) {
        if (activity == null) {
          return;
        }
        actionDialog = new RecommendPurchaseDialog(activity, content, false);
        actionDialog.setRecommendText(message);
        // On success the dialog closes, and refreshListener, when set, is asked to reload the
        // table of contents.
        actionDialog.setSuccessListener(new RecommendPurchaseDialog.OnSuccessChangeListener() {
          @Override
          public void onSuccessChange() {
            actionDialog.dismiss();
            // 请求刷新目录
            if (refreshListener != null) {
              refreshListener.refresh();
            }
          }
        });
      }
      actionDialog.show();
      // updateContent runs on every show, so a reused dialog reflects the adapter's current
      // content even though it was built with an earlier one.
      actionDialog.updateContent(content, false);
    }
  }

  /**
   * 标题 ViewHolder
   */
  class TitleViewHolder extends BaseViewHolder {

    TextView titleText;
    View rootView;

    public TitleViewHolder(View itemView) {
      super(itemView);
      initView(itemView);
      rootView = itemView;
    }

    @Override
    void initView(View view) {
      titleText = (TextView) view.findViewById(R.id.tv_content_title);
    }

    @Override
    void onBind(int position) {
      // The second setText replaces the first, so the row ends up showing the introduction line. A
      // title "X" gives "【简介】X", and a null or blank title gives "【简介】无".
      itemView.setClickable(false);
      TreeNode treeNode = items.get(position);
      String title = treeNode.title;
      titleText.setText("专题名称：" + title);
      String introText = "【简介】" + ((title == null || title.trim().length() == 0) ? "无" : title);
      titleText.setText(introText);
    }
  }

  /**
   * 一级目录 ViewHolder
   */
  class ChapterViewHolder extends BaseViewHolder {
    LinearLayout container;  // 容器
    TextDownloadView titleView;  // 标题
    ImageView iconView;  // 展开箭头
    View rootView;

    public ChapterViewHolder(View itemView) {
      super(itemView);
      initView(itemView);
      rootView = itemView;
    }

    @Override
    void initView(View view) {
      container = (LinearLayout) view.findViewById(R.id.morePermissionLayout);
      titleView = (TextDownloadView) view.findViewById(2131232517);
      iconView = (ImageView) view.findViewById(R.id.iv_arrow);
    }

    @Override
    void onBind(int position) {
      TreeNode treeNode = items.get(position);
      TableOfContent toc = (TableOfContent) treeNode.getContent();

      String se = "无";
      // Chapter titles are parsed as HTML, so markup in them is rendered instead of shown
      // literally.
      titleView.setText(Html.fromHtml(treeNode.title));
      if (!TextUtils.isEmpty(se)) {
        String str = "《" + se + "》";
      }

      if (toc == null) return;
      if (toc.getIsLock()) {
        // 锁定内容灰显
        titleView.setTextColor(Color.parseColor("#999999"));
      } else {
        titleView.setTextColor(Color.parseColor("#333333"));
      }

      // Hidden on every bind so a recycled holder does not keep a previous row's lock icon; only
      // locked entries show it.
      iconView.setVisibility(View.GONE);
      if (toc.getIsLock()) {
        // 锁定内容显示锁图标
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(org.geometerplus.zlibrary.ui.android.R.mipmap.note_dontopen);
      }

      // TextDownloadView 的点击回调（弹出菜单、打开内容、下载）
      titleView.setCallBack(new TextDownloadView.ClickActionCallBack() {
        @Override
        public void openPopWindow() {
          openWithPermission(toc, titleView);
        }

        @Override
        public void openResource(DownloadInfo downloadInfo, boolean isDecrypt) {
          // 打开内容
          openResource2(downloadInfo, toc, isDecrypt);
        }

        @Override
        public void startDownload() {
          // 开始下载
          startDownload2(titleView);
        }

        @Override
        public void onEorr() {
        }
      });

      if (toc == null) return;
      // Locked chapters lose the arrow handler, so they cannot be expanded or collapsed.
      if (toc.getIsLock()) {
        iconView.setOnClickListener(null);
        return;
      }

      // 点击箭头展开/折叠子节点
      iconView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // A node with no children never toggles. A tap only reports onNodeLongClick with its
          // container.
          if (treeNode.children == null || treeNode.children.isEmpty()) {
            if (actionListener != null) {
              actionListener.onNodeLongClick(treeNode, container);
            }
            return;
          }
          // Collapsing a chapter first clears selected and expanded on every descendant, then
          // removes the subtree rows. The position reported is the one captured at bind time. It
          // is refreshed on the rebind that each notifyDataSetChanged triggers.
          if (treeNode.expanded) {
            if (treeNode.children != null) {
              collapseAll(treeNode.children);
              collapseNode(treeNode);
              notifyDataSetChanged();
              if (positionListener != null) {
                positionListener.onPositionChanged(position);
              }
            }
          } else {
            if (treeNode.children != null) {
              // Expanding inserts the full subtree right below the chapter and reports position +
              // 1, the first inserted row.
              insertChildren(treeNode.children, position + 1);
              if (positionListener != null) {
                positionListener.onPositionChanged(position + 1);
              }
            }
          }
          if (actionListener != null) {
            actionListener.onNodeClick(treeNode);
          }
          // The flag flips after the list edit, so the branch above read the state from before the
          // tap.
          treeNode.expanded = !treeNode.expanded;
          notifyDataSetChanged();
        }
      });
      // Chapter rows take their selected look from expanded, while deeper rows use selected.
      container.setSelected(treeNode.expanded);
    }

    /**
     * 递归折叠所有子节点
     */
    private void collapseAll(List<TreeNode> children) {
      // Every children list already holds the whole subtree, so collapseChildren reaches some
      // nodes more than once. Resetting the same two flags again changes nothing, so repeat visits
      // are harmless.
      for (TreeNode child : children) {
        collapseChildren(child);
      }
    }

    private void collapseChildren(TreeNode node) {
      if (node == null) return;
      node.selected = false;
      node.expanded = false;
      if (node.children == null) return;
      for (TreeNode child : node.children) {
        collapseChildren(child);
      }
    }
  }

  /**
   * 二级目录ViewHolder - TextDownloadView 版本
   */
  class Level2ViewHolder extends BaseViewHolder {
    LinearLayout container;  // 容器
    TextDownloadView titleView;  // 标题
    ImageView iconView;  // 展开箭头
    View rootView;

    public Level2ViewHolder(View itemView) {
      super(itemView);
      initView(itemView);
      rootView = itemView;
    }

    @Override
    void initView(View view) {
      container = (LinearLayout) view.findViewById(R.id.morePermissionLayout);
      titleView = (TextDownloadView) view.findViewById(R.id.content_toc_title_LinLayout);
      view.findViewById(2131232363);
      iconView = (ImageView) view.findViewById(R.id.iv_arrow);
    }

    @Override
    void onBind(int position) {
      TreeNode treeNode = items.get(position);
      TableOfContent toc = (TableOfContent) treeNode.getContent();

      // Plain text here, unlike chapter rows, which parse the title as HTML.
      titleView.setText(treeNode.title);

      // Unlike the chapter row, a null TableOfContent is styled as unlocked and the title
      // callbacks are still set.
      if (toc != null && toc.getIsLock()) {
        // 锁定内容灰显
        titleView.setTextColor(Color.parseColor("#999999"));
      } else {
        titleView.setTextColor(Color.parseColor("#333333"));
      }

      iconView.setVisibility(View.GONE);
      if (toc != null && toc.getIsLock()) {
        // 锁定内容显示锁图标
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(org.geometerplus.zlibrary.ui.android.R.mipmap.note_dontopen);
      }

      // TextDownloadView 的点击回调（弹出菜单、打开内容、下载）
      titleView.setCallBack(new TextDownloadView.ClickActionCallBack() {
        @Override
        public void openPopWindow() {
          openWithPermission(toc, titleView);
        }

        @Override
        public void openResource(DownloadInfo downloadInfo, boolean isDecrypt) {
          // 打开内容
          openResource2(downloadInfo, toc, isDecrypt);
        }

        @Override
        public void startDownload() {
          // 开始下载
          startDownload2(titleView);
        }

        @Override
        public void onEorr() {
        }
      });

      // The arrow handler is cleared before the early returns. A recycled holder then never keeps
      // a previous row's handler when this row is locked or has no TableOfContent.
      iconView.setOnClickListener(null);
      if (toc == null) return;
      if (toc.getIsLock()) return;

      // selected starts false, and collapseChildren sets it to false again whenever an enclosing
      // chapter collapses.
      container.setSelected(treeNode.selected);

      // 点击箭头展开/折叠子节点
      iconView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (treeNode.children == null || treeNode.children.isEmpty()) {
            if (actionListener != null) {
              actionListener.onNodeLongClick(treeNode, container);
            }
            return;
          }
          // Unlike chapter rows, collapsing here only removes the subtree and flags inner nodes
          // that have children as collapsed. Descendants' selected flags are left alone.
          if (treeNode.expanded) {
            if (treeNode.children != null) {
              collapseNode(treeNode);
              notifyDataSetChanged();
              if (positionListener != null) {
                positionListener.onPositionChanged(position);
              }
            }
          } else {
            if (treeNode.children != null) {
              insertChildren(treeNode.children, position + 1);
              if (positionListener != null) {
                positionListener.onPositionChanged(position + 1);
              }
            }
          }
          if (actionListener != null) {
            actionListener.onNodeClick(treeNode);
          }
          // Toggled after the edit, so the branch above read the pre-tap state. insertChildren has
          // already marked the subtree expanded.
          treeNode.expanded = !treeNode.expanded;
          notifyDataSetChanged();
        }
      });
    }
  }

  /**
   * 三级目录ViewHolder - TextDownloadView 版本
   */
  class Level3ViewHolder extends BaseViewHolder {
    LinearLayout container;  // 容器
    TextDownloadView titleView;  // 标题
    ImageView iconView;  // 展开箭头
    View rootView;

    public Level3ViewHolder(View itemView) {
      super(itemView);
      initView(itemView);
      rootView = itemView;
    }

    @Override
    void initView(View view) {
      container = (LinearLayout) view.findViewById(R.id.morePermissionLayout);
      titleView = (TextDownloadView) view.findViewById(R.id.content_toc_title_LinLayout);
      view.findViewById(2131232363);
      iconView = (ImageView) view.findViewById(R.id.iv_arrow);
    }

    /**
     * Binds type 3 rows. Through the builder cycle these cover third-level entries and
     * seventh-level ones. The logic matches Level2ViewHolder apart from its layout.
     */
    @Override
    void onBind(int position) {
      TreeNode treeNode = items.get(position);
      TableOfContent toc = (TableOfContent) treeNode.getContent();

      titleView.setText(treeNode.title);

      if (toc != null && toc.getIsLock()) {
        // 锁定内容灰显
        titleView.setTextColor(Color.parseColor("#999999"));
      } else {
        titleView.setTextColor(Color.parseColor("#333333"));
      }

      iconView.setVisibility(View.GONE);
      if (toc != null && toc.getIsLock()) {
        // 锁定内容显示锁图标
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(org.geometerplus.zlibrary.ui.android.R.mipmap.note_dontopen);
      }

      // TextDownloadView 的点击回调（弹出菜单、打开内容、下载）
      titleView.setCallBack(new TextDownloadView.ClickActionCallBack() {
        @Override
        public void openPopWindow() {
          openWithPermission(toc, titleView);
        }

        @Override
        public void openResource(DownloadInfo downloadInfo, boolean isDecrypt) {
          // 打开内容
          openResource2(downloadInfo, toc, isDecrypt);
        }

        @Override
        public void startDownload() {
          // 开始下载
          startDownload2(titleView);
        }

        @Override
        public void onEorr() {
        }
      });

      // Cleared first so a recycled holder does not keep a previous row's expand handler.
      iconView.setOnClickListener(null);
      if (toc == null) return;
      if (toc.getIsLock()) return;

      container.setSelected(treeNode.selected);

      // 点击箭头展开/折叠子节点
      iconView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (treeNode.children == null || treeNode.children.isEmpty()) {
            if (actionListener != null) {
              actionListener.onNodeLongClick(treeNode, container);
            }
            return;
          }
          // Collapse removes this node's flattened subtree, and expand reinserts it at position +
          // 1.
          if (treeNode.expanded) {
            if (treeNode.children != null) {
              collapseNode(treeNode);
              notifyDataSetChanged();
              if (positionListener != null) {
                positionListener.onPositionChanged(position);
              }
            }
          } else {
            if (treeNode.children != null) {
              insertChildren(treeNode.children, position + 1);
              if (positionListener != null) {
                positionListener.onPositionChanged(position + 1);
              }
            }
          }
          if (actionListener != null) {
            actionListener.onNodeClick(treeNode);
          }
          treeNode.expanded = !treeNode.expanded;
          notifyDataSetChanged();
        }
      });
    }
  }

  /**
   * 四级目录ViewHolder - TextDownloadView 版本
   */
  class Level4ViewHolder extends BaseViewHolder {
    LinearLayout container;  // 容器
    TextDownloadView titleView;  // 标题
    ImageView iconView;  // 展开箭头
    View rootView;

    public Level4ViewHolder(View itemView) {
      super(itemView);
      initView(itemView);
      rootView = itemView;
    }

    @Override
    void initView(View view) {
      container = (LinearLayout) view.findViewById(R.id.morePermissionLayout);
      titleView = (TextDownloadView) view.findViewById(R.id.content_toc_title_LinLayout);
      view.findViewById(2131232363);
      iconView = (ImageView) view.findViewById(R.id.iv_arrow);
    }

    /**
     * Binds type 4 rows, including eighth-level entries. It behaves like Level2ViewHolder with its
     * own layout.
     */
    @Override
    void onBind(int position) {
      TreeNode treeNode = items.get(position);
      TableOfContent toc = (TableOfContent) treeNode.getContent();

      titleView.setText(treeNode.title);

      if (toc != null && toc.getIsLock()) {
        // 锁定内容灰显
        titleView.setTextColor(Color.parseColor("#999999"));
      } else {
        titleView.setTextColor(Color.parseColor("#333333"));
      }

      iconView.setVisibility(View.GONE);
      if (toc != null && toc.getIsLock()) {
        // 锁定内容显示锁图标
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(org.geometerplus.zlibrary.ui.android.R.mipmap.note_dontopen);
      }

      // TextDownloadView 的点击回调（弹出菜单、打开内容、下载）
      titleView.setCallBack(new TextDownloadView.ClickActionCallBack() {
        @Override
        public void openPopWindow() {
          openWithPermission(toc, titleView);
        }

        @Override
        public void openResource(DownloadInfo downloadInfo, boolean isDecrypt) {
          // 打开内容
          openResource2(downloadInfo, toc, isDecrypt);
        }

        @Override
        public void startDownload() {
          // 开始下载
          startDownload2(titleView);
        }

        @Override
        public void onEorr() {
        }
      });

      // Cleared before the early returns for the same recycling reason as in the other holders.
      iconView.setOnClickListener(null);
      if (toc == null) return;
      if (toc.getIsLock()) return;

      container.setSelected(treeNode.selected);

      // 点击箭头展开/折叠子节点
      iconView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (treeNode.children == null || treeNode.children.isEmpty()) {
            if (actionListener != null) {
              actionListener.onNodeLongClick(treeNode, container);
            }
            return;
          }
          if (treeNode.expanded) {
            if (treeNode.children != null) {
              collapseNode(treeNode);
              notifyDataSetChanged();
              if (positionListener != null) {
                positionListener.onPositionChanged(position);
              }
            }
          } else {
            if (treeNode.children != null) {
              insertChildren(treeNode.children, position + 1);
              if (positionListener != null) {
                positionListener.onPositionChanged(position + 1);
              }
            }
          }
          if (actionListener != null) {
            actionListener.onNodeClick(treeNode);
          }
          // Flipped last, so the branch above read the state from before the tap.
          treeNode.expanded = !treeNode.expanded;
          notifyDataSetChanged();
        }
      });
    }
  }

  /**
   * 五级目录ViewHolder - TextDownloadView 版本
   */
  class Level5ViewHolder extends BaseViewHolder {
    LinearLayout container;  // 容器
    TextDownloadView titleView;  // 标题
    ImageView iconView;  // 展开箭头
    View rootView;

    public Level5ViewHolder(View itemView) {
      super(itemView);
      initView(itemView);
      rootView = itemView;
    }

    @Override
    void initView(View view) {
      container = (LinearLayout) view.findViewById(R.id.morePermissionLayout);
      titleView = (TextDownloadView) view.findViewById(R.id.content_toc_title_LinLayout);
      view.findViewById(2131232363);
      iconView = (ImageView) view.findViewById(R.id.iv_arrow);
    }

    /**
     * Binds type 5 rows. Their descendants are type 6 rows, then type 3 again.
     */
    @Override
    void onBind(int position) {
      TreeNode treeNode = items.get(position);
      TableOfContent toc = (TableOfContent) treeNode.getContent();

      titleView.setText(treeNode.title);

      if (toc != null && toc.getIsLock()) {
        // 锁定内容灰显
        titleView.setTextColor(Color.parseColor("#999999"));
      } else {
        titleView.setTextColor(Color.parseColor("#333333"));
      }

      iconView.setVisibility(View.GONE);
      if (toc != null && toc.getIsLock()) {
        // 锁定内容显示锁图标
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(org.geometerplus.zlibrary.ui.android.R.mipmap.note_dontopen);
      }

      // TextDownloadView 的点击回调（弹出菜单、打开内容、下载）
      titleView.setCallBack(new TextDownloadView.ClickActionCallBack() {
        @Override
        public void openPopWindow() {
          openWithPermission(toc, titleView);
        }

        @Override
        public void openResource(DownloadInfo downloadInfo, boolean isDecrypt) {
          // 打开内容
          openResource2(downloadInfo, toc, isDecrypt);
        }

        @Override
        public void startDownload() {
          // 开始下载
          startDownload2(titleView);
        }

        @Override
        public void onEorr() {
        }
      });

      // Cleared first so a locked or content-less row has no expand handler.
      iconView.setOnClickListener(null);
      if (toc == null) return;
      if (toc.getIsLock()) return;

      container.setSelected(treeNode.selected);

      // 点击箭头展开/折叠子节点
      iconView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (treeNode.children == null || treeNode.children.isEmpty()) {
            if (actionListener != null) {
              actionListener.onNodeLongClick(treeNode, container);
            }
            return;
          }
          if (treeNode.expanded) {
            if (treeNode.children != null) {
              collapseNode(treeNode);
              notifyDataSetChanged();
              if (positionListener != null) {
                positionListener.onPositionChanged(position);
              }
            }
          } else {
            if (treeNode.children != null) {
              insertChildren(treeNode.children, position + 1);
              if (positionListener != null) {
                positionListener.onPositionChanged(position + 1);
              }
            }
          }
          if (actionListener != null) {
            actionListener.onNodeClick(treeNode);
          }
          treeNode.expanded = !treeNode.expanded;
          notifyDataSetChanged();
        }
      });
    }
  }

  /**
   * 六级目录ViewHolder - TextDownloadView 版本
   */
  class Level6ViewHolder extends BaseViewHolder {
    LinearLayout container;  // 容器
    TextDownloadView titleView;  // 标题
    ImageView iconView;  // 展开箭头
    View rootView;

    public Level6ViewHolder(View itemView) {
      super(itemView);
      initView(itemView);
      rootView = itemView;
    }

    @Override
    void initView(View view) {
      container = (LinearLayout) view.findViewById(R.id.morePermissionLayout);
      titleView = (TextDownloadView) view.findViewById(R.id.content_toc_title_LinLayout);
      view.findViewById(2131232363);
      iconView = (ImageView) view.findViewById(R.id.iv_arrow);
    }

    /**
     * Binds type 6 rows. Entries nested below them come back as type 3 rows.
     */
    @Override
    void onBind(int position) {
      TreeNode treeNode = items.get(position);
      TableOfContent toc = (TableOfContent) treeNode.getContent();

      titleView.setText(treeNode.title);

      if (toc != null && toc.getIsLock()) {
        // 锁定内容灰显
        titleView.setTextColor(Color.parseColor("#999999"));
      } else {
        titleView.setTextColor(Color.parseColor("#333333"));
      }

      iconView.setVisibility(View.GONE);
      if (toc != null && toc.getIsLock()) {
        // 锁定内容显示锁图标
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(org.geometerplus.zlibrary.ui.android.R.mipmap.note_dontopen);
      }

      // TextDownloadView 的点击回调（弹出菜单、打开内容、下载）
      titleView.setCallBack(new TextDownloadView.ClickActionCallBack() {
        @Override
        public void openPopWindow() {
          openWithPermission(toc, titleView);
        }

        @Override
        public void openResource(DownloadInfo downloadInfo, boolean isDecrypt) {
          // 打开内容
          openResource2(downloadInfo, toc, isDecrypt);
        }

        @Override
        public void startDownload() {
          // 开始下载
          startDownload2(titleView);
        }

        @Override
        public void onEorr() {
        }
      });

      // Cleared first so a locked or content-less row has no expand handler.
      iconView.setOnClickListener(null);
      if (toc == null) return;
      if (toc.getIsLock()) return;

      container.setSelected(treeNode.selected);

      // 点击箭头展开/折叠子节点
      iconView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (treeNode.children == null || treeNode.children.isEmpty()) {
            if (actionListener != null) {
              actionListener.onNodeLongClick(treeNode, container);
            }
            return;
          }
          if (treeNode.expanded) {
            if (treeNode.children != null) {
              collapseNode(treeNode);
              notifyDataSetChanged();
              if (positionListener != null) {
                positionListener.onPositionChanged(position);
              }
            }
          } else {
            if (treeNode.children != null) {
              insertChildren(treeNode.children, position + 1);
              if (positionListener != null) {
                positionListener.onPositionChanged(position + 1);
              }
            }
          }
          if (actionListener != null) {
            actionListener.onNodeClick(treeNode);
          }
          // Flipped after the list edit so the branch chosen above matched the pre-tap state.
          treeNode.expanded = !treeNode.expanded;
          notifyDataSetChanged();
        }
      });
    }
  }

  // ========== 回调接口 ==========

  public interface RefreshListener {
    /**
     * Invoked from the purchase dialog's success listener, after the dialog is dismissed.
     */
    void refresh();
  }

  public interface OnPositionChangedListener {
    /**
     * Receives the tapped row's position after a collapse, or the first inserted row's position
     * after an expand.
     */
    void onPositionChanged(int position);
  }

  public interface OnNodeActionListener {
    void onNodeClick(TreeNode node);
    /**
     * Fired on an arrow tap, not a long press, when the node has no children. It receives that
     * row's container layout.
     */
    void onNodeLongClick(TreeNode node, LinearLayout view);
  }

  /**
   * One row of the flattened list. itemType picks the holder, tocContent holds the entry, and
   * children holds every descendant row in display order. expanded starts true because the list is
   * built fully expanded.
   */
  public class TreeNode {
    private int itemType;
    private String title;
    private long level;
    private boolean selected;
    private int viewType;

    /**
     * 节点保存的实际 TableOfContent 对象
     */
    private Object tocContent;

    /**
     * 父节点的目录对象
     */
    private Object parent;

    /**
     * 当前是否展开
     */
    public boolean expanded = true;

    /**
     * 子节点
     */
    private List<TreeNode> children;

    public TreeNode(int type, long level, String title) {
      this.itemType = type;
      this.title = title;
    }

    /**
     * Returns the TableOfContent set by the builders, or null for placeholder rows built from null
     * entries. Holders cast it and check for null.
     */
    public Object getContent() {
      return tocContent;
    }
  }

  /**
   * 设置是否允许荐购
   */
  public void setAllowPurchase(boolean allowPurchase) {
    // Read only when a locked entry is tapped while GlobalState.isRunning is set. False means such
    // a tap does nothing.
    this.allowPurchase = allowPurchase;
  }

  /**
   * 设置刷新回调
   */
  public void setRefreshListener(RefreshListener refreshListener) {
    // Replaces any earlier listener. Passing null stops refresh requests after a successful
    // recommendation.
    this.refreshListener = refreshListener;
  }
}
