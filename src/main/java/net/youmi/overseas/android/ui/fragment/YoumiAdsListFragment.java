/*
 * Shows the offers-wall task list as a paged, pull-to-refresh list filled by an
 * AdsListPresenterImpl. initData builds the presenter, links it back to this fragment and requests
 * page 1. Refresh and load-more gestures then set or advance pageIndex and request again. Results
 * come back through showTaskListSuccess or showTaskListError, which read pageIndex to tell a first
 * page from a later one, so pageIndex must still match the page that was requested. Errors and
 * empty results are shown in the host activity's empty view, so the host must be a
 * YoumiOffersWallActivity.
 */
package net.youmi.overseas.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.base.YoumiBaseFragment;
import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity;
import net.youmi.overseas.android.ui.adapter.TaskAdapter;

import contract.AdsListPresenter;
import task.ui.TaskListView;

import sdk.offers.core.base.App;
import sdk.offers.core.base.data.model.Task;

import net.youmi.overseas.android.ui.dialog.NetErrDialog;
import net.youmi.overseas.android.utils.NetworkState;
import net.youmi.overseas.android.ui.dialog.TaskDetailDialog;

import presenter.AdsListPresenterImpl;

import app.util.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.disposables.Disposable;

public class YoumiAdsListFragment extends YoumiBaseFragment implements TaskListView {

    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public TaskAdapter taskAdapter;

    /**
     * Backing list handed to the adapter; the fragment changes it in place and then calls
     * notifyDataSetChanged.
     */
    public List<Task> tasks = new ArrayList<>();

    public AdsListPresenter presenter;

    /**
     * 1-based number of the page last requested; 1 means the list is being rebuilt from scratch.
     */
    public int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_youmi_ads_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_task);
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without network no request goes out: the spinner is stopped at once and
                // pageIndex keeps its value.
                if (AppUtils.getNetworkState(App.context) == NetworkState.NO_NETWORK) {
                    YoumiAdsListFragment.this.refreshLayout.finishRefresh();
                    showNetErrDialog();
                } else {
                    // Refresh always restarts at page 1, so the next success clears the old rows
                    // before adding new ones.
                    pageIndex = 1;
                    ((AdsListPresenterImpl) YoumiAdsListFragment.this.presenter).loadTasks(pageIndex);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same network check as refresh; pageIndex is only advanced when a request is
                // actually sent.
                if (AppUtils.getNetworkState(App.context) == NetworkState.NO_NETWORK) {
                    YoumiAdsListFragment.this.refreshLayout.finishLoadMore();
                    showNetErrDialog();
                } else {
                    // Incremented before the request; showTaskListError rolls it back when the
                    // request for this page fails.
                    pageIndex++;
                    ((AdsListPresenterImpl) YoumiAdsListFragment.this.presenter).loadTasks(pageIndex);
                }
            }
        });
    }

    @Override
    public void initData() {
        // view is assigned before the first loadTasks call, and the presenter is cast back to
        // AdsListPresenterImpl wherever loadTasks is needed.
        AdsListPresenterImpl presenterImpl = new AdsListPresenterImpl();
        presenter = presenterImpl;
        presenterImpl.view = this;
        taskAdapter = new TaskAdapter(tasks);
        taskAdapter.offerListener = new TaskAdapter.OfferListener() {
            @Override
            public void showTaskDetailDialog(Task task) {
                YoumiAdsListFragment.this.showTaskDetailDialog(task);
            }
        };
        // Uses recyclerView found in initView, so initView must already have run.
        recyclerView.setAdapter(taskAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        ((AdsListPresenterImpl) presenter).loadTasks(pageIndex);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // detach the view and cancel any pending request
        AdsListPresenterImpl presenterImpl = (AdsListPresenterImpl) presenter;
        presenterImpl.view = null;
        Disposable disposable = presenterImpl.disposable;
        if (disposable != null) {
            disposable.dispose();
            presenterImpl.disposable = null;
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showTaskListError(int errCode) {
        // The page number decides which spinner to stop: page 1 comes from a refresh or from
        // initData, later pages come from load-more.
        if (this.pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Code -1300 on a later page is treated as the end of the list: load-more is turned off
        // and the rows already shown stay. Any other code, or any code on page 1, clears the list
        // and shows the empty view. Example: load-more moves pageIndex from 2 to 3, the request
        // fails with -5001, the list is emptied with the 5001 text and error image, and pageIndex
        // drops back to 2.
        if (errCode == -1300 && this.pageIndex != 1) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            tasks.clear();
            taskAdapter.notifyDataSetChanged();

            YoumiOffersWallActivity offersWallActivity = (YoumiOffersWallActivity) requireActivity();
            // -1300 gets the empty image and the other codes get the error image; unknown codes
            // reuse the -5001 text.
            switch (errCode) {

                case -5001 :
                    offersWallActivity.emptyView.setListStatusContent(offersWallActivity.getString(R.string.youmi_net_err_code_5001));
                    offersWallActivity.emptyView.setListStatusImg(R.mipmap.ic_error);
                    break;

                case -5002 :
                    offersWallActivity.emptyView.setListStatusContent(offersWallActivity.getString(R.string.youmi_net_err_code_5002));
                    offersWallActivity.emptyView.setListStatusImg(R.mipmap.ic_error);

                    break;


                case -1300 :
                    offersWallActivity.emptyView.setListStatusContent(offersWallActivity.getString(R.string.youmi_net_err_code_1300));
                    offersWallActivity.emptyView.setListStatusImg(R.mipmap.ic_empty);
                    break;

                default:
                    offersWallActivity.emptyView.setListStatusContent(offersWallActivity.getString(R.string.youmi_net_err_code_5001));
                    offersWallActivity.emptyView.setListStatusImg(R.mipmap.ic_error);
                    break;
            }
            // The empty view is only made visible while the activity's list fragment is added and
            // visible, but showEmptyView is set in either case.
            if (offersWallActivity.adsListFragment != null && offersWallActivity.adsListFragment.isAdded() && offersWallActivity.adsListFragment.isVisible()) {
                offersWallActivity.emptyView.setVisibility(View.VISIBLE);
            }
            offersWallActivity.showEmptyView = true;

        }
        // a failed later page is asked for again on the next load-more
        if (this.pageIndex != 1) {
            this.pageIndex--;
        }

    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showTaskListSuccess(List<Task> tasks) {
        // Page 1 replaces the list and later pages append to it. Example: 20 tasks keep load-more
        // enabled, while 13 tasks on a later page are appended and turn it off.
        if (this.pageIndex == 1) {
            this.tasks.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // only a full page means more tasks may follow
        refreshLayout.setEnableLoadMore(tasks.size() == 20);
        this.tasks.addAll(tasks);
        taskAdapter.notifyDataSetChanged();
        // Any success hides the host's empty view, even when the returned list is empty.
        YoumiOffersWallActivity offersWallActivity = (YoumiOffersWallActivity) requireActivity();
        offersWallActivity.showEmptyView = false;
        offersWallActivity.emptyView.setVisibility(View.GONE);

    }

    @Override
    public void showNetErrDialog() {
        // Builds and shows a new dialog on every call.
        NetErrDialog errDialog = new NetErrDialog(requireActivity());
        errDialog.messageView.setText(errDialog.context.getString(R.string.youmi_common_no_network));
        errDialog.show();
    }

    /**
     * Has no body, so no loading dialog appears while a page loads.
     */
    public void showLoadingDialog() {

    }

    public void dismissLoadingDialog() {

    }

    @Override
    public void showTaskDetailDialog(Task task) {

        // params comes from the activity window and is set to half opacity while the dialog is
        // open; the dismiss listener reuses the same object to restore it.
        final android.view.WindowManager.LayoutParams params = requireActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TaskDetailDialog detailDialog = new TaskDetailDialog(requireActivity());
        detailDialog.setCancelable(true);
        detailDialog.setCanceledOnTouchOutside(true);
        detailDialog.task = task;
        detailDialog.detailListener = new TaskDetailDialog.DetailListener() {
            @Override
            public void showPermissionAlertDialog(List<String> permissions, int position) {
                YoumiAdsListFragment.this.showPermissionAlertDialog(permissions, position);
            }

            @Override
            public void back() {
                YoumiAdsListFragment.this.back();
            }
        };
        detailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Returns alpha from 0.5 to 1 however the dialog is closed, including a touch
                // outside it or the back key.
                params.alpha = 1f;
                requireActivity().getWindow().setAttributes(params);
            }
        });

        // Applied before show so the dimming is already in place when the dialog appears.
        requireActivity().getWindow().setAttributes(params);
        detailDialog.show();
    }
}
