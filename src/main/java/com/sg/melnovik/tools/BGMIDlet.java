/*
 * Declares one boolean query that implementers answer to report whether music is enabled.
 */
package com.sg.melnovik.tools;

public interface BGMIDlet {
    public boolean isMusicEnabled();
}
