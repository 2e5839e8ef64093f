/*
 * Binds TaskRecord items to record rows showing name, time, a plus-prefixed point count and a type
 * label coloured by type. Each bind also rewrites the row margins, converted from dp with
 * AppUtils.dpToPx. Left and right are always 14, the first row gets 12 on top, the last row gets
 * 14 at the bottom, and every other edge gets 4, so two adjacent rows sit 8 dp apart. A null list
 * gives zero rows.
 */
package net.youmi.overseas.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.youmi.overseas.android.R;

import sdk.offers.core.base.data.model.TaskRecord;

import app.util.AppUtils;

public class TaskRecordAdapter extends RecyclerView.Adapter {
    public List<TaskRecord> records;
    /**
     * Used for dp conversion and colour lookup during binding.
     */
    public Context context;
    public TaskRecordAdapter(Context context, List<TaskRecord> records) {
        this.records = records;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youmi_user_task_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder recordViewHolder = (RecordViewHolder) holder;

        // The first-row case is tested first, so in a one-item list that row gets 12 top and 4
        // bottom rather than the last-row margins. Every branch sets all four margins because
        // recycled holders keep the previous row's params.
        if (position == 0) {
            // The cast holds because the row was inflated with the RecyclerView as parent, which
            // gives it RecyclerView.LayoutParams.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) recordViewHolder.itemView.getLayoutParams();
            params.setMargins(AppUtils.dpToPx(context, 14), AppUtils.dpToPx(context, 12), AppUtils.dpToPx(context, 14), AppUtils.dpToPx(context, 4));
            recordViewHolder.itemView.setLayoutParams(params);
        } else if (position == records.size() - 1) {
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) recordViewHolder.itemView.getLayoutParams();
            params.setMargins(AppUtils.dpToPx(context, 14), AppUtils.dpToPx(context, 4), AppUtils.dpToPx(context, 14), AppUtils.dpToPx(context, 14));
            recordViewHolder.itemView.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) recordViewHolder.itemView.getLayoutParams();
            params.setMargins(AppUtils.dpToPx(context, 14), AppUtils.dpToPx(context, 4), AppUtils.dpToPx(context, 14), AppUtils.dpToPx(context, 4));
            recordViewHolder.itemView.setLayoutParams(params);
        }

        TaskRecord record = records.get(position);
        recordViewHolder.nameView.setText(record.getName());
        recordViewHolder.timeView.setText(record.getTime());
        // Points always get a leading plus, so 50 is shown as "+50".
        recordViewHolder.pointView.setText("+" + record.getPoints());
        recordViewHolder.typeView.setText(record.getTypeText());
        // Type 1 is shown in yellow and every other type in gray. Both branches set a colour
        // because holders are recycled.
        if (record.getType() == 1) {
            recordViewHolder.typeView.setTextColor(context.getResources().getColor(R.color.youmi_yellow_ffb700));
        } else {
            recordViewHolder.typeView.setTextColor(context.getResources().getColor(R.color.youmi_gray_61));
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView timeView;
        public final TextView pointView;
        public final TextView typeView;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_record_name);
            timeView = itemView.findViewById(R.id.tv_record_time);
            pointView = itemView.findViewById(R.id.tv_record_point);
            typeView = itemView.findViewById(R.id.tv_record_type);
        }
    }
}
