/*
 * Plays out a simulated life one year per step. initData restarts LifeManager with four attribute
 * counts and the chosen talent ids. Each addData call then asks for the next trajectory step,
 * turns it into one list row through SummaryBuilder, scrolls to that row and refreshes the five
 * value views. Steps come from a main-thread handler that re-queues itself every 400 or 800 ms, or
 * from each touch release on the list. When a step reports the end, end() swaps the speed buttons
 * for the summary button, which opens SummaryFragment. With ads on, back shows a reward ad, and
 * RewardAdEvent finishes the screen.
 */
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

public final class EndFragment extends BaseFragment {
   private static final String TAG = "EndFragment::";
   
   /**
    * initView fills this with the tv_value of each child of cl_end_top, in child order.
    * refreshPropertyValue reads indexes 0 to 4, so that layout needs at least five children, each
    * holding a tv_value.
    */
   private final ArrayList<TextView> mValueView = new ArrayList();
   /**
    * The time in ms between automatic steps: 800 for tv_auto and 400 for tv_auto2x. The handler
    * reads it each time it re-queues, so a button press changes the speed from the next step on.
    */
   private long mDelay = 800L;
   private static final int MSG_AUTO = 1;
   /**
    * Each delivered message runs one step and then queues another MSG_AUTO. One message keeps the
    * loop going until removeMessages clears it. msg.what is not checked.
    */
   private final Handler mHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         EndFragment.this.addData();
         this.sendEmptyMessageDelayed(MSG_AUTO, EndFragment.this.mDelay);
      }
   };
   /**
    * Copied from the latest StoryBean. Once it is true, addData asks for no further steps and only
    * calls end() again.
    */
   private boolean mIsEnd;
   private EndAdapter mAdapter;
   public static final SummaryBuilder Companion = new SummaryBuilder();
   
   /**
    * Runs from the handler loop and also from every touch release on the list, so a tap, or the
    * end of a drag, adds a step even while the timer runs.
    */
   private final void addData() {
      if (this.mIsEnd) {
         this.end();
      } else {
         StoryBean story = LifeManager.instance.getInstance().buildTrajectory();
         int age = story.getAge();
         ArrayList content = story.getContent();
         this.mIsEnd = story.isEnd();
         
         // Adds exactly one row per step, so the row count equals the number of steps taken.
         this.mAdapter.addData(Companion.buildSummary(age, content));
         // The scroll is posted 10 ms later instead of run at once, so it happens after this call
         // returns and the new row is already in the adapter. The target is the last index,
         // getItemCount() - 1.
         this.mHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
               ((EndRecyclerView)EndFragment.this.getView().findViewById(R$id.recycler_view)).scrollToPosition(EndFragment.this.mAdapter.getItemCount() - 1);
            }
         }, 10L);
         this.refreshPropertyValue();
         // Ends on the same step that finished the story, so the buttons change as soon as the
         // last year is shown.
         if (this.mIsEnd) {
            this.end();
         }

      }
   }
   
   /**
    * Stops the timer, hides both speed buttons and shows the summary button.
    */
   private final void end() {
      this.mHandler.removeMessages(MSG_AUTO);
      this.getView().findViewById(R$id.tv_auto).setVisibility(View.GONE);
      this.getView().findViewById(R$id.tv_auto2x).setVisibility(View.GONE);
      this.getView().findViewById(R$id.tv_summary).setVisibility(View.VISIBLE);
   }
   
   /**
    * The values are read back from the manager's property map, not from initData's map, so SPR
    * also appears. A missing key shows as "null", because String.valueOf of a null Object gives
    * that text.
    */
   private final void refreshPropertyValue() {
      HashMap valueMap = LifeManager.instance.getInstance().getPropertyManager().getPropertyMap();
      this.mValueView.get(0).setText(String.valueOf(valueMap.get("CHR")));
      this.mValueView.get(1).setText(String.valueOf(valueMap.get("INT")));
      this.mValueView.get(2).setText(String.valueOf(valueMap.get("STR")));
      this.mValueView.get(3).setText(String.valueOf(valueMap.get("MNY")));
      this.mValueView.get(4).setText(String.valueOf(valueMap.get("SPR")));
   }
   
   @Override
   public void initData() {
      super.initData();
      LifeManager.instance lifeManager = LifeManager.instance;
      Log.d("EndFragment::", "initData: " + lifeManager.getInstance().getTalentManager().getTalentList());
      Log.d("EndFragment::", "initData: " + lifeManager.getInstance().getTalentCounts());
      Iterable talentItems = lifeManager.getInstance().getTalentManager().getTalentList();
      // Values come from keys 0 to 3 of getTalentCounts, which SetPropertyFragment fills. "SPR"
      // is not put here; its value comes from the manager after restart.
      Map propertyMap = new HashMap();
      propertyMap.put("CHR", lifeManager.getInstance().getTalentCounts().get(0));
      propertyMap.put("INT", lifeManager.getInstance().getTalentCounts().get(1));
      propertyMap.put("STR", lifeManager.getInstance().getTalentCounts().get(2));
      propertyMap.put("MNY", lifeManager.getInstance().getTalentCounts().get(3));
      // Sized to the talent count when talentItems is a Collection, otherwise to 10. Each talent
      // id is stored as a string under "TLT".
      Collection labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(talentItems, 10));
      Iterator iterator = talentItems.iterator();
      
      while(iterator.hasNext()) {
         Object next = iterator.next();
         Object label = ((TalentItem)next).getTalent().getId();
         labels.add(String.valueOf(label));
      }
      
      propertyMap.put("TLT", labels);
      // The restart must come before refreshPropertyValue, so the header shows the values the
      // restarted life begins with.
      LifeManager.instance.getInstance().restart(propertyMap);
      this.refreshPropertyValue();
      // Loads a reward ad ahead of time, so it can be shown when back is pressed.
      if (AdSwitch.instance.isAdEnabled()) {
          BaseAdActivity act = NumberParser.findAdActivity(requireActivity());
          if (act != null) act.preLoadReward(BaseAdActivity.TYPE_NORMAL);
      }
   }
   
   @Override
   public void initView() {
      super.initView();
      this.mAdapter = new EndAdapter(this.requireActivity());
      EndRecyclerView recyclerView = this.getView().findViewById(R$id.recycler_view);
      
      recyclerView.setAdapter(this.mAdapter);
      recyclerView = this.getView().findViewById(R$id.recycler_view);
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
      ConstraintLayout topLayout = this.getView().findViewById(R$id.cl_end_top);
      int count = topLayout.getChildCount();

      // The loop adds one entry per child, in layout order, so the header order must match CHR,
      // INT, STR, MNY, SPR.
      for(int i = 0; i < count; ++i) {
         View child = topLayout.getChildAt(i);
         TextView valueView = child.findViewById(com.svkj.ddyyz.R.id.tv_value);
         this.mValueView.add(valueView);
      }

      TouchEffect.with(this.getView().findViewById(R$id.tv_auto)).pressEffect().attachTo(this.getView().findViewById(R$id.tv_auto));
      
       TouchEffect.with(this.getView().findViewById(R$id.tv_auto2x)).pressEffect().attachTo(this.getView().findViewById(R$id.tv_auto2x));
      
      // If no loop is queued, the first step runs at once. If a loop runs at 800 ms, a press stops
      // it. If it runs at 400 ms, it keeps going and switches to 800. In every case the delay ends
      // at 800.
      this.getView().findViewById(R$id.tv_auto).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            if (!EndFragment.this.mHandler.hasMessages(MSG_AUTO)) {
               EndFragment.this.mHandler.sendEmptyMessage(MSG_AUTO);
            } else if (EndFragment.this.mDelay == 800L) {
               EndFragment.this.mHandler.removeMessages(MSG_AUTO);
            }
            
            EndFragment.this.mDelay = 800L;
         }
      });
      // This mirrors tv_auto with 400 ms. A press while running at 400 stops the loop, and a press
      // while running at 800 speeds it up to 400.
      this.getView().findViewById(R$id.tv_auto2x).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            if (!EndFragment.this.mHandler.hasMessages(MSG_AUTO)) {
               EndFragment.this.mHandler.sendEmptyMessage(MSG_AUTO);
            } else if (EndFragment.this.mDelay == 400L) {
               EndFragment.this.mHandler.removeMessages(MSG_AUTO);
            }
            
            EndFragment.this.mDelay = 400L;
         }
      });
      TouchEffect.with(this.getView().findViewById(R$id.tv_summary)).pressEffect().attachTo(this.getView().findViewById(R$id.tv_summary));
      this.getView().findViewById(R$id.tv_summary).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            NumberParser.startFragment(EndFragment.this.requireActivity(), new SummaryFragment(), null, 2, null);
            // Finishes this screen after starting SummaryFragment, so back from the summary does
            // not return here.
            EndFragment.this.finish();
         }
      });
      ((EndRecyclerView)this.getView().findViewById(R$id.recycler_view)).setListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            EndFragment.this.addData();
         }
      });
   }
   
   @Override
   public boolean onBackPressed() {
      // With ads enabled, back is always consumed. The screen closes only when RewardAdEvent
      // arrives, and if no ad activity is found, back does nothing.
      boolean handled = true;
      if (AdSwitch.instance.isAdEnabled()) {
         BaseAdActivity adAct = NumberParser.findAdActivity(requireActivity());
         if (adAct != null) adAct.showReward(BaseAdActivity.TYPE_NORMAL);
      } else {
         handled = super.onBackPressed();
      }

      return handled;
   }
   
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clears queued steps so the handler does not call addData, which uses getView(), after the
      // view is gone.
      this.mHandler.removeMessages(MSG_AUTO);
   }
   
   @Override
   public int getLayoutId() {
      return com.svkj.ddyyz.R.layout.fragment_end;
   }
   
   @Override
   public boolean needRegisterEvent() {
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
       * Starts with the age prefix, then puts each item on its own line. For age 3 with an
       * EventBean (desc "A", postEvent "B") and a RewardBean (name "N", desc "D"), the result is
       * "3岁: A\n B\n天赋「N」发动：D". Empty content gives only "3岁: ". Items of any other type add no
       * text, but they still add a line break before the next item.
       */
      public final String buildSummary(int age, ArrayList content) {
         String result = age + "岁: ";
         boolean isFirst = true;
         Iterator iterator = content.iterator();
         while(iterator.hasNext()) {
            Object item = iterator.next();
            if (!isFirst) {
               result = result + "\n";
            }

            if (item instanceof EventBean) {
               result = result + ((EventBean)item).getDesc();
               CharSequence postEvent = ((EventBean)item).getPostEvent();
               boolean isEmpty;
               // A null or empty postEvent adds no indented second line.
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
