package com.belranex.answer.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gallatix.R;
import com.belranex.answer.R$id;
import com.belranex.answer.home.EndAdapter;
import com.belranex.answer.middle.base.BaseAdActivity;
import com.belranex.answer.middle.base.BaseFragment;

import app.answer.data.EventBean;
import app.answer.data.LifeManager;
import app.answer.data.RewardBean;
import app.answer.data.StoryBean;
import app.summary.TalentItem;

import app.life.core.common.config.AdSwitch;
import app.life.core.util.ext.NumberParser;
import g.r.a.flag.RewardAdEvent;
import lib.base.touch.TouchEffect;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays a finished life year by year: each step appends one age entry to the list, either on a
 * timer (normal or 2x) or on every tap of the list. Once the manager reports the end, the speed
 * buttons give way to the summary button.
 */
public final class EndFragment extends BaseFragment {
   private static final String TAG = "EndFragment::";
   
   private final ArrayList<TextView> mValueView = new ArrayList();
   /**
    * Milliseconds between automatic steps: 800 for the normal button, 400 for the 2x button.
    */
   private long mDelay = 800L;
   private static final int MSG_AUTO = 1;
   /**
    * Bound to the main looper, so addData always touches views on the UI thread. Each message adds
    * one entry and queues the next one using the current mDelay, so a speed change takes effect
    * from the following tick.
    */
   private final Handler mHandler = (Handler)(new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         EndFragment.this.addData();
         this.sendEmptyMessageDelayed(1, EndFragment.this.mDelay);
      }
   });
   /**
    * Set from the last StoryBean; once true, no further entries are added.
    */
   private boolean mIsEnd;
   private EndAdapter mAdapter;
   public static final SummaryBuilder Companion = new SummaryBuilder();
   
   private final void addData() {
      // Already finished: only reapply the end state, without asking the manager for another year.
      if (this.mIsEnd) {
         this.end();
      } else {
         StoryBean story = LifeManager.instance.getInstance().buildTrajectory();
         int age = story.getAge();
         ArrayList content = story.getContent();
         this.mIsEnd = story.isEnd();
         EndAdapter adapter = this.mAdapter;
         
         // mAdapter is created in initView, so this must not run before the view is set up.
         adapter.addData(Companion.buildSummary(age, content));
         // Posted rather than run directly so the scroll happens after the new item is in the
         // adapter; it targets the last index.
         this.mHandler.postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
               ((EndRecyclerView)EndFragment.this.getView().findViewById(R$id.recycler_view)).scrollToPosition(EndFragment.this.mAdapter.getItemCount() - 1);
            }
         }), 10L);
         this.refreshPropertyValue();
         if (this.mIsEnd) {
            this.end();
         }

      }
   }
   
   /**
    * Stops the timer, hides both speed buttons (8 is GONE) and shows the summary button (0 is
    * VISIBLE).
    */
   private final void end() {
      this.mHandler.removeMessages(1);
      TextView tv_auto = (TextView)this.getView().findViewById(R$id.tv_auto);
      tv_auto.setVisibility(8);
      TextView tv_auto2x = (TextView)this.getView().findViewById(R$id.tv_auto2x);
      tv_auto2x.setVisibility(8);
      TextView tv_summary = (TextView)this.getView().findViewById(R$id.tv_summary);
      tv_summary.setVisibility(0);
   }
   
   /**
    * Index order follows the children of cl_end_top as collected in initView, so at least five
    * entries are required. A key missing from the map shows as the text "null".
    */
   private final void refreshPropertyValue() {
      HashMap valueMap = LifeManager.instance.getInstance().getPropertyManager().getPropertyMap();
      View valueView = (View)this.mValueView.get(0);
      ((TextView)valueView).setText((CharSequence)String.valueOf(valueMap.get("CHR")));
      valueView = (View)this.mValueView.get(1);
      ((TextView)valueView).setText((CharSequence)String.valueOf(valueMap.get("INT")));
      valueView = (View)this.mValueView.get(2);
      ((TextView)valueView).setText((CharSequence)String.valueOf(valueMap.get("STR")));
      valueView = (View)this.mValueView.get(3);
      ((TextView)valueView).setText((CharSequence)String.valueOf(valueMap.get("MNY")));
      valueView = (View)this.mValueView.get(4);
      ((TextView)valueView).setText((CharSequence)String.valueOf(valueMap.get("SPR")));
   }
   
   @Override
   public void initData() {
      super.initData();
      LifeManager.instance lifeManager = LifeManager.instance;
      Log.d("EndFragment::", "initData: " + lifeManager.getInstance().getTalentManager().getTalentList());
      Log.d("EndFragment::", "initData: " + lifeManager.getInstance().getTalentCounts());
      Iterable talentItems = (Iterable)lifeManager.getInstance().getTalentManager().getTalentList();
      // Values come from keys 0 to 3 of getTalentCounts, which SetPropertyFragment fills. "SPR"
      // is not put here; its value comes from the manager after restart.
      Map propertyMap = (Map)(new java.util.HashMap());
      Object value = lifeManager.getInstance().getTalentCounts().get(0);
      propertyMap.put("CHR", value);
      value = lifeManager.getInstance().getTalentCounts().get(1);
      propertyMap.put("INT", value);
      value = lifeManager.getInstance().getTalentCounts().get(2);
      propertyMap.put("STR", value);
      value = lifeManager.getInstance().getTalentCounts().get(3);
      propertyMap.put("MNY", value);
      // Capacity is the size of talentItems when it is a Collection, otherwise 10.
      Collection labels = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(talentItems, 10)));
      Iterator iterator = talentItems.iterator();
      
      while(iterator.hasNext()) {
         Object next = iterator.next();
         Object label = ((TalentItem)next).getTalent().getId();
         labels.add(String.valueOf(label));
      }
      
      // Talent labels are stored as strings under "TLT".
      propertyMap.put("TLT", labels);
      LifeManager.instance.getInstance().restart(propertyMap);
      // Depends on mValueView already having been filled by initView; otherwise get(0) throws.
      this.refreshPropertyValue();
      // Loaded ahead so a reward is ready when back is pressed.
      if (AdSwitch.instance.isAdEnabled()) {
          BaseAdActivity act = NumberParser.findAdActivity(requireActivity());
          if (act != null) act.preLoadReward(1);
      }
   }
   
   @Override
   public void initView() {
      super.initView();
      this.mAdapter = new EndAdapter(this.requireActivity());
      EndRecyclerView recyclerView = (EndRecyclerView)this.getView().findViewById(R$id.recycler_view);
      EndAdapter adapter = this.mAdapter;
      
      recyclerView.setAdapter(adapter);
      recyclerView = (EndRecyclerView)this.getView().findViewById(R$id.recycler_view);
      recyclerView.setLayoutManager(new LinearLayoutManager(this.requireActivity()));
      View titleView = this.getView().findViewById(R$id.layout_end1).findViewById(R.id.tv_title);
      ((TextView)titleView).setText("颜值");
      titleView = this.getView().findViewById(R$id.layout_end2).findViewById(R.id.tv_title);
      ((TextView)titleView).setText("智力");
      titleView = this.getView().findViewById(R$id.layout_end3).findViewById(R.id.tv_title);
      ((TextView)titleView).setText("体质");
      titleView = this.getView().findViewById(R$id.layout_end4).findViewById(R.id.tv_title);
      ((TextView)titleView).setText("家境");
      titleView = this.getView().findViewById(R$id.layout_end5).findViewById(R.id.tv_title);
      ((TextView)titleView).setText("快乐");
      // Every direct child of cl_end_top must contain a tv_value; their order sets the indices
      // used by refreshPropertyValue.
      ConstraintLayout topLayout = (ConstraintLayout)this.getView().findViewById(R$id.cl_end_top);
      int count = topLayout.getChildCount();

      for(int i = 0; i < count; ++i) {
         View child = topLayout.getChildAt(i);
         TextView valueView = child.findViewById(com.svkj.ddyyz.R.id.tv_value);
         this.mValueView.add(valueView);
      }

      TouchEffect.with((TextView)this.getView().findViewById(R$id.tv_auto)).pressEffect().attachTo((TextView)this.getView().findViewById(R$id.tv_auto));
      
       TouchEffect.with((TextView)this.getView().findViewById(R$id.tv_auto2x)).pressEffect().attachTo((TextView)this.getView().findViewById(R$id.tv_auto2x));
      
      ((TextView)this.getView().findViewById(R$id.tv_auto)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // When idle, start immediately. When running at this same speed, stop. When running at
            // the other speed, keep running and switch the delay. Example: running at 800, tapping
            // 2x sets 400 from the next tick.
            if (!EndFragment.this.mHandler.hasMessages(1)) {
               EndFragment.this.mHandler.sendEmptyMessage(1);
            } else if (EndFragment.this.mDelay == 800L) {
               EndFragment.this.mHandler.removeMessages(1);
            }
            
            EndFragment.this.mDelay = 800L;
         }
      });
      ((TextView)this.getView().findViewById(R$id.tv_auto2x)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Same rule as the normal button, for the 400 ms speed.
            if (!EndFragment.this.mHandler.hasMessages(1)) {
               EndFragment.this.mHandler.sendEmptyMessage(1);
            } else if (EndFragment.this.mDelay == 400L) {
               EndFragment.this.mHandler.removeMessages(1);
            }
            
            EndFragment.this.mDelay = 400L;
         }
      });
      TouchEffect.with((TextView)this.getView().findViewById(R$id.tv_summary)).pressEffect().attachTo((TextView)this.getView().findViewById(R$id.tv_summary));
      ((TextView)this.getView().findViewById(R$id.tv_summary)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            NumberParser.startFragment(EndFragment.this.requireActivity(), new SummaryFragment(), null, 2, null);
            EndFragment.this.finish();
         }
      });
      ((EndRecyclerView)this.getView().findViewById(R$id.recycler_view)).setListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            EndFragment.this.addData();
         }
      }));
   }
   
   @Override
   public boolean onBackPressed() {
      // With ads enabled, back is always consumed. The screen closes only when RewardAdEvent
      // arrives, and if no ad activity is found, back does nothing.
      boolean handled = true;
      if (AdSwitch.instance.isAdEnabled()) {
         BaseAdActivity adAct = NumberParser.findAdActivity(requireActivity());
         if (adAct != null) adAct.showReward(1);
      } else {
         handled = super.onBackPressed();
      }

      return handled;
   }
   
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops pending ticks so the handler does not call addData after the view is gone.
      this.mHandler.removeMessages(1);
   }
   
   @Override
   public int getLayoutId() {
      return com.svkj.ddyyz.R.layout.fragment_end;
   }
   
   @Override
   public boolean needRegisterEvent() {
      // Required for onRewardCloseEvent to be delivered.
      return true;
   }
   
   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onRewardCloseEvent(RewardAdEvent event) {
      this.finish();
   }
   
   public static final class SummaryBuilder {
      /**
       * Example: age 3, an EventBean with desc "A" and postEvent "B", then a RewardBean named "N"
       * with desc "D", gives "3岁: A\n B\n天赋「N」发动：D". Empty content gives just "3岁: ".
       */
      public final String buildSummary(int age, ArrayList content) {
         String result = age + "岁: ";
         boolean isFirst = true;
         Iterator iterator = content.iterator();
         while(iterator.hasNext()) {
            Object item = iterator.next();
            // The separator is added before the type check, so an item of any other type leaves an
            // empty line.
            if (!isFirst) {
               result = result + "\n";
            }

            if (item instanceof EventBean) {
               result = result + ((EventBean)item).getDesc();
               CharSequence postEvent = (CharSequence)((EventBean)item).getPostEvent();
               boolean isEmpty;
               if (postEvent != null && postEvent.length() != 0) {
                  isEmpty = false;
               } else {
                  isEmpty = true;
               }
               
               if (!isEmpty) {
                  result = result + "\n " + ((EventBean)item).getPostEvent();
               }
            } else if (item instanceof RewardBean) {
               result = result + "天赋「" + ((RewardBean)item).getName() + "」发动：" + ((RewardBean)item).getDesc();
            }

            isFirst = false;
         }

         return result;
      }
   }
}
