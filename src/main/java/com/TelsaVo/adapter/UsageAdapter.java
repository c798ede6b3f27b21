/*
 * Binds each UsageRecord to one row that shows its fullDate and its usage text. The caller's list
 * is kept by reference, not copied, so changes to it appear after the adapter is notified.
 */
package com.TelsaVo.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TelsaVo.R;
import com.TelsaVo.Utility.UsageRecord;

import java.util.ArrayList;

public class UsageAdapter extends RecyclerView.Adapter {

    ArrayList<UsageRecord> records;
    Activity activity;


    public UsageAdapter(Activity activity, ArrayList<UsageRecord> datesList) {
        this.activity = activity;
        this.records = datesList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_fragment_item, parent, false);
        return new UsageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        UsageViewHolder mainViewHolder = (UsageViewHolder) holder;
        mainViewHolder.dateView.setText(records.get(position).getFullDate());
        // Usage text already ends in a space, so a record of '2m 5s ' shows as '2m 5s  Usage.'
        // with two spaces.
        mainViewHolder.detailsView.setText(records.get(position).getUsageTime() + " Usage." );
    }

    @Override
    public int getItemCount() {
        return records.size();
    }


    public class UsageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views from adapter_fragment_item, looked up once per holder rather than on every bind.
         */
        TextView dateView, detailsView;

        public UsageViewHolder(View itemView) {
            super(itemView);

            dateView = itemView.findViewById(R.id.tv_frag_date);
            detailsView = itemView.findViewById(R.id.tv_frag_details);

        }
    }
}
