/*
 * Builds SQL text for select, insert-or-replace, update and delete on top of the raw execution
 * methods inherited from SqLite, and reads back the last inserted row id. getList turns every
 * cursor row into a map from column name to text, so all values come back as Strings. Values
 * passed to saveRecord and updateRecord are quoted with embedded quotes doubled. Table names,
 * field names and where text are concatenated exactly as given.
 */
package com.veldenix.wahshayar.classes;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SiCommon extends SqLite{
    public SiCommon(String sDirectoryPath, String sDbname){
        super(sDirectoryPath,sDbname);
    }

    /**
     * Doubling each single quote keeps a value inside one SQL string literal, e.g. O'Neil becomes
     * O''Neil.
     */
    private String escapeString (String sValue){
        return sValue.replace("'", "''");
    }

    /**
     * An empty result gives an empty list, and the cursor is closed once every row has been read.
     */
    public List<HashMap<String,String>> getList(String sSelectQuery){
        List<HashMap<String,String>> lSelectedData = new ArrayList<>();
        Cursor dataCursor = executeSelectQuery(sSelectQuery);//Invoking select query in parent class (SqLite.java)
        if (dataCursor.moveToFirst()) {
            do {
                HashMap<String,String> hRecord = new HashMap<>();

                for (int dataIndex = 0; dataIndex < dataCursor.getColumnCount(); dataIndex++) {
                    switch (dataCursor.getType(dataIndex)){

                        case Cursor.FIELD_TYPE_NULL:
                            // SQL NULL is stored as an empty string, so it cannot be told apart
                            // from a stored empty text.
                            hRecord.put(dataCursor.getColumnName(dataIndex), "");
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            hRecord.put(dataCursor.getColumnName(dataIndex), ""+dataCursor.getLong(dataIndex));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            hRecord.put(dataCursor.getColumnName(dataIndex), ""+dataCursor.getDouble(dataIndex));
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            hRecord.put(dataCursor.getColumnName(dataIndex), dataCursor.getString(dataIndex));
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            // Blob bytes are decoded with the platform default charset.
                            hRecord.put(dataCursor.getColumnName(dataIndex), new String(dataCursor.getBlob(dataIndex)));
                            break;
                    }
                }
                lSelectedData.add(hRecord);
            } while (dataCursor.moveToNext());
        }
        dataCursor.close();
        return lSelectedData;
    }

    public Boolean saveRecord(String sTableName,String[] aFieldArray,String[] aValueArray) {
        // A row that conflicts on a unique key is replaced rather than rejected. For example,
        // fields {id, name} with values {"1", "Al"} on table t give INSERT OR REPLACE INTO t( id,
        // name ) values ( '1', 'Al' );
        String InsertQuery = "INSERT OR REPLACE INTO " + sTableName + "( ";
        for (int nFieldCount = 0; nFieldCount < aFieldArray.length; nFieldCount++) {
            if (nFieldCount < aFieldArray.length - 1) {
                InsertQuery += aFieldArray[nFieldCount];
                InsertQuery += ", ";
            } else {
                InsertQuery += aFieldArray[nFieldCount];
                InsertQuery += " ) values ( ";
            }
        }
        for (int nValueCount = 0; nValueCount < aValueArray.length; nValueCount++) {
            if (nValueCount < aValueArray.length - 1) {
                InsertQuery += "'" + escapeString(aValueArray[nValueCount]) + "'";
                InsertQuery += ", ";
            } else {
                InsertQuery += "'" + escapeString(aValueArray[nValueCount]) + "'";
                InsertQuery += " );";
            }
        }
        // A failing statement surfaces as an exception from execSQL, so the returned true only
        // means no exception was thrown.
        executeQuery(InsertQuery);//Invoking query in parent class (SqLite.java)
        return true;

    }

    /**
     * Values are matched to names by index, so aFieldValues needs at least as many entries as
     * aFieldNames. sWhere follows "WHERE 1=1 " and so must begin with a conjunction, e.g. fields
     * {name}, values {"Al"} and "AND id=3" give UPDATE t SET name = 'Al'  WHERE 1=1 AND id=3. An
     * empty sWhere updates every row.
     */
    public Boolean updateRecord(String sTablename, String[] aFieldNames, String[] aFieldValues, String sWhere) {
        String sUpdateRecordQuery = "UPDATE "+sTablename+" SET ";
        for(int nDataIndex = 0; nDataIndex<aFieldNames.length; nDataIndex++) {
            if (nDataIndex < aFieldNames.length - 1) {
                sUpdateRecordQuery += aFieldNames[nDataIndex]+ " = '" + escapeString(aFieldValues[nDataIndex]) + "', ";
            } else {
                sUpdateRecordQuery += aFieldNames[nDataIndex]+ " = '" + escapeString(aFieldValues[nDataIndex]) + "' ";
            }
        }
        sUpdateRecordQuery += " WHERE 1=1 "+sWhere;
        executeQuery(sUpdateRecordQuery);//Invoking query in parent class (SqLite.java)
        return true;
    }

    public void deleteRecordById(String sTableName, String sWhere){
        String sQuery = "DELETE FROM " + sTableName;
        // sWhere is appended directly after the table name, so it must start with a space, as in "
        // WHERE id = 3". An empty string deletes every row.
        if(sWhere.length()>0){
            sQuery += sWhere;
        }
        executeQuery(sQuery);//Invoking query in parent class (SqLite.java)
    }

    public int lastInsertedId(){
        // last_insert_rowid reports the most recent insert made on this same connection.
        String sQuery = "SELECT last_insert_rowid()";

        int nLastInsertedId = 0;

        Cursor cursor = executeSelectQuery(sQuery);//Invoking select query in parent class (SqLite.java)
        if (cursor.moveToFirst()) {
            do {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // The single column is read as text and parsed, so a rowid above
                    // Integer.MAX_VALUE throws NumberFormatException. When no row is returned, the
                    // result stays 0.
                    nLastInsertedId = Integer.parseInt(cursor.getString(i));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return nLastInsertedId;
    }
}
