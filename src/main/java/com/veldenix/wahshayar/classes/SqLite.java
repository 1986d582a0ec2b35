/*
 * Opens, or creates if missing, the SQLite file at directory/name when constructed and keeps that
 * one connection for raw queries and statements until dbClose. Callers close the cursors they
 * receive.
 */
package com.veldenix.wahshayar.classes;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class SqLite{
    String sDbName;
    File sDirectory;
    SQLiteDatabase oDbObject;

    public SqLite(String sDirectoryPath , String sDbName){
        this.sDbName = sDbName;
        sDirectory = new File(sDirectoryPath);
        oDbObject = SQLiteDatabase.openDatabase(sDirectory+"/"+ sDbName,null,SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    public Cursor executeSelectQuery(String sQuery){
        return oDbObject.rawQuery(sQuery,null);
    }

    public void executeQuery(String sQuery) { oDbObject.execSQL(sQuery); }

    public void dbClose(){oDbObject.close();}

}
