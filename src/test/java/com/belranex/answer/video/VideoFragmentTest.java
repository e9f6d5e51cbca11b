/*
 * Opens VideoFragment inside ModuleActivity against a QuestionServer listening on the port of the
 * app's server_base_url. It checks that each page plays its audio and video, that the next pages'
 * audio is prepared ahead, that nearing the end of the list fetches another page, and how a failed
 * request changes the screen. setUp records every media source ShadowMediaPlayer prepares and
 * builds the controller without setting it up, so a test can stop the server before the first
 * request.
 */
package com.belranex.answer.video;

import static com.belranex.answer.home.AnswerViewModelTest.waitUntil;
import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belranex.answer.middle.base.ModuleActivity;
import com.belranex.answer.model.QuestionItemBean;
import com.common.core.audio.AudioPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.svkj.ddyyz.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import questionserver.QuestionServer;

/** The question feed opened by ModuleActivity against the question server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    /**
     * Filled by the media-info provider each time a MediaPlayer prepares a source; the preload
     * checks read it.
     */
    private final List<DataSource> prepared = new ArrayList<>();
    private QuestionServer server;
    private ActivityController<ModuleActivity> controller;

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            prepared.add(source);
            // Every prepared source reports a duration of 60000 ms and a preparation delay of 0
            // ms.
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        Context context = RuntimeEnvironment.getApplication();
        server = QuestionServer.start(Uri.parse(context.getString(R.string.server_base_url)).getPort());
        Intent intent = new Intent(context, ModuleActivity.class)
                .putExtra("fragmentName", VideoFragment.class.getName());
        // Only built here; each test calls setup itself, after it has stopped the server if it
        // needs to.
        controller = Robolectric.buildActivity(ModuleActivity.class, intent);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /** What AudioPlayer's current MediaPlayer plays, or null. */
    private static DataSource playing() {
        // Reads AudioPlayer's private mPlayer field; the source counts only while that player is
        // playing, and a renamed field fails the test with an AssertionError.
        try {
            Field field = AudioPlayer.class.getDeclaredField("mPlayer");
            field.setAccessible(true);
            MediaPlayer player = (MediaPlayer) field.get(AudioPlayer.getInstance());
            return player != null && player.isPlaying() ? shadowOf(player).getDataSource() : null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static DataSource music(QuestionItemBean item) {
        return DataSource.toDataSource(item.getMusicUrl());
    }

    private static int videoState(ViewPager2 pager, int position) {
        // ViewPager2's first child is its inner RecyclerView; the page at position must be laid
        // out, or findViewByPosition gives null and the call throws.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        return ((VideoItemView) list.getLayoutManager().findViewByPosition(position)).getPlayer().getCurrentState();
    }

    @Test
    public void pagesPlayTheirAudioPreloadTheNextAndFetchMoreNearTheEnd() throws Exception {
        ViewPager2 pager = controller.setup().get().findViewById(R.id.view_pager);
        VideoAdapter adapter = (VideoAdapter) pager.getAdapter();
        waitUntil(() -> adapter.getItemCount() > 0 && playing() != null);
        List<QuestionItemBean> data = adapter.getData();
        assertEquals(QuestionServer.PAGE_SIZE, data.size());
        assertEquals(music(data.get(0)), playing());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, videoState(pager, 0));

        pager.setCurrentItem(1, false);
        waitUntil(() -> music(data.get(1)).equals(playing()));
        assertEquals(music(data.get(1)), playing());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, videoState(pager, 1));
        // While page 1 is showing, the audio for pages 2 and 3 has already been prepared.
        assertTrue(prepared.contains(music(data.get(2))));
        assertTrue(prepared.contains(music(data.get(3))));
        // Page 1 is not close enough to the end to fetch more.
        assertEquals(QuestionServer.PAGE_SIZE, adapter.getItemCount());

        pager.setCurrentItem(2, false);
        // Reaching page 2 fetches a second page, doubling the count.
        waitUntil(() -> adapter.getItemCount() == 2 * QuestionServer.PAGE_SIZE);
        assertEquals(2 * QuestionServer.PAGE_SIZE, adapter.getItemCount());
        // The appended page leaves the page being watched playing.
        assertEquals(music(data.get(2)), playing());

        // A failed append keeps the list.
        server.stop();
        // With a page size of 10 this is position 17, three from the end of 20 items, which asks
        // for another page while the server is down.
        pager.setCurrentItem(2 * QuestionServer.PAGE_SIZE - 3, false);
        waitUntil(() -> ShadowLog.getLogsForTag("AnswerRepository::").stream().anyMatch(l -> l.msg.startsWith("getQuestion error")));
        // The error is logged before the main thread acts on it, so the sleep and idle let the
        // failure reach the views before they are checked.
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, pager.getRootView().findViewById(R.id.refresh_layout).getVisibility());
        assertNotEquals(View.VISIBLE, pager.getRootView().findViewById(R.id.cl_status).getVisibility());
    }

    @Test
    public void failedRequestHidesTheListAndShowsTheStatusView() throws Exception {
        // Stopping the server before setup makes the very first request fail.
        server.stop();
        ModuleActivity activity = controller.setup().get();
        View status = activity.findViewById(R.id.cl_status);
        waitUntil(() -> status.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_layout).getVisibility());
    }
}
