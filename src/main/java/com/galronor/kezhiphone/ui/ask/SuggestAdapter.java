/*
 * Shows suggestion texts in a RecyclerView, rendering each one as HTML, and reports a tapped row's
 * text to the registered listener. The list stays null until the first setSuggestions or
 * clearSuggestions call. Because getItemCount treats null as empty, an adapter with no data shows
 * no rows.
 */
package com.galronor.kezhiphone.ui.ask;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronor.kezhiphone.R;

import java.util.ArrayList;

import galronor.netsdk.model.Suggest;

public class SuggestAdapter extends RecyclerView.Adapter<SuggestAdapter.SuggestViewHolder> {

    private ArrayList<Suggest> suggestions = null;
    private Context context;
    private OnSuggestClickListener listener;

    public SuggestAdapter(Context context) {
        this.context = context;
    }

    public void clearSuggestions() {
        // Creating an empty list when none exists lets a clear before any data behave like
        // clearing a filled list.
        if (suggestions == null) {
            suggestions = new ArrayList<>();
        }
        suggestions.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestViewHolder holder, int position) {
        holder.bind(suggestions.get(position));
    }

    @NonNull
    @Override
    public SuggestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_suggest_text_layout, parent, false);
        SuggestViewHolder viewHolder = new SuggestViewHolder(view);
        return viewHolder;
    }

    public void setItemClickListener(OnSuggestClickListener listener) {
        this.listener = listener;
    }

    public void setSuggestions(ArrayList<Suggest> suggestions) {
        if (this.suggestions == null)
            this.suggestions = new ArrayList<>();
        this.suggestions.clear();
        // The adapter keeps the passed list itself, not a copy, and shares it with the caller from
        // here on.
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return suggestions != null ? suggestions.size() : 0;
    }

    class SuggestViewHolder extends RecyclerView.ViewHolder {
        Suggest suggest;
        TextView textView;

        public SuggestViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView_item_suggest);
            // The listener is attached once per holder and reads the holder's current suggest at
            // click time, so a recycled row reports the item it was last bound to. It sends the
            // raw getText string, not the HTML-rendered text on screen.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSuggestClick(textView == null ? "" : suggest.getText());
                    }
                }
            });
        }

        public void bind(Suggest suggest) {
            this.suggest = suggest;
            textView.setText(Html.fromHtml(suggest.getText()));
        }
    }

    /**
     * Implemented by AskFragment to open the search results for the tapped text.
     */
    interface OnSuggestClickListener {
        void onSuggestClick(String text);
    }
}
