/*
 * Shows question-and-answer rows in a pull-to-load list under a search box. onViewCreated calls
 * initView, which attaches a QuestionAnswerAdapter reading the fragment's items list, adds row
 * spacing and registers this fragment for refresh and load-more. Each row is filled by
 * QuestionAnswerViewHolder.bind, which renders title and answer as HTML, shows the linked book's
 * publisher and title, and sets three click handlers: the book title opens its detail page, the
 * row body opens the content at the question's URL, and the parent title first decrypts the part
 * of that URL before '#'.
 */
package com.galronor.kezhiphone.ui.publisher;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.utils.AesCrypto;
import com.galronor.kezhiphone.utils.ContentOpener;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import galronor.netsdk.model.QuestionAnswer;

public class QuestionAnswerFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    private PullLoadMoreRecyclerView listView;
    private EditText searchInput;

    private QuestionAnswerAdapter adapter;
    /**
     * The adapter reads this list directly by position and size; there is no copy.
     */
    private ArrayList<QuestionAnswer> items = new ArrayList<>();

    private void initView(View view) {
        listView = view.findViewById(R.id.list_view);
        searchInput = view.findViewById(R.id.search_input);
        ImageView search = view.findViewById(R.id.search_button);
        adapter = new QuestionAnswerAdapter();
        listView.setLinearLayout();
        listView.setAdapter(adapter);
        // Adds 8 dp above the first row and 16 dp below every row, both converted to pixels on
        // each call.
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                if (itemPosition == 0) {
                    outRect.top = PxDpUtils.dipToPx(getContext(), 8);
                }
                outRect.bottom = PxDpUtils.dipToPx(getContext(), 16);
            }
        });

        listView.setOnPullLoadMoreListener(this);

        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * The empty bundle still makes getArguments() non-null for this fragment.
     */
    public static QuestionAnswerFragment newInstance() {
        Bundle bundle = new Bundle();
        QuestionAnswerFragment fragment = new QuestionAnswerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_form, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    class QuestionAnswerViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView answerView;
        TextView contentTitleView;
        TextView parentTitleView;
        TextView publisherView;
        LinearLayout contentContainer;
        /**
         * The question last bound; click handlers read it through the holder so they see the
         * current row.
         */
        QuestionAnswer item;

        public QuestionAnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_text);
            answerView = itemView.findViewById(R.id.answer_text);
            contentTitleView = itemView.findViewById(R.id.content_title_text);
            parentTitleView = itemView.findViewById(R.id.parent_title_view);
            publisherView = itemView.findViewById(R.id.publisher_text);
            contentContainer = itemView.findViewById(R.id.content_container);
        }

        public void bind(QuestionAnswer question) {
            // A null item returns early, so the row keeps the text, item and listeners of its
            // previous binding.
            if (question == null) {
                return;
            }
            item = question;
            String description = question.getDescription();
            if (!StringUtils.isEmpty(description)) {
                // replaceAll takes a regex, but this pattern has no characters special to it, so
                // it swaps that exact inline color string wherever it appears in the markup.
                description = description.replaceAll("color:#ff0000","color:#ea5503");
            }

            String title = question.getTitle();
            if (!StringUtils.isEmpty(title)) {
                title = title.replaceAll("color:#ff0000","color:#ea5503");
            }

            titleView.setText(Html.fromHtml(title));
            // Html.fromHtml turns the markup into styled text; the answer gets a fixed prefix, and
            // a null description is joined as the text null.
            answerView.setText(Html.fromHtml("答：" + description));
            parentTitleView.setText(question.getParentTitle());

            // Checked after setText, so a null or empty parent title hides the view and any other
            // text shows it.
            if(StringUtils.isEmpty(parentTitleView.getText())){
                parentTitleView.setVisibility(View.GONE);
            } else {
                parentTitleView.setVisibility(View.VISIBLE);
            }

            // Without content both views are cleared so a recycled row does not keep another
            // question's book.
            if (question.getContent() != null) {
                publisherView.setText("出版社：" + question.getContent().getPublisher());
                contentTitleView.setText("《" + question.getContent().getTitle() + "》");
            } else {
                publisherView.setText("");
                contentTitleView.setText("");
            }

            // These listeners are replaced on every non-null bind, so the captured question and
            // the holder's item are the same object when a click arrives.
            contentTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionAnswer item = QuestionAnswerViewHolder.this.item;
                    if (item != null && item.getContent() != null) {
                        ContentDetailActivity.launch(getActivity(), item.getContent().getId());
                    }
                }
            });

            contentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionAnswer content = QuestionAnswerViewHolder.this.item;
                    if (content != null && content.getContent() != null) {
                        String url = question.getUrl();
                        // Copies the question's URL onto its content and its page number into the
                        // content's read count before opening; the last argument is the row's
                        // title text, or empty when titleView is null.
                        content.getContent().setUrl(url);
                        question.getContent().setReadCount(question.getPageNumber());
                        ContentOpener.openContent(getCurrentActivity(), content.getContent(), 22, false, true, titleView != null ? titleView.getText().toString() : "");
                    } else {
                        // Shown when the row has no item or its content is missing.
                        Toast.makeText(getContext(), "数据获取错误，请刷新数据！", Toast.LENGTH_LONG).show();
                    }
                }
            });

            parentTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionAnswer content = QuestionAnswerViewHolder.this.item;
                    if (content != null && content.getContent() != null) {
                        AesCrypto aesCrypto = new AesCrypto();
                        String url = question.getUrl();
                        // Only the text before the first '#' is decrypted, and only the text
                        // between the first and any second '#' is added back. Example: "abc#p5"
                        // splits into ["abc", "p5"], "abc" is decrypted and "#p5" appended; "abc#"
                        // splits into just ["abc"] because split drops trailing empty strings, so
                        // no '#' is appended; "a#b#c" keeps "#b" and loses "#c".
                        String[] strings = null;
                        if (url.contains("#")) {
                            strings = url.split("#");
                            url = strings[0];
                        }

                        try {
                            String key = "REPLACE_WITH_KEY";
                            // If decryption throws, the stack trace is printed and url keeps the
                            // undecrypted value, which is then opened.
                            url = aesCrypto.decryptString(url, key.getBytes("UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (strings != null) {
                            if (strings.length > 1) {
                                content.getContent().setUrl(url + "#" + strings[1]);
                            } else {
                                content.getContent().setUrl(url);
                            }
                        } else {
                            content.getContent().setUrl(url);
                        }

                        ContentOpener.openContent(getCurrentActivity(), content.getContent(), 22, false, true, titleView != null ? titleView.getText().toString() : "");
                    } else {
                        Toast.makeText(getContext(), "数据获取错误，请刷新数据！", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Has one view type; rows inflate item_question_answer with the parent only for layout params,
     * since RecyclerView attaches them itself.
     */
    class QuestionAnswerAdapter extends RecyclerView.Adapter<QuestionAnswerViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull QuestionAnswerViewHolder holder, int position) {
            QuestionAnswer item = items.get(position);
            holder.bind(item);
        }

        @NonNull
        @Override
        public QuestionAnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_question_answer, parent, false);
            return new QuestionAnswerViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }



}
