/*
 * Contract for the VIP screen: it supplies context and VIP grade and receives balance text,
 * QianDaoBean sign-in results, and a ticket number with date.
 */
package com.brinelia.mth.activity.vip.view;

import android.content.Context;

import com.brinelia.mth.activity.vip.model.bean.QianDaoBean;

public interface IVipView {
  Context getContext();

  int getVipGrade();

  void getBalance(String balance);

  void getSignInFo(QianDaoBean bean);

  void SignIn(QianDaoBean bean);

  void getTicketNumber(int number, int date);
}
