/*
 * Lists feedback types to choose from and passes the chosen type, with the book context received
 * in the intent, on to FeedbackActivity. onCreate calls initViews, which creates the
 * FeedbackLoader and adapter and reads four string extras. It then calls loadTypes, whose consumer
 * runs on the main thread, replaces the list and redraws the adapter. A separate "my feedback"
 * view opens MyFeedbackListActivity, and the back arrow finishes.
 */
package com.galronor.kezhiphone.ui.user.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import galronor.netsdk.R;
import galronor.netsdk.model.Opinion;

public class FeedbackListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ImageView leftTitleView;
    private TextView myFeedbackView;
    /**
     * Null until the types arrive; the adapter shows zero rows until then.
     */
    private ArrayList<Opinion> opinions;
    private OptionAdapter adapter;
    private FeedbackLoader loader;
    /**
     * bookName, progress, objectId and isEpub come from the intent extras and go unchanged to
     * FeedbackActivity on each tap; any of them is null if its extra was not set.
     */
    private String bookName;
    private String progress;
    private String objectId;
    private String isEpub;

    /**
     * The loader hands over either an ArrayList of types or a String message. Only a list is used,
     * so on failure the message is dropped and the current list stays.
     */
    private Consumer createListConsumer(){
        return new Consumer() {
            @Override
            public void accept(Object obj) {
                if(obj != null && obj instanceof ArrayList){
                    // Keeps the loader's list itself rather than a copy.
                    opinions = (ArrayList<Opinion>)obj;
                    adapter.notifyDataSetChanged();
                }
            }
        };
    }

    private void loadTypes(){
        // The loader is created in initViews, so this call has to come after it.
        if(loader != null){
            loader.loadTypes(createListConsumer());
        }
    }

    class OptionViewHolder extends RecyclerView.ViewHolder{
        TextView descriptionView;
        TextView titleView;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(2131231393);
            descriptionView = (TextView)itemView.findViewById(2131231390);
        }

        /**
         * A null entry leaves the recycled row's earlier text and click listener in place.
         */
        public void bind(final Opinion opinion){
            if(opinion != null){
                titleView.setText(opinion.getTitle());
                descriptionView.setText(opinion.getDescription());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the tapped type and the four context strings received by this
                        // screen.
                        FeedbackActivity.start(FeedbackListActivity.this, opinion, bookName, objectId, progress, isEpub);
                    }
                });
            }
        }
    }

    class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder>{

        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
            holder.bind(opinions.get(position));
        }

        @Override
        @NonNull
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching, because RecyclerView adds the row itself.
            View view = LayoutInflater.from(FeedbackListActivity.this).inflate(2131427658, parent, false);
            return new OptionViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Zero rows while opinions is null, before the first load.
            return opinions == null ? 0 : opinions.size();
        }
    }

    private void initViews(){
        loader = new FeedbackLoader();
        myFeedbackView = (TextView) findViewById(2131231876);
        leftTitleView = (ImageView) findViewById(R.id.ivLeftTitle);
        recyclerView = (RecyclerView) findViewById(2131232156);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OptionAdapter();
        recyclerView.setAdapter(adapter);
        bookName = getIntent().getStringExtra("bookName");
        progress = getIntent().getStringExtra("progress");
        objectId = getIntent().getStringExtra("objectId");
        isEpub = getIntent().getStringExtra("isEpub");
        // Both views send clicks to onClick below, which tells them apart by id.
        leftTitleView.setOnClickListener(this);
        myFeedbackView.setOnClickListener(this);
    }

    /**
     * Puts each argument under the key that initViews reads back.
     */
    public static void start(Activity activity, String bookName, String objectId, String progress, String isEpub){
        Intent intent = new Intent(activity, FeedbackListActivity.class);
        intent.putExtra("bookName", bookName);
        intent.putExtra("progress", progress);
        intent.putExtra("objectId", objectId);
        intent.putExtra("isEpub", isEpub);
        ActivityUtils.start(activity, intent);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        switch (v.getId()){
            case R.id.ivLeftTitle:
                finish();
                break;
            case 2131231876:
                MyFeedbackListActivity.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427370);
        initViews();
        // Runs after initViews, because it needs the loader and the adapter.
        loadTypes();
    }
}
