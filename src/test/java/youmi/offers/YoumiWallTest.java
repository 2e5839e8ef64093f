/*
 * Tests the offer wall activity under Robolectric: its task list, the task detail dialog, the
 * records tab, and how errors are shown. A YoumiServer is started before each test with
 * YoumiApi.baseUrl pointed at it, and the SDK's static state is cleared so no test inherits an
 * earlier one's. Each test opens the wall through open, which initializes the SDK, starts the wall
 * and builds the activity from the recorded intent, then polls with waitFor until loaded data
 * reaches the views. Some tests stop the server on purpose to drive the failure paths.
 */
package youmi.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavik.moneys.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import net.youmi.overseas.android.api.YoumiApi;
import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity;
import net.youmi.overseas.android.ui.fragment.YoumiUserTaskRecordListFragment;
import io.reactivex.disposables.Disposable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import presenter.RecordListPresenterImpl;
import net.youmi.overseas.android.utils.AppConfig;
import net.youmi.overseas.android.ui.dialog.NetErrDialog;
import net.youmi.overseas.android.ui.dialog.TaskDetailDialog;
import youmi.YoumiServer;

@RunWith(RobolectricTestRunner.class)
public class YoumiWallTest {
    private YoumiServer server;
    private Application app;

    @Before
    public void setUp() {
        server = YoumiServer.start();
        // baseUrl is static, so it is reset to each test's new server.
        YoumiApi.baseUrl = server.url();
        // the SDK keeps its first application for the process: each test starts as a fresh process
        YoumiOffersSdk.application = null;
        // AppConfig.instance is cleared alongside the application, so neither carries over from an
        // earlier test.
        AppConfig.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the wall as a tap on the Youmi partner does: init with the app id, then open it for the user. */
    private YoumiOffersWallActivity open(String appId, String userId) throws Exception {
        YoumiOffersSdk.init(app, appId);
        // init comes first, then the wall is started from the application, so its intent is read
        // from the application's shadow.
        YoumiOffersSdk.startOffersWall(app, userId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(YoumiOffersWallActivity.class, intent).setup().get();
    }

    /** Runs the main looper, clock and frames included, until done holds; fails after ten seconds. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time. The check runs before any idling, so a condition
        // already true returns at once. Each later pass advances the main looper 20 ms of fake
        // time, then sleeps 10 ms of real time so network threads can deliver.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("the condition did not hold within ten seconds", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    private static String text(View root, int id) {
        // Throws if the id is not found under root or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView tasks(YoumiOffersWallActivity wall) {
        // This returns null until the list is inflated, which is why the waits check for null
        // first.
        return wall.findViewById(R.id.rv_task);
    }

    @Test
    public void partnerTapShowsFirstTaskPageAndLoadsMore() throws Exception {
        YoumiOffersWallActivity wall = open("ym-app", "1");
        // 20 rows are the first page. After the load-more below there are 25 and pageIndex is 2.
        waitFor(() -> tasks(wall) != null && tasks(wall).getAdapter() != null && tasks(wall).getAdapter().getItemCount() == 20);
        assertEquals("Earn Coins", wall.titleView.getText().toString());
        waitFor(() -> tasks(wall).getChildCount() > 0);
        assertEquals("Puzzle Quest", text(tasks(wall).getChildAt(0), R.id.tv_offer_name));

        // Fires the refresh layout's load-more as if the list had been scrolled to its end.
        wall.adsListFragment.refreshLayout.autoLoadMore();
        waitFor(() -> tasks(wall).getAdapter().getItemCount() == 25);
        assertEquals(2, wall.adsListFragment.pageIndex);
    }

    @Test
    public void rowOpensTaskDetailAndItsButtonOpensTheTask() throws Exception {
        YoumiOffersWallActivity wall = open("ym-app", "1");
        waitFor(() -> tasks(wall) != null && tasks(wall).getChildCount() > 1);
        // The second row opens the detail for "Farm Story", checked below.
        tasks(wall).getChildAt(1).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TaskDetailDialog && dialog.isShowing());
        assertEquals("Farm Story", text(dialog.getWindow().getDecorView(), R.id.tv_task_name));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("market://details?id=com.example.game2", shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recordsTabShowsTheUsersRecords() throws Exception {
        YoumiOffersWallActivity wall = open("ym-app", "1");
        waitFor(() -> tasks(wall) != null && tasks(wall).getAdapter() != null);
        wall.findViewById(R.id.ll_record_nav).performClick();
        // The records fragment's recyclerView is null until that tab is created, hence the null
        // check.
        waitFor(() -> wall.taskRecordListFragment.recyclerView != null && wall.taskRecordListFragment.recyclerView.getChildCount() == 3);
        YoumiUserTaskRecordListFragment records = wall.taskRecordListFragment;
        // The title shows the id the server returns, 100001, not the "1" passed to open.
        assertEquals("User ID: 100001", wall.titleView.getText().toString());
        assertEquals("+200", text(records.recyclerView.getChildAt(0), R.id.tv_record_point));

        // a refresh that comes back empty clears the rows on screen too
        records.showTaskRecordListSuccess(new ArrayList<>());
        waitFor(() -> records.emptyText.getVisibility() == View.VISIBLE);
        // A further 100 ms of looper time lets the RecyclerView lay out the empty list before its
        // child count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, records.recyclerView.getChildCount());
    }

    @Test
    public void aFailedLoadMoreOfRecordsAsksForTheSamePageNextTime() throws Exception {
        YoumiOffersWallActivity wall = open("ym-app", "1");
        waitFor(() -> tasks(wall) != null && tasks(wall).getAdapter() != null);
        wall.findViewById(R.id.ll_record_nav).performClick();
        waitFor(() -> wall.taskRecordListFragment.recyclerView != null && wall.taskRecordListFragment.recyclerView.getChildCount() == 3);
        YoumiUserTaskRecordListFragment records = wall.taskRecordListFragment;
        RecordListPresenterImpl presenter = (RecordListPresenterImpl) records.presenter;
        // The first page's Disposable is kept so the wait below can recognise a new request: a
        // different disposable that is also disposed means the load-more request has ended.
        Disposable firstPage = presenter.disposable;

        // With the server stopped, the load-more request fails.
        server.stop();
        records.refreshLayout.setEnableLoadMore(true);
        records.refreshLayout.autoLoadMore();
        waitFor(() -> presenter.disposable != firstPage && presenter.disposable.isDisposed());
        // pageIndex stays 1 after the failure, so the next load-more asks for the same page again.
        assertEquals(1, records.pageIndex);
    }

    @Test
    public void serverErrorsShowTheNetErrorDialogOrTheErrorView() throws Exception {
        // The server is stopped before the wall opens, so the first load fails and the no-network
        // dialog appears.
        server.stop();
        YoumiOffersWallActivity down = open("ym-app", "1");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NetErrDialog);
        assertEquals(app.getString(R.string.youmi_common_no_network), ((NetErrDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
        // The first wall is finished before a second one is opened.
        down.finish();

        server = YoumiServer.start();
        YoumiApi.baseUrl = server.url();
        // "other-app" gets an error reply from the new server, shown in emptyView with the
        // youmi_net_err_code_5003 string.
        YoumiOffersWallActivity unknown = open("other-app", "1");
        waitFor(() -> unknown.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.youmi_net_err_code_5003), text(unknown.emptyView, R.id.tv_list_status));
    }
}
