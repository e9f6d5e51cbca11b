/*
 * On a click, restarts the shared LifeManager with a fixed parameter map.
 */
package com.belranex.answer.main;

import android.view.View;

import app.answer.data.LifeManager;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;

public final class SubmitParamsClickListener implements View.OnClickListener {
    public static final SubmitParamsClickListener INSTANCE = new SubmitParamsClickListener();

    @Override
    public final void onClick(View view) {
        HashMap params = new HashMap();
        // One boxed 5 is used as the value of all five attribute keys.
        Integer points = Integer.valueOf(5);
        params.put("CHR", points);
        params.put("INT", points);
        params.put("STR", points);
        params.put("MNY", points);
        params.put("SPR", points);
        // TLT holds a list of three id strings rather than a number, so the map is left raw to
        // carry both value types.
        params.put("TLT", CollectionsKt.arrayListOf("1134", "1048", "1114"));
        LifeManager.instance.getInstance().restart(params);
    }
}
