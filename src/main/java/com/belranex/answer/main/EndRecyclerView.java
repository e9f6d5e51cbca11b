package com.belranex.answer.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports each touch release to a single listener.
 */
public final class EndRecyclerView extends RecyclerView {
   private OnClickListener mClickListener;

   public EndRecyclerView(Context context) {
      super(context);
   }


   public EndRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }


   public EndRecyclerView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      // ACTION_UP also fires when a drag ends. The listener runs before normal
      // dispatch, and the event is still passed on, so scrolling keeps working.
      if (ev != null && ev.getAction() == MotionEvent.ACTION_UP && this.mClickListener != null) {
         OnClickListener listener = this.mClickListener;

         listener.onClick(this);
      }

      return super.dispatchTouchEvent(ev);
   }

   public final void setListener(OnClickListener listener) {
      this.mClickListener = listener;
   }
}
