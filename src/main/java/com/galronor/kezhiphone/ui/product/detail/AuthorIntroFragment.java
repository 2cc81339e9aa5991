/*
 * Shows the author text of a Content item that is passed in through the fragment arguments.
 * newInstance stores the Content in the argument bundle, onCreate reads it back into content,
 * baseInitView looks up the text view, and onActivityCreated writes the author string into it.
 */
package com.galronor.kezhiphone.ui.product.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronor.kezhiphone.R;

import hc.library.common.base.BaseFragment;

import galronor.netsdk.model.Content;

/**
 * 作品详情---作品简介(首页)--作者简介（fragment）
 */

public class AuthorIntroFragment extends BaseFragment {
    private Content content;
    private TextView authorText;


    public AuthorIntroFragment() {
    }

    public static AuthorIntroFragment newInstance(Content content) {
        AuthorIntroFragment fragment = new AuthorIntroFragment();
        Bundle args = new Bundle();
        // The bundle key is the class name, and onCreate reads the Content back with the same
        // literal.
        args.putSerializable("AuthorIntroFragment", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void baseInitView(View view) {
        super.baseInitView(view);
        authorText = view.findViewById(R.id.author_introduction);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null author is shown as an empty string, so text left in the layout is always
        // replaced.
        String author = "";

        if (content.getAuthor() != null) {
            author = content.getAuthor();
        }

        authorText.setText(author);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = (Content) getArguments().getSerializable("AuthorIntroFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.author_introduction_layout, container, false);

        return view;
    }

}
