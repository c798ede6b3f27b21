/*
 * Lists UsageTracker.records in a vertical RecyclerView through UsageAdapter. The adapter is built
 * over the same shared list that ChartFragment.loadUsageChart clears and refills.
 */
package com.TelsaVo.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.TelsaVo.R;
import com.TelsaVo.adapter.UsageAdapter;
import com.TelsaVo.Utility.UsageTracker;

public class UsageListFragment extends Fragment {
    RecyclerView recyclerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_usage, container, false);
        recyclerView=(RecyclerView)view.findViewById(R.id.rec_fragment_useage);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built once per view creation from the shared records list, whatever it
        // holds at that moment.
        UsageAdapter adapter=new UsageAdapter(getActivity(), UsageTracker.records);
        recyclerView.setAdapter(adapter);
        return view;

    }


}
