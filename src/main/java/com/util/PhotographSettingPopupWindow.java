/*
 * A popup window for choosing how photos are taken: a single shot, a multi-shot count, or a
 * delayed shot. It inflates one layout with three panels; the first panel shows at start, and
 * click listeners built around this window switch panels and settings. Two list adapters hold the
 * selectable counts and delays. getShotCount and getDelayValue read the current choices from those
 * adapters, and getMode returns the mode field, which starts as single shot.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.guanxu.technology.ppl_hd_drone.R;
import com.util.adapter.PhotographCountAdapter;
import com.util.adapter.PhotographDelayAdapter;

import java.util.ArrayList;

public class PhotographSettingPopupWindow extends PopupWindow {

    private Context context;
    private View contentView;
    LinearLayout setting1Layout;
    LinearLayout photographLayout;
    LinearLayout multiplePhotographLayout;

    LinearLayout setting2Layout;
    private LinearLayout backMultipleButton;
    private ListView countList;
    private CheckBox checkBox;

    LinearLayout setting3Layout;
    LinearLayout delayLayout;
    private LinearLayout backDelayLayout;
    private ListView delayList;

    private PhotographCountAdapter countAdapter;
    private PhotographDelayAdapter delayAdapter;

    /**
     * Package-private; nothing in this class changes it after this default.
     */
    PhotographMode mode = PhotographMode.SINGLE_PHOTOGRAPH;

    /**
     * Decides whether getShotCount asks the count adapter or returns 1.
     */
    boolean multipleEnabled = false;
    private int shotCount = 1;

    /**
     * Counts offered in the count list, in display order.
     */
    private final Integer[] countValues = {2, 3, 4, 5, 6, 7, 8, 9, 10};
    /**
     * Choices given to the delay list in this order; getDelayValue returns whichever one the
     * adapter has selected.
     */
    private Integer[] delayValues = {3000, 6000, 10000};

    private int selectedIndex = 0;

    /**
     * Each listener is given this window so it can reach its panels and settings. Field
     * initializers run before the constructor body, so these listeners already exist when
     * bindViews attaches them.
     */
    private PopupWindow.OnDismissListener dismissListener = new PhotographDismissListener(this);
    private View.OnClickListener photographClickListener = new SingleModeClickListener(this);
    private View.OnClickListener delayClickListener = new DelayModeClickListener(this);
    private View.OnClickListener multipleClickListener = new MultipleModeClickListener(this);
    private View.OnClickListener backClickListener = new HidePanelsClickListener(this);

    public enum PhotographMode {
        SINGLE_PHOTOGRAPH,
        MULTIPLE_PHOTOGRAPH,
        DELAY_PHOTOGRAPH
    }

	/**
	 * context must be an Activity because its layout inflater is used; any other Context fails the
	 * cast with ClassCastException.
	 */
	public PhotographSettingPopupWindow(Context context, int width, int height, boolean focus) {
        this.context = context;
        contentView = ((Activity)context).getLayoutInflater().inflate(R.layout.photograph_setting, null);
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setFocusable(focus);
        // bindViews must come before initAdapters, which sets adapters on the lists that bindViews
        // looks up.
        bindViews();
        initAdapters();
        setOnDismissListener(dismissListener);
    }

    private void bindViews() {
        setting1Layout = (LinearLayout)contentView.findViewById(R.id.photograph_setting1);
        photographLayout = (LinearLayout)contentView.findViewById(R.id.photograph);
        multiplePhotographLayout = (LinearLayout)contentView.findViewById(R.id.multiple_photograph_setting);

        setting2Layout = (LinearLayout)contentView.findViewById(R.id.photograph_setting2);
        backMultipleButton = (LinearLayout)contentView.findViewById(R.id.back_multiple_photograph);
        countList = (ListView)contentView.findViewById(R.id.photograph_count_list);

        delayLayout = (LinearLayout)contentView.findViewById(R.id.delay_photograph_setting);
        setting3Layout = (LinearLayout)contentView.findViewById(R.id.photograph_setting3);
        backDelayLayout = (LinearLayout)contentView.findViewById(R.id.back_delay_photograph);
        delayList = (ListView)contentView.findViewById(R.id.photograph_delay_list);

        photographLayout.setOnClickListener(photographClickListener);
        multiplePhotographLayout.setOnClickListener(multipleClickListener);
        // Both back buttons share one listener.
        backMultipleButton.setOnClickListener(backClickListener);

        delayLayout.setOnClickListener(delayClickListener);
        backDelayLayout.setOnClickListener(backClickListener);

        // Start on the first panel with the other two hidden.
        setting3Layout.setVisibility(View.GONE);
        setting2Layout.setVisibility(View.GONE);
        setting1Layout.setVisibility(View.VISIBLE);
    }

    private void initAdapters() {
        ArrayList<Integer> countItems = new ArrayList<Integer>();
        for (int i = 0; i < countValues.length; i++) {
            // Copies the array into a list in the same order, since the adapters are built from
            // ArrayList<Integer>.
            countItems.add(i, countValues[i]);
        }
        countAdapter = new PhotographCountAdapter(context, countItems);
        countList.setAdapter(countAdapter);
        ArrayList<Integer> delayItems = new ArrayList<Integer>();
        for (int i = 0; i < delayValues.length; i++) {
            delayItems.add(i, delayValues[i]);
        }
        delayAdapter = new PhotographDelayAdapter(context, delayItems);
        delayList.setAdapter(delayAdapter);
    }

    private void setShotCount(int newVal) {
        shotCount = newVal;
    }

    public int getShotCount() {
        // With multiple shots off the count is 1, whatever is selected in the list.
        return multipleEnabled ? countAdapter.getSelectedCount() : 1;
    }

    public PhotographMode getMode() {
        return mode;
    }

    public int getDelayValue() {
        return delayAdapter.getSelectedDelay();
    }
}
