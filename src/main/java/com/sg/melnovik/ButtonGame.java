/*
 * Models one clickable on-screen rectangle with a numeric id and turns touches on it into game
 * actions. getButtonId hit-tests a point. pressedEvent records a selection in GCanvas.menuIndex.
 * releasedEvent runs the id's action (menu, shop, role or sound control), usually with a sound
 * effect. Hidden or held buttons ignore these events, and releasedIndex and daly are shared by
 * every button.
 */
package com.sg.melnovik;

public final class ButtonGame {
	/**
	 * Id of the last button whose release reached the end of releasedEvent; -1 until then.
	 */
	static short releasedIndex = -1;
	short x, y, w, h, id;
	/**
	 * Shared countdown lowered on every drawButton call until it reaches 0, so several buttons
	 * drawn per frame lower it several times.
	 */
	static byte daly = 4;
	public static final byte BST_NORMAL = 0, BST_PRESSED = 1, BST_FREEZE = 2;
	byte status;
	/**
	 * visible false hides the button from hit tests and events; isHold true keeps it hit-testable
	 * but makes the events do nothing.
	 */
	boolean visible = true, isHold = false;

	/**
	 * Position and size are narrowed to short and status to byte, so larger values wrap.
	 */
	void init(int id, int x, int y, int w, int h, int status) {
		this.id = (short) id;

		this.x = (short) x;

		this.y = (short) y;

		this.w = (short) w;

		this.h = (short) h;

		this.status = (byte) status;

	}

	void drawButton(int lev) {
		if (daly > 0) {
			daly--;
		}
		if (visible) {
			switch (this.id) {
			case 6:

				break;

			}
		}
	}

	void runButton() {
		switch (this.id) {
		case 0:
			break;

		}

	}

	/**
	 * Stores a zero-based index per id group in menuIndex, and only ids 0 to 5 also set
	 * isMenuIndex. Every id, listed or not, switches the button to BST_PRESSED.
	 */
	void pressedEvent() {
		if (visible && !isHold) {
			System.out.println("id==================" + id);
			switch (this.id) {
			case 0:case 1:
			case 2:case 3:
			case 4:case 5:
				GCanvas.menuIndex=this.id;
				GCanvas.isMenuIndex=true;
				break;
			// Id 22 gives menuIndex 2.
			case 20:case 21:
			case 22:case 23:
					GCanvas.menuIndex= (short) (this.id-20);
					break;
			// Id 29 gives menuIndex 3.
			case 26:
			case 27:
			case 28:
			case 29:case 30:
			case 31:
				GCanvas.menuIndex= (short) (this.id-26);
					break;
			case 58:case 59:
			case 60:case 61:
			case 62:case 63:
			case 64:case 65:
			case 66:case 67:
				// Ids 58 to 67 pick ranks 0 to 9.
				GCanvas.menuIndex= (short) (this.id-58);
				break;
				
			}
			this.status = BST_PRESSED;
		}
	}

	void draggedEvent() {
		if (visible && !isHold) {
			switch (this.id) {
			case 6:

				break;

			}
		}
	}

	/**
	 * Status resets before the switch, so the early return for a missing save still leaves the
	 * button unpressed, though releasedIndex then keeps its old value.
	 */
	void releasedEvent() {
		if (visible && !isHold) {
			this.status = BST_NORMAL;

			switch (this.id) {
			case 0:case 1:
			case 2:case 3:
			case 4:
				// "continue" (id 1) needs an existing save
				if(Record.isExist(0) || this.id!=1)
				{
					// Clears the flag set on press and moves the menu to state 6.
					GCanvas.isMenuIndex=false;
					GCanvas.menuState=6;
					Sound.playSE(Sound.Music_确定开始,0);
				}else{
					GCanvas.setInfo(new String[]{"没有存档无法继续游戏"});
					return;
				}
				break;
			case 5:
				// Opens the more-games view through the Message held in GCanvas.msg.
				GCanvas.msg.moregame();
				break;
		
			case 6:
				GCanvas.menuCtrl(-3);
				Sound.playSE(Sound.Music_点击箭头时_点击大招_点击保险_点击切换儿子,0);
				break;
			case 7:
				GCanvas.menuCtrl(-4);
				Sound.playSE(Sound.Music_点击箭头时_点击大招_点击保险_点击切换儿子,0);
				break;

			// From here most dialogs use a pair of ids: one sends -6 and its partner sends -7 to
			// the same GCanvas handler, each with its own sound.
			case 8:
				GCanvas.menuCtrl(-6);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
			case 9:
				GCanvas.menuCtrl(-7);
				Sound.playSE(Sound.Music_取消,0);
				break;
			
			case 10:
				// isFirst is cleared before menuSuperCtrl sees -6.
				GCanvas.isFirst=false;
				GCanvas.menuSuperCtrl(-6);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
			
			case 11:
					GCanvas.menuSuperCtrl(-7);
					Sound.playSE(Sound.Music_取消,0);
					break;
			case 12:
				System.out.println("replease1222222222222222222");
					GCanvas.menuChooseCtrl(-6);
					Sound.playSE(Sound.Music_确定开始,0);
					break;
			case 13:
					GCanvas.menuChooseCtrl(-7);
					Sound.playSE(Sound.Music_取消,0);
				break;
			case 14:
				// On rank 0 this does nothing while PPData[6] is nonzero, that is, until pay point
				// 6 has been consumed by a successful one-time purchase.
				if(Engine.gameRank==0 && Message.PPData[6]!=0)return;
				Engine.sourceManager((byte) 12,(byte) 23);
				break;
			case 15:
				// Ids 15 to 19 and 50 to 52 send a code to the selected role,
				// gameRole[gameRoleIndex]; the pairs 17/52, 18/51 and 19/50 send the same code.
				Engine.gameRole[Engine.gameRoleIndex].ctrl(-6);
				Sound.playSE(Sound.Music_取消,0);
				break;
			case 16:
				Engine.gameRole[Engine.gameRoleIndex].ctrl(49);
				Sound.playSE(Sound.Music_评价打星时_翻牌确定时,0);
				break;
			case 17:case 52:
				Engine.gameRole[Engine.gameRoleIndex].ctrl(42);
				Sound.playSE(Sound.Music_评价打星时_翻牌确定时,0);
				break;
			case 18:case 51:	
				Engine.gameRole[Engine.gameRoleIndex].ctrl(48);
				Sound.playSE(Sound.Music_评价打星时_翻牌确定时,0);
				break;
			case 19:case 50:
				Engine.gameRole[Engine.gameRoleIndex].ctrl(35);
				Sound.playSE(Sound.Music_评价打星时_翻牌确定时,0);
				break;
			case 20:
			case 21:
			case 23:
				GCanvas.menuMidCtrl(-5);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
				
			case 22:
				// Makes id 41 later return to GAME instead of MENU.
				UI.isUiHelpInGame=true;
				GCanvas.menuMidCtrl(-5);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
			case 25:
				GCanvas.menuMidCtrl(-5);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
				
			case 26:case 27:
			case 28:case 29:
			case 30:case 31:
				// Press has already set the same menuIndex; release adds the sound.
				GCanvas.menuIndex= (short) (this.id-26);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
			case 32:
				GCanvas.menuShopCtrl(-6);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
			case 33:
				GCanvas.menuShopCtrl(-7);
				Sound.playSE(Sound.Music_取消,0);
				break;
			case 34:
				GCanvas.ctrlFanpai(-3);
				Sound.playSE(Sound.Music_点击箭头时_点击大招_点击保险_点击切换儿子,0);
				break;
			case 35:
				GCanvas.ctrlFanpai(-4);
				Sound.playSE(Sound.Music_点击箭头时_点击大招_点击保险_点击切换儿子,0);
				break;
			case 36:
				GCanvas.ctrlFanpai(-5);
				break;
			case 37:
				GCanvas.menuSecondCtrl(-6);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
			case 38:
				GCanvas.menuSecondCtrl(-7);
				Sound.playSE(Sound.Music_取消,0);
				break;
				
			case 39:
				GCanvas.isSoundCtrl(-6);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
			case 40:
				GCanvas.isSoundCtrl(-7);
				Sound.playSE(Sound.Music_取消,0);
				break;
				
			case 41:
				if(UI.isUiHelpInGame){
					// Leaving help started from the game goes back to GAME and clears the flag, so
					// later help screens close to MENU.
					GCanvas.setST(GCanvas.GAME, 0);
					UI.isUiHelpInGame=false;
				}else{
					GCanvas.setST(GCanvas.MENU, 0);
				}
				Sound.playSE(Sound.Music_取消,0);
				break;
			case 42:
				GCanvas.setST(GCanvas.MENU, 0);
				Sound.playSE(Sound.Music_取消,0);
				break;
				
			case 44:case 46: 
				// Ids 44/46 and 72 toggle background music: switching on starts the main menu
				// track, and switching off stops playback before clearing the flag.
				if (Sound.isBGMOpen == false) {
					Sound.isBGMOpen = true;
					Sound.playBGM(Sound.Music_主菜单背景音乐, -1);
				} else {
					Sound.stop();
					Sound.isBGMOpen = false;
				}
				break;
			case 45:case 47:
				// Ids 45/47 and 73 toggle sound effects; a sample effect plays only when switching
				// on.
				if (Sound.isSEOpen == false) {
					Sound.isSEOpen = true;
					Sound.playSE(Sound.Music_确定开始,0);
				} else {
					Sound.isSEOpen = false;

				}
				break;
			case 48:
				GCanvas.menuShopCtrl(-5);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
			
			case 49:
				// Marks the third-plane purchase, starts pay point 0, then calls resetBigPlane.
				GCanvas.isBuyThirdPlane=true;
				GCanvas.toPayPoint(0);
				GCanvas.resetBigPlane();
				Sound.playSE(Sound.Music_确定开始,0);
				break;
				
			case 53:
				GCanvas.menuCgCtrl(-7);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
				
			case 54:
				
				GCanvas.menuQiutBeforeCtrl(-6);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
				
			case 55:
				GCanvas.menuQiutBeforeCtrl(-7);
				Sound.playSE(Sound.Music_取消,0);
				break;
				
			case 56:
				GCanvas.menuDelSaveCtrl(-6);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
				
			case 57:
				GCanvas.menuDelSaveCtrl(-7);
				Sound.playSE(Sound.Music_取消,0);
				break;
				
			case 58:case 59:
			case 60:case 61:
			case 62:case 63:
			case 64:case 65:
			case 66:case 67:
				// Press already stored the rank in menuIndex; release confirms it.
				GCanvas.menuChooseCtrl(-6);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
				
			case 68:
				GCanvas.menuQiutGameCtrl(-6);
				Sound.playSE(Sound.Music_确定开始,0);
				break;
				
			case 69:
				GCanvas.menuQiutGameCtrl(-7);
				Sound.playSE(Sound.Music_取消,0);
				break;
			case 70:
				// The -6 action is ignored until GCanvas.index reaches 20, while id 71 always
				// works.
				if(GCanvas.index>=20){
					GCanvas.menuPayRankCtrl(-6);
					Sound.playSE(Sound.Music_确定开始,0);
				}
				break;
			case 71:
				GCanvas.menuPayRankCtrl(-7);
				Sound.playSE(Sound.Music_取消,0);
				break;
			case 72: 
				if (Sound.isBGMOpen == false) {
					Sound.isBGMOpen = true;
					Sound.playBGM(Sound.Music_主菜单背景音乐, -1);
				} else {
					Sound.stop();
					Sound.isBGMOpen = false;
				}
				break;
			case 73:
				if (Sound.isSEOpen == false) {
					Sound.isSEOpen = true;
					Sound.playSE(Sound.Music_确定开始,0);
				} else {
					Sound.isSEOpen = false;

				}
				break;
			case 74:
				GCanvas.msg.drawload();
				break;
			default:

				break;
			}
			// Runs for every id that reaches the end of the switch, including the default case.
			releasedIndex = this.id;
			status = BST_NORMAL;
		}
	}

	/**
	 * Returns -1 when the button is hidden or the point misses; the id is narrowed to byte.
	 */
	byte getButtonId(int dx, int dy) {
		if (visible == false) {
			return -1;
		}
		if (inArea(new int[] { x, y, w, h }, new int[] { dx, dy })) {
			return (byte) this.id;
		}
		return -1;
	}
	
	/**
	 * area is {x, y, w, h} and the point is {x, y}, with every edge exclusive: for area
	 * {10,10,20,20}, the points (10,15) and (30,15) miss while (11,15) hits.
	 */
	public static boolean inArea(int[]area ,int[]ponit){
		return (ponit[0]>area[0] && 
				ponit[0]<area[0]+area[2] &&
				ponit[1]>area[1] && 
				ponit[1]<area[1]+area[3]);
	}
}
