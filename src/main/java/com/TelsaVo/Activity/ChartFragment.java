/*
 * Shows one app's usage over six days as a bar chart plus a text summary. onResume calls
 * loadUsageChart with AppUsageTabActivity.packageName. That method empties the shared
 * UsageTracker.records list and refills it through six UsageTracker.recordUsage calls. It then
 * writes one "date --> time" line per record and turns each usage time into a minute value for one
 * bar. UsageTracker.records is the same list UsageListFragment hands to its adapter.
 * loadUsageChart dereferences barChart and summaryText without a check, so it can run only while
 * this fragment's view exists.
 */
package com.TelsaVo.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TelsaVo.R;
import com.TelsaVo.Utility.UsageRecord;
import com.TelsaVo.Utility.UsageTracker;

import java.util.ArrayList;

import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;

public class ChartFragment extends Fragment {
    /**
     * Static so that the static loadUsageChart can reach them. They are null until this fragment's
     * view has been created, and again once it is destroyed.
     */
    static BarChart barChart;
    static TextView summaryText;
    /**
     * Minute values for the bars, one per record that parsed, in record order; it is cleared at
     * the start of every load.
     */
    public static ArrayList<Float> chartValues = new ArrayList<>();
    LinearLayout otherAppButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart_view, container, false);
        summaryText = (TextView) view.findViewById(R.id.txt_chart);
        barChart = (BarChart) view.findViewById(R.id.barchart);
        otherAppButton=(LinearLayout)view.findViewById(R.id.btn_other_app);
        otherAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A newer fragment may have set them already; only this fragment's views are dropped.
        if (barChart == getView().findViewById(R.id.barchart)) {
            barChart = null;
            summaryText = null;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // The package comes from a static field on AppUsageTabActivity, so the chart reloads for
        // that package each time the fragment resumes.
        loadUsageChart(getActivity(),AppUsageTabActivity.packageName);
    }



    public static void loadUsageChart(Activity activity,String packageName){

        // Records are cleared before recordUsage appends, so repeated resumes do not pile up
        // entries; any other reader of this list sees the reload too.
        UsageTracker.records.clear();
        chartValues.clear();
        barChart.clearChart();
        // Six calls with offsets 0, -1, -2, -3, -4 and -5; the loop stops once i reaches -6.
        for (int i = 0; i > -6; i--)
            UsageTracker.recordUsage(activity,i,packageName);

        StringBuilder usageSummaryBuilder = new StringBuilder();

        for (UsageRecord record : UsageTracker.records){
            usageSummaryBuilder.append(record.getShortDate()+"  -->  "+ record.getUsageTime()).append("\n");
        }

        // The whole summary is set at once, with one line per record.
        summaryText.setText(usageSummaryBuilder.toString());

        for (int i = 0; i < UsageTracker.records.size(); i++){
            if (UsageTracker.records.get(i).equals("0"))
                chartValues.add(0.0f);
            else
                try {
                    // Turns "Xm Ys " into minutes: "12m 30s " is charted as 12.5.
                    String[] times = UsageTracker.records.get(i).getUsageTime().split("m ");
                    String[] seconds = times[1].split("s ");
                    float graphValue = Float.parseFloat(times[0]) + Float.parseFloat(seconds[0]) / 60;
                    chartValues.add(graphValue);
                }catch (NumberFormatException e){ e.printStackTrace();}
        }

        // Any exception here, such as fewer than six records or values, is only printed; bars
        // added before the failure stay on the chart and the animation is skipped.
        try {

            // Each bar takes its label from a record's short date, its height in minutes from
            // chartValues at the same index, and a fixed color given as a packed ARGB int.
            barChart.addBar(new BarModel(
                    UsageTracker.records.get(0).getShortDate(), chartValues.get(0), -1815258)
            );
            barChart.addBar(new BarModel(
                    UsageTracker.records.get(1).getShortDate(), chartValues.get(1), Color.CYAN)
            );
            barChart.addBar(new BarModel(
                    UsageTracker.records.get(2).getShortDate(), chartValues.get(2), -11877734)
            );
            barChart.addBar(new BarModel(
                    UsageTracker.records.get(3).getShortDate(), chartValues.get(3), -7913642)
            );
            barChart.addBar(new BarModel(
                    UsageTracker.records.get(4).getShortDate(), chartValues.get(4), -11094031)
            );
            barChart.addBar(new BarModel(
                    UsageTracker.records.get(5).getShortDate(), chartValues.get(5), -13355946)
            );

            // Animation starts only after all six bars have been added.
            barChart.startAnimation();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }





}
