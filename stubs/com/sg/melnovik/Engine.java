/*
 * Stand-in for the game's play engine, which is not part of this project: it keeps the rank and
 * the roles that the buttons steer, and ends a rank after RANK_TICKS ticks of play.
 */
package com.sg.melnovik;

public class Engine {
	static final int RANK_TICKS = 200;
	static int gameRank, gameRoleIndex;
	static Role[] gameRole;

	static class Role {
		int command;

		void ctrl(int key) {
			if (key == -6) {
				GCanvas.setST(GCanvas.MID, 0);
			} else if (key == 48) {
				gameRoleIndex = (gameRoleIndex + 1) % gameRole.length;
			} else {
				command = key;
			}
		}
	}

	static void run() {
		if (GCanvas.index >= RANK_TICKS) {
			GCanvas.setST(GCanvas.FANPAI, 0);
		}
	}

	/** Starts the next rank and saves it; after the tenth, back to the menu. */
	static void sourceManager(byte from, byte to) {
		if (gameRank == 9) {
			GCanvas.setST(GCanvas.MENU, 0);
			return;
		}
		gameRank++;
		Record.writeDB(0);
		GCanvas.resetBigPlane();
		GCanvas.setST(GCanvas.GAME, 0);
	}
}
