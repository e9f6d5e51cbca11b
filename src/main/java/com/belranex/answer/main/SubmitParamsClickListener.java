package com.belranex.answer.main;

import android.view.View;

import app.answer.data.LifeManager;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;

/**
 * Shared singleton with no state, so one instance serves every click.
 */
public final class SubmitParamsClickListener implements View.OnClickListener {
    public static final SubmitParamsClickListener INSTANCE = new SubmitParamsClickListener();

    @Override
    public final void onClick(View view) {
        // Restarts the current life with CHR, INT, STR, MNY and SPR all at 5, plus a fixed TLT
        // value.
        HashMap hashMap = new HashMap();
        Integer valueOf = Integer.valueOf(5);
        hashMap.put("CHR", valueOf);
        hashMap.put("INT", valueOf);
        hashMap.put("STR", valueOf);
        hashMap.put("MNY", valueOf);
        hashMap.put("SPR", valueOf);
        hashMap.put("TLT", CollectionsKt.arrayListOf("1134", "1048", "1114"));
        LifeManager.instance.getInstance().restart(hashMap);
    }
}
