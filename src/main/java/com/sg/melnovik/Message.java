package com.sg.melnovik;

public abstract class Message {
	/**
	 * One entry per pay point; a nonzero value means that point may be sent.
	 */
	public static byte[] PPData;
	
	public abstract void paint(int p0, int p1,int index);	
	public abstract boolean toSendState(int p0);	
	public abstract boolean canSendAgian(int id);
	public abstract void exitgame();
	public abstract void moregame();
	public abstract void drawload();
	
}
