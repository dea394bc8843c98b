/*
 * Reports whether music is enabled by asking GMIDlet, which in turn asks the billing library.
 */
package com.sg.melnovik;

import com.sg.melnovik.tools.BGMIDlet;

public class AGMIDlet implements BGMIDlet {

	@Override
	public boolean isMusicEnabled() {
		return GMIDlet.isMusicEnabled();
	}
	
}
