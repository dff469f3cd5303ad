/*
 * init builds the one instance and its open helper, and getInstance hands it out. save writes by
 * update-then-insert on productID, delete and clear remove rows, and getLastestCart reads the
 * newest rows back into ShopCart objects.
 */
package com.wy.lvyou.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping cart in SQLite, one row per product. MyApplication calls init once with the app
 * context.
 */
public class ShopCartDao {

    /**
     * Null until init runs, and getInstance returns it as is, so any call before init fails with
     * NullPointerException at the caller.
     */
    private static ShopCartDao instance;

    private SQLiteOpenHelper helper;

    private ShopCartDao(Context context) {
        // Database version 1; onUpgrade does nothing, so raising the version leaves an existing
        // table unchanged.
        helper = new SQLiteOpenHelper(context, "shopcart.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // id AUTOINCREMENT gives insertion order for getLastestCart; productID has no
                // UNIQUE constraint, so one row per product rests on save.
                db.execSQL("CREATE TABLE shopcart (id INTEGER PRIMARY KEY AUTOINCREMENT, productID INTEGER,"
                        + " productName TEXT, productNum INTEGER, productPic TEXT, productPrice REAL,"
                        + " productPrice2 REAL, productScore REAL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static void init(Context context) {
        // Holds the application context, not an Activity; calling init again replaces the
        // instance.
        instance = new ShopCartDao(context.getApplicationContext());
    }

    public static ShopCartDao getInstance() {
        return instance;
    }

    /**
     * At most n rows, newest first.
     */
    public List<ShopCart> getLastestCart(long n) {
        List<ShopCart> list = new ArrayList<ShopCart>();
        // Newest inserts come first; an updated row keeps its id and its place. Example: ids 1, 2,
        // 3 with n = 2 give 3 then 2.
        Cursor c = helper.getReadableDatabase().query("shopcart", null, null, null, null, null,
                "id DESC", String.valueOf(n));
        while (c.moveToNext()) {
            ShopCart cart = new ShopCart();
            cart.setProductID(c.getInt(c.getColumnIndex("productID")));
            cart.setProductName(c.getString(c.getColumnIndex("productName")));
            cart.setProductNum(c.getInt(c.getColumnIndex("productNum")));
            cart.setProductPic(c.getString(c.getColumnIndex("productPic")));
            cart.setProductPrice(c.getDouble(c.getColumnIndex("productPrice")));
            cart.setProductPrice2(c.getDouble(c.getColumnIndex("productPrice2")));
            cart.setProductScore(c.getDouble(c.getColumnIndex("productScore")));
            list.add(cart);
        }
        c.close();
        return list;
    }

    /**
     * Updates the product's row, or adds one. The count is stored as given: callers add to the
     * old count themselves.
     */
    public void save(ShopCart cart) {
        ContentValues v = new ContentValues();
        v.put("productID", cart.getProductID());
        v.put("productName", cart.getProductName());
        v.put("productNum", cart.getProductNum());
        v.put("productPic", cart.getProductPic());
        v.put("productPrice", cart.getProductPrice());
        v.put("productPrice2", cart.getProductPrice2());
        v.put("productScore", cart.getProductScore());
        SQLiteDatabase db = helper.getWritableDatabase();
        // update returns the changed-row count; 0 means no row has this productID, so one is
        // inserted.
        if (db.update("shopcart", v, "productID = ?", new String[]{String.valueOf(cart.getProductID())}) == 0) {
            db.insert("shopcart", null, v);
        }
    }

    public void delete(ShopCart cart) {
        // Only the productID of the argument is read; every row with that productID is removed.
        helper.getWritableDatabase().delete("shopcart", "productID = ?", new String[]{String.valueOf(cart.getProductID())});
    }

    public void clear() {
        helper.getWritableDatabase().delete("shopcart", null, null);
    }
}
