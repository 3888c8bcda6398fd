CREATE TABLE live_info (
    lid VARCHAR(64) NOT NULL,
    brand_id VARCHAR(64),
    name VARCHAR(255),
    is_total INTEGER,
    main_speaker VARCHAR(64),
    plan_start_time BIGINT,
    plan_end_time BIGINT,
    act_start_time BIGINT,
    act_end_time BIGINT,
    status INTEGER,
    create_time BIGINT,
    creator VARCHAR(64),
    helpers VARCHAR(1024),
    room_id VARCHAR(64),
    all_forbid INTEGER,
    watch_num INTEGER,
    helper_notice VARCHAR(1024),
    PRIMARY KEY (lid)
);

CREATE TABLE live_user (
    lid VARCHAR(64) NOT NULL,
    uid VARCHAR(64) NOT NULL,
    school_id VARCHAR(64),
    is_ho INTEGER,
    status INTEGER,
    join_time BIGINT,
    PRIMARY KEY (lid, uid)
);

CREATE TABLE live_video (
    wid VARCHAR(64) NOT NULL,
    domain VARCHAR(255),
    app VARCHAR(255),
    stream VARCHAR(255),
    uri VARCHAR(1024),
    duration DOUBLE,
    start_time BIGINT,
    stop_time BIGINT,
    create_time BIGINT,
    PRIMARY KEY (wid)
);

CREATE TABLE live_joinable_user (
    lid VARCHAR(64) NOT NULL,
    uid VARCHAR(64) NOT NULL,
    PRIMARY KEY (lid, uid)
);
