/*
 * Exercises SiCommon on a new database file in a JUnit TemporaryFolder: a table made by raw SQL,
 * two saved rows, an update, a listing and two deletes.
 */
package com.veldenix.wahshayar.classes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SiCommonTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recordsAreSavedListedUpdatedAndDeleted() {
        SiCommon db = new SiCommon(folder.getRoot().getPath(), "test.sqlite");
        db.executeQuery("CREATE TABLE notes (id INTEGER PRIMARY KEY, Language TEXT, Funny TEXT, likes INTEGER)");
        // The apostrophe here and the Devanagari value below check that values survive quoting and
        // non-ASCII text.
        db.saveRecord("notes", new String[]{"Language", "Funny"}, new String[]{"English", "Don't stop"});
        db.saveRecord("notes", new String[]{"Language", "Funny"}, new String[]{"Hindi", "चलते रहो"});
        assertEquals(2, db.lastInsertedId());

        // Given as "AND id = 1", the condition must be appended after a WHERE that SiCommon writes
        // itself.
        db.updateRecord("notes", new String[]{"Funny"}, new String[]{"It's fine"}, "AND id = 1");
        List<HashMap<String, String>> rows = db.getList("SELECT id, Funny, likes FROM notes ORDER BY id");
        assertEquals(2, rows.size());
        assertEquals("1", rows.get(0).get("id"));
        assertEquals("It's fine", rows.get(0).get("Funny"));
        // likes was never set, and its NULL is read back as an empty string.
        assertEquals("", rows.get(0).get("likes"));
        assertEquals("चलते रहो", rows.get(1).get("Funny"));

        // Here the fragment brings its own WHERE; an empty fragment deletes every row.
        db.deleteRecordById("notes", " WHERE id = 1");
        assertEquals(1, db.getList("SELECT id FROM notes").size());
        db.deleteRecordById("notes", "");
        assertEquals(0, db.getList("SELECT id FROM notes").size());
        db.dbClose();
    }
}
