package com.jalvelor.fentian.widget.convenientbanner.holder;

/**
 * Makes a new holder for each banner page.
 */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
