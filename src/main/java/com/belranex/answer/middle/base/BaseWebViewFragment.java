/*
 * Web page screen opened through ModuleActivity. Companion.open packs title and url into a Bundle
 * and hands a new instance to NumberParser.startFragment, which passes on only the class name and
 * the extras. initView then reads the values back from the activity's intent rather than from
 * fragment arguments, sets the title bar, and loads the page.
 */
package com.belranex.answer.middle.base;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.svkj.ddyyz.R;
import com.belranex.answer.middle.view.PublicTitleBar;

import app.life.core.util.ext.NumberParser;

/**
 * A web page under a title bar whose back closes the screen. It is opened in ModuleActivity with
 * the extras "title" and "url".
 */
public class BaseWebViewFragment extends BaseFragment {
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }

        /**
         * Static form that takes the companion explicitly; mask and marker are dropped.
         */
        public static final void open(Companion companion, Activity activity, String title, String url, int mask, Object marker) {
            companion.open(activity, title, url);
        }

        public final void open(Activity activity, String title, String url) {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_TITLE, title);
            bundle.putString(KEY_URL, url);
            // The instance supplies only its class name, because ModuleActivity builds the
            // fragment again.
            NumberParser.startFragment(activity, new BaseWebViewFragment(), bundle, 0, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initView() {
        super.initView();
        // Read from the intent because startFragment puts the bundle into the intent's extras; a
        // missing extra gives null.
        String title = requireActivity().getIntent().getStringExtra(KEY_TITLE);
        String url = requireActivity().getIntent().getStringExtra(KEY_URL);
        PublicTitleBar titleBar = requireView().findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        titleBar.setBackOnClickListener(v -> finish());
        WebView webView = requireView().findViewById(R.id.web_view);
        // Setting a WebViewClient keeps clicked links loading inside this WebView instead of
        // passing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
