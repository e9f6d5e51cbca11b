/*
 * Settings screen with three entries. Two of them open a web page inside BaseWebViewFragment, and
 * the third pushes AboutUsFragment. All wiring happens in initView through PublicForm item click
 * listeners, and initData adds nothing beyond the base class.
 */
package com.belranex.answer.main;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.svkj.ddyyz.R;
import com.belranex.answer.R$id;
import com.belranex.answer.middle.base.BaseFragment;
import com.belranex.answer.middle.base.BaseWebViewFragment;
import com.belranex.answer.middle.view.PublicForm;

import app.life.core.util.ext.NumberParser;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingFragment extends BaseFragment {
    /**
     * Holder with only constructors; the marker constructor delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);


    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        PublicForm userAgreementForm = getView().findViewById(R$id.form_user_agreement);
        // Opens the user agreement page in BaseWebViewFragment, using the host activity from
        // requireActivity.
        userAgreementForm.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseWebViewFragment.Companion companion = BaseWebViewFragment.Companion;
                FragmentActivity activity = requireActivity();
                BaseWebViewFragment.Companion.open(companion, activity, null, "http://www.agreement-host.example/pages/yhxy.html", 2, null);
            }
        });

        PublicForm privacyPolicyForm = getView().findViewById(R$id.form_privacy_policy);
        // Same route as the agreement entry, but loads the privacy policy page.
        privacyPolicyForm.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BaseWebViewFragment.Companion companion = BaseWebViewFragment.Companion;
                FragmentActivity activity = requireActivity();
                BaseWebViewFragment.Companion.open(companion, activity, null, "http://www.agreement-host.example/pages/ysxy.html", 2, null);
            }
        });

        PublicForm aboutUsForm = getView().findViewById(R$id.form_about_us);
        // Pushes the about-us fragment through NumberParser.startFragment on the host activity.
        aboutUsForm.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NumberParser.startFragment(requireActivity(), new AboutUsFragment(), null, 2, null);
            }
        });
    }
}
