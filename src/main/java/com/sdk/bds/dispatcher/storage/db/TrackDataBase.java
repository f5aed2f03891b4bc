/*
 * Room database holding only the BaseBean table. It is built once per process under a class lock
 * from the application context, so no Activity context is held.
 */
package com.sdk.bds.dispatcher.storage.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * @Description 数据库（单例）
 */
@Database(entities = {BaseBean.class},  version = 1, exportSchema = false)
public abstract class TrackDataBase extends RoomDatabase {

    public static TrackDataBase mInstance;

    protected TrackDataBase() {
    }

    public static TrackDataBase getInstance(Context context) {
        if (mInstance == null) {
            synchronized (TrackDataBase.class) {
                if (mInstance == null) {
                    // allowMainThreadQueries lets DataBaseUtils run its blocking queries from any
                    // thread, including the main one. The schema is version 1 with no migrations.
                    mInstance = Room.databaseBuilder(context.getApplicationContext(), TrackDataBase.class, "trackDatabase_new.db")
                                     .allowMainThreadQueries()
                                     .build();
                }
            }
        }
        return mInstance;
    }

    abstract TrackDao trackDao(); //要求必须返回dao
}
