package com.jalvelor.fentian.widget.convenientbanner.listener;

/**
 * Told which banner page was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
