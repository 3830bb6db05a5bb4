/*
 * Caches region and type lists from the server in a local SQLite database behind one shared
 * instance. The region tables form a three-level tree: province, then city keyed by provinceId,
 * then district keyed by cityId. getRegionData walks that tree with nested queries into JSON and
 * hands the JSON to Gson. updateRegionData flattens a ProvinceBean tree back into the three
 * tables. Type tables hold flat id/name rows that getTypeData reads and updateTypeData replaces,
 * and every public method is synchronized on the instance so calls through this class never
 * interleave.
 */
package com.velmelia.eSchool.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelia.eSchool.bean.CityBean;
import com.velmelia.eSchool.bean.DistrictBean;
import com.velmelia.eSchool.bean.ProvinceBean;
import com.velmelia.eSchool.bean.TypeBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地配置库（"type" 库）：省市区数据和学员、车辆、违章类型，服务器数据的缓存。
 * 省 province(id, name)，市 city(id, provinceId, name)，区 district(id, cityId, name)。
 */
public class ConfigDbManage {

    private static final int DB_VERSION = 1;
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static ConfigDbManage instance;
    private final BaseDatabaseHelper helper;

    private ConfigDbManage(Context context) {
        // The application context is used so that this long-lived singleton never holds on to an
        // Activity. The database is also opened for writing here, at construction time, and the
        // CREATE below has no effect when the table already exists.
        helper = new BaseDatabaseHelper(context.getApplicationContext(), null, DB_VERSION);
        // BaseDatabaseHelper has no district table; it is created here for SelectRegionActivity.
        helper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS district"
                + "(id INTEGER PRIMARY KEY,cityId INTEGER,name VARCHAR(64))");
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two helpers.
     */
    public static synchronized ConfigDbManage getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigDbManage(context);
        }
        return instance;
    }

    /**
     * 读出全部省份及其下的市、区。没有数据时返回空列表。
     * 省市区按服务器 REGION 返回的结构（id、name、list）组装后由 Gson 转成对象。
     *
     * @param table 省份表名，即 "province"
     */
    public synchronized ArrayList<ProvinceBean> getRegionData(String table) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Example: a province row (1, A) with city (11, B) and district (111, C) becomes
        // [{"id":"1","name":"A","list":[{"id":"11","name":"B","list":[{"id":"111","name":"C"}]}]}].
        // Ids are read as strings.
        JSONArray provinces = new JSONArray();
        try {
            // One city query runs per province and one district query per city, so the query count
            // grows with the number of cities.
            Cursor provinceCursor = db.query(table, new String[]{"id", "name"}, null, null, null, null, "id");
            while (provinceCursor.moveToNext()) {
                String provinceId = provinceCursor.getString(0);
                JSONArray cities = new JSONArray();
                Cursor cityCursor = db.query("city", new String[]{"id", "name"}, "provinceId=?",
                        new String[]{provinceId}, null, null, "id");
                while (cityCursor.moveToNext()) {
                    String cityId = cityCursor.getString(0);
                    JSONArray districts = new JSONArray();
                    Cursor districtCursor = db.query("district", new String[]{"id", "name"}, "cityId=?",
                            new String[]{cityId}, null, null, "id");
                    while (districtCursor.moveToNext()) {
                        // Districts are leaves: they carry only id and name, with no "list" key.
                        districts.put(item(districtCursor.getString(0), districtCursor.getString(1)));
                    }
                    districtCursor.close();
                    // JSONObject.put returns the same object, so the list is attached in one
                    // expression; a city with no districts still gets an empty list.
                    cities.put(item(cityId, cityCursor.getString(1)).put("list", districts));
                }
                cityCursor.close();
                provinces.put(item(provinceId, provinceCursor.getString(1)).put("list", cities));
            }
            provinceCursor.close();
        } catch (JSONException e) {
            // On an exception the walk stops, and the provinces gathered so far are still
            // converted and returned below.
            e.printStackTrace();
        }
        // An empty province table yields "[]", which Gson turns into an empty list.
        ArrayList<ProvinceBean> result = new Gson().fromJson(provinces.toString(),
                new TypeToken<ArrayList<ProvinceBean>>() {
                }.getType());
        // Callers always receive a non-null list.
        return result == null ? new ArrayList<ProvinceBean>() : result;
    }

    /**
     * Both values go in as strings whatever the column holds; mapping them to the bean's field
     * types is left to Gson.
     */
    private JSONObject item(String id, String name) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("name", name);
        return object;
    }

    /**
     * 用服务器数据替换本地省市区数据。
     */
    public synchronized void updateRegionData(List<ProvinceBean> provinces) {
        // Null leaves the old data untouched, while an empty list clears all three tables.
        if (provinces == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // The deletes and inserts share one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls everything back, deletes
        // included, so the previous rows remain.
        db.beginTransaction();
        try {
            // Children are cleared along with their parents, so no city or district from an
            // earlier set survives a replacement.
            db.delete("province", null, null);
            db.delete("city", null, null);
            db.delete("district", null, null);
            for (ProvinceBean province : provinces) {
                ContentValues values = new ContentValues();
                values.put("id", province.getId());
                values.put("name", province.getName());
                // insertOrThrow throws on a constraint violation, such as a repeated district id
                // under that table's primary key, and the whole replacement is then abandoned.
                db.insertOrThrow("province", null, values);
                // A province whose list is null is stored on its own, with no cities.
                if (province.getList() == null) {
                    continue;
                }
                for (CityBean city : province.getList()) {
                    values = new ContentValues();
                    values.put("id", city.getId());
                    // The parent key comes from the enclosing province loop, not from the city
                    // bean.
                    values.put("provinceId", province.getId());
                    values.put("name", city.getName());
                    db.insertOrThrow("city", null, values);
                    if (city.getList() == null) {
                        continue;
                    }
                    for (DistrictBean district : city.getList()) {
                        values = new ContentValues();
                        values.put("id", district.getId());
                        // Likewise, cityId is taken from the enclosing city.
                        values.put("cityId", city.getId());
                        values.put("name", district.getName());
                        db.insertOrThrow("district", null, values);
                    }
                }
            }
            // Reached only when every delete and insert has succeeded.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Nothing is kept on a failure; the next read falls back to the server.
            e.printStackTrace();
        } finally {
            // Commits if the transaction was marked successful; otherwise it rolls back.
            db.endTransaction();
        }
    }

    /**
     * 读出某个类型表（student_type、vehicle_type、violation_type）。没有数据时返回空列表。
     */
    public synchronized ArrayList<TypeBean> getTypeData(String table) {
        ArrayList<TypeBean> list = new ArrayList<>();
        // The table name goes into the SQL as given, so only existing type table names may be
        // passed; an unknown name makes the query throw.
        Cursor cursor = helper.getReadableDatabase().query(table, new String[]{"id", "name"},
                null, null, null, null, "id");
        while (cursor.moveToNext()) {
            // Rows come back in id order, with both columns read as strings.
            list.add(new TypeBean(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    /**
     * 用服务器数据替换某个类型表。
     */
    public synchronized void updateTypeData(List<TypeBean> types, String table) {
        // Null keeps the table as it is, while an empty list empties it.
        if (types == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // This is the same all-or-nothing replacement as updateRegionData: a failed insert
            // also rolls back this delete.
            db.delete(table, null, null);
            for (TypeBean type : types) {
                ContentValues values = new ContentValues();
                values.put("id", type.getId());
                values.put("name", type.getName());
                db.insertOrThrow(table, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
