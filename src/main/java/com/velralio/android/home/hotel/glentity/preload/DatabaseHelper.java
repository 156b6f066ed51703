/*
 * Keeps a small SQLite table that records the status of one preloaded hotel-list request,
 * identified by a text key built from the request's search fields. beginRunTask empties the table
 * and inserts a row with state 0 for the new key. runTaskSuccess then rewrites that row with state
 * 1 and the result text, or runTaskFail rewrites it with state 2 and an empty result. taskState
 * reads the row back as a PreLoadListData. Each method rebuilds the key with CreateTableKey, so a
 * later call must pass a request that yields the same key as the one given to beginRunTask, or it
 * finds no row.
 */
package com.velralio.android.home.hotel.glentity.preload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * 表名
     */
    public static final String TABLE_NAME = "PreLoadListData";

    /**
     * 创建表的SQL语句
     */
    public static final String CREATE_TABLE = "create table " + TABLE_NAME + " (" +
            "auto_id integer primary key autoincrement, " +
            "req_key text, " +
            "result text," +
            "state integer," +
            "request_time integer)";

    /**
     * Selects every column, so cursor indexes follow the CREATE_TABLE column order (auto_id 0,
     * req_key 1, result 2, state 3, request_time 4), which taskState depends on; the key is bound
     * as the single argument.
     */
    public static final String SELECT_SQL = "select * from " + TABLE_NAME + " where req_key=?";

    /**
     * 删除表的SQL语句
     */
    public static final String DROP_TABLE = "drop table if exists " + TABLE_NAME;

    private Context mContext;

    /**
     * The database name and version come from the caller; PreLoadListDataManager passes "preload"
     * and 1, so onUpgrade runs only if that number is raised above the stored version.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 创建数据库
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //创建此表
        Log.e("PreLoad", "onCreate database");
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    /**
     * 更新数据库
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        //新版本高于旧版本时删除并重建表
        if (newVersion > oldVersion) {
            // The upgrade keeps no rows: the table is dropped and onCreate builds it again empty.
            sqLiteDatabase.execSQL(DROP_TABLE);
            this.onCreate(sqLiteDatabase);
        }
    }

    /**
     * Fields are joined with "_" in a fixed order; null strings appear as "null" through
     * concatenation and null or empty lists as "", so two requests share a key only if every
     * listed field renders the same. getCheckInDate and getCheckOutDate format the Calendars, so
     * both dates must be set or this throws. Fields left out, such as pageIndex, pageSize,
     * otaFilter, isGAT and childAges, do not tell requests apart.
     */
    public String CreateTableKey(PreLoadListV2Req req) {
        return
                req.regionId + "_" +
                        req.getCheckInDate() + "_" +
                        req.getCheckOutDate() + "_" +
                        req.lowestPrice + "_" +
                        req.highestPrice + "_" +
                        starLevelsStr(req.starLevels) + "_" +
                        req.hotelName + "_" +
                        req.hotelId + "_" +
                        req.rankType + "_" +
                        integerToString(req.hotelBrands) + "_" +
                        integerToString(req.hotelTypes) + "_" +
                        integerToString(req.hotelFacilities) + "_" +
                        poiToString(req.poiInfo) + "_" +
                        tagToString(req.tagList) + "_" +
                        req.historyHotelIds + "_" +
                        req.cardNo + "_" +
                        latlngInfoToString(req.latlngInfo) + "_" +
                        req.cutomerLevel + "_" +
                        PersonNumStr(req.roomInfos)
                ;
    }

    /**
     * A null value gives ""; otherwise radius, longitude and latiude in that order, separated by
     * commas.
     */
    private String latlngInfoToString(PreLoadListV2Req.IHotelLatLngInfo latlngInfo) {
        return latlngInfo == null ? "" :
                latlngInfo.radius + "," + latlngInfo.longitude + "," + latlngInfo.latiude;
    }

    /**
     * Each non-null tag adds "tagName,tagType,tagId" with no separator between tags, so tags
     * ("A",1,5) and ("B",2,6) give "A,1,5B,2,6"; a null list gives "".
     */
    private String tagToString(List<PreLoadListV2Req.IHotelListTagItem> tagItems) {
        String result = "";
        if (tagItems == null) {
            return result;
        }

        for (int i = 0; i < tagItems.size(); i++) {
            if (tagItems.get(i) != null) {
                result += tagItems.get(i).tagName + "," +
                        tagItems.get(i).tagType + "," +
                        tagItems.get(i).tagId;
            }
        }
        return result;
    }

    /**
     * Uses "_" between its parts, the same separator as the key, so a present POI adds four
     * segments to the key while a null one adds a single empty segment.
     */
    private String poiToString(PreLoadListV2Req.PoiInfo4Req poiInfo4Req) {
        return poiInfo4Req == null ? "" :
                (poiInfo4Req.src + "_"
                        + poiInfo4Req.word + "_" +
                        poiInfo4Req.id + "_" +
                        poiInfo4Req.distance);
    }

    /**
     * Elements are joined with ",", so [3, 4] becomes "3,4". A null or empty list
     * gives "".
     */
    private String integerToString(List<Integer> list) {
        String result = "";
        if (list == null || list.isEmpty()) {
            return result;
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                result += ",";
            }
            result += String.valueOf(list.get(i));
        }
        return result;
    }

    /**
     * Same format as integerToString: [3, 5] becomes "3,5", and a null or empty list gives "".
     */
    private String starLevelsStr(List<Integer> list) {
        String result = "";
        if (list == null || list.isEmpty()) {
            return result;
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                result += ",";
            }
            result += String.valueOf(list.get(i));
        }
        return result;
    }

    /**
     * Each non-null room adds "adultNum,childNum" with ";" between rooms: 2 adults and 1
     * child, then 1 adult and 0 children, gives "2,1;1,0".
     */
    private String PersonNumStr(List<PreLoadListV2Req.IHotelRoomPerson> list) {
        String result = "";
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    // Testing the result length rather than the index keeps a leading ";" out when
                    // earlier rooms were null.
                    if (result.length() > 0) {
                        result += ";";
                    }
                    result += list.get(i).adultNum + "," + list.get(i).childNum;
                }
            }
        }
        return result;
    }

    /**
     * Starts a preload record. Both branches of the count check delete every row before inserting,
     * so afterwards the table holds just this key's row with state 0, an empty result and the
     * current time, and any earlier request's result is gone. The cursor only reports whether the
     * key existed and is closed at the end.
     */
    public void beginRunTask(PreLoadListV2Req req) {
        String key = CreateTableKey(req);
        if (!TextUtils.isEmpty(key)) {
            SQLiteDatabase db = getWritableDatabase();
            Cursor c = db.rawQuery(SELECT_SQL, new String[]{"" + key});
            if (c.getCount() > 0) {
                db.delete(TABLE_NAME, null, null);
                ContentValues cv = new ContentValues();
                cv.put("req_key", key);
                cv.put("result", "");
                cv.put("state", 0);
                cv.put("request_time", System.currentTimeMillis());
                db.insert(TABLE_NAME, "", cv);
            } else {
                db.delete(TABLE_NAME, null, null);
                ContentValues cv = new ContentValues();
                cv.put("req_key", key);
                cv.put("result", "");
                cv.put("state", 0);
                cv.put("request_time", System.currentTimeMillis());
                db.insert(TABLE_NAME, "", cv);
            }
            c.close();
        }
    }

    /**
     * Marks the key's row as failed (state 2), clearing result and refreshing request_time. The
     * loop runs once per matching row and each pass updates every row with the key, so when
     * beginRunTask left no row for this key nothing is written.
     */
    public void runTaskFail(PreLoadListV2Req req) {
        String key = CreateTableKey(req);
        if (!TextUtils.isEmpty(key)) {
            SQLiteDatabase db = getWritableDatabase();
            Cursor c = db.rawQuery(SELECT_SQL, new String[]{key});
            while (c.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("req_key", key);
                cv.put("result", "");
                cv.put("state", 2);
                cv.put("request_time", System.currentTimeMillis());
                db.update(TABLE_NAME, cv, "req_key =?", new String[]{"" + key});
            }
            c.close();
        }
    }

    /**
     * Same pattern as runTaskFail, but stores state 1 and the given result text; nothing is
     * written when no row holds the key.
     */
    public void runTaskSuccess(PreLoadListV2Req req, String result) {
        String key = CreateTableKey(req);
        if (!TextUtils.isEmpty(key)) {
            SQLiteDatabase db = getWritableDatabase();
            Cursor c = db.rawQuery(SELECT_SQL, new String[]{"" + key});
            while (c.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("req_key", key);
                cv.put("result", result);
                cv.put("state", 1);
                cv.put("request_time", System.currentTimeMillis());
                db.update(TABLE_NAME, cv, "req_key =?", new String[]{"" + key});
            }
            c.close();
        }
    }

    /**
     * Returns the first row matching the key, reading columns by position, or null when no row
     * matches; auto_id is not copied.
     */
    public PreLoadListData taskState(PreLoadListV2Req req) {
        String key = CreateTableKey(req);
        if (!TextUtils.isEmpty(key)) {
            SQLiteDatabase db = getWritableDatabase();
            Cursor c = db.rawQuery(SELECT_SQL, new String[]{"" + key});
            while (c.moveToNext()) {
                PreLoadListData preLoadListData = new PreLoadListData();
                preLoadListData.req_key = c.getString(1);
                preLoadListData.result = c.getString(2);
                preLoadListData.state = c.getInt(3);
                preLoadListData.request_time = c.getLong(4);
                // Closing here is needed because the return skips the close after the loop.
                c.close();
                return preLoadListData;
            }
            c.close();
        }
        return null;
    }
}
