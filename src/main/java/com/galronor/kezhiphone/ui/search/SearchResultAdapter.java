/*
 * Adapts a list of HTML-capable strings to single-text rows, numbers each row from 1, and reports
 * clicks by position through OnItemClickListener. When highlightKeyword is empty, each string is
 * rendered as HTML with its number. Otherwise the HTML is flattened to plain text, trimmed, and
 * each keyword match is wrapped again in a red font tag before being rendered.
 */
package com.galronor.kezhiphone.ui.search;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.base.adapter.BindingListAdapter;
import com.galronor.kezhiphone.binding.SingleTextBinding;

import hc.library.common.utils.StringUtils;

public class SearchResultAdapter extends BindingListAdapter<String, SingleTextBinding> {

    /**
     * Empty means rows are shown as given, without the extra highlighting pass.
     */
    private String highlightKeyword = "";

    private OnItemClickListener clickListener;

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayout() {
        return R.layout.fragment_read_search_item;
    }

    @Override
    public BindingCallback<String, SingleTextBinding> createBindingCallback() {
        return new BindingCallback<String, SingleTextBinding>() {
            @Override
            public void onBindViewHolder(SingleTextBinding binding, String t, int position) {
                // The listener is attached only if one was set before binding, and it reports the
                // bound position; for example, the third row reports 2.
                if (clickListener != null) {
                    binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onClick(position);
                            }
                        }
                    });
                }
                // A row "abc" at position 0 displays as 1、abc.
                if (StringUtils.isEmpty(highlightKeyword)) {
                    binding.textView.setText(TextUtils.isEmpty(t) ? "" : Html.fromHtml((position + 1) + "、" + t));
                } else {
                    //高亮搜索结果
                    if (!TextUtils.isEmpty(t)) {
                        // Removes a run of full-width spaces before the row is numbered and
                        // flattened.
                        t = t.replaceAll("　　　　　", "");
                    }
                    t = TextUtils.isEmpty(t) ? "" : Html.fromHtml((position + 1) + "、" + t).toString();
                    if (!TextUtils.isEmpty(t)) {
                        t = t.trim();
                        if (t.contains(highlightKeyword)) {
                            // replaceAll treats the keyword as a regular expression, while
                            // contains treats it literally.
                            t = t.replaceAll(highlightKeyword, "<font color =\"#E34F3A\">" + highlightKeyword + "</font>");
                        }
                    }
                    binding.textView.setText(TextUtils.isEmpty(t) ? "" : Html.fromHtml(t));
                }
            }
        };
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

}
