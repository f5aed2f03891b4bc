/*
 * Room data access for the event table: insert, count, read the oldest rows up to a limit, and
 * delete by log id, by primary key or in bulk.
 */
package com.sdk.bds.dispatcher.storage.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * @Description TrackDao
 */
@Dao
public interface TrackDao {

    @Insert
    void insertBaseBean(BaseBean baseBean);

    /**
     * 获取日志打点,动态设置上报条数
     */
    @Query("SELECT * FROM tb_logbasebean ORDER BY _id ASC LIMIT :count")
    List<BaseBean> queryList(int count);

    /**
     * 获取日志打点条数
     */
    @Query("SELECT COUNT(*) FROM tb_logbasebean")
    int queryCount();

    /***
     * 根据id删除日志打点
     */
    @Query("DELETE FROM tb_logbasebean WHERE b_log_id=:log_id")
    void delete(String log_id);

    @Delete
    void delete(BaseBean bean);

    /*
     * 删除多条打点信息
     * */
    @Delete
    void delete(List<BaseBean> bean);
}
