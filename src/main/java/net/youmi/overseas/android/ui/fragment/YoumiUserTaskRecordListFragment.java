/*
 * Shows the user's task records as a paged, pull-to-refresh list filled by a
 * RecordListPresenterImpl. initData wires the presenter and loads page 1. Refresh resets pageIndex
 * to 1 and load-more advances it. showTaskRecordListSuccess and showTaskRecordListError then read
 * pageIndex to decide whether to replace the list, append to it or roll the page back. Errors and
 * empty results are reported through emptyText inside this fragment, not through the host
 * activity.
 */
package net.youmi.overseas.android.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.base.YoumiBaseFragment;
import net.youmi.overseas.android.ui.adapter.TaskRecordAdapter;

import contract.RecordListPresenter;
import task.ui.TaskRecordListView;

import sdk.offers.core.base.App;
import sdk.offers.core.base.data.model.TaskRecord;

import net.youmi.overseas.android.utils.NetworkState;

import presenter.RecordListPresenterImpl;

import app.util.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class YoumiUserTaskRecordListFragment extends YoumiBaseFragment implements TaskRecordListView{

    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public TextView emptyText;

    public TaskRecordAdapter adapter;

    /**
     * Handed to the adapter and changed in place; each change is followed by notifyDataSetChanged.
     */
    public List<TaskRecord> records = new ArrayList<>();

    public RecordListPresenter presenter;

    /**
     * 1-based number of the page last requested.
     */
    public int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_youmi_task_record_list;
    }

    @Override
    public void initView(View view) {
        this.recyclerView = view.findViewById(R.id.rv_task_record);
        this.refreshLayout = view.findViewById(R.id.swipeRefresh);
        this.emptyText = view.findViewById(R.id.tv_empty);

        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without network the spinner is stopped and no request is sent; showNetErrDialog
                // has no body here, so nothing else is shown.
                if (AppUtils.getNetworkState(App.context) == NetworkState.NO_NETWORK) {
                    YoumiUserTaskRecordListFragment.this.refreshLayout.finishRefresh();
                    showNetErrDialog();
                } else {
                    // Restarting at 1 makes the next success clear the existing rows.
                    pageIndex = 1;
                    ((RecordListPresenterImpl) YoumiUserTaskRecordListFragment.this.presenter).loadRecords(pageIndex);
                }
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (AppUtils.getNetworkState(App.context) == NetworkState.NO_NETWORK) {
                    YoumiUserTaskRecordListFragment.this.refreshLayout.finishLoadMore();
                    showNetErrDialog();
                } else {
                    // pageIndex is advanced before the load; a failed load rolls it back.
                    pageIndex++;
                    ((RecordListPresenterImpl) YoumiUserTaskRecordListFragment.this.presenter).loadRecords(pageIndex);
                }
            }
        });
    }

    @Override
    public void initData() {
        RecordListPresenterImpl presenterImpl = new RecordListPresenterImpl();
        presenter = presenterImpl;
        // view is assigned before the first loadRecords call; recyclerView comes from initView,
        // which must have run first.
        presenterImpl.view = this;
        adapter = new TaskRecordAdapter(requireActivity(), records);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        ((RecordListPresenterImpl) presenter).loadRecords(pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // detach the view and cancel any pending request
        RecordListPresenterImpl presenterImpl = (RecordListPresenterImpl) presenter;
        presenterImpl.view = null;
        Disposable disposable = presenterImpl.disposable;
        if (disposable != null) {
            disposable.dispose();
            presenterImpl.disposable = null;
        }
    }

    /**
     * A failed first page shows the empty text over whatever records were already there. A failed
     * later page stops the spinner and is asked for again on the next load-more.
     */
    @Override
    public void showTaskRecordListError(int errCode) {
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
            emptyText.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.finishLoadMore();
            pageIndex--;
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showTaskRecordListSuccess(List<TaskRecord> records) {
        // Example: a refresh returning 20 records clears the list, adds all 20 and keeps load-more
        // on; a later page returning 7 appends them and turns load-more off.
        if (pageIndex == 1) {
            this.records.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // only a full page means more records may follow
        refreshLayout.setEnableLoadMore(records.size() == 20);

        // An empty first page clears the list, so the rows on screen go too.
        if (records.isEmpty()) {
            // An empty later page changes nothing beyond stopping the spinner and turning
            // load-more off.
            if (pageIndex == 1) {
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            this.records.addAll(records);
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(View.GONE);
        }

    }

    @Override
    public void showNetErrDialog() {

    }

    public void showLoadingDialog() {

    }

    public void dismissLoadingDialog() {

    }
}
