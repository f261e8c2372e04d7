/*
 * Declares what a ticket screen must offer: refreshing its list by a selected index, reporting an
 * error flag, showing attribute lists, and supplying a context and search attributes.
 */
package com.brinelia.mth.activity.ticket.view;

import android.content.Context;

import com.brinelia.mth.activity.ticket.model.bean.TicketAttrBean;

import java.util.ArrayList;

public interface ITicketView {

    void updateTicketList(int select);

    void onError(int flag) ;

    void showTicketAttr(ArrayList<TicketAttrBean> list);

    void showData();

    Context getContext() ;

    TicketAttrBean getSearchTicketAttr() ;
}
