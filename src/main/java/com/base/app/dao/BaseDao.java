/*
 * Abstract contract for typed ORMLite data-access objects. Subclasses expose a RuntimeExceptionDao
 * and implement ordered listing, single-row insert and table clearing.
 */
package com.base.app.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseDao<T> {

    public abstract RuntimeExceptionDao getDao();

    public abstract List<T> findAll(String orderBy, String orderType) throws SQLException;

    public abstract int insert(T bean) throws SQLException;

    public abstract void deleteAll(String tableName, String table) throws SQLException;
}
