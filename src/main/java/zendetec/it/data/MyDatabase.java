/*
 * Caches exchange rates in SQLite. CURRENCY keeps one row per base currency with its name and
 * update time, and CURRENCY_OTHER keeps one row per base/other pair with names and the rate text.
 * The context and database handle are static, so the constructor and then open() must run before
 * any query, and every instance shares the handle opened last. Writers update an existing row or
 * else insert one. Readers rebuild Data and ItemCurrency objects, and getRateCurrency derives
 * cross rates from pairs whose base is USD.
 */
package zendetec.it.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import zendetec.it.item.Data;
import zendetec.it.item.ItemCurrency;

public class MyDatabase {

	/**
	 * Static, so each new MyDatabase replaces the context that the next open() uses, for all
	 * instances.
	 */
	private static Context context;
	private OpenHelper openHelper;
	private static SQLiteDatabase db;
	private static final String TABLE_CURRENCY = "CURRENCY";
	private static final String TABLE_CURRENCY_OTHER = "CURRENCY_OTHER";

	public static final String COLUMN_CURRENCY_ID = "_id";
	public static final String COLUMN_CURRENCY_NAME = "Name";
	public static final String COLUMN_CURRENCY_OTHER_ID = "_idCurrency";
	public static final String COLUMN_CURRENCY_OTHER_ID_OTHER = "_idCurrencyOther";
	public static final String COLUMN_CURRENCY_OTHER_NAME = "nameCountry";
	public static final String COLUMN_CURRENCY_OTHER_NAME_OTHER = "nameCountryOther";
	public static final String COLUMN_CURRENCY_OTHER_NAME_CURRENCY = "nameCurrency";
	public static final String COLUMN_CURRENCY_OTHER_CURRENCY = "Currency";
	public static final String COLUMN_CURRENCY_TIME = "Time";

	private static final String DATABASE_NAME = "DB_CURRENCY_CONVERSION";
	/**
	 * Raising this makes onUpgrade drop both tables, discarding every cached rate.
	 */
	private static final int DATABASE_VERSION = 1;

	public MyDatabase(Context context) {
		MyDatabase.context = context;
	}

	/**
	 * Each call makes a new helper. When the database file does not exist yet, getWritableDatabase
	 * runs onCreate. The handle replaces any earlier one in the static db.
	 */
	public MyDatabase open() throws SQLException {
		openHelper = new OpenHelper(context);
		db = openHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes only this instance's helper; the static db then refers to a closed database until
	 * open() runs again.
	 */
	public void close() {
		openHelper.close();
	}

	/** Tạo cơ sở dữ liệu, 2 bảng Currency va Currency Other */
	private static class OpenHelper extends SQLiteOpenHelper {
		public OpenHelper(Context c) {
			super(c, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The TEXT primary key allows one row per base currency id.
			db.execSQL("CREATE TABLE " + TABLE_CURRENCY + " (" + COLUMN_CURRENCY_ID + " TEXT PRIMARY KEY, "
					+ COLUMN_CURRENCY_NAME	+ " TEXT, " + COLUMN_CURRENCY_TIME + " TEXT);");
			// No key or unique constraint covers the base/other pair, so there is one row per pair
			// only because writers call checkCurrencyOther before inserting.
			db.execSQL("CREATE TABLE " + TABLE_CURRENCY_OTHER + " (" + COLUMN_CURRENCY_OTHER_ID + " TEXT, "
					+ COLUMN_CURRENCY_OTHER_ID_OTHER + " TEXT, " + COLUMN_CURRENCY_OTHER_NAME + " TEXT, " + COLUMN_CURRENCY_OTHER_NAME_OTHER + " TEXT, "
					+ COLUMN_CURRENCY_OTHER_NAME_CURRENCY + " TEXT, " + COLUMN_CURRENCY_OTHER_CURRENCY + " TEXT, "
					+ "FOREIGN KEY(" + COLUMN_CURRENCY_OTHER_ID + ") REFERENCES "
					+ TABLE_CURRENCY + "(" + COLUMN_CURRENCY_ID + "))");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
			// Rebuilds both tables empty; no rows are migrated.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_CURRENCY);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_CURRENCY_OTHER);
			onCreate(db);
		}
	}

	/**
	 * Tạo dòng dữ liệu về item
	 * 
	 * @param data
	 * @return true nếu lưu thành công
	 */
	public boolean createDataCurrency(Data data) {
		// Upserts the base row, then its pair rows, with no transaction: an exception partway
		// returns false but leaves rows already written in place.
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_CURRENCY_ID, data.getIdCurrency());
			cv.put(COLUMN_CURRENCY_NAME, data.getNameCurrency());
			cv.put(COLUMN_CURRENCY_TIME, data.getTime());
			// Updating an existing id avoids an insert that the primary key would reject.
			if (checkCurrency(data.getIdCurrency())) {
				db.update(TABLE_CURRENCY, cv, COLUMN_CURRENCY_ID + " = ?",
						new String[] { String.valueOf(data.getIdCurrency()) });
			} else {
				db.insert(TABLE_CURRENCY, null, cv);
			}
			createDataCurrencyOther(data.getIdCurrency(), data.getItemCurrencies());
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Tạo dòng dữ liệu về item
	 * 
	 * @param idCurrency
	 * @param listItemCurrencies
	 */
	public void createDataCurrencyOther(String idCurrency, List<ItemCurrency> listItemCurrencies) {
		// For each item the (base, other) pair is updated if present, else inserted, so a repeated
		// other id overwrites the row written earlier in this loop. A null list throws here, which
		// createDataCurrency turns into false.
		for (int i = 0; i < listItemCurrencies.size(); i++) {
			ItemCurrency itemCurrency = listItemCurrencies.get(i);
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_CURRENCY_OTHER_ID, idCurrency);
			cv.put(COLUMN_CURRENCY_OTHER_ID_OTHER, itemCurrency.getIdCurrencyOther());
			cv.put(COLUMN_CURRENCY_OTHER_NAME, itemCurrency.getNameCountry());
			cv.put(COLUMN_CURRENCY_OTHER_NAME_OTHER, itemCurrency.getNameCountryOther());
			cv.put(COLUMN_CURRENCY_OTHER_NAME_CURRENCY, itemCurrency.getNameCurrency());
			cv.put(COLUMN_CURRENCY_OTHER_CURRENCY, itemCurrency.getCurrency());
			if (checkCurrencyOther(idCurrency, itemCurrency.getIdCurrencyOther())) {// update
				db.update(TABLE_CURRENCY_OTHER, cv, COLUMN_CURRENCY_OTHER_ID + " = ? AND "
						+ COLUMN_CURRENCY_OTHER_ID_OTHER + " = ?",
						new String[] { String.valueOf(idCurrency), String.valueOf(itemCurrency.getIdCurrencyOther()) });
			} else {// insert
				db.insert(TABLE_CURRENCY_OTHER, null, cv);
			}
		}
	}

	/**
	 * Trả về dữ liệu trong cơ sở dữu
	 * 
	 * @param id
	 * @param arrId 
	 * @return thông tin Data
	 */
	public Data getData(String id, List<String> arrId) {
		Data data = new Data();
		Cursor c;
		c = db.rawQuery("select * from " + TABLE_CURRENCY + " where "
				+ COLUMN_CURRENCY_ID + " = ?", new String[] { String.valueOf(id) });
		// A missing base row returns null before any pair rows are read.
		if (c.getCount() < 1) {
			c.close();
			return null;
		}
		int cName = c.getColumnIndex(COLUMN_CURRENCY_NAME);
		int cTime = c.getColumnIndex(COLUMN_CURRENCY_TIME);

		c.moveToFirst();
		data.setIdCurrency(id);
		data.setNameCurrency(c.getString(cName));
		data.setTime(c.getString(cTime));
		c.close();
		
		List<ItemCurrency> listCurrency = getDataOther(id, arrId);
		// A base row without pair rows also yields null, never a Data with an empty list.
		if (listCurrency == null) {
			return null;
		}
	    data.setItemCurrencies(listCurrency);
		return data;
	}
	
	/**
	 * Trả về danh sách Currency other
	 * 
	 * @param id
	 * @param arrId 
	 * @return danh sách ItemCurrency
	 */
	public List<ItemCurrency> getDataOther(String id, List<String> arrId) {
		// Only the other id, currency name and rate columns are read, so the country names stay
		// unset on the returned items.
		List<ItemCurrency> listCurrency = new ArrayList<ItemCurrency>();
		Cursor c;
		List<String> args = new ArrayList<String>();
		args.add(String.valueOf(id));
		String sql = "select * from " + TABLE_CURRENCY_OTHER + " where "
				+ COLUMN_CURRENCY_OTHER_ID + " = ?";
		// sap xep
		if (arrId != null && arrId.size() > 0) {
			// For arrId [EUR, JPY] this builds "ORDER BY CASE WHEN _idCurrencyOther = ? THEN 0
			// WHEN _idCurrencyOther = ? THEN 1 ELSE _idCurrencyOther END" with args [id, EUR,
			// JPY]. SQLite sorts integers before text, so the listed ids come first in list order
			// and the rest follow sorted by id.
			sql = sql + " ORDER  BY CASE";
			for (int i = 0; i < arrId.size(); i++) {
				sql = sql + " WHEN " + COLUMN_CURRENCY_OTHER_ID_OTHER + " = ? THEN " + i;
				args.add(String.valueOf(arrId.get(i)));
			}
			sql = sql + " ELSE " + COLUMN_CURRENCY_OTHER_ID_OTHER + " END";
		}
	
		c = db.rawQuery(sql, args.toArray(new String[args.size()]));
		// No rows gives null rather than an empty list.
		if (c.getCount() < 1) {
			c.close();
			return null;
		}
		int cId = c.getColumnIndex(COLUMN_CURRENCY_OTHER_ID_OTHER);
		int cName = c.getColumnIndex(COLUMN_CURRENCY_OTHER_NAME_CURRENCY);
		int cCurrency = c.getColumnIndex(COLUMN_CURRENCY_OTHER_CURRENCY);

		c.moveToFirst();
		while (!c.isAfterLast()) {
			ItemCurrency itemCurrency = new ItemCurrency();
			itemCurrency.setIdCurrencyOther(c.getString(cId));
			itemCurrency.setNameCurrency(c.getString(cName));
			itemCurrency.setCurrency(c.getString(cCurrency));
			listCurrency.add(itemCurrency);
			c.moveToNext();
		}
		c.close();
		
	    return listCurrency;
	}

	/**
	 * Kiem tra xem co du lieu cho tien te id khong
	 * 
	 * @param id
	 * Tồn tại thì true:ngược lại:false
	 */
	public boolean checkCurrency(String id) {
		// Only the row count matters, and the cursor is closed on both branches.
		Cursor c;
		c = db.rawQuery("select * from " + TABLE_CURRENCY + " where "
				+ COLUMN_CURRENCY_ID + " = ?", new String[] { String.valueOf(id) });
		if (c.getCount() < 1) {
			c.close();
			return false;
		} else {
			c.close();
			return true;
		}
	}
	
	/**
	 * Kiem tra xem co du lieu cho cap tien te id, idOther khong CURENNCY OTHER
	 * 
	 * @param id
	 * @param idOther
	 * Tồn tại thì true:ngược lại:false
	 */
	public boolean checkCurrencyOther(String id, String idOther) {
		// True when at least one row holds this exact base/other pair.
		Cursor c;
		c = db.rawQuery("select * from " + TABLE_CURRENCY_OTHER + " where "
				+ COLUMN_CURRENCY_OTHER_ID + " = ?"
				+ " AND " + COLUMN_CURRENCY_OTHER_ID_OTHER + " = ?",
				new String[] { String.valueOf(id), String.valueOf(idOther) });
		if (c.getCount() < 1) {
			c.close();
			return false;
		} else {
			c.close();
			return true;
		}
	}
	
	/**
	 * Hàm trả về tên tiền tệ
	 * 
	 * @param idOther
	 * @return tên tiền tệ, null nếu không có
	 */
	public String getNameOther(String idOther) {
		Cursor c;
		String result = null;
		// USD gets a fixed name with no query. Any other id takes nameCountryOther from the first
		// row with that other id under any base, or null if none exists.
		if (idOther.equals("USD")) {
			result = "US Dollar";
		} else {
			c = db.rawQuery("select * from " + TABLE_CURRENCY_OTHER + " where "
					+ COLUMN_CURRENCY_OTHER_ID_OTHER + " = ?", new String[] { idOther });
			if (c.getCount() < 1) {
				c.close();
			} else {
				c.moveToFirst();
				result = c.getString(c.getColumnIndex(COLUMN_CURRENCY_OTHER_NAME_OTHER));
				c.close();
			}
		}
		
		return result;
	}
	
	/**
	 * Hàm trả về tỷ giá giữa 2 tiền tệ, tính qua USD
	 * 
	 * @param id1
	 * @param id2
	 * @return tỷ giá, -1 nếu không có dữ liệu
	 */
	public double getRateCurrency(String id1, String id2) {
		// -1 marks missing data, and equal ids give 1 without a query. Rates come only from pairs
		// whose base is 'USD'; with R(X) the stored value, rate(USD, X) = R(X), rate(X, USD) = 1 /
		// R(X), and rate(A, B) = R(B) / R(A). With R(EUR) = 0.9 and R(JPY) = 150, rate(EUR, JPY) =
		// 150 / 0.9 ≈ 166.67.
		double result = -1;
		Cursor c;
		if (id1.equals(id2)) {
			result = 1;
		} else if (id1.equals("USD") || id2.equals("USD")) {
			String idOther;
			if (id1.equals("USD")) {
				idOther = id2;
			} else {
				idOther = id1;
			}
			c = db.rawQuery("select * from " + TABLE_CURRENCY_OTHER + " where "
					+ COLUMN_CURRENCY_OTHER_ID + " = 'USD' AND "
					+ COLUMN_CURRENCY_OTHER_ID_OTHER + " = ?", new String[] { idOther });
			if (c.getCount() < 1) {
				c.close();
			} else {
				c.moveToFirst();
				try {
					result = c.getDouble(c.getColumnIndex(COLUMN_CURRENCY_OTHER_CURRENCY));
					if (!id1.equals("USD")) {
						result = 1 / result;
					}
				} catch (Exception ex) {
					// The finally block still closes the cursor on this early return.
					return -1;
				} finally {
					c.close();
				}
			}
		}else {
			c = db.rawQuery("select * from " + TABLE_CURRENCY_OTHER + " where "
					+ COLUMN_CURRENCY_OTHER_ID + " = 'USD' AND "
					+ COLUMN_CURRENCY_OTHER_ID_OTHER + " = ?", new String[] { id1 });
			// Both cursors are open before either count is checked, so each branch below closes
			// both.
			Cursor c2 = db.rawQuery("select * from " + TABLE_CURRENCY_OTHER + " where "
					+ COLUMN_CURRENCY_OTHER_ID + " = 'USD' AND "
					+ COLUMN_CURRENCY_OTHER_ID_OTHER + " = ?", new String[] { id2 });
			if (c.getCount() < 1) {
				c.close();
				c2.close();
			} else {
				if (c2.getCount() < 1) {
					c2.close();
					c.close();
				} else {
					c.moveToFirst();
					c2.moveToFirst();
					try {
						double tys =  c.getDouble(c.getColumnIndex(COLUMN_CURRENCY_OTHER_CURRENCY));
						double tys2 =  c2.getDouble(c2.getColumnIndex(COLUMN_CURRENCY_OTHER_CURRENCY));
						result = tys2 / tys;
					} catch (Exception ex) {
						return -1;
					} finally {
						c.close();
						c2.close();
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * Removes every pair row but keeps CURRENCY rows, so getData returns null for every base until
	 * pairs are written again.
	 */
	public void deleteAllCurrencyOther() {
		db.delete(TABLE_CURRENCY_OTHER, null, null);
	}
}
