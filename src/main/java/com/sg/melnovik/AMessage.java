/*
 * Concrete Message that loads pay points from a text resource and starts purchases through
 * GMIDlet. The constructor fills parallel static arrays indexed by pay point and marks each one
 * available in PPData. send records the current index and repeat flag before asking GMIDlet to
 * bill. The billing callback then calls sendSucess, or GCanvas.sendFail on failure.
 */
package com.sg.melnovik;

import android.util.Log;

public class AMessage extends Message{
	/**
	 * Last constructed instance, reached by the billing callback.
	 */
	static AMessage me;
	/**
	 * Pay point of the request in flight, read back by sendSucess and reSetPP.
	 */
	static int index;
	static String []PPContext,PPName,PPInfo;
	static byte []reBuy;
	static boolean isRepeated;
	/**
	 * Column positions within one '#'-separated row.
	 */
	public static final byte PP_CONTEXT=0,PP_REBUY=1,PP_NAME=2,
	PP_INFO=3;	
	public AMessage(){
		me=this;
		initPPData();
	}
	@Override
	public void paint(int x, int y, int layer) {
		
	}

	@Override
	public boolean toSendState(int payIndex) {
		send(payIndex);
		return true;
	}
	
	public static void send(int payIndex){
		index=payIndex;
		String x=PPContext[index].substring(PPContext[index].length()-3, PPContext[index].length());
		// Must be set before GMIDlet.sendMessage, because ydSend reads it.
		isRepeated=reBuy[payIndex]==1?true:false;
		Log.i("info", x);
		GMIDlet.sendMessage(payIndex);
	}
	private void initPPData(){		
		String[]  data=Variable.splitString(Script.loadTxt("/payPoint.txt"), "\n");
		// The first line is skipped, so a header plus four rows yields four pay points.
		int len=data.length-1;
		PPData=new byte[len];	
		PPContext=new String[len];
		reBuy=new byte[len];
		PPName=new String[len];
		PPInfo=new String[len];
		for(int i=0;i<len;i++){
			String[] dat=Variable.splitString(data[i+1], "#");
			PPContext[i]=dat[PP_CONTEXT];
			reBuy[i]=Byte.parseByte(dat[PP_REBUY]);
			PPName[i]=dat[PP_NAME];
			PPInfo[i]=dat[PP_INFO];			
			PPData[i]=1;
		}
	}
	private void reSetPP(){	
		if(reBuy[index]!=0){
			PPData[index]=1;
		}		
	}
	@Override
	public boolean canSendAgian(int id) {
		if(PPData[id]>0){			
			return true;
		}
		return false;
	}
	public void sendSucess() {
		PPData[index] = 0;
		// Clearing first and then calling reSetPP leaves PPData at 0 for one-time points and back
		// at 1 for points whose rebuy column is nonzero.
		reSetPP();
		GCanvas.sendSucceed();
		Sound.resume();
		Record.writeSmsDB();
		Record.writeDB(0);
		
	}
	public void sendfaile() {
		GCanvas.sendFail();
	}
	@Override
	public void exitgame() {
		GMIDlet.exitGame();
	}
	@Override
	public void moregame() {
		GMIDlet.moreGame();
	}
	@Override
	public void drawload() {
		GMIDlet.me.download();
	}
	
}
