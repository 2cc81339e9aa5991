/*
 * Feeds one page of a shared MenuItem2 list to a grid, so several adapters over the same list can
 * each show a different slice. Positions inside the page are offset by page times pageSize to
 * reach the full list. Each cell shows the item's title and icon, resizes the icon of one
 * specially titled item, and forwards clicks to an optional listener.
 */
package com.galronor.kezhiphone.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.module.bean.MenuItem2;

import hc.library.common.utils.PxDpUtils;

import java.util.List;

public class PagedAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int page;
    private int pageSize;
    private List<MenuItem2> items;
    private OnItemClickListener listener;
    private Context context;

    public PagedAdapter(Context context, List<MenuItem2> items, int page, int pagedSize){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.page = page;
        this.pageSize = pagedSize;
    }
    //一页显示的数据个数
    @Override
    public int getCount() {
        // Example with 10 items and pageSize 8: page 0 gives 8, since 10 is not below 8. Page 1
        // gives 10 - 8 = 2, since 10 is below 16.
        return items.size()<(page+1)*pageSize ? items.size()-page*pageSize: pageSize;
        //如果GridView的数据源的长度< (页数+1)*一页最多显示的个数，
        //就返回数据源的长度-页数*一页最多显示的个数
        //(因为要显示的数据长度不够一页的显示个数)
        //否则就返回一页显示的最多数据量
    }

    @Override
    public Object getItem(int position) {
        // Maps the in-page position to the full list; on page 1 with pageSize 8, position 0 is
        // item 8.
        return items.get(position + page*pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + page*pageSize;
        //当前的项 +（page*一页显示个数）
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_grid, viewGroup, false);
            holder = new ViewHolder();
            holder.container = (LinearLayout) view.findViewById(R.id.layout);
            holder.nameText = (TextView) view.findViewById(R.id.text);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            // Records the layout size once, at inflation, so that it can be restored when a
            // recycled cell moves from the resized item to a normal one.
            holder.iconWidth = holder.iconView.getLayoutParams().width;
            holder.iconHeight = holder.iconView.getLayoutParams().height;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final MenuItem2 menuItem = items.get(position + page*pageSize);

        holder.nameText.setText(menuItem.getTitle());
        holder.iconView.setImageResource(menuItem.getIconRes());
        ViewGroup.LayoutParams layoutParams = holder.iconView.getLayoutParams();
        // The item titled "我的下载" gets a 20 dp square icon; every other item gets the recorded size
        // back.
        if ("我的下载".equals(menuItem.getTitle())){
            layoutParams.width = PxDpUtils.dipToPx(context,20.0F);
            layoutParams.height = PxDpUtils.dipToPx(context,20.0F);
        } else {
            layoutParams.width = holder.iconWidth;
            layoutParams.height = holder.iconHeight;
        }
        holder.iconView.setLayoutParams(layoutParams);
        // A new listener is set on each bind so the click reports the item now shown in the
        // recycled cell. listener is read at click time, so it may be set after the grid is built.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(menuItem);
                }
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        public LinearLayout container;
        public TextView nameText;
        public ImageView iconView;
        public int iconWidth;
        public int iconHeight;
    }

    public interface OnItemClickListener {
        void onItemClick(MenuItem2 item);
    }
}
