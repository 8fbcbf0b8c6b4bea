/*
 * Drives the account screens end to end under Robolectric against the BackendServer that AppTest
 * starts: registering with an SMS code, refusing a wrong code or password, resetting a forgotten
 * password, and changing a password. Helpers type into fields, click, and poll the main looper
 * through waitFor until the expected toast, dialog or finishing activity appears. The tests rely
 * on the server having account 13800000000 with password 123456 and user id 1, and on newly
 * registered users getting ids above 2.
 */
package com.lanravex.onion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.lanravex.onion.activity.UserChangePasswordActivity;
import com.lanravex.onion.activity.UserForgetAcvitity;
import com.lanravex.onion.activity.UserLoginActivity;
import com.lanravex.onion.activity.UserRegisterActivity;
import com.lanravex.onion.api.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountsTest extends AppTest {
	static final String PHONE = "13712345678";

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void waitForToast(String text) throws Exception {
		// String.valueOf turns "no toast yet" into "null", so the check stays false instead of
		// throwing until a toast arrives.
		waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	static void confirm(String message) throws Exception {
		// Waits for a showing dialog, checks that its message matches exactly, then presses the
		// positive button so the screen can go on.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Asks for a code on a register or forget screen and returns the one the SMS carried. */
	String getCode(Activity activity, String phone) throws Exception {
		type(activity, R.id.editUsername, phone);
		activity.findViewById(R.id.btnGetVCode).performClick();
		waitForToast("验证码发送成功，请查看手机短信.");
		// After the screen's toast confirms the request, the code is read back from server.smsCode
		// for that phone, so the test submits the code the server issued.
		return server.smsCode(phone);
	}

	void fill(Activity activity, String code, String password, String password1) {
		type(activity, R.id.editVCode, code);
		type(activity, R.id.editPassword, password);
		type(activity, R.id.editPassword1, password1);
	}

	Activity loginScreen(String phone, String password) {
		Activity login = Robolectric.setupActivity(UserLoginActivity.class);
		type(login, R.id.editUsername, phone);
		type(login, R.id.editPassword, password);
		login.findViewById(R.id.btnSubmit).performClick();
		return login;
	}

	@Test
	public void registerWithTheCodeThenLogIn() throws Exception {
		Activity register = Robolectric.setupActivity(UserRegisterActivity.class);
		String code = getCode(register, PHONE);
		type(register, R.id.editName, "王五");
		fill(register, code, "secret1", "secret1");
		register.findViewById(R.id.btnSubmit).performClick();
		confirm("用户注册成功.");
		waitFor(register::isFinishing);

		Activity login = loginScreen(PHONE, "secret1");
		waitFor(login::isFinishing);
		assertEquals("登录成功.", ShadowToast.getTextOfLatestToast());
		assertEquals("王五", new User().getDetailFromLocal().getName());
		assertTrue(MyApplication.getUserId() > 2);
	}

	@Test
	public void aWrongCodeOrPasswordIsRefused() throws Exception {
		Activity register = Robolectric.setupActivity(UserRegisterActivity.class);
		String code = getCode(register, PHONE);
		type(register, R.id.editName, "王五");
		// Picks whichever of 1111 and 2222 differs from the issued code, so the submitted code is
		// always wrong.
		fill(register, code.equals("1111") ? "2222" : "1111", "secret1", "secret1");
		register.findViewById(R.id.btnSubmit).performClick();
		waitForToast("验证码错误");

		loginScreen("13800000000", "wrong");
		waitForToast("用户名或密码错误");
		// A refused login leaves the user id at 0.
		assertEquals(0, MyApplication.getUserId());
	}

	@Test
	public void resetAForgottenPasswordAndLogInWithTheNewOne() throws Exception {
		Activity forget = Robolectric.setupActivity(UserForgetAcvitity.class);
		String code = getCode(forget, "13800000000");
		fill(forget, code, "newpass", "newpass");
		forget.findViewById(R.id.btnSubmit).performClick();
		confirm("密码修改成功.");

		Activity login = loginScreen("13800000000", "newpass");
		waitFor(login::isFinishing);
		assertEquals(1, MyApplication.getUserId());
	}

	@Test
	public void changeThePasswordWhenTheOldOneMatches() throws Exception {
		login("13800000000", "123456");
		Activity change = Robolectric.setupActivity(UserChangePasswordActivity.class);
		assertEquals("13800000000", text(change.getWindow().getDecorView(), R.id.username));
		type(change, R.id.oldPassword, "123456");
		type(change, R.id.newPassword1, "abcdef");
		type(change, R.id.newPassword2, "abcdeg");
		change.findViewById(R.id.btnSubmit).performClick();
		// Mismatched new passwords are refused on the spot, so the toast is read directly without
		// waitFor.
		assertEquals("新密码不一致!", ShadowToast.getTextOfLatestToast());

		type(change, R.id.oldPassword, "bad");
		type(change, R.id.newPassword2, "abcdef");
		change.findViewById(R.id.btnSubmit).performClick();
		// Now that the new passwords match, this submit goes past the local check, and the test
		// waits for the old password to be rejected.
		waitForToast("原密码错误");

		type(change, R.id.oldPassword, "123456");
		change.findViewById(R.id.btnSubmit).performClick();
		waitFor(change::isFinishing);
		assertEquals("密码修改成功.", ShadowToast.getTextOfLatestToast());
		new User().auth("13800000000", "abcdef");
	}
}
