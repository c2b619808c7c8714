/*
 * Room database base type; its one abstract method supplies the DrugDao.
 */
package com.zalvarex.nagy.drugegy.Database;

import androidx.room.RoomDatabase;

import app.db.DrugDao;

public abstract class DrugsDatabase extends RoomDatabase {
    public abstract DrugDao drugDao();
}
