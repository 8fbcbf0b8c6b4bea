/*
 * Calls the app's api classes directly to check refusals that no screen test reaches. refused runs
 * a call, fails if the call returns, and compares the ServerException message. The rules checked
 * are whether a phone number is registered, deleting without a login, deleting another user's
 * report, and the size of page 2 of the report list.
 */
package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lanravex.onion.api.Broke;
import com.lanravex.onion.api.User;

import org.junit.Test;

/** Rules of the backend stand-in that the screen tests don't reach. */
public class ServerRulesTest extends AppTest {

	interface Call {
		void run() throws Exception;
	}

	/**
	 * Any exception other than ServerException passes through and fails the test.
	 */
	static void refused(String message, Call call) throws Exception {
		try {
			call.run();
			fail("not refused: " + message);
		} catch (com.lanravex.onion.exception.ServerException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void accountAndReportRules() throws Exception {
		refused("该手机号码已注册", () -> new User().getVCode("13800000000", User.KEY_TYPE_REGISTER));
		refused("该手机号码未注册", () -> new User().getVCode("13711111111",
				User.KEY_TYPE_FORGET_PASSWORD));
		refused("登录超时，请重新登录！", () -> new Broke().delete(101));
		login("13800000000", "123456");
		refused("只能删除自己的爆料", () -> new Broke().delete(104));
		// Page 2 of the 12 kept reports holds the last 2.
		assertEquals(2, new Broke().getBrokeAllList("report/list/", 2).size());
	}
}
