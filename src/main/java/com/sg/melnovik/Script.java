package com.sg.melnovik;

import java.util.Scanner;

public class Script {
	/** The whole text of a resource, read as UTF-8. */
	static String loadTxt(String name) {
		return new Scanner(Script.class.getResourceAsStream(name), "UTF-8").useDelimiter("\\A").next();
	}
}
