/*
 * Binds a list of items into a RecyclerView of single-line text rows, each showing the item's
 * toString(). Each view holder keeps the position it was last bound to. A click on a row forwards
 * that row's TextView and position to the callback set through setItemClickedCallback. The items
 * themselves sit in the list field inherited from BaseRecyclerAdapter.
 */
package hc.library.common.view.pulldownmenu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hc.library.R;
import hc.library.common.base.BaseRecyclerAdapter;
import hc.library.common.base.IItemClickedCallback;

public class PullDownAdapter extends BaseRecyclerAdapter<Object , PullDownAdapter.PullDownViewHolder> {

    public PullDownAdapter(Context context){
        super(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stays null until setItemClickedCallback is called, and clicks are ignored until then.
     */
    private IItemClickedCallback itemClickedCallback;

    @Override
    public void setItemClickedCallback(IItemClickedCallback itemClickedCallback){
        this.itemClickedCallback = itemClickedCallback;
    }

    @Override
    public void onBindViewHolder(PullDownViewHolder holder, int position) {
        // Stored so onClick reports the position this holder was last bound to; rebinding the
        // holder during scrolling overwrites it.
        holder.position = position;
        holder.title_text.setText(list.get(position).toString());
    }

    @Override
    public PullDownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pull_down_item_new, parent, false);

        return new PullDownViewHolder(v);
    }

    public  class PullDownViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private int position;
        private TextView title_text;

        public PullDownViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            title_text = (TextView) itemView.findViewById(R.id.title_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener sits on the whole row, so the callback fires only when the row's root
            // view has the id parent_layout. The TextView, not the list item, is passed as the
            // data argument.
            if(v.getId() == R.id.parent_layout){
                if(itemClickedCallback != null){
                    itemClickedCallback.onItemClicked(title_text,position);
                }
            }
        }

    }
}
