/*
 * Android activity that hosts the game canvas and links it to the billing library's GameInterface
 * for payments, the exit prompt and more games. onCreate stores the instance in the static me,
 * which exitGame, moreGame and sendMessage use, so these need onCreate to have run. Lifecycle
 * callbacks pause and resume the canvas through GCanvas.me. A purchase flows from AMessage.send to
 * ydSend, and its result comes back in ipPayCallback.
 */
package com.sg.melnovik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

public class GMIDlet extends Activity {
	static GMIDlet me;
	GameCanvas gameCanvas;
	/**
	 * Display size, read once in onCreate.
	 */
	static int screenWidth;
	static int screenHeight;
	static int simId = -1;
	String[] strings_yd = new String[] { "002", "003", "004", "005", "006",
			"007", "001", "008", };
	Handler handler ;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window flags and the no-title feature are requested before setContentView, which Android
		// requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		this.handler=new Handler();
		// Assigned before the canvas and billing are set up, so static helpers work from then on.
		GMIDlet.me = this;
		
		GMIDlet.screenWidth = display.getWidth();
		GMIDlet.screenHeight = display.getHeight();
		this.gameCanvas = new GameCanvas(this);

		this.setContentView(this.gameCanvas);
		
		this.initBilling();
		System.out.println("GMIDlet.onCreate()");
	}
	
	
	@Override
	protected void onStop() {
		GCanvas.me.hideNotify();
		super.onStop();
	}
	@Override
	protected void onPause() {
		GCanvas.me.hideNotify();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		GCanvas.me.hideNotify();
		super.onDestroy();
		// Ends the whole process once the activity is destroyed.
		System.exit(0);
	}
	@Override
	protected void onResume() {
		super.onResume();
		GCanvas.me.showNotify();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;

		// Only the first event of a back press is handled. If exitGame is already true the canvas
		// is shown again, otherwise drawing pauses, and either way the exit prompt opens.
		// Returning true consumes the key, while other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(GCanvas.exitGame){
				GCanvas.me.showNotify();
			}else{
				GCanvas.me.pauseDraw();
			}
			GCanvas.exitGame=true;
			exitGame();
			
			flag = true;
		}
		return flag;
	}

	public void dialog() {
		// Confirming ends the process; cancelling sets GCanvas.gameExit to -1.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				System.exit(0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				GCanvas.gameExit = -1;
			}
		});
		builder.create().show();
	}
	
	public void download() {
		// If the browser activity cannot start, the exception is printed and ignored.
		try {
			Intent in = new Intent("android.intent.action.VIEW", Uri.parse("http://wapgame.189.cn"));
			gameCanvas.getContext().startActivity(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void showToast(){
		Looper.prepare();
	new Thread(new Runnable() {
		public void run() {
		}
	}).start();
	Looper.loop();
	}
	public static void exitGame(){
		// Confirming in the library's exit prompt ends the process; cancelling changes nothing.
		GameInterface.exit(me, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				System.exit(0);
			}
			
			@Override
			public void onCancelExit() {
			}
		});
	}
	
	public static void moreGame(){
		GameInterface.viewMoreGames(me);
	}		

	/**
	 * Returns the index of the first prefix group that the subscriber id starts with, so one
	 * starting with 46003 gives 1. It returns 0 when the id is null, the same as the first group,
	 * and -1 when nothing matches.
	 */
	int getOperatorId() {
		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		System.out.println("askdjasdkasjduyiuyr________________________________"+imsi);
		if (imsi == null)
			return 0;
		String[][] startWithStrings = { { "46000", "46002", "46007", "898600" },
				{ "46003" }, { "46001" }, };
		for (int i = 0; i < startWithStrings.length; i++) {
			for (int j = 0; j < startWithStrings[i].length; j++) {
				if (imsi.startsWith(startWithStrings[i][j])) {
					return i;
				}
			}
		}
		return -1;
	}

	private void initBilling() {
		GameInterface.initializeApp(this);
	}

	
	public void ydSend(int payIndex) {
		// The billing code is the last three characters of the pay point's context, so a context
		// ending in 006 bills code 006.
		String x=AMessage.PPContext[payIndex].substring(AMessage.PPContext[payIndex].length()-3, AMessage.PPContext[payIndex].length());
		Log.i("zx", x);
		// AMessage.isRepeated was set by AMessage.send just before this call.
		GameInterface.doBilling(me, true, AMessage.isRepeated, x, null, ipPayCallback);
	}

	public static void sendMessage(int paycode){
		me.ydSend(paycode);
	}
	
	public static boolean isMusicEnabled(){
		return GameInterface.isMusicEnabled();
	}
	GameInterface.IPayCallback ipPayCallback = new GameInterface.IPayCallback() {

		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			System.out.println(resultCode+"  , "+billingIndex+"  ,  "+obj);
			Log.i("zx", resultCode+"  , "+billingIndex+"  ,  "+obj);
			// Code 1 counts the purchase through AMessage.me; codes 2 and 3 both report failure to
			// GCanvas; any other code is only logged.
			switch (resultCode) {
			case 1:
				Log.i("info", GCanvas.secondId+"success");
				AMessage.me.sendSucess();
				break;
			case 2:
				Log.i("info", GCanvas.secondId+"failed");
				GCanvas.sendFail();
				break;
			case 3:
				Log.i("info", GCanvas.secondId+"cancel");
				GCanvas.sendFail();
				break;
			}
		}
		
	};


}
