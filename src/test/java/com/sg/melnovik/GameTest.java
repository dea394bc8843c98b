/*
 * Builds the GMIDlet activity under Robolectric before each test and drives it the way a player
 * would. tap finds a button by id and sends a touch down and then up at its centre. ticks advances
 * the main looper by 50 ms per tick so the view's tick loop runs. Billing answers unpaid at the
 * start of every test, and some tests switch it to paid.
 */
package com.sg.melnovik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import cn.cmgame.billing.api.GameInterface;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the game from the manifest and taps its buttons as a player would. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	ActivityController<GMIDlet> run;

	@Before
	public void start() {
		GameInterface.setPaid(false);
		run = Robolectric.buildActivity(GMIDlet.class).setup();
		// Clears sounds played during setup, so wasResourcePlayed sees only later plays.
		shadowOf(Sound.pool).clearPlayed();
	}

	void tap(int... ids) {
		for (int id : ids) {
			ButtonGame b = null;
			for (ButtonGame each : GCanvas.buttons) {
				// The last button with the id wins; the lookup is redone for each id because the
				// previous tap may have changed the screen.
				b = each.id == id ? each : b;
			}
			assertNotNull("no button " + id + " on screen " + GCanvas.st, b);
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
				GMIDlet.me.gameCanvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, b.x + b.w / 2, b.y + b.h / 2, 0));
			}
		}
	}

	void ticks(int n) {
		// 50 ms matches the view's tick delay; ticks(0) runs only the tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L * n));
	}

	void assertScreen(byte st, String info) {
		assertEquals(st, GCanvas.st);
		// Only the first message line is compared, and null stands for no message.
		assertEquals(info, GCanvas.info == null ? null : GCanvas.info[0]);
	}

	/**
	 * Tapping 39 on the sound prompt turns music and effects on and starts the menu music.
	 */
	@Test
	public void startsOnTheSoundPromptAndPlaysTheMenuMusic() {
		assertTrue((run.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertSame(run.get().gameCanvas, ((ViewGroup) run.get().findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(GCanvas.SOUND, GCanvas.st);
		tap(39);
		assertScreen(GCanvas.MENU, null);
		assertTrue(Sound.isBGMOpen && Sound.isSEOpen);
		assertTrue(shadowOf(Sound.pool).wasResourcePlayed(R.raw.menu));
	}

	@Test
	public void soundTogglesSwitchMusicAndEffects() {
		// 40 turns both off; 72 and 73 on the menu turn them back on, and 44 and 45 in the
		// settings turn them off again.
		tap(40);
		assertFalse(Sound.isBGMOpen || Sound.isSEOpen);
		tap(72, 73);
		assertTrue(Sound.isBGMOpen && Sound.isSEOpen);
		assertTrue(shadowOf(Sound.pool).wasResourcePlayed(R.raw.menu));
		tap(2, 44, 45);
		assertFalse(Sound.isBGMOpen || Sound.isSEOpen);
	}

	@Test
	public void menuArrowsWrapAndConfirmRunsTheItem() {
		// From 0, ◀ (6) wraps to 5 since (0 + 5) % 6 = 5; three ▶ (7) then go 5, 0, 1, 2, and
		// confirm (8) opens item 2, the settings.
		tap(39, 6);
		assertEquals(5, GCanvas.menuIndex);
		tap(7, 7, 7);
		assertEquals(2, GCanvas.menuIndex);
		tap(8);
		assertScreen(GCanvas.SET, null);
		tap(42, 3);
		assertScreen(GCanvas.HELP, null);
		tap(41);
		assertScreen(GCanvas.MENU, null);
	}

	@Test
	public void menuContinueQuitBackMoreAndDownload() {
		tap(39, 1);
		assertScreen(GCanvas.MENU, "没有存档无法继续游戏");
		// 4 opens the quit prompt and 69 declines; 68 accepts and opens the exit dialog.
		tap(4, 69);
		assertScreen(GCanvas.MENU, null);
		tap(4, 68);
		assertEquals("退出游戏?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		tap(69, 9);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// ticks(0) lets the dialog's posted work run before gameExit is read.
		ticks(0);
		assertEquals(-1, GCanvas.gameExit);
		tap(5);
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
		tap(74);
		assertEquals("http://wapgame.189.cn", shadowOf(run.get()).getNextStartedActivity().getDataString());
	}

	@Test
	public void theGameScreenSteersTheRolesAndPauses() {
		// 39, 0, 53, 11, 58 goes from the sound prompt through a new game, the skip and the offer
		// to rank 0; unpaid, so there are two roles.
		tap(39, 0, 53, 11, 58);
		assertEquals(2, Engine.gameRole.length);
		tap(18, 16);
		assertEquals(1, Engine.gameRoleIndex);
		assertEquals(49, Engine.gameRole[1].command);
		tap(15, 20);
		assertScreen(GCanvas.GAME, null);
		tap(15, 21, 33, 22);
		assertScreen(GCanvas.HELP, null);
		tap(41, 15, 23, 55);
		assertScreen(GCanvas.MID, null);
		// 54 saves rank 0 before the menu, so when continuing only id 58 is usable, while id 59
		// stands for rank 1, which is above 0.
		tap(23, 54);
		assertScreen(GCanvas.MENU, null);
		tap(1);
		assertEquals(ButtonGame.BST_NORMAL, GCanvas.buttons[0].status);
		assertEquals(ButtonGame.BST_FREEZE, GCanvas.buttons[1].status);
	}

	@Test
	public void startingOverASaveAsksToDeleteIt() {
		// Quitting with 54 leaves a save, so starting again asks first; 57 declines, and 56
		// deletes the save and starts over.
		tap(39, 0, 53, 11, 58, 15, 23, 54, 0);
		assertScreen(GCanvas.DELSAVE, null);
		tap(57, 0, 56);
		assertScreen(GCanvas.CG, null);
		assertFalse(Record.isExist(0));
	}

	/** A new game passes the story and the offer to the first rank; its end is shut until paid. */
	@Test
	public void theFullGameGateOpensOnlyOncePaid() {
		tap(39, 0);
		assertScreen(GCanvas.CG, null);
		// 53 skips the story to the offer, whose buy button records pay point 7; 38 cancels the
		// purchase and 11 closes the offer.
		tap(53, 10);
		assertEquals(7, GCanvas.secondId);
		tap(38, 11);
		assertScreen(GCanvas.CHOOSE, null);
		// 59 is frozen at rank 0, so the tap leaves the screen unchanged.
		tap(59);
		assertScreen(GCanvas.CHOOSE, null);
		tap(58);
		assertScreen(GCanvas.GAME, null);
		ticks(Engine.RANK_TICKS);
		// After RANK_TICKS ticks the rank ends; ▶ moves to the second card and 36 flips it, and
		// rank 0 with PPData[6] nonzero leads to PAYRANK.
		tap(35, 36);
		assertScreen(GCanvas.PAYRANK, "翻开第2张牌");
		tap(70);
		// The touch-down of each tap clears the previous message.
		assertScreen(GCanvas.PAYRANK, null);
		ticks(20);
		tap(70, 37);
		assertScreen(GCanvas.PAYRANK, "购买失败");
		tap(14);
		assertScreen(GCanvas.PAYRANK, null);
		GameInterface.setPaid(true);
		ticks(20);
		tap(70, 37);
		assertScreen(GCanvas.PAYRANK, "购买成功");
		tap(14);
		assertScreen(GCanvas.GAME, null);
		// Rank 1 ends on RANKEND, since only rank 0 can lead to PAYRANK.
		ticks(Engine.RANK_TICKS);
		tap(36);
		assertScreen(GCanvas.RANKEND, "翻开第1张牌");
		tap(14, 15, 23, 54, 1, 59);
		assertEquals(1, Engine.gameRank);
		Record.readDB(0);
		// Choosing rank 1 only sets Engine.gameRank; slot 0 keeps the rank 2 written on quitting
		// with 54.
		assertEquals(2, Engine.gameRank);
	}

	@Test
	public void shopBuysRepeatOnlyForRepeatablePoints() {
		tap(39, 0, 53, 11, 58, 15, 21, 27, 32);
		// The buy button records pay point 1; unpaid, the purchase fails and returns to SHOP.
		assertEquals(1, GCanvas.secondId);
		tap(37);
		assertScreen(GCanvas.SHOP, "购买失败");
		assertEquals(1, Message.PPData[1]);
		GameInterface.setPaid(true);
		tap(27, 32, 37);
		assertScreen(GCanvas.SHOP, "购买成功");
		tap(27, 48);
		assertScreen(GCanvas.SECOND, null);
		// Once bought, a point that can't be sent again shows the already-bought message instead
		// of the prompt.
		tap(38, 26, 48, 37, 26, 48);
		assertScreen(GCanvas.SHOP, "已购买");
	}

	@Test
	public void theThirdPlaneIsKeptAcrossAStart() {
		GameInterface.setPaid(true);
		tap(39, 0, 53, 11, 58, 49, 37);
		assertScreen(GCanvas.GAME, "购买成功");
		// Buying the third plane during play rebuilds the roles at once, now three of them.
		assertEquals(3, Engine.gameRole.length);
		// A fresh activity reads the saved pay data again, so continuing keeps three roles and a
		// second purchase is refused.
		run = Robolectric.buildActivity(GMIDlet.class).setup();
		tap(39, 1, 58, 49);
		assertScreen(GCanvas.GAME, "已购买");
		assertEquals(3, Engine.gameRole.length);
	}

	@Test
	public void pauseStopResumeAndBack() {
		tap(39, 0, 53, 11, 58);
		shadowOf(Sound.pool).clearPlayed();
		// Stopping during play moves to MID; resuming replays the menu music, the last music
		// started.
		run.pause().stop();
		assertScreen(GCanvas.MID, null);
		run.restart().resume();
		assertTrue(shadowOf(Sound.pool).wasResourcePlayed(R.raw.menu));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		run.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ticks(10);
		// While the exit dialog is open the ticks don't advance index; after the second back key
		// they do, 10 for 10.
		assertEquals(0, GCanvas.index);
		assertEquals("退出游戏?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		run.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ticks(10);
		assertEquals(10, GCanvas.index);
	}
}
