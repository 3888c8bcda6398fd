/*
 * Runs one lesson through the four tables: it inserts a live_info row, two joinable users, one
 * user row and one video, then updates the live row and prints every table. All the work shares
 * one connection and DSLContext, and the database exists only as long as that connection is open.
 */
package com.jz.jooq.live;

import static com.jz.jooq.live.tables.LiveInfo.LIVE_INFO;
import static com.jz.jooq.live.tables.LiveJoinableUser.LIVE_JOINABLE_USER;
import static com.jz.jooq.live.tables.LiveUser.LIVE_USER;
import static com.jz.jooq.live.tables.LiveVideo.LIVE_VIDEO;

import com.jz.jooq.live.tables.records.LiveInfoRecord;

import java.sql.Connection;
import java.sql.DriverManager;

import org.jooq.DSLContext;
import org.jooq.impl.DSL;

/**
 * What a service does with the four tables, against an in-memory H2 database made from live.sql.
 */
public class LiveExample {

    /** A private in-memory database per connection, its tables made by live.sql from the classpath. */
    static final String URL = "jdbc:h2:mem:;MODE=MySQL;DATABASE_TO_LOWER=TRUE;INIT=RUNSCRIPT FROM 'classpath:live.sql'";

    public static void main(String[] args) throws Exception {
        try (Connection connection = DriverManager.getConnection(URL)) {
            DSLContext dsl = DSL.using(connection);
            long now = System.currentTimeMillis();

            LiveInfoRecord live = dsl.newRecord(LIVE_INFO);
            live.setLid("live-1");
            live.setBrandId("brand-1");
            live.setName("Fractions for beginners");
            live.setMainSpeaker("teacher-1");
            live.setPlanStartTime(now);
            // The lesson is planned to last one hour, which is 3,600,000 ms.
            live.setPlanEndTime(now + 3600000L);
            live.setStatus(0);
            live.setCreateTime(now);
            live.setCreator("teacher-1");
            live.setWatchNum(0);
            // The record is new, so store() inserts it.
            live.store();

            // values() fills columns by position in the table's column order, here LID then UID.
            dsl.newRecord(LIVE_JOINABLE_USER).values("live-1", "student-1").store();
            dsl.newRecord(LIVE_JOINABLE_USER).values("live-1", "student-2").store();
            dsl.newRecord(LIVE_USER).values("live-1", "student-1", "school-1", 0, 1, now).store();
            // The end time is the start plus 3,540,500 ms, which matches the 3540.5-second
            // duration given just before it.
            dsl.newRecord(LIVE_VIDEO).values("video-1", "media.example.com", "live", "live-1", "/live/live-1.m3u8", 3540.5, now, now + 3540500L, now).store();

            // The record was already stored, so this second store() updates the row by its LID key
            // and writes only the two changed columns.
            live.setStatus(2);
            live.setWatchNum(2);
            live.store();

            System.out.println(dsl.selectFrom(LIVE_INFO).fetch());
            System.out.println(dsl.selectFrom(LIVE_JOINABLE_USER).fetch());
            System.out.println(dsl.selectFrom(LIVE_USER).fetch());
            System.out.println(dsl.selectFrom(LIVE_VIDEO).fetch());
        }
    }
}
