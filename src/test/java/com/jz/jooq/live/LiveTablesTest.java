/*
 * Tests insert, read, update and delete for each of the four tables, plus duplicate-key refusal,
 * each test on a new empty database. storeAndFetch checks the insert and reads the row back by
 * key. assertChangeStoredThenDelete then stores one changed column, reads it by SQL name and
 * deletes the row. The composite-key tests add a second row with the same LID to show that a
 * delete touches only one row.
 */
package com.jz.jooq.live;

import static com.jz.jooq.live.tables.LiveInfo.LIVE_INFO;
import static com.jz.jooq.live.tables.LiveJoinableUser.LIVE_JOINABLE_USER;
import static com.jz.jooq.live.tables.LiveUser.LIVE_USER;
import static com.jz.jooq.live.tables.LiveVideo.LIVE_VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.jz.jooq.live.tables.records.LiveInfoRecord;
import com.jz.jooq.live.tables.records.LiveJoinableUserRecord;
import com.jz.jooq.live.tables.records.LiveUserRecord;
import com.jz.jooq.live.tables.records.LiveVideoRecord;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.jooq.Condition;
import org.jooq.DSLContext;
import org.jooq.Record2;
import org.jooq.UpdatableRecord;
import org.jooq.exception.DataAccessException;
import org.jooq.impl.DSL;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LiveTablesTest {

    private Connection connection;
    private DSLContext dsl;

    @Before
    public void openDatabase() throws SQLException {
        // The URL names no database, so each test starts on an empty one built from live.sql, and
        // closeDatabase discards it.
        connection = DriverManager.getConnection(LiveExample.URL);
        dsl = DSL.using(connection);
    }

    @After
    public void closeDatabase() throws SQLException {
        connection.close();
    }

    @Test
    public void liveIsStoredFetchedUpdatedAndDeleted() {
        Condition byKey = LIVE_INFO.LID.eq("l1");
        // values() is positional over all of LIVE_INFO's columns, in table order.
        LiveInfoRecord live = storeAndFetch(dsl.newRecord(LIVE_INFO).values(
                "l1", "b1", "Fractions", 1, "t1", 100L, 200L, 110L, 190L, 2, 90L, "t1", "t2,t3", "r1", 0, 7, "notice"), byKey);

        // The fetched record is attached and not new, so the next store() updates the row rather
        // than inserting one.
        live.setWatchNum(42);
        assertChangeStoredThenDelete(live, byKey, "watch_num", 42);
    }

    @Test
    public void userInLiveIsStoredFetchedUpdatedAndDeleted() {
        // This row shares LID l1 but has UID u2; the check at the end shows that deleting u1 by
        // its full key left this row in place.
        LiveUserRecord other = storeAndFetch(dsl.newRecord(LIVE_USER).values("l1", "u2", "s1", 0, 1, 5L), LIVE_USER.UID.eq("u2"));
        Condition byKey = LIVE_USER.LID.eq("l1").and(LIVE_USER.UID.eq("u1"));
        LiveUserRecord user = storeAndFetch(dsl.newRecord(LIVE_USER).values("l1", "u1", "s1", 1, 0, 10L), byKey);
        assertKey(user.key(), "l1", "u1");

        user.setStatus(3);
        assertChangeStoredThenDelete(user, byKey, "status", 3);
        // With no condition, fetchOne also fails if more than one row remains.
        assertEquals(other, dsl.fetchOne(LIVE_USER));
    }

    @Test
    public void videoIsStoredFetchedUpdatedAndDeleted() {
        Condition byKey = LIVE_VIDEO.WID.eq("w1");
        LiveVideoRecord video = storeAndFetch(dsl.newRecord(LIVE_VIDEO).values(
                "w1", "media.example.com", "live", "l1", "/live/l1.m3u8", 12.5, 100L, 112L, 90L), byKey);

        video.setDuration(13.25);
        assertChangeStoredThenDelete(video, byKey, "duration", 13.25);
    }

    @Test
    public void joinableUserIsStoredFetchedAndDeleted() {
        LiveJoinableUserRecord other = storeAndFetch(dsl.newRecord(LIVE_JOINABLE_USER).values("l1", "u2"), LIVE_JOINABLE_USER.UID.eq("u2"));
        Condition byKey = LIVE_JOINABLE_USER.LID.eq("l1").and(LIVE_JOINABLE_USER.UID.eq("u1"));
        LiveJoinableUserRecord joinable = storeAndFetch(dsl.newRecord(LIVE_JOINABLE_USER).values("l1", "u1"), byKey);
        assertKey(joinable.key(), "l1", "u1");

        // delete() returns the count of rows it removed.
        assertEquals(1, joinable.delete());
        assertNull(dsl.fetchOne(LIVE_JOINABLE_USER, byKey));
        assertEquals(other, dsl.fetchOne(LIVE_JOINABLE_USER));
    }

    @Test
    public void storingAKeyThatIsAlreadyThereIsRefused() {
        dsl.newRecord(LIVE_INFO).value1("l1").store();
        // The second insert repeats the primary key, and jOOQ wraps the database's constraint
        // error in a DataAccessException.
        assertThrows(DataAccessException.class, () -> dsl.newRecord(LIVE_INFO).value1("l1").store());

        dsl.newRecord(LIVE_JOINABLE_USER).values("l1", "u1").store();
        assertThrows(DataAccessException.class, () -> dsl.newRecord(LIVE_JOINABLE_USER).values("l1", "u1").store());
    }

    /** Stores a new record and returns a fresh copy fetched by its key, after checking every column. */
    private <R extends UpdatableRecord<R>> R storeAndFetch(R record, Condition byKey) {
        assertEquals(1, record.store());
        R fetched = dsl.fetchOne(record.getTable(), byKey);
        // Record equality compares every field's value, so this checks that each column comes back
        // unchanged.
        assertEquals(record, fetched);
        return fetched;
    }

    /** Stores a record whose column was changed, reads that column afresh by its SQL name, then deletes the row. */
    private void assertChangeStoredThenDelete(UpdatableRecord<?> record, Condition byKey, String column, Object value) {
        assertEquals(1, record.store());
        // The column is found by its unqualified SQL name, which DATABASE_TO_LOWER keeps
        // lowercase. The expected value arrives boxed (42 as Integer, 13.25 as Double), and equals
        // needs the value read back to have that same type.
        assertEquals(value, dsl.select(DSL.field(DSL.name(column))).from(record.getTable()).where(byKey).fetchOne(0));
        assertEquals(1, record.delete());
        assertNull(dsl.fetchOne(record.getTable(), byKey));
    }

    /**
     * Key values come in the key's column order: LID first, then UID.
     */
    private static void assertKey(Record2<String, String> key, String lid, String uid) {
        assertEquals(lid, key.value1());
        assertEquals(uid, key.value2());
    }
}
