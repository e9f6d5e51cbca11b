// Stand-in for the Kuaishou content SDK's KsContentPage (not served): its fragment is a plain page.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    public Fragment getFragment() {
        return new PageFragment();
    }

    /**
     * The content page: one line of text in the middle.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView page = new TextView(inflater.getContext());
            page.setGravity(Gravity.CENTER);
            page.setText("视频内容");
            return page;
        }
    }
}
