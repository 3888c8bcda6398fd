/*
 * Defines the primary keys of four live tables as public constants. Each constant re-exports an
 * instance built in the nested UniqueKeys0 by AbstractKeys.createUniqueKey, which takes the table,
 * a key name and the key's columns in order. live_info and live_video are keyed by a single
 * column, while live_user and live_joinable_user are keyed by the pair LID then UID. The outer
 * constants only read the nested fields, so the nested class is initialised the first time any of
 * them is read.
 */
package com.jz.jooq.live;

import com.jz.jooq.live.tables.LiveInfo;
import com.jz.jooq.live.tables.LiveUser;
import com.jz.jooq.live.tables.LiveVideo;
import com.jz.jooq.live.tables.LiveJoinableUser;
import com.jz.jooq.live.tables.records.LiveInfoRecord;
import com.jz.jooq.live.tables.records.LiveUserRecord;
import com.jz.jooq.live.tables.records.LiveVideoRecord;
import com.jz.jooq.live.tables.records.LiveJoinableUserRecord;

import org.jooq.UniqueKey;
import org.jooq.impl.AbstractKeys;

/**
 * A class modelling foreign key relationships between tables of the default
 * schema
 */
@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Keys {

    // -------------------------------------------------------------------------
    // UNIQUE and PRIMARY KEY definitions
    // -------------------------------------------------------------------------

    public static final UniqueKey<LiveInfoRecord> KEY_LIVE_INFO_PRIMARY = UniqueKeys0.KEY_LIVE_INFO_PRIMARY;
    public static final UniqueKey<LiveUserRecord> KEY_LIVE_USER_PRIMARY = UniqueKeys0.KEY_LIVE_USER_PRIMARY;
    public static final UniqueKey<LiveVideoRecord> KEY_LIVE_VIDEO_PRIMARY = UniqueKeys0.KEY_LIVE_VIDEO_PRIMARY;
    public static final UniqueKey<LiveJoinableUserRecord> KEY_LIVE_JOINABLE_USER_PRIMARY = UniqueKeys0.KEY_LIVE_JOINABLE_USER_PRIMARY;

    // -------------------------------------------------------------------------
    // [#1459] distribute members to avoid static initialisers > 64kb
    // -------------------------------------------------------------------------

    private static class UniqueKeys0 extends AbstractKeys {
        /**
         * A single-column key on LID, so there is at most one live_info row per LID.
         */
        public static final UniqueKey<LiveInfoRecord> KEY_LIVE_INFO_PRIMARY = createUniqueKey(LiveInfo.LIVE_INFO, "KEY_live_info_PRIMARY", LiveInfo.LIVE_INFO.LID);
        /**
         * Column order here sets the order of the key: a record's key() yields LID as value1 and
         * UID as value2, and one LID may appear with many UIDs.
         */
        public static final UniqueKey<LiveUserRecord> KEY_LIVE_USER_PRIMARY = createUniqueKey(LiveUser.LIVE_USER, "KEY_live_user_PRIMARY", LiveUser.LIVE_USER.LID, LiveUser.LIVE_USER.UID);
        /**
         * Keyed by WID alone, independent of the LID column that the video row also carries.
         */
        public static final UniqueKey<LiveVideoRecord> KEY_LIVE_VIDEO_PRIMARY = createUniqueKey(LiveVideo.LIVE_VIDEO, "KEY_live_video_PRIMARY", LiveVideo.LIVE_VIDEO.WID);
        public static final UniqueKey<LiveJoinableUserRecord> KEY_LIVE_JOINABLE_USER_PRIMARY = createUniqueKey(LiveJoinableUser.LIVE_JOINABLE_USER, "KEY_live_joinable_user_PRIMARY", LiveJoinableUser.LIVE_JOINABLE_USER.LID, LiveJoinableUser.LIVE_JOINABLE_USER.UID);
    }
}
