/*
 * Callbacks for the location screen; the three list callbacks carry no data.
 */
package com.brinelia.mth.activity.location.view;

import com.brinelia.mth.activity.location.model.bean.LocationBean;

public interface ILocationView {

    void onLocation(LocationBean locationBean);

    void onCities();

    void onAllCity();

    void onHotCity();
}
