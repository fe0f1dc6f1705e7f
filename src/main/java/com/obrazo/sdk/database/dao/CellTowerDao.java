/*
 * Storage contract for location records: insert a CellLocation, query them around a coordinate,
 * count, delete by id and set a limit; getAll returns CellNeighbor objects.
 */
package com.obrazo.sdk.database.dao;

import java.util.List;

import com.obrazo.sdk.database.CellLocation;
import com.obrazo.sdk.database.CellNeighbor;

public interface CellTowerDao {
    void insert(CellLocation cellLocation);

    List<CellLocation> findInRange(double latitude, double longitude);

    List<CellNeighbor> getAll();

    int count();

    void deleteByIds(List<Long> ids);

    void setLimit(int limit);
}
