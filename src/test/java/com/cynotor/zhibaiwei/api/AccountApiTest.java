package com.cynotor.zhibaiwei.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cynotor.zhibaiwei.AppTestCase;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.model.UserEntity;

import mallsrv.MallServer;

import org.junit.Test;

public class AccountApiTest extends AppTestCase {
	private String issueCode(String phone) {
		return await("action_code", () -> AccountService.getInstance().requestAuthCode(phone))
				.getStringExtra("key_data");
	}

	private Intent login(String phone, String password) {
		return await("action_login", () -> LoginApi.getInstance().login(phone, password));
	}

	@Test
	public void registerLogInAndLogOut() {
		String code = issueCode("13800000001");
		Intent registered = await("action_register",
				() -> AccountService.getInstance().register("13800000001", "secret1", code, null, true));
		assertTrue(registered.getBooleanExtra("action_result", false));

		Intent loggedIn = login("13800000001", "secret1");
		assertTrue(loggedIn.getBooleanExtra("action_result", false));
		assertNull(loggedIn.getStringExtra("response"));
		UserEntity user = (UserEntity) loggedIn.getSerializableExtra("key_data");
		TApplication.instance.userId = user.getUserId();
		TApplication.instance.userToken = user.getUserToken();

		Intent loggedOut = await("logoutuser", () -> LoginApi.getInstance().logout());
		assertTrue(loggedOut.getBooleanExtra("action_result", false));
		// the token is no longer valid once logged out
		Intent again = await("logoutuser", () -> LoginApi.getInstance().logout());
		assertFalse(again.getBooleanExtra("action_result", true));
	}

	@Test
	public void registrationNeedsTheIssuedCode() {
		issueCode("13800000002");
		Intent registered = await("action_register",
				() -> AccountService.getInstance().register("13800000002", "secret1", "000000", null, true));
		assertFalse(registered.getBooleanExtra("action_result", true));
		assertEquals("验证码错误", registered.getStringExtra("key_data"));
	}

	@Test
	public void wrongPasswordBringsTheServersText() {
		String code = issueCode("13800000003");
		await("action_register",
				() -> AccountService.getInstance().register("13800000003", "secret1", code, null, false));
		Intent loggedIn = login("13800000003", "wrong-one");
		assertEquals("用户名或密码错误", loggedIn.getStringExtra("response"));
	}

	@Test
	public void unreachableServerFails() throws Exception {
		server.stop();
		assertFalse(login("13800000004", "secret1").getBooleanExtra("action_result", true));
		server = new MallServer().start();
	}
}
