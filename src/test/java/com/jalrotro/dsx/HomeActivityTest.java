/*
 * Robolectric tests that run HomeActivity's real HTTP code against a StubServer on the port of
 * base_url. Each test starts a server on src/test/resources/data.json before setting up the
 * activity, and tearDown stops whichever server is current after tests swap it. Replies arrive on
 * pool threads, so checks go through waitFor.
 */
package com.jalrotro.dsx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrotro.dsx.activity.DetailsActivity;
import com.jalrotro.dsx.activity.HomeActivity;
import com.jalrotro.dsx.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    private final int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
    private StubServer server;
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(new File("src/test/resources/data.json"), port);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Drains the main looper so posted results run, then sleeps 20 ms; after up to 300 rounds,
     * about 6 s, the final check fails the test if the condition still does not hold.
     */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /**
     * Down at y 200, then move and up at 200 + dy, all at x 100: a positive dy pulls down to
     * refresh, a negative one pulls up to load more.
     */
    private void pull(View view, int dy) {
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, 200 + step[1], 0));
        }
    }

    private ListView list() {
        return activity.findViewById(R.id.allPlatform_listview);
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.find_ry);
    }

    private View findRefresh() {
        return (View) grid().getParent().getParent();
    }

    private View gridItem(int position) throws Exception {
        waitFor(() -> grid() != null && grid().findViewHolderForAdapterPosition(position) != null);
        return grid().findViewHolderForAdapterPosition(position).itemView;
    }

    private ImageView banner() {
        return activity.findViewById(R.id.banner);
    }

    private CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }

    /**
     * Waits until the view holds a BitmapDrawable with a bitmap, that is, the image load finished.
     */
    private Bitmap bitmap(ImageView view) throws Exception {
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Restarts the server on the same port with no products or banners, so later lists come back
     * empty; the target folder must exist.
     */
    private void serveEmpty() throws Exception {
        File empty = new File("target/empty.json");
        Files.write(empty.toPath(), "{\"products\": [], \"banners\": []}".getBytes());
        server.stop();
        server = new StubServer(empty, port);
    }

    /**
     * Only the report, which arrives over HTTP on a pool thread, is awaited; removing it leaves
     * the next report for the next call.
     */
    private String opened() throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        waitFor(() -> !server.reports.isEmpty());
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("URL") + " "
                + intent.getStringExtra("PID") + " " + server.reports.remove(0);
    }

    @Test
    public void startsOnHomeAndTabsSwitch() {
        assertTrue(list().isShown());
        activity.radioGroup.check(R.id.findPage);
        assertTrue(grid().isShown() && !list().isShown());
    }

    @Test
    public void allPlatformsShowsFirstPageRows() throws Exception {
        waitFor(() -> list().getCount() == 10);
        View row = list().getChildAt(0);
        assertEquals("P1 L1 1000-5000元 7天 1%", text(row, R.id.loans_name) + " " + text(row, R.id.text_money) + " "
                + text(row, R.id.allPlatform_money) + " " + text(row, R.id.limit) + " " + text(row, R.id.interest_tv));
        Bitmap logo = bitmap(row.findViewById(R.id.loans_lab));
        // >>> 24 keeps the alpha byte: the corner is fully transparent and the middle opaque, so
        // the logo's corners were cut away.
        assertEquals(0, logo.getPixel(0, 0) >>> 24);
        assertEquals(0xFF, logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2) >>> 24);
    }

    @Test
    public void pullUpAppendsNextPageAndPullDownReloadsFirst() throws Exception {
        waitFor(() -> list().getCount() == 10);
        View refresh = activity.findViewById(R.id.invitation_refresh01);
        // Showing the last row leaves the list unable to scroll down, which the pull up needs to
        // count as load more.
        list().setSelection(9);
        waitFor(() -> !list().canScrollVertically(1));
        pull(refresh, -100);
        // The second page adds one product: 10 rows become 11.
        waitFor(() -> list().getCount() == 11);
        list().setSelection(0);
        waitFor(() -> !list().canScrollVertically(-1));
        pull(refresh, 100);
        // A pull down at the top reloads page 1 alone, back to 10 rows.
        waitFor(() -> list().getCount() == 10);
    }

    @Test
    public void emptyOrFailedListShowsItsView() throws Exception {
        waitFor(() -> list().getCount() == 10);
        serveEmpty();
        View refresh = activity.findViewById(R.id.invitation_refresh01);
        pull(refresh, 100);
        waitFor(() -> activity.findViewById(R.id.platform_net_error).isShown() && list().getCount() == 0);
        // With the server stopped, the request fails and brings up the failure toast.
        server.stop();
        pull(refresh, 100);
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.myaccount_include).isShown() && !list().isShown());
    }

    @Test
    public void findShowsBannerAndGridAndRefreshReloadsBoth() throws Exception {
        // With no server, the find tab's load fails and the grid stays hidden until the pull after
        // the restart.
        server.stop();
        activity.radioGroup.check(R.id.findPage);
        waitFor(() -> !grid().isShown());
        server = new StubServer(new File("src/test/resources/data.json"), port);
        pull(findRefresh(), 100);
        assertEquals("热门推荐 新上平台 P1", text(gridItem(1), R.id.list_title) + " " + text(gridItem(2), R.id.list_title)
                + " " + text(gridItem(3), R.id.list_title));
        // One header, the two fixed entries and 11 products; the fixed entries' titles sit at
        // positions 1 and 2 and the first product at 3.
        assertEquals(1 + 2 + 11, grid().getAdapter().getItemCount());
        bitmap(banner());
        serveEmpty();
        pull(findRefresh(), 100);
        // Banner.start clears the image and shows none when the picture list is empty.
        waitFor(() -> grid().getAdapter().getItemCount() == 1 + 2 && banner().getDrawable() == null);
    }

    @Test
    public void tappingARowOpensItsDetailsAndReportsIt() throws Exception {
        waitFor(() -> list().getCount() == 10);
        shadowOf(list()).performItemClick(1);
        // The report is a TreeMap, so its keys print sorted.
        assertEquals(".activity.DetailsActivity https://example.com/2 2 {key=id, page=/home/index, platform=2, rank=2, type=2, value=2}", opened());
    }

    @Test
    public void tappingAFindProductOrBannerOpensItsDetailsAndReportsIt() throws Exception {
        activity.radioGroup.check(R.id.findPage);
        gridItem(3);
        bitmap(banner());
        RecyclerView.Adapter<?> shown = grid().getAdapter();
        // The tap follows the refresh pull at once, before new data arrive, so the grid shown so
        // far must still open its own product.
        pull(findRefresh(), 100);
        gridItem(3).performClick();
        assertEquals(".activity.DetailsActivity https://example.com/1 1 {key=id, page=/index/list, platform=2, rank=3, type=3, value=1}", opened());
        waitFor(() -> grid().getAdapter() != shown);
        bitmap(banner());
        pull(findRefresh(), 100);
        banner().performClick();
        // The expected null means the banner tap's intent carries no PID extra.
        assertEquals(".activity.DetailsActivity https://example.com/b1 null {key=01, page=/index/list, platform=2, rank=0, type=1, value=productId}", opened());
    }

    @Test
    public void tappingAFixedEntrySwitchesToHome() throws Exception {
        for (int position = 1; position <= 2; position++) {
            activity.radioGroup.check(R.id.findPage);
            gridItem(position).performClick();
            assertEquals(R.id.homePage, activity.radioGroup.getCheckedRadioButtonId());
            assertTrue(list().isShown() && !grid().isShown());
            // recreate gives a new activity that builds its tabs afresh, so the next round again
            // starts on home.
            activity = controller.recreate().get();
        }
    }

    @Test
    public void detailsLoadsItsUrl() {
        Intent intent = new Intent().putExtra("URL", "https://example.com/1");
        ViewGroup content = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get().findViewById(android.R.id.content);
        assertEquals("https://example.com/1", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
