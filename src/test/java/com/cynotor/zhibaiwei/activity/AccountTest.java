/*
 * Drives the account screens end to end under Robolectric: registration, password and SMS login,
 * password reset, settings and logout. Each test types into fields and clicks buttons, then checks
 * toasts, started intents, result codes and the userInfo preferences. The helpers build on each
 * other: registerScreen requests a code, register completes the registration, and logInWith signs
 * in with a fresh toast record. Every test that logs in first registers a phone number of its own,
 * so accounts never clash between tests. All state is shared through TApplication.instance and the
 * file returned by prefs().
 */
package com.cynotor.zhibaiwei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.cynotor.zhibaiwei.AppTestCase;
import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.ImageLoader;
import com.cynotor.zhibaiwei.image.PrefKeys;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestCase {
	/**
	 * Finds the view by id and casts it to EditText, so an id that matches nothing or matches
	 * another kind of view fails the test with an exception instead of being skipped.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * Opens the private userInfo preferences through the application instance; the login and
	 * logout tests compare userId and userToken stored here with the in-memory values.
	 */
	private static SharedPreferences prefs() {
		return TApplication.instance.getSharedPreferences(PrefKeys.userInfo, Context.MODE_PRIVATE);
	}

	/**
	 * Returns the screen with the phone and the password "secret1" filled and the code field left
	 * empty, so each caller decides which code to enter. The code must be requested before
	 * sentCode is read, and the wait only ends once the screen holds it.
	 */
	private RegisterActivity registerScreen(String phone) {
		RegisterActivity screen = launch(RegisterActivity.class, null);
		type(screen, R.id.register_edit_phone, phone);
		screen.findViewById(R.id.register_btn_get_code).performClick();
		idleUntil(() -> screen.sentCode != null);
		type(screen, R.id.register_edit_password, "secret1");
		return screen;
	}

	/**
	 * Finishes a registration with the code the screen received and waits until the screen is
	 * finishing; later logins in the same test rely on this account existing with the password
	 * "secret1".
	 */
	private void register(String phone) {
		RegisterActivity screen = registerScreen(phone);
		type(screen, R.id.register_edit_verify_code, screen.sentCode);
		screen.findViewById(R.id.register_btn_register).performClick();
		idleUntil(screen::isFinishing);
	}

	/**
	 * ShadowToast.reset runs first so that a toast from an earlier step is not taken as the
	 * outcome of this attempt. The wait ends either on success, when the screen finishes, or on
	 * failure, when a toast appears; callers check which one happened.
	 */
	private LoginActivity logInWith(String phone, String password) {
		ShadowToast.reset();
		LoginActivity screen = launch(LoginActivity.class, null);
		type(screen, R.id.edittext_phone, phone);
		type(screen, R.id.edittext_password, password);
		screen.findViewById(R.id.button_login).performClick();
		idleUntil(() -> screen.isFinishing() || lastToast() != null);
		return screen;
	}

	@Test
	public void registeringOpensLoginWithTheNewAccount() {
		RegisterActivity screen = registerScreen("13700000001");
		type(screen, R.id.register_edit_verify_code, screen.sentCode);
		// The click on radio_switch_disabled comes before the submit. The expected outcome is a
		// LoginActivity intent that carries the new phone and password in the extras "username"
		// and "password".
		screen.findViewById(R.id.radio_switch_disabled).performClick();
		screen.findViewById(R.id.register_btn_register).performClick();
		idleUntil(screen::isFinishing);
		Intent login = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("13700000001", login.getStringExtra("username"));
		assertEquals("secret1", login.getStringExtra("password"));
	}

	@Test
	public void registrationChecksEachFieldOnTheScreen() {
		RegisterActivity screen = registerScreen("13700000002");
		// Each row holds phone, password, code and the expected toast. The marker "code" is
		// replaced by the real sentCode, so only the field under test is wrong. The rows cover an
		// empty phone, a four-digit phone, a three-character password, an empty code and the wrong
		// code "000000".
		String[][] cases = {
				{"", "secret1", "code", "用户名不能为空！"}, {"1234", "secret1", "code", "用户名必须是手机号！"},
				{"13700000002", "123", "code", "密码长度位6~16位"}, {"13700000002", "secret1", "", "验证码不能为空！"},
				{"13700000002", "secret1", "000000", "验证码错误！"}};
		for (String[] c : cases) {
			type(screen, R.id.register_edit_phone, c[0]);
			type(screen, R.id.register_edit_password, c[1]);
			type(screen, R.id.register_edit_verify_code, c[2].equals("code") ? screen.sentCode : c[2]);
			screen.findViewById(R.id.register_btn_register).performClick();
			// There is no wait between the click and the check, so each validation toast must be
			// shown on the click itself.
			assertEquals(c[3], lastToast());
		}
		// The last row left a wrong code behind. A valid phone and code are restored, so the only
		// thing that differs is the state changed by the click on register_layout_agree, which
		// must produce the agreement toast.
		type(screen, R.id.register_edit_phone, "13700000002");
		type(screen, R.id.register_edit_verify_code, screen.sentCode);
		screen.findViewById(R.id.register_layout_agree).performClick();
		screen.findViewById(R.id.register_btn_register).performClick();
		assertEquals("请同意用户协议", lastToast());
	}

	@Test
	public void loggingInKeepsTheSessionAndBindsPush() {
		register("13700000003");
		// Push is started, and channelId is awaited, before logging in, so a channel id exists
		// when the login binds push. The later wait on isBind covers binding that finishes after
		// the login screen has closed.
		PushManager.startWork(TApplication.instance, 0, "key");
		idleUntil(() -> TApplication.instance.channelId != null);
		LoginActivity screen = logInWith("13700000003", "secret1");
		assertTrue(screen.isFinishing());
		// 199 is the result code the login screen sets on success in this flow.
		assertEquals(199, shadowOf(screen).getResultCode());
		assertNotNull(TApplication.instance.userId);
		// The stored session must equal the in-memory one, so a later start can restore the same
		// userId and token.
		assertEquals(TApplication.instance.userId, prefs().getString(PrefKeys.userId, null));
		assertEquals(TApplication.instance.userToken, prefs().getString(PrefKeys.userToken, null));
		idleUntil(() -> prefs().getBoolean("isBind", false));
		assertTrue(prefs().getBoolean("isBind", false));
		// the session goes to this app alone
		assertEquals(screen.getPackageName(), sentTo("action_login"));
	}

	@Test
	public void aWrongPasswordShowsTheServersText() {
		register("13700000004");
		// The wrong password makes the login end with a toast instead of finishing; userId stays
		// null, which shows that no part of the session is set on failure.
		logInWith("13700000004", "wrong-one");
		assertEquals("用户名或密码错误", lastToast());
		assertNull(TApplication.instance.userId);
	}

	@Test
	public void loggingInWithAnSmsCode() {
		register("13700000005");
		SmsLoginActivity screen = launch(SmsLoginActivity.class, null);
		type(screen, R.id.sms_login_phone, "13700000005");
		// Logging in before any code has been requested must give the empty-code toast. Then
		// "000000" gives the wrong-code toast, and only the code the screen received succeeds,
		// with result code 289.
		screen.findViewById(R.id.sms_login_login).performClick();
		assertEquals("验证码不能为空！", lastToast());
		screen.findViewById(R.id.sms_login_send_code).performClick();
		idleUntil(() -> screen.verifyCode != null);
		type(screen, R.id.sms_login_code, "000000");
		screen.findViewById(R.id.sms_login_login).performClick();
		assertEquals("验证码错误！", lastToast());
		type(screen, R.id.sms_login_code, screen.verifyCode);
		screen.findViewById(R.id.sms_login_login).performClick();
		idleUntil(screen::isFinishing);
		assertEquals(289, shadowOf(screen).getResultCode());
		assertEquals(TApplication.instance.userId, prefs().getString(PrefKeys.userId, null));
		assertEquals(screen.getPackageName(), sentTo("logincode"));
	}

	@Test
	public void resettingThePassword() {
		register("13700000006");
		// The reset screen reuses the registration ids for the phone field and the get-code
		// button, while the code and new-password fields have reset_ ids of their own.
		ResetPasswordActivity screen = launch(ResetPasswordActivity.class, new Intent().putExtra("skip_tag", 1));
		type(screen, R.id.register_edit_phone, "13700000006");
		screen.findViewById(R.id.register_btn_get_code).performClick();
		idleUntil(() -> screen.verifyCode != null);
		type(screen, R.id.reset_edit_verify_code, screen.verifyCode);
		type(screen, R.id.reset_edit_new_password, "newpass1");
		screen.findViewById(R.id.reset_btn_confirm_reset).performClick();
		idleUntil(screen::isFinishing);
		assertEquals("密码修改成功", lastToast());
		// Logging in with the new password is the check that the change reached the server, not
		// just the toast.
		assertTrue(logInWith("13700000006", "newpass1").isFinishing());
	}

	@Test
	public void settingsAreKeptForTheNextStartAndAnUpdateIsOffered() {
		// Both flags start from known values, loadPicture on and push off, so the reads after the
		// restart show that each one was changed and saved.
		TApplication.instance.loadPicture = true;
		TApplication.instance.pushEnabled = false;
		// a picture the app loaded, kept in the cache
		ImageView picture = new ImageView(TApplication.instance);
		// Loads one picture with tag 1 and waits for the TransitionDrawable. Exactly one cached
		// file is then expected, so the cache directory must be empty when the test starts.
		new ImageLoader(TApplication.instance).display(picture, "http://www.images.example:8090/images/banner1.png", 1);
		idleUntil(() -> picture.getDrawable() instanceof TransitionDrawable);
		assertEquals(1, TApplication.instance.getCacheDir().list().length);
		// The controller is built directly, not through launch, so the test can later pause, stop
		// and destroy the screen; the settings are only checked after that point.
		ActivityController<SetActivity> settings = Robolectric.buildActivity(SetActivity.class).setup();
		SetActivity screen = settings.get();
		ImageView push = (ImageView) screen.findViewById(R.id.push_switch_imageview);
		// The push switch shows the off icon because pushEnabled was set to false above.
		assertEquals(R.drawable.icon_switch_off, shadowOf(push.getDrawable()).getCreatedFromResId());
		// The test expects this click on sound_switch_imageview to leave loadPicture false, which
		// is checked after the restart.
		screen.findViewById(R.id.sound_switch_imageview).performClick();
		push.performClick();
		assertEquals(R.drawable.icon_switch_on, shadowOf(push.getDrawable()).getCreatedFromResId());
		// Clearing the cache is expected to show "0.0MB" at once and to remove the one cached
		// file.
		screen.findViewById(R.id.clear_cache_layout).performClick();
		assertEquals("0.0MB", text(screen, R.id.total_cache_size_textview));
		assertEquals(0, TApplication.instance.getCacheDir().list().length);

		// External storage is reported as mounted before the update check. The check is then
		// expected to start an ACTION_VIEW intent for a package archive whose path ends in
		// zhibaiwei.apk.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen.findViewById(R.id.tv_checkupdata).performClick();
		idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("zhibaiwei.apk"));

		settings.pause().stop().destroy();
		assertTrue(PushManager.isPushEnabled(screen));
		// the next start reads them back
		TApplication.instance.onCreate();
		assertEquals(false, TApplication.instance.loadPicture);
		assertEquals(true, TApplication.instance.pushEnabled);
	}

	@Test
	public void loggingOutClearsTheSession() throws Exception {
		// Logs in so that there is a session to clear. After the logout is confirmed in the
		// dialog, both the in-memory userId and the stored userId and token must be gone.
		register("13700000007");
		logInWith("13700000007", "secret1");
		SetActivity screen = launch(SetActivity.class, null);
		screen.findViewById(R.id.bton_logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_logout_dialog).performClick();
		idleUntil(screen::isFinishing);
		assertNull(TApplication.instance.userId);
		assertNull(prefs().getString(PrefKeys.userId, null));
		assertNull(prefs().getString(PrefKeys.userToken, null));
	}
}
