package com.mitetra.emoji.flirtyemoji;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Serves a prebuilt SQLite file shipped in assets. On first run the asset is copied over the file
 * the helper creates, so the schema comes from the asset and onCreate and onUpgrade stay empty.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * checkDataBase and copyDataBase use this path directly, while getWritableDatabase uses the
     * helper's own location for DB_NAME. The constructor sets it from that location, so both name
     * the same file.
     */
    private static String DB_PATH = "/data/data/com.mitetra.emoji.flirtyemoji/databases/";
    private static String DB_NAME = "DirtyEmojis.db";
    private SQLiteDatabase myDataBase;
    private Context myContext;
    private static final int DATABASE_VERSION = 1;

    /*   ################   TABLE MoreApps   #################  */
    private String TABLE_MOREAPP = "MoreApps";
    /**
     * These column names must match the schema inside the asset file, because no table is created
     * here.
     */
    private String MOREAPP_APPURL = "AppURL";
    private String MOREAPP_APPBANNERURL = "AppBannerURL";
    private String MOREAPP_APPON = "AppOn";
    private String MOREAPP_APPPRIORITY = "AppPriority";
    private String MOREAPP_ID = "ID";


    /**
     * The copy runs in the constructor so that the file exists before any query. The Error thrown
     * for a failed copy is not an Exception, so this catch does not stop it.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        try {
            createDataBase();
        } catch (Exception e) {
            e.printStackTrace();

            Log.v("DB Create.!", "" + e.getMessage());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Returns every MoreApps row ordered by AppPriority, lowest first. An empty table gives an
     * empty list, never null. The database is closed before returning.
     */
    public ArrayList<AllMoreAppModel> getAllMoreApp() {
        ArrayList<AllMoreAppModel> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        String[] columns = {MOREAPP_ID,
                MOREAPP_APPURL,
                MOREAPP_APPBANNERURL,
                MOREAPP_APPON,
                MOREAPP_APPPRIORITY,
        };
        String orderBy = MOREAPP_APPPRIORITY + " ASC";
        Cursor cursor = db.query(TABLE_MOREAPP,
                columns, /* projection */
                null,/* selection */
                null,/* selectionArgs */
                null,/* group by */
                null,/* having */
                orderBy /* order by */
        );
        Log.e("NAdapter", " Cursor Size" + cursor.getCount());
        if (cursor != null && cursor.getCount() > 0)
            if (cursor.moveToFirst())
                do {
                    AllMoreAppModel allMoreAppModel = new AllMoreAppModel();
                    allMoreAppModel.setID(cursor.getInt(cursor.getColumnIndex(MOREAPP_ID)));
                    allMoreAppModel.setAppURL(cursor.getString(cursor.getColumnIndex(MOREAPP_APPURL)));
                    allMoreAppModel.setAppBannerURL(cursor.getString(cursor.getColumnIndex(MOREAPP_APPBANNERURL)));
                    allMoreAppModel.setAppOn(cursor.getString(cursor.getColumnIndex(MOREAPP_APPON)));
                    allMoreAppModel.setAppPriority(cursor.getInt(cursor.getColumnIndex(MOREAPP_APPPRIORITY)));
                    arrayList.add(allMoreAppModel);
                } while (cursor.moveToNext());
        arrayList.trimToSize();
        cursor.close();
        db.close();
        return arrayList;
    }

    /**
     * insert returns -1 on failure, so true means a row id above zero was assigned.
     */
    public boolean addMoreApp(String appURL, String appBannerURL, String appOn, int appPriority) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MOREAPP_APPURL, appURL);
        values.put(MOREAPP_APPBANNERURL, appBannerURL);
        values.put(MOREAPP_APPON, appOn);
        values.put(MOREAPP_APPPRIORITY, appPriority);
        int id = (int) db.insert(TABLE_MOREAPP, null, values);
        db.close();
        return id > 0;
    }

    /**
     * Upserts by AppURL. If a row has this URL, all four columns of every matching row are
     * overwritten; otherwise one new row is inserted.
     */
    public void updateMoreAppPriority(String appURL, String appBannerURL, String appOn, int appPriority) {
        if (isMoreAppAvailable(appURL)) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(MOREAPP_APPURL, appURL);
            values.put(MOREAPP_APPBANNERURL, appBannerURL);
            values.put(MOREAPP_APPON, appOn);
            values.put(MOREAPP_APPPRIORITY, appPriority);
            String selection = MOREAPP_APPURL + " = ?";
            String[] selectionArgs = {appURL};
            db.update(TABLE_MOREAPP,
                    values,
                    selection,
                    selectionArgs);
            db.close();
        } else {
            addMoreApp(appURL, appBannerURL, appOn, appPriority);
        }
    }


    /**
     * True when at least one row has exactly this AppURL.
     */
    public boolean isMoreAppAvailable(String appURL) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = {MOREAPP_APPURL};
        String selection = MOREAPP_APPURL + "=?";
        String[] selectionArgs = {appURL};
        boolean isAvailable = false;
        Cursor cursor = db.query(TABLE_MOREAPP, /* tableName */
                columns, /* columns */
                selection, /* selection */
                selectionArgs, /* selectionArgs */
                null, /* groupBy */
                null, /* having */
                null, /* orderBy */
                null); /* limit */
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            isAvailable = true;
        }
        cursor.close();
        db.close();
        return isAvailable;
    }


    /**
     * The asset is copied only when no file exists at the path. getWritableDatabase runs first so
     * that the databases directory and an empty file are in place for the copy to overwrite; the
     * helper is closed before the copy, so the next query opens the copied file.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            this.getWritableDatabase();
            this.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException becomes an Error, which escapes the constructor's catch of
                // Exception.
                throw new Error("Error copying database..");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        boolean status = false;
        try {
            String myPath = DB_PATH + DB_NAME;
            File f = new File(myPath);
            // Whether the file exists is all that decides; its contents and version are never
            // examined.
            if (f.exists()) {
                return true;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return status;
    }


    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // The asset is copied in chunks of up to 1024 bytes until read reports the end of the
        // stream.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myInput.close();
        myOutput.flush();
        myOutput.close();

    }


    /**
     * Opens the file directly, outside the helper, and keeps the handle so that close() can
     * release it. A failure is only logged and leaves myDataBase as it was.
     */
    public void openDataBase() throws SQLException {

        //Open the database
        String myPath = DB_PATH + DB_NAME;
        try {
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("OPEN:", e.getMessage());
        }
    }

    @Override
    public synchronized void close() {
        // The directly opened handle is closed first, then whatever the helper holds.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }
}
