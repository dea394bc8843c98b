/*
 * All screen state is static: setST makes a screen current by splitting its LAYOUT entry into id
 * and label pairs and building one ButtonGame per pair. Each key handler reads a key code such as
 * -6 or -7 and then switches screens, saves, or starts a purchase. A purchase runs through
 * toPayPoint, which records the pay point and the screen to return to, then the SECOND screen,
 * then sendSucceed or sendFail, which go back to that screen with a message. GameCanvas drives
 * tick and paint on the single instance kept in me.
 */
package com.sg.melnovik;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The game's screens: the screen st, its buttons, the key handlers that ButtonGame calls, and
 * the paint and tick that GameCanvas forwards.
 */
public class GCanvas {
	static GCanvas me;
	static Message msg;
	/**
	 * Each value indexes LAYOUT, which has empty entries at 16 and 17, so MENU at 18 is its last
	 * entry.
	 */
	public static final byte SOUND = 0, DELSAVE = 1, CG = 2, GAME = 3, SUPER = 4, CHOOSE = 5, MID = 6,
			HELP = 7, SET = 8, QUITGAME = 9, QUITBEFORE = 10, SHOP = 11, SECOND = 12, FANPAI = 13,
			RANKEND = 14, PAYRANK = 15, MENU = 18;
	/** The buttons of each screen, indexed by the screen: pairs of id and word. */
	static final String[] LAYOUT = { "39 开 40 关", "56 是 57 否", "53 跳过",
			"15 暂停 16 大招 17 保险 18 切换 19 技能 50 技能 51 切换 52 保险 49 第三机", "10 购买 11 关闭",
			"58 1 59 2 60 3 61 4 62 5 63 6 64 7 65 8 66 9 67 10 12 确定 13 返回",
			"20 继续 21 商店 22 帮助 23 主菜单 25 确定 46 音乐 47 音效", "41 返回", "44 音乐 45 音效 42 返回",
			"68 是 69 否", "54 是 55 否",
			"26 第三机 27 大招 28 保险 29 技能 30 生命 31 金币 32 购买 48 购买 33 返回", "37 确认 38 取消",
			"34 ◀ 35 ▶ 36 翻牌", "14 下一关", "14 下一关 70 激活 71 返回", "", "",
			"0 开始 1 继续 2 设置 3 帮助 4 退出 5 更多 6 ◀ 7 ▶ 8 确定 9 返回 72 音乐 73 音效 74 下载" };
	/**
	 * backST is the screen that payResult and menuSecondCtrl go back to; toPayPoint sets it.
	 */
	static byte st, backST;
	/**
	 * The cursor of the current screen: setST sets it, the arrow handlers wrap it, and the confirm
	 * paths read it as a menu item, rank, card or pay point.
	 */
	static short menuIndex;
	/**
	 * index counts ticks since the last setST, which resets it to zero.
	 */
	static int index, menuState, secondId, gameExit;
	static boolean isMenuIndex, isFirst, isBuyThirdPlane, exitGame, paused;
	static String[] info, words;
	static ButtonGame[] buttons;
	Paint paint = new Paint();

	GCanvas() {
		// me must be set first, because GameCanvas reaches every instance method through it.
		me = this;
		msg = new AMessage();
		// Pay data is loaded before anything reads PPData, such as resetBigPlane.
		Record.readSmsDB();
		Sound.isBGMOpen = Sound.isSEOpen = new AGMIDlet().isMusicEnabled();
		Sound.init(GMIDlet.me);
		isFirst = true;
		isBuyThirdPlane = exitGame = paused = false;
		setST(SOUND, 0);
	}

	/** Shows screen s with its buttons in a grid of two columns and eight rows. */
	static void setST(byte s, int i) {
		st = s;
		menuIndex = (short) i;
		index = 0;
		// An empty entry gives one empty word and so no buttons.
		words = LAYOUT[s].split(" ");
		buttons = new ButtonGame[words.length / 2];
		// Two columns of half the width and eight rows of an eighth of the height; on a 480 by 800
		// screen a cell is 240 by 100.
		int w = GMIDlet.screenWidth / 2, h = GMIDlet.screenHeight / 8;
		for (int k = 0; k < buttons.length; k++) {
			int id = Integer.parseInt(words[2 * k]);
			// Ranks above the one reached stay frozen.
			boolean frozen = s == CHOOSE && id - 58 > Engine.gameRank;
			buttons[k] = new ButtonGame();
			// Button k sits in column k mod 2 and row k / 2, inset by 2 on each side; for k = 5 on
			// 480 by 800 that is x 242, y 202, size 236 by 96.
			buttons[k].init(id, k % 2 * w + 2, k / 2 * h + 2, w - 4, h - 4,
					frozen ? ButtonGame.BST_FREEZE : ButtonGame.BST_NORMAL);
			buttons[k].isHold = frozen;
		}
	}

	static void setInfo(String[] lines) {
		info = lines;
	}

	/** Releases b and, when it chose a menu item, runs that item. */
	static void release(ButtonGame b) {
		b.releasedEvent();
		// The item runs only when menuState is 6, and menuState is cleared so it runs once;
		// menuIndex values outside 0 to 4 run nothing.
		if (menuState == 6) {
			menuState = 0;
			switch (menuIndex) {
			case 0:
				// An existing save in slot 0 leads to the delete prompt instead of being
				// overwritten.
				if (Record.isExist(0)) {
					setST(DELSAVE, 0);
				} else {
					newGame();
				}
				break;
			case 1:
				// The saved rank must be read before setST, because setST freezes rank buttons
				// from Engine.gameRank.
				Record.readDB(0);
				setST(CHOOSE, 0);
				break;
			case 2:
				setST(SET, 0);
				break;
			case 3:
				setST(HELP, 0);
				break;
			case 4:
				setST(QUITGAME, 0);
				break;
			}
		}
	}

	static void newGame() {
		Engine.gameRank = 0;
		setST(CG, 0);
	}

	static void isSoundCtrl(int key) {
		// Key -6 turns music and effects on and any other key turns both off; the flags are set
		// before playBGM, which plays nothing while music is off.
		Sound.isBGMOpen = Sound.isSEOpen = key == -6;
		Sound.playBGM(Sound.Music_主菜单背景音乐, -1);
		setST(MENU, 0);
	}

	static void menuCtrl(int key) {
		if (key == -3 || key == -4) {
			// Adding 5 modulo 6 steps back by one without going negative: from 0, key -3 gives 5,
			// and key -4 then gives 0.
			menuIndex = (short) ((menuIndex + (key == -3 ? 5 : 1)) % 6);
			// Makes paint highlight the button whose id equals menuIndex; on MENU the first ten
			// buttons have ids 0 to 9 in order, so buttons[menuIndex] is that same button.
			isMenuIndex = true;
		} else if (key == -6) {
			release(buttons[menuIndex]);
		} else if (key == -7) {
			GMIDlet.me.dialog();
		}
	}

	static void menuDelSaveCtrl(int key) {
		if (key == -6) {
			Record.deleteDB(0);
			newGame();
		} else {
			setST(MENU, 0);
		}
	}

	static void menuCgCtrl(int key) {
		setST(isFirst ? SUPER : CHOOSE, 0);
	}

	static void menuSuperCtrl(int key) {
		if (key == -6) {
			toPayPoint(7);
		} else {
			setST(CHOOSE, 0);
		}
	}

	static void menuChooseCtrl(int key) {
		if (key == -6) {
			Engine.gameRank = menuIndex;
			// Roles are rebuilt before play, so their count follows the current pay data.
			resetBigPlane();
			setST(GAME, 0);
		} else {
			setST(MENU, 0);
		}
	}

	static void menuMidCtrl(int key) {
		// menuIndex 0 to 3 picks GAME, SHOP, HELP or QUITBEFORE; a larger value throws
		// ArrayIndexOutOfBoundsException.
		setST(new byte[] { GAME, SHOP, HELP, QUITBEFORE }[menuIndex], 0);
	}

	static void menuShopCtrl(int key) {
		if (key == -7) {
			setST(MID, 0);
		} else {
			// Any key other than -7 buys the pay point numbered menuIndex.
			toPayPoint(menuIndex);
		}
	}

	static void menuSecondCtrl(int key) {
		if (key == -6) {
			// Sends the purchase for the point recorded by toPayPoint; the result returns through
			// sendSucceed or sendFail.
			msg.toSendState(secondId);
		} else {
			setST(backST, 0);
		}
	}

	static void ctrlFanpai(int key) {
		if (key == -5) {
			setInfo(new String[] { "翻开第" + (menuIndex + 1) + "张牌" });
			// The shown card number is menuIndex + 1, so index 1 reads as the second card; only
			// rank 0 with PPData[6] nonzero leads to PAYRANK.
			setST(Engine.gameRank == 0 && Message.PPData[6] != 0 ? PAYRANK : RANKEND, 0);
		} else {
			// Key -3 adds 2 modulo 3, which is a step back; any other key steps forward through 0,
			// 1, 2, 0.
			menuIndex = (short) ((menuIndex + (key == -3 ? 2 : 1)) % 3);
		}
	}

	static void menuQiutGameCtrl(int key) {
		if (key == -6) {
			msg.exitgame();
		} else {
			setST(MENU, 0);
		}
	}

	static void menuQiutBeforeCtrl(int key) {
		if (key == -6) {
			Record.writeDB(0);
			setST(MENU, 0);
		} else {
			setST(MID, 0);
		}
	}

	static void menuPayRankCtrl(int key) {
		if (key == -6) {
			toPayPoint(6);
		} else {
			setST(MENU, 0);
		}
	}

	/** Asks to buy pay point i, unless it is bought and can't be bought again. */
	static void toPayPoint(int i) {
		// A point that can't be sent again only shows a message and leaves the screen as it is.
		if (!msg.canSendAgian(i)) {
			setInfo(new String[] { "已购买" });
			return;
		}
		secondId = i;
		// backST must be taken before setST, which overwrites st.
		backST = st;
		setST(SECOND, 0);
	}

	static void sendSucceed() {
		payResult("购买成功");
	}

	static void sendFail() {
		payResult("购买失败");
	}

	static void payResult(String line) {
		// Returns to the screen the purchase started from and shows the result there; setST leaves
		// info alone.
		setST(backST, 0);
		setInfo(new String[] { line });
		// The flag rebuilds the roles on success and on failure alike, and it is cleared each
		// time.
		if (isBuyThirdPlane) {
			resetBigPlane();
		}
		isBuyThirdPlane = false;
	}

	/** Two roles, three once the third plane (pay point 0) is bought. */
	static void resetBigPlane() {
		Engine.gameRole = new Engine.Role[Message.PPData[0] == 0 ? 3 : 2];
		for (int k = 0; k < Engine.gameRole.length; k++) {
			Engine.gameRole[k] = new Engine.Role();
		}
		Engine.gameRoleIndex = 0;
	}

	void hideNotify() {
		Sound.stop();
		if (st == GAME) {
			setST(MID, 0);
		}
	}

	void pauseDraw() {
		// The tick loop keeps running, but it skips tick and repaint while this is set.
		paused = true;
	}

	void showNotify() {
		paused = false;
		Sound.resume();
	}

	void tick() {
		// Engine.run compares this count with RANK_TICKS, so a rank ends that many ticks after
		// GAME was shown.
		index++;
		for (ButtonGame b : buttons) {
			b.runButton();
		}
		if (st == GAME) {
			Engine.run();
		}
	}

	void paint(Canvas c) {
		c.drawColor(Color.BLACK);
		paint.setTextSize(GMIDlet.screenHeight / 24);
		for (int k = 0; k < buttons.length; k++) {
			ButtonGame b = buttons[k];
			b.drawButton(0);
			if (b.visible) {
				// On MENU the arrow cursor counts as a press for the button whose id equals
				// menuIndex.
				boolean pressed = b.status == ButtonGame.BST_PRESSED || st == MENU && isMenuIndex && b.id == menuIndex;
				paint.setColor(b.status == ButtonGame.BST_FREEZE ? 0xff505050 : pressed ? 0xffffb000 : 0xff2050c0);
				c.drawRect(b.x, b.y, b.x + b.w, b.y + b.h, paint);
				paint.setColor(pressed ? Color.BLACK : Color.WHITE);
				c.drawText(words[2 * k + 1], b.x + 8, b.y + b.h / 2, paint);
			}
		}
		paint.setColor(Color.YELLOW);
		if (st == SECOND) {
			drawLines(c, new String[] { AMessage.PPName[secondId], AMessage.PPInfo[secondId] }, 2);
		}
		if (st == HELP) {
			drawLines(c, new String[] { "用按钮操纵战机，坚持到关底就能翻牌过关" }, 2);
		}
		if (info != null) {
			// Messages go on row 7, the last grid row; a touch-down in GameCanvas clears them.
			drawLines(c, info, 7);
		}
	}

	void drawLines(Canvas c, String[] lines, int row) {
		for (int k = 0; k < lines.length; k++) {
			// Line k sits at the middle of grid row row, plus k text heights; row 2 on an 800 high
			// screen gives 5 * 800 / 16 = 250, halfway down the 200 to 300 row.
			c.drawText(lines[k], 8, (row * 2 + 1) * GMIDlet.screenHeight / 16 + k * paint.getTextSize(), paint);
		}
	}
}
