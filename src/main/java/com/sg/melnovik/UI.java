package com.sg.melnovik;

/** Interface flags: isUiHelpInGame while the help screen was opened from the pause menu. */
public class UI {
	static boolean isUiHelpInGame;
}
