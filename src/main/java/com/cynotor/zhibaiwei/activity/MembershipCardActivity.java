/*
 * Shows the user's membership cards in a paged list. onCreate builds the views, registers a
 * non-exported receiver on "MembershipCard", then starts a MembershipCardLoadThread. Results come
 * back through showCards, which replaces the list on page 1 and appends on later pages. Reaching
 * the last visible item hands off to MembershipCardRefreshListener.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.adapter.AccountAdapter;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.my.ui.refresh.PullToRefreshListView;
import com.my.ui.refresh.Mode;

import java.util.ArrayList;

public class MembershipCardActivity extends Activity {
	  /**
	   * Starts at 1. showCards compares it with 1 to choose between replacing and appending.
	   */
	  int pageIndex = 1;
	  /**
	   * Page size of 20 cards.
	   */
	  int pageSize = 20;
	  private AccountAdapter cardAdapter;
	  private PullToRefreshListView listView;
	  private MembershipCardReceiver refreshReceiver;
	  private ArrayList cards = new ArrayList();

	  final void loadCards() {
	    new MembershipCardLoadThread(this).start();
	  }

	  private void initViews() {
	    RelativeLayout backButton = (RelativeLayout)findViewById(R.id.back_button);
	    backButton.setOnClickListener(new MembershipCardBackClickListener(this));
	    this.listView = ((PullToRefreshListView)findViewById(R.id.listview_membership_card));
	    this.listView.setMode(Mode.DISABLED);
	    this.listView.setOnLastItemVisibleListener(new MembershipCardRefreshListener(this));
	  }

	  /**
	   * On page 1 the caller's list becomes the backing list; on later pages it is appended.
	   * Example: pageIndex 2 with 20 new cards after 20 loaded gives 40. The adapter is created
	   * once and afterwards receives the list through setAccounts.
	   */
	  public void showCards(ArrayList cards) {
	    if (this.pageIndex == 1) this.cards = cards;
	    else
	      this.cards.addAll(cards);
	    if (this.cardAdapter == null) {
	      this.cardAdapter = new AccountAdapter(this.cards, this);
	      this.listView.setAdapter(this.cardAdapter);
	      DebugLog.log("login", "长度" + this.cards.size());
	    } else {
	      this.cardAdapter.setAccounts(this.cards);
	    }
	  }

	  @Override
	  protected void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_membership_card);
	    initViews();
	    // The receiver is registered before the first load and released in onDestroy.
	    IntentFilter filter = new IntentFilter("MembershipCard");
	    this.refreshReceiver = new MembershipCardReceiver(this);
	    registerReceiver(this.refreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
	    loadCards();
	  }

	  @Override
	  protected void onDestroy() {
	    unregisterReceiver(this.refreshReceiver);
	    super.onDestroy();
	  }
	}
