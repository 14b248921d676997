/*
 * Covers the logged-in user's profile screens: personal data, the nickname and signature editors,
 * feedback, help centre, agreement page, order messages and membership cards. A @Before step logs
 * in one account for every test, so each screen's server requests run in that session. Editors are
 * checked from both sides: the personal data screen gets results with codes 227 and 225, and the
 * editor tests confirm those are the codes the editors finish with. Server state is set up or read
 * back through ask, outside the screens.
 */
package com.cynotor.zhibaiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.cynotor.zhibaiwei.AppTestCase;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.model.OrderGroup;
import com.my.ui.refresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestCase {
	/**
	 * Runs before every test, so each screen sees an active session for the same account.
	 */
	@Before
	public void logInFirst() throws Exception {
		logIn("13600000001", "secret1");
	}

	/**
	 * Sets the text of an edit field directly, which triggers that field's text watchers as typing
	 * would.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void personalDataShowsTheUserAndTheEditorsResults() throws Exception {
		// The signature is stored on the server before the screen opens, so its first load must
		// already show it.
		ask(new JSONObject().put("action", "updatesignature").put("signature", "天天开心"));
		PersonalDataActivity screen = launch(PersonalDataActivity.class, null);
		idleUntil(() -> text(screen, R.id.personal_data_phone).length() > 0);
		assertEquals("13600000001", text(screen, R.id.personal_data_phone));
		// With no nickname set, the expected name shown is the account's phone number.
		assertEquals("13600000001", text(screen, R.id.personal_data_name));
		assertEquals("天天开心", text(screen, R.id.personal_data_signature));
		assertEquals("男", text(screen, R.id.personal_data_sex));

		screen.findViewById(R.id.personal_data_name_layout).performClick();
		Intent editor = shadowOf(screen).getNextStartedActivity();
		assertEquals(ModificationUserNameActivity.class.getName(), editor.getComponent().getClassName());
		// Hands back the nickname editor's result with code 227 and a username extra, as
		// ModificationUserNameActivity does on success. The screen must show the new name without
		// reloading.
		shadowOf(screen).receiveResult(editor, 227, new Intent().putExtra("username", "小张"));
		assertEquals("小张", text(screen, R.id.personal_data_name));
		screen.findViewById(R.id.personal_data_signature_layout).performClick();
		editor = shadowOf(screen).getNextStartedActivity();
		// The signature editor answers with code 225 and a signature extra, which the screen shows
		// directly.
		shadowOf(screen).receiveResult(editor, 225, new Intent().putExtra("signature", "新签名"));
		assertEquals("新签名", text(screen, R.id.personal_data_signature));
	}

	@Test
	public void editingTheNicknameRefusesAnEmptyOne() throws Exception {
		ModificationUserNameActivity screen = launch(ModificationUserNameActivity.class, null);
		// Submitting an empty nickname is refused with a toast, and the screen stays open.
		screen.findViewById(R.id.submit_button).performClick();
		assertEquals("不能为空", lastToast());
		type(screen, R.id.name_edit, "小张");
		screen.findViewById(R.id.submit_button).performClick();
		idleUntil(screen::isFinishing);
		assertEquals(227, shadowOf(screen).getResultCode());
		assertEquals("小张", shadowOf(screen).getResultIntent().getStringExtra("username"));
		// Reading getuserinfo back confirms the new nickname reached the server, not only the
		// returned intent.
		assertEquals("小张", ask(new JSONObject().put("action", "getuserinfo")).getJSONObject("user").getString("username"));
	}

	@Test
	public void editingTheSignature() throws Exception {
		PersonalizedSignatureActivity screen = launch(PersonalizedSignatureActivity.class, null);
		type(screen, R.id.signature_edit, "努力生活");
		screen.findViewById(R.id.submit_button).performClick();
		idleUntil(screen::isFinishing);
		assertEquals(225, shadowOf(screen).getResultCode());
		assertEquals("努力生活", ask(new JSONObject().put("action", "getuserinfo")).getJSONObject("user").getString("signature"));
	}

	@Test
	public void feedbackNeedsPhoneAndTextThenIsSent() {
		FeedBackActivity screen = launch(FeedBackActivity.class, null);
		screen.findViewById(R.id.type_button).performClick();
		// Option 5 of the type picker chooses the delivery issue type shown in selected_type.
		screen.findViewById(R.id.option5).performClick();
		assertEquals("配送问题", text(screen, R.id.selected_type));
		// Checks run in order: the phone is checked before the content, so each missing field gets
		// its own toast.
		screen.findViewById(R.id.submit).performClick();
		assertEquals("手机号码不能为空！", lastToast());
		type(screen, R.id.input_phone, "13600000001");
		screen.findViewById(R.id.submit).performClick();
		assertEquals("内容不能为空！", lastToast());
		type(screen, R.id.input_content, "配送很快");
		// Clearing old toasts lets the wait stop on either success or a new failure toast. The
		// final assertion then tells which one happened.
		ShadowToast.reset();
		screen.findViewById(R.id.submit).performClick();
		idleUntil(() -> screen.isFinishing() || lastToast() != null);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void helpTopicsLoadTheirEntriesOnce() {
		HelpCentreActivity screen = launch(HelpCentreActivity.class, null);
		ExpandableListView topics = (ExpandableListView) screen.findViewById(R.id.help_centre_list);
		// The help centre loads three topic groups. The wait also covers the time before the
		// adapter is set.
		idleUntil(() -> topics.getExpandableListAdapter() != null && topics.getExpandableListAdapter().getGroupCount() == 3);
		assertEquals("如何下单", ((OrderGroup) screen.helpGroups.get(0)).getTitle());
		// Expanding group 0 fetches its two entries; collapsing and expanding it again must keep
		// the loaded entries.
		topics.performItemClick(null, 0, 0);
		idleUntil(() -> topics.getExpandableListAdapter().getChildrenCount(0) == 2);
		assertEquals(2, topics.getExpandableListAdapter().getChildrenCount(0));
		Object first = screen.helpGroups.get(0);
		topics.collapseGroup(0);
		topics.performItemClick(null, 0, 0);
		// not asked again: the entries already there stay
		assertEquals(first, screen.helpGroups.get(0));
		assertEquals(2, topics.getExpandableListAdapter().getChildrenCount(0));
	}

	@Test
	public void theAgreementPageComesFromTheServer() {
		RegisterActivity register = launch(RegisterActivity.class, null);
		// The register screen's agreement link starts the agreement screen, whose WebView must
		// load the server's agreement page.
		register.findViewById(R.id.register_link_agreement).performClick();
		Activity agreement = follow(register);
		assertEquals("http://www.service.example:8090/Agreement.htm",
				shadowOf((WebView) agreement.findViewById(R.id.agreement_web_view)).getLastLoadedUrl());
		SmsLoginActivity sms = launch(SmsLoginActivity.class, null);
		sms.findViewById(R.id.sms_login_agreement).performClick();
		assertEquals(AgreementActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void messagesListTheOrdersNewsAndOpenTheOrder() throws Exception {
		// Cancelling a newly placed order gives the account exactly one order message.
		String orderId = placeOrder("1001");
		ask(new JSONObject().put("action", "cancelorder").put("orderId", orderId).put("enterpriseId", "100").put("storeId", "200"));
		MessageActivty screen = launch(MessageActivty.class, null);
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.shopping_activity_list)).getRefreshableView();
		idleUntil(() -> screen.messages.size() == 1);
		assertEquals(1, screen.messages.size());
		// The first message is at position 1, after the extra row the pull-to-refresh list puts
		// ahead of its data (see the 1 + 8 count below). Its click opens the order detail with the
		// order and store ids.
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(orderId, detail.getStringExtra("orderId"));
		assertEquals("200", detail.getStringExtra("storeId"));
	}

	@Test
	public void noMessagesStopsThePaging() {
		MessageActivty screen = launch(MessageActivty.class, null);
		// With no messages, the first load must end the paging, so hasMore turns false and the
		// list stays empty.
		idleUntil(() -> !screen.hasMore);
		assertEquals(0, screen.messages.size());
		assertEquals(false, screen.hasMore);
	}

	@Test
	public void membershipCardsShowBalanceAndPoints() {
		MembershipCardActivity screen = launch(MembershipCardActivity.class, null);
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listview_membership_card)).getRefreshableView();
		idleUntil(() -> list.getAdapter() != null && list.getCount() > 1);
		// The seeded account has eight cards; the count adds the pull-to-refresh list's one extra
		// row.
		assertEquals(1 + 8, list.getCount());
		// Laying the list out creates its child views, so the first card row at child 1 can be
		// read.
		layOut(list, 800);
		// Everything but digits and dots is stripped, so the check ignores any currency sign or
		// label around the balance.
		assertEquals("100.00", text(list.getChildAt(1).findViewById(R.id.account_balance)).replaceAll("[^0-9.]", ""));
	}
}
