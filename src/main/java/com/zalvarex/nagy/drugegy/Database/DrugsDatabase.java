package com.zalvarex.nagy.drugegy.Database;

import b.q.g;

import app.db.DrugDao;

/**
 * Room database over the drugs table, with drugDao giving its queries.
 */
public abstract class DrugsDatabase extends g {
    public abstract DrugDao drugDao();
}
