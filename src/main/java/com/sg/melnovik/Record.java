/*
 * Keeps the rank of each save slot as an int under "rank" plus the slot number, and the pay data
 * as one string of digits under "sms", in one preferences file.
 */
package com.sg.melnovik;

import android.content.SharedPreferences;

/**
 * The saves in the activity's SharedPreferences: the rank of each slot, and the pay points.
 */
public class Record {
	static SharedPreferences db() {
		return GMIDlet.me.getSharedPreferences("record", 0);
	}

	static boolean isExist(int slot) {
		return db().contains("rank" + slot);
	}

	static void writeDB(int slot) {
		db().edit().putInt("rank" + slot, Engine.gameRank).commit();
	}

	static void readDB(int slot) {
		Engine.gameRank = db().getInt("rank" + slot, 0);
	}

	static void deleteDB(int slot) {
		db().edit().remove("rank" + slot).commit();
	}

	static void writeSmsDB() {
		String data = "";
		for (byte b : Message.PPData) {
			// Each byte is written in decimal and read back as one digit, so the round trip holds
			// only for values 0 to 9.
			data += b;
		}
		db().edit().putString("sms", data).commit();
	}

	static void readSmsDB() {
		String data = db().getString("sms", "");
		// A missing entry reads as empty and leaves PPData unchanged.
		for (int i = 0; i < data.length(); i++) {
			Message.PPData[i] = (byte) (data.charAt(i) - '0');
		}
	}
}
