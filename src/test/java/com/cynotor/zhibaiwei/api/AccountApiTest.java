/*
 * Checks that a login to an unreachable server still reports a failed result instead of hanging or
 * failing silently.
 */
package com.cynotor.zhibaiwei.api;

import static org.junit.Assert.assertFalse;

import com.cynotor.zhibaiwei.AppTestCase;

import mallsrv.MallServer;

import org.junit.Test;

public class AccountApiTest extends AppTestCase {
	@Test
	public void unreachableServerFails() throws Exception {
		server.stop();
		// The result extra defaults to true when reading, so only an explicit false from the login
		// answer passes; the server is started again afterwards for later tests.
		assertFalse(await("action_login", () -> LoginApi.getInstance().login("13800000004", "secret1"))
				.getBooleanExtra("action_result", true));
		server = new MallServer().start();
	}
}
