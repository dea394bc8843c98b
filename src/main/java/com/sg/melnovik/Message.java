/*
 * Abstract contract that the canvas calls for paying, exiting, more games and download, plus the
 * static PPData availability flags shared by AMessage and ButtonGame.
 */
package com.sg.melnovik;

public abstract class Message {
	/**
	 * One flag per pay point, sized and filled by AMessage: above 0 means it can be bought, 0
	 * means a one-time point was already bought.
	 */
	public static byte[] PPData;
	
	public abstract void paint(int x, int y,int layer);	
	public abstract boolean toSendState(int payIndex);	
	public abstract boolean canSendAgian(int id);
	public abstract void exitgame();
	public abstract void moregame();
	public abstract void drawload();
	
}
